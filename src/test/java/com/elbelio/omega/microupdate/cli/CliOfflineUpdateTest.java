/*
 * Runs the command-line update in OFFLINE mode to its end, using the program's own waits and a
 * file with DKCMAIN and GUM entries. After the run, DKCMAIN must carry the file's version, the
 * DKCMAIN status must be back to 0, and no session may hold the lock.
 */
package com.elbelio.omega.microupdate.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;
import com.elbelio.omega.microupdate.Programs.Result;

import org.junit.jupiter.api.Test;

/** The offline update, followed to its end with the program's own waits (about 18 minutes). */
class CliOfflineUpdateTest {

	@Test
	void offlineUpdateRunsToItsEnd() throws Exception {
		try (Programs p = new Programs()) {
			MicroFiles file = new MicroFiles().entry(MicroFiles.DKCMAIN, "830002000000", 3000).entry(MicroFiles.GUM, "830002000000", 5000);
			Result r = p.cli("update", "-type", "OFFLINE", "-fpath", p.micro(file).getPath());
			assertEquals(0, r.exit, r.toString());
			assertTrue(r.out.contains("firmware update progress DKCMAIN 100 %"), r.out);
			assertEquals("830002000000", p.gum.getVersion(MicroFiles.DKCMAIN));
			// A status of 0 and a null lock owner show that the update actually finished and the
			// lock was released, not only that the command exited.
			assertEquals(0, p.gum.getDkcmainStatus());
			assertNull(p.gum.getLockOwner());
		}
	}
}
