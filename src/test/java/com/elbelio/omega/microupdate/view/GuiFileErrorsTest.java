/*
 * Walks the method panel through three Apply attempts with settings that make function 0x3 fail
 * with code 0x205020: no file, a 100-byte file, then a real micro file. The first two attempts
 * show their message and leave the panel usable. The third shows error 33361-201203 and ends the
 * program with status 0 and the lock free.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The GUI's precheck errors: file errors keep the method panel, a refused precheck ends the program. */
class GuiFileErrorsTest {

	@Test
	void fileErrorsKeepTheMethodPanelAndAPrecheckErrorEndsTheProgram() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x3", "gum.fail.code=0x205020")) {
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);

			Gui.click(main, "Apply");
			Gui.click(Gui.window("No files are selected.", 30), "OK");

			File shortFile = new File(p.dir, "short.mda");
			// 100 zero bytes are too few to read as a micro file, so this attempt gives the
			// invalid-format message, not the missing-file one.
			Files.write(shortFile.toPath(), new byte[100]);
			Gui.typeFile(main, shortFile.getPath());
			Gui.click(main, "Apply");
			Gui.click(Gui.window("The media file is in the invalid format.", 30), "OK");

			Gui.typeFile(main, p.micro(MicroFiles.dkcmainAndGum()).getPath());
			Gui.click(main, "Apply");
			Window error = Gui.window("33361-201203", 60);
			Gui.click(error, "OK");
			assertEquals(0, Gui.exitStatus(30));
			assertNull(p.gum.getLockOwner());
		}
	}
}
