/*
 * STAND-IN, not the real machines: the two NAS heads (HNAS) that the programs update over SSH.
 * An SSH server (Apache MINA SSHD) per head on 127.0.0.1. It takes password logins of
 * gum_temp_user with the password that the GUM stand-in's temporary-user request was given (or
 * the user:password pair of setting hnas.login). Files sent with "scp -t" go to the head's own
 * folder (sshd-scp). The ssc package commands are answered from those files and from the head's
 * state: installed version, package being installed and its progress. The expect command run on
 * one head copies the package to the other head. Settings hnas.* (stubs/standin.properties).
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class HnasStandIn {

	/** the folder the programs send the files to, as each head sees it */
	static final String HOME = "/var/opt/mercury-platform-config/home/gum_temp_user";

	/** the names that setting hnas.fail gives the ssc commands */
	static final Map<String, String> FAIL_NAMES = Map.of("package-combined-check", "check",
			"package-combined-install", "install", "package-combined-install-progress", "progress",
			"package-set-default", "setdefault");

	private final Properties settings;
	private final GumStandIn gum;
	private final Head[] heads = { new Head(1), new Head(2) };

	/** The state of one NAS head. */
	class Head {
		final int number;
		SshServer server;
		Path folder;
		String installed;
		String installing;
		int progress;

		Head(int number) {
			this.number = number;
		}
	}

	public HnasStandIn(Properties settings, GumStandIn gum) {
		this.settings = settings;
		this.gum = gum;
	}

	private String setting(String key, String defaultValue) {
		return settings.getProperty(key, defaultValue).trim();
	}

	public void start() throws Exception {
		String dir = setting("hnas.dir", "");
		Path root = dir.isEmpty() ? Files.createTempDirectory("hnas-standin") : Paths.get(dir);
		for (Head head : heads) {
			Path headRoot = root.resolve("head" + head.number).toAbsolutePath();
			head.folder = Files.createDirectories(headRoot.resolve(HOME.substring(1)));
			head.installed = setting("hnas.version" + head.number, "11.0.0000.00");
			ScpCommandFactory scp = new ScpCommandFactory();
			SshServer server = SshServer.setUpDefaultServer();
			server.setHost(setting("hnas.host", "127.0.0.1"));
			server.setPort(Integer.parseInt(setting("hnas.port" + head.number, "0")));
			server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
			server.setPasswordAuthenticator((user, password, session) -> login(user, password));
			server.setFileSystemFactory(new VirtualFileSystemFactory(headRoot));
			server.setCommandFactory((channel, command) -> {
				// the programs write "scp  -t": sshd-scp wants single spaces
				if (command.startsWith("scp ") && !fails("scp", head)) {
					return scp.createCommand(channel, command.replaceAll(" +", " "));
				}
				return new Answer(answer(head, command));
			});
			server.start();
			head.server = server;
		}
		System.out.println("NAS head stand-in: ports " + getPort(1) + ", " + getPort(2) + ", files in " + root);
	}

	public void stop() {
		for (Head head : heads) {
			try {
				if (head.server != null) {
					head.server.stop(true);
				}
			} catch (IOException e) {
				// stopping anyway
			}
		}
	}

	public int getPort(int head) {
		return heads[head - 1].server.getPort();
	}

	/** the version that package-set-default last made the installed one (at first hnas.versionN) */
	public String getInstalledVersion(int head) {
		synchronized (heads[head - 1]) {
			return heads[head - 1].installed;
		}
	}

	boolean login(String user, String password) {
		String temp = gum == null ? null : gum.getTempUserPassword();
		return (user + ":" + password).equals(setting("hnas.login", ""))
				|| ("gum_temp_user".equals(user) && temp != null && temp.equals(password));
	}

	/** hnas.fail names the command that answers with error hnas.fail.text, on head hnas.fail.head (0: both). */
	boolean fails(String command, Head head) {
		String onHead = setting("hnas.fail.head", "0");
		return command.equals(setting("hnas.fail", "none"))
				&& (onHead.equals("0") || onHead.equals(String.valueOf(head.number)));
	}

	String answer(Head head, String command) throws IOException {
		String error = setting("hnas.fail.text", "E_STANDIN");
		if (command.startsWith("scp ")) {
			return "\u0001" + error + "\n";
		}
		if (command.startsWith("expect ")) {
			return fails("copy", head) ? error + "\r\n" : copy(head, command);
		}
		List<String> words = Arrays.asList(command.trim().split(" +"));
		if (words.size() < 5 || !words.get(0).equals("ssc")) {
			return "sh: " + words.get(0) + ": command not found\n";
		}
		String name = words.get(words.size() - 1);
		String version = name.replaceFirst("^hnas-(compatibility-)?(.*)\\.(txt|tar)$", "$2");
		if (fails(FAIL_NAMES.getOrDefault(words.get(3), ""), head)) {
			return "error=\"" + error + "\"\n";
		}
		synchronized (head) {
			switch (words.get(3)) {
			case "package-combined-check":
				if (!Files.exists(head.folder.resolve(name))) {
					return "error=\"" + name + " not found\"\n";
				}
				return result(head, version, words.contains("--downgrade-allowed")) + " error=\"none\"\n";
			case "package-combined-install":
				if (!Files.exists(head.folder.resolve(name))) {
					return "error=\"" + name + " not found\"\n";
				}
				String result = result(head, version, words.contains("--downgrade-allowed"));
				if (result.startsWith("result=\"allowed\"")) {
					head.installing = name;
					head.progress = 0;
				}
				return result + " error=\"none\"\n";
			case "package-combined-install-progress":
				if (!name.equals(head.installing)) {
					return "error=\"no installation of " + name + "\"\n";
				}
				head.progress = Math.min(100, head.progress + Integer.parseInt(setting("hnas.progress.step", "50")));
				return "percentage_complete=\"" + head.progress + "\""
						+ (head.progress == 100 ? " package_filename=\"" + name + "\"" : "") + " error=\"none\"\n";
			case "package-set-default":
				if (!name.equals(head.installing) || head.progress < 100) {
					return "error=\"package " + name + " is not installed\"\n";
				}
				head.installed = version;
				return "error=\"none\"\n";
			default:
				return "error=\"unknown command " + words.get(3) + "\"\n";
			}
		}
	}

	/** compares the package's version with the installed one */
	String result(Head head, String version, boolean downgradeAllowed) {
		int change = compare(version, head.installed);
		if (Boolean.parseBoolean(setting("hnas.disallowed", "false")) || (change < 0 && !downgradeAllowed)) {
			return "result=\"disallowed\"";
		}
		if (change == 0) {
			return "result=\"no_change\" hnas_package_status=\"no_change\"";
		}
		return "result=\"allowed\" hnas_package_status=\"" + (change < 0 ? "downgrade" : "upgrade") + "\"";
	}

	/** compares versions such as 12.3.4567.89A part by part, a longer part being the greater */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c = x[i].length() != y[i].length() ? x[i].length() - y[i].length() : x[i].compareTo(y[i]);
			if (c != 0) {
				return c;
			}
		}
		return x.length - y.length;
	}

	/**
	 * The expect script that runs scp on this head: logs in to the other head with the user and
	 * password in the script, copies the package there and prints scp's progress line.
	 */
	String copy(Head head, String command) throws IOException {
		Matcher file = Pattern.compile(Pattern.quote(HOME) + "/(hnas-\\S+)\\.tar ").matcher(command);
		Matcher user = Pattern.compile(" (\\S+)@[0-9.]+:").matcher(command);
		Matcher password = Pattern.compile("\\} \\\\\"password\\\\\" \\{\\s*send \\\\\"(.*?)\\\\r\\\\\"").matcher(command);
		if (!file.find() || !user.find() || !password.find()) {
			return "usage: scp [-p] [-l limit] [-o option] source target\r\n";
		}
		String name = unquote(file.group(1)) + ".tar";
		if (!login(unquote(user.group(1)), unquote(password.group(1)))) {
			return "Permission denied, please try again.\r\n";
		}
		Path from = head.folder.resolve(name);
		if (!Files.exists(from)) {
			return "scp: " + HOME + "/" + name + ": No such file or directory\r\n";
		}
		Head other = heads[2 - head.number];
		Files.copy(from, other.folder.resolve(name), StandardCopyOption.REPLACE_EXISTING);
		return String.format("%s    100%% %8d    1.0MB/s   00:00\r\n", name, Files.size(from));
	}

	/** undoes the shell and Tcl quoting of a value in the expect script */
	static String unquote(String quoted) {
		return quoted.replaceAll("\\\\+(.)", "$1");
	}

	/** A command that prints its text and ends. */
	static class Answer implements Command {
		private final String text;
		private OutputStream out;
		private ExitCallback exit;

		Answer(String text) {
			this.text = text;
		}

		public void setInputStream(InputStream in) {
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
		}

		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		public void start(ChannelSession channel, Environment env) throws IOException {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.flush();
			exit.onExit(0);
		}

		public void destroy(ChannelSession channel) {
		}
	}
}
