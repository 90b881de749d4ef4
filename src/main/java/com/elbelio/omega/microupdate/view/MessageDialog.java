/*
 * Builds and shows a modal Swing dialog that reports the outcome of a firmware update step. It has
 * an image title bar with a heading, an icon with a main message, an indented guidance message, an
 * error code line and an OK button. show is the entry point: it first asks ErrorManager for a
 * message definition keyed by the Java return code's error part and code. When no definition with
 * an icon id is found, it falls back to built-in tables, where errorCodeConvert turns a numeric
 * error code into a main and a sub message id, setMessage picks the main text, type and icon, and
 * setSubMessage picks the guidance. The fields msgId, subMsgId, msgType, subData and nasErrText
 * carry state between these steps, so each setter has to run before the method that reads it, and
 * show calls them in that order. Every built-in text exists in Japanese and English, and
 * Util.isJapanease picks one on each call.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.util.Util;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;


/**
 * Modal dialog showing a titled message with a main message, a sub message,
 * an error code and an OK button.
 */
public class MessageDialog extends JDialog implements ActionListener, WindowListener  {

	/**
	 * Fixed serial id for the Serializable contract that JDialog inherits. Changing it makes older
	 * serialized forms of this dialog unreadable.
	 */
	private static final long serialVersionUID = -7539165971490410347L;
	
	/**
	 * The main message label also carries the icon, the sub message holds the guidance and the
	 * error code label sits at the bottom right. The constructor only styles and places them; show
	 * writes their text.
	 */
	private JLabel lblMainMessage, lblSubMessage, lblErrorCode;
	/**
	 * Heading painted inside the image title bar. The private no-argument setTitle writes it from
	 * msgType, separately from the window title that the constructor sets.
	 */
	private JLabel lblTitle;
	/**
	 * Both panels are built on the same title_bar.png image. titlePanel is also the component that
	 * receives focus when the window opens.
	 */
	private JPanel titlePanel, msgPanel;
	/**
	 * Logger used by actionPerformed, show and the window listener methods. Each dialog creates
	 * its own instance.
	 */
	Debug Dbg = new Debug();

	/**
	 * Main message ids. Each value equals a case label in setMessage, whose switch matches on
	 * numeric literals rather than on these names. 10000 is what errorCodeConvert's default sets,
	 * and it has no case there, so it reaches setMessage's default unknown-error text. Neither
	 * 10014 nor 10065 has a constant or a case.
	 */
	private static final int MSG_00 = 10000;
	private static final int MSG_01 = 10001;
	private static final int MSG_02 = 10002;
	private static final int MSG_03 = 10003;
	private static final int MSG_04 = 10004;
	private static final int MSG_05 = 10005;
	private static final int MSG_06 = 10006;
	private static final int MSG_07 = 10007;
	private static final int MSG_08 = 10008;
	private static final int MSG_09 = 10009;
	private static final int MSG_10 = 10010;
	private static final int MSG_11 = 10011;
	private static final int MSG_12 = 10012;
	private static final int MSG_13 = 10013;
	private static final int MSG_15 = 10015;
	private static final int MSG_16 = 10016;
	private static final int MSG_17 = 10017;
	private static final int MSG_18 = 10018;
	private static final int MSG_19 = 10019;
	private static final int MSG_20 = 10020;
	private static final int MSG_21 = 10021;
	private static final int MSG_22 = 10022;
	private static final int MSG_23 = 10023;
	private static final int MSG_24 = 10024;
	private static final int MSG_25 = 10025;
	private static final int MSG_26 = 10026;
	private static final int MSG_27 = 10027;
	private static final int MSG_28 = 10028;
	private static final int MSG_29 = 10029;
	private static final int MSG_30 = 10030;
	private static final int MSG_31 = 10031;
	private static final int MSG_32 = 10032;
	private static final int MSG_33 = 10033;
	private static final int MSG_34 = 10034;
	private static final int MSG_35 = 10035;
	private static final int MSG_36 = 10036;
	private static final int MSG_37 = 10037;
	private static final int MSG_38 = 10038;
	private static final int MSG_39 = 10039;
	private static final int MSG_40 = 10040;
	private static final int MSG_41 = 10041;
	private static final int MSG_42 = 10042;
	private static final int MSG_43 = 10043;
	private static final int MSG_44 = 10044;
	private static final int MSG_45 = 10045;
	private static final int MSG_46 = 10046;
	private static final int MSG_47 = 10047;
	private static final int MSG_48 = 10048;
	private static final int MSG_49 = 10049;
	private static final int MSG_50 = 10050;
	private static final int MSG_51 = 10051;
	private static final int MSG_52 = 10052;
	private static final int MSG_53 = 10053;
	private static final int MSG_54 = 10054;
	private static final int MSG_55 = 10055;
	private static final int MSG_56 = 10056;
	private static final int MSG_57 = 10057;
	private static final int MSG_58 = 10058;
	private static final int MSG_59 = 10059;
	private static final int MSG_60 = 10060;
	private static final int MSG_61 = 10061;
	private static final int MSG_62 = 10062;
	private static final int MSG_63 = 10063;
	private static final int MSG_64 = 10064;
	private static final int MSG_66 = 10066;
	private static final int MSG_67 = 10067;
	private static final int MSG_68 = 10068;
	private static final int MSG_69 = 10069;
	private static final int MSG_70 = 10070;
	private static final int MSG_71 = 10071;
	private static final int MSG_72 = 10072;
	private static final int MSG_73 = 10073;
	private static final int MSG_74 = 10074;
	private static final int MSG_75 = 10075;
	private static final int MSG_76 = 10076;
	private static final int MSG_77 = 10077;
	private static final int MSG_78 = 10078;
	private static final int MSG_79 = 10079;
	private static final int MSG_80 = 10080;
	private static final int MSG_81 = 10081;
	private static final int MSG_82 = 10082;
	private static final int MSG_83 = 10083;
	private static final int MSG_84 = 10084;
	private static final int MSG_85 = 10085;
	private static final int MSG_86 = 10086;
	private static final int MSG_87 = 10087;
	private static final int MSG_88 = 10088;
	

	/**
	 * Creates the dialog hidden and without message text; nothing is visible until show fills the
	 * labels and calls setVisible. APPLICATION_MODAL blocks input to the application's other
	 * windows while the dialog is showing. JDialog accepts a null owner, which gives an ownerless
	 * dialog.
	 */
	public MessageDialog (Window parent) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);

		// Set up the basic dialog parameters.
		setTitle("Maintenance Utility");
		// The window is not sized below this, so even a one-line message gets a dialog of at least
		// 400 by 200 pixels after pack and setBounds in show.
		setMinimumSize(new Dimension(400, 200));
		// Styles.BORDER_BASE frames the whole root pane, so it surrounds the title bar, the
		// message area and the footer together.
		getRootPane().setBorder(Styles.BORDER_BASE);
		// Fixed size. show computes the size once with pack and then centres the window, and the
		// user cannot stretch it afterwards.
		setResizable(false);
		
		// The dialog is its own WindowListener. Its overrides only log the opening, the [x] click
		// and the closing; none of them changes state.
		addWindowListener(this);

		// Title Panel.
		Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
		// BorderLayout lets lblTitle fill the bar. The 400 pixel width matches the dialog's
		// minimum width, and 28 pixels sets the bar height.
		titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		titlePanel.setPreferredSize(new Dimension(400, 28));
		// Non-opaque tells Swing that the panel does not fill its whole background, so the area
		// behind it is painted first.
		titlePanel.setOpaque(false);
		// The content pane uses its default BorderLayout: title bar at the top, message area in
		// the centre and footer buttons at the bottom.
		add (titlePanel, BorderLayout.NORTH);

		// Plain label with no icon. The private setTitle writes its text through ViewUtil.title
		// once show has chosen the message type.
		lblTitle = new JLabel();
		lblTitle.setOpaque(false);
		lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
		// Insets of 2 pixels top and bottom and 8 left and right, the same as the main message, so
		// the heading and the first message line start at the same x position.
		lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
		titlePanel.add(lblTitle , BorderLayout.CENTER);

		// Message container.
		msgPanel = new ImagePanel(new BorderLayout(), backgroundImage);
		// Minimum of 400 by 80 for the message area. Its preferred size comes from the three
		// labels, so long texts make it larger when show calls pack.
		msgPanel.setMinimumSize(new Dimension(400, 80));
		msgPanel.setOpaque(false);
		add (msgPanel, BorderLayout.CENTER);

		// The various bits of content.
		lblMainMessage = new JLabel();
		// Opaque with the base background, so each message row covers the image that msgPanel is
		// built on and the text is drawn on a plain colour.
		lblMainMessage.setOpaque(true);
		lblMainMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblMainMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblMainMessage.setBorder(new EmptyBorder(2, 8, 2, 8));
		// In BorderLayout, NORTH and SOUTH keep their preferred heights and CENTER gets the rest.
		// Any extra height from the minimum size therefore goes to the sub message row between
		// them.
		msgPanel.add(lblMainMessage, BorderLayout.NORTH);

		lblSubMessage = new JLabel();
		lblSubMessage.setOpaque(true);
		lblSubMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblSubMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		// A left inset of 28 instead of 8 indents the guidance text relative to the main message's
		// left edge.
		lblSubMessage.setBorder(new EmptyBorder(2, 28, 2, 8));
		msgPanel.add(lblSubMessage, BorderLayout.CENTER);

		lblErrorCode = new JLabel();
		// Right alignment places the code at the bottom right of the message area. SOUTH stretches
		// the label to the full width, so without it the code would start at the left.
		lblErrorCode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblErrorCode.setOpaque(true);
		lblErrorCode.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblErrorCode.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblErrorCode.setBorder(new EmptyBorder(2, 2, 2, 8));
		// Stays empty until setErrorCode or the 0x80 branch in show writes it. For types 4 to 6 it
		// stays blank.
		msgPanel.add(lblErrorCode, BorderLayout.SOUTH);

		// The buttons at the bottom.
		JPanel buttonPanel = ViewUtil.createFooterPanel();
		// The footer panel from ViewUtil holds the single OK button and sits below the message
		// area.
		add(buttonPanel, BorderLayout.SOUTH);

		// OK is the only component with this dialog as its ActionListener, so pressing it is the
		// only way actionPerformed runs.
		JButton btnOK = ViewUtil.createButtonBlack(ViewUtil.medium("OK"));
		buttonPanel.add(btnOK);
		// The dialog handles the event itself. actionPerformed does not check the command set on
		// the next line; it only logs it.
		btnOK.addActionListener(this);
		btnOK.setActionCommand("SUBMIT");
		// Fixed component name that getName returns, so this button can be found by name among the
		// dialog's components.
		btnOK.setName("EMTEST_OKbutton");

		// Set the initial focus to the title panel.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy () {
			@Override
			public Component getInitialComponent(Window w) {
				return titlePanel;
			}
		});
	}
	

	/**
	 * Logs the command and disposes the dialog for any action; the OK button is the only
	 * registered source. Disposing ends the modal setVisible(true) inside show, so show returns to
	 * its caller at that point and windowClosed runs.
	 */
	@Override
	public void actionPerformed (ActionEvent evt) {
		Dbg.HI_DBG_INFO("Received action: " + evt.getActionCommand());
		dispose();
	}
	
	
	/**
	 * Writes the in-bar heading, not the window title, which stays as the constructor set it. It
	 * reads msgType, so it must run after setMessage or after the ErrorDef branch in show has
	 * stored the type. Types 1 and 4 give Information, 2 and 5 give Warning, and 3, 6 or any other
	 * value gives Error.
	 */
	private void setTitle() {
		String strTitle;

		switch (getMsgType()) {
			case TYPE_INFORMATION:
			case TYPE_MESSAGE_INFORMATION:
				strTitle = "Information";
				break;

			case TYPE_WARNING:
			case TYPE_MESSAGE_WARNING:
				strTitle = "Warning";
				break;

			default:
				strTitle = "Error";
				break;
		}

		// ViewUtil.title formats the heading text before it reaches the label; the raw strings are
		// the same in both languages.
		lblTitle.setText(ViewUtil.title(strTitle));
	}
	
	
	/**
	 * Main message id that setMessage reads. errorCodeConvert sets it on every path. It stays 0
	 * until then, and 0 has no case in setMessage, so it would show as an unknown error code.
	 */
	private int msgId = 0;


	public int getMsgId() {
		return this.msgId;
	}


	/**
	 * Despite the parameter name, this sets the main message id, not the sub message id.
	 */
	public void setMsgId(int sub_msgid) {
		msgId = sub_msgid;
	}
	

	//This receive NAS Error Text in character.
	private String nasErrText = "";
	/**
	 * Stores the NAS error text that only sub message 10038 displays. show sets it when bits 8 to
	 * 15 of the error code equal 0x50. Passing null makes a later getNasErrText throw
	 * NullPointerException at length().
	 */
	public void setNasErrText(String errText) {
		this.nasErrText = errText;
	}
	
	//split text into lines of 80 characters
	private String getNasErrText() {
		// Cuts nasErrText into pieces of 80 characters joined by <br>, with no separator after the
		// last piece. For example, 170 characters give the pieces 0–80, 80–160 and 160–170, joined
		// by two <br>. Texts of 80 characters or fewer, including an empty string, are returned
		// unchanged.
		String retText = "";
		int cnt = 0;
		int splitCount = 80;
		int len = nasErrText.length();
		int stIndex = 0;
		int edIndex = 0;
		
		// The test is strictly greater, so a text of exactly 80 characters takes the else branch
		// and gets no separator.
		if(len > splitCount) {
			cnt = 0;
			do {
				stIndex = splitCount * cnt;
				// The last piece ends at len instead of stIndex + 80, so substring never reaches
				// past the end. For 170 characters the third piece is 160 to 170.
				edIndex = ((len < stIndex + splitCount) ? len : stIndex + splitCount);
				retText += nasErrText.substring(stIndex, edIndex);
				
				// The loop stops as soon as a piece reaches the end, before the <br> is appended.
				// For 160 characters the second piece ends at 160 and the loop exits with a single
				// separator.
				if (len <= edIndex) {
					break;
				}
				
				retText += "<br>";
				cnt++;
			} while(true);
		} else {
			retText = nasErrText;
		}
		return retText;
	}
    /**
     * Extra number from the Java return code, read in four ways. getGumNumberText maps 0 and 1 to
     * GUM1 and GUM2, setMessage 10015 prints it as a percentage, setSubMessage prints subData + 1
     * as a controller board number, and errorCodeConvert picks 10048 over 10049 when it is 2. It
     * must therefore be set before errorCodeConvert and the text methods run.
     */
    private int subData = 0;
	/**
	 * Message types read by setTitle. setMessage stores the literals 1 to 4 rather than these
	 * names, and convertMessageType yields only 1 to 3.
	 */
	public static final int TYPE_INFORMATION = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_ERROR = 3;

	/**
	 * Types 4 to 6 share the icons and headings of 1 to 3, but show fills the error code line only
	 * for 1 to 3. A type-4 message such as 10038 therefore appears without a code.
	 */
	public static final int TYPE_MESSAGE_INFORMATION = 4;
	public static final int TYPE_MESSAGE_WARNING = 5;
	public static final int TYPE_MESSAGE_ERROR = 6;
	
	
	/**
	 * Returns GUM1 for subData 0, GUM2 for 1, and plain GUM for any other value, including
	 * negatives. setMessage splices it into the GUM messages; for example, subData 1 with message
	 * 10026 gives "The GUM2 cannot be rebooted."
	 */
	public String getGumNumberText() {
		String msg = null;
		
		switch (subData) {
			case 0: 
				msg = "GUM1";
				break;
			case 1: 
				msg = "GUM2";
				break;
			default :
				msg = "GUM";
				break;
		}
		return msg;
	}
	
	
	/**
	 * Despite the parameter name, this stores subData. show passes the Java return code's sub data
	 * before converting the error code.
	 */
	public void setSubData(int msgnum) {
		this.subData = msgnum;
	}
	
	/**
	 * Sub message ids. Their values match case labels in setSubMessage, which also switches on
	 * literals. Ids with no case there, such as 10000, fall to the default text that asks the user
	 * to call technical support.
	 */
	private static final int SUB_MSG_00 = 10000;
	private static final int SUB_MSG_01 = 10001;
	private static final int SUB_MSG_02 = 10002;
	private static final int SUB_MSG_04 = 10004;
	private static final int SUB_MSG_05 = 10005;
	private static final int SUB_MSG_06 = 10006;
	private static final int SUB_MSG_07 = 10007;
	private static final int SUB_MSG_08 = 10008;
	
	private static final int SUB_MSG_10 = 10010;
	private static final int SUB_MSG_11 = 10011;
	private static final int SUB_MSG_15 = 10015;
	private static final int SUB_MSG_16 = 10016;
	private static final int SUB_MSG_17 = 10017;
	private static final int SUB_MSG_18 = 10018;
	private static final int SUB_MSG_19 = 10019;
	private static final int SUB_MSG_20 = 10020;
	private static final int SUB_MSG_21 = 10021;
	
	private static final int SUB_MSG_24 = 10024;
	private static final int SUB_MSG_25 = 10025;
	private static final int SUB_MSG_26 = 10026;
	private static final int SUB_MSG_27 = 10027;
	private static final int SUB_MSG_28 = 10028;
	private static final int SUB_MSG_29 = 10029;
	private static final int SUB_MSG_30 = 10030;
	private static final int SUB_MSG_31 = 10031;
	private static final int SUB_MSG_32 = 10032;
	private static final int SUB_MSG_33 = 10033;
	private static final int SUB_MSG_34 = 10034;
	private static final int SUB_MSG_35 = 10035;
	private static final int SUB_MSG_36 = 10036;
	private static final int SUB_MSG_37 = 10037;
	private static final int SUB_MSG_38 = 10038;
	private static final int SUB_MSG_39 = 10039;
	
	private static final int SUB_MSG_41 = 10041;
	private static final int SUB_MSG_42 = 10042;
	private static final int SUB_MSG_43 = 10043;
	
	private static final int SUB_MSG_45 = 10045;
	private static final int SUB_MSG_46 = 10046;
	private static final int SUB_MSG_47 = 10047;
	private static final int SUB_MSG_48 = 10048;
	private static final int SUB_MSG_49 = 10049;
	private static final int SUB_MSG_50 = 10050;
	private static final int SUB_MSG_51 = 10051;
	private static final int SUB_MSG_52 = 10052;
	private static final int SUB_MSG_53 = 10053;
	private static final int SUB_MSG_54 = 10054;
	private static final int SUB_MSG_55 = 10055;
	private static final int SUB_MSG_56 = 10056;
	private static final int SUB_MSG_57 = 10057;
	private static final int SUB_MSG_58 = 10058;
	private static final int SUB_MSG_59 = 10059;
	
	/**
	 * Starts at 1 (information). setMessage and the ErrorDef branch of show overwrite it, and
	 * setTitle and the error code check in show read it afterwards.
	 */
	private int msgType = 1;
	
	public int getMsgType() {
		return msgType;
	}


	/**
	 * Accepts any int. setTitle and both icon switches treat every value outside 1, 2, 4 and 5 as
	 * an error.
	 */
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Sets the dialog's message text, message type and icon from the message id.
	 * @return the message text
	 */
	private String setMessage() {
		// Reads the language once per call. Each case stores a type before its text so that the
		// icon switch below sees it. The method reads msgId and, in many cases, subData, so
		// setMsgId and setSubData must come first. The returned string is the raw text before
		// ViewUtil.medium wraps it.
		boolean ja = Util.isJapanease();
		String msg = null;
		// Matches the id literally. Any id without a case, including 10000, 10014 and 10065,
		// reaches default and is shown as an unknown error code of the error type.
		switch (getMsgId()) {
			case 10001:
				// Type 3 gives the error icon and the Error heading, and it makes show fill the
				// error code line. Most of errorCodeConvert's 0x01 codes land here.
				setMsgType(3);
				msg = ja ? "Webサーバとの間でタイムアウトエラーが発生しました。" : "A time-out error occurred during communication with the web server.";
				break;
			case 10002:
				setMsgType(3);
				msg = ja ? "Webサーバとの通信でエラーが発生しました。" : "An error occurred during communication with the web server.";
				break;
			case 10003:
				setMsgType(3);
				msg = ja ? "セッションタイムアウトです。" : "A time-out error occurred.";
				break;

			case 10004:
				setMsgType(3);
				msg = ja ? "メディアファイルにフォーマット異常を検出しました。" : "The media file is in the invalid format.";
				break;
			case 10005:
				setMsgType(3);
				msg = ja ? "ファームウェアファイルのアップロード中にエラーが発生しました。" : "An error occurred while uploading the firmware.";
				break;
			case 10006:
				setMsgType(3);
				msg = ja ? "ファームウェアのアップロードは完了しましたが、ファームウェア更新中にエラーが発生しました。"
						: "The firmware upload is complete, but an error occurred during the firmware update.";
				break;
			case 10007:
				// Information type even though the text describes a reboot. errorCodeConvert
				// reaches this id from 2102532 and 2102533, with different guidance for each.
				setMsgType(1);
				msg = ja ? "GUMがリブートしました。ファームウェア更新は継続しています。" : "GUM is rebooted. The online firmware update continues.";
				break;
			case 10008:
				setMsgType(1);
				msg = ja ? "ファームウェア更新が完了しました。" : "The firmware update is complete.";
				break;
			case 10009:
				setMsgType(3);
				msg = ja ? "ファームウェア更新でエラーが発生しました。" : "An error occurred while updating the firmware.";
				break;
			case 10010:
				// Warning type: the reboot is needed, but nothing has failed yet. errorCodeConvert
				// maps 2105348 here with guidance 10005.
				setMsgType(2);
				msg = ja ? "ファームウェア更新を実施するためにはGUMを強制リブートする必要があります。"
						: "To implement the firmware update, it is necessary to reboot the GUM forcibly.";
				break;
			case 10011:
				setMsgType(1);
				msg = ja ? "ファームウェア更新が完了し、リブートしました。" : "Firmware renewal was completed and reboot.";
				break;

			case 10012:
				setMsgType(3);
				msg = ja ? "異常が発生したため、処理を継続できません。"
						: "The processing cannot continue due to an internal logical contradiction.";
				break;
			case 10013:
				setMsgType(2);
				msg = ja ? "ファイルが選択されていません。" : "No files are selected.";
				break;

			case 10015:
				setMsgType(2);
				// subData is printed as the percentage; for example, subData 80 gives "exceeds
				// 80%". errorCodeConvert reaches this case from 2102276 with guidance 10037.
				msg = ja ? "プロセッサの稼働率が" + subData + "%を超えているため、ファームウェアの更新処理が中止されました。"
						: "The firmware cannot be updated because the processor usage rate exceeds " + subData + "%.";

				break;

			case 10016:
				setMsgType(2);
				msg = ja ? "バージョンダウングレードとなるファームウェアが検出されたため、ファームウェアの更新処理は中止されました。"
						: "The firmware cannot be updated because the version will be downgraded.";

				break;

			case 10017:
				setMsgType(2);
				msg = ja ? "他のユーザが操作中のため、操作できません。" : "The operation cannot be performed because an operation by a different user is in progress.";

				break;

			case 10018:
				setMsgType(2);
				msg = ja ? "ユーザセッションが有効ではありません。" : "The user session is not valid.";

				break;

			case 10019:
				setMsgType(3);
				msg = ja ? "サーバでエラーが発生しました。" : "An error occurred on the server.";

				break;

			case 10020:
				setMsgType(3);
				msg = ja ? "DKCでエラーが発生しました。" : "An error occurred on the storage system.";
				break;

			case 10021:
				setMsgType(3);
				// From here on, getGumNumberText inserts the unit name, so the text depends on
				// subData. With subData 0 this reads "The GUM1 firmware version cannot be
				// obtained."
				msg = ja ? getGumNumberText() + "のVersion取得が失敗しました。" : "The " + getGumNumberText()
						+ " firmware version cannot be obtained.";
				break;
			case 10022:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新が失敗しました。 " : "The " + getGumNumberText()
						+ " firmware cannot be updated.";
				break;
			case 10023:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "へファームウェアを転送できませんでした。" : "The firmware cannot be transferred to the "
						+ getGumNumberText() + ".";
				break;
			case 10024:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "へファームウェアを書き込みできませんでした。" : "The firmware cannot be installed on the "
						+ getGumNumberText() + ".";
				break;
			case 10025:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイが失敗しました。 " : "The " + getGumNumberText() + " cannot be verified.";
				break;
			case 10026:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のリブートが失敗しました。 " : "The " + getGumNumberText() + " cannot be rebooted.";
				break;
			case 10027:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新を完了できませんでした。" : "The " + getGumNumberText()
						+ " firmware cannot be completely updated.";
				break;
			case 10028:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のバージョン取得が失敗したため、前回実行したファームウェア更新は失敗しました。"
						: "The firmware could not be updated last time because the " + getGumNumberText()
								+ " firmware version could not be obtained.";
				break;
			case 10029:
				setMsgType(3);
				// The "last time" texts from 10029 onward carry a <br> separator at the same point
				// in both languages, splitting the cause from the result.
				msg = ja ? getGumNumberText() + "のファームウェア更新が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be updated.";
				break;
			case 10030:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア転送が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the firmware could not be transferred to the "
								+ getGumNumberText() + ".";
				break;
			case 10031:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア書き込みが失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be installed.";
				break;
			case 10032:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " could not be verified.";
				break;
			case 10033:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のリブートが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " could not be rebooted.";
				break;
			case 10034:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新の終了が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be updated.";
				break;

			case 10035:
				setMsgType(1);
				// Information type. errorCodeConvert reaches this id from 13312 and 17408, so a
				// success is reported through the same dialog with guidance 10024.
				msg = ja ? "前回実行したファームウェア更新が成功しました。" : "The firmware renewal carried out last time succeeded.";
				break;
			case 10036:
				setMsgType(3);
				msg = ja ? "GUMのタイムアウトを検出しました。" : "A time-out error occurred on the GUM.";
				break;
			case 10037:
				setMsgType(3);
				msg = ja ? "ファームウェア更新の終了処理が失敗しました。" : "The firmware update cannot be completed.";
				break;
			case 10038:
				// The only case that stores type 4. It shares the information icon and heading of
				// type 1, but show leaves the error code line blank for it.
				setMsgType(4);
				msg = ja ? "GUMのファームウェア更新中は、GUMをリブートするために<br>ネットワークを切断する場合があります。"
						: "The network may be disconnected to reboot the GUM <br>while the GUM firmware is being updated.";
				break;
			case 10039:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新進捗確認が失敗しました。" : "The update progress of the "
						+ getGumNumberText() + " firmware cannot be obtained.";
				break;
			case 10040:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the update progress of the " + getGumNumberText()
								+ " firmware could not be obtained.";
				break;
			case 10041:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイ進捗確認が失敗しました。" : "The progress of verifying the "
						+ getGumNumberText() + " cannot be obtained.";
				break;
			case 10042:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイ進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the verification progress of the "
								+ getGumNumberText() + " could not be performed.";
				break;
			case 10043:
				setMsgType(2);
				msg = ja ? "DKCと通信ができないため、ファームウェア更新は実行できません。" : "The firmware cannot be updated because communication with DKC is not available.";

				break;

			case 10044:
				setMsgType(3);
				msg = ja ? "ファームウェアの更新チェックが失敗しました。" : "The firmware update files cannot be verified.";
				break;

			case 10045:
				setMsgType(2);
				msg = ja ? "DKCと通信ができないため、GUM単体以外のファームウェア更新は実行できません。"
						: "The firmware update is available only for GUM because communication with DKC is not available.";

				break;

			case 10046:
				setMsgType(2);
				msg = ja ? "DKCがReady状態でないため、GUM単体以外のファームウェア更新は実行できません。"
						: "The firmware update is available only for GUM because the DKC status is not Ready.";

				break;

			case 10047:
				setMsgType(2);
				msg = ja ? "DKCがReady状態でないため、ファームウェア更新は実行できません。"
						: "The firmware update is not available because the DKC status is not Ready.";

				break;

			// セッションタイムアウト時のメッセージ
			case 10048:
				setMsgType(2);
				// errorCodeConvert chooses this id through its low-byte 151 rule when subData is
				// 2; with any other subData the same rule picks 10049 below.
				msg = ja ? "セッションのタイムアウトエラーが発生しましたが、ファームウェア更新処理は継続中です。"
						: "A session time-out error occurred, but the firmware update still continues.";
				break;
			case 10049:
				setMsgType(2);
				msg = ja ? "セッションのタイムアウトエラーが発生したため、ファームウェア更新の処理は中断されました。"
						: "The firmware cannot be updated due to a session time-out error.";
				break;
			// ファームウェアの情報取得時のエラー
			case 10050:
				setMsgType(2);
				msg = ja ? "ファームウェアの情報取得中に論理矛盾が発生したため、処理を継続できません。"
						: "The processing cannot continue because a logic contradiction occurred during firmware information collection.";
				break;
			// ファームウェアのアップロード時のエラー
			case 10051:
				setMsgType(2);
				// The NASFWCF and NASFW cases up to 10064 are reached from codes with 0x50 in bits
				// 8 to 15. show has already stored the NAS text for them, and the cases paired
				// with sub message 10038 display it.
				msg = ja ? "NASFWCFのアップロード中に通信エラーが発生しました。"
						: "A communication error occurred while uploading NASFWCF.";
				break;
			case 10052:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中にエラーが発生しました。"
						: "An error occurred while uploading NASFWCF.";
				break;
			case 10053:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中に論理矛盾が発生したため、処理を継続できません。"
						: "The processing cannot continue because a logic contradiction occurred while uploading NASFWCF.";
				break;
			case 10054:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェック中に通信エラーが発生しました。"
						: "A communication error occurred while checking for the NASFWCF version.";
				break;
			case 10055:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェックが失敗しました。"
						: "The NASFWCF version check cannot be performed.";
				break;
			case 10056:
				setMsgType(2);
				msg = ja ? "指定されたファームウェアの組み合わせではNASFWを更新できません。"
						: "NASFWCF cannot be updated with the combination of the specified firmware versions.";
				break;
			case 10057:
				setMsgType(2);
				msg = ja ? "NASFWのアップロード中に通信エラーが発生しました。"
						: "A communication error occurred while uploading NASFWCF.";
				break;
			case 10058:
				setMsgType(2);
				msg = ja ? "NASFWのアップロード中にエラーが発生しました。"
						: "An error occurred while uploading NASFW.";
				break;
			case 10059:
				setMsgType(2);
				msg = ja ? "NASFWの更新中に通信エラーが発生しました。"
						: "A communication error occurred while updating NASFW.";
				break;
			case 10060:
				setMsgType(2);
				msg = ja ? "NASFWの更新中にエラーが発生しました。"
						: "An error occurred while updating NASFW.";
				break;
			case 10061:
				setMsgType(2);
				msg = ja ? "NASFW更新処理の進捗確認中に通信エラーが発生しました。"
						: "A communication error occurred while checking for NASFW update progress.";
				break;
			case 10062:
				setMsgType(2);
				msg = ja ? "NASFW更新処理の進捗確認中にエラーが発生しました。"
						: "An error occurred while checking for NASFW update progress.";
				break;
			case 10063:
				setMsgType(2);
				msg = ja ? "NASFW更新の処理中に通信エラーが発生しました。"
						: "A communication error occurred while processing the NASFW update.";
				break;
			case 10064:
				setMsgType(2);
				msg = ja ? "更新したNASFWを適用中にエラーが発生しました。"
						: "An error occurred while applying the NASFW update.";
				break;
			case 10066:
				// Error type, unlike the warning type of the NAS cases around it. errorCodeConvert
				// reaches this id only from 38919, paired with guidance 10041.
				setMsgType(3);
				msg = ja ? "オンラインヘルプ画面が開けませんでした。" : "The online help window cannot be opened.";
			break;

			case 10067:
				setMsgType(2);
				msg = ja ? "Webサーバとの間でタイムアウトエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A time-out error occurred during communication with the web server.<br>The NASFW cannot be updated.";
			break;
			case 10068:
				setMsgType(2);
				msg = ja ? "WebサーバでHTTPステータスエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "An HTTP error occurred on the web server.<br>The NASFW cannot be updated.";
			break;
			case 10069:
				setMsgType(2);
				msg = ja ? "エラーが発生したため、処理を継続できません。<br>NASFWの更新は実施できません。"
						: "The processing cannot continue due to an error.<br>The NASFW cannot be updated.";
			break;
			case 10070:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中に通信エラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A communication error occurred during the NASFWCF upload.<br>The NASFW cannot be updated.";
			break;
			case 10071:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中にエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "An error occurred during the NASFWCF upload.<br>The NASFW cannot be updated.";
			break;
			case 10072:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェック中に通信エラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A communication error occurred while the NASFW version is verified.<br>The NASFW cannot be updated.";
			break;
			case 10073:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェックが失敗しました。<br>NASFWの更新は実施できません。"
						: "The NASFW version cannot be verified.<br>The NASFW cannot be updated.";
			break;
			case 10074:
				setMsgType(2);
				msg = ja ? "指定されたファームウェアの組み合わせではNASFWを更新できません。"
						: "The NASFW cannot be updated with the specified firmware combination.";
			break;
			case 10075:
				setMsgType(2);
				// errorCodeConvert maps 2109953, 2109954, 2109984 and 2109955 here, all with
				// guidance 10047.
				msg = ja ? "システムロックの解除が失敗しました。"
						: "The system lock cannot be released.";
			break;
			case 10076:
				setMsgType(2);
				msg = ja ? "GUM並列更新でエラーが発生しました。"
						: "GUM parallel firmware update cannot continue due to an error.";
			break;
			case 10077:
				setMsgType(2);
				msg = ja ? "GUMの更新は成功しリブートしましたが、DKCでエラーが発生しました。"
						: "GUM firmware update was completed and reboot, but an error occurred on the storage system.";
			break;
			case 10078:
				setMsgType(2);
				msg = ja ? "GUMの更新は成功しましたが、DKCでエラーが発生しました。"
						: "GUM firmware update was completed, but an error occurred on the storage system.";
			break;
			case 10079:
				setMsgType(2);
				msg = ja ? getGumNumberText() + "の並列更新が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " parallel firmware update could not continue due to an error.";
			break;
			case 10080:
				setMsgType(2);
				msg = ja ? "GUMのRAM Disk上にあるファームウェアのバージョンが不一致のため、処理を継続できません。"
						: "The processing cannot continue because the version of the firmware in the GUM RAM Disk does not match.";
			break;
			case 10081:
				setMsgType(2);
				msg = ja ? "GUM並列更新の実行に失敗したため、処理を継続できません。"
						: "The processing cannot continue because an error occurred on GUM Parallel firmware update.";
			break;
			case 10082:
				setMsgType(2);
				msg = ja ? "GUMのRAM Diskの状態が不正のため、処理を継続できません。"
						: "The processing cannot continue because the status of GUM RAM Disk is invalid.";
			break;
			case 10083:
				setMsgType(2);
				// The Japanese text puts the unit name first and the English text puts it last, so
				// each language gets its own concatenation order, as in the other getGumNumberText
				// cases.
				msg = ja ? getGumNumberText()
						+ "の並列更新が失敗しました。 " : "An error occurred on the " + getGumNumberText()
						+ " parallel firmware update.";
			break;
			case 10084:
				setMsgType(1);
				// Information type. It is reached from 17664 and 2102534, which pair it with
				// different guidance, 10053 and 10055.
				msg = ja ? "ファームウェア更新が完了し, GUMがリブートしました。"
						: "The firmware update is complete, and GUM is rebooted.";
			break;
			case 10085:
				setMsgType(2);
				msg = ja ? "Webサーバとの通信でエラーが発生しました。ファームウェア更新は継続しています。"
						: "An error occurred during communication with the web server. The online firmware update continues.";
			break;
			case 10086:
				setMsgType(2);
				msg = ja ? "GUMとDKCの間でエラーが発生しました。" : "An error occurred between GUM and DKC.";
			break;
			case 10087:
				setMsgType(2);
				msg = ja ? "ファームウェア更新が可能なプロセッサ稼働率の上限を超えているため、ファームウェアの更新処理が中止されました。"
						: "The firmware cannot be updated, because the processor usage rate exceeds the upper limit for "
								+ "the firmware update.";
			break;

			case 10088:
				setMsgType(2);
				msg = ja ? "ファームウェア更新中です。"
						: "The firmware is being updated.";
			break;
			default:
				// Unknown ids get type 3, which brings the error icon, the Error heading and the
				// Java:GUM error code line.
				setMsgType(3);
				msg = ja ? "不明なエラーコード" : "The error code is unknown.";
				break;
		}

		// Types 1 and 4 show the information icon, 2 and 5 the warning icon, all others the error icon
		Icon imgIcon;
		// Same mapping as msgtype2icon, so the two switches have to agree for both paths in show
		// to show the same icon per type. It reads getMsgType, so the type just stored by the case
		// above decides the icon.
		switch (getMsgType()) {
			case 1:
			case 4:
				// The class loader resolves resource paths from the classpath root, which is why
				// the path has no leading slash.
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_information_s.png"));
				break;
			case 2:
			case 5:
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_warning_s.png"));
				break;
			default:
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_error_s.png"));
				break;
		}

		// Icon and text share one label. With JLabel's default text position, the icon appears
		// before the text.
		lblMainMessage.setIcon(imgIcon);
		lblMainMessage.setText(ViewUtil.medium(msg));
		return msg;
	}

	/**
	 * Sub message id that setSubMessage reads. errorCodeConvert sets it together with msgId on
	 * every path.
	 */
	private int subMsgId = 0;

	public int getSubMsgId() {
		return subMsgId;
	}

	public void setSubMsgId(int subMsgId) {
		this.subMsgId = subMsgId;
	}

    /**
     * Sets the guidance text shown below the main message, chosen by the sub message id
     * and the display language.
     */
    private void setSubMessage() {
        // Reads subMsgId, subData for the board numbers, and nasErrText for case 10038, so all
        // three must be set first. Unlike setMessage, it never changes msgType or the icon.
        String subMsg = null;
        boolean ja = Util.isJapanease();
        // Guidance depends only on the sub message id, and one guidance can follow many main
        // messages. For example, 10001 follows web server time-outs, communication errors and most
        // NAS failures.
        switch (getSubMsgId()) {
        case 10001:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "5分以上経過してから、再度ファームウェアを更新してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Wait for five minutes or longer, and then update the firmware again."+
                     "<br>"+
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10004:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "更新を有効にするために、ファームウェア画面のブラウザを閉じてください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "To enable the update, close the Firmware window.";
            break;
        case 10005:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートしてください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Click [System Management] under Menu, and then click [Reboot GUM] to reboot the GUM.";
            break;
        case 10006:
            subMsg = ja ?
                     "ファイルを選択してください。"
                   : "Select files.";
            break;
        case 10007:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "検出された機能コードと機能名称の画面が表示されるので、参照して問題を解決してから再操作してください。"
                   : "Click [OK]."+
                     "<br>"+
                     "Fix the error referring to the function codes and names shown on the window, and then retry the operation.";
            break;
        case 10008:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "約5分後にGUMに接続し、［管理］から［ファームウェア］を選択してください。"+
                     "<br>"+
                     "ファームウェア画面で、ファームウェア更新状態を確認してください。"+
                     "<br>"+
                     "GUMに接続できない場合は、ネットワーク障害もしくはDKC障害の可能性がありますので、"+
                     "<br>"+
                     "ネットワークおよびDKCの状態を確認してください。"
                   : "Click [OK]."+
                     "<br>"+
                     "Wait for about five minutes, connect to GUM, select [Firmware] under Administration."+
                     "<br>"+
                     "On the Firmware window, verify the firmware update settings."+
                     "<br>"+
                     "If it is not possible to connect to the GUM, verify the network and the storage system "+
                     "<br>"+
                     "because an error might occur in the network or the storage system.";
            break;
        case 10010:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "しばらくしてから再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Wait for a while, and then retry the operation.";
            break;
        case 10011:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "Maintenance Utilityにログインし直してから、再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Log in to Maintenance Utility again, and then retry the operation.";
            break;
        case 10015:
            // subData + 1 prints the board number, so subData 0 names controller board 1. Several
            // other cases up to 10021 build the board number the same way.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "他でファームウェア更新が行われてないことを確認してください。"+
                     "<br>"+
                     "コントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Verify that no other firmware updates are not being performed."+
                     "<br>"+
                     "Connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot]" +
                     " to reboot the GUM.<br>" +
                     "Then, update the firmware again.<br>";
            break;
        case 10016:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "コントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot]" +
                     " to reboot the GUM.<br>" +
                     "Then, update the firmware again."; 
            break;
        case 10017:
            // Same board arithmetic as 10015, but the user is asked to wait about 30 minutes
            // before rebooting. errorCodeConvert pairs it with the GUM write and 0x20 session
            // codes.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "約30分経過後にコントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"+
                     "<br>"+
                     "GUMのリブート時に問題が発生する場合は、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Wait for about 30 minutes, connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot]" +
                     " to reboot the GUM.<br>" +
                     "Then, update the firmware again. If an error occurs at rebooting the GUM, " +
                     "contact customer support.";
            break;
        case 10018:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "コントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、ファームウェア更新を再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot]" +
                     " to reboot the GUM.<br>Then, update the firmware again. " +
                     "If this problem persists, contact customer support.";
            break;
        case 10019:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"
                   : "Click [OK]." +
                     "<br>" +
                     "Update the firmware again.";
            break;
        case 10020:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "他でファームウェア更新が行われてないことを確認してください。"+
                     "<br>"+
                     "コントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"
                   : "Click [OK]." +
                     "<br>" +
                     "Verify that no other firmware updates are not being performed." +
                     "<br>" +
                     "Connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot] " +
                     "to reboot the GUM.<br>" +
                     "Then, update the firmware again.";
            break;
        case 10021:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "コントローラボード"+(subData+1)+"のGUMに接続し、メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートした後、"+
                     "<br>"+
                     "ファームウェア更新を再操作してください。"
                   : "Click [OK]." +
                     "<br>" +
                     "Connect to the GUM on the controller board "+(subData+1)+
                     ", select [System Management] under Menu and then [GUM Reboot]" +
                     " to reboot the GUM.<br>" +
                     "Then, update the firmware again."; 
            break;
        case 10024:
            // Paired with 10035 (the previous update succeeded) by codes 13312 and 17408, so it
            // only tells the user how to start a new update.
            subMsg = ja ?
                     "［OK］を"+
                     "クリックしてください。"+
                     "<br>" +
                     "新たにファームウェア更新を行う場合は、ファームウェア更新を再実施してください。"
                   : "Please click [OK]." +
                     "<br>" +
                     "When doing a firmware renewal newly, please put a firmware renewal into effect.";
            break;
        case 10025:
            subMsg = ja ? 
                     "［OK］ボタンをクリックして、ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "その後で、次の対処を実施してください。"+
                     "<br>"+
                     "保守用PC、SVP、ストレージシステム間のネットワーク構成を確認してください。<BR>"+
                     "ネットワーク構成上にプロキシなどの中継サーバが接続されている場合は、一時的に中継サーバを経由しないネットワーク経路に変更してから、再操作してください。"+
                     "<br>"+
                     "それ以外の場合は、Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態を確認してください。閉塞が発生しているときは、その部品を回復してから再操作してください。"+
                     "<br>"+
                     "閉塞が発生していないときは、DKCMAIN、CHB、DKBを対象にしてファームウェアを更新してください。"+
                     "<br>"+
                     "同じバージョンのファームウェアを再更新したときは、アップロードは省略されます。"
                   : "Click [OK], click the close button on the Update Firmware window, "+
                     "and then perform the following procedure."+
                     "<br>"+
                     "Check the network configuration of the maintenance PC, SVP, and storage system."+
                     "<br>"+
                     "If a relay server, such as a proxy server, is connected to the network " +
                     ", temporarily use a different network not through the relay server, and then retry the operation."+
                     "<br>"+
                     "If it is not the case, click the refresh button to have the latest information displayed" +
                     " on the Maintenance Utility main window, and then verify the status of parts." +
                     "<br>" +
                     "When a part is blocked, restore the part, and then retry the operation." +
                     "<br>" +
                     "When no part is blocked, select DKCMAIN, CHB, and DKB, and then update the firmware." +
                     "<br>" +
                     "If the update firmware version is the same as the current one, " +
                     "the upload processing is skipped.";
            break;
        case 10026:
            subMsg = ja ?
                     "操作を続ける場合は［OK］ボタンをクリックして下さい。"
                   : "When continuing the operation, please click [OK].";
            break;
        case 10027:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態およびアラートを確認してください。"+
                     "<br>"+
                     "障害または閉塞が発生しているときは、その部品を回復してから再操作してください。"+
                     "<br>"+
                     "障害または閉塞が発生していないときは、ファームウェア更新の設定を見直してから再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Click the refresh button to have the latest information displayed on the Maintenance Utility " +
                     "main window, and then verify the status of parts and alert information."+
                     "<br>"+
                     "If an error or a blockage occurred in a part, restore the part, and then retry the operation."+
                     "<br>"+
                     "If there is no error or blockage in any part, verify the firmware update setting, " +
                     "and then retry the operation.";
            break;
        case 10028:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態を確認してください。"+
                     "<br>"+
                     "閉塞が発生している部品を回復してから、再操作してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Click the refresh button to have the latest information displayed on the Maintenance Utility " +
                     "main window, and then verify the status of parts."+
                     "<br>" +
                     "When a part is blocked, restore the blocked part, and then retry the operation.";
            break;
        case 10029:
            subMsg = ja ?
                     "GUM単体以外のファームウェアを更新する場合は、" +
                     "Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態およびアラートを確認してください。"+
                     "<br>"+
                     "障害または閉塞が発生しているときは、その部品を回復してから再操作してください。"+
                     "<br>"+
                     "障害または閉塞が発生していないときは、ファームウェア更新の設定を見直してから再操作してください。"
                   : "To update firmware other than the GUM firmware, click the refresh button " +
                     "to have the latest information displayed on the Maintenance Utility " +
                     "main window, and then verify the status of parts and alert information."+
                     "<br>"+
                     "If an error or a blockage occurred in a part, restore the part, and then retry the operation."+
                     "<br>"+
                     "There is no error or blockage in any part, verify the firmware update setting, and then retry the operation.";
            break;
        case 10030:
            subMsg = ja ?
                     "GUM単体以外のファームウェアを更新するときは、" +
                     "Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態およびアラートを確認してください。"+
                     "<br>"+
                     "障害または閉塞が発生している部品を回復してください。"+
                     "<br>"+
                     "その後、DKCの状態がReadyであることを確認してから、再操作してください。"
                   : "To update firmware other than the GUM firmware, click the refresh button " +
                     "to have the latest information displayed on the Maintenance Utility " +
                     "main window, and then verify the status of parts and alert information."+
                     "<br>"+
                     "If an error or a blockage occurred in a part, restore the part."+
                     "<br>"+
                     "After that, verify that the DKC status is Ready, and then retry the operation.";
            break;
        case 10031:
            subMsg = ja ?
                     "Maintenance Utilityメイン画面の更新ボタンをクリックしてから、各部品の状態およびアラートを確認してください。"+
                     "<br>"+
                     "障害または閉塞が発生している部品を回復してください。"+
                     "<br>"+
                     "その後、DKCの状態がReadyであることを確認してから、再操作してください。"
                   : "Click the refresh button to have the latest information displayed on the Maintenance Utility " +
                     "main window, and then verify the status of parts and alert information."+
                     "<br>"+
                     "If an error or a blockage occurred in a part, restore the part."+
                     "<br>"+
                     "After that, verify that the DKC status is Ready, and then retry the operation."   ;
            break;
        case 10032:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"
                   : "Click [OK], and then click the close button on the Update Firmware window.";
            break;
        case 10033:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK]."+
                     "<br>"+
                     "Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM." +
                     "<br>" +
                     "If the problem persists, contact customer support provided in the manual.";
            break;
        case 10034:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "ファームウェア画面のブラウザを閉じてから、5分以上経過してから再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Close the browser showing the Update Firmware window, " +
                     "wait for five minutes or longer, and then retry the operation." +
                     "<br>" +
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10035:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "次の操作を行ってください。"+
                     "<br>"+
                     "- Maintenance Utilityに再ログインしてください。"+
                     "<br>"+
                     "- コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"+
                     "<br>"+
                     "- システムロックを強制解除してください。"+
                     "<br>"+
                     "その後、再度ファームウェアを更新してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                    : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Perform the following procedure."+
                     "<br>"+
                     "- Log in to Maintenance Utility again."+
                     "<br>"+
                     "- Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM." +
                     "<br>" +
                     "- Perform Force Release System Lock to unlock the system."+
                     "<br>" +
                     "After that, update the firmware again."+
                     "<br>" +
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10036:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"
                   : "Click [OK].";
            break;
        case 10037:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "I/O処理を減らしてプロセッサの稼働率を下げてから、再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                    : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Reduce I/O to lower the processor usage rate, and then retry the operation."+
                     "<br>" +
                     "If the problem persists, contact customer support provided in the manual.";
            break;
        case 10038:
            // Appends the NAS text, wrapped at 80 characters, after two separators.
            // errorCodeConvert pairs this id with 20530, 20562, 20578 and 20594, codes for which
            // show has already stored that text.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+                                                                
                     "その後、NASエラーメッセージに表示されるエラーを解決してから、再操作してください。"+
                     "<br>"+
                     "解決方法がわからないときは、マニュアルに記載する問い合わせ先に連絡してください。"+
                     "<br>"+
                     "<br>"+
                     getNasErrText()
                    : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "After that, fix the error described in the NAS error message, " +
                     "and then retry the operation." +
                     "<br>" +
                     "For information on how to fix the error, contact customer support provided in the manual."+
                     "<br>"+                                                                
                     "<br>"+
                     getNasErrText();
            break;
        case 10039:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "更新するファームウェアがNASをサポートしたバージョンであることを確認してから、再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Verify that the firmware version to install on the storage system supports NAS, " +
                     "and then retry the operation." +
                     "<br>" +
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10041:
            // Paired only with 38919, the online help window failure. It is the one guidance text
            // that does not start by asking for the OK click.
            subMsg = ja ?
                     "ブラウザが起動できるように問題を解決してから、再操作してください。"
                    : "Fix the problem with the browser, verify that the browser starts up, " +
                      "and then retry the operation.";
            break;
        case 10042:
            // Used by 20516, 20517, 20532 to 20534 and 2118401 to 2118403, whose main messages say
            // the NAS firmware cannot be updated while other firmware can continue.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "NASFW以外を更新する場合は、このままファームウェア更新の操作を続けてください。"+
                     "<br>"+
                     "NASFWも更新する場合は、一度ファームウェア更新操作をキャンセルし、5分以上経過してから再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                    : "Click [OK]."+
                     "<br>"+
                     "To update firmware other than NASFW, continue the update operation."+
                     "<br>" +
                     "To update firmware including NASFW, cancel the update operation, " +
                     "wait for five minutes or longer, and then retry the operation."+
                     "<br>"+
                     "If this problem persists, contact customer support.";
            break;
        case 10043:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "NASFW以外を更新する場合は、このままファームウェア更新の操作を続けてください。"+
                     "<br>"+
                     "NASFWも更新する場合は、一度ファームウェア更新操作をキャンセルし、" +
                     "NASエラーメッセージに表示されたエラーを解決してから再操作してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                    : "Click [OK]."+
                     "<br>"+
                     "To update firmware other than NASFW, continue the update operation."+
                     "<br>" +
                     "To update firmware including NASFW, cancel the update operation, " +
                     "fix the error described in the NAS error message, " +
                     "and then retry the operation.<br>"+
                     "If this problem persists, contact customer support.";
            break;
        case 10045:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "5分以上経過してから、再度ファームウェアを更新してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                    : "Click [OK]."+
                     "<br>"+
                     "Wait for five minutes or longer, and then update the firmware again."+
                     "<br>"+
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10046:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "メニューの［システム管理］から［GUMリブート］を選択してGUMをリブートしてください。"
                   : "Click [OK]."+
                     "<br>"+
                     "Click [System Management] under Menu, and then click [Reboot GUM] to reboot the GUM.";
            break;
        case 10047:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "次の操作を行ってください。"+
                     "<br>"+
                     "- コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"+
                     "<br>"+
                     "- システムロックを強制解除してください。"
                    : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Perform the following procedure."+
                     "<br>"+
                     "- Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM." +
                     "<br>" +
                     "- Perform Force Release System Lock to unlock the system.";
            break;
        case 10048:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"+
                     "<br>"+
                     "次の操作を行ってください。"+
                     "<br>"+
                     "- コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"
                    : "Click [OK], and then click the close button on the Update Firmware window."+
                     "<br>"+
                     "Perform the following procedure."+
                     "<br>"+
                     "- Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM.";
            break;
        case 10049:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "5分以上経過してから、DKCの対処を実施してください。"
                    : "Click [OK]." +
                     "<br>" +
                     "Wait for five minutes or longer, and then perform the troubleshooting of the storage system.";
            break;
        case 10050:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "DKCの対処を実施してください。"
                    : "Click [OK]." +
                     "<br>" +
                     "Perform the troubleshooting of the storage system.";
            break;
        case 10051:
            // Shared by the parallel update codes: 16384 and most of the 17329 to 17609 series map
            // their guidance here.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "次の操作を行ってください。"+
                     "<br>"+
                     "- コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"+
                     "<br>"+
                     "- システムロックを強制解除してください。"
                    : "Click [OK]." +
                     "<br>" +
                     "Perform the following procedure." +
                     "<br>" +
                     "- Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM."+
                     "<br>" +
                     "- Perform Force Release System Lock to unlock the system.";
            break;
        case 10052:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "次の操作を行ってください。"+
                     "<br>"+
                     "- コントローラボード1／コントローラボード2のGUMにそれぞれ接続し、GUMリブートを実行してください。"
                    : "Click [OK]."+
                     "<br>"+
                     "Perform the following procedure."+
                     "<br>"+
                     "- Connect to GUM on controller board 1 and that on controller board 2 respectively, " +
                     "and then perform Reboot GUM.";
            break;
        case 10053:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"
                   + "ファームウェア更新画面の［×］ボタンをクリックしてください。"
                   + "<br>"
                   + "約5分後にGUMに接続してください。"
                   + "<br>" +
                     "GUMに接続できない場合は、ネットワーク障害もしくはDKC障害の可能性がありますので、"
                   + "<br>"
                   + "ネットワークおよびDKCの状態を確認してください。" 
                   : "Click [OK], and then click the close button on the Update Firmware window." +
                     "<br>" +
                     "Wait for about five minutes, connect to GUM." +
                     "<br>"+
                     "If it is not possible to connect to the GUM, verify the network and the storage system " +
                     "<br>" +
                     "because an error might occur in the network or the storage system.";
            break;
        case 10054:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"+
                     "<br>"+
                     "5分以上経過してから、再度ファームウェアを更新してください。"+
                     "<br>"+
                     "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK]."+
                     "<br>"+
                     "Wait for five minutes or longer, and then update the firmware again."+
                     "<br>"+
                     "If this problem persists, contact customer support provided in the manual.";
            break;
        case 10055:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"
                   + "<br>"
                   + "Environmental Settings画面のアップデートの状態がCompletedになるまで"
                   + "5分程度お待ちください。"
                   : "Click [OK]."
                   + "<br>"
                   + "Wait for about five minutes until the update status on the Environmental Settings " +
                     "window changes to Completed.";
            break;
        case 10056:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"
                   + "<br>"
                   + "GUMに接続してください。"
                   + "<br>"
                   + "GUMに接続できない場合は、ネットワーク障害もしくはDKC障害の可能性がありますので、"
                   + "<br>"
                   + "ネットワークおよびDKCの状態を確認してください。" 
                   : "Click [OK]."
                   + "<br>"
                   + "Connect to GUM."
                   + "<br>"
                   + "If it is not possible to connect to the GUM, verify the network and the storage system "
                   + "<br>"
                   + "because an error might occur in the network or the storage system.";
            break;
        case 10057:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてください。"
                   + "<br>"
                   + "DKCの対処を実行する前に、［管理］から［ファームウェア］を選択してください。"
                   + "<br>"
                   + "ファームウェア画面で、ファームウェア更新状態を確認してください。"
                   + "<br>"
                   + "更新中であれば、進捗画面が表示されます。更新中でなければ、DKCの対処を実施してください。"
                   : "Click [OK]."
                   + "<br>"
                   + "connect to GUM, select [Firmware] under Administration."
                   + "<br>"
                   + "On the Firmware window, verify the firmware update settings before Performing the troubleshooting of the storage system."
                   + "<br>"
                   + "If it is being updated, a progress screen will be displayed."
                   + "<br>"
                   + "If it is not being updated, Perform the troubleshooting of the storage system.";
            break;
        case 10058:
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"
                   + "ファームウェア更新画面の［×］ボタンをクリックしてください。"
                   + "<br>"
                   + "I/O 処理を減らしてプロセッサの稼働率を50%未満に下げてから、再操作してください。"
                   + "<br>"
                   + "リブートパターンによって、ファームウェア更新が可能なプロセッサ稼働率の上限が変わります。"
                   + "保守用PCから操作している場合は、リブートパターンを選択できます。"
                   + "詳細はメンテナンスマニュアルのファームウェアセクションを確認してください。"
                   + "<br>"
                   + "この問題が再発するときは、マニュアルに記載する問い合わせ先に連絡してください。"
                   : "Click [OK], and then click the close button on the Update Firmware window."
                   + "<br>"
                   + "Reduce the I/O load to lower the processor usage rate to less than 50%, and then retry the operation."
                   + "<br>"
                   + "The upper limit of the processor usage rate with which the firmware update is available varies depending on the reboot pattern. "
                   + "If Maintenance Utility is opened from a maintenance PC, you can select a reboot pattern. "
                   + "For details, refer to the Firmware section of the Maintenance Manual."
                   + "<br>"
                   + "If the problem persists, contact customer support provided in the manual.";
            break;
        case 10059:
            subMsg = ja ?
                     "ファームウェア更新が完了するのを待ってから、再操作してください。"
                   : "Wait until the firmware update is complete, and then retry the operation.";
            break;
            
        // Reached by 10000, which errorCodeConvert sets for unmatched codes, and by any other id
        // without a case.
        default:
            subMsg = ja ?
                     "テクニカルサポート部署の支援を受けてください。"
                   : "Please call the Technical Support Division.";
            break;
        }
        // Only the text changes; the sub message label never gets an icon.
        lblSubMessage.setText(ViewUtil.small(subMsg));
    }
	
	
	/**
	 * Maps an error code to the message id and sub message id shown by the dialog.
	 */
	private void errorCodeConvert(int errorCode) {
		// Must run after setSubData, because the low-byte rule below reads subData. Both ids are
		// set on every path, so ids left from an earlier call never survive. 2097559 is tested
		// first because its low byte is also 151 (2097559 = 0x200197). Without this early return
		// it would be shown as session time-out message 10048 or 10049.
		if (errorCode == 2097559) {
			setMsgId(10003);
			setSubMsgId(10011);
			return;
		}
		// low byte 151: the sub message depends on subData
		if ((errorCode & 0xff) == 151) {
			// The low-byte test catches every code ending in 0x97, whatever its other bytes,
			// before the switch is reached. For example, 4247 (0x1097) gives 10049/10035 with
			// subData 0, and 10048/10034 with subData 2.
			if (subData == 2){
				setMsgId(10048);
				setSubMsgId(10034);
				return;
			}
			setMsgId(10049);
			setSubMsgId(10035);
			return;
		}
		// Exact match on the whole code. Several codes share targets, and some share one body
		// through stacked case labels, such as 2097410 with 2097440.
		switch (errorCode) {
		// Codes 13233 to 13513 mostly step by 2. Their counterparts 17329 to 17609, each 4096
		// higher, reuse the same main messages but take guidance 10051, except 17408.
		case 13233:
			setMsgId(10021);
			setSubMsgId(10001);
			break;
		case 13235:
			setMsgId(10022);
			setSubMsgId(10015);
			break;
		case 13237:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13239:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13241:
			setMsgId(10023);
			setSubMsgId(10016);
			break;
		case 13245:
			setMsgId(10024);
			setSubMsgId(10017);
			break;
		case 13247:
			setMsgId(10039);
			setSubMsgId(10017);
			break;
		case 13249:
			setMsgId(10025);
			setSubMsgId(10018);
			break;
		case 13251:
			setMsgId(10041);
			setSubMsgId(10016);
			break;
		case 13253:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13255:
			setMsgId(10026);
			setSubMsgId(10016);
			break;
		case 13257:
			setMsgId(10027);
			setSubMsgId(10033);
			break;
		// 13312 and 17408 (13312 + 4096) both report the previous update as successful, with
		// guidance 10024.
		case 13312:
			setMsgId(10035);
			setSubMsgId(10024);
			break;
		case 13489:
			setMsgId(10028);
			setSubMsgId(10019);
			break;
		case 13491:
			setMsgId(10029);
			setSubMsgId(10020);
			break;
		case 13493:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13495:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13497:
			setMsgId(10030);
			setSubMsgId(10021);
			break;
		case 13501:
			setMsgId(10031);
			setSubMsgId(10017);
			break;
		case 13503:
			setMsgId(10040);
			setSubMsgId(10017);
			break;
		case 13505:
			setMsgId(10032);
			setSubMsgId(10018);
			break;
		case 13507:
			setMsgId(10042);
			setSubMsgId(10021);
			break;
		case 13509:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13511:
			setMsgId(10033);
			setSubMsgId(10021);
			break;
		case 13513:
			setMsgId(10034);
			setSubMsgId(10033);
			break;
		// 16384, 16640, 16896, 17664 and 18432 are multiples of 256, so their low byte is 0 and
		// the 151 rule cannot take them; each has its own message pair.
		case 16384:
			setMsgId(10076);
			setSubMsgId(10051);
			break;
		case 16640:
			setMsgId(10077);
			setSubMsgId(10049);
			break;
		case 16896:
			setMsgId(10078);
			setSubMsgId(10050);
			break;
		case 17329:
			setMsgId(10021);
			setSubMsgId(10051);
			break;
		case 17331:
			setMsgId(10022);
			setSubMsgId(10051);
			break;
		// 17338 and 17594 are even, unlike their neighbours, and they lead to the parallel update
		// messages 10083 and 10079.
		case 17338:
			setMsgId(10083);
			setSubMsgId(10051);
			break;
		case 17341:
			setMsgId(10024);
			setSubMsgId(10051);
			break;
		case 17343:
			setMsgId(10039);
			setSubMsgId(10051);
			break;
		case 17345:
			setMsgId(10025);
			setSubMsgId(10051);
			break;
		case 17347:
			setMsgId(10041);
			setSubMsgId(10051);
			break;
		case 17351:
			setMsgId(10026);
			setSubMsgId(10051);
			break;
		case 17353:
			setMsgId(10027);
			setSubMsgId(10051);
			break;
		case 17408:
			setMsgId(10035);
			setSubMsgId(10024);
			break;
		case 17585:
			setMsgId(10028);
			setSubMsgId(10051);
			break;
		case 17587:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17589:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17593:
			setMsgId(10030);
			setSubMsgId(10051);
			break;
		case 17594:
			setMsgId(10079);
			setSubMsgId(10051);
			break;
		case 17597:
			setMsgId(10031);
			setSubMsgId(10051);
			break;
		case 17599:
			setMsgId(10040);
			setSubMsgId(10051);
			break;
		case 17601:
			setMsgId(10032);
			setSubMsgId(10051);
			break;
		case 17603:
			setMsgId(10042);
			setSubMsgId(10051);
			break;
		case 17605:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17607:
			setMsgId(10033);
			setSubMsgId(10051);
			break;
		case 17609:
			setMsgId(10034);
			setSubMsgId(10051);
			break;
		case 17664:
			setMsgId(10084);
			setSubMsgId(10053);
			break;
		case 18432:
			setMsgId(10086);
			setSubMsgId(10057);
			break;
		// 20497 to 20595 have 0x50 in bits 8 to 15 (20497 = 0x5011), so show has called
		// setNasErrText before converting them. The four codes paired with guidance 10038 display
		// that text.
		case 20497:
			setMsgId(10050);
			setSubMsgId(10001);
			break;
		case 20513:
			setMsgId(10051);
			setSubMsgId(10001);
			break;
		case 20514:
			setMsgId(10052);
			setSubMsgId(10001);
			break;
		case 20515:
			setMsgId(10053);
			setSubMsgId(10001);
			break;
		case 20516:
			setMsgId(10070);
			setSubMsgId(10042);
			break;
		case 20517:
			setMsgId(10071);
			setSubMsgId(10042);
			break;
		case 20529:
			setMsgId(10054);
			setSubMsgId(10001);
			break;
		case 20530:
			setMsgId(10055);
			setSubMsgId(10038);
			break;
		case 20531:
			setMsgId(10056);
			setSubMsgId(10039);
			break;
		case 20532:
			setMsgId(10072);
			setSubMsgId(10042);
			break;
		case 20533:
			setMsgId(10073);
			setSubMsgId(10042);
			break;
		case 20534:
			setMsgId(10074);
			setSubMsgId(10042);
			break;
		case 20535:
			setMsgId(10055);
			setSubMsgId(10045);
			break;
		case 20545:
			setMsgId(10057);
			setSubMsgId(10001);
			break;
		case 20546:
			setMsgId(10058);
			setSubMsgId(10001);
			break;
		case 20561:
			setMsgId(10059);
			setSubMsgId(10001);
			break;
		case 20562:
			setMsgId(10060);
			setSubMsgId(10038);
			break;
		case 20563:
			setMsgId(10060);
			setSubMsgId(10001);
			break;
		case 20577:
			setMsgId(10061);
			setSubMsgId(10001);
			break;
		case 20578:
			setMsgId(10062);
			setSubMsgId(10038);
			break;
		case 20579:
			setMsgId(10062);
			setSubMsgId(10001);
			break;
		case 20593:
			setMsgId(10063);
			setSubMsgId(10001);
			break;
		case 20594:
			setMsgId(10064);
			setSubMsgId(10038);
			break;
		case 20595:
			setMsgId(10064);
			setSubMsgId(10001);
			break;
		// The consecutive codes 38914 to 38919 each have their own pair. 38917 reports a completed
		// update, 10008, with guidance 10032.
		case 38914:
			setMsgId(10046);
			setSubMsgId(10030);
			break;
		case 38915:
			setMsgId(10045);
			setSubMsgId(10029);
			break;
		case 38916:
			setMsgId(10047);
			setSubMsgId(10031);
			break;
		case 38917:
			setMsgId(10008);
			setSubMsgId(10032);
			break;
		case 38918:
			setMsgId(10037);
			setSubMsgId(10033);
			break;
		case 38919:
			setMsgId(10066);
			setSubMsgId(10041);
			break;
		// From here on, all codes are above 2097152 (0x200000). Many blocks of 256 follow one
		// pattern: low byte 0x01 gives 10001/10001, 0x02 and often 0x20 give 10002/10001, and 0x03
		// gives 10012/10001. For example, 2097409 = 0x200101 gives 10001/10001. Exceptions exist,
		// such as 2102019 (0x201303) giving 10005 and 2109953 giving 10075, so read each case
		// before relying on the pattern.
		case 2097409:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2097410:
		case 2097440:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2097665:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2097666:
		case 2097696:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2097667:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2098072:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2098073:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		// 2098177 to 2098181 and 2098329 show the invalid media file message 10004, and 2098182
		// shows the no-files-selected message 10013, all with guidance 10006.
		case 2098177:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098178:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098179:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098180:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098181:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098182:
			setMsgId(10013);
			setSubMsgId(10006);
			break;
		case 2098329:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098433:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2098434:
		case 2098464:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2098435:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101249:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101250:
		case 2101280:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101251:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101505:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101506:
		case 2101536:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101507:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101761:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101762:
		case 2101792:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101763:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2102017:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102018:
		case 2102048:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102019:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		case 2102020:
			setMsgId(10016);
			setSubMsgId(10007);
			break;
		case 2102021:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		// 2102272 and 2103552 have low byte 0 and report a completed update, 10008, with guidance
		// 10004.
		case 2102272:
			setMsgId(10008);
			setSubMsgId(10004);
			break;
		case 2102273:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102274:
		case 2102304:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102275:
			setMsgId(10006);
			setSubMsgId(10025);
			break;
		// 10015 prints subData as the percentage. The next code, 2102277, uses 10087, which states
		// the limit without a number, with the longer guidance 10058.
		case 2102276:
			setMsgId(10015);
			setSubMsgId(10037);
			break;
		case 2102277:
			setMsgId(10087);
			setSubMsgId(10058);
			break;
		case 2102529:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102530:
		case 2102560:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102531:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		// 2102532 and 2102533 both show 10007 but get different guidance, 10008 or 10036.
		case 2102532:
			setMsgId(10007);
			setSubMsgId(10008);
			break;
		case 2102533:
			setMsgId(10007);
			setSubMsgId(10036);
			break;
		case 2102534:
			setMsgId(10084);
			setSubMsgId(10055);
			break;
		case 2102535:
			setMsgId(10085);
			setSubMsgId(10056);
			break;
		case 2102785:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102786:
		case 2102816:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102787:
			setMsgId(10006);
			setSubMsgId(10025);
			break;
		case 2102788:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103041:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103042:
		case 2103072:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103043:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103044:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103297:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103298:
		case 2103328:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103299:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103300:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103552:
			setMsgId(10008);
			setSubMsgId(10004);
			break;
		case 2103553:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103554:
		case 2103584:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103555:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103556:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103557:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2105345:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2105346:
		case 2105376:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105347:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2105348:
			setMsgId(10010);
			setSubMsgId(10005);
			break;
		case 2105601:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2105602:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105603:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		// Here 0x20 does not share the 0x02 case. 2105632 gives 10012/10018, and the other 0x20
		// codes up to 2107680 map to 10012 with guidance 10017 or 10018.
		case 2105632:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2105857:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2105858:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105859:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2105888:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106113:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106114:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106115:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106144:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106369:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106370:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106371:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106400:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106625:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106626:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106627:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106656:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2106881:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106882:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106883:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		// 2106885 to 2106887 all give the GUM time-out message 10036 with guidance 10005.
		case 2106885:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106886:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106887:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106912:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107137:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107138:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107139:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107168:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107393:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107394:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107395:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107424:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107649:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107650:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107651:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107680:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		// Low byte 0: the update completed with a reboot, 10011, with guidance 10008.
		case 2109440:
			setMsgId(10011);
			setSubMsgId(10008);
			break;
		case 2109441:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2109442:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2109443:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2109472:
			setMsgId(10012);
			setSubMsgId(10016);
			break;
		case 2109697:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		// Both stacked codes lead to 10043/10027, unlike the 10002/10001 that 0x02 and 0x20 give
		// in most earlier blocks.
		case 2109698:
		case 2109728:
			setMsgId(10043);
			setSubMsgId(10027);
			break;
		case 2109699:
			setMsgId(10037);
			setSubMsgId(10011);
			break;
		case 2109700:
			setMsgId(10018);
			setSubMsgId(10011);
			break;
		case 2109701:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109702:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109703:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109704:
			setMsgId(10018);
			setSubMsgId(10011);
			break;
		case 2109705:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		// The only code here that maps to 10017, which tells the user that another operation is in
		// progress, with guidance 10010.
		case 2109712:
			setMsgId(10017);
			setSubMsgId(10010);
			break;
		case 2109713:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109714:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109715:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109716:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109717:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		// Maps to the update-in-progress message 10088 with guidance 10059, both of warning type.
		case 2109718:
			setMsgId(10088);
			setSubMsgId(10059);
			break;
		// All four codes of this block, including the stacked 2109954 and 2109984, give the system
		// lock message 10075 with guidance 10047.
		case 2109953:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2109954:
		case 2109984:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2109955:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2110721:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2110722:
		case 2110752:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2110723:
			setMsgId(10044);
			setSubMsgId(10028);
			break;
		case 2110977:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2110978:
		case 2111008:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2110979:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		case 2110980:
			setMsgId(10012);
			setSubMsgId(10002);
			break;
		case 2111233:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2111234:
		case 2111264:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2111235:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2111489:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2111490:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2111491:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		// From 2111745 on, most blocks keep the 0x01/0x02/0x03 main messages but pair them with
		// guidance 10047, 10048, 10052 or 10054 instead of 10001.
		case 2111745:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2111746:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2111747:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112001:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112002:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112003:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112257:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2112258:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2112259:
			setMsgId(10012);
			setSubMsgId(10048);
			break;
		// 2112260 and 2113028 end in 0x04 and get their own RAM Disk messages, 10080 and 10082.
		case 2112260:
			setMsgId(10080);
			setSubMsgId(10048);
			break;
		case 2112513:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112514:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112515:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112769:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112770:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112771:
			setMsgId(10081);
			setSubMsgId(10047);
			break;
		case 2113025:
			setMsgId(10001);
			setSubMsgId(10054);
			break;
		case 2113026:
			setMsgId(10002);
			setSubMsgId(10054);
			break;
		case 2113027:
			setMsgId(10012);
			setSubMsgId(10052);
			break;
		case 2113028:
			setMsgId(10082);
			setSubMsgId(10052);
			break;
		case 2113281:
			setMsgId(10001);
			setSubMsgId(10054);
			break;
		case 2113282:
			setMsgId(10002);
			setSubMsgId(10054);
			break;
		case 2113283:
			setMsgId(10012);
			setSubMsgId(10054);
			break;
		case 2115073:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2115074:
		case 2115104:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2115075:
			setMsgId(10005);
			setSubMsgId(10047);
			break;
		case 2115077:
			setMsgId(10005);
			setSubMsgId(10047);
			break;
		case 2117889:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2117890:
		case 2117920:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2117891:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2118145:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2118146:
		case 2118176:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2118147:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2118401:
			setMsgId(10067);
			setSubMsgId(10042);
			break;
		case 2118402:
			setMsgId(10068);
			setSubMsgId(10042);
			break;
		case 2118403:
			setMsgId(10069);
			setSubMsgId(10042);
			break;
		// Its low byte is 0x99 (2136473 = 0x209999), not 151, so this code reaches the switch and
		// gets 10012 with guidance 10045.
		case 2136473:
			setMsgId(10012);
			setSubMsgId(10045);
			break;
			
		// Any unmatched code gives 10000/10000. Neither text switch has a case for 10000, so the
		// dialog shows the unknown-error text and the technical support guidance, with the error
		// type.
		default: {
			setMsgId(10000);
			setSubMsgId(10000);
			break;
			}
		}

	}

    /**
     * Writes both return codes as Java:GUM using their toString forms, so neither may be null.
     * show calls it only for message types 1 to 3, and only when the error part lacks the 0x80 top
     * byte.
     */
    private void setErrorCode(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        lblErrorCode.setText(
            ViewUtil.small(String.format("%s:%s",
                returnCodeJava.toString(), returnCodeGum.toString())));
    }

    /**
     * Same mapping as the icon switch in setMessage: 1 and 4 give information, 2 and 5 give
     * warning, and anything else gives error. A new ImageIcon is built on each call.
     */
    private Icon msgtype2icon(int msgType){
        Icon imgIcon;
        switch (msgType) {
            case 1:
            case 4:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_information_s.png"));
                break;
            case 2:
            case 5:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png"));
                break;
            default:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_error_s.png"));
                break;
        }
        return imgIcon;
    }

    /**
     * Maps an icon id string without regard to case: INFORMATION gives 1, WARNING gives 2, and
     * ERROR or any other text gives 3, so unknown ids show as errors. The argument must not be
     * null because equalsIgnoreCase is called on it; show passes only an icon id it has checked
     * for null.
     */
    private int convertMessageType(String msgType) {
        int msgtype = 3;
        if(msgType.equalsIgnoreCase("INFORMATION")) {
            msgtype = 1;
        } else if(msgType.equalsIgnoreCase("WARNING")) {
            msgtype = 2;
        } else if(msgType.equalsIgnoreCase("ERROR")) {
            msgtype = 3;
        }
        return msgtype;
    }

    /**
     * Fills the dialog from two return codes, sizes and centres it, and then blocks until OK or
     * [x] ends the modal display. returnCodeJava decides every text shown, while returnCodeGum
     * appears only in the Java:GUM error code line. Neither argument may be null, since both are
     * dereferenced in the first log call.
     */
    public void show(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        Dbg.HI_DBG_INFO(String.format("Show message: " +
            "returnCodeJava=%s(subData=%d mainErrPart=0x%X mainErrCode=%s) " +
            "returnCodeGum=%s", returnCodeJava.toString(),
            returnCodeJava.getSubData(), returnCodeJava.getMainErrPart(),
            returnCodeJava.getMainErrCode(), returnCodeGum.toString()));
        // Records whether an ErrorDef supplied the texts. If not, the built-in tables are used
        // below.
        boolean setFlg = false;

        // A non-zero error part enables the ErrorManager lookup. Only its low 24 bits form the
        // key, so the top byte tested later does not change the definition found; for example,
        // 0x80001234 looks up 0x001234.
        if (returnCodeJava.getMainErrPart() != 0) {
            ErrorManager errorMng = ErrorManager.getInstance();
            int errorPart = returnCodeJava.getMainErrPart() & 0x00ffffff;
            String mainErrCode = returnCodeJava.getMainErrCode();
            ErrorDef errorDef = errorMng.getErrorDef(errorPart, mainErrCode);
            String iId = errorDef.getIconId();
            String mId = errorDef.getMainMessageId();
            String sId = errorDef.getSubMessageId();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "mainErrCode[" + mainErrCode + "], iId[" + iId + "], mId[" + mId + "], sId[" + sId + "]");
            // Only a definition with an icon id is used. Without one, or with error part 0,
            // control falls through to errorCodeConvert even though a definition was fetched.
            if ( errorDef.getIconId() != null ) {
                Icon imgIcon = msgtype2icon(convertMessageType(iId));
                String mainMsg = errorMng.getMessage(mId);
                String subMsg = errorMng.getMessage(sId);
                lblMainMessage.setIcon(imgIcon);
                // Stores the type so that setTitle and the error code check below use it.
                // convertMessageType yields only 1 to 3, so this path never produces type 4.
                setMsgType(convertMessageType(iId));
                lblMainMessage.setText(ViewUtil.medium(mainMsg));
                lblSubMessage.setText(ViewUtil.small(subMsg));
                setFlg = true;
            }
        }
        if (setFlg == false) {
            // NAS error codes carry their own text
            if ((returnCodeJava.getErrorCode() & 0x0000ff00) == 0x5000) {
                // Bits 8 to 15 equal to 0x50 mark the codes 20497 to 20595; for example, 20530 =
                // 0x5032, and 0x5032 & 0xff00 = 0x5000. The text has to be stored before
                // setSubMessage, which appends it for guidance 10038.
                setNasErrText(returnCodeJava.getMainErrCode());
            }
            // The order matters. subData goes before errorCodeConvert, which the 151 rule needs.
            // The ids go before setMessage and setSubMessage. setMessage goes before the error
            // code check, because it stores msgType.
            setSubData(returnCodeJava.getSubData());
            errorCodeConvert(returnCodeJava.getErrorCode());
            setMessage();
            setSubMessage();
            setFlg = true;
        }

        // High byte 0x80 marks an error part that has its own error code string
        if ((returnCodeJava.getMainErrPart() & 0xff000000) == 0x80000000) {
            // A top byte of 0x80 replaces the Java:GUM pair with the definition's own GUM string.
            // When that string is null, the error code line keeps its old text, which is blank for
            // a new dialog. The lookup uses the same 24-bit key as the first branch.
            ErrorManager errorMng = ErrorManager.getInstance();
            String errCodeStr = returnCodeJava.getMainErrCode();
            ErrorDef errorDef = errorMng.getErrorDef(returnCodeJava.getMainErrPart() & 0x00ffffff, errCodeStr);
            String errorCodeStr = errorDef.getErrorGumString();
            if ( errorCodeStr != null ) {
                lblErrorCode.setText(ViewUtil.small(String.format("%s", errorCodeStr)));
            }
        } else {
            // Only types 1 to 3 get the Java:GUM line. Type 4, such as message 10038, leaves it
            // blank.
            int msgType = getMsgType();
            if ((msgType == 1) ||
                (msgType == 2) ||
                (msgType == 3)) {
                setErrorCode(returnCodeJava, returnCodeGum);
            }
        }
        // The heading is set last, after both branches have settled msgType.
        setTitle();
        // pack sizes the window from the preferred sizes of the labels, so it has to follow every
        // setText call above. The minimum size from the constructor still applies.
        pack();

        Dimension size = getSize();

        // Centre of the local graphics environment's display area, not of the parent window, so
        // the dialog appears in the screen centre wherever the parent is.
        Point centerPoint = GraphicsEnvironment
            .getLocalGraphicsEnvironment().getCenterPoint();

        Rectangle bounds = new Rectangle();
        // Integer division. For example, a centre of (960, 540) and a size of 420 by 230 give x
        // 750 and y 425.
        bounds.x = centerPoint.x - size.width / 2;
        bounds.y = centerPoint.y - size.height / 2;
        bounds.width = size.width;
        bounds.height = size.height;

        // Keeps the packed size and only moves the window to the computed origin.
        setBounds(bounds);
        // On a modal dialog, this call returns only after the dialog is hidden or disposed. Any
        // code after show in the caller therefore runs after the user has closed the dialog.
        setVisible(true);
    }

    /**
     * The empty overrides only complete the WindowListener interface; activation, deactivation and
     * iconify events need no handling.
     */
    @Override
    public void windowActivated(WindowEvent evt) {
    }

    @Override
    public void windowClosed(WindowEvent evt) {
        // Logs the error code text once the window is disposed, as after OK. JDialog's default
        // close operation only hides the window, so an [x] click may not reach this method.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), lblErrorCode.getText() + ":" + evt.paramString());
    }

    @Override
    public void windowClosing(WindowEvent evt)  {
        // Only logs. The default close operation then hides the dialog, which also ends the modal
        // wait in show.
        Dbg.HI_DBG_INFO("Clicked [x]");
    }

    @Override
    public void windowDeactivated(WindowEvent evt) {
    }

    @Override
    public void windowDeiconified(WindowEvent evt) {
    }

    @Override
    public void windowIconified(WindowEvent evt) {
    }

    @Override
    public void windowOpened(WindowEvent evt) {
        // Logs the error code text when the dialog first becomes visible, which happens inside
        // setVisible at the end of show.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), lblErrorCode.getText() + ":" + evt.paramString());
    }
}
