/*
 * Shows a modal Swing dialog listing error codes, where clicking a code opens a detailed
 * MessageDialog for that entry. The constructor builds a fixed layout: a title bar, a message
 * area, a one-column JTable framed by a header and a total footer, and a close button. A show
 * method then fills the table and centers the dialog. show decodes up to 16 error entries from a
 * 400-byte buffer and hides repeats; it opens the dialog only when rows remain, otherwise falling
 * back to a single MessageDialog. showGumSelf instead lists a pair of ReturnCode objects, and
 * isCellEditable later reads the stored codes by row index to build the detail it displays.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MultiErrorDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -7539165971490410347L;

	private JPanel titlePanel;
	private JLabel lblTitle;
	private JPanel messagePanel;
	private JLabel lblMainMessage;
	private JLabel lblSubMessage;
	private JLabel lblErrorCode;

	private JPanel ErrorListPanel;
	private JTable ErrorListTable;
	private JLabel listFooterLabel;

	/**
	 * When true, isCellEditable treats the clicked row as an index into proReturnCode, matching
	 * the rows showGumSelf adds; when false it reads mainErrCode for that row, matching the rows
	 * show adds, so the flag must fit the show method that will be called.
	 */
	private boolean ErrorListFlag = false;

	/**
	 * Each text helper picks Japanese or English through Util.isJapanease and wraps the result in
	 * a ViewUtil size helper where needed; all of them are read once, in the constructor.
	 */
	private String titleText() {
		return Util.isJapanease()
			? ViewUtil.title("エラー")
				: ViewUtil.title("Error");
	}

	private String buttonText() {
		return Util.isJapanease()
			? ViewUtil.medium("閉じる")
			: ViewUtil.medium("Close");
	}

	private String mainMessageText() {
		return Util.isJapanease() //
			? "エラーが検出されました。"//$NON-NLS-1$
				: "Errors are detected."; //$NON-NLS-1$
	}

	private String subMessageText() {
		return Util.isJapanease() //
			? "エラーリストのエラーコードをクリックして、詳細なエラー内容を確認してから対処を行ってください。"//$NON-NLS-1$
				: "Click the error codes in the error list to verify the details, and then take the necessary actions."; //$NON-NLS-1$
	}

	private static final String[] COLUMN_NAMES_JP ={ "エラーコード" }; //$NON-NLS-1$
	private static final String[] COLUMN_NAMES_EN ={ "Error Code" };  //$NON-NLS-1$

	public MultiErrorDialog(Window owner) {
		this(owner, false);
	}

	/**
	 * Builds the whole component tree but leaves the table empty, so nothing is visible until show
	 * or showGumSelf runs; APPLICATION_MODAL blocks input to the application's other windows while
	 * the dialog is shown.
	 */
	public MultiErrorDialog(Window owner, boolean ErrorListFlag) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);

		this.ErrorListFlag = ErrorListFlag;

		// 0.ウィンドウ設定
		setLayout(new GridBagLayout());
		setResizable(false);
		getRootPane().setBorder(Styles.BORDER_BASE);
		setTitle("Maintenance Utility"); //$NON-NLS-1$
		// 0-1.コンポーネント初期化
		Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");

		// 1.1.タイトルバー
		titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		titlePanel.setPreferredSize(new Dimension(150, 28));
		titlePanel.setOpaque(false);
		lblTitle = new JLabel(titleText());
		lblTitle.setOpaque(false);
		lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
		lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
		titlePanel.add(lblTitle, BorderLayout.CENTER);

		// 1.2.メインパネル
		// 1.2.1.メッセージパネル
		messagePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		// BorderLayout stacks the main message, the indented sub message and the right-aligned
		// code label as NORTH, CENTER and SOUTH.
		messagePanel.setPreferredSize(new Dimension(150, 80));
		messagePanel.setOpaque(false);
		lblMainMessage = new JLabel();
		lblMainMessage.setOpaque(true);
		lblMainMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblMainMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblMainMessage.setBorder(new EmptyBorder(8, 8, 2, 8));
		messagePanel.add(lblMainMessage, BorderLayout.NORTH);
		lblSubMessage = new JLabel();
		lblSubMessage.setOpaque(true);
		lblSubMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblSubMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblSubMessage.setBorder(new EmptyBorder(2, 28, 2, 8));
		messagePanel.add(lblSubMessage, BorderLayout.CENTER);
		lblErrorCode = new JLabel();
		lblErrorCode.setHorizontalAlignment(JLabel.RIGHT);
		lblErrorCode.setOpaque(true);
		lblErrorCode.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblErrorCode.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblErrorCode.setBorder(new EmptyBorder(2, 8, 8, 8));
		messagePanel.add(lblErrorCode, BorderLayout.SOUTH);

		// 1.2.2.エラーコードパネル
		// リスト出力想定
		Icon imgIcon = new ImageIcon(getClass().getClassLoader()
				.getResource(Styles.IMG_URL_WARNING));

		lblMainMessage.setIcon(imgIcon);
		lblMainMessage.setText(ViewUtil.medium(mainMessageText()));
		lblSubMessage.setText(ViewUtil.small(subMessageText()));
		// This text is shown only until updateErrorList or updateErrorListGumSelf overwrites the
		// label with the two return codes joined by a colon.
		lblErrorCode.setText(ViewUtil.small(String.format("%s:%s",
				"33361-200000", "201303-209999")));

		// 1.2.3.
		JPanel errListWaku = new JPanel();
		errListWaku.setLayout(new GridBagLayout());
		errListWaku.setBorder(new EmptyBorder(10, 10, 10, 10));
		errListWaku.setBackground(Styles.COLOR_BASE_BACKGROUND);

		JPanel errList = new JPanel();
		errList.setLayout(new GridBagLayout());
		errList.setBorder(new EmptyBorder(1, 1, 1, 1));
		errList.setBackground(Styles.COLOR_BASE_FOREGROUND);

		// パネルの配置
		GridBagConstraints errorListConstraints = new GridBagConstraints();
		errorListConstraints.fill = GridBagConstraints.BOTH;
		errorListConstraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// ヘッダの配置
		JLabel listHeaderLabel = new JLabel();
		listHeaderLabel.setOpaque(true);
		listHeaderLabel.setBackground(Styles.COLOR_LISTHEADER_BACKGROUND);
		listHeaderLabel.setForeground(Styles.COLOR_LISTHEADER_FOREGROUND);
		listHeaderLabel.setBorder(new EmptyBorder(2, 8, 2, 8));
		listHeaderLabel.setText(ViewUtil.medium(Util.isJapanease() ? "エラーリスト"
				: "error list"));

		// 1.3.エラーリスト
		ErrorListPanel = new ImagePanel(new BorderLayout(), backgroundImage);
		ErrorListPanel.setOpaque(true);
		// This FlowLayout replaces the BorderLayout passed to the constructor, so the SOUTH
		// constraint used below does not affect placement and the scroll pane is aligned to the
		// trailing edge.
		ErrorListPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		ErrorListTable = createErrorListTable();
		JScrollPane pnlScroll = new JScrollPane(ErrorListTable);

		ErrorListPanel.add(pnlScroll, BorderLayout.SOUTH);

		// Fixes the visible list area at 400 by 282 pixels regardless of how many rows are added.
		pnlScroll.setPreferredSize(new Dimension(400, 282));

		// テーブルの動作制限
		ErrorListTable.setCellSelectionEnabled(false);
		ErrorListTable.setRowSelectionAllowed(false);
		ErrorListTable.setFocusable(false);

		// テーブルの表示切り替え
		LinkRenderer renderer = new LinkRenderer();
		ErrorListTable.setDefaultRenderer(
				ErrorListTable.getColumnClass(0), renderer);
		ErrorListTable.addMouseListener(renderer);
		ErrorListTable.addMouseMotionListener(renderer);

		listFooterLabel = new JLabel();
		listFooterLabel.setOpaque(true);
		listFooterLabel.setBackground(Styles.COLOR_LISTFOOTER_BACKGROUND);
		listFooterLabel.setForeground(Styles.COLOR_LISTFOOTER_FOREGROUND);
		listFooterLabel.setHorizontalAlignment(JLabel.RIGHT);
		listFooterLabel.setBorder(new EmptyBorder(2, 8, 2, 16));
		// Starts at zero and is rewritten with the visible row count once the list is filled.
		listFooterLabel.setText(ViewUtil.small("Total : 0"));

		// 配置
		// ヘッダ
		errorListConstraints.gridx = 0;
		errorListConstraints.gridy = 0;
		errList.add(listHeaderLabel, errorListConstraints);

		// リストテーブル
		errorListConstraints.gridx = 0;
		errorListConstraints.gridy = 1;
		errList.add(ErrorListPanel, errorListConstraints);

		// フッタ
		errorListConstraints.gridx = 0;
		errorListConstraints.gridy = 2;
		errList.add(listFooterLabel, errorListConstraints);

		errListWaku.add(errList);

		// 1.4.ボタンパネル
		JPanel buttonPanel = ViewUtil.createFooterPanel();
		buttonPanel.setPreferredSize(new Dimension(150, 28));
		JButton btnSubmit = ViewUtil.createButtonBlack(buttonText());
		buttonPanel.add(btnSubmit);
		btnSubmit.addActionListener(this);
		btnSubmit.setName("EMTEST_OKbutton");

		// 2.コンポーネント配置
		int gridCount = 0;

		Container contentPane = getContentPane();
		GridBagConstraints paneConstraints = new GridBagConstraints();
		paneConstraints.fill = GridBagConstraints.BOTH;
		paneConstraints.anchor = GridBagConstraints.WEST;

		paneConstraints.gridx = 0;
		paneConstraints.gridy = gridCount++;
		contentPane.add(titlePanel, paneConstraints);
		paneConstraints.gridx = 0;
		paneConstraints.gridy = gridCount++;
		contentPane.add(messagePanel, paneConstraints);
		paneConstraints.gridx = 0;
		paneConstraints.gridy = gridCount++;
		contentPane.add(errListWaku, paneConstraints);
		paneConstraints.gridx = 0;
		paneConstraints.gridy = gridCount++;
		contentPane.add(buttonPanel, paneConstraints);
	}

	/**
	 * Builds a table with one column and no rows, whose header follows the UI language; the
	 * anonymous model subclass only adds its own serial id.
	 */
	private JTable createErrorListTable() {

		// エラーリストテーブル
		DefaultTableModel model = new DefaultTableModel(
				Util.isJapanease() ? COLUMN_NAMES_JP : COLUMN_NAMES_EN, 0) {
			private static final long serialVersionUID = -4476485282786745815L;
		};

		JTable errorListTable = new JTable(model) {
			private static final long serialVersionUID = 8293423570191994119L;

			// Acts as the click handler: every call builds a ReturnCode for the given row, shows
			// it in a new MessageDialog and returns true. The row is used as given, so in flag
			// mode it must be below proReturnCode.length, and otherwise it reads mainErrCode[row],
			// which has 16 slots.
			@Override
			public boolean isCellEditable(int row, int column) {
				int errorCode = 0;
				int errorPart = 0;
				ReturnCode returnCodeJava;

				if(ErrorListFlag){
					errorPart = 0;
					errorCode = proReturnCode[row].getErrorCode();
					returnCodeJava = new ReturnCode(
							819,
							97,
							errorCode,
							proReturnCode[row].getSubData(),
							0, null);
				}else{
					// Sets bit 31 on the first return code's main error part, so a part of 0x12
					// becomes 0x80000012, and passes the row's ERR_ key string while the error
					// code stays 0.
					errorPart = 0x80000000 | proReturnCode[0].getMainErrPart();
					errorCode = 0;
					returnCodeJava = new ReturnCode(
							819,
							97,
							errorCode,
							0,
							errorPart,
							mainErrCode[row]);

				}

				// The second code given to the detail dialog is always the empty one.
				ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
				MessageDialog dlgMessage = new MessageDialog(null);

				dlgMessage.show(returnCodeJava, returnCodeGum);

				return true;
			}
		};



		Dimension Size = errorListTable.getSize();
		Size.width = 2000;
		errorListTable.setSize(Size);
		errorListTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN);

		// column setting
		TableColumnModel columnModel = errorListTable.getColumnModel();

		// Column 0 cannot be resized by dragging its header edge.
		TableColumn column0 = columnModel.getColumn(0);
		column0.setResizable(false);

		return errorListTable;
	}

	/**
	 * Replaced by the array given to show or showGumSelf, which is stored rather than copied;
	 * indexes 0 and 1 are read by both paths, so that array needs at least two elements.
	 */
	protected ReturnCode[] proReturnCode = {
			ReturnCode.EMPTY_RETURN_CODE,
			ReturnCode.EMPTY_RETURN_CODE
		};
	/**
	 * Holds the ERR_ key of each visible row on the show path at that row's index; 16 slots
	 * suffice because updateErrorList caps entries at 16.
	 */
	String[] mainErrCode = new String[16];
	/**
	 * Fills the table from the buffer; when at least one row remains it packs and centers the
	 * dialog before showing it. When nothing is listed, the first two return codes go to a
	 * MessageDialog and this dialog stays hidden.
	 */
	public void show(ReturnCode[] returnCode, ByteBuffer buffer) {
		proReturnCode = returnCode;
		int messageCount = updateErrorList(buffer);
		if (0 < messageCount) {
			pack();
			Dimension size = getSize();

			Point centerPoint = GraphicsEnvironment
					.getLocalGraphicsEnvironment().getCenterPoint();
			Rectangle bounds = new Rectangle();
			// Half the size is subtracted so the dialog's middle, not its corner, lands on the
			// center point; a 420 by 500 dialog at center (960, 540) gets x 750 and y 290.
			bounds.x = centerPoint.x - size.width / 2;
			bounds.y = centerPoint.y - size.height / 2;
			bounds.width = size.width;
			bounds.height = size.height;
			setBounds(bounds);

			// For a modal dialog this call returns only after the dialog is hidden or disposed,
			// here through the close button.
			setVisible(true);

		} else {
			// エラーコード未存在の場合メッセージダイアログを表示する
			MessageDialog dlgMessage = new MessageDialog(null);
			dlgMessage.show(proReturnCode[0], proReturnCode[1]);
		}
	}
	public void showGumSelf(ReturnCode[] returnCode) {
		// reverseArray with n equal to the length swaps the outer pair and recurses inward,
		// changing the caller's array in place; for [a, b] it swaps once to [b, a], then stops
		// because refer 1 is not below length/2, which is 1.
		reverseArray(returnCode, returnCode.length);

		proReturnCode = returnCode;
		// The length check comes after the reversal, so an array of another length is still
		// reversed and stored, but nothing is shown.
		if(returnCode.length != 2){
			return;
		}

		// Both entries become rows, the reversed order first, and the dialog is centered the same
		// way as in show.
		updateErrorListGumSelf(returnCode);
		pack();
		Dimension size = getSize();

		Point centerPoint = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getCenterPoint();
		Rectangle bounds = new Rectangle();
		bounds.x = centerPoint.x - size.width / 2;
		bounds.y = centerPoint.y - size.height / 2;
		bounds.width = size.width;
		bounds.height = size.height;
		setBounds(bounds);

		setVisible(true);

	}
	//終端要素を先頭の処理に自分の終端要素を置くことで実現
	//指定した繰り返し処理回数
	private void reverseArray(ReturnCode[] array, int n) {
		//配列のサイズ
		int length = array.length;

		//要素を入れ替える両方の添え字の差分を計算
		int refer = length - n;

		//配列の中央唯一の要素は自分と置き換える必要が無いことを確認 サイズ/2 のintは切り捨て
		if (length / 2 < refer + 1) {
			//入れ替えなくていいから即時リターン
			return;
		}
		//配列の添え字で先頭の端点要素を取得
		ReturnCode tmp = array[refer];

		//終端の端点要素を、先頭に置き換える
		array[refer] = array[n - 1];

		//終端の端点要素を、先頭に置き変えた要素に置き換える
		array[n - 1] = tmp;

		//再帰的
		reverseArray(array, n - 1);
	}



	/**
	 * Reads the entry count from offset 0 of a buffer that must be exactly 400 bytes. A null
	 * buffer, any other size, or a count of zero or less yields 0 and leaves the table untouched,
	 * and counts above 16 are cut to 16. The result is the number of rows left after hiding, which
	 * show uses to decide whether to open this dialog.
	 */
	private int updateErrorList(ByteBuffer buffer) {
		int recvMsgNum = 0;
		int retnMsgNum = 0;

		if (buffer != null && buffer.getSize() == 400) {
			recvMsgNum = buffer.getInt(0, 4);
		}
		if (recvMsgNum > 16) {
			recvMsgNum = 16;
		}
		if (0 < recvMsgNum) {
			retnMsgNum = recvMsgNum;

			DefaultTableModel model = (DefaultTableModel) ErrorListTable
					.getModel();

			Object[] data = new Object[1];

			// エラーコード取得
			ErrorManager errorMng = ErrorManager.getInstance();
			boolean[] listFlag = new boolean[16];
			String[] errorCodeStr = new String[16];
			String[] errCodeStr = new String[16];
			String[] mainMsg = new String[16];
			String[] subMsg = new String[16];

			for (int count = 0; count < recvMsgNum; count++) {
				// Entries are 8 bytes each from offset 16: entry 2 reads its division at 32 and
				// its info at 36, and 0x1a with 0x5 forms the key ERR_0000001a_00000005.
				int division = buffer.getInt(16 + 8 * count + 0, 4);
				int errinfo = buffer.getInt(16 + 8 * count + 4, 4);
				errCodeStr[count] = String.format("ERR_%08x_%08x",division, errinfo);

				// The definition is looked up by the first return code's main error part together
				// with this key.
				ErrorDef errorDef = errorMng.getErrorDef(proReturnCode[0].getMainErrPart(), errCodeStr[count]);

				errorCodeStr[count] = errorDef.getErrorGumString();
				mainMsg[count] = errorMng.getMessage(errorDef.getMainMessageId());
				subMsg[count] = errorMng.getMessage(errorDef.getSubMessageId());

				// An entry whose definition has no code string is still listed, with a fallback
				// code and ERR_UNKNOWN texts.
				if (errorCodeStr[count] == null) {
					errCodeStr[count] = "ERR_UNKNOWN";
					mainMsg[count] = "ERR_UNKNOWN";
					subMsg[count] = "ERR_UNKNOWN";
					errorCodeStr[count] = "30762-208001";
				}
				listFlag[count] = true;
			}

			// マルチエラーが存在する場合、すでにマルチエラーが表示されていたら表示しない
			boolean multiFlag = false;
			int mutliIndex = 0;
			String multiCheckStr = errorMng.getMessage("E0000303");
			for (int count = 0; count < recvMsgNum; count++) {
				if (listFlag[count]) {
					if ( // 隠されていないとき
						mainMsg[count].equals(multiCheckStr)) {
						if (!multiFlag) { // 出力されたことなければ
							multiFlag = true;
							mutliIndex = count;
						} else {
							listFlag[count] = false;
							retnMsgNum--;
							errCodeStr[mutliIndex] = "ERR_MULTI";
							errorCodeStr[mutliIndex] = "30762-206010";
						}
					}
				}
			}

			// 同一電文を隠す
			for (int moto = 0; moto < (recvMsgNum - 1); moto++) {
				if (listFlag[moto]) {
					for (int saki = moto + 1; saki < recvMsgNum; saki++) {
						if (listFlag[saki] &&
								mainMsg[moto].equals(mainMsg[saki]) &&
								subMsg[moto].equals(subMsg[saki])) {
							listFlag[saki] = false;
							retnMsgNum--;
						}
					}
				}
			}

			// setCount packs visible entries into consecutive rows, keeping mainErrCode aligned
			// with row numbers for isCellEditable; rows are appended after any already in the
			// model.
			int setCount = 0;
			for (int count = 0; count < recvMsgNum; count++) {
				// 対象をlinkリストに追加
				if (errorCodeStr[count] != null && listFlag[count]) {
					mainErrCode[setCount] = errCodeStr[count];
					data[0] = String.format(errorCodeStr[count]);
					model.addRow(data);
					setCount++;
				}
			}

			// エラーパネルに追加
			lblErrorCode.setText(ViewUtil.small(String.format("%s:%s",
					proReturnCode[0].toString(),
					proReturnCode[1].toString())));

			// エラーフッタ更新
			listFooterLabel.setText(ViewUtil.small(String.format(
					"Total : %d", retnMsgNum)));

		}
		// Each hidden entry lowered the count once, so the value returned matches the number of
		// rows added above.
		return retnMsgNum;
	}

	/**
	 * Adds one row per return code's string form in array order, then fills the code label and
	 * total from the same array; showGumSelf calls it only with exactly two codes.
	 */
	private void updateErrorListGumSelf(ReturnCode[] returnCode) {

		DefaultTableModel model = (DefaultTableModel) ErrorListTable
				.getModel();

		Object[] data = new Object[1];

		for (int count = 0; count < returnCode.length; count++) {
			data[0] = String.format("%s",
					returnCode[count].toString());
			model.addRow(data);
		}

		// エラーパネルに追加
		lblErrorCode.setText(ViewUtil.small(String.format("%s:%s",
				returnCode[0].toString(),
				returnCode[1].toString())));

		// エラーフッタ更新
		listFooterLabel.setText(ViewUtil.small(String.format(
				"Total : %d", returnCode.length)));

	}


	// ActionListenerの実装
	@Override
	public void actionPerformed(ActionEvent evt) {
		// The close button is the only component this dialog registers itself on, so any action
		// event closes the dialog and releases its resources.
		dispose();
	}
}
