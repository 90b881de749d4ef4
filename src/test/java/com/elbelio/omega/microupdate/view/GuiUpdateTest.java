package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The GUI's start, manual online update and close, as a user runs them, against the stand-ins. */
class GuiUpdateTest {

	static MicroFiles dkcmainAndGum() {
		return new MicroFiles().entry(MicroFiles.DKCMAIN, "830002000000", 3000).entry(MicroFiles.GUM, "830002000000", 5000);
	}

	static void typeFile(Window window, String path) throws Exception {
		JTextField field = Gui.all(window, JTextField.class, f -> true).get(0);
		SwingUtilities.invokeAndWait(() -> field.setText(path));
	}

	@Test
	void manualOnlineUpdateRunsToTheCompletionDialog() throws Exception {
		try (Programs p = new Programs("gum.progressStep=100")) {
			String file = p.micro(dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			assertEquals("Maintenance Utility (VSP G800 S/N: 400001 CTL1)", ((Frame) main).getTitle());
			assertTrue(p.gum.getLockOwner() != null, "the start locks the storage system");
			typeFile(main, file);
			Gui.click(main, "Apply");

			Gui.window("Verify the update information.", 60);
			String list = Gui.text(main);
			assertTrue(list.contains("83-00-01-00/00 83-00-02-00/00") && list.contains("83-00-01/00 83-00-02/00"), list);
			Gui.click(main, "Apply");

			Window done = Gui.window("The firmware update is complete.", 300);
			assertTrue(Gui.text(main).contains("Update firmware : 100 %"), Gui.text(main));
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.DKCMAIN));
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.GUM));
			assertNull(p.gum.getLockOwner());
		}
	}

	@Test
	void cancelAsksAndClosesTheProgramReleasingTheLock() throws Exception {
		try (Programs p = new Programs()) {
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.click(main, "Cancel");
			Window ask = Gui.window("Do you want to close the operation window?", 30);
			Gui.click(ask, "OK");
			assertEquals(0, Gui.exitStatus(30));
			assertNull(p.gum.getLockOwner());
		}
	}

	@Test
	void startWithTheStorageSystemNotReadyOffersTheGumOnly() throws Exception {
		try (Programs p = new Programs("gum.dkcStatus=1")) {
			Gui.start(p.guiArgs());
			Window message = Gui.window("DKC status is not Ready.", 60);
			Gui.click(message, "OK");
			Window main = Gui.window("Firmware File(*.mda):", 30);
			assertTrue(main.isShowing());
		}
	}

	@Test
	void fileErrorsKeepTheMethodPanelAndAPrecheckErrorEndsTheProgram() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x3", "gum.fail.code=0x205020")) {
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);

			Gui.click(main, "Apply");
			Gui.click(Gui.window("No files are selected.", 30), "OK");

			File shortFile = new File(p.dir, "short.mda");
			Files.write(shortFile.toPath(), new byte[100]);
			typeFile(main, shortFile.getPath());
			Gui.click(main, "Apply");
			Gui.click(Gui.window("The media file is in the invalid format.", 30), "OK");

			typeFile(main, p.micro(dkcmainAndGum()).getPath());
			Gui.click(main, "Apply");
			Window error = Gui.window("33361-201203", 60);
			Gui.click(error, "OK");
			assertEquals(0, Gui.exitStatus(30));
			assertNull(p.gum.getLockOwner());
		}
	}
}
