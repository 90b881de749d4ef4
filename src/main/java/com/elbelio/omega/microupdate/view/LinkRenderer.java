/*
 * Draws each cell it renders as blue, underlined HTML text. When registered as a mouse listener on
 * a table, it shows a hand cursor over any cell and the default cursor over empty space or when
 * the pointer leaves the table. Of its mouse callbacks, only mouseMoved and mouseExited do
 * anything.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the error codes of MultiErrorDialog as links and shows the hand cursor over them. The
 * click itself is handled by the table (isCellEditable).
 */
public class LinkRenderer extends DefaultTableCellRenderer implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;

	private static final Color COLOR_LINK = new Color(0x0000ff);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Selection and focus are passed as false, so a link never takes the selection colours or
		// the focus border.
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		setForeground(COLOR_LINK);
		// A null value shows as empty text rather than the word null inside the link markup.
		setText(value == null ? "" : "<html><u>" + value + "</u></html>");
		return this;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		// rowAtPoint and columnAtPoint return -1 outside any cell, e.g. below the last row, which
		// gives the default cursor.
		boolean onCell = table.rowAtPoint(e.getPoint()) >= 0 && table.columnAtPoint(e.getPoint()) >= 0;
		table.setCursor(Cursor.getPredefinedCursor(onCell ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		((JTable) e.getSource()).setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}
}
