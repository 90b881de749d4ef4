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

/** The GUI's multi-error dialog: the error list of a failed update check, each code opens its details. */
class GuiMultiErrorTest {

	@Test
	void updateCheckErrorsAreListedAndOpenTheirDetails() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0xB", "gum.fail.code=0x200046", "gum.fail.errors=0x12:0x3,0x13:0x1")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Window main = Gui.startAndCheck(p.guiArgs(), file);
			Gui.click(main, "Apply");

			// codes that no definition names are listed as the unknown error
			Window errors = Gui.window("Errors are detected.", 120);
			assertTrue(Gui.text(errors).contains("33361-203503:33361-200046 error list 30762-208001"), Gui.text(errors));
			JTable list = Gui.all(errors, JTable.class, t -> true).get(0);
			SwingUtilities.invokeLater(() -> list.editCellAt(0, 0));
			Window details = Gui.window("An unexpected error occurred in the storage system.", 30);
			Gui.click(details, "OK");
			assertTrue(p.gum.getUploadedSizes().isEmpty(), "nothing is uploaded");
		}
	}
}
