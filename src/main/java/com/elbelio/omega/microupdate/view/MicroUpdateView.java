/*
 * Runs a firmware-update wizard in a Swing frame. A settings panel is shown first, then a precheck
 * runs on a worker thread, then a target list, then a progress panel, and finally a completion,
 * GUM-reset, reconnect or updating panel, each swapped into the BorderLayout center. The frame
 * also receives the logic's callbacks as a MicroUpdateCallback and refreshes or swaps panels when
 * they arrive. Shared state is the `state` field that picks what Apply does, the `executeEventSet`
 * that blocks a button command while it is still being handled, and the static Apply/Cancel
 * buttons. Callers construct the frame, call setHelpUrl, then initialize; every path that closes
 * the frame ends in System.exit(0).
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.logic.MicroUpdateCallback;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class MicroUpdateView extends JFrame implements WindowListener, ActionListener, MicroUpdateCallback {
    /**
     * Debug helper that receives every log line this view writes.
     */
    Debug Dbg = new Debug();

    // ヘルプURL
    public void setHelpUrl(String pstr) { helpURL = pstr; }
    /**
     * The help URL is read in initializeComponents to decide whether [?] is shown, so it has to be
     * set before initialize() runs.
     */
    public String getHelpUrl() { return helpURL; }

    // Static variables
    public static final int BASE_WIDTH = 600;

    // UI Text
    private String titleText() { return Util.isJapanease() ? "ファームウェア更新" : "Update Firmware"; }
    /**
     * Subtitle for the first step, the firmware-file settings panel; the strings carry HTML line
     * breaks.
     */
    private String subTitleText_AS1_1() {
        return Util.isJapanease() ?
                "ストレージシステムのファームウェアを更新します。<br>" +
                        "更新対象のファームウェアファイルを選択してください。<br>" +
                        "操作を続ける場合は、内容を確認して「適用」をクリックしてください。":
                "To update the firmware of the storage system,<br> specify the Firmware File. <br>" +
                        "When the settings are complete, verify the settings, and then click [Apply].";
    }
    private String subTitleText_AS1_2() {
        return Util.isJapanease() ?
                ViewUtil.medium(
                        "ファームウェアの更新内容を確認してください。<br>" +
                                "操作を続ける場合は、［適用］ボタンをクリックしてください。<br>" +
                                "GUMのファームウェアを更新すると、対象のGUMがリブートされるため通信できなくなります。"):
                ViewUtil.medium(
                        "Verify the update information." +
                                "To continue, click [Apply]." + "<br>" + "When the GUM firmware is updated, communication with GUM is not available because the GUM reboots.");
    }
    /**
     * Empty subtitle, used once the update has started or a target selection has been accepted.
     */
    private String subTitleText_AS1_3() {
        return ViewUtil.medium("");
    }
    private String submitText() { return Util.isJapanease() ? "適用" : "Apply"; }
    private String cancelText() { return Util.isJapanease() ? "キャンセル" : "Cancel"; }

    // Action command
    private static final String ACTION_COMMAND_SUBMIT = "submit";
    private static final String ACTION_COMMAND_CLOSE = "close";
    private static final String ACTION_COMMAND_HELP = "help";

    // Class members
    private static final long serialVersionUID = 2993917819402638066L;
    /**
     * Source of all model data and operations; every callback and button handler below reads or
     * drives the update through it.
     */
    private MicroUpdateLogic logic;
    private UpdateMethodSettingPanel updateMethodSettingPanel;
    private UpdateTargetListPanel updateTargetListPanel;
    private UpdateProgressPanel updateProgressPanel;
    private UpdateCompletePanel updateCompletePanel;
    private UpdateResetGumPanel updateResetGumPanel;
    private UpdateReConnectPanel updateReConnectPanel;
    private UpdatingPanel updatingPanel;
    /**
     * Values for `state`; only the first two give the Apply button an action in actionPerformed.
     */
    private static final int STATE_SELECT_MICRO = 1;
    private static final int STATE_CHECK_VERSION = 2;
    private static final int STATE_PROGRESS = 3;
    private int state;
    private JPanel pnlFoot;
    private JLabel lblSubTitle;
    /**
     * Static, so every instance shares the same two buttons: each constructor call replaces them,
     * and the static set_btnSubmit/set_btnClose methods reach the ones built last.
     */
    static private JButton btnSubmit;
    private JPanel pnlUpper;
    private JPanel pnlTitle;
    private JLabel lblTitle;
    private JPanel pnlSubTitle;
    static private JButton btnClose;
    private JButton btnHelp;
    private String helpURL;

    // Constructs new MicroUpdateView instance.
    // logic MicroUpdateLogic instance.
    public MicroUpdateView(MicroUpdateLogic logic) {
        super();
        // The later DO_NOTHING_ON_CLOSE call replaces this setting, so the title-bar [x] does
        // nothing except fire windowClosing, which decides whether to exit.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Applies the current look and feel to the frame before any child components exist.
        SwingUtilities.updateComponentTreeUI(this);

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        this.logic = logic;

        // Starts in the settings step, so the first Apply runs onSubmitButtonSelectMicro.
        this.state = STATE_SELECT_MICRO;

        this.setTitle(MicroUpdateInfo.getTitleLabelText());

        this.lblSubTitle = new JLabel(ViewUtil.medium(subTitleText_AS1_1()));

        this.pnlUpper = new JPanel(new BorderLayout());

        Image imgTitle = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
        this.pnlTitle = new ImagePanel(new BorderLayout(), imgTitle);
        // The title panel is sized to the banner image, so the image's pixel size sets the height
        // of the title strip.
        this.pnlTitle.setPreferredSize(new Dimension(imgTitle.getWidth(this), imgTitle.getHeight(this)));

        this.lblTitle = new JLabel(ViewUtil.title(titleText()));

        this.pnlSubTitle = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));

        this.pnlFoot = ViewUtil.createFooterPanel();

        // Buttons are only created here; their action commands, listeners and sizes are set later
        // in initializeComponents.
        this.btnSubmit = ViewUtil.createButtonBlack(ViewUtil.medium(submitText()));
        this.btnClose = ViewUtil.createButtonBlack(ViewUtil.medium(cancelText()));
        this.btnHelp = ViewUtil.createButtonBlack(ViewUtil.medium("?"));
        // The frame listens to its own window events; windowClosing and windowClosed hold the exit
        // logic.
        this.addWindowListener(this);
    }

    public MicroUpdateLogic getLogic() { return logic; }

    /**
     * Holds the action commands that are currently being handled. Each handler must remove its
     * command when it is done, or that button stays ignored.
     */
    Set<String> executeEventSet = new HashSet<>();
    /**
     * Returns true and marks the command as busy only if it was not busy already, so a second
     * click during a running handler returns false and is dropped. Synchronized because the worker
     * threads in the submit methods remove entries off the event thread.
     */
    synchronized boolean setExecuteEvent(String cmd) {
        boolean ret = !executeEventSet.contains(cmd);
        if(ret) executeEventSet.add(cmd);
        return ret;
    }
    /**
     * Clears the busy mark so the command can be handled again; removing a command that is not
     * present does nothing.
     */
    synchronized void removeExeceutEvent(String cmd) { executeEventSet.remove(cmd); }

    // Calls when events are occured.
    @Override
    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();

        Dbg.HI_DBG_INFO("Received action: "+ actionCommand);

        // Duplicate clicks are dropped here. Example: Apply pressed twice during the precheck,
        // where the first call's "submit" entry is removed only at the end of the worker thread,
        // so the second call does nothing.
        if(setExecuteEvent(actionCommand)) {
            if (actionCommand.equals(ACTION_COMMAND_SUBMIT)) {
                if (this.state == STATE_SELECT_MICRO) {
                    onSubmitButtonSelectMicro();
                } else if (this.state == STATE_CHECK_VERSION) {
                    // Returns true only when at least one target was selected and the update
                    // started; with no selection the subtitle and step stay unchanged.
                    if (onSubmitButtonClickSelectTarget())
                        this.lblSubTitle.setText(subTitleText_AS1_3());
                }
            } else if (actionCommand.equals(ACTION_COMMAND_CLOSE)) {
                onCloseButtonClick();
            } else if (actionCommand.equals(ACTION_COMMAND_HELP)) {
                onHelpButtonClick();
            }
        }
    }

    // Locate components.
    public void initialize() {

        // Has to run after the constructor and after setHelpUrl; it builds the panels from the
        // logic's current model, mode and GUM settings.
        this.setLayout(new BorderLayout());
        setBackground(Styles.COLOR_BASE_BACKGROUND);
        setForeground(Styles.COLOR_BASE_FOREGROUND);
        getRootPane().setBorder(Styles.BORDER_BASE);
        setResizable(false);

        // Initializes view panels.
        updateMethodSettingPanel = new UpdateMethodSettingPanel(logic.isMaintenance(), logic.getModel(), (logic.getGumMode() != 0), logic.getMode(), logic.getPossibleUpdateFast());
        updateTargetListPanel = new UpdateTargetListPanel();
        updateProgressPanel = new UpdateProgressPanel();
        updateCompletePanel = new UpdateCompletePanel();
        updateResetGumPanel = new UpdateResetGumPanel();
        updateReConnectPanel = new UpdateReConnectPanel();
        updatingPanel = new UpdatingPanel();
        initializeComponents();
        // Only the settings panel goes in at first; the other panels are swapped in later by the
        // step and callback methods.
        add(updateMethodSettingPanel, "Center");

        // pack() must come before centering because the location is computed from the packed size.
        pack();

        // Centers on the screen's center point. Example: center (960, 540) and a packed size of
        // 600x400 gives top = 540 - 200 = 340 and left = 960 - 300 = 660.
        Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        int top = centerPoint.y - getSize().height / 2;
        int left = centerPoint.x - getSize().width / 2;
        setLocation(left, top);
    }

    // Shows completion view.
    public void onFinish() {
        // Refreshes the progress panel one last time from the logic, swaps in the completion
        // panel, ends GUM update mode and resets GUM. The footer hidden by showProgressView comes
        // back with only Cancel visible.
        updateProgressPanel.updateView(this.logic);
        remove(updateProgressPanel);
        add(updateCompletePanel, "Center");
        this.logic.finishGumMicroUpdateMode();
        this.logic.ResetGum();
        pnlFoot.setVisible(true);
        btnSubmit.setVisible(false);
        btnHelp.setVisible(false);
    }

    /**
     * Replaces whichever step panel is showing with the GUM-reset panel. Container.remove ignores
     * panels that are not children, so calling remove on all three is harmless.
     */
    public void onResetGum() {
        remove(updateMethodSettingPanel);
        remove(updateTargetListPanel);
        remove(updateProgressPanel);
        add(updateResetGumPanel,"Center");
        pnlFoot.setVisible(true);
        btnSubmit.setVisible(false);
        btnHelp.setVisible(false);
    }

    @Override
    public void onReConnect() {
        // Same swap as onResetGum, but shows the reconnect panel and leaves only Cancel in the
        // footer.
        remove(updateMethodSettingPanel);
        remove(updateTargetListPanel);
        remove(updateProgressPanel);
        add(updateReConnectPanel,"Center");
        pnlFoot.setVisible(true);
        btnSubmit.setVisible(false);
        btnHelp.setVisible(false);
    }

    @Override
    public void onUpdating() {
        // Same swap again, showing the updating panel.
        remove(updateMethodSettingPanel);
        remove(updateTargetListPanel);
        remove(updateProgressPanel);
        add(updatingPanel,"Center");
        pnlFoot.setVisible(true);
        btnSubmit.setVisible(false);
        btnHelp.setVisible(false);
    }

    @Override
    public void onInterruptThread(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        // Shows the Java-side and GUM-side return codes in an error dialog that has no owner
        // frame.
        MessageDialog messageDialog = new MessageDialog(null);
        messageDialog.show(returnCodeJava, returnCodeGum);
    }

    // Notify progress of processes.
    public void onProgress(long stepKind, int stepNumber, int maxStepNumber) {
        // The step arguments are not read; both progress callbacks redraw the panel from the
        // logic's current state.
        this.updateProgressPanel.updateView(this.logic);
    }
    public void onUploadProgress(int percent) {
        this.updateProgressPanel.updateView(this.logic);
    }

    // Finish this program.
    public void terminate() {
        Dbg.HI_DBG_INFO("Start terminating program...");
        // The logic stops first, then dispose() posts a windowClosed event to this frame's own
        // listener, which runs its own cleanup and exit.
        logic.terminate();
        dispose();
    }

    // Initialize each components.
    void initializeComponents() {
        // Title: North
        this.add(pnlUpper, BorderLayout.NORTH);
        // Lets the banner image drawn by the title panel show through.
        pnlTitle.setOpaque(false);
        this.pnlUpper.add(pnlTitle, BorderLayout.NORTH);
        this.pnlTitle.add(lblTitle);
        this.lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
        // SubTitle: South
        this.pnlUpper.add(pnlSubTitle, BorderLayout.SOUTH);
        this.pnlSubTitle.setBackground(Styles.COLOR_SUBTITLE_BACKGROUND);
        this.pnlSubTitle.add(lblSubTitle);
        this.lblSubTitle.setForeground(Styles.COLOR_SUBTITLE_FOREGROUND);
        // Foot button: South
        this.add(pnlFoot, BorderLayout.SOUTH);
        this.pnlFoot.add(btnSubmit);
        this.btnSubmit.setName("EMTEST_ApplyButton");
        this.btnSubmit.setActionCommand(MicroUpdateView.ACTION_COMMAND_SUBMIT);
        this.btnSubmit.addActionListener(this);
        this.pnlFoot.add(btnClose);
        this.btnClose.setName("EMTEST_CloseButton");
        this.btnClose.setActionCommand(MicroUpdateView.ACTION_COMMAND_CLOSE);
        this.btnClose.addActionListener(this);
        // Gives Apply and Cancel the same size, that of the wider button. Example: 80 px and 96 px
        // wide buttons both get the 96 px Dimension, and the two share that one object.
        Dimension d1 = this.btnSubmit.getPreferredSize();
        Dimension d2 = this.btnClose.getPreferredSize();
        d1 = d1.getWidth() > d2.getWidth() ? d1 : d2;
        this.btnSubmit.setPreferredSize(d1);
        this.btnClose.setPreferredSize(d1);
        this.pnlFoot.add(btnHelp);
        this.btnHelp.setActionCommand(MicroUpdateView.ACTION_COMMAND_HELP);
        this.btnHelp.addActionListener(this);
        Dimension d3 = btnHelp.getPreferredSize();
        // [?] keeps its preferred height but gets a fixed width of 24 px.
        d3.width = 24;
        btnHelp.setPreferredSize(d3);

        // With no URL, an empty one, or the literal "(none)", the help button is hidden.
        if (helpURL == null || helpURL.isEmpty() || helpURL.equals("(none)"))
            btnHelp.setVisible(false);
    }

    // Informs help site.
    void onHelpButtonClick() {
        Dbg.HI_DBG_INFO("Clicked [?]");

        // Opens helpURL in the system's default browser.
        Desktop desktop = Desktop.getDesktop();
        try {
            desktop.browse(new URI(helpURL));
        } catch (Exception e) {
            Dbg.HI_DBG_ERROR(e.getMessage(), e);
            ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
            // Any failure, such as bad URI syntax or a desktop with no browse support, shows this
            // fixed Java-side return code with an empty GUM-side code.
            ReturnCode returnCodeJava = new ReturnCode(819,  97, 38919,  0 , 0,"");
            MessageDialog messageDialog = new MessageDialog(null);
            messageDialog.show(returnCodeJava, returnCodeGum);
        }
        // Runs after both the success and the error path, so [?] can be clicked again either way.
        removeExeceutEvent(ACTION_COMMAND_HELP);
    }

    // 画面終了チェック
    boolean windowCloseCheck() {
        // closeFlg starts out true, so a status that matches no branch closes without asking; it
        // turns false only when the user declines in the dialog.
        boolean dialogFlg = true;
        boolean closeFlg = true;
        String mainMsg = "";

        // ダイアログオープン中フラグをセット
        logic.setDialogOpen(true);

        boolean ja = Util.isJapanease();
        String subMsg = ja ? "閉じるときは［OK］ボタンを、閉じないときは［キャンセル］ボタンをクリックしてください。" : "To close the window, click [OK].";

        // The upload status picks the confirmation text: 8 or 1 gives a plain close question, 6 or
        // 9 warns that uploaded files were not applied, 2 or 10 says the update keeps running. Any
        // other value skips the dialog.
        if(logic.getUploadStatus() == 8 || logic.getUploadStatus() == 1) {
            mainMsg = ja ? "操作画面を終了しますか？" : "Do you want to close the operation window?";
        } else if(logic.getUploadStatus() == 6 || logic.getUploadStatus() == 9) {
            mainMsg = ja ? "アップロードしたファームウェアはストレージシステムに更新されていません。<br>ストレージシステムにファームウェアを更新しないで操作画面を終了しますか？" :
                    "The uploaded firmware files have not been applied to the storage system.<br>Do you want to close the window without updating the firmware on the storage system?";
        } else if(logic.getUploadStatus() == 2 || logic.getUploadStatus() == 10) {
            mainMsg = ja ? "操作画面を終了しますか？<br>操作画面を終了しても、ファームウェア更新処理は継続されます。" : "Do you want to close the operation window?<br>The firmware update continues even if the operation window is closed.";
        } else {
            dialogFlg = false;
        }

        if(dialogFlg == true) {
            // 確認ダイアログ
            ConfirmationDialog cDialog = new ConfirmationDialog(null);
            cDialog.show(mainMsg, subMsg);
            // On OK, the NAS temporary user is removed if one was flagged. The DKC clock is
            // released with true unless the upload status is 2 or 7, and then the logic is
            // terminated.
            if (cDialog.getCloseOK()) {
                //NAS機器テンポラリユーザーを削除
                if (logic.getNasTempUserFlg()) logic.deleteNasTmpUser();
                //DKCクロックがONの場合、その機能をOFFにする
                if (logic.getDKClock() && logic.getUploadStatus() != 2 && logic.getUploadStatus() != 7) logic.dkcRelase(true);
                logic.terminate();
            } else {
                closeFlg = false;
            }
        }

        // ダイアログオープン中フラグをクリア
        logic.setDialogOpen(false);

        return closeFlg;
    }

    // Execute closing procedure.
    void onCloseButtonClick() {
        // Cancel and the title-bar [x] share windowCloseCheck, but only this path goes through
        // terminate() and dispose().
        Dbg.HI_DBG_INFO("Clicked [Cancel]");

        // 画面の閉じるチェック
        boolean windowClose = windowCloseCheck();

        // The busy mark is cleared before a possible exit, so if the user declines, Cancel works
        // again.
        removeExeceutEvent(ACTION_COMMAND_CLOSE);

        if (windowClose) {
            terminate();
            Dbg.HI_DBG_INFO("Exit program.");
            System.exit(0);
        }
    }

    // Execute procedure.
    boolean onSubmitButtonClickSelectTarget() {
        Dbg.HI_DBG_INFO("Clicked [Apply]");

        // With no target selected, the step stays in STATE_CHECK_VERSION and the busy mark is
        // cleared so Apply can be pressed again.
        if (this.updateTargetListPanel.getMicroUpdateInfoCount() == 0) {
            Dbg.HI_DBG_INFO("None of update targets is selected.");
            removeExeceutEvent(ACTION_COMMAND_SUBMIT);
            return false;
        } else {
            // The return value is not used; logic.getMicroUpdateInfo() is what gets logged on the
            // next line.
            updateTargetListPanel.getMicroUpdateInfo();
            logUpdateTargetSelections(logic.getMicroUpdateInfo());
            // The update is started before the progress view is set up; showProgressView then
            // registers this frame for monitoring.
            logic.startUpdate();
            this.showProgressView(false);
        }
        removeExeceutEvent(ACTION_COMMAND_SUBMIT);
        return true;
    }

    /**
     * Runs the precheck for the chosen file and options on a new thread so the wait dialog can be
     * shown while logic.checkUpdate blocks. The busy mark for Apply stays set until the thread
     * ends.
     */
    void onSubmitButtonSelectMicro() {
        Dbg.HI_DBG_INFO("Clicked [Apply]");

        //precheck実行時のキャンセル抑止
        WaitProgressDialog waitProgressDialog = new WaitProgressDialog(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies every option from the settings panel into the logic's MicroUpdateInfo,
                // which the precheck and the later steps read.
                MicroUpdateInfo info = logic.getMicroUpdateInfo();
                info.setMicroFilepath(updateMethodSettingPanel.getFirmwareFilePath());
                info.setFirmwareSelection(updateMethodSettingPanel.getFirmwareSelection());
                info.setforceUpdate(updateMethodSettingPanel.getForceUpdate());
                info.setForcePrecheck(updateMethodSettingPanel.getSkipVersionCheck());
                info.setUpdateType(updateMethodSettingPanel.getUpdateType());
                info.setRebootPattern(updateMethodSettingPanel.getRebootPattern());
                // Forcing the GUM update turns off the logic's GUM skip check; when it is not
                // forced, the skip flag is left as it was.
                if (updateMethodSettingPanel.getForceGumUpdate()) {
                    logic.setGumSkipCheck(false);
                }
                info.set_forceFileupInt(updateMethodSettingPanel.getForceFileUpdateFlg());
                info.setUpdateFastMode(updateMethodSettingPanel.getUpdateFastMode());
                // Both the fast-mode value and the user's fast-mode choice are taken from the same
                // panel value.
                info.setUpdateFastModeUserSelect(updateMethodSettingPanel.getUpdateFastMode());

                logMicroUpdateOptions(info);

                // Builds the title suffix. Outside maintenance the selection is forced to 1 and no
                // suffix is added. In maintenance, selection 2 adds [GUM Only] and releases the
                // DKC clock with false if it is on; otherwise update type 1 adds [Online] and any
                // other type adds [Offline]. Example: maintenance, selection 1, type 1 gives
                // "Update Firmware[Online]".
                String titleText = titleText();
                boolean ja = Util.isJapanease();
                // firmwareSelection 1: 全体, 2: GUM単体 / updateType 1: オンライン
                if (logic.isMaintenance() == false) {
                    info.setFirmwareSelection(1);
                } else if (info.getFirmwareSelection() == 2) {
                    titleText += ja ? "[GUM単体]" : "[GUM Only]";
                    //DKCbootクロックをオフ状態にする
                    if (logic.getDKClock()) logic.dkcRelase(false);
                } else if (info.getUpdateType() == 1) {
                    titleText += ja ? "[オンライン]" : "[Online]";
                } else {
                    titleText += ja ? "[オフライン]" : "[Offline]";
                }

                // The wait dialog cannot be dismissed while checkUpdate runs; it becomes removable
                // again after the success and failure handling.
                waitProgressDialog.setRemovable(false);
                //versionチェックはここで行う
                if(logic.checkUpdate(waitProgressDialog)){
                    final String newTitleText = titleText;
                    try {
                        // The panel swap runs on the event thread, and the worker waits for it to
                        // finish before going on to the NASFW check.
                        SwingUtilities.invokeAndWait(new Runnable() {
                            @Override
                            public void run() {
                                remove(updateMethodSettingPanel);
                                boolean isInDownGrade = false;
                                for (MicroUpdateInfo.MicroUpdateInfoItem item : info.getItems()) {
                                    // Any item whose changeable status is above 1 sets
                                    // isInDownGrade for the target list panel.
                                    if (item.getChangeAbleStatus() > 1) {
                                        isInDownGrade = true;
                                    }
                                }
                                // From here on, Apply runs onSubmitButtonClickSelectTarget.
                                state = STATE_CHECK_VERSION;
                                //ヘルプURLをMicroUpdateInfoに格納
                                String mhelpurl = "";
                                mhelpurl = getHelpUrl();
                                info.setHelpUrl(mhelpurl);

                                updateTargetListPanel.updateView(info, isInDownGrade);
                                add(updateTargetListPanel);
                                lblTitle.setText(ViewUtil.title(newTitleText));
                                lblSubTitle.setText(subTitleText_AS1_2());
                                pack();
                            }
                        });
                    } catch (Exception e) {
                        Dbg.HI_DBG_ERROR(e.getMessage(), e);
                    }
                }else{
                    //precheck異常時
                    Dbg.HI_DBG_ERROR("Failed precheck.");
                    // On a failed precheck, the logic's last return codes at indexes 0 and 1 are
                    // shown in the Java and GUM positions of the dialog.
                    MessageDialog messageDialog = new MessageDialog(null);

                    messageDialog.show(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
                    // An error code of 0 cleans up the NAS temporary user and the DKC clock and
                    // exits. Any other code leaves the settings panel in place for another try.
                    if (logic.getCheckUpdateErrorCode() == 0) {
                        if (logic.getNasTempUserFlg()) logic.deleteNasTmpUser();
                        //DKCbootがオフの場合でも機能OFFにする
                        if (logic.getDKClock()) logic.dkcRelase(false);

                        Dbg.HI_DBG_INFO("Exit program.");
                        System.exit(0);
                    }
                }
                // The NASFW check that follows runs after both the success and the failure branch,
                // when the selection is not 2 and the logic's mode is 4.
                waitProgressDialog.setRemovable(true);

                //メディアファイルにNASFWが含まれているかの確認
                if (info.getFirmwareSelection() != 2 && logic.getMode() == 4L) {
                    //NASFW異常時、メッセージ表示
                    if(logic.getHnasfw_find() == false){
                        // Reached when the media file was found to lack NASFW; the user is asked
                        // whether to cancel the update.
                        String mainMsg = ja ?
                                "指定されたメディアファイルにはNASFWが含まれていないため、NASFWの更新は実行できません。" :
                                "The NASFW update cannot be performed because the specified media file does not contain NASFW.";
                        String subMsg = ja ?
                                "マニュアルに記載する問い合わせ先から指示されている場合を除き、［キャンセル］ボタンをクリックしてファームウェア更新を中断してください。<br>その後、NASFWが含まれたメディアファイルを指定してから、ファームウェア更新を再実行してください。" :
                                "Unless instructions are given by customer support, click [Cancel] to cancel the firmware update,<br>specify a media file containing NASFW, and then update the firmware again.";

                        ConfirmationDialog cDialog = new ConfirmationDialog(null);
                        cDialog.show(mainMsg, subMsg);
                        // Cancel releases the DKC clock with true if it is on, terminates the
                        // logic and exits. Otherwise the dialog's flags are reset and the wizard
                        // continues.
                        if (cDialog.closeCANSEL) {
                            //DKCクロックがONの場合、その機能をOFFにする
                            if (logic.getDKClock()) logic.dkcRelase(true);
                            logic.terminate();
                            Dbg.HI_DBG_INFO("does not contain NASFW. Exit program.");
                            System.exit(0);
                        }
                        cDialog.closeOK = false;
                        cDialog.closeCANSEL = false;
                    }
                }

                // Clearing the busy mark only at the end of the thread blocks any second Apply
                // during the whole precheck and NASFW check.
                removeExeceutEvent(ACTION_COMMAND_SUBMIT);
            }
        }).start();

        // Runs right after the thread is started, before any of the thread's panel changes.
        validate();
    }

    /**
     * Runs the same precheck flow with options read from the logic rather than from the settings
     * panel. Compared with onSubmitButtonSelectMicro, it has no forced-GUM or forced-file-update
     * option, no help URL copy and no NASFW check.
     */
    public void dmy_onSubmitButtonSelectMicro() {
        Dbg.HI_DBG_INFO("Fired automatic update.");

        //precheck実行時のキャンセル抑止
        WaitProgressDialog waitProgressDialog = new WaitProgressDialog(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getMicroUpdateInfo : " + logic.getMicroUpdateInfo());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getMicroFilepath : " + logic.getMicroFilepath());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getFirmwareSelection : " + logic.getFirmwareSelection());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getForceProcessCheck : " + logic.getForceProcessCheck());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getForcePreCheck : " + logic.getForcePreCheck());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getUpdateType : " + logic.getUpdateType());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getRebootPattern : " + logic.getRebootPattern());

                // Both fast-mode fields are set from the logic's possible-fast value rather than
                // from a user choice.
                MicroUpdateInfo info = logic.getMicroUpdateInfo();
                info.setMicroFilepath(logic.getMicroFilepath());
                info.setFirmwareSelection(logic.getFirmwareSelection());
                info.setforceUpdate(logic.getForceProcessCheck());
                info.setForcePrecheck(logic.getForcePreCheck());
                info.setUpdateType(logic.getUpdateType());
                info.setRebootPattern(logic.getRebootPattern());
                info.setUpdateFastMode(logic.getPossibleUpdateFast());
                info.setUpdateFastModeUserSelect(logic.getPossibleUpdateFast());

                logMicroUpdateOptions(info);

                String titleText = titleText();
                boolean ja = Util.isJapanease();
                if (logic.isMaintenance() == false) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "FIRMWARE_SELECTION_ALL");
                    info.setFirmwareSelection(1);
                } else if (info.getFirmwareSelection() == 2) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "FIRMWARE_SELECTION_GUM_ONLY");
                    titleText += ja ? "[GUM単体]" : "[GUM Only]";
                    //DKCbootクロックをオフ状態にする
                    if (logic.getDKClock()) logic.dkcRelase(false);

                } else if (info.getUpdateType() == 1) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "UPDATE_TYPE_ONLINE");
                    titleText += ja ? "[オンライン]" : "[Online]";
                } else {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "UPDATE_TYPE_OFFLINE");
                    titleText += ja ? "[オフライン]" : "[Offline]";
                }

                // The dialog is not made unremovable here before checkUpdate. On success, the
                // panel swap is applied directly from this worker thread and the frame is then
                // made visible.
                if(logic.checkUpdate(waitProgressDialog)){
                    remove(updateMethodSettingPanel);
                    boolean isInDownGrade = false;
                    for (MicroUpdateInfo.MicroUpdateInfoItem item : info.getItems()) {
                        if (item.getChangeAbleStatus() > 1) {
                            isInDownGrade = true;
                        }
                    }
                    state = STATE_CHECK_VERSION;
                    updateTargetListPanel.updateView(info, isInDownGrade);
                    add(updateTargetListPanel);
                    lblTitle.setText(ViewUtil.title(titleText));
                    lblSubTitle.setText(subTitleText_AS1_2());
                    pack();
                    // The frame is shown only after the check, in both the success and the failure
                    // branch.
                    setVisible(true);
                }else{
                    //precheck異常時
                    Dbg.HI_DBG_ERROR("Failed precheck.");
                    MessageDialog messageDialog = new MessageDialog(null);

                    messageDialog.show(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
                    if (logic.getCheckUpdateErrorCode() == 0) {
                        if (logic.getNasTempUserFlg()) logic.deleteNasTmpUser();
                        //DKCbootがオフの場合でも機能OFFにする
                        if (logic.getDKClock()) logic.dkcRelase(false);

                        Dbg.HI_DBG_INFO("Exit program.");
                        System.exit(0);
                    }
                    // A file error leaves the method panel, shown here, for another try.
                    setVisible(true);
                }
                // The busy mark for "submit" is cleared here too, even though this path is not
                // started by a button.
                waitProgressDialog.setRemovable(true);

                removeExeceutEvent(ACTION_COMMAND_SUBMIT);
            }
        }).start();
    }

    //マイクロファームウェアのオプション選択内容ログ
    private void logMicroUpdateOptions(MicroUpdateInfo info) {
        // Logs one "name=value" line per option, joined with the platform line separator. Example:
        // a file path followed by "firmwareSelection=1", "updateType=1" and so on.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("microFile=%s", info.getMicroFilepath()));
        sb.append(String.format("%nfirmwareSelection=%d", info.getFirmwareSelection()));
        sb.append(String.format("%nupdateType=%d", info.getUpdateType()));
        sb.append(String.format("%nrebootPattern=%d", info.getRebootPattern()));
        sb.append(String.format("%nforceUpdate=%b", info.getforceUpdate()));
        sb.append(String.format("%nforcePreCheck=%b", info.isForcePrecheck()));
        // Logged as the inverse of the logic's GUM skip flag, which is the flag the settings path
        // sets to false when a GUM update is forced.
        sb.append(String.format("%nforceGUMUpdate=%b", !logic.isGumSkipCheck()));
        sb.append(String.format("%nforceFileUpdate=%d", info.get_forceFileupInt()));
        sb.append(String.format("%nupdateFasMode=%b", info.getUpdateFastMode()));
        Dbg.HI_DBG_PARENT_CALLER_INFO(String.format("Selected options are as follows:%n%s", sb.toString()));
    }

    //マイクロファームウェア変更開始時ログ
    private void logUpdateTargetSelections(MicroUpdateInfo info) {
        StringBuilder sb = new StringBuilder();
        // Lists only items marked as update targets. Example: targets A and B give "[A, B]"; no
        // targets give "none".
        for (MicroUpdateInfo.MicroUpdateInfoItem item : info.getItems()) {
            if(item.isUpdateTarget()) {
                // An empty builder means this is the first name, so it opens with "["; every later
                // name is preceded by ", ".
                sb.append(sb.length() == 0 ? "[" : ", ");
                sb.append(item.getPritableMicroName());
            }
        }
        if(sb.length() > 0) sb.append("]");
        else sb.append("none");
        Dbg.HI_DBG_PARENT_CALLER_INFO("Selected targets are " + sb.toString());
    }

    // Show progress view.
    public void showProgressView(boolean isPreviousMainUpdateRunning) {
        // Removes every other step panel so that only the progress panel sits in the center,
        // whichever step this is called from.
        remove(updateTargetListPanel);
        remove(updateMethodSettingPanel);
        remove(updateCompletePanel);
        remove(updateResetGumPanel);
        remove(updateReConnectPanel);
        remove(updatingPanel);

        this.lblSubTitle.setText(subTitleText_AS1_3());

        this.state = STATE_PROGRESS;
        add(updateProgressPanel, BorderLayout.CENTER);
        // The footer is hidden during progress so none of its buttons can be clicked; onFinish and
        // the other callbacks show it again.
        pnlFoot.setVisible(false);
        // Registers this frame as the callback for progress and completion, so onProgress,
        // onFinish and the other swaps are driven from here on. The flag is passed through
        // unchanged.
        logic.startMonitorUpdate(this, isPreviousMainUpdateRunning);

        // Sets the title to its own current text, so any mode suffix added after the precheck
        // stays in place.
        String titleText = lblTitle.getText();
        lblTitle.setText(titleText);
        pack();
    }

    @Override
    public void windowActivated(WindowEvent event) {}

    @Override
    public void windowClosed(WindowEvent event) {
        // Runs after dispose(). It repeats the NAS-user and DKC-clock cleanup from
        // windowCloseCheck's OK branch, using the same status-2-or-7 exception, and then exits.
        Dbg.HI_DBG_INFO("dispose() is called.");
        //NAS機器テンポラリユーザーを削除
        if (logic.getNasTempUserFlg())  logic.deleteNasTmpUser();

        //DKCクロックがONの場合、その機能をOFFにする
        if (logic.getDKClock() && logic.getUploadStatus() != 2 && logic.getUploadStatus() != 7) logic.dkcRelase(true);

        Dbg.HI_DBG_INFO("Exit program.");
        System.exit(0);
    }

    @Override
    public void windowClosing(WindowEvent event) {
        // Since the default close operation does nothing, this is the only effect of the title-bar
        // [x]. A confirmed close terminates the logic and exits without dispose(), and no
        // busy-mark guard applies here.
        Dbg.HI_DBG_INFO("Clicked [x]");

        // 画面の閉じるチェック
        boolean windowClose = windowCloseCheck();

        if(windowClose) {
            logic.terminate();
            Dbg.HI_DBG_INFO("Exit program.");
            System.exit(0);
        }
    }

    @Override
    public void windowDeactivated(WindowEvent event) {}

    @Override
    public void windowDeiconified(WindowEvent event) {}

    @Override
    public void windowIconified(WindowEvent event) {}

    @Override
    public void windowOpened(WindowEvent event) {}

    /**
     * Static because the buttons are static. It moves keyboard focus one step backward from the
     * Cancel button in the focus traversal order.
     */
    public static void set_btnSubmit() {
        btnClose.transferFocusBackward();
    }
    /**
     * Moves keyboard focus one step forward from the Apply button in the focus traversal order.
     */
    public static void set_btnClose() {
        btnSubmit.transferFocus();
    }
}
