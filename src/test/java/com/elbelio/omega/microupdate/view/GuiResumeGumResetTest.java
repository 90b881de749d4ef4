package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started after an interrupted GUM-only update: the GUM reset message, then the end. */
class GuiResumeGumResetTest {

	@Test
	void interruptedGumOnlyUpdateAsksForAGumResetAndExits() throws Exception {
		try (Programs p = new Programs("gum.previousFunction=0x80000004", "gum.previousResult=2")) {
			Gui.start(p.guiArgs());
			Window message = Gui.window("it is necessary to reboot the GUM forcibly.", 60);
			Gui.click(message, "OK");
			assertEquals(0, Gui.exitStatus(30));
		}
	}
}
