package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started during an offline update: the progress view follows it to its end. */
class GuiResumeOfflineTest {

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
