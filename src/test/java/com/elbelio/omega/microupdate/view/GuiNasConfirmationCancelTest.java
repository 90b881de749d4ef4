/*
 * Sets gum.psOnMode=3 and uses a file without NAS firmware, so Apply brings up the NASFW
 * confirmation. Choosing Cancel there must end the program with status 0 and the lock released,
 * the same end as closing the window.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI in update mode with a file without NAS firmware: the confirmation, [Cancel] ends the program. */
class GuiNasConfirmationCancelTest {

	@Test
	void fileWithoutNasFirmwareInUpdateModeIsConfirmed() throws Exception {
		try (Programs p = new Programs("gum.psOnMode=3")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.typeFile(main, file);
			Gui.click(main, "Apply");
			Window ask = Gui.window("does not contain NASFW.", 60);
			Gui.click(ask, "Cancel");
			assertEquals(0, Gui.exitStatus(30));
			assertNull(p.gum.getLockOwner());
		}
	}
}
