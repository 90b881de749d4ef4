/*
 * Drives an online GUI update whose file carries a DKCMAIN entry and a CHB_FCHF entry, with
 * gum.chbBoards set. A CHB flash confirmation naming CHB-1A must appear after Apply and before the
 * update runs. The test clicks Yes and then OK on that window, waits for completion, and checks
 * the version of the CHB entry.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's online update with CHB flash data: the CHB list is confirmed before the update. */
class GuiChbFlashTest {

	@Test
	void chbFlashUpdateIsConfirmedBeforeTheOnlineUpdate() throws Exception {
		long chbFc16g = MicroFiles.CHB_FCHF;
		try (Programs p = new Programs("gum.progressStep=100", "gum.chbBoards=0:48")) {
			String file = p.micro(new MicroFiles().entry(MicroFiles.DKCMAIN, "830002000000", 3000)
					.entry(chbFc16g, "830002000000", 2000)).getPath();
			Window main = Gui.startAndCheck(p.guiArgs(), file);
			Gui.click(main, "Apply");

			Window flash = Gui.window("CHB Flash data of CHB(FC16G) has been detected.", 120);
			assertTrue(Gui.text(flash).contains("CHB-1A"), Gui.text(flash));
			Gui.click(flash, "Yes");
			Gui.click(flash, "OK");
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			// The CHB kind carries the file's version only if the update went on after the flash
			// confirmation was answered.
			assertEquals("830002000000", p.gum.getVersion(chbFc16g));
		}
	}
}
