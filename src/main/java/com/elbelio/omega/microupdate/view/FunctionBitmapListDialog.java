/*
 * Builds a modal, read-only two-column table of function bitmap IDs and descriptions, decoded from
 * a fixed-layout byte buffer. The constructor assembles a tiled-image title bar, a scrollable
 * table and a footer with one close button. Callers then call show, which fills the table, sizes
 * the dialog and centres it. Because the dialog is application-modal, setVisible blocks until the
 * close button's listener disposes the dialog. Column titles and button labels follow
 * Util.isJapanease.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

/**
 * 機能ビットマップ一覧を表示するダイアログ。
 */
public class FunctionBitmapListDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = -7539165971490410347L;

	/**
	 * Created once in the constructor; updateFunctionBitmapList adds rows to this table's model on
	 * each show call.
	 */
	private JLabel lblTitle;
	private JPanel titlePanel;
	private JPanel fucntionBitmapListPanel;
	private JTable fucntionBitmapList;
	/**
	 * Both column-name arrays and COLUMN_WIDTHS are indexed in parallel, one entry per table
	 * column.
	 */
	private static final String[] COLUMN_NAMES_JP = { "機能ビットマップID", "説明" };
	private static final String[] COLUMN_NAMES_EN = { "Function Bitmap ID", "Description" };
	private static final int[] COLUMN_WIDTHS = { 150, 450 };



	/**
	 * コンストラクタ
	 * @param owner オーナ
	 */
	public FunctionBitmapListDialog(Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);

		setMinimumSize(new Dimension(500, 150));
		getRootPane().setBorder(Styles.BORDER_BASE);

		setTitle("Maintenance Utility");
		Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");

		titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		titlePanel.setPreferredSize(new Dimension(300, 28));
		titlePanel.setOpaque(false);
		add(titlePanel, BorderLayout.NORTH);
		lblTitle = new JLabel(titleText());
		lblTitle.setOpaque(false);
		lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
		lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
		titlePanel.add(lblTitle, BorderLayout.CENTER);

		// The BorderLayout given to ImagePanel is replaced at once by a trailing-aligned
		// FlowLayout, so the scroll pane keeps its preferred size instead of stretching.
		fucntionBitmapListPanel = new ImagePanel(new BorderLayout(), backgroundImage);
		fucntionBitmapListPanel.setOpaque(true);
		fucntionBitmapListPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		add(fucntionBitmapListPanel, BorderLayout.CENTER);
		
		// テーブル
		this.fucntionBitmapList = createFunctionBitmapListTable();
		final JScrollPane pnlScroll  = new JScrollPane(this.fucntionBitmapList);
		fucntionBitmapListPanel.add(pnlScroll, Integer.valueOf(3), 0);
		// 600 pixels wide matches the sum of the preferred column widths, 150 + 450.
		pnlScroll.setPreferredSize(new Dimension(600, 200));

		JPanel buttonPanel = ViewUtil.createFooterPanel();
		add(buttonPanel, BorderLayout.SOUTH);

		// ボタン
		JButton btnOK = ViewUtil.createButtonBlack(buttonText());
		buttonPanel.add(btnOK);
		btnOK.addActionListener(this);

	}

	/**
	 * ボタン押下でダイアログを閉じる。
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// Disposing ends the modal setVisible call in show and releases the dialog.
		dispose();
	}

	/**
	 * ダイアログを表示する。
	 * @param buffer ByteBuffer
	 */
	public void show(ByteBuffer buffer) {
		// 行データを設定
		this.updateFunctionBitmapList(buffer);
		
		// ウィンドウ サイズを設定し、ダイアログを中央に配置する。
		pack();
		// pack has already fitted the window to its contents, so this size is the one centred
		// below.
		final Dimension size = getSize();
		final Point pt = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		final Rectangle bounds = new Rectangle();
		
		// Example: a packed size of 640x300 on a screen centred at (960, 540) gives a top-left
		// corner of (640, 390).
		bounds.x = pt.x - size.width / 2;
		bounds.y = pt.y - size.height / 2;
		bounds.width = size.width;
		bounds.height = size.height;
		setBounds(bounds);
		
		// This call does not return until the dialog is closed.
		setVisible(true);
	}

	/**
	 * 機能ビットマップ一覧テーブル作成
	 * @return テーブル
	 */
	private JTable createFunctionBitmapListTable() {
		// Starts with zero rows; rows come only from updateFunctionBitmapList.
		DefaultTableModel model = new DefaultTableModel((Util.isJapanease())? COLUMN_NAMES_JP : COLUMN_NAMES_EN, 0) {
			private static final long serialVersionUID = -4476485282786745815L;
		};
		
		JTable functionBitmapTable = new JTable(model) {
			private static final long serialVersionUID = 8293423570191994119L;

			@Override
            public boolean isCellEditable(int row, int column) {
                // Every cell is read-only, whatever the row or column.
                return false;
            }
        };
        // JTableサイズ変更
        Dimension size = functionBitmapTable.getSize();
        size.width = 2000;
        functionBitmapTable.setSize(size);
		// 隣のカラムのみサイズを変更する
		functionBitmapTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);

		TableColumnModel columnModel = functionBitmapTable.getColumnModel();
		// Each column takes its width from COLUMN_WIDTHS. Column 0 gets 150 and column 1 gets 450.
		for (int column = 0; column < COLUMN_WIDTHS.length; column++) {
			columnModel.getColumn(column).setPreferredWidth(COLUMN_WIDTHS[column]);
			columnModel.getColumn(column).setResizable(true);
		}
		// These calls run after the loop, so both columns end up not resizable by the user.
		TableColumn column0 = columnModel.getColumn(0);
		column0.setResizable(false);
		
		TableColumn column1 = columnModel.getColumn(1);
		column1.setResizable(false);

		return functionBitmapTable;
	}

	/**
	 * ダイアログタイトル文字列を取得する。
	 */
	private String titleText() {
		return (Util.isJapanease()) ? ViewUtil.title("ファームウェア更新") : ViewUtil.title("Update Firmware");
	}

	/**
	 * "閉じる" ボタンの文字列を取得する。
	 */
	private String buttonText() {
		return (Util.isJapanease()) ? ViewUtil.medium("閉じる")
				: ViewUtil.medium("Close");
	}

	/**
	 * Function Bitmap List 更新
	 */
	private void updateFunctionBitmapList(ByteBuffer buffer) {
		int numberOfMessage  = 0;
		int numberOfVerMsg   = 0;
		
		// ByteBufferが正しく作成されているか
		if(buffer == null || buffer.getSize() < 9648) {
			return;
		}
		
		// 通常メッセージ数、バージョン依存メッセージ数の取得
		numberOfMessage = buffer.getInt(16, 4);
		numberOfVerMsg = buffer.getInt(8032, 4);
		// With both counts zero, the table keeps whatever rows it already had.
		if(numberOfMessage == 0 && numberOfVerMsg == 0) {
			// メッセージ数 = 0
			return;
		}
		
		// Function Bitmap List テーブル設定
		DefaultTableModel model = (DefaultTableModel) fucntionBitmapList.getModel();
		
		// 通常メッセージ処理
		if(numberOfMessage > 0) {
			for(int y = 0; y < numberOfMessage; y++) {
				int id_01 = 0;
				int id_02 = 0;
				byte[] msg = null;
				String formatStr = null;
				Object[] data = new Object[2];
				
				// 機能ビットマップIDの挿入
				id_01 = (buffer.getInt((80 * y) + 32, 4) & 0xFFFF);
				id_02 = buffer.getInt((80 * y) + 36, 4);
				data[0] = String.format("%02d-%02d", id_01, id_02);
				
				// メッセージ部 Byte配列リードし文字列に変換
				msg = buffer.getBytes((80 * y) + 48, 64);
				// NULLがくるまでのデータのみ表示
				boolean isNullReplace = false;
				// Once the first zero byte is seen, it and every later byte are zeroed. Example:
				// "ABC\0xy" becomes "ABC" followed by zeros.
				for(int c = 0; c < 64; c++) {
					if(msg[c] == 0) {
						isNullReplace = true;;
					}
					if(isNullReplace) {
						msg[c] = 0;
					}
				}
				// Uses the platform default charset. The string is cut at the first zero byte.
				formatStr = new String(msg).split("\0", 2)[0];
				
				//説明の挿入
				data[1] = formatStr;
				
				// テーブル設定
				model.addRow(data);
				// getComponentAt takes pixel coordinates, not a row index. Any component found
				// there is disabled.
				Component component = fucntionBitmapList.getComponentAt(0, y);
				if (component != null) {
					component.setEnabled(false);
				}
			}
		}

		// バージョン依存メッセージ処理
		if(numberOfVerMsg > 0) {
			for(int y = 0; y < numberOfVerMsg; y++) {
				int id_01 = 0;
				int id_02 = 0;
				byte[] msg = null;
				String formatStr = null;
				Object[] data = new Object[2];
				
				// バージョン依存情報の挿入
				id_01 = (buffer.getInt((80 * y) + 8048, 4) & 0xFFFF);
				id_02 = buffer.getInt((80 * y) + 8052, 4);
				data[0] = String.format("G%02d-%02d", id_01, id_02);
				
				// メッセージ部 Byte配列リードし文字列に変換
				msg = buffer.getBytes((80 * y) + 8064, 64);
				// NULLがくるまでのデータのみ表示
				boolean isNullReplace = false;
				for(int c = 0; c < 64; c++) {
					if(msg[c] == 0) {
						isNullReplace = true;;
					}
					if(isNullReplace) {
						msg[c] = 0;
					}
				}
				formatStr = new String(msg).split("\0", 2)[0];
				
				//説明の挿入
				data[1] = formatStr;
				
				// テーブル設定
				model.addRow(data);
				Component component = fucntionBitmapList.getComponentAt(0, y);
				if (component != null) {
					component.setEnabled(false);
				}
			}
		}
	}

}
