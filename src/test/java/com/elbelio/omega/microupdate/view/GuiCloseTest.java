/*
 * Clicks Cancel on the method panel and confirms the close question with OK. The program must then
 * end with status 0 and no lock owner, so leaving before any update releases the lock taken at
 * start.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's [Cancel]: the close confirmation, then the lock is released and the program ends. */
class GuiCloseTest {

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
}
