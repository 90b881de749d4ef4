/*
 * Panel holding a single centered label, formatted by ViewUtil.medium with an HTML line break,
 * reporting an aborted firmware update and asking the user to reboot GUM and log in again.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel shows guidance message to restart.
 */
public class UpdateResetGumPanel extends JPanel {
	private static final long serialVersionUID = -509310148239656401L;

	UpdateResetGumPanel() {
		setLayout(new BorderLayout(8, 8));

		JPanel guidancePanel = new JPanel(new BorderLayout(8, 8));
		add(guidancePanel, BorderLayout.CENTER);
		JLabel lblGuidance = new JLabel(
				ViewUtil.medium("Firmware update was Aborted.<br>Please reboot GUM,re-log out and log in once."));
		guidancePanel.add(lblGuidance, BorderLayout.CENTER);
		
	}
}
