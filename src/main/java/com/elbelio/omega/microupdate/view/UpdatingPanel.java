/*
 * Builds a panel telling the user that a firmware update is under way, with one medium-font HTML
 * label centered inside a nested border-layout panel.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UpdatingPanel extends JPanel {
    private static final long serialVersionUID = -509310148239656401L;

    UpdatingPanel() {
        setLayout(new BorderLayout(8,8));
        
        JPanel guidancePanel = new JPanel(new BorderLayout(8,8));
        add(guidancePanel, BorderLayout.CENTER);
        
        // The <br> line break renders because medium wraps the text in HTML.
        JLabel lblGuidance = new JLabel(ViewUtil.medium("Firmware updating.<br>Please carry it out again after waiting for a while."));
        guidancePanel.add(lblGuidance, BorderLayout.CENTER);
    }
}
