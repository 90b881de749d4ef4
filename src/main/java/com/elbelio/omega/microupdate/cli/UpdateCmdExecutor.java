/*
 * Runs the update subcommand: it logs in to the target, builds a MicroUpdateLogic over the
 * resulting connections, initializes and prechecks it, validates the target micro, then starts the
 * update and blocks on an UpdateCmdCallback until it signals completion. The steps must run in
 * this order because each check reads state that the earlier steps leave in the logic and its
 * MicroUpdateInfo. Each failure prints an error and returns 1. The finally block cleans up on
 * every exit path, exceptions included.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;

/**
 * 
 * This class updates firmware.<br>
 * It continues the update to the exit when updated by Offline, and it ends processing at the point of time
 * when online update started.
 */
public class UpdateCmdExecutor extends SubCmdExecutor {
	private static final Debug fLogger = new Debug();

	/**
	 * constructor
	 * 
	 * @param line
	 *            parsed command line
	 */
	public UpdateCmdExecutor(CommandLine line) {
		super(line);
		// These four options must be present; execute reads their values through the inherited
		// optVal fields.
		setMandatoryOptionNames(new String[] { "ip",
				"user", "pass", "fpath" });
	}

	/**
	 * Executes the update process.
	 * 
	 * @return Result of processing.
	 * @throws ParseException
	 *             error if mandatory options are wrong.
	 */
	@Override
	public int execute() throws ParseException {
		fLogger.HI_DBG_TRACE("command start", "update");
		MicroUpdateLogic logic = null;

		try {
			// A null session means login failed. Returning here still runs the finally block,
			// which skips logout because session is null.
			session = gumLogin(optValIp, optValUser, optValPass);
			if (session == null)
				return 1;

			Connections con = Connections.create(optValIp, optValHnasip1,
					optValHnasip2, optValHnasport1, optValHnasport2, session);

			logic = this.createLogic(con.getGumIF(), con.getHnasIF());
			setupUpdateInfo(logic);

			// initialize logic
			if (!logic.initialize(client)) {
				stdLogger.outputBasicError(logic.getLastReturnCode(0),
								logic.getLastReturnCode(1));
				fLogger.HI_DBG_ERROR("initialization failed");
				return 1;
			}
			
			// Fast mode is turned on only when the command line asked for it and the initialized
			// logic reports it possible. Otherwise it is forced off in both the info and the logic
			// so that later steps agree.
			if (logic.getMicroUpdateInfo().isCliUpdateFastMode()) {
				logic.getMicroUpdateInfo().setUpdateFastMode(logic.getPossibleUpdateFast());
			} else {
				logic.getMicroUpdateInfo().setUpdateFastMode(false);
				logic.setPossibleUpdateFast(false);
			}
			
			// check micro configurations before uploading
			if (!logic.checkUpdate(new CliProgressCallback())) {
				stdLogger.outputBasicError(logic.getLastReturnCode(0),
								logic.getLastReturnCode(1));
				fLogger.HI_DBG_ERROR("precheck failed");
				return 1;
			}
			setTargetMicro(logic);
			printUpdateInfo(logic.getMicroUpdateInfo());

			// check to update configuration
			if (!checkGumMicro(logic)) {
				stdLogger.outputBasicError(
						logic.getReturnCode(2101765),
						logic.getLastReturnCode(1));
				return 1;
			}
			if (!isValidTargetMicro(logic)) {
				stdLogger.outputBasicError(
						logic.getReturnCode(2101764),
						logic.getLastReturnCode(1));
				return 1;
			}

			// start update
			SubCmdCallback callback = new UpdateCmdCallback(optValType);

			// The progress file is keyed on the ip option and handed to the callback, which is
			// also installed as the update view.
			UploadProgressFileManager upProgFileManager = new UploadProgressFileManager(optValIp);
			callback.setUploadProgressFileManager(upProgFileManager);

			logic.setCallback(callback);
			logic.setMicroUpdateView(callback);
			if (0 != logic.startUpdate()) {
				stdLogger.outputBasicError(logic.getLastReturnCode(0),
								logic.getLastReturnCode(1));
				fLogger.HI_DBG_ERROR("Failed to start update");
				return 1;
			}
			// When optValType is 2, the whole update is monitored and the result is 0 only if the
			// final upload status is 4. Any other type only monitors until the online update
			// starts, as the class comment describes.
			if (optValType == 2) {
				logic.startMonitorUpdate(callback, false);
				try {
					callback.waitForFinish();
				} catch (InterruptedException e) {
					fLogger.HI_DBG_ERROR("Waiting for finish failed");
					return 1;
				}
				if (logic.getUploadStatus() != 4) {
					fLogger.HI_DBG_ERROR("Update progress has not ended");
					return 1;
				} else {
					return 0;
				}
				
			} else {
				logic.startMonitorUpdatingState();
			}

			try {
				callback.waitForFinish();
			} catch (InterruptedException e) {
				fLogger.HI_DBG_ERROR("Waiting for finish failed");
				return 1;
			}

			// Reached only when optValType is not 2.
			if (logic.isOnlineUpdateStartSuccess()) {
				return 0;
			} else {
				fLogger.HI_DBG_ERROR("Online update did not start");
				return 1;
			}
		} finally {
			// This runs on success as well, so setUpdateStateError is called whenever logic was
			// created.
			if (logic != null) {
				logic.setUpdateStateError();
			}
			if (session != null)
				gumLogout(optValIp, session);

			fLogger.HI_DBG_TRACE("command end", "update");
		}
	}
}
