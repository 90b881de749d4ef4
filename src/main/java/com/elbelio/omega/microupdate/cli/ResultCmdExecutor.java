/*
 * Implements the result subcommand. It logs in to GUM with the ip, user and pass options, builds
 * the GUM and HNAS connections, and drives a MicroUpdateLogic configured by setupUpdateInfo in
 * non-exclusive result mode to report how the last firmware update ended. A failed initialize
 * prints error output and returns 1; otherwise the dkcmain status is printed as SUCCESS,
 * ONLINE_UPDATING or OFFLINE_UPDATING. Whenever login produced a session, the finally block logs
 * out, including after early returns and exceptions.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.view.MultiErrorCli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;

public class ResultCmdExecutor extends SubCmdExecutor {
    private static final Debug fLogger = new Debug();

    public ResultCmdExecutor(CommandLine line) {
        super(line);
        setMandatoryOptionNames(new String[] {
            "ip",
            "user",
            "pass",
        });
    }

    @Override
    public int execute() throws ParseException {
        fLogger.HI_DBG_TRACE("command start", "result");
        MicroUpdateLogic logic = null;
        try {
            // Login to GUM
            this.session = gumLogin(optValIp, optValUser, optValPass);
            // A null session means gumLogin has already printed the login error; finally then
            // skips logout because session is still null.
            if (null == this.session) {
                return 1;
            }
            Connections con = Connections.create(optValIp, optValHnasip1, optValHnasip2, optValHnasport1,
                optValHnasport2, this.session);

            // Create MicroUpdateLogic object
            logic = createLogic(con.getGumIF(), con.getHnasIF());
            setupUpdateInfo(logic);

            // Initialize
            logic.getMicroUpdateInfo().setCliUnexclusiveMode(true);
            logic.getMicroUpdateInfo().setMicroUpdatingCheckOption(0);
            logic.getMicroUpdateInfo().setCliResultCmd(true);

            // The info flags above are set before initialize runs; client is the maintenance
            // client string held by the base class.
            if (!logic.initialize(this.client)) {
                if (logic.isLastUpdateFailed()) {
                    stdLogger.outputMessage("firmware update result", "FAILED");
                    if (logic.getMicroUpdateInfo().isCliUpdateRemote()) {
                        // A positive return triggers reqUpdateResult; zero or a negative value
                        // skips it.
                        int fwDlRet = logic.reqFwlistDownloadRequest(true);
                        if (fwDlRet > 0) {
                            // File List Download
                            logic.reqUpdateResult(); // File List Download Error Log Update
                        }
                    }
                }
                
                // With the multi-error flag, return codes 0 and 1 are merged into one
                // MultiErrorCli message; otherwise they go to outputBasicError.
                if (logic.getRltCmdMultiErrFlg()) {
                    String message = new MultiErrorCli().getMessageResult(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
                    stdLogger.outputMessage(message);
                } else {
                    stdLogger.outputBasicError(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
                }
                fLogger.HI_DBG_ERROR("initialization failed");
                return 1;
            }

            int dkcmainStatus = logic.getDkcmainStatus();
            switch (dkcmainStatus) {
            case 0:
                stdLogger.outputMessage("firmware update result", "SUCCESS");
                // The success path tests the update type, which is 1 unless the type option chose
                // another code, while the failure path above tests the remote flag instead.
                if (optValType == 1) {
                    int fwDlRet = logic.reqFwlistDownloadRequest(true);
                    if (fwDlRet > 0) {
                        // File List Download
                        logic.reqUpdateResult(); // File List Download Error Log Update
                    }
                }
                break;
            case 155:
                stdLogger.outputMessage("firmware update result", "ONLINE_UPDATING");
                break;
            case 171:
                stdLogger.outputMessage("firmware update result", "OFFLINE_UPDATING");
                break;
            default:
                // Any other status aborts with a RuntimeException; logout still runs in finally.
                throw new RuntimeException(String.format("dkcmainStatus is undefined(%d).", dkcmainStatus));
            }
        } finally {
            if (null != this.session) {
                gumLogout(optValIp, this.session);
            }
            fLogger.HI_DBG_TRACE("command end", "result");
        }
        return 0;
    }
}
