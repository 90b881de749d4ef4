/*
 * Modal progress dialog that reports the advance of a long task through the ProgressCallback
 * methods and hides itself when the count reaches the total. A worker calls show with current and
 * total counts, and each call queues a bar and label update on the event dispatch thread. Every
 * hide request goes through the overridden setVisible, which holds the dialog open while
 * setRemovable(false) is in force.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.ProgressCallback;
import com.elbelio.omega.microupdate.util.Util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class WaitProgressDialog extends JDialog implements ActionListener, ProgressCallback {
    private Debug logger = new Debug();
    private static final long serialVersionUID = -7539165971490410347L;
    private JPanel titlePanel;
    private JLabel lblTitle;
    private JPanel progressBarPanel;
    private JProgressBar progressBar;
    private JLabel lblStatus;
    
    public WaitProgressDialog(Window parent) {
        // Application-modal, so while it is shown, input to the application's other windows is
        // blocked.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        setTitle("Maintenance Utility");
        setMinimumSize(new Dimension(400, 100));
        setResizable(false);
        getRootPane().setBorder(Styles.BORDER_BASE);
        
        // The same title-bar image backs both the title strip and the progress area.
        Image backgroundImage = Util.getImageResource("com/elbelio/omega/microupdate/res/title_bar.png");
        titlePanel = new ImagePanel(new BorderLayout(), backgroundImage);
        titlePanel.setPreferredSize(new Dimension(400, 28));
        titlePanel.setOpaque(false);
        add(titlePanel, BorderLayout.NORTH);
        
        lblTitle = new JLabel( ViewUtil.title("Maintenance Utility"));
        lblTitle.setOpaque(false);
        lblTitle.setForeground(Styles.COLOR_TITLE_FOREGROUND);
        lblTitle.setBorder(new EmptyBorder(2,8,2,8));
        titlePanel.add(lblTitle, BorderLayout.CENTER);
        
        progressBarPanel = new ImagePanel(new BorderLayout(), backgroundImage);
        progressBarPanel.setOpaque(true);
        progressBarPanel.setBackground(Styles.COLOR_BASE_BACKGROUND);
        progressBarPanel.setForeground(Styles.COLOR_BASE_FOREGROUND);
        progressBarPanel.setBorder(new EmptyBorder(2,28,2,28));
        add(progressBarPanel, BorderLayout.CENTER);
        
        progressBar = new JProgressBar();
        progressBar.setOpaque(true);
        progressBar.setBackground(Styles.COLOR_BASE_BACKGROUND);
        progressBar.setForeground(Styles.COLOR_BASE_FOREGROUND);
        progressBar.setBorder(new EmptyBorder(2,28,2,8));
        progressBar.setPreferredSize(new Dimension(200, 16));
        progressBarPanel.add(progressBar, BorderLayout.CENTER);
        
        JLabel lblInProgress = new JLabel(lblProgressText());
        lblInProgress.setBackground(Styles.COLOR_BASE_BACKGROUND);
        lblInProgress.setForeground(Styles.COLOR_BASE_FOREGROUND);
        lblInProgress.setBorder(new EmptyBorder(15,2,2,2));
        progressBarPanel.add(lblInProgress, BorderLayout.NORTH);
        
        // Placeholder text shown until the first show call replaces it.
        lblStatus = new JLabel("xx %");
        lblStatus.setOpaque(false);
        lblStatus.setBackground(Styles.COLOR_BASE_BACKGROUND);
        lblStatus.setForeground(Styles.COLOR_BASE_FOREGROUND);
        lblStatus.setBorder(new EmptyBorder(2,2,20,2));
        progressBarPanel.add(lblStatus, BorderLayout.SOUTH);

        progressBarPanel.validate();

        // 画面中央に表示
        Dimension size = getSize();
        // The top-left corner is offset by half the current width and height from the graphics
        // environment's center point, which centers the dialog at its size at this moment.
        Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        Rectangle bounds = new Rectangle();
        bounds.x = centerPoint.x - size.width/2;
        bounds.y = centerPoint.y - size.height/2;
        bounds.width = size.width;
        bounds.height = size.height;
        setBounds(bounds);

        addWindowListener(null);
    }
    
    /**
     * Picks the heading above the bar: Japanese when Util.isJapanease is true, otherwise English.
     */
    private String lblProgressText(){
        return Util.isJapanease() ? "処理中" : "In Progress";
    }

    @Override
    public void show(final int current, final int total)  {
        logger.HI_DBG_PARENT_CALLER_INFO(String.format("Update wait-progress: %d/%d", current, total));

        // setVisible(true) on an application-modal dialog blocks until the dialog is hidden. The
        // update is therefore queued on the event dispatch thread, in call order, so the caller returns.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The percentage truncates. For current 3 of total 8: 0.375*100 = 37.5, set as 37,
                // and the label then reads "37 % 3 of 8".
                int progress = (int)(((double)current / total) * 100);
                progressBar.setValue(progress);
                lblStatus.setText(String.format("%d %% %d of %d", progressBar.getValue(), current, total));
                // pack resizes the dialog to fit the new label text before visibility is decided.
                WaitProgressDialog.this.pack();
                // The dialog stays shown while current is below total. At or past the total it
                // hides through the override, which may defer the hide.
                WaitProgressDialog.this.setVisible(current < total);
                WaitProgressDialog.this.validate();
            }
        });
        
        // Brief pause after queueing each update. An interrupt cuts the pause short and is
        // ignored.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) { }

    }

    @Override
    public void remove() {
        // Goes through the override, so it also waits while the dialog is not removable.
        this.setVisible(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any action event this listener receives disposes the dialog.
        dispose();
    }

    /**
     * volatile because setRemovable and the polling thread in setVisible run on different threads.
     * It defaults to true, so hiding is immediate unless the flag is cleared.
     */
    private volatile boolean isRemovable = true;
    
    public void setRemovable(boolean flg) {
        isRemovable = flg;
    }

    // Hiding is deferred on a background thread until the dialog becomes removable
    @Override
    public void setVisible(boolean visible) {
        // A hide request while not removable starts a thread that checks the flag every 100 ms.
        // Once the flag is true, the thread calls setVisible(false) again, which then reaches
        // super. Show requests are never deferred.
        if (!visible && !isRemovable) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!isRemovable) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                    WaitProgressDialog.this.setVisible(false);
                }
            }).start();
        } else {
            super.setVisible(visible);
        }
    }
}
