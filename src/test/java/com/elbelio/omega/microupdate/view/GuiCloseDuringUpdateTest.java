/*
 * Sends a window-closing event to the main window while an online update runs, then confirms the
 * warning that the update continues. The GUI must then exit with status 0, while the DKCMAIN
 * status stays 155 and Programs.SESSION still holds the lock.
 */
package com.elbelio.omega.microupdate.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elbelio.omega.microupdate.Gui;
import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The GUI's [x] while the online update runs: the update goes on, so the lock stays. */
class GuiCloseDuringUpdateTest {

	@Test
	void closeWhileUpdatingKeepsTheUpdateRunning() throws Exception {
		try (Programs p = new Programs("gum.progressStep=5")) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Window main = Gui.startAndCheck(p.guiArgs(), file);
			Gui.click(main, "Apply");
			Gui.window("Updating", 120);

			// invokeLater does not wait for the close handler, so this thread is free to wait for
			// the dialog that the close opens.
			SwingUtilities.invokeLater(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
			Window ask = Gui.window("The firmware update continues even if the operation window is closed.", 30);
			Gui.click(ask, "OK");
			assertEquals(0, Gui.exitStatus(30));
			assertEquals(155, p.gum.getDkcmainStatus());
			assertEquals(Programs.SESSION, p.gum.getLockOwner());
		}
	}
}
