/*
 * A modal dialog for a firmware micro-update that asks whether CHB Flash data should be updated
 * and lists the boards and ports that go offline if it is. The constructor builds only the title
 * bar, an empty center panel and the OK/Cancel/Help footer. show fills the center from a
 * MicroUpdateInfo, centers the dialog on screen and blocks until it is disposed. OK stays disabled
 * until Yes or No is picked. Choosing No and pressing OK clears the info's update-flash mask. The
 * outcome is kept in the static isUpdateAllowed, which OK sets true and every close request sets
 * false.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.util.IFPKResolver;
import com.elbelio.omega.microupdate.util.StringUtil;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Desktop;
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
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as its own action and window listener, routing all buttons and radios through
 * actionPerformed by action command.
 */
public class UpdateFlashListDialog extends JDialog implements ActionListener, WindowListener {

        private static final long serialVersionUID = -5089259968984468938L;

    private static final String[] COLUMN_NAMES_JP = { "チャネルボード", "ポートID" };

    private static final String[] COLUMN_NAMES_EN = { "Channel Board", "Port ID" };

    private static final int DIALOG_MIN_WIDTH = 600;

    private static final int DIALOG_MIN_HEIGHT = 400;

    // Action constants
    private static final String ACTION_COOMAND_UPFLASH_CANCEL = "CANCEL";

    private static final String ACTION_COMMAND_UPFLASH_OK = "OK";

    private static final String ACTION_COMMAND_UPFLASH_HELP = "HELP";

    private static final String ACTION_COMMAND_UPFLASH_YES = "YES";

    private static final String ACTION_COMMAND_UPFLASH_NO = "NO";

    private MicroUpdateInfo microUpdateInfo;

    private JPanel flashListPanel;

    private JButton btnOK;
    private JButton btnCancel;
    private JButton btnHelp;


    private String helpURL;

    /**
     * Set by the Yes/No radios and read only when OK is pressed.
     */
    boolean upflash_flg = false;

    /**
     * Static, so it is shared by every instance and holds the outcome of whichever dialog last set
     * it.
     */
    public static boolean isUpdateAllowed = false;

    // For Debug code
    Debug Dbg = new Debug();

    /**
     * Constructor.
     *
     * @param owner parent window
     */
    public UpdateFlashListDialog(Window owner) {
        // Application modality makes setVisible(true) in show block the caller until dispose is
        // called.
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);

        // Windows Properties
        setMinimumSize(new Dimension(DIALOG_MIN_WIDTH, DIALOG_MIN_HEIGHT));
        getRootPane().setBorder(Styles.BORDER_BASE);
        setResizable(false);
        addWindowListener(this);
        // Pressing [x] therefore does not close the window directly but reaches windowClosing,
        // which asks for confirmation.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("Maintenance Utility");
        setBackground(Styles.COLOR_BASE_BACKGROUND);

        /* ======================================= *
         * Title Bar
         * ----------------------------------------
         */
        Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
        JPanel titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
        titlePanel.setPreferredSize(new Dimension(DIALOG_MIN_WIDTH, 28));
        titlePanel.setOpaque(false);
        add(titlePanel, BorderLayout.NORTH);
        // ----- Title bar Text label
        JLabel lblTitle = new JLabel(titleText());
        lblTitle.setOpaque(false);
        lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
        lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
        titlePanel.add(lblTitle, BorderLayout.CENTER);


        // Left empty here and filled by updateView, so the dialog has no body until show is
        // called.
        flashListPanel = new JPanel();
        flashListPanel.setOpaque(true);
        flashListPanel.setBackground(Styles.COLOR_BASE_BACKGROUND);
        add(flashListPanel, BorderLayout.CENTER);
        JPanel buttonPanel = ViewUtil.createFooterPanel();
        add(buttonPanel, BorderLayout.SOUTH);
        btnOK = ViewUtil.createButtonBlack(okButtonText());
        btnOK.setActionCommand(ACTION_COMMAND_UPFLASH_OK);
        btnOK.addActionListener(this);
        // Neither radio starts selected, and actionPerformed enables this button on YES or NO, so
        // OK cannot be pressed without an explicit choice.
        btnOK.setEnabled(false);
        buttonPanel.add(btnOK);
        btnCancel = ViewUtil.createButtonBlack(cancelButtonText());
        btnCancel.setActionCommand(ACTION_COOMAND_UPFLASH_CANCEL);
        btnCancel.addActionListener(this);
        buttonPanel.add(btnCancel);
        btnHelp = ViewUtil.createButtonBlack(ViewUtil.medium("?"));
        btnHelp.setActionCommand(ACTION_COMMAND_UPFLASH_HELP);
        btnHelp.addActionListener(this);
        buttonPanel.add(btnHelp);
    }

    /**
     * Lays out five rows: 0 guidance spanning both columns, 1 label with Yes/No radios, 2
     * offline-ports label, 3 the board table spanning both columns, 4 the total count. The info is
     * stored first because createVersionListTable reads it through updateChbList.
     */
    private void updateView(MicroUpdateInfo microUpdateInfo) {
        this.microUpdateInfo = microUpdateInfo;

        boolean ja = Util.isJapanease();
        FlexTableLayout table = new FlexTableLayout(flashListPanel);
        int row = 0;
        // Guidance Panel
        JPanel pnlGuidance = new JPanel();
        table.add(pnlGuidance, row, 0); // ROW 0 ----- Guidance Message
        table.getConstraints(pnlGuidance).setColSpan(2).sethAlign(Integer.MAX_VALUE);
        pnlGuidance.setBackground(Styles.COLOR_GUIDANCE_BACKGROUND);
        pnlGuidance.setForeground(Styles.COLOR_GUIDANCE_FOREGROUND);
        pnlGuidance.setBorder(Styles.BORDER_GUIDANCE);
        URL url = getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png");
        Icon imgIcon = new ImageIcon(url);
        JLabel txtGuidance = new JLabel();
        txtGuidance.setIcon(imgIcon);
        txtGuidance.setText(ViewUtil.medium(guidanceText(microUpdateInfo)));
        pnlGuidance.add(txtGuidance);

        row++;

        JLabel lblSelectedFirmwareFile = new JLabel(ja ? "CHB Flash データを更新する:" : "Update CHB Flash data");
        table.add(lblSelectedFirmwareFile, row, 0);

        JPanel pnlUpdateFlashSelections = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        pnlUpdateFlashSelections.setOpaque(false);
        // Post-increment places the radios on row 1 and leaves row at 2 for the offline label,
        // whose own row++ moves it to 3 for the table.
        table.add(pnlUpdateFlashSelections, row++, 1);
        JRadioButton radUpdateFlashYes = new JRadioButton(Util.isJapanease() ? "はい" : "Yes");
        radUpdateFlashYes.setActionCommand(ACTION_COMMAND_UPFLASH_YES);
        radUpdateFlashYes.addActionListener(this);
        radUpdateFlashYes.setOpaque(false);
        pnlUpdateFlashSelections.add(radUpdateFlashYes);
        JRadioButton radUpdateFlashNo = new JRadioButton(Util.isJapanease() ? "いいえ" : "No");
        radUpdateFlashNo.setActionCommand(ACTION_COMMAND_UPFLASH_NO);
        radUpdateFlashNo.addActionListener(this);
        radUpdateFlashNo.setOpaque(false);
        pnlUpdateFlashSelections.add(radUpdateFlashNo);
        // The group makes Yes and No mutually exclusive.
        ButtonGroup updateFlashGroup = new ButtonGroup();
        updateFlashGroup.add(radUpdateFlashYes);
        updateFlashGroup.add(radUpdateFlashNo);

        JLabel lbPortofline = new JLabel(ja ? "ポートオフライン (CHB Flashデータ更新時)" : "Offline Ports when CHB Flash Data is updated");
        table.add(lbPortofline , row++, 0);

        JTable tblVersionList = createVersionListTable();
        JScrollPane pnlScroll = new JScrollPane(tblVersionList);
        table.add(pnlScroll, row, 0);
        table.getConstraints(pnlScroll).setColSpan(2).setWidth(Integer.MAX_VALUE);
        pnlScroll.setPreferredSize(new Dimension(500, 200));

        row++;
        //Total number of CHBs
        int total_num = tblVersionList.getRowCount();
        String Total = null;
        Total = "Total:"+ total_num ;
        JLabel totalLabel = new JLabel(Total);
        table.add(totalLabel, row, 0);
        totalLabel.setHorizontalAlignment(JLabel.RIGHT);
        table.getConstraints(totalLabel).setColSpan(2).setWidth(Integer.MAX_VALUE);

        // The Help button browses to this value, so the URL is only set once show has run.
        helpURL = microUpdateInfo.getHelpUrl();
    }

    public static boolean isUpdateAllowed() {
        return isUpdateAllowed;
    }


    /**
     * With No chosen the mask is set to zero so the caller's info requests no flash update; with
     * Yes the mask is left as received. Disposing ends the modal wait in show.
     */
    private void onOkButtonClick() {
        Dbg.HI_DBG_INFO("Clicked [OK]: upflash_flg=" + upflash_flg);
        if (!upflash_flg) {
            microUpdateInfo.setUpdateFlash(0x0L);
        }
        isUpdateAllowed = true;
        dispose();
    }

    /**
     * Cancel goes through the same confirmation as the window's [x].
     */
    private void onCancelButtonClick() {
        Dbg.HI_DBG_INFO("Clicked [Cancel]");
        onCloseDialog();
    }

    private void onHelpButtonClick() {
        Desktop desktop = Desktop.getDesktop();
        Dbg.HI_DBG_INFO("Update Firmware(Message) selected Help ");
        try {

            // Any failure here, including a malformed or null URL, is caught and only logged, and
            // the dialog stays open.
            desktop.browse(new URI(helpURL));

        } catch (Exception e) {
            Dbg.HI_DBG_ERROR("Cannot open help window.", e);
        }

    }

    /**
     * The flag is cleared before asking, so even if the user declines and the dialog stays open it
     * remains false until OK is pressed.
     */
    private void onCloseDialog() {
        isUpdateAllowed = false;
        boolean ja = Util.isJapanease();
        String mainMsg = ja
                ? "操作画面を終了しますか？"
                : "Do you want to close the operation window?";
        String subMsg = ja
                ? "閉じるときは［OK］ボタンを、閉じないときは［キャンセル］ボタンをクリックしてください。"
                : "To close the window, click [OK].";
        // After show returns, the static getCloseOK result decides the outcome: only when it is
        // true is this dialog disposed.
        new ConfirmationDialog(null).show(mainMsg, subMsg);
        if (ConfirmationDialog.getCloseOK()) {
            dispose();
        }
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        if (cmd.equals(ACTION_COMMAND_UPFLASH_OK)) {
            onOkButtonClick();
        } else    if (cmd.equals(ACTION_COOMAND_UPFLASH_CANCEL)) {
            onCancelButtonClick();
        } else if (cmd.equals(ACTION_COMMAND_UPFLASH_YES)) {
            upflash_flg = true;
            btnOK.setEnabled(true);
        } else if (cmd.equals(ACTION_COMMAND_UPFLASH_NO)) {
            upflash_flg = false;
            btnOK.setEnabled(true);
        } else if (cmd.equals(ACTION_COMMAND_UPFLASH_HELP)) {
            onHelpButtonClick();
        } else {
            // Commands not listed above are only traced.
            Dbg.HI_DBG_TRACE("unknown command: " + cmd);
        }
    }

    private String titleText() {
        return Util.isJapanease() ? ViewUtil.title("ファームウェア更新 (メッセージ)") : ViewUtil.title("Update Firmware (Message)");
    }

    private String okButtonText() {
        return Util.isJapanease() ? ViewUtil.medium("OK") : ViewUtil.medium("OK");
    }

    private String cancelButtonText() {
        return Util.isJapanease() ? ViewUtil.medium("キャンセル") : ViewUtil.medium("Cancel");
    }


     /**
      * Names the board types whose bits are set in the update-flash mask. For example, mask
      * 0xA0000000 has 0x80000000 and 0x20000000 set but not 0x40000000, giving "CHB(FC16G)" and
      * "CHB(FC32G)". The joined names are placed in a message whose line breaks are written as
      * <br>.
      */
     private String guidanceText(MicroUpdateInfo microUpdateInfo) {
         long ifpkkind =  microUpdateInfo.getUpdateFlash();
         List<String> types = new ArrayList<String>();
         if ((ifpkkind&0x80000000l) == 0x80000000l) types.add("CHB(FC16G)");
         if ((ifpkkind&0x20000000l) == 0x20000000l) types.add("CHB(FC32G)");
         if ((ifpkkind&0x40000000l) == 0x40000000l) types.add("CHB(iSCSI)");

        String msg = null;
        String typesMessage = StringUtil.join(types);
        if (Util.isJapanease()) {
            msg = typesMessage+"のCHB Flash データの更新を検出しました。<br>CHB Flashデータを更新する場合は、以下のCHBに対するホストからのI/Oがすべて停止します。<br>CHB Flashデータ更新実施有無を選択して、[OK]をクリックしてください。<br>ファームウェア更新を中止したい場合は、[Cancel]をクリックしてください。 ";
        } else {
            msg = "An update to　CHB Flash data of " + typesMessage;
            msg += " has been detected.<br>When updating CHB Flash Data, all I/Os from hosts to the following CHBs will stop.<br>Select Yes or No for Update CHB Flash Data, and then click [OK].<br>To cancel the update, click [Cancel]. ";
            }
            return msg;
         }

    /**
     * Create a JTable listing the CHBs and their port IDs.
     */
    private JTable createVersionListTable() {

        boolean ja = Util.isJapanease();
        // The anonymous subclass only adds a serialVersionUID; the model starts with zero rows and
        // the column headers follow the UI language.
        DefaultTableModel model = new DefaultTableModel(ja ? COLUMN_NAMES_JP : COLUMN_NAMES_EN, 0) {
      private static final long serialVersionUID = -4476485282786745814L;
    };

        JTable versionListTable = new JTable(model) {

            /**
             *can not edit Version List table.
             */
            private static final long serialVersionUID = -4476485282786745815L;

            // Every cell is read-only.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        Dimension Size = versionListTable.getSize();
        Size.width = 2000;

        versionListTable.setSize(Size);
        // With this mode, resizing one column adjusts only the column next to it.
        versionListTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);

        // Rows come from the MicroUpdateInfo stored at the start of updateView.
        updateChbList((DefaultTableModel)versionListTable.getModel());

        // Display only: the table takes no focus and allows no cell selection.
        versionListTable.setFocusable(false);
        versionListTable.setCellSelectionEnabled(false);

        return versionListTable;
    }

    /**
     * Walks the parallel board-number and board-kind arrays for at most 32 entries and stops at
     * the first entry where either holds 0xffffffff. For example, board numbers {3, 5, 0xffffffff,
     * ...} give two rows. The arrays must hold 32 entries unless an end marker appears sooner.
     * Each row is the board name and its port names, both resolved for the model type.
     */
    private void updateChbList(DefaultTableModel model) {
        long[] ifpkno = microUpdateInfo.getifpkno();
        long[] ifpkkind = microUpdateInfo.getifpkkind();
        long modeltype = microUpdateInfo.getModel();
        Object[] data = new Object[2];
        for (int chbNo = 0; chbNo < 32; chbNo++) {
            // 0xffffffffが入っていたらこれ以降は存在しないので。
            if (ifpkno[chbNo] == 0xffffffffl || ifpkkind[chbNo]== 0xffffffffl) {
                break;
            }
            String chbName = IFPKResolver.getChbName(ifpkno[chbNo], modeltype);
            String[] portNames = IFPKResolver.getChbPortNames(ifpkno[chbNo], ifpkkind[chbNo], modeltype);

            data[0] = chbName;
            // Port names are joined with ", ", e.g. two ports become "A, B".
            data[1] = StringUtil.join(portNames,", ");
            model.addRow(data);
        }
    }

    /**
     * Show this dialog.
     *
     * @param microUpdateInfo
     *            update information to display
     */
    public void show(MicroUpdateInfo microUpdateInfo) {
        // The view is built before pack so the dialog is sized to its filled contents.
        updateView(microUpdateInfo);
        // Adjust object position
        pack();
        Dimension size = this.getSize();
        // Centers on the screen's center point. For example, center (960, 540) and a 600x400
        // dialog give origin (660, 340). setVisible then blocks here until the dialog is disposed.
        Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        Rectangle bounds = new Rectangle();
        bounds.x = centerPoint.x - size.width / 2;
        bounds.y = centerPoint.y - size.height / 2;
        bounds.width = size.width;
        bounds.height = size.height;
        this.setBounds(bounds);
        // show object
        this.setVisible(true);
    }

    /**
     * WindowListener interface methods
     */
    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Routed through the same confirmation as Cancel.
        Dbg.HI_DBG_INFO("Clicked [x]");
        onCloseDialog();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        Dbg.HI_DBG_TRACE("Window is diposed.");
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }
}
