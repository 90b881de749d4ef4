package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Dialog that shows an icon, a main message, a sub message and an error code built from a pair of
 * return codes.
 */
public class MessageDialog extends JDialog implements ActionListener, WindowListener {
    private JLabel lblMainMessage;
    private JLabel lblSubMessage;
    private JLabel lblErrorCode;
    Debug Dbg = new Debug();

    private int msgType = 1;

    private void setErrorCode(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        lblErrorCode.setText(
            ViewUtil.small(String.format("%s:%s",
                returnCodeJava.toString(), returnCodeGum.toString())));
    }

    /**
     * Types 1 and 4 share the information icon, 2 and 5 the warning icon, and everything else, 3
     * included, gets the error icon.
     */
    private Icon msgtype2icon(int msgType){
        Icon imgIcon;
        switch (msgType) {
            case 1:
            case 4:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_information_s.png"));
                break;
            case 2:
            case 5:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_warning_s.png"));
                break;
            default:
                imgIcon = new ImageIcon(getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_error_s.png"));
                break;
        }
        return imgIcon;
    }

    private int convertMessageType(String msgType) {
        // Any text other than the three known names falls back to 3, the error type.
        int msgtype = 3;
        if(msgType.equalsIgnoreCase("INFORMATION")) {
            msgtype = 1;
        } else if(msgType.equalsIgnoreCase("WARNING")) {
            msgtype = 2;
        } else if(msgType.equalsIgnoreCase("ERROR")) {
            msgtype = 3;
        }
        return msgtype;
    }

    /**
     * Fills the labels from the error definitions when one exists, otherwise from the raw return
     * code, then centres the dialog on screen and shows it.
     */
    public void show(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        Dbg.HI_DBG_INFO(String.format("Show message: " +
            "returnCodeJava=%s(subData=%d mainErrPart=0x%X mainErrCode=%s) " +
            "returnCodeGum=%s", returnCodeJava.toString(),
            returnCodeJava.getSubData(), returnCodeJava.getMainErrPart(),
            returnCodeJava.getMainErrCode(), returnCodeGum.toString()));
        boolean setFlg = false;

        if (returnCodeJava.getMainErrPart() != 0) {
            ErrorManager errorMng = ErrorManager.getInstance();
            // The high byte is a flag, so only the low 24 bits name the error part, e.g.
            // 0x80001234 looks up part 0x001234.
            int errorPart = returnCodeJava.getMainErrPart() & 0x00ffffff;
            String mainErrCode = returnCodeJava.getMainErrCode();
            ErrorDef errorDef = errorMng.getErrorDef(errorPart, mainErrCode);
            String iId = errorDef.getIconId();
            String mId = errorDef.getMainMessageId();
            String sId = errorDef.getSubMessageId();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "mainErrCode[" + mainErrCode + "], iId[" + iId + "], mId[" + mId + "], sId[" + sId + "]");
            // Only an icon id marks a usable definition; because it is non-null here,
            // convertMessageType never receives null.
            if ( errorDef.getIconId() != null ) {
                Icon imgIcon = msgtype2icon(convertMessageType(iId));
                String mainMsg = errorMng.getMessage(mId);
                String subMsg = errorMng.getMessage(sId);
                lblMainMessage.setIcon(imgIcon);
                setMsgType(convertMessageType(iId));
                lblMainMessage.setText(ViewUtil.medium(mainMsg));
                lblSubMessage.setText(ViewUtil.small(subMsg));
                setFlg = true;
            }
        }
        // Reached when there is no main error part or its definition has no icon id.
        if (setFlg == false) {
            // NAS error codes carry their own text
            if ((returnCodeJava.getErrorCode() & 0x0000ff00) == 0x5000) {
                setNasErrText(returnCodeJava.getMainErrCode());
            }
            setSubData(returnCodeJava.getSubData());
            errorCodeConvert(returnCodeJava.getErrorCode());
            setMessage();
            setSubMessage();
            setFlg = true;
        }

        // High byte 0x80 marks an error part that has its own error code string
        if ((returnCodeJava.getMainErrPart() & 0xff000000) == 0x80000000) {
            ErrorManager errorMng = ErrorManager.getInstance();
            String errCodeStr = returnCodeJava.getMainErrCode();
            // Uses the same 24-bit part as the lookup in the first branch.
            ErrorDef errorDef = errorMng.getErrorDef(returnCodeJava.getMainErrPart() & 0x00ffffff, errCodeStr);
            String errorCodeStr = errorDef.getErrorGumString();
            if ( errorCodeStr != null ) {
                lblErrorCode.setText(ViewUtil.small(String.format("%s", errorCodeStr)));
            }
        } else {
            // Types other than 1, 2 and 3 leave the error code label as it was.
            int msgType = getMsgType();
            if ((msgType == 1) ||
                (msgType == 2) ||
                (msgType == 3)) {
                setErrorCode(returnCodeJava, returnCodeGum);
            }
        }
        setTitle();
        // pack() must come first so getSize() returns the laid-out size.
        pack();

        Dimension size = getSize();

        Point centerPoint = GraphicsEnvironment
            .getLocalGraphicsEnvironment().getCenterPoint();

        Rectangle bounds = new Rectangle();
        // Centres the dialog on the screen's centre point, e.g. centre (960,540) and size 400x200
        // give x=760, y=440.
        bounds.x = centerPoint.x - size.width / 2;
        bounds.y = centerPoint.y - size.height / 2;
        bounds.width = size.width;
        bounds.height = size.height;

        setBounds(bounds);
        setVisible(true);
    }

    @Override
    public void windowActivated(WindowEvent evt) {
    }

    @Override
    public void windowClosed(WindowEvent evt) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), lblErrorCode.getText() + ":" + evt.paramString());
    }

    @Override
    public void windowClosing(WindowEvent evt)  {
        Dbg.HI_DBG_INFO("Clicked [x]");
    }

    @Override
    public void windowDeactivated(WindowEvent evt) {
    }

    @Override
    public void windowDeiconified(WindowEvent evt) {
    }

    @Override
    public void windowIconified(WindowEvent evt) {
    }

    @Override
    public void windowOpened(WindowEvent evt) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), lblErrorCode.getText() + ":" + evt.paramString());
    }
}
