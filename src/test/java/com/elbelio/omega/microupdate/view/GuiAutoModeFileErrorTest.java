package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.io.File;

import org.junit.jupiter.api.Test;

/** The GUI's automatic mode with a file that is not there: its message, then the method panel for another try. */
class GuiAutoModeFileErrorTest {

	@Test
	void missingFileShowsTheMethodPanelAfterItsMessage() throws Exception {
		try (Programs p = new Programs()) {
			String missing = new File(p.dir, "missing.mda").getPath();
			Gui.start(p.guiArgs("automode=ON", "file=" + missing, "firmset=ALL", "type=ONLINE", "reboot=3", "procheck_skip=OFF",
					"precheck_skip=OFF"));
			Gui.click(Gui.window("No files are selected.", 60), "OK");
			Window main = Gui.window("Firmware File(*.mda):", 30);
			assertTrue(main.isShowing());
		}
	}
}
