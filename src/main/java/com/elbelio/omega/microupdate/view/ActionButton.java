/*
 * Builds a button whose background is a bitmap tiled across its width, with the bitmap swapped as
 * the mouse enters, leaves, presses and releases. A mouse listener picks the current bitmap into
 * bgImage, and paint tiles it before the normal button painting. A focus listener swaps between a
 * 1-pixel line border and a dotted StrokeBorder, both in the colour given to the constructor. The
 * preferred height is fixed to the normal bitmap's height.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.util.Util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.ConstructorProperties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class ActionButton extends JButton {

	/**
	 * The three bitmaps loaded from the resource paths; bgImage always points at one of them.
	 */
	Image imgNormal, imgOver, imgDown;
	Border bdNormal, bdFocus;
	
	/**
	 * The bitmap paint tiles next; it starts as imgNormal and only the mouse listener changes it.
	 */
	Image bgImage;
	
	public ActionButton(String text, Color fgColor, Color bdColor, String normal, String over, String down) {
		super(text);
		this.setForeground(fgColor);
		this.setHorizontalTextPosition(JButton.CENTER);
		this.setVerticalTextPosition(JButton.CENTER);
		
		// Turning off the look-and-feel fill and focus ring leaves the tiled bitmap and the
		// swapped borders as the only background and focus cues.
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		
		this.imgNormal = Util.getImageResource(normal);
		this.imgOver = Util.getImageResource(over);
		this.imgDown = Util.getImageResource(down);
		bgImage = this.imgNormal;
		
		// Keeps the width the text needs but takes the height from the normal bitmap, so the tiles
		// fill the button vertically without gaps.
		this.setPreferredSize(new Dimension(this.getPreferredSize().width, bgImage.getHeight(this)));
		
		this.bdNormal = BorderFactory.createLineBorder(bdColor, 1);
		this.bdFocus = createDashedBorder(bdColor);
		
		this.setBorder(bdNormal);
		this.setBorderPainted(true);
		
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bgImage = imgOver;
				super.mouseEntered(e);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bgImage = imgNormal;
				super.mouseExited(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				bgImage = imgDown;
				super.mousePressed(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// A release returns to the normal bitmap, not the hover one, even while the
				// pointer is still over the button.
				bgImage = imgNormal;
				super.mouseReleased(e);
			}
			
		});
		
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Focus is shown only by the border swap, since setFocusPainted(false) turned off
				// the default focus painting.
				ActionButton.this.setBorder(bdFocus);
				super.focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				ActionButton.this.setBorder(bdNormal);
				super.focusLost(e);
			}
			
		});
		
	}
	
	@Override
	public void paint(Graphics g) {
		// Tiles from x = 0 in steps of the image width up to the clip's right edge; super.paint then
		// draws text and border on top.
		for (int x = 0; x < g.getClipBounds().x + g.getClipBounds().width; x += bgImage.getWidth(this)) {
			g.drawImage(bgImage, x, 0, this);
		}
		super.paint(g);
	}
	
    /**
     * Uses zero-length dashes with square caps, so each dash draws as a single square the size of
     * the line width, placed every 2 pixels, which gives a dotted line.
     */
    public Border createDashedBorder(Paint paint) {
        float[] dash = { 0, 2 };
        BasicStroke s = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 2.0f, dash, 0);
        return new StrokeBorder(s, paint);
    }

    /**
     * Border that strokes a rectangle with any BasicStroke; the stroke is required, and the paint
     * may be null.
     */
    class StrokeBorder extends AbstractBorder {
        private static final long serialVersionUID = -6710910814137076478L;

        private final BasicStroke stroke;

        private final Paint paint;

        @ConstructorProperties({ "stroke", "paint" })
        public StrokeBorder(BasicStroke stroke, Paint paint) {
            if (stroke == null) {
                throw new NullPointerException("border's stroke");
            }
            this.stroke = stroke;
            this.paint = paint;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            float size = stroke.getLineWidth();
            if (size > 0) {
                // Works on a copy of the Graphics so the stroke, paint and antialiasing set here
                // don't leak into later painting; the copy is disposed at the end.
                g = g.create();
                if (g instanceof Graphics2D) {
                    Graphics2D g2d = (Graphics2D) g;
                    g2d.setStroke(stroke);
                    // With no paint given, falls back to the component's foreground colour.
                    g2d.setPaint(paint != null ? paint : c == null ? null : c.getForeground());
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    // The stroke is centred on the path, so the rectangle is inset by half the
                    // line width; for a 1.0 stroke on a 100x30 area it runs from (0.5, 0.5) with
                    // size 99x29, keeping the line inside the bounds.
                    g2d.draw(new Rectangle2D.Float(x + size / 2, y + size / 2, width - size, height - size));
                }
                g.dispose();
            }
        }

        public Insets getBorderInsets(final Component c, final Insets insets) {
            // Rounds the line width up so the whole stroke fits in the insets; a 1.0 stroke gives
            // 1 on each side.
            int size = (int) Math.ceil(stroke.getLineWidth());
            insets.set(size, size, size, size);
            return insets;
        }
    }
    
	
}
