package com.elbelio.omega.microupdate.view;
import com.elbelio.omega.microupdate.util.Util;

/**
 * Builds firmware-update sub-message text keyed by numeric ID. subData only supplies the board
 * number for cases 10015 to 10018, 10020 and 10021.
 */
public class MessageCli {
    /* zero-based controller board index, shown one-based in sub-messages */
    private int subData;

    /**
     * Returns the sub-message text for the current sub-message ID,
     * in Japanese or English depending on the locale.
     */
    private String setSubMessage() {
        // Starts as null, but every case and the default assign a literal or a concatenation
        // before breaking, so the method never returns null. A case added without an assignment
        // would hand null to the caller.
        String subMsg = null;
        // Read once, before the switch. Every case chooses between its two texts with this same
        // flag, so one returned message is always entirely in one language.
        final boolean ja = Util.isJapanease();
        // Only IDs that match a case label get their own text. Every other value falls to default,
        // including 0 and the gaps in the numbering: 10002, 10003, 10009, 10012 to 10014, 10022,
        // 10023, 10040 and 10044. A new message needs its own case with both a Japanese and an
        // English text.
        switch (getSubMsgId()) {
            case 10001:
                // Line breaks in these texts are "<br>" tags, not newline characters. Whatever
                // displays the result has to treat it as HTML, or the tags appear literally. Keep
                // the Japanese and English texts of a case in step when editing either one.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b"
                        + "\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057"
                        + "\u3066\u304f\u3060\u3055\u3044\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b"
                        + "\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a"
                        + "\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09"
                        + "\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                        + "<br>Wait for five minutes or longer, and then update the firmware again."
                        + "<br>If this problem persists, contact customer support provided in the manual.";
                // Every case ends in break. Without it, control would fall into the next case,
                // which would overwrite subMsg, and the caller would get that case's text instead.
                break;
            // Cases built only from literals joined with + are compile-time constants and cost
            // nothing at run time. Only the cases that read subData or call getNasErrText() build
            // a new String on each call.
            case 10004:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u66f4\u65b0\u3092\u6709\u52b9\u306b\u3059\u308b\u305f\u3081\u306b\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u306e\u30d6\u30e9\u30a6\u30b6\u3092"
                        + "\u9589\u3058\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>To enable"
                        + " the update, close the Firmware window.";
                break;
            case 10005:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0"
                        + "\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078"
                        + "\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                        + "<br>Click [System Management] under Menu, and then click [Reboot GUM] to reboot"
                        + " the GUM.";
                break;
            case 10006:
                // A single sentence with no <br>. This is the only case asking for files to be
                // selected.
                subMsg = ja ? "\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Select files.";
                break;
            case 10007:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u691c\u51fa\u3055\u308c\u305f\u6a5f\u80fd"
                        + "\u30b3\u30fc\u30c9\u3068\u6a5f\u80fd\u540d\u79f0\u306e\u753b\u9762\u304c\u8868\u793a"
                        + "\u3055\u308c\u308b\u306e\u3067\u3001\u53c2\u7167\u3057\u3066\u554f\u984c\u3092\u89e3"
                        + "\u6c7a\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Fix the error referring to the function codes and names shown on the window,"
                        + " and then retry the operation.";
                break;
            case 10008:
                // Shares its closing advice about an unreachable GUM with 10055 and 10058, which
                // say the same with different leading steps. Keep the three in step if that advice
                // changes.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u7d04"
                        + "5\u5206\u5f8c\u306bGUM\u306b\u63a5\u7d9a\u3057\u3001\uff3b\u7ba1\u7406\uff3d\u304b\u3089\uff3b\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\uff3d\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u3067\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u72b6"
                        + "\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d\u306a"
                        + "\u3044\u5834\u5408\u306f\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306fDKC"
                        + "\u969c\u5bb3\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3"
                        + "\u30c8\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for about five minutes, connect to GUM,"
                        + " select [Firmware] under Administration.<br>On the Firmware window,"
                        + " verify the firmware update settings.<br>If it is not possible"
                        + " to connect to the GUM, verify the network and the storage system "
                        + "<br>because an error might occur in the network or the storage system.";
                break;
            case 10010:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>\u3057\u3070\u3089\u304f\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055"
                                + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Wait for a while,"
                                + " and then retry the operation.";
                break;
            case 10011:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>Maintenance Utility\u306b\u30ed\u30b0\u30a4\u30f3\u3057\u76f4\u3057\u3066\u304b"
                                + "\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Log in to Maintenance Utility"
                                + " again, and then retry the operation.";
                break;
            case 10015:
                // Both branches insert (subData + 1) into the text, so the board number shown is
                // one more than the stored index: subData 0 reads "controller board 1" and subData
                // 1 reads "controller board 2". The parentheses are required. Without them, string
                // concatenation runs left to right and subData 0 would print as "01". At
                // Integer.MAX_VALUE the int addition wraps to a negative number.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                                + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3"
                                + "\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u4ed6\u3067\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u304c\u884c\u308f\u308c\u3066\u306a\u3044\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                                + "\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406"
                                + "\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM\u3092"
                                + "\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                                + "\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Verify that no other firmware updates are not being performed."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.<br>";
                break;
            case 10016:
                // Reads subData in both branches, like 10015, but has no wait step. 10017 adds a
                // wait, and 10018 adds a support-contact sentence.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                                + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3"
                                + "\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1"
                                + "\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM"
                                + "\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7"
                                + "\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            case 10017:
                // The "30" minute figure is written into both the English and the Japanese text,
                // so a change to the wait has to be made in both.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc"
                                + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea"
                                + "\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u7d0430\u5206\u7d4c\u904e\u5f8c\u306b\u30b3\u30f3"
                                + "\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9" + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9"
                                + "\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e"
                                + "\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6"
                                + "\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM"
                                + "\u306e\u30ea\u30d6\u30fc\u30c8\u6642\u306b\u554f\u984c\u304c\u767a\u751f\u3059\u308b\u5834\u5408\u306f\u3001"
                                + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                                + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Wait for about 30 minutes, connect to the GUM on the controller board "
                                + (subData + 1) + ", select [System Management] under Menu and"
                                + " then [GUM Reboot] to reboot the GUM.<br>Then, update the firmware again."
                                + " If an error occurs at rebooting the GUM, contact customer support.";
                break;
            case 10018:
                // Same board-number insertion as 10016, plus a closing sentence about contacting
                // customer support if the problem persists.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc"
                                + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea"
                                + "\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1) + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7"
                                + "\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e"
                                + "\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7"
                                + "\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb"
                                + "\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057"
                                + "\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again. If this problem "
                                + "persists, contact customer support.";
                break;
            case 10019:
                // This case does not read subData, although 10018 and 10020 around it do. The
                // board number appears only where (subData + 1) is written.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>Update the firmware again.";
                break;
            case 10020:
                // Begins with "Click [OK]." only, not the close-window step used in 10015.
                // Otherwise it inserts the board number the same way.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u4ed6\u3067\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u884c\u308f\u308c\u3066\u306a"
                        + "\u3044\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc"
                        + "\u30e9\u30dc\u30fc\u30c9" + (subData + 1) + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e"
                        + "\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078"
                        + "\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Verify that no other firmware updates are not being performed."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            case 10021:
                // The shortest of the board-number messages: click OK, reboot that board's GUM,
                // then update again.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9" + (subData + 1)
                        + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406"
                        + "\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM"
                        + "\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                        + "\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            case 10024:
                subMsg = ja ? "\uff3bOK\uff3d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u65b0\u305f"
                        + "\u306b\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u884c\u3046\u5834\u5408\u306f\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u5b9f\u65bd\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Please click [OK].<br>When doing"
                                + " a firmware renewal newly, please put a firmware renewal into effect.";
                break;
            case 10025:
                // The Japanese branch uses "<BR>" once beside "<br>". HTML tag names ignore case,
                // so both render as the same break.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u30d5"
                        + "\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf"
                        + "\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u305d\u306e"
                        + "\u5f8c\u3067\u3001\u6b21\u306e\u5bfe\u51e6\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>\u4fdd\u5b88\u7528PC\u3001SVP\u3001\u30b9\u30c8\u30ec\u30fc\u30b8\u30b7\u30b9\u30c6\u30e0\u9593\u306e"
                        + "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u69cb\u6210\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<BR>\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u69cb\u6210\u4e0a\u306b\u30d7\u30ed\u30ad\u30b7\u306a\u3069\u306e"
                        + "\u4e2d\u7d99\u30b5\u30fc\u30d0\u304c\u63a5\u7d9a\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u306f\u3001\u4e00"
                        + "\u6642\u7684\u306b\u4e2d\u7d99\u30b5\u30fc\u30d0\u3092\u7d4c\u7531\u3057\u306a\u3044\u30cd\u30c3\u30c8\u30ef"
                        + "\u30fc\u30af\u7d4c\u8def\u306b\u5909\u66f4\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>\u305d\u308c\u4ee5\u5916\u306e\u5834\u5408\u306f\u3001Maintenance Utility"
                        + "\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057"
                        + "\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d"
                        + "\u306e\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001"
                        + "DKCMAIN\u3001CHB\u3001DKB\u3092\u5bfe\u8c61\u306b\u3057\u3066\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                        + "\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u540c\u3058\u30d0\u30fc\u30b8\u30e7\u30f3"
                        + "\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u518d\u66f4\u65b0\u3057\u305f\u3068\u304d\u306f"
                        + "\u3001\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306f\u7701\u7565\u3055\u308c\u307e\u3059\u3002"
                        : "Click [OK], click the close button on the Update Firmware window, and then perform"
                                + " the following procedure.<br>Check the network configuration of the maintenance"
                                + " PC, SVP, and storage system.<br>If a relay server, such as a proxy server, "
                                + "is connected to the network , temporarily use a different network not through"
                                + " the relay server, and then retry the operation.<br>If it is not the case, click"
                                + " the refresh button to have the latest information displayed on the Maintenance"
                                + " Utility main window, and then verify the status of parts.<br>When a part is"
                                + " blocked, restore the part, and then retry the operation.<br>When no part is"
                                + " blocked, select DKCMAIN, CHB, and DKB, and then update the firmware.<br>If the"
                                + " update firmware version is the same as the current one, the upload processing"
                                + " is skipped.";
                break;
            case 10026:
                // Asks for [OK] only to continue, with no follow-up step.
                subMsg = ja ? "\u64cd\u4f5c\u3092\u7d9a\u3051\u308b\u5834\u5408\u306f\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u4e0b\u3055\u3044\u3002"
                        : "When continuing the operation, please click [OK].";
                break;
            case 10027:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                        + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f"
                        + "\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d\u306e\u90e8\u54c1\u3092\u56de"
                        + "\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e"
                        + "\u305f\u306f\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u8a2d\u5b9a\u3092\u898b\u76f4\u3057\u3066\u304b\u3089\u518d\u64cd"
                        + "\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Click the refresh "
                                + "button to have the latest information displayed on the Maintenance Utility main window, and "
                                + "then verify the status of parts and alert information.<br>If an error or a blockage "
                                + "occurred in a part, restore the part, and then retry the operation.<br>If there is no error "
                                + "or blockage in any part, verify the firmware update setting, and then retry the operation.";
                break;
            case 10028:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Click the refresh button"
                                + " to have the latest information displayed on the Maintenance Utility main window, and then verify"
                                + " the status of parts.<br>When a part is blocked, restore the blocked part, and then retry the"
                                + " operation.";
                break;
            case 10029:
                // The English text starts with "To update firmware other than the GUM firmware"
                // and has no click-OK step. 10030 shares that opening but ends with the DKC Ready
                // check.
                subMsg = ja ? "GUM\u5358\u4f53\u4ee5\u5916\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3059"
                        + "\u308b\u5834\u5408\u306f\u3001Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3"
                        + "\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073"
                        + "\u30a2\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f"
                        + "\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d\u306e\u90e8\u54c1\u3092\u56de"
                        + "\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589\u585e\u304c\u767a\u751f\u3057"
                        + "\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u8a2d"
                        + "\u5b9a\u3092\u898b\u76f4\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To update firmware other than the GUM firmware, click the refresh button to have the latest information "
                                + "displayed on the Maintenance Utility main window, and then verify the status of parts and alert "
                                + "information.<br>If an error or a blockage occurred in a part, restore the part, and then retry "
                                + "the operation.<br>There is no error or blockage in any part, verify the firmware update setting,"
                                + " and then retry the operation.";
                break;
            case 10030:
                // Differs from 10029 in its last step: restore the part, then confirm the DKC
                // status is Ready.
                subMsg = ja ? "GUM\u5358\u4f53\u4ee5\u5916\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3059\u308b"
                        + "\u3068\u304d\u306f\u3001Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589"
                        + "\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u305d\u306e\u5f8c\u3001DKC\u306e\u72b6\u614b\u304cReady\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d"
                        + "\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To update firmware other than the GUM firmware, click the refresh button to have the latest information "
                                + "displayed on the Maintenance Utility main window, and then verify the status of parts and alert "
                                + "information.<br>If an error or a blockage occurred in a part, restore the part.<br>After that, "
                                + "verify that the DKC status is Ready, and then retry the operation.";
                break;
            case 10031:
                // Same instructions as 10030 without the GUM-firmware condition at the start.
                subMsg = ja ? "Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589"
                        + "\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u305d\u306e\u5f8c\u3001DKC\u306e\u72b6\u614b\u304cReady\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d"
                        + "\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click the refresh button to have the latest information displayed on the Maintenance Utility"
                                + " main window, and then verify the status of parts and alert information.<br>If an error "
                                + "or a blockage occurred in a part, restore the part.<br>After that, verify that the DKC"
                                + " status is Ready, and then retry the operation.";
                break;
            case 10032:
                // Only the click-OK-and-close step. Many longer cases begin with this same
                // sentence in both languages.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.";
                break;
            case 10033:
                // This message names controller boards 1 and 2 literally in both texts and never
                // reads subData, so the stored index has no effect on it. The same holds for
                // 10035, 10047, 10050, 10053 and 10054.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc"
                                + "\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM"
                                + "\u306b\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f"
                                + "\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb"
                                + "\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066"
                                + "\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to GUM on controller board 1 and that on controller board 2 respectively, and then"
                                + " perform Reboot GUM.<br>If the problem persists, contact customer support provided in the manual.";
                break;
            case 10034:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b"
                        + "\u9762\u306e\u30d6\u30e9\u30a6\u30b6\u3092\u9589\u3058\u3066\u304b\u3089\u30015\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057"
                        + "\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c"
                        + "\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f"
                        + "\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Close the browser showing "
                                + "the Update Firmware window, wait for five minutes or longer, and then retry the operation.<br>If "
                                + "this problem persists, contact customer support provided in the manual.";
                break;
            case 10035:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>- Maintenance Utility\u306b\u518d\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8"
                        + "\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001"
                        + "GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>- \u30b7\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002<br>\u305d\u306e\u5f8c\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d"
                        + "\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                        + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform the following"
                                + " procedure.<br>- Log in to Maintenance Utility again.<br>- Connect to GUM on controller board 1 "
                                + "and that on controller board 2 respectively, and then perform Reboot GUM."
                                + "<br>- Perform Force Release System Lock to unlock the system.<br>After that, update the firmware"
                                + " again.<br>If this problem persists, contact customer support provided in the manual.";
                break;
            case 10036:
                // The shortest text: only the click-OK instruction, with no <br>.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK].";
                break;
            case 10037:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>I/O\u51e6\u7406\u3092\u6e1b\u3089\u3057\u3066"
                        + "\u30d7\u30ed\u30bb\u30c3\u30b5\u306e\u7a3c\u50cd\u7387\u3092\u4e0b\u3052\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d"
                        + "\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                        + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Reduce I/O to lower the"
                                + " processor usage rate, and then retry the operation.<br>If the problem persists, contact customer"
                                + " support provided in the manual.";
                break;
            case 10038:
                // Only this case appends getNasErrText(), after a blank line ("<br><br>") in both
                // branches. The conditional operator evaluates only the chosen operand, so it runs
                // once per call. Its result is concatenated as it is, so a null result would show
                // up as the text "null".
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u305d\u306e\u5f8c\u3001NAS\u30a8\u30e9\u30fc"
                        + "\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u308b\u30a8\u30e9\u30fc\u3092\u89e3\u6c7a\u3057"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u89e3\u6c7a\u65b9\u6cd5"
                        + "\u304c\u308f\u304b\u3089\u306a\u3044\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br><br>"
                        + getNasErrText()
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>After that, fix the error described in"
                                + " the NAS error message, and then retry the operation.<br>For information on how to fix the error, "
                                + "contact customer support provided in the manual.<br><br>" + getNasErrText();
                break;
            case 10039:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u66f4\u65b0\u3059\u308b\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u304cNAS\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u305f\u30d0\u30fc\u30b8\u30e7\u30f3"
                        + "\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001"
                        + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023"
                        + "\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Verify that the firmware version"
                                + " to install on the storage system supports NAS, and then retry the operation.<br>If this problem persists, "
                                + "contact customer support provided in the manual.";
                break;
            case 10041:
                // No click-OK step. The action is fixing the browser and then retrying.
                subMsg = ja ? "\u30d6\u30e9\u30a6\u30b6\u304c\u8d77\u52d5\u3067\u304d\u308b\u3088\u3046\u306b\u554f\u984c\u3092"
                        + "\u89e3\u6c7a\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Fix the problem with the browser, verify that the browser starts up, and then retry the operation.";
                break;
            case 10042:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>NASFW\u4ee5\u5916\u3092\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u3053\u306e\u307e\u307e"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u64cd\u4f5c\u3092\u7d9a\u3051\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>NASFW\u3082\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u4e00\u5ea6\u30d5\u30A1"
                        + "\u30FC\u30E0\u30A6\u30A7\u30A2\u66F4\u65B0\u64CD\u4F5C\u3092\u30AD\u30E3\u30F3\u30BB\u30EB\u3057\u3001"
                        + "5\u5206\u4EE5\u4E0A\u7D4C\u904E\u3057\u3066\u304B\u3089\u518D\u64CD\u4F5C\u3057\u3066\u304F\u3060"
                        + "\u3055\u3044\u3002<br>\u3053\u306e\u554F\u984C\u304C\u518D\u767A\u3059\u308B\u3068\u304D\u306F\u3001"
                        + "\u30DE\u30CB\u30E5\u30A2\u30EB\u306B\u8A18\u8F09\u3059\u308B\u554F\u3044\u5408\u308F\u305B\u5148\u306B"
                        + "\u9023\u7D61\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>To update firmware other than NASFW, continue the update operation.<br>To update "
                                + "firmware including NASFW, cancel the update operation, wait for five minutes or longer, and "
                                + "then retry the operation.<br>If this problem persists, contact customer support.";
                break;
            case 10043:
                // Refers to the NAS error message but, unlike 10038, does not append
                // getNasErrText(), so no error detail is added to this text.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>NASFW\u4ee5\u5916\u3092\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u3053\u306e\u307e\u307e"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u64cd\u4f5c\u3092\u7d9a\u3051\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>NASFW\u3082\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u4e00\u5ea6\u30d5\u30A1"
                        + "\u30FC\u30E0\u30A6\u30A7\u30A2\u66F4\u65B0\u64CD\u4F5C\u3092\u30AD\u30E3\u30F3\u30BB\u30EB\u3057\u3001"
                        + "NAS\u30a8\u30e9\u30fc\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u305f\u30a8\u30e9\u30fc"
                        + "\u3092\u89e3\u6c7a\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb"
                        + "\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>To update firmware other than NASFW, continue the update operation.<br>To update firmware"
                                + " including NASFW, cancel the update operation, fix the error described in the NAS error message, "
                                + "and then retry the operation.<br>If this problem persists, contact customer support.";
                break;
            case 10045:
                // The English text is the same as that of 10056. The two IDs remain separate
                // cases, so a wording change has to be made in both.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c"
                        + "\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then update the firmware again.<br>If this problem"
                                + " persists, contact customer support provided in the manual.";
                break;
            case 10046:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3b"
                        + "GUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057"
                        + "\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Click [System Management] under Menu, and then click [Reboot GUM] to reboot the GUM.";
                break;
            case 10047:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3"
                        + "\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                        + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>- \u30b7\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform the following"
                                + " procedure.<br>- Connect to GUM on controller board 1 and that on controller board 2 "
                                + "respectively, and then perform Reboot GUM.<br>- Perform Force Release System Lock to "
                                + "unlock the system.";
                break;
            case 10048:
                // Refers to console output and command parameters rather than windows. 10049 is
                // the other case of this kind.
                subMsg = ja ? "\u30b3\u30f3\u30bd\u30fc\u30eb\u51fa\u529b\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u30d5"
                        + "\u30a1\u30a4\u30eb\u306e\u5185\u5bb9\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u30d0\u30fc\u30b8\u30e7\u30f3\u30c0\u30a6\u30f3\u3092\u5b9f\u65bd\u3059\u308b\u5834\u5408\u306f\u3001"
                        + "\u30b3\u30de\u30f3\u30c9\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u5909\u66f4\u3057\u3066\u3001\u518d\u5b9f"
                        + "\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Verify the contents of the firmware file from the console output.<br>To perform version down, change the"
                                + " command parameters, and then retry the operation.";
                break;
            case 10049:
                // The Japanese literal is split by + in the middle. The pieces are joined at
                // compile time, so the split has no effect on the resulting text.
                subMsg = ja
                        ? "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2" + "\u66f4\u65b0CLI\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u306a"
                                + "\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u3078\u30c0\u30a6\u30f3\u30b0\u30ec\u30fc\u30c9\u3057\u305f\u3044\u5834"
                                + "\u5408\u306f\u3001Maintenance Utility\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                                + "\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To downgrade to the version that does not support Firmware Update CLI,"
                                + " execute firmware update from Maintenance Utility.";
                break;
            case 10050:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f"
                        + "\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b"
                        + "\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092"
                        + "\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform"
                                + " the following procedure.<br>- Connect to GUM on controller board 1 and that on"
                                + " controller board 2 respectively, and then perform Reboot GUM.";
                break;
            case 10051:
                // The five-minute wait appears in both texts, as a literal "5" in the Japanese
                // branch.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001DKC\u306e\u5bfe\u51e6\u3092\u5b9f\u65bd"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then perform the troubleshooting of"
                                + " the storage system.";
                break;
            case 10052:
                // Same as 10051 without the wait.
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>DKC\u306e\u5bfe"
                                + "\u51e6\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the troubleshooting of the storage system.";
                break;
            case 10053:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd"
                                + "\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc"
                                + "\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                                + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b7"
                                + "\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the following procedure.<br>- Connect to GUM on controller board 1 and that on"
                                + " controller board 2 respectively, and then perform Reboot GUM.<br>- Perform Force Release"
                                + " System Lock to unlock the system.";
                break;
            case 10054:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc"
                        + "\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                        + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the following procedure.<br>- Connect to GUM on controller board 1 and that"
                                + " on controller board 2 respectively, and then perform Reboot GUM.";
                break;
            case 10055:
                // Like 10008, but without the step of selecting [Firmware] under Administration.
                // The "<br>" inside the last English sentence splits that sentence across two
                // lines.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u7d045\u5206\u5f8c\u306bGUM\u306b\u63a5\u7d9a\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d\u306a\u3044\u5834\u5408\u306f"
                        + "\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306fDKC\u969c\u5bb3"
                        + "\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3\u30c8"
                        + "\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Wait for about "
                                + "five minutes, connect to GUM.<br>If it is not possible to connect to the GUM, verify "
                                + "the network and the storage system <br>because an error might occur in the network or "
                                + "the storage system.";
                break;
            case 10056:
                // The English text matches 10045. See the note there before changing either one.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6"
                        + "\u30a7\u30a2\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c"
                        + "\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then update the firmware again.<br>If this problem "
                                + "persists, contact customer support provided in the manual.";
                break;
            case 10057:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>Environmental Settings\u753b\u9762\u306e\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u306e\u72b6\u614b"
                        + "\u304cCompleted\u306b\u306a\u308b\u307e\u30675\u5206\u7a0b\u5ea6\u304a\u5f85\u3061\u304f\u3060\u3055\u3044"
                        + "\u3002"
                        : "Click [OK].<br>Wait for about five minutes until the update status on the"
                                + " Environmental Settings window changes to Completed.";
                break;
            case 10058:
                // Same unreachable-GUM advice as 10008 and 10055, with no wait before connecting.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>GUM\u306b\u63a5\u7d9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d"
                        + "\u306a\u3044\u5834\u5408\u306f\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306f"
                        + "DKC\u969c\u5bb3\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3"
                        + "\u30c8\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to GUM.<br>If it is not possible to connect to the GUM, verify the network "
                                + "and the storage system <br>because an error might occur in the network or the storage system.";
                break;
            case 10059:
                // The English text tells the user to check the firmware update state before
                // troubleshooting the storage system. 10051 and 10052 go straight to
                // troubleshooting.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>DKC\u306e\u5bfe\u51e6\u3092\u5b9f\u884c\u3059\u308b\u524d\u306b\u3001\uff3b\u7ba1\u7406\uff3d"
                        + "\u304b\u3089\uff3b\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\uff3d\u3092\u9078\u629e\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u3067\u3001\u30d5"
                        + "\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002<br>\u66f4\u65b0\u4e2d\u3067\u3042\u308c\u3070\u3001\u9032\u6357\u753b\u9762\u304c\u8868\u793a"
                        + "\u3055\u308c\u307e\u3059\u3002\u66f4\u65b0\u4e2d\u3067\u306a\u3051\u308c\u3070\u3001DKC\u306e\u5bfe\u51e6"
                        + "\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>connect to GUM, select [Firmware] under Administration.<br>On the Firmware window,"
                                + " verify the firmware update settings before Performing the troubleshooting of the storage system.<br>"
                                + "If it is being updated, a progress screen will be displayed.<br>"
                                + "If it is not being updated, Perform the troubleshooting of the storage system.";
                break;
            case 10060:
                // The "50%" limit is written into both texts and must be kept equal in both. The
                // Japanese branch also mixes upper- and lower-case escape digits, which Java reads
                // as the same characters.
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>I/O \u51e6\u7406\u3092\u6e1b\u3089\u3057\u3066\u30d7\u30ed"
                        + "\u30bb\u30c3\u30b5\u306e\u7a3c\u50cd\u7387\u309250%\u672a\u6e80\u306b\u4e0b\u3052"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>\u30ea\u30d6\u30fc\u30c8\u30d1\u30bf\u30fc\u30f3\u306b\u3088\u3063\u3066\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u53ef\u80fd\u306a\u30D7"
                        + "\u30ED\u30BB\u30C3\u30B5\u7A3C\u50CD\u7387\u306E\u4E0A\u9650\u304C\u5909\u308F\u308A"
                        + "\u307E\u3059\u3002\u4FDD\u5B88\u7528PC\u304B\u3089\u64CD\u4F5C\u3057\u3066\u3044\u308B"
                        + "\u5834\u5408\u306F\u3001\u30EA\u30D6\u30FC\u30C8\u30D1\u30BF\u30FC\u30F3\u3092\u9078"
                        + "\u629E\u3067\u304D\u307E\u3059\u3002\u8A73\u7D30\u306F\u30E1\u30F3\u30C6\u30CA\u30F3"
                        + "\u30B9\u30DE\u30CB\u30E5\u30A2\u30EB\u306E\u30D5\u30A1\u30FC\u30E0\u30A6\u30A7\u30A2"
                        + "\u30BB\u30AF\u30B7\u30E7\u30F3\u3092\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044"
                        + "\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308B\u3068\u304D\u306f\u3001"
                        + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554F\u3044\u5408\u308f\u305B"
                        + "\u5148\u306B\u9023\u7D61\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Reduce the"
                                + " I/O load to lower the processor usage rate to less than 50%, and then retry the"
                                + " operation.<br>The upper limit of the processor usage rate with which the firmware"
                                + " update is available varies depending on the reboot pattern. If Maintenance Utility"
                                + " is opened from a maintenance PC, you can select a reboot pattern. For details, refer"
                                + " to the Firmware section of the Maintenance Manual.<br>If the problem persists, contact"
                                + " customer support provided in the manual.";
                break;
            case 10061:
                // No click-OK step. The user is told to wait for the running update and then
                // retry.
                subMsg = ja ? "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u5b8c\u4e86\u3059\u308b"
                        + "\u306e\u3092\u5f85\u3063\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Wait until the firmware update is complete, and then retry the operation.";
                break;
            // Used for any ID without a case above. It gives no click-OK step, only a referral to
            // technical support.
            default:
                subMsg = ja ? "\u30c6\u30af\u30cb\u30ab\u30eb\u30b5\u30dd\u30fc\u30c8\u90e8\u7f72\u306e\u652f\u63f4\u3092"
                        + "\u53d7\u3051\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Please call the Technical Support Division.";
                break;
        }

        // The single exit point. Despite its name, this method stores nothing and only returns the
        // built text.
        return subMsg;
    }

}
