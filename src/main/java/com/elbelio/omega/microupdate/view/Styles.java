/*
 * Collects the shared look of the update screens as constants: fonts built on one family, RGB
 * colors, borders, a footer layout, font size strings and class-path image paths. Every field of
 * an interface is implicitly public, static and final. Each constant is therefore created once,
 * when the interface is initialized, and the same object is shared by every component that reads
 * it.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * 色を一元管理するプロトタイプ用コンステントインターフェイスです。
 *
 */
public interface Styles {
	String FONT_FAMILY = "Verdana";
	/**
	 * Font sizes are in points: the base font is 9, the subtitle 10 and the title 12, all in the
	 * family above.
	 */
	Font FONT_BASE = new Font(FONT_FAMILY, Font.PLAIN, 9);
	/**
	 * Each Color takes a 0xRRGGBB value and is fully opaque; 0xffffff is white and 0x000000 is
	 * black.
	 */
	Color COLOR_BASE_BACKGROUND = new Color(0xffffff);
	Color COLOR_BASE_FOREGROUND = new Color(0x000000);
	Border BORDER_BASE = new LineBorder(new Color(0x000000), 1);

	Font FONT_TITLE = new Font(FONT_FAMILY, Font.BOLD, 12);
	Color COLOR_TITLE_BACKGROUND = new Color(0x404040);
	Color COLOR_TITLE_FOREGROUND = new Color(0xffffff);

	Font FONT_SUBTITLE = new Font(FONT_FAMILY, Font.PLAIN, 10);
	Color COLOR_SUBTITLE_BACKGROUND = new Color(0xc0c0c0);
	Color COLOR_SUBTITLE_FOREGROUND = new Color(0x000000);

	Color COLOR_BUTTON_BLACK_BACKGROUND = new Color(0x808080);
	Color COLOR_BUTTON_BLACK_FOREGROUND = new Color(0xffffff);
	Color COLOR_BUTTON_WHITE_FOREGROUND = new Color(0x000000);
	Border BORDER_BUTTON_BLACK = new SoftBevelBorder(SoftBevelBorder.RAISED);

	Color COLOR_BUTTON_GRAY_BACKGROUND = new Color(0x808080);
	Color COLOR_BUTTON_GRAY_FOREGROUND = new Color(0x000000);
	Border BORDER_BUTTON_GRAY = new SoftBevelBorder(SoftBevelBorder.RAISED);

	Color COLOR_FOOT_BACKGROUND = new Color(0x404040);
	Color COLOR_FOOT_FOREGROUND = new Color(0xffffff);
	/**
	 * A single FlowLayout instance that aligns right with 8-pixel horizontal and 6-pixel vertical
	 * gaps.
	 */
	LayoutManager LAYOUT_FOOT = new FlowLayout(FlowLayout.RIGHT, 8, 6);

	Color COLOR_GUIDANCE_BACKGROUND = new Color(0xffffc0);
	Color COLOR_GUIDANCE_FOREGROUND = new Color(0x000000);
	Color COLOR_GUIDANCE_BOREDER = new Color(0xffc080);
	/**
	 * Uses the same 0xffc080 as COLOR_GUIDANCE_BOREDER, drawn 2 pixels thick.
	 */
	Border BORDER_GUIDANCE = new LineBorder(new Color(0xffc080), 2);

	Color COLOR_PROGRESS_BACKGROUND = new Color(0x404040);
	Color COLOR_PROGRESS_FOREGROUND = new Color(0xffffff);
	Border BORDER_PROGRESS = new LineBorder(new Color(0x000000), 1);

	Color COLOR_ADVANCED_OPTION_BACKGROUND = new Color(0xf0f0f0);
	Color COLOR_ADVANCED_OPTION_FOREGROUND = new Color(0x000000);
	Border BORDER_ADVANCED_OPTION = new LineBorder(new Color(0xc0c0c0), 1);

	/**
	 * Paths are relative to the class-path root, as when MultiErrorDialog loads IMG_URL_WARNING
	 * through its class loader.
	 */
	String IMG_URL_INFORMATION = "com/elbelio/omega/microupdate/res/icon_information_s.png";
	String IMG_URL_WARNING = "com/elbelio/omega/microupdate/res/icon_warning_s.png";
	String IMG_URL_ERROR = "com/elbelio/omega/microupdate/res/icon_error_s.png";
	String IMG_URL_ADVANCED_OPTION_CLOSE = "com/elbelio/omega/microupdate/res/advancedOption_icon_close.png";

	Color COLOR_LISTHEADER_BACKGROUND = new Color(0x757575);
	Color COLOR_LISTHEADER_FOREGROUND = new Color(0xffffff);
	Color COLOR_LISTFOOTER_BACKGROUND = new Color(0xb8b8b8);
	Color COLOR_LISTFOOTER_FOREGROUND = new Color(0x000000);

	// フォントサイズ

	String FONT_LARGE = "18px";
	/**
	 * These sizes are strings with a px unit rather than Font objects.
	 */
	String FONT_MEDIUM = "12px";
	String FONT_SMALL = "10px";

	// ボタン画像

	String IMG_URL_BTN_BLACK = "com/elbelio/omega/microupdate/res/button.png";
	String IMG_URL_BTN_BLACK_DOWN = "com/elbelio/omega/microupdate/res/button_down.png";
	String IMG_URL_BTN_BLACK_OVER = "com/elbelio/omega/microupdate/res/button_over.png";
	String IMG_URL_BTN_SILVER = "com/elbelio/omega/microupdate/res/button_s.png";
	String IMG_URL_BTN_SILVER_DOWN = "com/elbelio/omega/microupdate/res/button_s_down.png";
	String IMG_URL_BTN_SILVER_OVER = "com/elbelio/omega/microupdate/res/button_s_over.png";

}
