/*
 * Starts a GUI that has passed the precheck, with gum.functionBits=08, and applies the update. A
 * list dialog must then name function 0-4 as unsupported and show the label G00-04. Closing that
 * dialog ends the program with status 0 and no lock owner.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI's function bitmap list: an entry needing GUM functions the GUM lacks is refused, the program ends. */
class GuiFunctionBitmapTest {

	@Test
	void uploadRefusedByFunctionBitsListsThemAndEnds() throws Exception {
		try (Programs p = new Programs("gum.functionBits=08")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Window main = Gui.startAndCheck(p.guiArgs(), file);
			Gui.click(main, "Apply");

			Window list = Gui.window("GUM function 0-4 is not supported.", 120);
			assertTrue(Gui.text(list).contains("G00-04"), Gui.text(list));
			Gui.click(list, "Close");
			assertEquals(0, Gui.exitStatus(60));
			// The refusal still releases the lock, just as a normal close does.
			assertNull(p.gum.getLockOwner());
		}
	}
}
