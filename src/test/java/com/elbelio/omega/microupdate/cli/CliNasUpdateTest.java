/*
 * Runs the command-line update in ONLINE mode with a micro file that carries DKCMAIN and both NAS
 * firmware entries, after the settings gum.psOnMode=3 are given to Programs. The first test
 * expects exit 0, the NASFW progress line and the new version on heads 1 and 2. The second makes
 * the NAS install fail and expects exit 1, the injected error text, an error code, and head 1
 * still at its old version.
 */
package com.elbelio.omega.microupdate.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elbelio.omega.microupdate.MicroFiles;
import com.elbelio.omega.microupdate.Programs;
import com.elbelio.omega.microupdate.Programs.Result;

import org.junit.jupiter.api.Test;

/** The online update through the NAS heads (update mode, a file with NAS firmware). */
class CliNasUpdateTest {

	/**
	 * Both tests use this file, so the two runs install the same content; the two NAS entries
	 * carry the same version text.
	 */
	private static MicroFiles withNas() {
		return new MicroFiles().entry(MicroFiles.DKCMAIN, "830002000000", 3000)
				.entry(MicroFiles.HNASFWCF, "123456789A", 100).entry(MicroFiles.HNASFW, "123456789A", 5000);
	}

	@Test
	void onlineUpdateInstallsTheNasFirmwareOnBothHeads() throws Exception {
		try (Programs p = new Programs("gum.psOnMode=3")) {
			Result r = p.cli("update", "-type", "ONLINE", "-fpath", p.micro(withNas()).getPath());
			assertEquals(0, r.exit, r.toString());
			assertTrue(r.out.contains("firmware update progress NASFW 80 %"), r.out);
			// The entry version "123456789A" comes back as "12.3.4567.89A", split into groups of
			// 2, 1, 4 and 3 characters joined by dots.
			assertEquals("12.3.4567.89A", p.hnas.getInstalledVersion(1));
			assertEquals("12.3.4567.89A", p.hnas.getInstalledVersion(2));
		}
	}

	@Test
	void nasInstallErrorStopsTheUpdate() throws Exception {
		try (Programs p = new Programs("gum.psOnMode=3", "hnas.fail=install", "hnas.fail.text=E_TEST_INSTALL")) {
			Result r = p.cli("update", "-type", "ONLINE", "-fpath", p.micro(withNas()).getPath());
			assertEquals(1, r.exit, r.toString());
			assertTrue(r.out.contains("E_TEST_INSTALL"), r.out);
			assertTrue(r.out.contains("33361-005052"), r.out);
			// Only head 1 is checked; "11.0.0000.00" shows that the failed install did not change
			// its version.
			assertEquals("11.0.0000.00", p.hnas.getInstalledVersion(1));
		}
	}
}
