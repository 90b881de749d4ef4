/*
 * Follows the manual online path from the start screen through the typed file, precheck, target
 * list and progress to the completion dialog. It checks the frame title and that the start already
 * locks the storage system for Programs.SESSION. It also checks both version rows and the 100 %
 * progress line, and after OK, both new versions and the released lock.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Frame;
import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's manual online update: typed file, precheck, target list, progress, completion. */
class GuiOnlineUpdateTest {

	@Test
	void manualOnlineUpdateRunsToTheCompletionDialog() throws Exception {
		try (Programs p = new Programs("gum.progressStep=100")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			assertEquals("Maintenance Utility (VSP G800 S/N: 400001 CTL1)", ((Frame) main).getTitle());
			// The lock is taken when the program starts, before any file is chosen.
			assertEquals(Programs.SESSION, p.gum.getLockOwner(), "the start locks the storage system");
			Gui.typeFile(main, file);
			Gui.click(main, "Apply");

			Gui.window("Verify the update information.", 60);
			String list = Gui.text(main);
			// The first pair is the DKCMAIN row in four groups and the second is the GUM row in
			// three; both rows must be listed.
			assertTrue(list.contains("83-00-01-00/00 83-00-02-00/00") && list.contains("83-00-01/00 83-00-02/00"), list);
			Gui.click(main, "Apply");

			Window done = Gui.window("The firmware update is complete.", 300);
			// The progress text is read before OK is clicked on the completion dialog.
			assertTrue(Gui.text(main).contains("Update firmware : 100 %"), Gui.text(main));
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.DKCMAIN));
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.GUM));
			assertNull(p.gum.getLockOwner());
		}
	}
}
