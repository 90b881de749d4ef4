/*
 * Picks the micro file through the Browse dialog, chooses Offline and applies, checks the target
 * list and applies again. It then waits up to 25 minutes, because the offline steps run on the
 * program's own waits. At the end, DKCMAIN must have the file's version, the DKCMAIN status must
 * be 0, and there must be no lock owner.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The GUI's manual offline update, followed to its end with the program's own waits (about 18 minutes). */
class GuiOfflineUpdateTest {

	@Test
	void browsedFileOfflineUpdateRunsToTheCompletionDialog() throws Exception {
		try (Programs p = new Programs()) {
			File file = p.micro(MicroFiles.dkcmainAndGum());
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.click(main, "Browse...");
			Window chooserDialog = Gui.window("Open", 30);
			JFileChooser chooser = Gui.all(chooserDialog, JFileChooser.class, c -> true).get(0);
			// Selecting and approving in one invokeAndWait block runs both on the event dispatch
			// thread, and the call returns only after both have run.
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			});
			// Waiting for a window that shows the file path confirms that the choice reached the
			// main panel before Offline is clicked.
			Gui.window(file.getPath(), 30);
			Gui.click(main, "Offline.");
			Gui.click(main, "Apply");

			Gui.window("Update Firmware[Offline]", 60);
			String list = Gui.text(main);
			assertTrue(list.contains("83-00-01-00/00 83-00-02-00/00"), list);
			Gui.click(main, "Apply");

			// 25 minutes leaves a margin over the roughly 18 minutes the offline update takes.
			Window done = Gui.window("The firmware update is complete.", 25 * 60);
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.DKCMAIN));
			assertEquals(0, p.gum.getDkcmainStatus());
			assertNull(p.gum.getLockOwner());
		}
	}
}
