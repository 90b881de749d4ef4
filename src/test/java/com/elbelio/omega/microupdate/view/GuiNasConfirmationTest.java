/*
 * Declines the close question once, then applies a file without NAS firmware in the same mode and
 * accepts the NASFW confirmation with OK. The GUI must keep running with the lock held and show
 * the target list, so the declined close left the session intact.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.Test;

/** The GUI in update mode with a file without NAS firmware: [OK] goes on, also after a declined close. */
class GuiNasConfirmationTest {

	@Test
	void okContinuesToTheTargetListAfterADeclinedClose() throws Exception {
		try (Programs p = new Programs("gum.psOnMode=3")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.click(main, "Cancel");
			Gui.click(Gui.window("Do you want to close the operation window?", 30), "Cancel");

			Gui.typeFile(main, file);
			Gui.click(main, "Apply");
			Window ask = Gui.window("does not contain NASFW.", 60);
			Gui.click(ask, "OK");
			// The 3-second exit wait is expected to time out, because the program must still be
			// running.
			assertThrows(TimeoutException.class, () -> Gui.exitStatus(3), "the program goes on");
			assertEquals(Programs.SESSION, p.gum.getLockOwner());
			// The main window has moved on to the target list, so OK on the confirmation continued
			// the precheck.
			assertTrue(Gui.text(main).contains("Verify the update information."));
		}
	}
}
