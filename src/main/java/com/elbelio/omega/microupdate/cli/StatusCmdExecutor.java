/*
 * Implements the status subcommand. After the same GUM login and MicroUpdateLogic setup as the
 * result command, it initializes in non-exclusive mode and reports the current activity. For
 * dkcmain status 0 it prints either the upload progress read for this IP or NOT_RUNNING. For 155
 * it monitors the online update through a StatusCmdCallback, waits for it to finish, then prints
 * the total progress; for 171 it prints OFFLINE_UPDATING. Logout runs in finally whenever a
 * session exists.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;

public class StatusCmdExecutor extends SubCmdExecutor {
    private static final Debug fLogger = new Debug();

    public StatusCmdExecutor(CommandLine line) {
        super(line);
        setMandatoryOptionNames(new String[] {
            "ip",
            "user",
            "pass",
        });
    }

    @Override
    public int execute() throws ParseException {
        fLogger.HI_DBG_TRACE("command start", "status");
        MicroUpdateLogic logic = null;
        try {
            // Login to GUM
            this.session = gumLogin(optValIp, optValUser, optValPass);
            if (null == this.session) {
                return 1;
            }
            Connections con = Connections.create(optValIp, optValHnasip1, optValHnasip2, optValHnasport1,
                optValHnasport2, this.session);

            // Create MicroUpdateLogic object
            logic = createLogic(con.getGumIF(), con.getHnasIF());
            setupUpdateInfo(logic);

            // Initialize
            logic.getMicroUpdateInfo().setMicroUpdatingCheckOption(0);
            logic.getMicroUpdateInfo().setCliUnexclusiveMode(true);

            if (!logic.initialize(this.client)) {
                stdLogger.outputBasicError(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
                fLogger.HI_DBG_ERROR("initialization failed");
                return 1;
            }

            int dkcmainStatus = logic.getDkcmainStatus();
            switch (dkcmainStatus) {
            case 0:
                // When the firmware uploading is in progress, display it.
                UploadProgressFileManager upProgFileManager = new UploadProgressFileManager(optValIp);
                int uploadProgress = upProgFileManager.read();
                // A negative value from read counts as no upload in progress; 0 and above print
                // UPLOADING with the value, e.g. 40 prints "40 %".
                if (0 <= uploadProgress) {
                    stdLogger.outputMessage("firmware update status", "UPLOADING",
                        String.format("%d %%", uploadProgress));
                } else {
                    stdLogger.outputMessage("firmware update status", "NOT_RUNNING");
                }
                break;
            case 155:
                // When online update is in progress, display its total progress.
                logic.getMicroUpdateInfo().setUpdateType(1);
                // One callback serves as both view and callback, so its onProgress prints each
                // micro kind's progress during monitoring.
                CliUpdateCallback callback = new StatusCmdCallback();
                logic.setMicroUpdateView(callback);
                logic.setCallback(callback);
                logic.startMonitorUpdate(callback, true);
                try {
                    // Blocks until the monitor signals finish; an interrupt ends the command with
                    // 1, and finally still logs out.
                    callback.waitForFinish();
                } catch (InterruptedException e) {
                    fLogger.HI_DBG_ERROR("Waiting for finish failed");
                    return 1;
                }
                // Even after a normal finish, a failed progress acquisition returns 1 without
                // printing a status line.
                if (!logic.isOnlineGetProgressSuccess()) {
                    fLogger.HI_DBG_ERROR("Failed to acquire the progress status of online update");
                    return 1;
                }
                int totalUpdateProgress = logic.getMicroUpdateInfo().getTotalUpdateProgress();
                stdLogger.outputMessage("firmware update status", "ONLINE_UPDATING",
                    String.format("%d %%", totalUpdateProgress));
                break;
            case 171:
                stdLogger.outputMessage("firmware update status", "OFFLINE_UPDATING");
                break;
            default:
                throw new RuntimeException(String.format("dkcmainStatus is undefined(%d).", dkcmainStatus));
            }
            // The return sits inside try, so the finally logout runs before the caller receives 0.
            return 0;
        } finally {
            if (null != this.session) {
                gumLogout(optValIp, this.session);
            }
            fLogger.HI_DBG_TRACE("command end", "status");
        }
    }
}
