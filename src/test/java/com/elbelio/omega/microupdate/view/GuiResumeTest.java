package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started while the GUM reports an update in progress. */
class GuiResumeTest {

	@Test
	void interruptedGumOnlyUpdateAsksForAGumResetAndExits() throws Exception {
		try (Programs p = new Programs("gum.previousFunction=0x80000004", "gum.previousResult=2")) {
			Gui.start(p.guiArgs());
			Window message = Gui.window("it is necessary to reboot the GUM forcibly.", 60);
			Gui.click(message, "OK");
			assertEquals(0, Gui.exitStatus(30));
		}
	}

	@Test
	void runningGumOnlyUpdateIsFollowedToItsEnd() throws Exception {
		try (Programs p = new Programs("gum.previousFunction=0x80000009", "gum.previousResult=1", "gum.progressStep=50")) {
			Gui.start(p.guiArgs());
			Window done = Gui.window("Firmware renewal was completed and reboot.", 300);
			assertTrue(Gui.window("In Progress", 5).isShowing());
			Gui.click(done, "OK");
		}
	}

	@Test
	void runningOnlineUpdateIsFollowedToItsEnd() throws Exception {
		try (Programs p = new Programs("gum.dkcmainStatus=155", "gum.progressStep=50")) {
			Gui.start(p.guiArgs());
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			assertEquals(0, p.gum.getDkcmainStatus());
		}
	}

	@Test
	void runningOfflineUpdateIsFollowedToItsEnd() throws Exception {
		try (Programs p = new Programs("gum.dkcmainStatus=171", "gum.previousFunction=0xA", "gum.previousResult=1")) {
			Gui.start(p.guiArgs());
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			assertEquals(0, p.gum.getDkcmainStatus());
		}
	}
}
