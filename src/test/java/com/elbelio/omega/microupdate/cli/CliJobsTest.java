/*
 * Drives each CLI sub command end to end. Programs starts GUM and NAS servers in the JVM and
 * writes micro files with DKCMAIN and GUM entries, and each test runs the CLI as its own process.
 * Each test then checks the exit code, the printed lines and, afterward, the state held by the GUM
 * server: uploaded sizes, lock owner, versions, update status and result flag. Each test opens its
 * own Programs in a try block, which stops the servers at the end.
 */
package com.elbelio.omega.microupdate.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;
import com.elbelio.omega.microupdate.Programs.Result;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.jupiter.api.Test;

/** The CLI's sub commands, run as a user runs them, against the stand-ins. */
class CliJobsTest {

	/**
	 * Kind codes from MicroKindConstants, used as the keys for the GUM server's uploaded sizes and
	 * versions.
	 */
	private static final long DKCMAIN = MicroFiles.DKCMAIN;
	private static final long GUM = MicroFiles.GUM;

	@Test
	void checkListsTheEntriesAndTheirVersions() throws Exception {
		try (Programs p = new Programs()) {
			Result r = p.cli("check", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(0, r.exit, r.toString());
			assertTrue(r.out.contains("login success: user=maintenance"), r.out);
			// The same raw version 830002000000 in the file is expected to print as 83-00-02-00/00
			// for DKCMAIN but as 83-00-02/00 for GUM.
			assertTrue(r.out.contains("target=true firmware=DKCMAIN detail=- current=83-00-01-00/00 new=83-00-02-00/00"), r.out);
			assertTrue(r.out.contains("target=true firmware=GUM detail=- current=83-00-01/00 new=83-00-02/00"), r.out);
			assertTrue(r.out.contains("logout success"), r.out);
			assertNull(p.gum.getLockOwner(), "the lock is released");
		}
	}

	@Test
	void checkTargetNarrowsTheSelection() throws Exception {
		try (Programs p = new Programs()) {
			String file = p.micro(MicroFiles.dkcmainAndGum()).getPath();
			Result gumOnly = p.cli("check", "-fpath", file, "-target", "GUM");
			assertEquals(0, gumOnly.exit, gumOnly.toString());
			// An entry outside -target is still listed, with target=false.
			assertTrue(gumOnly.out.contains("target=false firmware=DKCMAIN"), gumOnly.out);
			assertTrue(gumOnly.out.contains("target=true firmware=GUM"), gumOnly.out);

			// nothing of the file is NAS firmware: no target
			Result none = p.cli("check", "-fpath", file, "-target", "NASFW");
			// A known name that matches no entry in the file is a run-time error with exit 1. An
			// unknown name, which getMicroKindCode maps to null, is reported as a usage error.
			assertEquals(1, none.exit, none.toString());
			assertTrue(none.out.contains("33361-201204"), none.out);

			Result invalid = p.cli("check", "-fpath", file, "-target", "NOSUCH");
			assertEquals(1, invalid.exit, invalid.toString());
			assertTrue(invalid.out.contains("usage error: target parameter is invalid."), invalid.out);
		}
	}

	@Test
	void uploadSendsEveryTargetAndReleasesTheLock() throws Exception {
		try (Programs p = new Programs()) {
			Result r = p.cli("upload", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath());
			assertEquals(0, r.exit, r.toString());
			assertTrue(r.out.contains("firmware file uploading 100 %"), r.out);
			// Upload sizes are keyed by kind and equal the body sizes that dkcmainAndGum wrote:
			// 3000 and 5000 bytes.
			assertEquals(Long.valueOf(3000), p.gum.getUploadedSizes().get(DKCMAIN));
			assertEquals(Long.valueOf(5000), p.gum.getUploadedSizes().get(GUM));
			assertNull(p.gum.getLockOwner());
			assertFalse(new File(p.dir, "status/UPLOADING_" + p.gumAddress().replace(':', '#')).exists(),
					"the status file is removed at the end");
		}
	}

	@Test
	void onlineUpdateStartsAndStatusAndResultFollowIt() throws Exception {
		// With gum.progressStep=50, the test expects the first status poll to show 50 % and the
		// second to show 100 %.
		try (Programs p = new Programs("gum.progressStep=50")) {
			Result update = p.cli("update", "-fpath", p.micro(MicroFiles.dkcmainAndGum()).getPath(), "-type", "ONLINE");
			assertEquals(0, update.exit, update.toString());
			// The CLI exits once the online update has started, and the GUM's DKCMAIN status is
			// expected to be 155 at that point.
			assertEquals(155, p.gum.getDkcmainStatus(), "the online update runs on");

			Result status = p.cli("status");
			assertEquals(0, status.exit, status.toString());
			assertTrue(status.out.contains("firmware update status ONLINE_UPDATING 50 %"), status.out);

			// Running result while the update is still going exits 0 and names the running state,
			// not a final outcome.
			Result running = p.cli("result");
			assertEquals(0, running.exit, running.toString());
			assertTrue(running.out.contains("firmware update result ONLINE_UPDATING"), running.out);

			// the second poll ends the update
			assertTrue(p.cli("status").out.contains("ONLINE_UPDATING 100 %"));
			Result done = p.cli("result");
			assertEquals(0, done.exit, done.toString());
			assertTrue(done.out.contains("firmware update result SUCCESS"), done.out);
			// Once result reports SUCCESS, the GUM's result flag is expected to be 0 and DKCMAIN
			// to carry the file's new version.
			assertEquals(0, p.gum.getUpdateResultFlag(), "the result is reported to the GUM");
			assertEquals("830002000000", p.gum.getVersion(DKCMAIN));
		}
	}

	@Test
	void statusShowsUploadInProgressOfflineUpdateAndIdle() throws Exception {
		try (Programs p = new Programs()) {
			// With no status file and the GUM idle, status reports NOT_RUNNING.
			assertTrue(p.cli("status").out.contains("firmware update status NOT_RUNNING"));

			File status = new File(p.dir, "status/UPLOADING_" + p.gumAddress().replace(':', '#'));
			status.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(status)) {
				// The status file holds a single byte, the upload percentage, so writing 40 makes
				// status show UPLOADING 40 %.
				out.write(40);
			}
			Result uploading = p.cli("status");
			assertEquals(0, uploading.exit, uploading.toString());
			assertTrue(uploading.out.contains("firmware update status UPLOADING 40 %"), uploading.out);
		}
		// A second Programs, started with a DKCMAIN status of 171, is expected to make status
		// report OFFLINE_UPDATING.
		try (Programs p = new Programs("gum.dkcmainStatus=171")) {
			Result offline = p.cli("status");
			assertEquals(0, offline.exit, offline.toString());
			assertTrue(offline.out.contains("firmware update status OFFLINE_UPDATING"), offline.out);
		}
	}

	@Test
	void helpShowsTheUsageAndHelpallTheHiddenOptions() throws Exception {
		try (Programs p = new Programs()) {
			// The help runs are given no GUM arguments at all and still exit with 0.
			Result help = p.run("-help");
			assertEquals(0, help.exit);
			assertTrue(help.out.contains("-fpath <file>"), help.out);
			assertFalse(help.out.contains("-helpall"), help.out);
			Result helpall = p.run("-helpall");
			assertEquals(0, helpall.exit);
			assertTrue(helpall.out.contains("-helpall") && helpall.out.contains("-gumself"), helpall.out);
			// Two sub commands together are a usage error with exit 1, and the expected message
			// names status.
			Result usage = p.run("-check", "-status");
			assertEquals(1, usage.exit);
			assertTrue(usage.out.contains("usage error: The sub command 'status' was specified"), usage.out);
		}
	}
}
