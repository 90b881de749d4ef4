package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The dialogs that the GUI's jobs show on their way. */
class GuiDialogsTest {

	private static final long CHB_FC16G = 0x200000000L;

	@Test
	void chbFlashUpdateIsConfirmedBeforeTheOnlineUpdate() throws Exception {
		try (Programs p = new Programs("gum.progressStep=100", "gum.chbBoards=0:48")) {
			String file = p.micro(new MicroFiles().entry(MicroFiles.DKCMAIN, "830002000000", 3000)
					.entry(CHB_FC16G, "830002000000", 2000)).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			GuiUpdateTest.typeFile(main, file);
			Gui.click(main, "Apply");
			Gui.window("Verify the update information.", 60);
			Gui.click(main, "Apply");

			Window flash = Gui.window("CHB Flash data of CHB(FC16G) has been detected.", 120);
			assertTrue(Gui.text(flash).contains("CHB-1A"), Gui.text(flash));
			Gui.click(flash, "Yes");
			Gui.click(flash, "OK");
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			assertEquals("830002000000", p.gum.getVersion(CHB_FC16G));
		}
	}

	@Test
	void fileWithoutNasFirmwareInUpdateModeIsConfirmed() throws Exception {
		try (Programs p = new Programs("gum.psOnMode=3")) {
			String file = p.micro(GuiUpdateTest.dkcmainAndGum()).getPath();
			Gui.start(p.guiArgs());
			Window main = Gui.window("Firmware File(*.mda):", 60);
			GuiUpdateTest.typeFile(main, file);
			Gui.click(main, "Apply");
			Window ask = Gui.window("does not contain NASFW.", 60);
			Gui.click(ask, "Cancel");
			assertEquals(0, Gui.exitStatus(30));
		}
	}

	@Test
	void helpButtonOpensTheHelpUrlOrShowsItsError() throws Exception {
		try (Programs p = new Programs()) {
			String[] args = p.guiArgs();
			String[] withHelp = java.util.Arrays.copyOf(args, 17);
			withHelp[16] = "http:%7C%7C127.0.0.1:1%7Chelp.html";
			Gui.start(withHelp);
			Window main = Gui.window("Firmware File(*.mda):", 60);
			Gui.click(main, "?");
			Window error = Gui.window("33361-009807", 30);
			Gui.click(error, "OK");
		}
	}
}
