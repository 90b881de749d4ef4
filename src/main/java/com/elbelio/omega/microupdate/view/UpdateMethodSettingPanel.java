/*
 * Builds a Swing settings panel for a firmware update: a file path, typed in or picked with a file
 * dialog, and, only in maintenance mode, radio groups and checkboxes for firmware selection,
 * update type, reboot pattern and several force options. The constructor stores its flags, then
 * initializeComponents lays out the widgets and wires the firmware-selection and update-type
 * radios to onFirmwareSelectionChange. That method enables, greys out and resets the dependent
 * controls. Callers read the result through the get methods, which turn widget state into int or
 * boolean codes and return fixed defaults outside maintenance mode.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UpdateMethodSettingPanel extends JPanel {

	/**
	 * Used only by onBrowseButtonClick, to log that the dialog is opening.
	 */
	final Debug Dbg = new Debug();

	private static final long serialVersionUID = 5295318080884520304L;

	/**
	 * Compared against one fixed value to disable By 1/2. setModel can change it later, but the
	 * controls only follow on the next run of onFirmwareSelectionChange.
	 */
	private long model;
	/**
	 * Read once, in initializeComponents. In maintenance mode it forces GUM Only and locks the All
	 * radio.
	 */
	private boolean gumMode;

	/**
	 * Each ...Text helper picks a Japanese or English caption from Util.isJapanease(). They run
	 * from field initializers, so the language is fixed when the panel is built.
	 */
	private String lblFirmwareFileText(){
		return Util.isJapanease() ? "　ファームウェアファイル(*.mda):" : "　Firmware File(*.mda):";
	}
	private JLabel lblFirmwareFile = new javax.swing.JLabel(lblFirmwareFileText());
	/**
	 * btnBrowseText is declared below this line; methods, unlike fields, may be used before their
	 * declaration.
	 */
	private JButton btnBrowse = ViewUtil.createButtonSilver(ViewUtil.medium(btnBrowseText()));
	private String btnBrowseText(){
		return Util.isJapanease() ? "選択" : "Browse...";
	}
	private String lblFirmwareSelectionText(){
		return Util.isJapanease() ? "ファームウェア選択:" : "Firmware Selection:";
	}

	private JLabel lblFirmwareSelection = new javax.swing.JLabel(lblFirmwareSelectionText());
	private JRadioButton radFirmwareSelectionAll = new javax.swing.JRadioButton(Util.isJapanease() ? "すべて" : "All");
	private JRadioButton radFirmwareSelectionGumOnly = new javax.swing.JRadioButton(Util.isJapanease() ? "GUM単体" : "GUM Only");

	private String radUpdateTypeOnlineText(){
		return Util.isJapanease() ? "オンライン" : "Online.";
	}
	private JRadioButton radUpdateTypeOnline = new javax.swing.JRadioButton(radUpdateTypeOnlineText());
	private String radUpdateTypeOfflineText(){
		return Util.isJapanease() ? "オフライン" : "Offline.";
	}
	private JRadioButton radUpdateTypeOffline = new javax.swing.JRadioButton(radUpdateTypeOfflineText());
	private String lblUpdateTypeText(){
		return Util.isJapanease() ? "更新タイプ:" : "Update Type:";
	}
	private JLabel lblUpdateType = new JLabel(lblUpdateTypeText());

	private String lblRebootPatternText(){
		return Util.isJapanease() ? "リブートパタン:" : "Reboot pattern:";
	}
	private JLabel lblRebootPattern = new JLabel(lblRebootPatternText());
	/**
	 * Grouped only in maintenance mode. getRebootPattern maps these radios, in this order, to 2
	 * through 5.
	 */
	private JRadioButton radRebootPatternBy1_2 = new javax.swing.JRadioButton("By 1/2");
	private JRadioButton radRebootPatternBy1_4 = new javax.swing.JRadioButton("By 1/4");
	private JRadioButton radRebootPatternBy1_8 = new javax.swing.JRadioButton("By 1/8");
	private JRadioButton radRebootPatternByOne = new javax.swing.JRadioButton("By One");

	private String chkSkipSaftyCheckText(){
		return Util.isJapanease() ? "安全チェックを行わずに強制実行する" : "Forcibly run without safety checks.";
	}
	private JCheckBox chkSkipSaftyCheck = new javax.swing.JCheckBox(chkSkipSaftyCheckText());
	/**
	 * Each warning label is a separate JLabel because a Swing component can have only one parent.
	 * The text is the same for all of them.
	 */
	private JLabel lblSkipSaftyCheck = new JLabel(warningText());

	private String chkForceUpdateText(){
		return Util.isJapanease() ? "プロセッサの稼働状況によらず強制実行する" : "Forcibly update the firmware regardless of the operating status of processors.";
	}
	private JCheckBox chkForceUpdate = new javax.swing.JCheckBox(chkForceUpdateText());
	private JLabel lblForceUpdate = new JLabel(warningText());

	private String chkForceGumUpdateText(){
		return Util.isJapanease() ? "GUMバージョンが一致していても上書き更新を実行する" : "Overwrite current GUM firmware if both versions are the same.";
	}
	private JCheckBox chkForceGumUpdate = new javax.swing.JCheckBox(chkForceGumUpdateText());
	private JLabel lblForceGumUpdate = new JLabel(warningText());

	private String chkForceFileUpdateFlgText(){
		return Util.isJapanease() ? "ファームウェアの転送を強制実行する" : "Forcibly upload the firmware.";
	}
	private JCheckBox chkForceFileUpdateFlg = new javax.swing.JCheckBox(chkForceFileUpdateFlgText());
	private JLabel lblForceFileUpdateFlg = new JLabel(warningText());

	private String chkUpdateFastModeText(){
		return Util.isJapanease() ? "GUMの並列更新を実行しない" : "Forcibly run without GUM parallel update.";
	}
	/**
	 * The sense is inverted: checked means no parallel GUM update, and getUpdateFastMode returns
	 * the negation.
	 */
	private JCheckBox chkUpdateNotFastMode = new javax.swing.JCheckBox(chkUpdateFastModeText());
	private JLabel lblUpdateFastMode = new JLabel(warningText());

	private String warningText(){
		return Util.isJapanease() ? "注意:" : "Attention:";
	}
	/**
	 * Loaded through the class loader from the classpath. One Icon instance is shared by every
	 * warning label, which Swing allows for icons but not for components.
	 */
	private Icon warningIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png"));

	private JTextField txtFirmwareFile;
	/**
	 * When false, the advanced controls are never added and every getter except getUpdateFastMode
	 * returns a fixed default.
	 */
	private boolean isMaintenance;
	/**
	 * When false, the not-fast checkbox is kept checked and disabled, so parallel GUM update is
	 * never reported.
	 */
	private boolean possibleUpdateFast;

	/**
	 * getMode() compares this with 4 to disable By 1/2.
	 */
	private long mode;
	/**
	 * The fields are set before initializeComponents because the listeners it fires during
	 * construction read them.
	 */
	public UpdateMethodSettingPanel(boolean isMaintenance, long model, boolean gumMode, long mode, boolean possibleUpdateFast){
		super();
		this.isMaintenance = isMaintenance;
		this.model = model;
		this.gumMode = gumMode;
		this.mode = mode;
		this.possibleUpdateFast = possibleUpdateFast;
		initializeComponents();
	}

	public String getFirmwareFilePath(){
		return txtFirmwareFile.getText();
	}
	/**
	 * Outside maintenance mode the radios never appear, so All (1) is assumed.
	 */
	public int getFirmwareSelection(){
		if(!isMaintenance) return 1;
		if(radFirmwareSelectionAll.isSelected())
			return 1;	// ALL
		else
			return 2;	// GUM
	}
	/**
	 * There is no maintenance check here. Outside maintenance the hidden checkbox was still set
	 * from possibleUpdateFast, so the result equals it: true leaves the box unchecked, and this
	 * returns true.
	 */
	public boolean getUpdateFastMode(){
		return !chkUpdateNotFastMode.isSelected();
	}
	public boolean getForceUpdate(){
		if(!isMaintenance) return false;
		return chkForceUpdate.isSelected();
	}
	/**
	 * Reports the flag as int 1 or 0 rather than boolean.
	 */
	public int getForceFileUpdateFlg(){
		if(!isMaintenance) return 0;
		return chkForceFileUpdateFlg.isSelected() ? 1 : 0;
	}
	public boolean getSkipVersionCheck(){
		if(!isMaintenance) return false;
		return chkSkipSaftyCheck.isSelected();
	}
	public boolean getForceGumUpdate(){
		if(!isMaintenance) return false;
		return chkForceGumUpdate.isSelected();
	}
	/**
	 * By 1/2, By 1/4 and By 1/8 map to 2, 3 and 4; anything else, including By One, maps to 5. The
	 * radios share one ButtonGroup, so at most one is selected.
	 */
	public int getRebootPattern(){
		if(!isMaintenance) return 3;	//1/4 default
		if(radRebootPatternBy1_2.isSelected()){
			return 2;
		} else if(radRebootPatternBy1_4.isSelected()){
			return 3;
		} else if(radRebootPatternBy1_8.isSelected()){
			return 4;
		} else
			return 5;
	}
	/**
	 * Returns 2 only when Offline is selected. Online, or neither radio selected, gives 1.
	 */
	public int getUpdateType(){
		if(!isMaintenance) return 1;
		if(radUpdateTypeOffline.isSelected()){
			return 2;
		} else
			return 1;
	}

	/**
	 * Runs on every ChangeEvent of the firmware-selection and update-type radios. Swing fires
	 * these for arming, pressing and rollover as well as for selection, so this can run many times
	 * per click and must reach the same state each time.
	 */
	private void onFirmwareSelectionChange(){
		if(radFirmwareSelectionGumOnly.isSelected()){
			// Grey out parameters that are not available
			radUpdateTypeOnline.setEnabled(false);
			radUpdateTypeOffline.setEnabled(false);
			radRebootPatternBy1_2.setEnabled(false);
			radRebootPatternBy1_4.setEnabled(false);
			radRebootPatternBy1_8.setEnabled(false);
			radRebootPatternByOne.setEnabled(false);
			// Unchecking before disabling matters because the getters read isSelected whatever the
			// enabled state, so a greyed-out but checked option would still be reported.
			chkForceUpdate.setSelected(false);
			chkForceUpdate.setEnabled(false);
			chkForceGumUpdate.setEnabled(true);
			chkForceFileUpdateFlg.setSelected(false);
			chkForceFileUpdateFlg.setEnabled(false);
			// GUM Only forces the not-fast box on, so getUpdateFastMode returns false in this
			// state.
			chkUpdateNotFastMode.setSelected(true);
			chkUpdateNotFastMode.setEnabled(false);
		} else{
			// Bring all of them back
			radUpdateTypeOnline.setEnabled(true);
			radUpdateTypeOffline.setEnabled(true);
			radRebootPatternBy1_2.setEnabled(true);
			radRebootPatternBy1_4.setEnabled(true);
			radRebootPatternBy1_8.setEnabled(true);
			radRebootPatternByOne.setEnabled(true);
			chkForceUpdate.setEnabled(true);
			// Re-derives the parallel-update checkbox from possibleUpdateFast only when it was
			// greyed out, so an earlier manual choice is kept on repeated calls.
			if(possibleUpdateFast){
				if(!chkUpdateNotFastMode.isEnabled()){
					chkUpdateNotFastMode.setSelected(false);
				}
				chkUpdateNotFastMode.setEnabled(true);
			} else{
				chkUpdateNotFastMode.setSelected(true);
				chkUpdateNotFastMode.setEnabled(false);
			}
			chkSkipSaftyCheck.setEnabled(true);
			// Leaving GUM Only clears and locks the GUM overwrite option, the reverse of the GUM
			// branch.
			chkForceGumUpdate.setSelected(false);
			chkForceGumUpdate.setEnabled(false);
			chkForceFileUpdateFlg.setEnabled(true);

			// The reboot patterns were all enabled just above; this block narrows them by update
			// type. Example: the matching model with Online selected leaves By 1/2 disabled and
			// the other three enabled.
			if(radUpdateTypeOnline.isSelected()){
				// "By 1/2" is not available for this model
				if(model == 140737488355328L){
					radRebootPatternBy1_2.setEnabled(false);
				} else{
					radRebootPatternBy1_2.setEnabled(true);
				}
				// Checked after the model test, so mode 4 disables By 1/2 whatever that test
				// decided.
				if (getMode() == 4L) {
					radRebootPatternBy1_2.setEnabled(false);
				}
			} else{
				// Grey out reboot patterns
				radRebootPatternBy1_2.setEnabled(false);
				radRebootPatternBy1_4.setEnabled(false);
				radRebootPatternBy1_8.setEnabled(false);
				radRebootPatternByOne.setEnabled(false);
				// Grey out force update
				chkForceUpdate.setSelected(false);
				chkForceUpdate.setEnabled(false);
			}
		}
	}

	private void initializeComponents(){
		// The panel itself uses FlexTableLayout. The file label, text field and Browse button go
		// in first, with the advanced panel added below them.
		FlexTableLayout tblFileSelect = new FlexTableLayout(this);
		setBackground(Styles.COLOR_BASE_BACKGROUND);
		tblFileSelect.add(lblFirmwareFile, 1,0);
		txtFirmwareFile = new JTextField(32);
		tblFileSelect.add(txtFirmwareFile, 1,1);
		tblFileSelect.add(btnBrowse, 1,2);
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev){
				onBrowseButtonClick();
			}
		});

		JPanel pnlAdvanced = new JPanel(new java.awt.BorderLayout());
		tblFileSelect.add(pnlAdvanced, 3, 0);
		// The advanced panel spans the three columns of the file row and takes maximal width.
		tblFileSelect.getConstraints(pnlAdvanced).setColSpan(3).setWidth(Integer.MAX_VALUE);
		JPanel pnlAdvancedCenter = new JPanel();
		pnlAdvanced.add(pnlAdvancedCenter, java.awt.BorderLayout.CENTER);
		FlexTableLayout tblAdvanced = new FlexTableLayout(pnlAdvancedCenter);

		pnlAdvancedCenter.setBackground(Color.WHITE);

		// Firmware selection (only in maintenance mode)
		if(isMaintenance){
			tblAdvanced.add(lblFirmwareSelection, 0, 0);
			JPanel pnlFirmwareSelections = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			tblAdvanced.add(pnlFirmwareSelections, 0, 1);
			pnlFirmwareSelections.add(radFirmwareSelectionAll);
			pnlFirmwareSelections.add(radFirmwareSelectionGumOnly);
			radFirmwareSelectionAll.setBackground(Color.white);
			radFirmwareSelectionGumOnly.setBackground(Color.white);
			ButtonGroup bg = null;
			// Group Radio button
			bg = new ButtonGroup();
			bg.add(radFirmwareSelectionAll);
			// The listeners are attached before the setSelected(true) below, so that call already
			// runs onFirmwareSelectionChange. No update-type radio is selected yet, so the else
			// branch greys out the reboot patterns and force update. The later Online selection
			// runs it again and re-enables them.
			radFirmwareSelectionAll.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ev){
					onFirmwareSelectionChange();
				}
			});
			bg.add(radFirmwareSelectionGumOnly);
			radFirmwareSelectionGumOnly.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ev){
					onFirmwareSelectionChange();
				}
			});
			radFirmwareSelectionAll.setSelected(true);
		}

		// Update type (only in maintenance mode)
		if(isMaintenance){
			tblAdvanced.add(lblUpdateType, 2, 0);
			JPanel pnlUpdateType = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			tblAdvanced.add(pnlUpdateType, 2, 1);
			pnlUpdateType.add(radUpdateTypeOnline);
			pnlUpdateType.add(radUpdateTypeOffline);
			radUpdateTypeOnline.setBackground(Color.white);
			radUpdateTypeOffline.setBackground(Color.white);
			ButtonGroup bg = null;
			// Group Radio button
			bg = new ButtonGroup();
			bg.add(radUpdateTypeOnline);
			radUpdateTypeOnline.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ev){
					onFirmwareSelectionChange();
				}
			});
			bg.add(radUpdateTypeOffline);
			radUpdateTypeOffline.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ev){
					onFirmwareSelectionChange();
				}
			});
			// Fires onFirmwareSelectionChange with Online now selected, which enables the reboot
			// patterns and applies the By 1/2 model and mode rules.
			radUpdateTypeOnline.setSelected(true);

			tblAdvanced.add(lblRebootPattern, 3, 0);
			JPanel pnlRebootPattern = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			tblAdvanced.add(pnlRebootPattern, 3, 1);
			pnlRebootPattern.add(radRebootPatternBy1_2);
			pnlRebootPattern.add(radRebootPatternBy1_4);
			pnlRebootPattern.add(radRebootPatternBy1_8);
			pnlRebootPattern.add(radRebootPatternByOne);
			radRebootPatternBy1_2.setBackground(Color.white);
			radRebootPatternBy1_4.setBackground(Color.white);
			radRebootPatternBy1_8.setBackground(Color.white);
			radRebootPatternByOne.setBackground(Color.white);
			// Group rebootPatternParam Radio button
			bg = new ButtonGroup();
			bg.add(radRebootPatternBy1_2);
			// "By 1/2" is not available for this model
			if(model == 140737488355328L){
				radRebootPatternBy1_2.setEnabled(false);
			} else{
				radRebootPatternBy1_2.setEnabled(true);
			}
			if (getMode() == 4L) {
				radRebootPatternBy1_2.setEnabled(false);
			}

			bg.add(radRebootPatternBy1_4);
			bg.add(radRebootPatternBy1_8);
			bg.add(radRebootPatternByOne);
			// By 1/4 is preselected, matching the 3 that getRebootPattern returns outside
			// maintenance mode.
			radRebootPatternBy1_4.setSelected(true);

			// Force update
			lblSkipSaftyCheck.setIcon(warningIcon);
			tblAdvanced.add(lblSkipSaftyCheck, 4, 0);
			tblAdvanced.add(chkForceUpdate, 4, 1);
			tblAdvanced.getConstraints(chkForceUpdate).setColSpan(2);
			chkForceUpdate.setSelected(false);
			chkForceUpdate.setBackground(Color.white);

			// Skip safety check
			lblForceUpdate.setIcon(warningIcon);
			tblAdvanced.add(lblForceUpdate, 5,0);
			tblAdvanced.add(chkSkipSaftyCheck, 5, 1);
			tblAdvanced.getConstraints(chkSkipSaftyCheck).setColSpan(2);
			chkSkipSaftyCheck.setSelected(false);
			chkSkipSaftyCheck.setBackground(Color.white);

			// Force update GUM
			lblForceGumUpdate.setIcon(warningIcon);
			tblAdvanced.add(lblForceGumUpdate, 6,0);
			tblAdvanced.add(chkForceGumUpdate, 6, 1);
			tblAdvanced.getConstraints(chkForceGumUpdate).setColSpan(2);
			chkForceGumUpdate.setSelected(false);
			chkForceGumUpdate.setBackground(Color.white);

			// Force update Flag
			lblForceFileUpdateFlg.setIcon(warningIcon);
			tblAdvanced.add(lblForceFileUpdateFlg, 7,0);
			tblAdvanced.add(chkForceFileUpdateFlg, 7, 1);
			tblAdvanced.getConstraints(chkForceFileUpdateFlg).setColSpan(2);
			chkForceFileUpdateFlg.setSelected(false);
			chkForceFileUpdateFlg.setBackground(Color.white);

			// GUM parallel update
			lblUpdateFastMode.setIcon(warningIcon);
			tblAdvanced.add(lblUpdateFastMode, 8,0);
			tblAdvanced.add(chkUpdateNotFastMode, 8, 1);
			tblAdvanced.getConstraints(chkUpdateNotFastMode).setColSpan(2);
			// Repeats the possibleUpdateFast rule: when true the box starts unchecked and enabled,
			// otherwise it starts checked and locked.
			if(possibleUpdateFast){
				chkUpdateNotFastMode.setSelected(false);
			} else{
				chkUpdateNotFastMode.setSelected(true);
				chkUpdateNotFastMode.setEnabled(false);
			}
			chkUpdateNotFastMode.setBackground(Color.white);
		} else{
			// Outside maintenance mode the checkbox is never shown, but its state still feeds
			// getUpdateFastMode.
			if(possibleUpdateFast){
				chkUpdateNotFastMode.setSelected(false);
			} else{
				chkUpdateNotFastMode.setSelected(true);
			}
		}

		// GUM only
		if(isMaintenance){
			// Selecting GUM Only runs onFirmwareSelectionChange through its listener. The explicit
			// settings below repeat that state and also disable All, which the listener never
			// does, so the user cannot switch back.
			if(gumMode){
				radFirmwareSelectionGumOnly.setSelected(true);
				radFirmwareSelectionAll.setEnabled(false);
				radUpdateTypeOnline.setEnabled(false);
				radUpdateTypeOffline.setEnabled(false);
				radRebootPatternBy1_2.setEnabled(false);
				radRebootPatternBy1_4.setEnabled(false);
				radRebootPatternBy1_8.setEnabled(false);
				radRebootPatternByOne.setEnabled(false);
				chkForceUpdate.setSelected(false);
				chkForceUpdate.setEnabled(false);
				chkForceGumUpdate.setSelected(false);
				chkForceGumUpdate.setEnabled(true);
				chkForceFileUpdateFlg.setSelected(false);
				chkForceFileUpdateFlg.setEnabled(false);
				chkUpdateNotFastMode.setSelected(true);
				chkUpdateNotFastMode.setEnabled(false);
			}
		}
	}

	void onBrowseButtonClick(){
		Dbg.HI_DBG_INFO("Browse Open");
		JFileChooser fileChooser = new JFileChooser();
		// 0 is JFileChooser.APPROVE_OPTION. Cancel or error leaves the text field unchanged.
		if(fileChooser.showOpenDialog(this) == 0){
			String firmwareFilepath = fileChooser.getSelectedFile().getAbsolutePath();
			txtFirmwareFile.setText(firmwareFilepath);
		}
	}

	/**
	 * Only stores the value; the By 1/2 state follows it on the next onFirmwareSelectionChange,
	 * not immediately.
	 */
	public void setModel(long model){
		this.model = model;
	}

	/**
	 * Like setModel, this takes effect on By 1/2 only when onFirmwareSelectionChange next runs.
	 */
	public void setMode(long mode) {
		this.mode = mode;
	}

	public long getMode() {
		return this.mode;
	}
}
