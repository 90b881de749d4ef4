/*
 * Runs the CLI as a separate process against the GUM and NAS servers that Programs starts. The
 * servers are configured through gum.* settings to fail a chosen function with a chosen code, or
 * to report a failed last update. Besides the exit code and the printed code, some tests check
 * afterward that nothing was uploaded, that the GUM lock owner is null again, or that the session
 * was logged out.
 */
package com.elbelio.omega.microupdate.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;
import com.elbelio.omega.microupdate.Programs.Result;

import org.junit.jupiter.api.Test;

/** The error paths the CLI's jobs rest on: each ends with its message and exit code 1. */
class CliErrorsTest {


	@Test
	void wrongPasswordIsALoginError() throws Exception {
		try (Programs p = new Programs()) {
			// Uses run rather than cli, so only these arguments reach the CLI and the password is
			// the wrong one.
			Result r = p.run("-status", "-ip", p.gumAddress(), "-user", Programs.USER, "-pass", "wrong");
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("login error: The user ID or the password is wrong."), r.out);
		}
	}

	@Test
	void lockHeldByAnotherSessionStopsTheCheck() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x8000000D", "gum.fail.code=0x205007")) {
			Result r = p.cli("check", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("33361-203110"), r.out);
			// Even when the check stops on an error, the session is still logged out.
			assertTrue(r.out.contains("logout success"), r.out);
		}
	}

	@Test
	void precheckErrorStopsTheUpdate() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x3", "gum.fail.code=0x205020")) {
			Result r = p.cli("update", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("33361-201203"), r.out);
			// A precheck failure must stop before any upload and must leave the GUM without a lock
			// owner.
			assertTrue(p.gum.getUploadedSizes().isEmpty());
			assertNull(p.gum.getLockOwner());
		}
	}

	@Test
	void uploadErrorStopsTheUpload() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x4", "gum.fail.code=0x205020", "gum.fail.call=2")) {
			Result r = p.cli("upload", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(1, r.exit, r.toString());
			// Two codes are printed in brackets, and the second one matches the value set in
			// gum.fail.code.
			assertTrue(r.out.contains("[33361-201303, 33361-205020]"), r.out);
			assertNull(p.gum.getLockOwner());
		}
	}

	@Test
	void offlineUploadErrorWithDetailsIsAnUploadError() throws Exception {
		try (Programs p = new Programs("gum.fail.function=0x4", "gum.fail.code=0x200046", "gum.fail.call=2", "gum.fail.errors=0x12:0x3")) {
			Result r = p.cli("update", "-type", "OFFLINE", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("33361-201303"), r.out);
			assertNull(p.gum.getLockOwner());
		}
	}

	@Test
	void resultReportsAFailedLastUpdate() throws Exception {
		// Only the GUM's record of a failed last update is set here; no update is run first.
		try (Programs p = new Programs("gum.lastUpdateFailed=0x12")) {
			Result r = p.cli("result");
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("firmware update result FAILED"), r.out);
			assertTrue(r.out.contains("33361-003412"), r.out);
		}
	}
}
