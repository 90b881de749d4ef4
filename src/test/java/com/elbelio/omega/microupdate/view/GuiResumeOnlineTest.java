package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started during an online update: the progress view follows it to its end. */
class GuiResumeOnlineTest {

	@Test
	void runningOnlineUpdateIsFollowedToItsEnd() throws Exception {
		try (Programs p = new Programs("gum.dkcmainStatus=155", "gum.progressStep=50")) {
			Gui.start(p.guiArgs());
			Window done = Gui.window("The firmware update is complete.", 300);
			Gui.click(done, "OK");
			assertEquals(0, p.gum.getDkcmainStatus());
		}
	}
}
