/*
 * Static helpers that give the views a shared look. They provide HTML wrappers that set font
 * family and size for label text, factories for two styled button variants, and a footer panel.
 * Colors and layout come from the Styles constants, which the class can use unqualified because it
 * implements that interface.
 */
package com.elbelio.omega.microupdate.view;

import javax.swing.JPanel;

public class ViewUtil implements Styles {

    /**
     * The text goes in as a format argument, so a % in it stays literal. It is not escaped, so
     * markup such as <br> is rendered.
     */
    public static String medium(String text) {
        return String.format("<html>" +
                "<font style=\"font-family: Verdana, DejaVu LGC Sans, Bitstream Vera Sans; font-size: 10px\">" +
                "%s" +
                "</font></html>", text);
    }

    /**
     * Same wrapper as medium, at 8px.
     */
    public static String small(String text) {
        return String.format("<html>" +
                "<font style=\"font-family:Verdana, DejaVu LGC Sans, Bitstream Vera Sans; font-size: 8px\">" +
                "%s" +
                "</font></html>", text);
    }

    /**
     * Same wrapper at 12px bold. WaitProgressDialog uses it for its heading.
     */
    public static String title(String text) {
        return String.format("<html>" +
                "<font style=\"font-family:Verdana, DejaVu LGC Sans, Bitstream Vera Sans; font-size: 12px; font-weight: bold\">" +
                "%s" +
                "</font></html>", text);
    }
    
    /**
     * The silver and black variants differ only in their color constants and image set: button_s
     * plain, _over and _down resources here, the button set in createButtonBlack.
     */
    public static ActionButton createButtonSilver(String text) {
        return new ActionButton(text, COLOR_BUTTON_GRAY_FOREGROUND, COLOR_BUTTON_GRAY_BACKGROUND,
                "com/elbelio/omega/microupdate/res/button_s.png",
                "com/elbelio/omega/microupdate/res/button_s_over.png",
                "com/elbelio/omega/microupdate/res/button_s_down.png");
    }
    
    public static ActionButton createButtonBlack(String text) {
        return new ActionButton(text, COLOR_BUTTON_BLACK_FOREGROUND, COLOR_BUTTON_BLACK_BACKGROUND,
                "com/elbelio/omega/microupdate/res/button.png",
                "com/elbelio/omega/microupdate/res/button_over.png",
                "com/elbelio/omega/microupdate/res/button_down.png");
    }
    
    /**
     * Each call returns a new opaque panel, so the footer background color is painted.
     */
    public static JPanel createFooterPanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(true);
        panel.setLayout(LAYOUT_FOOT);
        panel.setBackground(COLOR_FOOT_BACKGROUND);
        panel.setForeground(COLOR_FOOT_FOREGROUND);
        return panel;
    }
}
