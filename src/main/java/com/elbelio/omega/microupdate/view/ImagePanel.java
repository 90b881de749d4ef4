package com.elbelio.omega.microupdate.view;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * 背景画像が表示されるイメージパネル。
 */
public class ImagePanel extends JPanel {
	private static final long serialVersionUID = -5842589021447354864L;
	private Image backgroundImage;
	public Image getBackgroundImage() {
		return backgroundImage;
	}
	public void setBackgroundImage(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	/**
	 * コンストラクタ(1)
	 */
	public ImagePanel(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	/**
	 * コンストラクタ(2)
	 */
	public ImagePanel(boolean isDoubleBuffered, Image backgroundImage) {
		super(isDoubleBuffered);
		this.backgroundImage = backgroundImage;
	}
	
	/**
	 * コンストラクタ(3)
	 */
	public ImagePanel(LayoutManager layout, boolean isDoubleBuffered, Image backgroundImage) {
		super(layout, isDoubleBuffered);
		this.backgroundImage = backgroundImage;
	}
	
	/**
	 * コンストラクタ(4)
	 */
	public ImagePanel(LayoutManager layout, Image backgroundImage) {
		super(layout);
		this.backgroundImage = backgroundImage;
	}

	/**
	 * 背景画像を繰り返し描画する。
	 */
	@Override
	public void paint(Graphics g) {
		// Tiles the image from (0, 0) until the clip's right and bottom edges are covered.
		// backgroundImage must be non-null and have a positive width and height, or the loop does
		// not advance.
		for (int y = 0; y < g.getClipBounds().y + g.getClipBounds().height; y += backgroundImage.getHeight(this)) {
			for (int x = 0; x < g.getClipBounds().x + g.getClipBounds().width; x += backgroundImage.getWidth(this)) {
				g.drawImage(backgroundImage, x, y, this);
			}
		}
		// Runs after the tiling so that children and the border paint on top of the image.
		super.paint(g);
	}

}
