/*
 * Starts the GUI with automode=ON and gives the file, firmware set, type and reboot as arguments,
 * so the precheck starts without the method panel. The test waits up to 60 seconds for the target
 * list, applies it, then waits up to 300 seconds for completion before it checks the DKCMAIN
 * version.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's automatic mode: the precheck runs from the arguments, without the method panel. */
class GuiAutoModeTest {

	@Test
	void automaticModeShowsTheTargetListAndApplyUpdates() throws Exception {
		try (Programs p = new Programs("gum.progressStep=100")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs("automode=ON", "file=" + file, "firmset=ALL", "type=ONLINE", "reboot=4", "procheck_skip=OFF",
					"precheck_skip=OFF"));
			Window main = Gui.window("Verify the update information.", 60);
			// The list shows two versions side by side in dash-separated two-digit groups; the
			// second one is the file's "830002000000".
			assertTrue(Gui.text(main).contains("83-00-01-00/00 83-00-02-00/00"), Gui.text(main));
			Gui.click(main, "Apply");
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.DKCMAIN));
		}
	}
}
