/*
 * STAND-IN, not the real machine: a plain working replacement of the storage system's GUM
 * management controller, so that the GUI and the CLI run their jobs on this machine. It is an
 * HTTPS server on 127.0.0.1 (self-signed certificate made with the JDK's keytool) that serves the
 * micro-update CGI (binary frames: 16-byte little-endian header with function code, total size
 * and return code, then data) and the web CGI (one-line JSON texts), as the client code reads
 * them (see ../shared/notes/gum-protocol.md). Every answer is computed from the request and from
 * the state kept here: sessions, the DKC lock, the current firmware versions per micro kind, the
 * uploaded entries, the file list, the previous function code and its result, the running
 * online/offline/GUM-only update and its progress (advanced by each poll), the temporary NAS user.
 * Settings (gum.*): stubs/standin.properties.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GumStandIn {

	public static final String MICRO_UPDATE_CGI = "/cgi-bin/microupdate.cgi";
	public static final String WEB_CGI = "/cgi-bin/web.cgi";

	/** Return codes (bytes 12-15 of a reply). */
	static final int OK = 0x200000;
	/** DKC lock held by another session (the client maps it to "other session is locked"). */
	static final int LOCKED = 0x205007;
	/** This stand-in's own code for a request that does not fit its state (wrong order, unknown semId...). */
	static final int REJECT = 0x200099;

	static final long NASFW = 0x4000000L, NASFWCF = 0x800000L, GUM = 0x100000000L;
	static final long CHB_KINDS = 0x200000000L | 0x400000000L | 0x80000000000L;
	/** Names of the micro kinds in the settings gum.version.NAME. */
	static final Map<String, Long> KINDS = new LinkedHashMap<>();
	static {
		KINDS.put("DKCMAIN", 0x1000000000000000L);
		KINDS.put("HDD", 0x2000000000000000L);
		KINDS.put("RAMBOOT", 0x0800000000000000L);
		KINDS.put("CONFIG", 0x0040000000000000L);
		KINDS.put("CHB_FC32G", 0x80000000000L);
		KINDS.put("EXPANDER", 0x20000000000L);
		KINDS.put("CFM", 0x8000000000L);
		KINDS.put("DKB", 0x800000000L);
		KINDS.put("CHB_ISCSI", 0x400000000L);
		KINDS.put("CHB_FC16G", 0x200000000L);
		KINDS.put("GUM", GUM);
		KINDS.put("NASFW", NASFW);
		KINDS.put("NASFWINST", 0x2000000L);
		KINDS.put("PUM", 0x1000000L);
	}

	/** One micro entry sent with DKCMAIN_DOWNLOAD (0x4): its 256-byte header and the body bytes received. */
	static final class Upload {
		final byte[] header;
		final long size;
		long received;
		boolean complete;

		Upload(byte[] header) {
			this.header = header;
			this.size = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong(96);
		}
	}

	/** A reply: return code and data. */
	static final class Reply {
		final int rc;
		final byte[] data;

		Reply(int rc, byte[] data) {
			this.rc = rc;
			this.data = data;
		}
	}

	private final Properties settings;
	private final String user;
	private final String password;
	private final String fixedSession;
	private final long model;
	private final int progressStep;
	private final int failFunction;
	private final int failCode;
	private final int failCall;
	private final boolean log;
	private final SecureRandom random = new SecureRandom();

	private HttpsServer server;
	private ExecutorService executor;
	private boolean stopped;

	// state
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<Long, String> versions = new LinkedHashMap<>();
	private final Map<Long, Upload> uploads = new LinkedHashMap<>();
	private final List<Integer> functionCodes = new ArrayList<>();
	private final Map<Integer, Integer> callCounts = new HashMap<>();
	private String lockOwner;
	private int dkcmainStatus;
	private int previousFunction;
	private int previousResult;
	private int lastUpdateFailed;
	/** micro kinds of the running (or last) online/offline update, and its progress (per poll) */
	private long updateKinds;
	private int progress;
	private int onlineOutcome;
	private byte[] fileList;
	private int updateResultFlag = -1;
	private String tempUserPassword;
	private int semId;
	private int nextSemId = 0x1001;
	/** GUM-only update: 0 none, 1 permitted, 2 update mode, 3 updating, 4 updated, 5 verifying, 6 verified, 7 stopped after verify */
	private int gumPhase;
	private long gumImage;
	private int gumProgress;
	private int verifyProgress;

	public GumStandIn(Properties settings) {
		this.settings = settings;
		user = text("gum.user", "maintenance");
		password = text("gum.password", "password");
		fixedSession = text("gum.session", "GUISESSION0001");
		String m = text("gum.model", "H");
		model = m.equals("M") ? 0x0080000000000000L : m.equals("S") ? 0x0000800000000000L : 0x8000000000000000L;
		progressStep = number("gum.progressStep", 25);
		failFunction = number("gum.fail.function", 0);
		failCode = number("gum.fail.code", REJECT);
		failCall = number("gum.fail.call", 0);
		log = Boolean.parseBoolean(text("gum.log", "false"));
		for (Map.Entry<String, Long> kind : KINDS.entrySet()) {
			String v = text("gum.version." + kind.getKey(), kind.getKey().equals("DKCMAIN") || kind.getKey().equals("GUM") ? "830001000000" : "");
			if (!v.isEmpty()) {
				versions.put(kind.getValue(), v);
			}
		}
		dkcmainStatus = number("gum.dkcmainStatus", 0);
		previousFunction = number("gum.previousFunction", 0);
		previousResult = number("gum.previousResult", 0);
		lastUpdateFailed = number("gum.lastUpdateFailed", 0);
		if (dkcmainStatus != 0) {
			// an update already running at start: it covers the installed kinds
			for (long kind : versions.keySet()) {
				updateKinds |= kind;
			}
		}
		if (previousFunction >= 0x80000002 && previousFunction <= 0x8000000C) {
			// a GUM-only update left running at start, at the step of the previous function code
			boolean done = previousResult == 2;
			semId = nextSemId++;
			gumPhase = previousFunction <= 0x80000003 || previousFunction == 0x80000005 ? 1
					: previousFunction <= 0x80000007 ? 2 : previousFunction <= 0x80000009 ? (done ? 4 : 3) : (done ? 6 : 5);
			gumProgress = gumPhase >= 4 ? 100 : 0;
			verifyProgress = gumPhase >= 6 ? 100 : 0;
		}
	}

	private String text(String key, String def) {
		return settings.getProperty(key, def).trim();
	}

	/** Decimal or 0x-hex (up to 32 bits, e.g. 0x8000000D). */
	private int number(String key, int def) {
		String v = text(key, "");
		if (v.isEmpty()) {
			return def;
		}
		return v.startsWith("0x") || v.startsWith("0X") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
	}

	public void start() throws Exception {
		// self-signed certificate made by the JDK's keytool into a temporary keystore
		File dir = Files.createTempDirectory("gum-standin").toFile();
		File store = new File(dir, "gum.p12");
		char[] pass = "standin".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
				"-genkeypair", "-alias", "gum", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, pass);
		}
		store.delete();
		dir.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", number("gum.port", 0)), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(MICRO_UPDATE_CGI, this::binary);
		server.createContext(WEB_CGI, this::web);
		// a pool: the online start request is answered only when the update ends
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		System.out.println("GUM stand-in: https://127.0.0.1:" + getPort() + MICRO_UPDATE_CGI + " https://127.0.0.1:" + getPort()
				+ WEB_CGI + " session " + fixedSession);
	}

	public void stop() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The password last given by GUM_CREATE_TMPUSER (0x8000000F); null after GUM_DELETE_TMPUSER or before any. */
	public synchronized String getTempUserPassword() {
		return tempUserPassword;
	}

	/** Binary function codes received, in order (rejected and failed ones included). */
	public synchronized List<Integer> getFunctionCodes() {
		return new ArrayList<>(functionCodes);
	}

	/** Micro kind -> body bytes of every completely uploaded entry (the GUM-only image under the GUM kind). */
	public synchronized Map<Long, Long> getUploadedSizes() {
		Map<Long, Long> sizes = new LinkedHashMap<>();
		for (Map.Entry<Long, Upload> e : uploads.entrySet()) {
			if (e.getValue().complete) {
				sizes.put(e.getKey(), e.getValue().received);
			}
		}
		return sizes;
	}

	/** Current version of a micro kind (raw ASCII as in the micro file), null if none installed. */
	public synchronized String getVersion(long kind) {
		return versions.get(kind);
	}

	/** Session id holding the DKC lock, null if free. */
	public synchronized String getLockOwner() {
		return lockOwner;
	}

	/** 0 idle, 155 online update running, 171 offline update running. */
	public synchronized int getDkcmainStatus() {
		return dkcmainStatus;
	}

	/** Flag of the last GUM_UPDATE_RESULT_REQ (0 success, 1 last update failed), -1 if none came. */
	public synchronized int getUpdateResultFlag() {
		return updateResultFlag;
	}

	// ------------------------------------------------------------------ HTTP

	private void binary(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			if (!knownSession(ex.getRequestHeaders().getFirst("Session-Id"))) {
				ex.sendResponseHeaders(401, -1);
				return;
			}
			if (body.length < 16) {
				ex.sendResponseHeaders(400, -1);
				return;
			}
			int func = le(body).getInt(0);
			byte[] data = Arrays.copyOfRange(body, 16, body.length);
			Reply reply = answer(func, data, ex.getRequestHeaders().getFirst("Session-Id"));
			if (reply == null) {
				ex.sendResponseHeaders(500, -1);
				return;
			}
			if (log) {
				System.out.printf("GUM stand-in: 0x%x (%d bytes) -> 0x%x%n", func, data.length, reply.rc);
			}
			ByteBuffer out = le(new byte[16 + reply.data.length]);
			out.putInt(0, func).putInt(4, 16 + reply.data.length).putShort(8, (short) 0x333).put(10, (byte) 0x61).putInt(12, reply.rc);
			out.position(16);
			out.put(reply.data);
			send(ex, 200, out.array());
		} catch (InterruptedException e) {
			ex.sendResponseHeaders(503, -1);
		} finally {
			ex.close();
		}
	}

	private static final Pattern SERVICE = Pattern.compile("\"service\":\"(\\w+)\"");
	private static final Pattern ACTION = Pattern.compile("\"action\":\"(\\w+)\"");

	private void web(HttpExchange ex) throws IOException {
		try {
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String session = ex.getRequestHeaders().getFirst("Session-Id");
			String service = find(SERVICE, text);
			String action = find(ACTION, text);
			if (log) {
				System.out.println("GUM stand-in: web " + service + "/" + action);
			}
			String body = webBody(service, action, text, session);
			if (body == null) {
				ex.sendResponseHeaders(401, -1);
				return;
			}
			String reply = "{\"header\":{\"service\":\"" + service + "\",\"action\":\"" + action + "\",\"returnCode\":\"33361-000000\"},\"body\":"
					+ body + "}";
			send(ex, 200, reply.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String find(Pattern p, String text) {
		Matcher m = p.matcher(text);
		return m.find() ? m.group(1) : "";
	}

	private static String jsonField(String text, String key) {
		Matcher m = Pattern.compile("\"" + key + "\":\"((?:\\\\.|[^\"\\\\])*)\"").matcher(text);
		return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
	}

	private synchronized boolean knownSession(String session) {
		return session != null && (sessions.containsKey(session) || (!fixedSession.isEmpty() && fixedSession.equals(session)));
	}

	/** The body of a web reply, or null for HTTP 401. */
	private synchronized String webBody(String service, String action, String text, String session) {
		if (service.equals("Auth") && action.equals("login")) {
			if (!user.equals(jsonField(text, "userId")) || !password.equals(jsonField(text, "password"))) {
				return null;
			}
			byte[] id = new byte[16];
			random.nextBytes(id);
			String sessionId = String.format("%032x", new java.math.BigInteger(1, id));
			sessions.put(sessionId, user);
			return "{\"sessionId\":\"" + sessionId + "\"}";
		}
		if (!knownSession(session)) {
			return null;
		}
		String key = service + "/" + action;
		switch (key) {
		case "Auth/logout":
			if (sessions.remove(session) == null) {
				return null;
			}
			if (session.equals(lockOwner)) {
				lockOwner = null;
			}
			return "{}";
		case "Auth/getLoginUserInfo":
			return "{\"userId\":\"" + user + "\",\"roleBmp\":\"" + text("gum.roleBmp", "2048") + "\"}";
		case "System/getSystemInfo":
			return "{\"storageSystemModel\":\"" + text("gum.model", "H") + "\",\"configType\":\"" + text("gum.configType", "00")
					+ "\",\"gumLocation\":\"CTL1\",\"serialNumber\":\"" + text("gum.serialNumber", "400001") + "\",\"dkcStatus\":\""
					+ text("gum.dkcStatus", "3") + "\"}";
		case "License/getInfo":
			return "{\"licenses\":[{\"name\":\"All Flash Array\",\"installFlg\":\"" + text("gum.allFlashArray", "0")
					+ "\"},{\"name\":\"Model upgrade license\",\"installFlg\":\"0\"}]}";
		case "System/getPSonMode":
			return "{\"psOnMode\":\"" + text("gum.psOnMode", "1") + "\"}";
		case "Network/getSetting":
			String[] addr = text("gum.internalAddresses", "127.0.0.1,127.0.0.2").split(",");
			StringBuilder sb = new StringBuilder("{\"CTLs\":[");
			for (int i = 0; i < addr.length; i++) {
				sb.append(i > 0 ? "," : "").append("{\"location\":\"CTL").append(i + 1).append("\",\"internalNetwork\":{\"address\":\"")
						.append(addr[i].trim()).append("\"}}");
			}
			return sb.append("]}").toString();
		default:
			return "{}";
		}
	}

	// ------------------------------------------------------------------ binary functions

	private static ByteBuffer le(byte[] bytes) {
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** Data length of each reply, at least what the client reads. */
	private static int replyLength(int func) {
		switch (func) {
		case 0x1: return 104;
		case 0x2: return 512 * 48;
		case 0x3: return 4120;
		case 0x4: return 9648;
		case 0x6: return 360;
		case 0xB: return 400;
		case 0x80000000: return 12;
		case 0x80000001: return 24;
		case 0x80000012: return 6996;
		default: return 8;
		}
	}

	/** The text of a NUL-padded field. */
	private static String ascii(byte[] bytes, int off, int len) {
		int end = off;
		while (end < off + len && bytes[end] != 0) {
			end++;
		}
		return new String(bytes, off, end - off, StandardCharsets.UTF_8);
	}

	private Reply ok(ByteBuffer data) {
		return new Reply(OK, data.array());
	}

	private Reply reject(int func) {
		return new Reply(REJECT, new byte[replyLength(func)]);
	}

	private void previous(int func, int result) {
		previousFunction = func;
		previousResult = result;
	}

	/** All uploads that the update of these kinds needs (NAS kinds go to the NAS heads by SSH). */
	private boolean uploaded(long mask) {
		for (int bit = 0; bit < 64; bit++) {
			long kind = 1L << bit;
			if ((mask & kind) != 0 && kind != NASFW && kind != NASFWCF && (uploads.get(kind) == null || !uploads.get(kind).complete)) {
				return false;
			}
		}
		return mask != 0;
	}

	/** The running online/offline update has ended: the uploaded versions are now current. */
	private void finishUpdate() {
		for (Map.Entry<Long, Upload> e : uploads.entrySet()) {
			if ((updateKinds & e.getKey()) != 0 && e.getValue().complete) {
				versions.put(e.getKey(), ascii(e.getValue().header, 16, 16));
			}
		}
		dkcmainStatus = 0;
		progress = 100;
		previousResult = 2;
		onlineOutcome = OK;
		notifyAll();
	}

	private boolean advance() {
		progress = Math.min(100, progress + progressStep);
		return progress >= 100;
	}

	synchronized Reply answer(int func, byte[] d, String session) throws InterruptedException {
		functionCodes.add(func);
		int calls = callCounts.merge(func, 1, Integer::sum);
		if (failFunction != 0 && func == failFunction && (failCall == 0 || failCall == calls)) {
			if (failCode < 0) {
				return null;
			}
			// with the error list of gum.fail.errors: count at 0, division and errinfo pairs from 16
			ByteBuffer errors = le(new byte[replyLength(func)]);
			int count = 0;
			for (String error : text("gum.fail.errors", "").split(",")) {
				if (error.contains(":")) {
					String[] pair = error.trim().split(":");
					errors.putInt(16 + 8 * count, (int) Long.decode(pair[0]).longValue()).putInt(20 + 8 * count, (int) Long.decode(pair[1]).longValue());
					count++;
				}
			}
			return new Reply(failCode, errors.putInt(0, count).array());
		}
		ByteBuffer in = le(d);
		ByteBuffer out = le(new byte[replyLength(func)]);
		switch (func) {
		case 0x1: { // DKCMAIN_IS_MICRO_UPDATING; data 3 = report and clear the last failure
			out.putInt(0, dkcmainStatus);
			if (lastUpdateFailed != 0) {
				out.putInt(16, 1).putInt(24, 1).putInt(28, 1).putInt(32, lastUpdateFailed);
				if (d.length >= 4 && (in.getInt(0) & 1) != 0) {
					lastUpdateFailed = 0;
				}
			}
			return ok(out);
		}
		case 0x2: { // DKCMAIN_GET_MICRO_VERSION
			int i = 0;
			for (Map.Entry<Long, String> v : versions.entrySet()) {
				out.putLong(48 * i, v.getKey());
				byte[] raw = v.getValue().getBytes(StandardCharsets.US_ASCII);
				out.position(48 * i + 16);
				out.put(raw, 0, Math.min(16, raw.length));
				i++;
			}
			return ok(out);
		}
		case 0x3: { // DKCMAIN_PRECHECK: one record per entry header of the global header sent
			if (d.length < 16 + 26912) {
				return reject(func);
			}
			int count = Math.min(105, in.getInt(16));
			for (int j = 0; j < count; j++) {
				int h = 48 + 256 * j;
				long kind = in.getLong(h);
				String newVersion = ascii(d, h + 16, 16);
				String current = versions.get(kind);
				int changeable = (in.getLong(h + 8) & model) != model ? 4
						: current != null && newVersion.compareTo(current) < 0 ? 2 : 1;
				out.putLong(24 + 16 * j, kind).putInt(32 + 16 * j, changeable).putInt(36 + 16 * j, in.getInt(h + 32));
			}
			return ok(out);
		}
		case 0x4: { // DKCMAIN_DOWNLOAD: header (status 1) or body chunk
			if (d.length < 32 || dkcmainStatus != 0 || !session.equals(lockOwner)) {
				return reject(func);
			}
			long kind = in.getLong(0);
			int status = in.getInt(8);
			if (status == 1) {
				if (d.length < 262180) {
					return reject(func);
				}
				byte[] header = Arrays.copyOfRange(d, 32, 288);
				Upload old = uploads.get(kind);
				if (old != null && old.complete && Arrays.equals(old.header, header) && in.getInt(262176) == 0) {
					out.putInt(0, 9); // already there: the client skips the body
					return ok(out);
				}
				// GUM functions that the entry needs (function bits at 16..31) and this GUM lacks
				// (gum.functionBits, hex of its 16 bytes): one record each, and no upload
				byte[] supported = new byte[16];
				Arrays.fill(supported, (byte) 0xff);
				String bits = text("gum.functionBits", "");
				for (int i = 0; i + 1 < bits.length() && i < 32; i += 2) {
					supported[i / 2] = (byte) Integer.parseInt(bits.substring(i, i + 2), 16);
				}
				int missing = 0;
				for (int i = 0; i < 16; i++) {
					for (int bit = 0; bit < 8; bit++) {
						if ((d[16 + i] & ~supported[i] & (1 << bit)) != 0 && missing < 20) {
							out.putInt(8048 + 80 * missing, i).putInt(8052 + 80 * missing, bit);
							out.position(8064 + 80 * missing);
							out.put(("GUM function " + i + "-" + bit + " is not supported.").getBytes(StandardCharsets.US_ASCII));
							missing++;
						}
					}
				}
				if (missing > 0) {
					out.putInt(8032, missing);
					return ok(out);
				}
				uploads.put(kind, new Upload(header));
				return ok(out);
			}
			Upload up = uploads.get(kind);
			int n = in.getInt(12);
			if (up == null || up.complete || (status != 2 && status != 3) || n != d.length - 32 || up.received + n > up.size
					|| (status == 3 && up.received + n != up.size)) {
				return reject(func);
			}
			up.received += n;
			up.complete = status == 3;
			return ok(le(new byte[16]));
		}
		case 0x08000005: { // online update start: answered when the update has ended
			long mask = in.getLong(0);
			if (dkcmainStatus != 0 || !session.equals(lockOwner) || !uploaded(mask)) {
				return reject(func);
			}
			updateKinds = mask;
			progress = 0;
			dkcmainStatus = 155;
			onlineOutcome = REJECT;
			previous(func, 1);
			while (dkcmainStatus == 155 && !stopped) {
				wait();
			}
			return new Reply(onlineOutcome, new byte[8]);
		}
		case 0x6: { // DKCMAIN_GET_PROGRESS: each poll advances a running online update
			if (dkcmainStatus == 155 && advance()) {
				finishUpdate();
			}
			int i = 0;
			for (int bit = 0; bit < 64 && i < 20; bit++) {
				if ((updateKinds & (1L << bit)) != 0) {
					out.putLong(16 * i, 1L << bit).putInt(16 * i + 8, progress);
					i++;
				}
			}
			out.putInt(320, updateKinds == 0 ? 0xF : 0); // 0xF: no progress data set yet
			return ok(out);
		}
		case 0x7: { // offline update start; the steps go on through GET_PREVIOUS polls
			long mask = in.getLong(0);
			if (dkcmainStatus != 0 || !session.equals(lockOwner) || !uploaded(mask)) {
				return reject(func);
			}
			updateKinds = mask;
			progress = 0;
			dkcmainStatus = 171;
			previous(7, 1);
			return ok(out);
		}
		case 0x8: // MP all reboot, after the offline update
			if (previousFunction != 7 || previousResult != 2) {
				return reject(func);
			}
			progress = 0;
			previous(8, 1);
			return ok(le(new byte[0]));
		case 0x9: // MP all ready check
			if (previousFunction != 8 || previousResult != 2) {
				return reject(func);
			}
			previous(9, 2);
			out.putInt(0, 1);
			return ok(out);
		case 0xA: // offline update check
			if (previousFunction != 9) {
				return reject(func);
			}
			progress = 0;
			previous(10, 1);
			return ok(le(new byte[0]));
		case 0xB: { // DKCMAIN_MICRO_UPDATE_CHECK; IF boards for the CHB flash data from the settings
			if (dkcmainStatus != 0 || in.getLong(0) == 0) {
				return reject(func);
			}
			int i = 0;
			if ((in.getLong(0) & CHB_KINDS) != 0) {
				for (String board : text("gum.chbBoards", "").split(",")) {
					if (board.contains(":") && i < 31) {
						String[] nk = board.trim().split(":");
						out.putInt(144 + 4 * i, Integer.parseInt(nk[0])).putInt(272 + 4 * i, Integer.parseInt(nk[1]));
						i++;
					}
				}
			}
			out.putInt(144 + 4 * i, -1).putInt(272 + 4 * i, -1);
			return ok(out);
		}
		case 0x80000000: // GUM_GET_PREVIOUS_FUNCTION_CODE; each poll advances a running offline step
			if (dkcmainStatus == 171 && previousResult == 1 && (previousFunction == 7 || previousFunction == 8 || previousFunction == 10)
					&& advance()) {
				progress = 0;
				previousResult = 2;
				if (previousFunction == 10) {
					finishUpdate();
				}
			}
			out.putInt(0, previousFunction).putInt(4, semId).putInt(8, previousResult);
			return ok(out);
		case 0x800000FF: // GUM_CLEAR_FUNCTION_CODE
			previous(0, 0);
			return ok(le(new byte[0]));
		case 0x80000001: { // GUM_GET_VERSION: the GUM version's 2-digit fields
			String v = versions.getOrDefault(GUM, "");
			for (int i = 0; i < 6; i++) {
				String pair = v.length() >= 2 * i + 2 ? v.substring(2 * i, 2 * i + 2) : "";
				out.putInt(4 * i, pair.matches("\\d\\d") ? Integer.parseInt(pair) : 0);
			}
			return ok(out);
		}
		case 0x8000000D: // GUM_DKCLOCK
			if (lockOwner != null && !lockOwner.equals(session)) {
				return new Reply(LOCKED, new byte[8]);
			}
			lockOwner = session;
			return ok(out);
		case 0x8000000E: // GUM_DKCRELEASE
			if (lockOwner != null && !lockOwner.equals(session)) {
				return new Reply(LOCKED, new byte[8]);
			}
			lockOwner = null;
			return ok(out);
		case 0x8000000F: // GUM_CREATE_TMPUSER
			if (tempUserPassword != null || d.length < 256) {
				return reject(func);
			}
			tempUserPassword = ascii(d, 0, 256);
			return ok(out);
		case 0x80000010: // GUM_DELETE_TMPUSER
			tempUserPassword = null;
			return ok(out);
		case 0x80000011: // GUM_FWLIST_UP
			if (d.length < 6996) {
				return reject(func);
			}
			fileList = Arrays.copyOf(d, 6996);
			return ok(out);
		case 0x80000012: // GUM_FWLIST_DL
			return new Reply(OK, fileList != null ? fileList.clone() : new byte[6996]);
		case 0x80000013: // GUM_UPDATE_RESULT_REQ
			if (d.length < 7000) {
				return reject(func);
			}
			updateResultFlag = in.getInt(6996);
			return ok(out);
		default:
			return gumOnly(func, d, in, out);
		}
	}

	/** The GUM-only update (0x80000002-0x8000000C), keyed by the semId handed out. */
	private Reply gumOnly(int func, byte[] d, ByteBuffer in, ByteBuffer out) {
		int sem = d.length >= 4 ? in.getInt(0) : 0;
		// semId -1: a restarted client that only monitors (or stops and resets) the running update
		boolean mine = semId != 0 && (sem == semId || (sem == -1 && (func == 0x80000005 || func >= 0x80000009)));
		switch (func) {
		case 0x80000002: // GUM_GET_UPDATE_PERMITTION
			if (semId != 0 || dkcmainStatus != 0) {
				return reject(func);
			}
			semId = nextSemId++;
			gumPhase = 1;
			previous(func, 2);
			out.putInt(0, semId);
			return ok(out);
		case 0x80000004: // GUM_START_UPDATE_MODE
			if (!mine || gumPhase != 1) {
				return reject(func);
			}
			gumPhase = 2;
			previous(func, 2);
			return ok(out);
		case 0x80000007: // GUM_UPLOAD_FIRMWARE: [4] 0 first / 1 middle / 2 last, image from [12]
			if (!mine || gumPhase != 2 || d.length < 12) {
				return reject(func);
			}
			if (in.getInt(4) == 0) {
				gumImage = 0;
			}
			gumImage += d.length - 12;
			previous(func, 2);
			return ok(out);
		case 0x80000008: { // GUM_START_UPDATE
			if (!mine || gumPhase != 2 || gumImage == 0) {
				return reject(func);
			}
			Upload image = new Upload(new byte[256]);
			image.received = gumImage;
			image.complete = true;
			uploads.put(GUM, image);
			gumPhase = 3;
			gumProgress = 0;
			previous(func, 1);
			return ok(out);
		}
		case 0x80000009: // GUM_GET_UPDATE_PROGRESS
			if (!mine || gumPhase < 3) {
				return reject(func);
			}
			if (gumPhase == 3) {
				gumProgress = Math.min(100, gumProgress + progressStep);
				gumPhase = gumProgress >= 100 ? 4 : 3;
			}
			previous(func, gumPhase == 3 ? 1 : 2);
			out.putInt(0, gumProgress);
			return ok(out);
		case 0x8000000A: // GUM_START_VERIFY
			if (!mine || gumPhase < 4 || gumPhase > 6) {
				return reject(func);
			}
			gumPhase = 5;
			verifyProgress = 0;
			previous(func, 1);
			return ok(out);
		case 0x8000000B: // GUM_GET_VERIFY_PROGRESS
			if (!mine || gumPhase < 5) {
				return reject(func);
			}
			if (gumPhase == 5) {
				verifyProgress = Math.min(100, verifyProgress + progressStep);
				gumPhase = verifyProgress >= 100 ? 6 : 5;
			}
			previous(func, gumPhase == 5 ? 1 : 2);
			out.putInt(0, verifyProgress);
			return ok(out);
		case 0x80000005: // GUM_STOP_UPDATE_MODE
			if (!mine || gumPhase < 2) {
				return reject(func);
			}
			gumPhase = gumPhase >= 6 ? 7 : 1;
			previous(func, 2);
			return ok(out);
		case 0x8000000C: // GUM_RESET: the GUM reboots with the verified firmware
			if (!mine) {
				return reject(func);
			}
			if (gumPhase >= 6) {
				applyGumVersion();
			}
			semId = 0;
			gumPhase = 0;
			previous(0, 0);
			return ok(out);
		default: // GUMSELF (parallel GUM update) functions and others: not supported here
			return reject(func);
		}
	}

	/** New GUM version: the digits of the GUM row of the file list ("83-00-02/00"), the rest kept. */
	private void applyGumVersion() {
		if (fileList == null) {
			return;
		}
		ByteBuffer list = le(fileList);
		for (int i = 0; i < 105 && list.getLong(32 * i) != 0; i++) {
			if (list.getLong(32 * i) == GUM) {
				String digits = ascii(fileList, 3632 + 32 * i + 16, 16).replaceAll("[^0-9A-Za-z]", "");
				String old = versions.getOrDefault(GUM, "");
				versions.put(GUM, digits + (old.length() > digits.length() ? old.substring(digits.length()) : ""));
			}
		}
	}
}
