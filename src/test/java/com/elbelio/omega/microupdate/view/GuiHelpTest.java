package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The GUI's [?] button: opens the help URL of argument 16, or shows its error dialog. */
class GuiHelpTest {

	@Test
	void helpButtonOpensTheHelpUrlOrShowsItsError() throws Exception {
		try (Programs p = new Programs()) {
			String[] args = Arrays.copyOf(p.guiArgs(), 17);
			args[16] = "http:%7C%7C127.0.0.1:1%7Chelp.html";
			Gui.start(args);
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.click(main, "?");
			// no browser here
			Window error = Gui.window("33361-009807", 30);
			Gui.click(error, "OK");
		}
	}
}
