package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.cli.CliCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.view.WaitProgressDialog;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class MicroUpdateLogic implements SshFileTransferCallback {

    Debug Dbg = new Debug();

    private boolean running = true;
    protected GumIf gumIf;
    protected MicroUpdateCallback callback;
    public CliCallback cliCallback;
    protected boolean maintenance;
    int uploadStatus = 1;

    int GumSelfSupportBMP = 0;

    protected int previousStatus = 0;
    protected MicroUpdateInfo microUpdateInfo;
    /**
     * Slot 0 and slot 1 are passed together as the two codes of onInterruptThread.
     */
    protected ReturnCode[] lastReturnCode = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
    public TestResult testResult = new TestResult();

    private void setPreviosDkcErr(int dkc9BErrDevision, int dkc9BErrErrinfo, int dkc9BErrErrorCode) {
        String dkc9BErrMainErrCode = "";
        if(dkc9BErrErrorCode == 2097204) {
            // detail error
            Dbg.HI_DBG_ERROR(String.format("PREVIOS DKCMAIN_ONLINE_MICRO_UPDATE failed: IO_50_OWERdkc9BErrErrorCode=0x%x dkc9BErrDevision=0x%x dkc9BErrErrinfo=0x%x", dkc9BErrErrorCode, dkc9BErrDevision, dkc9BErrErrinfo));
            // Only lastReturnCode[0] is set here. Slot 1 keeps whatever it held before.
            lastReturnCode[0] = getReturnCode(2102277);
        } else if ((dkc9BErrErrorCode == 2097222) ||
                   dkc9BErrErrorCode == 2097253) {
            // Both values print as 8 hex digits, so division 0x1a with errinfo 0x2 gives
            // "ERR_0000001a_00000002". Negative ints print in two's complement.
            dkc9BErrMainErrCode = String.format("ERR_%08x_%08x", dkc9BErrDevision, dkc9BErrErrinfo);
            Dbg.HI_DBG_ERROR(String.format("PREVIOS DKCMAIN_ONLINE_MICRO_UPDATE failed: CHECK or DETAILdkc9BErrErrorCode=0x%x dkc9BErrDevision=0x%x dkc9BErrErrinfo=0x%x", dkc9BErrErrorCode, dkc9BErrDevision, dkc9BErrErrinfo));
            lastReturnCode[0] = getReturnCodeMainErr(2102275, dkc9BErrErrorCode, dkc9BErrMainErrCode);
        } else {
            // permanently dkc error
        	lastReturnCode[0] = getReturnCode(2102275);
        }
    }

    /* GUM Self Supported check */
    private boolean checkPossibleGumSelf(ProgressCallback waitProgressDialog) {
        int lpResult;
        int gumRamStatus;

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

    	// Fast update starts enabled. The checks below only clear it (a rejected ERW start, or the
    	// BMP check being skipped), and never set it back on.
    	this.setPossibleUpdateFast(true);
        /* GumSelfSupportBMP check */
        if (GumSelfSupportBMP == Integer.MIN_VALUE) {
            /* step1: CGI のコマンド"GUM_RAM_CHECK"を発行 */
            Request getGumRamStatusRequest = new Request(
                     -2147483623,
                     0,
                     423000
            );
            Response getGumRamStatusRequestResponse = gumIf.sendRequestMicro(getGumRamStatusRequest);
            Dbg.HI_DBG_ERROR("CGI_returnCode=" + getGumRamStatusRequestResponse.getReturnCode().toString());
            if (getGumRamStatusRequestResponse.getCommunicationCode() != 0) {
                // Every false return removes the progress dialog first. On a true return the
                // dialog stays open for the caller.
                waitProgressDialog.remove();
                // The communication code fills the low byte of 0x203e00, so code 0x05 gives
                // 0x203e05. A code above 0xFF would overlap the base bits.
                lastReturnCode[0] = getReturnCode(0x203e00 | getGumRamStatusRequestResponse.getCommunicationCode());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GUM_RAM_CHECK communication error end.");
                return false;
            }
            if (!getGumRamStatusRequestResponse.getReturnCode().isSuccessed()) {
                waitProgressDialog.remove();
                lastReturnCode[0] = getReturnCode(2113027);
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GUM_RAM_CHECK failed: returnCode=" + getGumRamStatusRequestResponse.getReturnCode().toString());
                return false;
            }

            /* step2: CGIの返り値が'0'以外の場合はエラー終了。'0'の場合はそのまま進める。 */
            gumRamStatus = getGumRamStatusRequestResponse.getInt(0, 4);
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "gumRamStatus = " + gumRamStatus);
            // Any nonzero RAM status stops the update with 2113028. Only zero lets the ERW start
            // be sent.
            if (gumRamStatus != 0) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "upload is incomplete. need to reboot");
                waitProgressDialog.remove();
                lastReturnCode[0] = getReturnCode(2113028);
                return false;
            } else {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "empty or done. continue to update");
            }

            /* step3: 問題ない場合、 "GUM_ERW_START"を発行 */
            Request startERWRequest = new Request(
            		12,
                    0,
                    183000
            );
            Response startERWResponse = gumIf.sendRequestMicro(startERWRequest);
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "startERWResponse");
            if (startERWResponse.getCommunicationCode() != 0) {
                waitProgressDialog.remove();
                // Same encoding on base 0x203f00: communication code 0x05 gives 0x203f05.
                lastReturnCode[0] = getReturnCode(0x203f00 | startERWResponse.getCommunicationCode());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GUM_ERW_START communication error end.");
                return false;
            }
            lpResult = startERWResponse.getReturnCode().getErrorCode();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "lpResult = " + lpResult);
            // A rejected ERW start does not fail the check. Both branches return true with fast
            // update cleared, and only the log text differs.
            if (!startERWResponse.getReturnCode().isSuccessed()) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "startERWResponse.getReturnCode() = " + startERWResponse.getReturnCode().toString());
            	this.setPossibleUpdateFast(false);
                if (lpResult == 2111783) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " lpResult == ReturnCode.EC_GUMSELF_UNSUPPORT_CHAIN ");
                    return true;
                }
            	else {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GUM_ERW_START failed: returnCode=" + startERWResponse.getReturnCode().toString());
            	}
            	return true;
            }
        } else {
            setPossibleUpdateFast(false);
        }
        return true;
    }

    protected ProgressCallback createProgressDialog() {
        return new WaitProgressDialog(null);
    }

    public boolean isMaintenance() {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        return maintenance;
    }

    public void monitorUpdate(boolean isPreviousMainUpdateRunning) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // A running previous main update forces firmware selection 1 before the branch below.
        // After that, only previousStatus 2 or 3 can still lead to the GUM-only path.
        if (isPreviousMainUpdateRunning) {
            microUpdateInfo.setFirmwareSelection(1);
        }

        // Outside maintenance the full update is always monitored, whatever the selection or
        // previous status.
        if (!isMaintenance()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAll(isPreviousMainUpdateRunning);
        } else if ((microUpdateInfo.getFirmwareSelection() == 2) ||
            (previousStatus == 2) || (previousStatus == 3)) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateGUMOnly();
        } else if (((microUpdateInfo.getUpdateType() == 1) || (previousStatus == 4))) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAll(isPreviousMainUpdateRunning);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAllOffLine(isPreviousMainUpdateRunning);
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        // Runs after every branch, so running is false once monitoring returns normally.
        terminate();
    }

    public void setCallback(MicroUpdateCallback callback) {
        this.callback = callback;
        // cliCallback is replaced only by a CliCallback. Any other callback leaves the earlier
        // cliCallback in place.
        if (callback instanceof CliCallback) {
            this.cliCallback = (CliCallback)callback;
        }
    }
    public void startMonitorUpdate(final MicroUpdateCallback callback, final boolean isPreviousMainUpdateRunning) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // In CLI mode the callback argument is ignored, and this.callback stays as setCallback
        // left it.
        if (!microUpdateInfo.isCliMode()) {
            this.callback = new MicroUpdateCallbackWrapper(callback);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "monitorUpdate start.");
                    monitorUpdate(isPreviousMainUpdateRunning);
                } catch (Throwable e) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
                    // Catches Throwable, so even an Error from monitoring ends in
                    // onInterruptThread with 2098073 and an empty second code.
                    setUpdateStateError();  /* must call before sending callback msg. */
                    lastReturnCode[0] = getReturnCode(2098073);
                    lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
                    MicroUpdateLogic.this.callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
            }
        }).start();

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
    }

    public int startUpdate() {
        int result = 0;
        Dbg.HI_DBG_INFO("Start to update.");
        if (!isMaintenance()) {
            uploadStatus = 6;
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            result = startUpdateAll();
        } else if (microUpdateInfo.getFirmwareSelection() == 2) {
            uploadStatus = 9;
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            result = startUpdateGUMOnly();
        } else if (microUpdateInfo.getUpdateType() == 1) {
            uploadStatus = 6;
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            result = startUpdateAll();
        } else {
            uploadStatus = 6;
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            result = startUpdateAllOffLine();
        }
        Dbg.HI_DBG_INFO("Finish to update: result=" + result);
        return result;
    }

    public void terminate() {
        Dbg.HI_DBG_INFO("Start terminating progress monitor...");
        running = false;
    }
    public void test() throws SocketTimeoutException,IOException {
        /* UOTest Command */
        Request getGumFWVersionRequest = new Request(
                -2147483647,
                0,
                123000
        );
        Response getGumFWVersionResponse = gumIf.sendRequestMicro(getGumFWVersionRequest);
        // Six 4-byte ints are read at offsets 0 through 20, so the response must carry at least 24
        // bytes.
        testResult.TU = getGumFWVersionResponse.getInt(0, 4);
        testResult.VV = getGumFWVersionResponse.getInt(4, 4);
        testResult.WW = getGumFWVersionResponse.getInt(8, 4);
        testResult.YY = getGumFWVersionResponse.getInt(12, 4);
        testResult.ZZ = getGumFWVersionResponse.getInt(16, 4);
        testResult.RR = getGumFWVersionResponse.getInt(20, 4);

        Request getUpdatePermittionRequest = new Request(
                -2147483646,
                0,
                123000
        );
        Response getUpdatePermittionResponse = gumIf.sendRequestMicro(getUpdatePermittionRequest);
        testResult.semId = getUpdatePermittionResponse.getInt(0, 4);

        // The semId from the permission request is sent back here in a 4-byte payload, matching
        // the size given to the Request. The release response is not checked.
        Request releaseUpdatePermittionRequest = new Request(
                -2147483645,
                4,
                123000
        );
        releaseUpdatePermittionRequest.putInt(testResult.semId, 0, 4);
        gumIf.sendRequestMicro(releaseUpdatePermittionRequest);
    }

}
