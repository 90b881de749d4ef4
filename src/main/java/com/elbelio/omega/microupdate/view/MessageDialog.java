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

/**
 * Modal dialog showing a titled message with a main message, a sub message,
 * an error code and an OK button.
 */
public class MessageDialog extends JDialog implements ActionListener, WindowListener  {

	private static final long serialVersionUID = -7539165971490410347L;
	
	private JLabel lblMainMessage, lblSubMessage, lblErrorCode;
	private JLabel lblTitle;
	private JPanel titlePanel, msgPanel;
	Debug Dbg = new Debug();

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
	

	public MessageDialog (Window parent) {
		// APPLICATION_MODAL blocks input to every other window of the application while the dialog
		// is showing. A call to setVisible(true) does not return until the dialog is disposed.
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);

		// Set up the basic dialog parameters.
		setTitle("Maintenance Utility");
		setMinimumSize(new Dimension(400, 200));
		getRootPane().setBorder(Styles.BORDER_BASE);
		setResizable(false);
		
		addWindowListener(this);

		// Title Panel.
		Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
		// The title bar and the message area both paint the same background image.
		titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		titlePanel.setPreferredSize(new Dimension(400, 28));
		titlePanel.setOpaque(false);
		add (titlePanel, BorderLayout.NORTH);

		lblTitle = new JLabel();
		lblTitle.setOpaque(false);
		lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
		lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
		titlePanel.add(lblTitle , BorderLayout.CENTER);

		// Message container.
		msgPanel = new ImagePanel(new BorderLayout(), backgroundImage);
		msgPanel.setMinimumSize(new Dimension(400, 80));
		msgPanel.setOpaque(false);
		add (msgPanel, BorderLayout.CENTER);

		// The various bits of content.
		lblMainMessage = new JLabel();
		lblMainMessage.setOpaque(true);
		lblMainMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblMainMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblMainMessage.setBorder(new EmptyBorder(2, 8, 2, 8));
		// Inside msgPanel the main message goes on top, the sub message in the middle and the
		// error code at the bottom.
		msgPanel.add(lblMainMessage, BorderLayout.NORTH);

		lblSubMessage = new JLabel();
		lblSubMessage.setOpaque(true);
		lblSubMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblSubMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		// The left inset is 28 instead of 8, so the sub message sits indented under the main
		// message.
		lblSubMessage.setBorder(new EmptyBorder(2, 28, 2, 8));
		msgPanel.add(lblSubMessage, BorderLayout.CENTER);

		lblErrorCode = new JLabel();
		// The error code is right-aligned, unlike the other labels.
		lblErrorCode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblErrorCode.setOpaque(true);
		lblErrorCode.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblErrorCode.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblErrorCode.setBorder(new EmptyBorder(2, 2, 2, 8));
		msgPanel.add(lblErrorCode, BorderLayout.SOUTH);

		// The buttons at the bottom.
		JPanel buttonPanel = ViewUtil.createFooterPanel();
		add(buttonPanel, BorderLayout.SOUTH);

		JButton btnOK = ViewUtil.createButtonBlack(ViewUtil.medium("OK"));
		buttonPanel.add(btnOK);
		btnOK.addActionListener(this);
		// actionPerformed does not check this command. Any action delivered to this listener
		// closes the dialog.
		btnOK.setActionCommand("SUBMIT");
		btnOK.setName("EMTEST_OKbutton");

		// Set the initial focus to the title panel.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy () {
			@Override
			public Component getInitialComponent(Window w) {
				return titlePanel;
			}
		});
	}
	

	@Override
	public void actionPerformed (ActionEvent evt) {
		Dbg.HI_DBG_INFO("Received action: " + evt.getActionCommand());
		// Disposing ends the modal block and releases the window's native resources.
		dispose();
	}
	
	
	/**
	 * Sets the heading label inside the dialog; the window title stays "Maintenance Utility".
	 * Types 1 and 4 show "Information", 2 and 5 show "Warning", and every other value, including
	 * 3, 6 and unknown types, shows "Error".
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

		lblTitle.setText(ViewUtil.title(strTitle));
	}
	
	
	private int msgId = 0;


	public int getMsgId() {
		return this.msgId;
	}


	public void setMsgId(int sub_msgid) {
		msgId = sub_msgid;
	}
	

	//This receive NAS Error Text in character.
	private String nasErrText = "";
	/**
	 * errText must not be null, because getNasErrText calls length() on it.
	 */
	public void setNasErrText(String errText) {
		this.nasErrText = errText;
	}
	
	//split text into lines of 80 characters
	private String getNasErrText() {
		// Splits nasErrText into chunks of at most 80 characters joined by "<br>". For example,
		// 170 characters give the pieces 0-80, 80-160 and 160-170 with two "<br>" between them.
		// Text of 80 characters or fewer, including the empty default, is returned unchanged.
		String retText = "";
		int cnt = 0;
		int splitCount = 80;
		int len = nasErrText.length();
		int stIndex = 0;
		int edIndex = 0;
		
		if(len > splitCount) {
			cnt = 0;
			do {
				stIndex = splitCount * cnt;
				edIndex = ((len < stIndex + splitCount) ? len : stIndex + splitCount);
				retText += nasErrText.substring(stIndex, edIndex);
				
				// Stop once the chunk reaches the end of the text, so no trailing "<br>" is added
				// after the last piece.
				if (len <= edIndex) {
					break;
				}
				
				// A "<br>" only breaks the line in a JLabel when the label text as a whole is
				// HTML, that is, when it starts with "<html>".
				retText += "<br>";
				cnt++;
			} while(true);
		} else {
			retText = nasErrText;
		}
		return retText;
	}
	
	private int subData = 0;
	/**
	 * The TYPE_* values control only the heading text chosen in setTitle(). The plain and MESSAGE_
	 * variants of each level give the same heading.
	 */
	public static final int TYPE_INFORMATION = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_ERROR = 3;

	public static final int TYPE_MESSAGE_INFORMATION = 4;
	public static final int TYPE_MESSAGE_WARNING = 5;
	public static final int TYPE_MESSAGE_ERROR = 6;
	
	
	/**
	 * Maps subData to a label. 0 gives "GUM1", 1 gives "GUM2", and any other value gives "GUM".
	 * subData starts at 0, so the result is "GUM1" until setSubData changes it.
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
	
	
	public void setSubData(int msgnum) {
		this.subData = msgnum;
	}
	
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
	 * Starts as TYPE_INFORMATION, so the heading reads "Information" unless setMsgType is called
	 * first.
	 */
	private int msgType = 1;
	
	public int getMsgType() {
		return msgType;
	}


	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
}
