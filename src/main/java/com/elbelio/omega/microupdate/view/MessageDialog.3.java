package com.elbelio.omega.microupdate.view;
import com.elbelio.omega.microupdate.util.Util;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Manage and display messages.
 */
public class MessageDialog extends JDialog implements ActionListener, WindowListener {
    /**
     * Receives the guidance text built by setSubMessage, shown below the main message.
     */
    private JLabel lblSubMessage;
    /**
     * Controller board index for messages 10015, 10016, 10017, 10018, 10020 and 10021, the only
     * ones that read it. The text shows it plus one, so the default 0 appears as "controller board
     * 1" and 1 as "controller board 2". Set it before setSubMessage runs, because the number is
     * fixed into the string at that moment.
     */
    private int subData = 0;

    /**
     * Sets the guidance text shown below the main message, chosen by the sub message id
     * and the display language.
     */
    private void setSubMessage() {
        // Every case and the default assign subMsg, so it is never null when it reaches the label.
        // A new case must also assign it before its break.
        String subMsg = null;
        // The language is read once per call, so a dialog already on screen keeps its language
        // until setSubMessage runs again. Each ternary below evaluates only the branch it picks,
        // so the text for the other language is never built.
        boolean ja = Util.isJapanease();
        // Each case must end in break. Without it, control falls into the next case, whose
        // assignment overwrites subMsg, so the following id's guidance would be shown instead. Ids
        // with no case of their own fall to the default text. Examples are 10002, 10009, 10012,
        // 10022, 10040 and 10044.
        switch (getSubMsgId()) {
        case 10001:
            // Lines are separated with <br> rather than "\n". The breaks only take effect when the
            // label text is rendered as HTML, and a plain-text JLabel ignores newlines. A new
            // message should use the same separator so it wraps like the others.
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
            // Short single-line message with no <br>. It is one of the few texts that does not
            // start by telling the user to click [OK].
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
        // The board number in this and the other subData messages is written as (subData+1) in
        // parentheses. Without them, string concatenation would append the two numbers separately:
        // subData 0 would read "controller board 01" instead of "controller board 1".
        case 10015:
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
        // Same as 10015 but without the sentence about other running updates. The board number
        // again comes from subData+1.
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
            // The board number is taken from subData+1 at call time. The 30 minute wait is plain
            // text and is not enforced anywhere in this method.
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
            // Same steps as 10015, but it opens with "Click [OK]." alone and has no instruction to
            // close the Update Firmware window.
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
            // Same steps as 10016, opening with "Click [OK]." and without the close-button
            // instruction.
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
            // The Japanese text mixes <BR> and <br>. HTML tag names are case-insensitive, so both
            // produce the same line break.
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
            // This text is a prompt to continue and has no close or retry instruction. It is one
            // of the few messages that does not start with the OK-then-close sentence.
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
            // This is only the shared opening sentence. Most other ids begin with the same
            // sentence and add further steps after a <br>.
            subMsg = ja ?
                     "［OK］ボタンをクリックしてから"+
                     "ファームウェア更新画面の［×］ボタンをクリックしてください。"
                   : "Click [OK], and then click the close button on the Update Firmware window.";
            break;
        case 10033:
            // The board numbers here are literal 1 and 2, and the same holds for 10035, 10047,
            // 10048, 10051 and 10052. These messages send the user to both boards and never read
            // subData, so changing subData has no effect on them.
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
            // Only this id appends getNasErrText(). It comes after two <br> tags, which leave one
            // empty line, and it is appended to both language variants. The result is concatenated
            // unchanged into the label markup. If it returns null, Java string concatenation
            // inserts the word "null".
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
            // Single-line Japanese text. The English variant is split across two source lines but
            // is still one sentence with no <br>.
            subMsg = ja ?
                     "ブラウザが起動できるように問題を解決してから、再操作してください。"
                    : "Fix the problem with the browser, verify that the browser starts up, " +
                      "and then retry the operation.";
            break;
        case 10042:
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
            // The first line is "Click [OK]." only. 10001 has the same wait-and-retry advice but
            // also asks for the Update Firmware window to be closed.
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
            // This case splits its Japanese text with the + operator at the start of each line
            // instead of the end. The resulting string is the same, because concatenation does not
            // depend on where the line break falls in the source.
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
            // This text matches 10045 exactly in both languages. The two ids are separate cases,
            // so either can be reworded without affecting the other.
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
            // Single-line text with no <br> and no [OK] instruction.
            subMsg = ja ?
                     "ファームウェア更新が完了するのを待ってから、再操作してください。"
                   : "Wait until the firmware update is complete, and then retry the operation.";
            break;
            
        // Fallback for any id not handled above, including zero, negative and newly added ids that
        // lack their own case. Its text does not read subData or getNasErrText, so it is the same
        // in every state.
        default:
            subMsg = ja ?
                     "テクニカルサポート部署の支援を受けてください。"
                   : "Please call the Technical Support Division.";
            break;
        }
        // lblSubMessage must already be created when this runs, otherwise this line throws
        // NullPointerException. Each call replaces the whole sub message, and nothing from the
        // previous id is kept. As with any Swing component, the label should be updated on the
        // event dispatch thread.
        lblSubMessage.setText(ViewUtil.small(subMsg));
    }
}
