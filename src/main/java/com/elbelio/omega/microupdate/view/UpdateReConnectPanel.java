/*
 * Panel holding a single centered label, formatted by ViewUtil.medium with an HTML line break,
 * that tells the user GUM was rebooted and to log out and back in.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel shows guidance message to restart.
 */
public class UpdateReConnectPanel extends JPanel {
	private static final long serialVersionUID = -509310148239656401L;

	UpdateReConnectPanel() {
		setLayout(new BorderLayout(8, 8));

		JPanel guidancePanel = new JPanel(new BorderLayout(8, 8));
		add(guidancePanel, BorderLayout.CENTER);
		JLabel lblGuidance = new JLabel(
				ViewUtil.medium("GUM was rebooted.<br>Please re-log out and log in once."));
		guidancePanel.add(lblGuidance, BorderLayout.CENTER);
	}
}
