package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's offline update when the GUM does not answer the first upload: the error is shown, the update is not started. */
class GuiOfflineUploadErrorTest {

	@Test
	void unansweredUploadIsACommunicationErrorAndNoOfflineUpdateStarts() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x4", "gum.fail.code=-1", "gum.fail.call=1")) {
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.typeFile(main, p.micro(MicroFiles.dkcmainAndGum()).getPath());
			Gui.click(main, "Offline.");
			Gui.click(main, "Apply");
			Gui.window("Update Firmware[Offline]", 60);
			Gui.click(main, "Apply");

			Window error = Gui.window("33361-201302", 120);
			Gui.click(error, "OK");
			// the upload thread goes on, if at all, as soon as the dialog is closed
			Thread.sleep(3000);
			assertFalse(p.gum.getFunctionCodes().contains(0x7), p.gum.getFunctionCodes().toString());
			assertNull(p.gum.getLockOwner());
		}
	}
}
