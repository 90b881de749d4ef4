package com.elbelio.omega.microupdate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import standin.GumStandIn;
import standin.HnasStandIn;

/**
 * Test helper: the stand-ins of the GUM and the NAS heads in the test's JVM, the CLI run as a user
 * runs it (its own process, in a folder of the test's), and the GUI's arguments.
 */
public class Programs implements AutoCloseable {

	public static final String USER = "maintenance";
	public static final String PASSWORD = "password";
	public static final String SESSION = "GUISESSION0001";

	public final Properties settings = new Properties();
	public final File dir;
	public GumStandIn gum;
	public HnasStandIn hnas;

	/** Settings as "key=value" on top of the stand-ins' defaults (free ports). */
	public Programs(String... keyValues) throws Exception {
		settings.setProperty("gum.port", "0");
		settings.setProperty("hnas.port1", "0");
		settings.setProperty("hnas.port2", "0");
		for (String kv : keyValues) {
			int eq = kv.indexOf('=');
			settings.setProperty(kv.substring(0, eq), kv.substring(eq + 1));
		}
		dir = Files.createTempDirectory("microupdate-test").toFile();
		gum = new GumStandIn(settings);
		gum.start();
		hnas = new HnasStandIn(settings, gum);
		hnas.start();
	}

	public String gumAddress() {
		return "127.0.0.1:" + gum.getPort();
	}

	/** A micro file in the test's folder. */
	public File micro(MicroFiles content) throws Exception {
		return content.write(File.createTempFile("micro", ".mda", dir));
	}

	/** Runs the CLI with -ip, -user and -pass of the stand-in and the given arguments. */
	public Result cli(String subCommand, String... args) throws Exception {
		List<String> all = new ArrayList<>(Arrays.asList("-" + subCommand, "-ip", gumAddress(), "-user", USER, "-pass", PASSWORD,
				"-hnasip1", "127.0.0.1", "-hnasport1", "" + hnas.getPort(1), "-hnasip2", "127.0.0.1", "-hnasport2",
				"" + hnas.getPort(2)));
		all.addAll(Arrays.asList(args));
		return run(all.toArray(new String[0]));
	}

	/** Runs the CLI with exactly the given arguments. */
	public Result run(String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"com.elbelio.omega.microupdate.cli.Cli"));
		command.addAll(Arrays.asList(args));
		File out = File.createTempFile("cli", ".out", dir);
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		if (!process.waitFor(30, TimeUnit.MINUTES)) {
			process.destroyForcibly();
		}
		return new Result(process.exitValue(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	/** The GUI's 16 arguments against the stand-ins, with the given automatic-mode part (arguments 5 to 11). */
	public String[] guiArgs(String... autoMode) {
		String url = "https://" + gumAddress() + "/cgi-bin/";
		String[] args = { "127.0.0.1", url + "microupdate.cgi", url + "web.cgi", SESSION, "client=MAINTENANCE",
				"automode=OFF", "file=", "firmset=ALL", "type=ONLINE", "reboot=3", "procheck_skip=OFF", "precheck_skip=OFF",
				"127.0.0.1", "" + hnas.getPort(1), "127.0.0.1", "" + hnas.getPort(2) };
		System.arraycopy(autoMode, 0, args, 5, autoMode.length);
		return args;
	}

	@Override
	public void close() {
		hnas.stop();
		gum.stop();
	}

	public static class Result {
		public final int exit;
		public final String out;

		Result(int exit, String out) {
			this.exit = exit;
			this.out = out;
		}

		@Override
		public String toString() {
			return "exit " + exit + ":\n" + out;
		}
	}
}
