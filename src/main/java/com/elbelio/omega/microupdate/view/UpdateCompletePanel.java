/*
 * Builds a panel that shows one fixed English message saying the firmware update finished and
 * asking the user to log out and log in again.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UpdateCompletePanel extends JPanel {
	private static final long serialVersionUID = -509310148239656401L;

	/**
	 * Package-private, so only classes in this package can create it; the label fills the center
	 * of a nested BorderLayout panel with 8-pixel gaps.
	 */
	UpdateCompletePanel() {
		// 画面の中身
		JLabel lblGuidance;

		// 0.ウィンドウ設定
		setLayout(new BorderLayout(8, 8));

		// 見出し

		JPanel guidancePanel = new JPanel(new BorderLayout(8, 8));
		add(guidancePanel, BorderLayout.CENTER);

		// 説明文

		lblGuidance = new JLabel(ViewUtil
				.medium("Firmware update was finished.<br>" +
						"Please re-log out and log in once."));

		guidancePanel.add(lblGuidance, BorderLayout.CENTER);

	}
}
