package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started during a GUM-only update: the progress view follows it to its end. */
class GuiResumeGumOnlyTest {

	@Test
	void runningGumOnlyUpdateIsFollowedToItsEnd() throws Exception {
		try (Programs p = new Programs("gum.previousFunction=0x80000009", "gum.previousResult=1", "gum.progressStep=50")) {
			Gui.start(p.guiArgs());
			Window done = Gui.window("Firmware renewal was completed and reboot.", 300);
			assertTrue(Gui.window("In Progress", 5).isShowing());
			Gui.click(done, "OK");
		}
	}
}
