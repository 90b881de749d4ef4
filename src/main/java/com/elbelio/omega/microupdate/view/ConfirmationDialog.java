/*
 * Shows an application-modal OK/Cancel message box and reports which button closed it through
 * static flags. The constructor builds a title strip and a message area over a shared background
 * bitmap, with a footer holding the two buttons. show resets the flags, fills the labels, sizes
 * and centres the window, then blocks in setVisible(true) until a button calls dispose. After show
 * returns, the caller reads getCloseOK. Closing with the window's [x] only logs, so both flags
 * stay false.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.border.EmptyBorder;

public class ConfirmationDialog extends JDialog implements ActionListener, WindowListener {
	Debug Dbg = new Debug();
	
	private JLabel lblMainMessage, lblSubMessage, lblTitle;
	
	private JPanel titlePanel;
	
	private JPanel msgPanel;

	/**
	 * Static, so shared by every instance; show clears them each time before the dialog opens.
	 */
	public static boolean closeOK = false;
	/**
	 * Set only by the Cancel button; in the code shown, only closeOK has a static getter.
	 */
	public static boolean closeCANSEL = false;
	
	public static final int TYPE_INFORMATION = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_ERROR = 3;
	
	private static final String ACTION_COMMAND_SUBMIT = "SUBMIT";
	private static final String ACTION_COMMAND_CANCEL = "CANCEL";
	/**
	 * Picks the Japanese or the English button captions below.
	 */
	boolean ja = Util.isJapanease();
	public ConfirmationDialog(Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("Maintenance Utility");
		this.setMinimumSize(new Dimension(400, 200));
		
		this.getRootPane().setBorder(Styles.BORDER_BASE);
		this.setResizable(false);
		
		this.addWindowListener(this);
		
		Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
		
		// Title panel部分
		titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
		titlePanel.setPreferredSize(new Dimension(400, 28));
		titlePanel.setOpaque(false);
		this.add(titlePanel, BorderLayout.NORTH);
		
		lblTitle = new JLabel();
		lblTitle.setOpaque(false);
		lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
		lblTitle.setBorder(new EmptyBorder(2, 8, 2, 8));
		titlePanel.add(lblTitle, BorderLayout.CENTER);
		
		// Main panel部分
		msgPanel = new ImagePanel(new BorderLayout(), backgroundImage);
		msgPanel.setMinimumSize(new Dimension(400,80));
		msgPanel.setOpaque(false);
		this.add(msgPanel, BorderLayout.CENTER);
		
		lblMainMessage = new JLabel();
		lblMainMessage.setOpaque(true);
		lblMainMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblMainMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblMainMessage.setBorder(new EmptyBorder(2, 8, 2, 8));
		msgPanel.add(lblMainMessage, BorderLayout.NORTH);
		
		lblSubMessage = new JLabel();
		lblSubMessage.setOpaque(true);
		lblSubMessage.setBackground(Styles.COLOR_BASE_BACKGROUND);
		lblSubMessage.setForeground(Styles.COLOR_BASE_FOREGROUND);
		lblSubMessage.setBorder(new EmptyBorder(2, 28, 2, 8));
		msgPanel.add(lblSubMessage, BorderLayout.CENTER);

		// Footer panel部分
		JPanel buttonPanel = ViewUtil.createFooterPanel();
		this.add(buttonPanel, BorderLayout.SOUTH);

		// Pads the short OK caption so the button is closer in width to Cancel, using full-width
		// spaces for the Japanese caption and ASCII spaces otherwise.
		String okText = ja ? "　　OK　　" : "  OK  ";
		JButton btnSUBMIT = ViewUtil.createButtonBlack(ViewUtil.medium(okText));
		buttonPanel.add(btnSUBMIT);
		btnSUBMIT.setActionCommand(ACTION_COMMAND_SUBMIT);
		btnSUBMIT.addActionListener(this);
		String cancelText = ja ? "キャンセル" : "Cancel";
		JButton btnCANCEL = ViewUtil.createButtonBlack(ViewUtil.medium(cancelText));
		buttonPanel.add(btnCANCEL);
		btnCANCEL.setActionCommand(ACTION_COMMAND_CANCEL);
		btnCANCEL.addActionListener(this);
		
		// Initial focus is requested for the title panel rather than for the first button.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			
			@Override
			public Component getInitialComponent(Window w) {
				return titlePanel;
			}

		});
	}

	public void show(String mainMsg, String subMsg) {

		Dbg.HI_DBG_INFO("Open confirm dialog");

		// Clears any result left by an earlier dialog, because the flags are static and shared.
		closeOK = false;
		closeCANSEL = false;

		// The information icon and title are always used here, whatever the message.
		Icon imgIcon = new ImageIcon(this.getClass().getClassLoader().getResource("com/elbelio/omega/microupdate/res/icon_information_s.png"));
		
		lblTitle.setText(ViewUtil.title("Information"));
		
		lblMainMessage.setIcon(imgIcon);
		lblMainMessage.setText(ViewUtil.medium(mainMsg));
		lblSubMessage.setText(ViewUtil.small(subMsg));
		
		// pack lays out the new label texts first, so the centring below uses the real size; e.g.
		// a 400x200 dialog on a screen whose centre is (960, 540) is placed at (760, 440).
		pack();
		
		Dimension size = getSize();
	    Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
	    
		Rectangle bounds = new Rectangle();
		bounds.x = centerPoint.x - (size.width / 2);
		bounds.y = centerPoint.y - (size.height / 2);
		bounds.width = size.width;
		bounds.height = size.height;
		setBounds(bounds);
		
		// Because the dialog is application-modal, this call returns only after the dialog is
		// disposed or hidden.
		this.setVisible(true);
	}
	
	/**
	 * Reports the outcome of the most recently shown dialog, since the flag is static.
	 */
	public static boolean getCloseOK(){
		return closeOK;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		Dbg.HI_DBG_INFO("Received action: " + evt.getActionCommand());

		String actionCommand = evt.getActionCommand();
		
		// Sets at most one flag, and the dialog is disposed for any command, which ends the modal
		// wait in show.
		if (actionCommand.equals(ACTION_COMMAND_SUBMIT)) {
			closeOK = true;
		}
		if (actionCommand.equals(ACTION_COMMAND_CANCEL)) {
			closeCANSEL = true;
		}
		dispose();
	}
	
	@Override
	public void windowActivated(WindowEvent evt) {
	}
	
	@Override
	public void windowOpened(WindowEvent evt) {
	}
	
	@Override
	public void windowClosed(WindowEvent evt) {
	}

	/**
	 * Only logs; both flags keep the false values set in show, so a caller of getCloseOK sees the
	 * same result as for Cancel.
	 */
	@Override
	public void windowClosing(WindowEvent evt) {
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

	
	
}
