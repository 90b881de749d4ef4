/*
 * Starts the GUI against a GUM address where nothing listens. It expects the GUI to show its
 * initialize-failure code in a dialog and to exit with status 0 once the dialog's OK button is
 * clicked.
 */
package com.elbelio.omega.microupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class MicroUpdateStartTest {

	@Test
	void startWithoutGumShowsInitializeFailureAndExits() throws Exception {
		int port;
		// Port 0 picks a free port, and closing the socket leaves nothing listening there, so
		// requests to that port fail.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String gum = "https://127.0.0.1:" + port;
		Gui.start("127.0.0.1", gum + "/cgi-bin/microupdate.cgi", gum + "/cgi-bin/web.cgi", "session",
				"client=MAINTENANCE", "automode=OFF", "file=", "firmset=ALL", "type=ONLINE", "reboot=3",
				"procheck_skip=OFF", "precheck_skip=OFF", "127.0.0.1", "22", "127.0.0.1", "22");
		// the first request of the initialize (the login user's info) cannot reach the GUM
		Window dialog = Gui.window("33361-200102", 60);
		Gui.click(dialog, "OK");
		assertEquals(0, Gui.exitStatus(10));
	}
}
