/*
 * Shows the firmware items of an update as a table with a check column, and collects the user's
 * choices back into the same update object. updateView must run first: it stores the
 * MicroUpdateInfo in a field, fills the labels and the table rows, and shows or hides the
 * force-downgrade checkbox. The table model, the renderers and the header click listener all read
 * that field's maintenance flag to decide what may be edited. TableSelectChangeListener reacts to
 * checkbox edits. For HDD and CFM rows it copies a check to every row of the same kind.
 * getMicroUpdateInfo writes the checks and the force flag into the stored object and returns it.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class UpdateTargetListPanel extends JPanel {

	private static final long serialVersionUID = -5089259968984468937L;

	//
	// フィールド変数
	// 
	private MicroUpdateInfo microUpdateInfo;
	
	//
	// 列名定数（日本語）
	//
	private static final String[] COLUMN_NAMES_JP = {
		"チェックボックス",
		"ファームウェア",
		"ファームウェア詳細",
		"現在のバージョン",
		"新しいバージョン",
		"メッセージ"
	};
	
	//
	// 列名定数（英語）
	//
	private static final String[] COLUMN_NAMES_EN = {
		"Selection",
		"Firmware",
		"Firmware Detail",
		"Current Version",
		"New Version",
		"Message"
	};

	//
	// 列の幅
	//
	private static final int[] COLUMN_WIDTHS = {
		10,
		80,
		80,
		120,
		120,
		120
	};
	
	//
	// 全選択チェックボックス
	//
	private JCheckBox chkAllSelect;
	
	//
	// 表示用コンポーネント
	//
	private JLabel txtGuidance;
	private JLabel lblSelectedFirmwareFileField;
	private JLabel lblCurrentVersion;
	private JLabel lblNewVersion;
	/**
	 * Columns are read by index elsewhere: 0 Boolean target flag, 1 Long micro kind, 2 product
	 * number or "-", 3 current version, 4 new version, 5 message; the column-name arrays and
	 * COLUMN_WIDTHS must keep this order and count.
	 */
	private JTable tblVersionList;
	
	//
	// ダウングレード強制実行チェックボックスのパネル
	//
	private JPanel jplForciblyUpdate;
	
	//
	// コンストラクタ
	//
	UpdateTargetListPanel() {
		// コンポーネント初期化
		initializeComponents();
	}
	
	//
	// ガイダンスの文言を取得する
	//
	private String guidanceText(MicroUpdateInfo microUpdateInfo_, boolean isInDownGrade_) {
		// ダウングレードするファームウェアの存在判定
		if(isInDownGrade_) {
			// The long warning appears only when a downgrade exists and maintenance mode is on; a
			// downgrade outside maintenance gets the short check request, and no downgrade gives
			// the normal message.
			if (microUpdateInfo_.getMaintenance()) {
				if (Util.isJapanease()) {
					return "バージョンがダウングレードとなるファームウェア、または互換性のないファームウェアがあります。<br>" +
							"表示されたリストでファームウェアのバージョンが一致している場合は、保守用PCでバージョンの詳細情報を確認してください。<br>" +
							"ファームウェア更新を続けるときは、表示されたリストの内容を確認してから［適用］ボタンをクリックしてください。";
				}
				else {
					return "Some of the firmware will be downgraded or have no compatibility.<br>" +
							"If the versions of the current firmware and the target firmware are the same on the displayed list,<br>" +
							"verify the details about the version on the maintenance PC.<br>" +
							"To proceed with the firmware update, verify the displayed list, and then click [Apply].";
				}
			}
			if (Util.isJapanease()) {
				return "以下のリストで対象のファームウェアを確認してください。";
			}
			else {
				return "Please check the firmware of a target by the following list.";
			}
		}
		else {
			if (Util.isJapanease()) {
				return "正常です。";
			}
			else {
				return "Normal.";
			}
		}

	}
	
	//
	// チェックボックスの文言を取得する
	//
	private String chkForciblyUpdateText() {
		if (Util.isJapanease()) {
			return "バージョンダウンであっても強制実行する";
		}
		else {
			return "Forcibly update the firmware even if the update results in version downgrade.";
		}
	}

	//
	// 画像
	//
	private Icon warningIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png"));
	
	//
	// ダウングレード強制実行チェックボックス
	//
	private JCheckBox chkForciblyUpdate = new JCheckBox();

	//
	// 画像＋文字コメント
	//
	private JLabel lblIconWord = new JLabel(chkForciblyUpdateText(), warningIcon, JLabel.LEFT);

	//
	// マイクロデータをセット
	//
	public void updateView(MicroUpdateInfo microUpdateInfo_, boolean isInDownGrade_) {
		
		// フィールド変数に保存
		this.microUpdateInfo = microUpdateInfo_;
		
		// 共通項目のセット
		lblSelectedFirmwareFileField.setText(microUpdateInfo_.getMicroFilepath());
		lblCurrentVersion.setText(microUpdateInfo_.getCurrentFirmwareVersion());
		lblNewVersion.setText(microUpdateInfo_.getNewFirmwareVersion());
		
		// モデル情報の取り出し
		DefaultTableModel model = (DefaultTableModel)tblVersionList.getModel();

		// ガイダンスの表示
		txtGuidance.setText(ViewUtil.medium(guidanceText(microUpdateInfo_, isInDownGrade_)));

		// 情報のセット
		List<MicroUpdateInfo.MicroUpdateInfoItem> itemList = Util.getNameSortMicroUpdateInfoItemList(microUpdateInfo_.getItems());
		// Rows follow the order of the list from Util.getNameSortMicroUpdateInfoItemList, not the
		// raw item order.
		for (MicroUpdateInfo.MicroUpdateInfoItem item : itemList) {
			// リストに使用しないステータスのものは、リストに追加しない
			// (アップデート対象をfalseにするだけ)
			if (item.getChangeAbleStatus() == -1) {
				// Items with status -1 get no row, so getMicroUpdateInfo never reaches them and
				// they stay non-targets.
				item.setUpdateTarget(false);
				continue;
			}
			
			// 行データを構築
			Object rowData[] = new Object[6];
			
			// 現在のバージョンが異なっている場合は、*を追加する
			String currentVersion = item.getCurrentVersion();
			// The "*" suffix is also the signal prepareRenderer uses to paint the whole row white
			// on red; for example "01-02" with a mismatch is shown as "01-02*".
			if (item.getVersionUnMatch())
				currentVersion = currentVersion + "*";
			
			// 項目データを直接テーブル配列の追加(追加行)
			rowData[0] = item.isUpdateTarget();
			// The raw kind value is stored here; the column 1 renderer turns it into a name, and
			// other code casts it back to Long.
			rowData[1] = item.getMicroKind();
			// Only HDD and CFM rows carry a product number, which lets isCellEditable and
			// getMicroUpdateInfo tell apart several rows of the same kind; every other kind shows
			// "-".
			rowData[2] = (item.getMicroKind() == MicroKindConstants.HDD || item.getMicroKind() == MicroKindConstants.CFM) ? item.getProductNumber() : "-";
			rowData[3] = currentVersion;
			rowData[4] = item.getNewVersion();
			rowData[5] = item.getMessage();

			// 行データをテーブルに追加
			model.addRow(rowData);
		}

		// 最初の行を選択
		tblVersionList.changeSelection(0, 0, false, false);
		
		// チェックボックスの表示有無
		if (MicroUpdateLogic.getIfver() && microUpdateInfo_.getMaintenance()) {
			// 表示
			chkForciblyUpdate.setSelected(false);
			// チェックボックスを白の背景
			chkForciblyUpdate.setBackground(Color.white);
			// The checkbox is shown only when MicroUpdateLogic.getIfver() and maintenance mode are
			// both true; both branches clear the selection, so a tick from an earlier call never
			// carries over.
			chkForciblyUpdate.setVisible(true);
			chkForciblyUpdate.setFocusable(true);
			chkForciblyUpdate.setFocusPainted(true);
			jplForciblyUpdate.setVisible(true);
		} else {
			// 非表示
			chkForciblyUpdate.setSelected(false);
			chkForciblyUpdate.setBackground(Color.white);
			chkForciblyUpdate.setVisible(false);
			chkForciblyUpdate.setFocusable(false);
			jplForciblyUpdate.setVisible(false);
			// Besides hiding, the preferred sizes are set to zero so the layout is asked for no
			// space for the hidden row.
			lblIconWord.setPreferredSize(new Dimension(0, 0));
			jplForciblyUpdate.setPreferredSize(new Dimension(0, 0));
		}
	}

	//
	// アップデート対象となるマイクロを数える
	//
	public int getMicroUpdateInfoCount() {
		
		// Counts rows whose column 0 is true in the model, so it reflects the user's current
		// checks even before getMicroUpdateInfo writes them to the items; checks of true, false,
		// true give 2.
		int Count = 0;

		// モデル情報の取り出し
		DefaultTableModel model = (DefaultTableModel)tblVersionList.getModel();

		for (int i = 0; i < model.getRowCount(); i++) {
			// 選択
			boolean isTarget = (Boolean)model.getValueAt(i, 0);
			if (isTarget)
				Count++;
		}
		
		return Count;
	}

	//
	// マイクロデータの取得
	//
	public MicroUpdateInfo getMicroUpdateInfo() {
		
		// モデル情報の取り出し
		DefaultTableModel model = (DefaultTableModel)tblVersionList.getModel();

		// Each row sets the flag of the first item matching its kind, and also its product number
		// for HDD/CFM. CONFIG items whose additional value (0x00 or 0x60) disagrees with "/60" in
		// the new version are skipped, so a later matching item gets the flag. HNASFWCF items are
		// never set here, and items with no row keep their flags.
		for (int i = 0; i < model.getRowCount(); i++) {
			// 選択
			boolean isTarget = (Boolean)model.getValueAt(i, 0);
			// マイクロ種識別子
			long microKind = (Long)model.getValueAt(i, 1);
			// プロダクトナンバ
			String productNumber = (String)model.getValueAt(i, 2);
			
			// リストの内容をモデルへセットする
			for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
				// マイクロ種識別子が異なる場合は、無視してください。
				if (item.getMicroKind() != microKind)
					continue;
				// プロダクトナンバを持つマイクロ種は、プロダクトナンバでも比較してください。
				if ((microKind == MicroKindConstants.HDD || microKind == MicroKindConstants.CFM) && item.getProductNumber() != productNumber)
					continue;
				// 付加情報と新バージョンの"/60"の有無が合わないものは対象にしない。
				if ((item.getMicroKind() == MicroKindConstants.CONFIG && item.getAdditional() == 0x00 && item.getNewVersion().indexOf("/60") != -1)
					|| (item.getMicroKind() == MicroKindConstants.CONFIG && item.getAdditional() == 0x60 && item.getNewVersion().indexOf("/60") == -1))
						continue;
				// このマイクロ種は対象にしない。
				if (item.getMicroKind() == MicroKindConstants.HNASFWCF)
					continue;
				//チェックボックス設定
				item.setUpdateTarget(isTarget);
				// Stops at the first match, so one row updates at most one item.
				break;
			}
		}
		
		//
		// UpdateFastModeが可能かをチェックして設定する
		//
		Util.checkAndSetUpdateFastMode(microUpdateInfo);
		
		//
		// チェックボックスのデータを設定する
		//
		if (chkForciblyUpdate.isSelected()) {
			// The force flag is true only if the user ticked the checkbox since the last
			// updateView, because updateView resets it to false.
			microUpdateInfo.setForciblyUpdate(true);
		} else {
			microUpdateInfo.setForciblyUpdate(false);
		}
		
		// This is the same instance stored by updateView, updated in place.
		return microUpdateInfo;
	}
	
	//
	// 全コンポーネントの初期化
	//
	void initializeComponents() {
		boolean ja = Util.isJapanease();

		// Components are placed by their two index arguments: guidance at 0, file at 1, versions
		// at 2, the scrolled table at 3 and the force-downgrade panel at 5.
		FlexTableLayout table = new FlexTableLayout(this);
		this.setBackground(Styles.COLOR_BASE_BACKGROUND);

		//
		// ガイダンス
		//
		JPanel pnlGuidance = new JPanel();
		table.add(pnlGuidance, 0, 0);
		table.getConstraints(pnlGuidance).setColSpan(2).sethAlign(Integer.MAX_VALUE);
		pnlGuidance.setBackground(Styles.COLOR_GUIDANCE_BACKGROUND);
		pnlGuidance.setForeground(Styles.COLOR_GUIDANCE_FOREGROUND);
		pnlGuidance.setBorder(Styles.BORDER_GUIDANCE);

			// イメージアイコンを新規に生成
			URL url = getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png");
			Icon imgIcon = new ImageIcon(url);
			// 文字コメントを設定
			txtGuidance = new JLabel();
			txtGuidance.setIcon(imgIcon);
			// This placeholder text is replaced by updateView with guidanceText.
			txtGuidance.setText(ViewUtil.medium("レビジョンダウンするファームウェアが存在します。<br>" +
					"強制的にアップデートを実行する場合は、対象のファームウェアを選択してください。"));
			
			pnlGuidance.add(txtGuidance);

		// 選択ファームウェアファイル
		JLabel lblSelectedFirmwareFile = new JLabel(ja ? "選択したファームウェアファイル:" : "Selected Firmware File:");

		// 選択ファームウェアファイル フィールド
		JPanel jplSelectedFirmwareFile = new JPanel();
		// ファームウェア・フィールドのパネル
		table.add(jplSelectedFirmwareFile, 1, 0);
		// The placeholder texts of these labels are replaced in updateView.
		lblSelectedFirmwareFileField = new JLabel("xxxxxxxxxx.xxx");
		jplSelectedFirmwareFile.add(lblSelectedFirmwareFile, BorderLayout.WEST);
		jplSelectedFirmwareFile.add(lblSelectedFirmwareFileField, BorderLayout.CENTER);

		// 背景を白にする
		Color bg = this.getBackground();
		bg = Color.WHITE;
		jplSelectedFirmwareFile.setBackground(bg);
		
		// ファームウェア バージョンのラベル (左寄せ)
		JLabel lblFirmwareVersion = new JLabel(ja ? " ファームウェアバージョン" : " Firmware Version");
		table.add(lblFirmwareVersion, 2, 0);
		JPanel pnlFirmwareVersion = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		table.add(pnlFirmwareVersion, 2, 0);
		// パネルの横幅を600にする
		Dimension size = pnlFirmwareVersion.getPreferredSize();
		// Only the width is forced to 600; the height from the computed preferred size is kept.
		size.width = 600;
		pnlFirmwareVersion.setPreferredSize(size);
		
		// 現在のバージョン
		lblCurrentVersion = new JLabel("xx-xx-xx-xx-xx/xx");
		pnlFirmwareVersion.add(lblCurrentVersion);
		
		// 新しいバージョン
		lblNewVersion = new JLabel("xx-xx-xx-xx-xx/xx");
		pnlFirmwareVersion.add(lblNewVersion);
		
		tblVersionList = createVersionListTable();
		tblVersionList.addMouseListener(new MouseInputAdapter() {
			public void mouseClicked(MouseEvent e) {
				// クリックした行の行数を取得する
				int row = tblVersionList.getSelectedRow();
				// Moves the selection to column 0 of the clicked row, so that the anchor stays on
				// the check column.
				tblVersionList.changeSelection(row, 0, false, false);
			}
		});
		
		TableModel tblModel = tblVersionList.getModel();
		// Model edits, including the check toggles, go through TableSelectChangeListener.
		tblModel.addTableModelListener(new TableSelectChangeListener());
		
		//
		// ダウングレード強制実行チェックボックス
		//
		jplForciblyUpdate = new JPanel();
		jplForciblyUpdate.add(this.chkForciblyUpdate, BorderLayout.WEST);			
		jplForciblyUpdate.add(this.lblIconWord, BorderLayout.CENTER);			
		table.add(jplForciblyUpdate, 5, 0);
		// 背景を白にする
		bg = this.getBackground();
		bg = Color.WHITE;
		jplForciblyUpdate.setBackground(bg);

		JScrollPane pnlScroll = new JScrollPane(tblVersionList);
		table.add(pnlScroll, 3, 0);
		table.getConstraints(pnlScroll).setColSpan(2).setWidth(Integer.MAX_VALUE);
		pnlScroll.setPreferredSize(new Dimension(300, 200));

		// 列移動の禁止
		tblVersionList.getTableHeader().setReorderingAllowed(false);

		// This box is never added to the layout; the column 0 header renderer returns it, so its
		// state is painted in the header. It starts selected.
		chkAllSelect = new JCheckBox();
		chkAllSelect.setVisible(true);
		chkAllSelect.setSelected(true);
		chkAllSelect.setFocusable(true);

		//　ヘッダーのチェックボックスが押された時の処理
		tblVersionList.getTableHeader().addMouseListener(new MouseInputAdapter() {
			public void mouseClicked(MouseEvent e) {
				JTableHeader header = (JTableHeader)e.getComponent();
				int col = header.columnAtPoint(e.getPoint());
				// Only clicks on the check column's header toggle the selection.
				if (col != 0)
					return;
				
				// 保守モードでない場合は全選択を切り替えない
				if (!microUpdateInfo.getMaintenance())
					return;

				// Only editable rows are changed. Each setValueAt fires TableSelectChangeListener,
				// which may spread the value to rows of the same kind.
				boolean select = !chkAllSelect.isSelected();
				chkAllSelect.setSelected(select);
				for (int i = 0; i < tblVersionList.getRowCount(); i++) {
					if (tblVersionList.isCellEditable(i, 0))
						tblVersionList.setValueAt(select, i, 0);
				}
			}
		});

		//　チェックボックスの状態変更イベント
		chkAllSelect.addChangeListener(new ChangeListener() {
			// The header box is not in the component tree, so its change would not show until the
			// panel repaints.
			public void stateChanged(ChangeEvent evt) {
				// ヘッダーのチェックボックスを再描画する
				repaint();
			}
		});
	}//initializeComponents

	class CheckAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		}//actionPerformed
	}//CheckAction
	
	//
	// バージョンリストテーブル
	//
	private JTable createVersionListTable() {
		boolean ja = Util.isJapanease();

		// テーブルモデルを継承..行を追加していないため列名一覧のみ
		DefaultTableModel model = new DefaultTableModel(ja ? COLUMN_NAMES_JP : COLUMN_NAMES_EN, 0) {
			private static final long serialVersionUID = -4476485282786745815L;

			// 列のクラスを返す(0列目はチェックボックス)
			public Class<?> getColumnClass(int column) {
				// Declaring Boolean for column 0 makes JTable use its checkbox renderer and editor
				// there.
				if (column == 0)
					return Boolean.class;
				
		        return String.class;
		    }//getColumnClass

		    //
		    // セルエディタ　(= true編集可能)
		    //
			@SuppressWarnings("unchecked")
			public boolean isCellEditable(int row, int column) {
				// 0:対象のチェックボックスは編集可能
				if (column != 0)
					return false;
				
				// 保守モードでない場合は編集不可能
				if (!microUpdateInfo.getMaintenance()) {
					return false;
				}
				
				// The row's kind, and its product for HDD/CFM, find the item. Status 4 is never
				// editable. Status 3 is editable only when the update type is 2. Any other status
				// is editable in maintenance mode.
				Vector<?> dataVector = getDataVector();
				Vector<?> rowData = (Vector<?>)dataVector.get(row);
				// 識別子とプロダクトナンバを取り出す
				long MicroKind = (Long)rowData.get(1);
				MicroUpdateInfo.MicroUpdateInfoItem item;
				if (MicroKind == MicroKindConstants.HDD || MicroKind == MicroKindConstants.CFM) {
					String product = (String)rowData.get(2);
					item = microUpdateInfo.getItem(MicroKind, product);
				} else {
					item = microUpdateInfo.getItem(MicroKind);
				}
				
				// ステータスが4の場合は編集不可能
				if (item.getChangeAbleStatus() == 4) {
					return false;
				} else if (item.getChangeAbleStatus() == 3
						&& microUpdateInfo.getUpdateType() != 2) {
					// ステータスが3で更新種別が2以外の場合は編集不可
					return false;
				}
				return true;
		    }//isCellEditable
		};//DefaultTableModel

		// テーブル　(表示するものは、↑のモデル)
		JTable versionListTable = new JTable(model) {
			// Colors are set again on every call because a renderer component is shared among
			// cells; without the reset, red from a "*" row would spill onto later cells.
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
			    // セルに設定されたレンダラを取得し、
				// そこから描画用コンポーネントを取得。
			    Component cmp = super.prepareRenderer(renderer, row, column);
			    
			    // 上記で取得したコンポーネント JComponentか
			    // どうかをチェック。
			    if (cmp instanceof JComponent) {
			      // キャストします。
			      JComponent jc = (JComponent)cmp;
			      
			      // 現在のバージョンを取得
			      String currentVersion = (String)getValueAt(row, 3);
			    	
			      // ラベルの前景と背景色の初期値をテーブルの色にする。
			      Color fg = getForeground();
			      Color bg = getBackground();
			      
			      // バージョン不一致("*"付き)の場合
			      if (currentVersion.endsWith("*")) {
		    		// 白い文字に赤背景にする
		    		fg = Color.WHITE;
		    		bg = Color.RED;
			      }
		    	
			      // フォアグランドとバックグランド
			      jc.setForeground(fg);
			      jc.setBackground(bg);
				}
				
				// 保守モードでない場合はチェックボックス列を無効表示にする
				if (!microUpdateInfo.getMaintenance()) {
					if (column == 0) {
						// Outside maintenance mode the check column is drawn disabled, matching
						// isCellEditable, which refuses every edit there.
						cmp.setEnabled(false);
					}
				}
			    return cmp;
			}//prepareRenderer
		};//JTable
		
		// フォーカス移動キーを既定のものにする
		versionListTable.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		versionListTable.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

		// テーブルの横幅を2000にする
		Dimension Size = versionListTable.getSize();
		// Autoresize NEXT_COLUMN then hands width changes of one column to its right neighbour,
		// starting from the preferred widths below.
		Size.width = 2000;
		versionListTable.setSize(Size);
		
		// 列サイズの調整
		versionListTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		
		// カラムモデルの取り出し
		TableColumnModel columnModel = versionListTable.getColumnModel();
		
		// 列幅調整
		for (int column = 0; column < COLUMN_WIDTHS.length; column++) {
			// The model was built with six names, so getColumn is valid for every index of
			// COLUMN_WIDTHS.
			columnModel.getColumn(column).setPreferredWidth(COLUMN_WIDTHS[column]);
			columnModel.getColumn(column).setResizable(true);
		}
		
		// 列[0]のコンポーネント　= チェックボックス
		TableColumn column0 = columnModel.getColumn(0);
		// The renderer returns the shared chkAllSelect and disables it outside maintenance mode,
		// so the header shows the select-all state.
		column0.setHeaderRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value,
						boolean isSelected, boolean hasFocus, int row, int column) {
				chkAllSelect.setHorizontalAlignment(JLabel.CENTER);

				// 保守モードでない場合は全選択できないようにする
				if (!microUpdateInfo.getMaintenance()) {
					chkAllSelect.setEnabled(false);
				}
				return chkAllSelect;
			}//getTableCellRendererComponent
		});//setHeaderRenderer
		column0.setResizable(false);
		
		// 列[1]のコンポーネント = マイクロ種識別子
		TableColumn column1 = columnModel.getColumn(1);
		// Displays the name from Util.getFirmwareMicrocode for the Long kind; the model still
		// holds the Long, which other code reads.
		column1.setCellRenderer(new DefaultTableCellRenderer() {
			private static final long serialVersionUID = -8613149689589601911L;

			public Component getTableCellRendererComponent(
					JTable table, 
			        Object value,
			        boolean isSelected, 
			        boolean hasFocus, 
			        int row, 
			        int column) {
			    //親クラスDefaultTableCellRendererのメソッドをコール
			    // マイクロ種識別子をファームウェア名に変換して表示する
				Component comp = super.getTableCellRendererComponent(
						table, value, isSelected, hasFocus, row, column);
				if (comp instanceof JLabel) {
					JLabel label = (JLabel)comp;
					label.setText(Util.getFirmwareMicrocode((Long)value));
				}
				return comp;
			}//getTableCellRendererComponent
		});

		// 左矢印・右矢印・Enterを上下移動に割り当てる
        InputMap inputMap = versionListTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke upKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP,0);
        KeyStroke downKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0);
        KeyStroke leftKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0);
        KeyStroke rigthKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0);
        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
        KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0);
        KeyStroke s_tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_DOWN_MASK);
        // These copy action keys, not actions, so Left shares the Up action key; the upAction
        // installed below therefore also runs for Left.
        inputMap.put(leftKeyStroke,inputMap.get(upKeyStroke));
        inputMap.put(rigthKeyStroke,inputMap.get(downKeyStroke));
        inputMap.put(enterKeyStroke,inputMap.get(downKeyStroke));
        // 先頭行で上移動した場合、全選択チェックボックスをフォーカス可能にする
        final Action oldUpAction = versionListTable.getActionMap().get(inputMap.get(upKeyStroke));
        // Runs the default move first, then makes the header checkbox focusable once the selection
        // reaches row 0.
        Action upAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				oldUpAction.actionPerformed(e);
				JTable table = (JTable)e.getSource();
				int row = table.getSelectedRow();
				if (row == 0) {
					chkAllSelect.setFocusable(true);
				}
			}
        }; 
        versionListTable.getActionMap().put(inputMap.get(upKeyStroke),upAction);
        
        // tab移動後は先頭セルを選択する
        final Action oldTabAction = versionListTable.getActionMap().get(inputMap.get(tabKeyStroke));
        // After the default Tab action, the selection is sent back to cell (0, 0).
        Action tabAction = new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		oldTabAction.actionPerformed(e);
        		JTable table = (JTable)e.getSource();
        		table.changeSelection(0, 0, false, false);
        	}
        };
        versionListTable.getActionMap().put(inputMap.get(tabKeyStroke), tabAction);
        
        // shift＋tab移動後も先頭セルを選択する
        final Action oldShftTabAction = versionListTable.getActionMap().get(inputMap.get(s_tabKeyStroke));
        // Shift+Tab gets the same treatment: the default action, then cell (0, 0).
        Action shftTabAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				oldShftTabAction.actionPerformed(e);
				JTable table = (JTable)e.getSource();
				table.changeSelection(0, 0, false, false);
			}
        }; 
        versionListTable.getActionMap().put(inputMap.get(s_tabKeyStroke),shftTabAction);
       
		return versionListTable;
	}//createVersionListTable
	
	class TableSelectChangeListener implements TableModelListener {
		/**
		 * bExec guards against re-entry: the setValueAt calls below fire tableChanged again, and
		 * without the guard they would recurse.
		 */
		boolean bExec = false;
		
		@SuppressWarnings("unchecked")
		public void tableChanged(javax.swing.event.TableModelEvent e) {
			if (bExec)
				return;
			
			if (e.getType() != TableModelEvent.UPDATE) {
				return;
			}
			
			// Uses the selected row, not the row in the event, as the edited row.
			int row = tblVersionList.getSelectedRow();
			if (row < 0) {
				return;
			}
			
			if (!tblVersionList.isCellEditable(row, 0)) {
				//チェックの状態を戻す
				bExec = true;
				// A change to a non-editable row is turned back to false.
				tblVersionList.setValueAt(false, row, 0);
				bExec = false;
				return;
			}

			DefaultTableModel model = (DefaultTableModel)tblVersionList.getModel();
			// チェック値取り出し
			boolean selected;
			selected = (Boolean)model.getValueAt(row, 0);
			
			// マイクロ種識別子取り出し
			long selectMicroKind;
			selectMicroKind = (Long)model.getValueAt(row, 1);
			// プロダクトナンバを持つマイクロ種以外は、本処理は関係ないので終了する。
			if ((selectMicroKind != MicroKindConstants.HDD) && (selectMicroKind != MicroKindConstants.CFM)) {
				return;
			}
			
			bExec = true;
			// 行数分だけループ
			for (int j = 0; j < model.getRowCount(); j++) {
				// 編集可能かどうかを取得
				if (!tblVersionList.isCellEditable(j, 0)) {
					//チェックの状態を戻す
					tblVersionList.setValueAt(false, j, 0);
					continue;
				}
				
				// 行のマイクロ種識別子を取り出す
				long listMicroKind;
				listMicroKind = (Long)model.getValueAt(j, 1);
				// 同じ種別のものを選択／未選択をする
				if (selectMicroKind == listMicroKind) {
					tblVersionList.setValueAt(selected, j, 0);
				}
			}
			bExec = false;
			
		}
	}
}//UpdateTargetListPanel
