/*
 * Uploads firmware files to a remote host over SSH and drives its install by running remote ssc
 * commands, turning each text reply into an int status code. Every remote action opens a new SshIf
 * session with the stored host, port, user and password, and closes it afterwards. Replies are
 * parsed by returnStringCheck, which takes the quoted value after a key such as error= or result=.
 * The calls depend on order: the file names are built from nasFwVersion, so the transfer, check,
 * install and progress calls must get the same version, and package_filename is filled by a
 * progress poll that reports 100 before sendNasFwPackageSetDefault uses it.
 */
package com.elbelio.omega.microupdate.HnasIf;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.SshIf.SshIf;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.microfile.MicroEntry;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HnasIf {
	Debug Dbg = new Debug();

	private String sHost_name;					// IP address or hostname
	private int iPort_no;							// port no.
	private String sUser_name;					// user name
	private String sPassword;						// password
	/**
	 * Written only by getNasFwVersionChangeProgress when the percentage is exactly 100, and read
	 * by sendNasFwPackageSetDefault; until then it stays the empty string.
	 */
	private String package_filename = "";	// filename returned from nas

	/**
	 * Static, so every instance submits transfers to the same cached pool, which reuses an idle
	 * thread or creates a new one for each task.
	 */
	private static ExecutorService pool = Executors.newCachedThreadPool();
	/**
	 * Per-operation timeout handed to SshIf for each transfer attempt and each remote command, not
	 * the limit on the whole transfer.
	 */
	public static final int CONN_TIMEOUT_MILLISEC = 180000;		   // 180 sec
	/**
	 * Upper bound the caller waits on the transfer future, covering all retry attempts of one
	 * FileTransferTask together.
	 */
	public static final int XFER_TIMEOUT_MILLISEC = 2700000;	      // 2700 sec
	/**
	 * With the value 2 a transfer gets at most three attempts: retryCount 0 and 1 use
	 * transferFile, and 2 uses transferFileWithDump.
	 */
	public static final int XFER_CHUNK_RETRY_COUNT = 2;

	public HnasIf(String host, int port, String username, String password) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		sHost_name = host;
		iPort_no = port;
		sUser_name = username;
		sPassword = password;
	}

	/**
	 * Inner class, so each attempt reads the enclosing instance's connection fields when it runs;
	 * a setter called while a task is pending changes the session used by its next attempt.
	 */
	class FileTransferTask implements Callable<Boolean> {
		private MicroEntry microEntry;
		private String destFilePath;
		private String destFileName;
		private SshFileTransferCallback callback;
		private int timeout;

		public FileTransferTask(MicroEntry microEntry, String destFilePath,
				String destFileName, SshFileTransferCallback callback,
				int timeout) {

			this.microEntry = microEntry;
			this.destFilePath = destFilePath;
			this.destFileName = destFileName;
			this.callback = callback;
			this.timeout = timeout;
		}

		@Override
		public Boolean call() throws Exception {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Start to transfer.");

			boolean result = false;

			SshIf sshif = null;

			int retryCount = 0;
			// Only a TimeoutException loops; in a do-while, continue jumps to the condition.
			// Trace: attempt 0 times out, ++retryCount makes 1 (<= 2), attempt 1 times out, 2 runs
			// the dump variant, and a third timeout makes 3, so the loop exits with result false.
			do {
				try {
					sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);

					// Connect to HNAS.
					sshif.connect();

					if (retryCount == XFER_CHUNK_RETRY_COUNT) {
						// Last chance. Dump traffic. By transferFileWithDump method
						result = sshif.transferFileWithDump(microEntry, destFilePath,
								destFileName, callback, timeout);
					} else {
						// Normal flow. By transferFile method.
						result = sshif.transferFile(microEntry, destFilePath,
								destFileName, callback, timeout);
					}

				} catch (TimeoutException e) {
					// only a timeout is retried
					Dbg.HI_DBG_INFO("Sending NAS firmware chunk is TOV.");
					// Keeps the result false so that, once the retries run out, the task returns
					// false instead of throwing.
					result = false;
					continue;

				} catch (Exception e) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
					// Any other failure is not retried and leaves call(); the caller sees it
					// wrapped in an ExecutionException from future.get.
					throw e;
				} finally {
					// The finally block also runs on the continue path, so each attempt's session
					// is disconnected before the next attempt opens a new one.
					if (sshif != null) {
						// close SSH session
						sshif.disconnect();
					}

					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
							"Finish to transfer. result=" + result);
				}

				// Reached whenever the transfer returns without an exception, so a false result
				// from SshIf ends the loop without a retry.
				break;
			} while (++retryCount <= XFER_CHUNK_RETRY_COUNT);

			return Boolean.valueOf(result);
		}
	}

	/**
	 * Uploads the compatibility text file with no progress callback; its name must match the file
	 * that sendNasFwVersionCheckRequest passes to package-combined-check.
	 */
	public boolean sendNasFwCfTransferRequest(MicroEntry nasFwCf,
			String nasFwVersion) throws Exception {

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo());

		// SSH file transfer in a separate thread
		boolean trans = false;
		String destFilePath;
		String destFileName;

		destFilePath = "/var/opt/mercury-platform-config/home/gum_temp_user";
		destFileName = "hnas-compatibility-" + nasFwVersion + ".txt";

		FileTransferTask task = new FileTransferTask(nasFwCf, destFilePath, destFileName, null, CONN_TIMEOUT_MILLISEC);
		Future<Boolean> future = pool.submit(task);

		try {
			// Blocks the calling thread for up to 2700 s. An exception from the task arrives as an
			// ExecutionException and is rethrown unchanged by the second catch.
			trans = future.get(XFER_TIMEOUT_MILLISEC, TimeUnit.MILLISECONDS);
		} catch (TimeoutException ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			// cancel(true) interrupts the pool thread still running the task, so the transfer does
			// not keep going after the caller has given up.
			future.cancel(true); // cancel
			throw ex;
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			throw ex;
		}

		return trans;
	}

	/**
	 * Uploads the firmware tar with the caller's callback. The name hnas-<version>.tar is the one
	 * that the install and progress commands refer to.
	 */
	public boolean sendNasFwTransferRequest(MicroEntry nasFw,
			String nasFwVersion, SshFileTransferCallback callback)
			throws Exception {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo());

		// SSH file transfer in a separate thread
		boolean trans = false;
		String destFilePath;
		String destFileName;

		destFilePath = "/var/opt/mercury-platform-config/home/gum_temp_user";
		destFileName = "hnas-" + nasFwVersion + ".tar";

		FileTransferTask task = new FileTransferTask(nasFw, destFilePath, destFileName, callback, CONN_TIMEOUT_MILLISEC);
		Future<Boolean> future = pool.submit(task);

		try {
			trans = future.get(XFER_TIMEOUT_MILLISEC, TimeUnit.MILLISECONDS);
		} catch (TimeoutException ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			future.cancel(true); // cancel
			throw ex;
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			throw ex;
		}

		// Reached only after a transfer that did not throw; it logs bytes sent against the total
		// size plus hash codes of the entry's getIn and getFc objects.
		Dbg.HI_DBG_INFO(String.format("Transferred NASFW: %d/%d(%d, %d)",
				nasFw.getTransferredSize(), nasFw.getSize(),
				Integer.valueOf(nasFw.getIn().hashCode()),
				Integer.valueOf(nasFw.getFc().hashCode())));

		return trans;
	}

	/*
	 *  Returns the quoted value following part, or "no data" if it is not found.
	 */
	String returnStringCheck(String whole, String part) {

		int beginIndex = 0;
		int endIndex = 0;
		String retStr = "no data";

		int partIndex = whole.indexOf(part);
		// The extra +1 skips one character after the key, which is taken to be the opening quote
		// without checking it. Example: whole = error="none", part = error=: partIndex 0,
		// beginIndex 0+6+1 = 7, the next quote is at 11, so the result is none. An unclosed value
		// also gives "no data", and only the first match of part is used.
		beginIndex = (partIndex < 0) ? -1 : partIndex + part.length() + 1;

		if (beginIndex >= 0) {
			endIndex = whole.indexOf("\"", beginIndex);
			if (endIndex >= 0) {
				retStr = whole.substring(beginIndex, endIndex);
			}
		}
		return retStr;
	}

	/**
	 * Returns 0 when allowed with no downgrade, 1 when allowed but either package status is
	 * downgrade, 2 for no_change, 3 for disallowed, 4 for any other or missing result, and 5 when
	 * error= holds anything but none. Connection or command failures are thrown, not mapped to a
	 * code.
	 */
	public int sendNasFwVersionCheckRequest(boolean downgrade_allowed, String nasFwVersion) throws Exception {

		String returnStr;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo());

		SshIf sshif = null;

		try {
			sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);

			// Connect to HNAS.
			sshif.connect();

			// The downgrade flag must come before the file name, so it is appended between the
			// fixed options and the compatibility file name.
			String command = "ssc -q localhost package-combined-check --hm-micro none ";
			if (downgrade_allowed == true) {
				command += " --downgrade-allowed ";
			}
			command += " hnas-compatibility-" + nasFwVersion + ".txt";

			int timeout = CONN_TIMEOUT_MILLISEC;
			returnStr = sshif.executeCommand(command, timeout);

			sshif.disconnect();

		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			if (sshif != null) {
				// close SSH session
				sshif.disconnect();
			}
			// After a failure nothing is parsed; the session is closed and the exception goes to
			// the caller.
			throw ex;
		}

		// response message contains ERROR
		String hnasError = returnStringCheck(returnStr, "error=");
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasError=" + hnasError);
		// A reply with no error= key counts the same as error="none".
		if (hnasError.equals("none") ||
				hnasError.equals("no data")) {
			// hnas error is normal

			String hnasResult = returnStringCheck(returnStr, "result=");
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasResult=" + hnasResult);

			if (hnasResult.equalsIgnoreCase("allowed")) {	//	Plain
				// CASE:Plain

				String hnasPStat = returnStringCheck(returnStr, "hnas_package_status=");
				String smuPStat = returnStringCheck(returnStr, "smu_package_status=");

				if (hnasPStat.equalsIgnoreCase("downgrade") == true ||
						smuPStat.equalsIgnoreCase("downgrade") == true) {
					// either package is a downgrade
					return 1;
				}
				// Plain & not downgrade
				return 0;

			} else if (hnasResult.equalsIgnoreCase("disallowed")) {
				// disallowed
				return 3;

			} else if (hnasResult.equalsIgnoreCase("no_change")) {
				// no change
				return 2;

			} else {
				// other error case
				return 4;	// ERROR
			}
		} else {	// error occurred!
			return 5;	// HNAS error
		}
	}

	/**
	 * Uses the same result codes as the check request, except that 1 is never returned. On a
	 * reported error the error text is passed to MicroUpdateLogic before 5 is returned.
	 */
	public int sendNasFwVersionChangeRequest(boolean downgrade_allowed, String nasFwVersion) throws Exception {

		String returnStr;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo());

		SshIf sshif = null;

		try {
			sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);

			// Connect to HNAS.
			sshif.connect();

			String command = "ssc -q localhost package-combined-install --hm-micro none ";
			if (downgrade_allowed == true) {
				command += " --downgrade-allowed ";
			}
			command += " hnas-" + nasFwVersion + ".tar";

			int timeout = CONN_TIMEOUT_MILLISEC;
			returnStr = sshif.executeCommand(command, timeout);

			sshif.disconnect();

		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			if (sshif != null) {
				// close SSH session
				sshif.disconnect();
			}
			throw ex;
		}

		// response message contains ERROR
		String hnasError = returnStringCheck(returnStr, "error=");
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasError=" + hnasError);
		if (hnasError.equals("none") ||
				hnasError.equals("no data")) {
			// hnas error is normal
			String hnasResult = returnStringCheck(returnStr, "result=");

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasResult=" + hnasResult);
			if (hnasResult.equalsIgnoreCase("allowed")) {
				// CASE:Plain
				return 0;
			} else if (hnasResult.equalsIgnoreCase("disallowed")) {
				// disallowed
				return 3;
			} else if (hnasResult.equalsIgnoreCase("no_change")) {
				// no change
				return 2;
			} else {
				// other error case
				return 4;
			}
		} else {	// error occurred!
			MicroUpdateLogic.setNasErrorText(hnasError);
			return 5;	// HNAS error
		}
	}

	/*
	 *  Return NAS progress
	 */
	public int getNasFwVersionChangeProgress(String nasFwVersion) throws Exception {

		String returnStr;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo());

		SshIf sshif = null;
		int sendCount = 0;

		// sendCount counts every poll, whichever failure kind it met. Example: poll 1 reports an
		// error, and polls 2 and 3 lack a percentage, so poll 3 returns -1. Retries reconnect at
		// once with no delay, and connection exceptions are thrown on the first failure.
		while (true) {	// loop while error occured
			sendCount++;
			try {
				sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);

				// Connect to HNAS.
				sshif.connect();

				String command = "ssc -q localhost package-combined-install-progress hnas-" + nasFwVersion + ".tar";
				int timeout = CONN_TIMEOUT_MILLISEC;
				returnStr = sshif.executeCommand(command, timeout);

				sshif.disconnect();

			} catch (Exception ex) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
				if (sshif != null) {
					// close SSH session
					sshif.disconnect();
				}
				throw ex;
			}

			// response message contains ERROR
			String hnasError = returnStringCheck(returnStr, "error=");
			if (hnasError.equals("none") ||
					hnasError.equals("no data")) {
				// hnas error is normal
				// check progres %

				String hnasPercent = returnStringCheck(returnStr, "percentage_complete=");
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasPercent=" + hnasPercent);
				if (hnasPercent.equals("no data")) {
					// hnasPercent for parsing Err
					if (sendCount < 3) {	// try max-3times
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS_ERRSTATE_2. sendCount=" + sendCount);
						continue;
					}
					// retry over
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS_ERRSTATE_2 retry over.");
					return -1;	// HNAS ERRSTATE
				}

				// parsed Percentage
				int hnasParInt = Integer.parseInt(hnasPercent);

				// The package file name is stored only at exactly 100, which is the case
				// sendNasFwPackageSetDefault depends on.
				if (hnasParInt == 100) {
					// get package_filename
					package_filename = returnStringCheck(returnStr, "package_filename=");
				}

				return hnasParInt;
			}

			// HNAS ERR STATE is returned
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasError=" + hnasError);
			if (sendCount < 3) {	// try max-3times
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS_ERRSTATE. sendCount=" + sendCount);
				continue;
			}
			// retry over
			MicroUpdateLogic.setNasErrorText(hnasError);
			return -2;	// HNAS error
		}
	}

	/**
	 * Returns 0 unless error= holds something other than none, in which case it returns 5. It must
	 * run after a progress poll has returned 100, or the command is sent without a file name.
	 */
	public int sendNasFwPackageSetDefault(String nasFwVersion) throws Exception {

		String returnStr;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), getConnectionLogInfo() + ", package_filename=" + package_filename);

		SshIf sshif = null;

		try {
			sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);

			// Connect to HNAS.
			sshif.connect();

			String command = "ssc -q localhost package-set-default " + package_filename;
			int timeout = CONN_TIMEOUT_MILLISEC;
			returnStr = sshif.executeCommand(command, timeout);

			sshif.disconnect();

		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
			if (sshif != null) {
				// close SSH session
				sshif.disconnect();
			}
			throw ex;
		}

		// response message contains ERROR
		String hnasError = returnStringCheck(returnStr, "error=");
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasError=" + hnasError);
		if (hnasError.equals("none") ||
				hnasError.equals("no data")) {
			// hnas error is normal
		} else {	// error occurred!
			return 5;	// HNAS error
		}
		return 0;
	}


	////////////////////////////////////////////////////////////////////
	// Getter / Setter
	////////////////////////////////////////////////////////////////////
	public String getHostName() {
		return sHost_name;
	}

	/**
	 * Setters change only sessions opened later; a session that is already open keeps its
	 * settings.
	 */
	public void setHostName(String hostName) {
		sHost_name = hostName;
	}

	public int getPortNo() {
		return iPort_no;
	}

	public void setPortNo(int portNo) {
		iPort_no = portNo;
	}

	public String getUserName() {
		return sUser_name;
	}

	public void setUserName(String userName) {
		sUser_name = userName;
	}

	public String getPassword() {
		return sPassword;
	}

	public void setPassword(String password) {
		sPassword = password;
	}

	////////////////////////////////////////////////////////////////////
	// Private method
	////////////////////////////////////////////////////////////////////
	private String getConnectionLogInfo() {

		StringBuilder sb = new StringBuilder();
		sb.append("sHost_name=" + sHost_name);
		sb.append(", iPort_no=" + iPort_no);
		sb.append(", sUser_name=" + sUser_name);

		return sb.toString();
	}
}
