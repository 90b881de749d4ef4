/*
 * Runs the GUM Only path while the GUM already has the file's version "830002000000". The test
 * ticks the single row of the list and applies it, and the completion dialog appears. The last
 * assertion checks that 0x80000002 is absent from the recorded function codes, so completion comes
 * without that request.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The GUI's GUM-only update of the version the GUM has: completed without requests. */
class GuiGumOnlySameVersionTest {

	@Test
	void sameGumVersionCompletesWithoutUpdating() throws Exception {
		try (Programs p = new Programs("gum.version.GUM=830002000000")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.typeFile(main, file);
			Gui.click(main, "GUM Only");
			Gui.click(main, "Apply");
			Gui.window("Update Firmware[GUM Only]", 60);
			JTable list = Gui.all(main, JTable.class, t -> t.getRowCount() == 1).get(0);
			// invokeAndWait sets the check box on the event dispatch thread and returns only once
			// it is set, so the tick is in place before Apply is clicked.
			SwingUtilities.invokeAndWait(() -> list.setValueAt(true, 0, 0));
			Gui.click(main, "Apply");
			Window done = Gui.window("The firmware update is complete.", 60);
			Gui.click(done, "OK");
			assertFalse(p.gum.getFunctionCodes().contains(0x80000002), "no update is asked for");
		}
	}
}
