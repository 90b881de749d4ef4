/*
 * Builds a status view for a firmware update: a box with progress bars and percentage labels for
 * file upload and firmware update, above a read-only scrolled table with one row per update-target
 * firmware item. The constructor creates all components, so updateView may only be called after
 * it, since it writes into those fields. Each updateView call reads the MicroUpdateInfo held by
 * the given logic object and refreshes the bars and labels, then fills the table. The first call,
 * while the model is empty, appends rows; later calls overwrite rows by position, so the number
 * and name-sorted order of target items must stay the same between calls.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The screen component that shows progresses of the update.
 *
 */
public class UpdateProgressPanel extends JPanel {
	/**
	 * Used only for the start and end trace prints in updateView.
	 */
	Debug Dbg = new Debug();  
	private static final long serialVersionUID = 3662704962115808006L;

	/**
	 * Header names picked by Util.isJapanease in createProgressListTable; both arrays have four
	 * entries, matching the four-slot data array built per row.
	 */
	private static final String[] COLUMN_NAMES_JP = { "ファームウェア",
			"ファームウェア詳細", "処理時間目安", "状態" };

	private static final String[] COLUMN_NAMES_EN = { "Firmware",
			"Firmware Detail", "Approx.", "Status" };

	/**
	 * Preferred widths by column index; the loop in createProgressListTable runs over this array's
	 * length, so it must not be longer than the column-name arrays.
	 */
	private static final int[] COLUMN_WIDTHS = { 120, 120, 80, 120 };

	JTable tblProgressList;

	JProgressBar uploadProgressBar;

	JLabel lblUploadStatus;

	JProgressBar updateProgressBar;

	JLabel lblUpdateStatus;

	UpdateProgressPanel() {
		initializeComponents();
	}

	private void initializeComponents() {
		// Layout
		FlexTableLayout table = new FlexTableLayout(this);
		setBackground(Styles.COLOR_BASE_BACKGROUND);

		// Upload / Update progress
		Box pnlProgress = new Box(BoxLayout.Y_AXIS);
		table.add(pnlProgress, 0, 0);
		table.getConstraints(pnlProgress).sethAlign(5);
		pnlProgress.setBackground(Styles.COLOR_PROGRESS_BACKGROUND);
		pnlProgress.setForeground(Styles.COLOR_PROGRESS_FOREGROUND);
		pnlProgress.setBorder(Styles.BORDER_PROGRESS);

		JLabel lblInProgress = new JLabel("In Progress");
		lblInProgress.setPreferredSize(new Dimension(150, 16));
		pnlProgress.add(lblInProgress);
		JPanel panelUploadProgress = new JPanel(new BorderLayout(0, 0));
		pnlProgress.add(panelUploadProgress);
		panelUploadProgress.setOpaque(false);
		uploadProgressBar = new JProgressBar();
		uploadProgressBar.setPreferredSize(new Dimension(200, 16));
		panelUploadProgress.add(uploadProgressBar);
		lblUploadStatus = new JLabel("Upload files : xx %");
		lblUploadStatus.setPreferredSize(new Dimension(150, 16));
		pnlProgress.add(lblUploadStatus);

		JPanel panelUpdateProgress = new JPanel(new BorderLayout(0, 0));
		pnlProgress.add(panelUpdateProgress);
		panelUpdateProgress.setOpaque(false);
		// The upload bar uses JProgressBar's default range, which is also 0 to 100, so both bars
		// take whole percentages.
		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setPreferredSize(new Dimension(200, 16));
		panelUpdateProgress.add(updateProgressBar);
		lblUpdateStatus = new JLabel("Update firmware : xx %");
		lblUpdateStatus.setPreferredSize(new Dimension(150, 16));
		pnlProgress.add(lblUpdateStatus);

		// Progress list
		tblProgressList = createProgressListTable();
		JScrollPane pnlScroll = new JScrollPane(tblProgressList);
		tblProgressList.getTableHeader().setReorderingAllowed(false);
		table.add(pnlScroll, 1, 0);

		table.getConstraints(pnlScroll).setvAlign(Integer.MAX_VALUE);
		pnlScroll.setPreferredSize(new Dimension(600, 300));
	}

	private JTable createProgressListTable() {
		boolean ja = Util.isJapanease();

		DefaultTableModel tableModel = new DefaultTableModel(
				(ja) ? COLUMN_NAMES_JP : COLUMN_NAMES_EN, 0);
		// Overriding isCellEditable to return false keeps users from editing cells; values change
		// only through updateView.
		JTable table = new JTable(tableModel) {
			private static final long serialVersionUID = 8293423570191994119L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		TableColumnModel tableColumnModel = table.getColumnModel();
		for (int column = 0; column < COLUMN_WIDTHS.length; column++) {
			tableColumnModel.getColumn(column).setPreferredWidth(
					COLUMN_WIDTHS[column]);
		}

		return table;
	}

	public synchronized void updateView(MicroUpdateLogic logic) {

		MicroUpdateInfo microUpdateInfo = logic.getMicroUpdateInfo();

		// Calculate progress
		double uploadProgressDouble = (double)microUpdateInfo.getUploadedSize()/(double)microUpdateInfo.getTotalUploadSize()*100;
        // The cast truncates: 30 of 120 bytes gives 25.0 and 25, while 67 of 200 gives 33.5 and
        // 33.
        int uploadProgress = (int)uploadProgressDouble;
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[START] uploadProgress="+uploadProgress);
		
		uploadProgressBar.setValue(uploadProgress);
		lblUploadStatus.setText(String.format("Upload files : %d %%",
				uploadProgress));

		int updateProgress = 0;

		// Only the first item in state 2 or 3 supplies the per-item percentage; if no item is in
		// either state, it stays 0.
		for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
			if (item.getUpdateState() == 2) {
				updateProgress = item.getUpdateProgress();
				break;
			} else if (item.getUpdateState() == 3) {
				updateProgress = item.getUpdateProgress();
				break;
			}
		}
		// Firmware selection 1 shows the aggregate total progress instead of the per-item value
		// found above.
		if(microUpdateInfo.getFirmwareSelection()==1){
			updateProgressBar.setValue(microUpdateInfo.getTotalUpdateProgress());
			lblUpdateStatus.setText(String
					.format("Update firmware : %d %%", microUpdateInfo.getTotalUpdateProgress()));
		} else {
			updateProgressBar.setValue(updateProgress);
			lblUpdateStatus.setText(String
					.format("Update firmware : %d %%", updateProgress));
		}
		
		uploadProgressBar.repaint();
		lblUploadStatus.repaint();
		updateProgressBar.repaint();
		lblUpdateStatus.repaint();

		// Update table
		DefaultTableModel model = (DefaultTableModel) tblProgressList.getModel();

		// Rows are appended only when the model is still empty; otherwise existing rows are
		// overwritten in place.
		boolean initflg = true;
		if(model.getRowCount()!=0)	initflg=false;		
		
		// Previous status 0 gives 1 when firmware selection is 2, else the info's own update type;
		// status 5 gives 2; any other status keeps 1. The result selects the time estimate in
		// Util.getApprox and turns off the flash-bit lookup when it is 2.
		int updateType = 1;
		
		int previous_status = logic.getPreviousStatus();
		if(previous_status == 0){
			//Full or Diff
			updateType = (microUpdateInfo.getFirmwareSelection() == 2 ) ? 1 : microUpdateInfo.getUpdateType();
		} else if(previous_status == 5){
			updateType = 2;
		}
		// This sorted order fixes which table row each item lands in on every call.
		List<MicroUpdateInfo.MicroUpdateInfoItem> itemList = Util.getNameSortMicroUpdateInfoItemList(microUpdateInfo.getItems());
		int listCount=0;
		long updateflash = microUpdateInfo.getUpdateFlash();
		
		for (MicroUpdateInfo.MicroUpdateInfoItem item : itemList) {
			 // Non-targets are skipped before any row work, so listCount counts target rows only.
			 if (!item.isUpdateTarget()) {
				 continue;
			 }
			 
			long microkind = 0;
			// Only HDD and CFM items show a product number in the detail column; every other kind
			// shows "-".
			Object data[] = {
					Util.getFirmwareMicrocode(item.getMicroKind()),
					(item.getMicroKind() != MicroKindConstants.HDD && item.getMicroKind() != MicroKindConstants.CFM ? "-" : item
						.getProductNumber()),
					null,	//Approx
					null	//Status
			};
			// When the matching flash bit is set, the approximate time is looked up by the flash kind
			if( updateflash != 0 && updateType != 2 ){
				// For CHB_FCHF, CHB_ISCSI and CHB_FCBK, when that kind's bit is set in
				// updateflash, the bit value itself becomes the lookup key for Util.getApprox; for
				// example, 0x80000000 set gives microkind 0x80000000 for CHB_FCHF instead of its
				// own kind.
				if( (item.getMicroKind()) == MicroKindConstants.CHB_FCHF ){
					if( (updateflash & 0x80000000L) == 0x80000000L ){
						microkind=0x80000000L;
					} else {
						microkind = item.getMicroKind();
					}
				} else if( (item.getMicroKind()) == MicroKindConstants.CHB_ISCSI){
					if( (updateflash & 0x40000000L) == 0x40000000L ){
						microkind=0x40000000L;
					} else {
						microkind = item.getMicroKind();
					}
				} else if( (item.getMicroKind()) == MicroKindConstants.CHB_FCBK){
					if( (updateflash & 0x20000000L) == 0x20000000L ){
						microkind=0x20000000L;
					} else {
						microkind = item.getMicroKind();
					}
				} else {
					microkind = item.getMicroKind();
				}
			} else {
				microkind = item.getMicroKind();
			}
			//Approx
			data[2] = Util.getApprox(updateType, microkind);
			// GUMセルフアップデート経由の場合は65分表示となる
			if (item.getMicroKind() == MicroKindConstants.GUM && (microUpdateInfo.getUpdateFastMode() | logic.getGumSelfFlg() != 0) ) {
				// The number is taken by stripping " min" and then swapped for "65"; for example,
				// "40 min" gives "40", and the result is "65 min".
				String gumUpdateTimeOrg = Util.getApprox(updateType, item.getMicroKind()).replace(" min", "");
				data[2] = Util.getApprox(updateType, item.getMicroKind()).replace(gumUpdateTimeOrg,"65");
			}
			 //Status
			 data[3] = ( (item.getUpdateState() == 2
							|| item.getUpdateState() == 3) ?
						 MicroUpdateInfo.getUpdateStatusText(item.getUpdateState()) + " "
							+ String.format("%d %%", item.getUpdateProgress()):
						 MicroUpdateInfo.getUpdateStatusText(item.getUpdateState() )
						 );
			// In the overwrite branch listCount advances once per target item, pointing each item
			// at the same row it was appended to on the first call.
			if( initflg){
							model.addRow(data);
			} else {
					model.setValueAt(data[0], listCount, 0);
					model.setValueAt(data[1], listCount, 1);
					model.setValueAt(data[2], listCount, 2);
					model.setValueAt(data[3], listCount, 3);
					model.fireTableCellUpdated(listCount, 0);
					model.fireTableCellUpdated(listCount,1) ;
					model.fireTableCellUpdated(listCount, 2);
					model.fireTableCellUpdated(listCount, 3);
					listCount++;
			}
		}

		// Disable the component at the table's origin
		Component compo = tblProgressList.getComponentAt(0, 0);
		// The null check covers the case where getComponentAt finds nothing at that point.
		if(compo != null){
			compo.setEnabled(false);
		}

		// Makes the panel visible after each refresh.
		setVisible(true);

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[END]");
	}
}
