/*
 * Runs the GUM Only path with a micro file of DKCMAIN and GUM, ticks the single row of the target
 * table, applies it, and waits up to 300 seconds for the reboot message. Afterwards only the GUM
 * carries the file's version; DKCMAIN keeps 830001000000, so the GUM-only path leaves it
 * unchanged.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The GUI's GUM-only update: upload, update, verify, stop and reset of the GUM. */
class GuiGumOnlyUpdateTest {

	@Test
	void gumOnlyUpdateUploadsVerifiesAndResetsTheGum() throws Exception {
		try (Programs p = new Programs("gum.progressStep=50")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.typeFile(main, file);
			Gui.click(main, "GUM Only");
			Gui.click(main, "Apply");

			Gui.window("Update Firmware[GUM Only]", 60);
			// The row text begins with its unticked check box, and the versions appear in three
			// groups instead of the four that the full update list shows.
			assertTrue(Gui.text(main).contains("false 4294967296 - 83-00-01/00 83-00-02/00"), Gui.text(main));
			// The target table is picked as the one with exactly one row, so any other tables in
			// the window are skipped.
			JTable list = Gui.all(main, JTable.class, t -> t.getRowCount() == 1).get(0);
			SwingUtilities.invokeAndWait(() -> list.setValueAt(true, 0, 0));
			Gui.click(main, "Apply");

			Window done = Gui.window("Firmware renewal was completed and reboot.", 300);
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.GUM));
			assertEquals("830001000000", p.gum.getVersion(MicroFiles.DKCMAIN));
		}
	}
}
