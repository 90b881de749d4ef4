package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;

public class MessageCli {

    private String message;
    private String subMessage;

    /**
     * show() runs first because it fills message and subMessage. The result ends with both return
     * codes in brackets.
     */
    public String getMessage(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        show(returnCodeJava, returnCodeGum);
        String separator = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        // Only exact "<BR>" or "<br>" become line breaks; a mixed-case "<Br>" stays as text.
        sb.append(message.replaceAll("(<BR>)|(<br>)", separator));
        sb.append(separator);
        sb.append(subMessage.replaceAll("(<BR>)|(<br>)", separator));
        sb.append(separator);
        sb.append(String.format("[%s, %s]", returnCodeJava, returnCodeGum));
        return sb.toString();
    }

    public void show(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        Dbg.HI_DBG_INFO(String.format(
                "Show message: returnCodeJava=%s(subData=%d mainErrPart=0x%X mainErrCode=%s) returnCodeGum=%s",
                returnCodeJava.toString(),
                returnCodeJava.getSubData(),
                returnCodeJava.getMainErrPart(), returnCodeJava.getMainErrCode(),
                returnCodeGum.toString()));
        boolean setFlg;
        setFlg = false;
        if (returnCodeJava.getMainErrPart() != 0) {
            // Look up the message definition for the error part and code
            ErrorManager errorMng = ErrorManager.getInstance();
            // Only the low 24 bits are used for the lookup, e.g. 0x01ABCDEF becomes 0xABCDEF.
            int errorPart = returnCodeJava.getMainErrPart() & 0xFFFFFF;
            String mainErrCode = returnCodeJava.getMainErrCode();
            ErrorDef errorDef = errorMng.getErrorDef(errorPart, mainErrCode);
            String iId = errorDef.getIconId();
            String mId = errorDef.getMainMessageId();
            String sId = errorDef.getSubMessageId();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                    "mainErrCode[" + mainErrCode + "], iId[" + iId + "], mId[" + mId + "], sId[" + sId + "]");
            // A definition without an icon id is not used, and the code-based texts below apply
            // instead.
            if (errorDef.getIconId() != null) {
                String mainMsg = errorMng.getMessage(mId);
                String subMsg  = errorMng.getMessage(sId);
                message    = mainMsg;
                subMessage = subMsg;
                setFlg = true;
            }
        }
        if (!setFlg) {
            // Matches codes whose bits 8 to 15 are 0x50, e.g. 0x5012 but not 0x4012.
            if ((returnCodeJava.getErrorCode() & 0xFF00) == 0x5000) {
                setNasErrText(returnCodeJava.getMainErrCode());
            }
            setSubData(returnCodeJava.getSubData());
            errorCodeConvert(returnCodeJava.getErrorCode());
            message    = setMessage();
            subMessage = setSubMessage();
            setFlg = true;
        }
    }

    Debug Dbg = new Debug();

}
