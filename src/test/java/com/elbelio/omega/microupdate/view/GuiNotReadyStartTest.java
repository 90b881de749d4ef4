package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;

import org.junit.jupiter.api.Test;

/** The GUI started while the storage system is not ready: its message, then the GUM-only window. */
class GuiNotReadyStartTest {

	@Test
	void startWithTheStorageSystemNotReadyOffersTheGumOnly() throws Exception {
		try (Programs p = new Programs("gum.dkcStatus=1")) {
			Gui.start(p.guiArgs());
			Window message = Gui.window("DKC status is not Ready.", 60);
			Gui.click(message, "OK");
			Window main = Gui.window("Firmware File(*.mda):", 30);
			assertTrue(main.isShowing());
			assertNull(p.gum.getLockOwner(), "no lock without the storage system");
		}
	}
}
