package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.cli.CliCallback;
import com.elbelio.omega.microupdate.core.FuncCodeConstants;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroFileParseException;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;
import java.io.FileNotFoundException;
import java.io.IOException;
import com.elbelio.omega.microupdate.view.MultiErrorDialog;
import com.elbelio.omega.microupdate.view.WaitProgressDialog;
import java.net.SocketTimeoutException;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.microfile.MicroGlobalHeader;
import com.elbelio.omega.microupdate.microfile.MicroHeader;
import com.elbelio.omega.microupdate.util.Util;
import com.elbelio.omega.microupdate.view.MessageDialog;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import java.io.UnsupportedEncodingException;
import com.elbelio.omega.microupdate.view.FunctionBitmapListDialog;
import com.elbelio.omega.microupdate.view.UpdateFlashListDialog;


/**
 * A logic class to control microupdate.
 * 
 */

public class MicroUpdateLogic implements SshFileTransferCallback  {
	/**
	 * Counts chunks sent by the upload loops and NAS controller uploads handled by hnasUpdate; in
	 * the shown code it is read only by the progress log lines.
	 */
	protected int SendedNumber = 0;
	/**
	 * Receives SSH transfer progress; hnasUpdate passes this object to sendNasFwTransferRequest.
	 * lastTransferredSize is treated as the bytes sent since the previous call and is added to the
	 * shared uploaded total in microUpdateInfo, so the upload percentage covers firmware chunks
	 * and NAS transfers on one scale. Returns false when no callback is set.
	 */
	@Override
	public boolean onSshFileTransferProgress(long lastTransferredSize, long transferredSize, long sshTotalSize, long count) {

        // Without a callback the bytes are not added to the shared total either, so the uploaded
        // size stays where it was.
        if (null == callback)
            return false;

        long totalSize = microUpdateInfo.getTotalUploadSize();
        // The sum is taken before addUploadedSize, so uploadSize equals the new shared total; e.g.
        // 400 bytes already counted plus 100 new bytes gives 500.
        long uploadSize = lastTransferredSize + microUpdateInfo.getUploadedSize();
        microUpdateInfo.addUploadedSize(lastTransferredSize);

        // Integer percent, truncated after the multiply: 500 of 2000 total bytes gives 25.
        // Dividing as doubles keeps the fraction that a long division would drop before the
        // multiply.
        int progress = (int) ((double) uploadSize / (double) totalSize * 100);
        callback.onUploadProgress(progress);

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "progress=" + progress + "%, uploadSize=" + uploadSize + ", totalSize=" + totalSize + ", SendedNumber=" + SendedNumber);
        return true;
	}

	/**
	 * Debug logger used by every method here and by the inner HNAS thread class.
	 */
	Debug Dbg = new Debug();

	/**
     * Class to represent result counters of a test run.
     * 
     */
    public static class TestResult {

        /**
         * test() fills this field and the next five from consecutive 4-byte words at offsets 0, 4,
         * 8, 12, 16 and 20 of the GUM_GET_VERSION response.
         */
        public int TU;

        public int VV;

        public int WW;

        public int YY;

        public int ZZ;

        public int RR;

        /** Identifier of semaphore. */
        public int semId;

        /**
         * Returns string to represent the result.
         * 
         * @return Return the result as text.
         */
        @Override
        public String toString() {
            // Builds the text in declaration order, e.g. "TestResult [TU=1, VV=2, WW=3, YY=4,
            // ZZ=5, RR=6, semId=7]".
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append("TestResult [TU=");
            sb.append(TU);
            sb.append(", VV=");
            sb.append(VV);
            sb.append(", WW=");
            sb.append(WW);
            sb.append(", YY=");
            sb.append(YY);
            sb.append(", ZZ=");
            sb.append(ZZ);
            sb.append(", RR=");
            sb.append(RR);
            sb.append(", semId=");
            sb.append(semId);
            sb.append("]");
            return sb.toString();
        }
    }

	// interruption flag
	private boolean running = true;

    /** Processing is normally succeeded. */
    public static final int SUCCESSED = 0;
    /** Size of sending file. */
    private static final int SEND_SIZE = 0x100000;
    /** Update status: Prechecking is done or update has not started. */
    public static final int STATE_DEFAULT = 0;
    /** Update status: DKCMAIN is downloading microcode and GUM should to be rebooted. */
    public static final int STATE_GUM_ONLY_UPDATEING_NEED_REBOOT = 1;
    /** Update status: DKCMAIN is downloading microcode and Microupdate is in progress. */
    public static final int STATE_GUM_ONLY_UPDATEING_NEED_UPDATE_MONITOR = 2;
    /** Update status: DKCMAIN is downloading microcode and Verifyloader is in progress. */
    public static final int STATE_GUM_ONLY_UPDATEING_NEED_VERIFY_MONITOR = 3;
    /** Update status: Online micro update is applying. */
    public static final int STATE_ONLINE_UPDATING_MONITOR = 4;
    /** Update status: Offline micro update is applying. */
    public static final int STATE_OFLINE_UPDATING_MONITOR = 5;
    /** Interface for communicating with GUM. */
    protected GumIf gumIf;

	/**
	 * Callback instance to notify update progress to UI.
	 */
	protected MicroUpdateCallback callback;

	/**
	 * Interface to cli.
	 */
	public CliCallback cliCallback;

    /** Maintenance mode flag. */
    protected boolean maintenance;
    /** DKC model. */
    protected long model;
    /**
     * Coarse status read through getUploadStatus. The shown code sets 1 initially, 6 or 9 when an
     * update starts, 8 after the precheck parses the file, 2 just before the main update request,
     * 10 for the GUM-only update, 4 on success and 7 on failure. getReturnCodeAll also places it
     * in the GUM-number field of codes whose low byte is 151.
     */
    int uploadStatus = 1;
    /**
     * Set through setDialogOpen; each upload thread sleeps in one-second steps while it is true
     * before sending its final start request, so an open dialog delays the update start.
     */
    boolean dialogOpen = false;
    /** DKCMAIN lock. */
    boolean DKClock = false;
    /**
     * Set by dkcLock and initialize to one of the GUM_MODE_* values below; read through
     * getGumMode.
     */
    protected int gumMode;
    /** GUM mode is off. */
    public static final int GUM_MODE_OFF = 0;
    /** DKC is unavailable. */
    public static final int GUM_MODE_DKC_NOT_CONNECTED = 1;
    /** GUM is not initialized. */
    public static final int GUM_MODE_NOT_READY = 2;

	/**
	 * When set, the GUM update is skipped if the current GUM version equals the new one.
	 */
	public boolean gumSkipCheck = true;
	
	// Set when the GUM update is to be skipped.
	public boolean gumSkipMode = false;

	/**
	 * Whole 6996-byte firmware-list response stored by reqFwlistDownloadRequest so that
	 * reqUpdateResult can send it back; reqUpdateResult reads its length, so a successful download
	 * has to come first.
	 */
	byte[] fwlistByte;
    /** Flag to determine which microupdate mode is executed. */
    protected long mode;

    /**
     * Set whether to execute gum-depending precheck or not.
     * @param set "true" for skip the check.
     */
    public void setGumSkipCheck(boolean set) {
        gumSkipCheck = set;
    }

    /**
     * Get whether to execute gum-depending precheck or not.
     * @return Return "true" for skip the check.
     */
    public boolean isGumSkipCheck() {
        return gumSkipCheck ;
    }

    /** True if fast update is possible. */
    protected boolean possibleUpdateFast = false;
    /** True if an error type is detected. */
    protected boolean errTypeFlg = false;
    /** Flag to determine which Gum-Self support specification */
    int gumSelfFlg = 0;

    /**
     * Read from offset 64 of the DKCMAIN_IS_MICRO_UPDATING response in initialize;
     * monitorUpdateAll also sets bit 0 when fast mode is on, and any nonzero value selects the
     * GUMSELF branches of the online monitor.
     */
    public int getGumSelfFlg() {
        return gumSelfFlg;
    }

    /**
     * Read from offset 56 of the DKCMAIN_IS_MICRO_UPDATING response in initialize.
     * checkPossibleGumSelf sends its RAM check and ERW start only when this equals
     * Integer.MIN_VALUE, that is when the top bit alone is set.
     */
    int GumSelfSupportBMP = 0;

    public boolean getErrTypeFlg(){
    	return errTypeFlg;
    }
    /**
     * Set whether errTypeFlg is valid or not.
     * @param errTypeFlg "true" for valid.
     */
    public void setErrTypeFlg(boolean errTypeFlg){
        // The monitors and initialize set this flag when they report a combined DKC and GUMSELF
        // error pair.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
    	this.errTypeFlg = errTypeFlg;
    }

    /** Flag for multiple errors of a related command. */
    protected boolean rltCmdMultiErrFlg = false;
    /** Returns the flag for multiple errors of a related command. */
    public boolean getRltCmdMultiErrFlg(){
        // Set in initialize when an earlier update with GUMSELF failed and the CLI result command
        // is running, in place of the multi-error dialog shown in GUI mode.
        return rltCmdMultiErrFlg;
    }
    /** Forwarded error text to UI */
    private static String nasErrorText = "";
    /** To set forwarding NAS Error String */
    public static void setNasErrorText(String setText) {
        // Static, so the text is shared by every instance; hnasVersionCheck and hnasUpdate put it
        // into the ReturnCode objects they build for NAS results 5 and -2.
        nasErrorText = setText;
    }
	// the number of consecutive DKCMAIN_GET_PROGRESS failures
	protected int monitorErrorCount = 0;

    /** For check if temporary NAS account is created */
    boolean nasTempUserFlg = false;
    /** For check if temporary NAS account is created */
    public boolean getNasTempUserFlg(){
        // True from a successful temporary NAS user creation in checkUpdateAll until
        // deleteNasTmpUser succeeds; setUpdateStateError and checkHNASFWParaThread use it to
        // decide whether to delete the user.
        return nasTempUserFlg;
    }
    /**
     * NAS firmware downloading flags
     */
    /** firmware search result */
    protected boolean hnaswf_find = false;
    /** NAS skip flag. */
    protected boolean hnasskip;
    /** hnasIf */
    protected HnasIf[] hnasIf;

    /** GetHnaswf found flag */
    public boolean getHnasfw_find() {
        // Set by checkUpdateAll when the parsed file holds an HNASFW entry, and cleared there
        // again in CLI mode when no NAS firmware update was requested.
        return hnaswf_find;
    }

    /** Returns whether the interface version is 1. */
    public static boolean getIfver()
    {
    	   // ifVer is static and written by checkUpdateAll from word 0 of the precheck response;
    	   // when it is 1 the precheck also matches HDD and CFM items by their additional value.
    	   boolean ret;
    	   if (ifVer == 1)  {
    	     ret = true;
           } else {
             ret = false;
           }
    	   return ret;
    }

    /**
     * Set DKCMAIN to be locked.
     * - On a communication error, the lock fails.
     * - If another session holds the DKC or GUM lock, the lock fails.
     * - Otherwise, in maintenance mode GUM mode is set to GUM_MODE_DKC_NOT_CONNECTED
     *   and the lock fails only in CLI mode; without maintenance mode the lock fails.
     *
     * @param maintenanceTypeCode Type of maintenance.
     * @return "true" if success, "false" if failed.
     */
    public boolean dkcLock(int maintenanceTypeCode) {
        Response dkcLockResponse;
        Request dkcLockRequest;

        Dbg.HI_DBG_TRACE("maintenanceTypeCode=" + maintenanceTypeCode);

        // The request carries only the maintenance type code, as a 4-byte int at offset 0.
        dkcLockRequest = new Request(FuncCodeConstants.GUM_DKCLOCK, FuncCodeConstants.GUM_DKCLOCK_REQ_ALL_SIZE, FuncCodeConstants.GUM_DKCLOCK_REQ_TIMEOUT);

        dkcLockRequest.putInt(maintenanceTypeCode, 0, 4);
        dkcLockResponse = gumIf.sendRequestMicro(dkcLockRequest);

        // A nonzero communication code means no usable reply; it is ORed into the own code, e.g.
        // code 0x12 gives 0x203112, and the GUM slot keeps its earlier value.
        if (dkcLockResponse.getCommunicationCode() != 0) {
            lastReturnCode[MY] = getReturnCode(0x203100 | dkcLockResponse.getCommunicationCode());

            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "dkcLockResponse is COMMUNICATION IO ERROR.");

            return false;
        } else if (dkcLockResponse.getReturnCode().isSuccessed()) {
            // Only a successful lock sets DKClock, which setUpdateStateError checks before it
            // releases the lock.
            DKClock = true;

            Dbg.HI_DBG_INFO("DKC lock is acquired.");
        } else {
            int errorCode;

            errorCode = dkcLockResponse.getReturnCode().getErrorCode();

            Dbg.HI_DBG_ERROR(String.format("Failed to acquire DKC lock. returnCode=%s maintenance=%b",
                    dkcLockResponse.getReturnCode().toString(), maintenance));

            // The device's own return code is kept in the GUM slot on every refusal below, so a
            // dialog can show both codes.
            lastReturnCode[GUM] = dkcLockResponse.getReturnCode();

            // Without maintenance rights every refusal fails; the branches differ only in the own
            // code chosen and the log text.
            if (!maintenance) {
                // Two device codes share the mapping that the log line describes as another
                // session holding the DKC lock.
                if (errorCode == 2117639 || errorCode == 2117713) {
                    lastReturnCode[MY] = getReturnCode(2109712);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC Lock NG.[Other Session is Locked]");
                } else if (errorCode == 2117719) {
                    lastReturnCode[MY] = getReturnCode(2109718);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM Lock NG.[Other Session is Locked]");
                } else if (errorCode == 2097192) {
                    lastReturnCode[MY] = getReturnCode(2109698);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC Lock NG.[COMMUNICATION IO ERROR.]");
                } else {
                    lastReturnCode[MY] = getReturnCode(2109702);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC Lock NG.[MULTI CHAIN ERROR ON DKCMAIN.]");
                }
                return false;
            } else {
                // With maintenance rights the two lock-conflict cases still fail, but any other
                // refusal is tolerated: gumMode drops to GUM_MODE_DKC_NOT_CONNECTED and the
                // session continues without the lock.
                if (errorCode == 2117639 || errorCode == 2117713) {
                    lastReturnCode[MY] = getReturnCode(2109712);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC Lock NG.[Other Session is Locked]");
                    return false;
                } else if (errorCode == 2117719) {
                    lastReturnCode[MY] = getReturnCode(2109718);

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM Lock NG.[Other Session is Locked]");
                    return false;
                } else if (errorCode == 2097192) {
                    gumMode = GUM_MODE_DKC_NOT_CONNECTED;
                    Dbg.HI_DBG_INFO("GUM mode is set to " + gumMode);
                } else {
                    gumMode = GUM_MODE_DKC_NOT_CONNECTED;
                    Dbg.HI_DBG_INFO("GUM mode is set to " + gumMode);
                }
                // A CLI run does not go on without the lock, so it fails here after gumMode has
                // already been changed.
                if (microUpdateInfo.isCliMode())
                    return false;
            }
        }
        // Reached after a real lock or after the GUI maintenance fallback; in the fallback case
        // DKClock stays false.
        return true;
    }

    /**
     * Set DKCMAIN to be released.
     * - On a communication error or an unsuccessful response, an error return code is set
     *   and, if requested, an error dialog is shown.
     *
     * @param dialogFlg Set "true" if dialog needs to be shown when error occurred.
     */
    public void dkcRelase(boolean dialogFlg) {
        Response dkcLockResponse;
        Request dkcReleaseRequest;
        boolean result;

        // Starts true; each failure branch clears it so the shared error handling below runs.
        result = true;

        dkcReleaseRequest = new Request(FuncCodeConstants.GUM_DKCRELEASE, FuncCodeConstants.GUM_DKCRELEASE_REQ_ALL_SIZE, FuncCodeConstants.GUM_DKCRELEASE_REQ_TIMEOUT);
        dkcLockResponse = gumIf.sendRequestMicro(dkcReleaseRequest);

        // Communication failure: the code is ORed into the own code, e.g. 0x05 gives 0x203205.
        if (dkcLockResponse.getCommunicationCode() != 0) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "dkcRelase communication error.[" + dkcLockResponse.getCommunicationCode() + "]");

            lastReturnCode[MY] = getReturnCode(0x203200 | dkcLockResponse.getCommunicationCode());

            result = false;
        } else if (!dkcLockResponse.getReturnCode().isSuccessed()) {
            Dbg.HI_DBG_ERROR("Failed to release DKC lock.");

            lastReturnCode[MY] = getReturnCode(2109955);

            result = false;
        } else if (microUpdateInfo.isCliMode()) {
            DKClock = false;
        }

        // On failure the dialog, when requested, shows the own code together with the device code;
        // without dialogFlg only lastReturnCode[MY] changes.
        if (!result) {
            if (dialogFlg) {
                lastReturnCode[GUM] = dkcLockResponse.getReturnCode();
                showMessageDialog(lastReturnCode[MY],lastReturnCode[GUM]);
            }
            return;
        }

        Dbg.HI_DBG_PARENT_CALLER_INFO("DKC lock is released.");
    }

    /**
     * Common cleanup for failure paths: deletes the temporary NAS user if one exists, releases the
     * DKC lock unless uploadStatus is 2, and sets the status to 7. Status 2 is set just before the
     * main update request is sent, so from then on the lock is kept.
     */
    public void setUpdateStateError(){
        if(nasTempUserFlg){
            deleteNasTmpUser();
        }
        if(getDKClock() && uploadStatus != 2){
            dkcRelase(false);
            }
            // Runs in every case after the release decision, so the check above still sees the
            // earlier status.
            uploadStatus = 7;
        }

    /** Get DKC model. */
    public long getModel() {
        return model;
    }

    /** Get update mode. */
    public long getMode() {
        // initialize sets mode to 1 or 4 from the PS-on mode; checkUpdateAll keeps PUM, NAS
        // install and HNASFW items as targets only in mode 4.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "mode=" + mode);

        return mode;
    }

    /**
     * Set update mode.
     *
     * @param mode Update mode.
     */
    public void setMode(long mode) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        this.mode = mode;
    }

    /**
     * Returns the NAS skip flag.
     */
    private boolean getHnasSkip() {
        // checkUpdateAll sets this true at its start and clears it only on the temporary-user
        // path; totalMicroParamSet sets it again when the HNASFW item is not a target.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "hnasskip=" + hnasskip);
        return  hnasskip;
    }

    private void setHnasSkip(boolean hnasskip) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        this.hnasskip = hnasskip;
    }

    public boolean getPossibleUpdateFast() {
        return possibleUpdateFast;
    }

    /**
     * Set whether fast update is possible.
     *
     * @param possibleUpdateFast Possible update or not.
     */
    public void setPossibleUpdateFast(boolean possibleUpdateFast) {
        // checkPossibleGumSelf sets this true before its checks and false when GUMSELF cannot be
        // used.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Possible Update Fast Mode has changed from [" + this.possibleUpdateFast + "] to [" + possibleUpdateFast + "]");
        this.possibleUpdateFast = possibleUpdateFast;
    }

    /** Interface version; getIfver() returns "true" when it is 1. */
    public static int ifVer = 0;

    /** Last executed function code . */
    protected int previousFuncCode = 0;
    /** Last result to return to UI. */
    protected int previousResult = 0;

    /** Get result of last update processing. */
    private int getPreviousResult() {
        return previousResult;
    }
    /** Set result of last update processing. */
    private void setPreviousResult(int previousResult) {
        this.previousResult = previousResult;
    }

    /** Last update status. */
    protected int previousStatus = 0;
    /** DKCMAIN status. */
    protected int dkcmainStatus = 0;
    /** Information for microupdate with Microupdate.Info file. */
    protected MicroUpdateInfo microUpdateInfo;
    /** File parser of Microupdate.Info file. */
    protected MicroFileParser parser = null;

	/**
	 * Semaphore id sent with GUM_GET_VERIFY_PROGRESS.
	 */
	protected int semId;

    /**
     * Pair of codes reported to the UI: index MY holds this program's own code and index GUM the
     * code the device returned, or EMPTY_RETURN_CODE. Error paths fill MY and, when the device
     * answered, GUM, and then pass both to the callback or a dialog.
     */
    protected ReturnCode[] lastReturnCode = new ReturnCode[] {
            ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };
	/**
	 * Codes for a refused DKCMAIN online update start, kept apart from lastReturnCode because the
	 * monitor thread reports them later once it sees isOnlineMicroUpdateError.
	 */
	protected ReturnCode[] lastReturnCodeMain = new ReturnCode[]{ReturnCode.EMPTY_RETURN_CODE,ReturnCode.EMPTY_RETURN_CODE};
	/**
	 * Written by the NAS thread in hnasUpdate; checkHNASFWParaThread copies the pair into
	 * lastReturnCode after joining that thread.
	 */
	protected ReturnCode hnasFwUploadReturnCode[] = { ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };
    /**
     * Reported in place of hnasFwUploadReturnCode when isHnasFwUploadJavaError is set; hnasUpdate
     * fills this and the next field with a ReturnCode carrying nasErrorText and an empty GUM code.
     */
    protected ReturnCode    returnCodeJava   = ReturnCode.EMPTY_RETURN_CODE;
    protected ReturnCode    returnCodeGum    = ReturnCode.EMPTY_RETURN_CODE;
    /** Error code received from NAS */
    protected int nasErrorCode = 0;

    /**
     * Index 0 of the return-code pairs.
     */
    public static final int MY = 0;
    /**
     * Index 1 of the return-code pairs.
     */
    public static final int GUM = 1;
    public static final int CHB_NUM = 32;
    /** Last processed result. */
    public TestResult testResult = new TestResult();
    /** Flag to determine if Last processing has failed. */
    protected boolean isFailed = false;
    /** Flag to determine if nas FirmWare update has failed. */
    protected boolean isHnasFwUploadFailed = false;
	/*
	 * Set when the NAS firmware upload failed by a Java-side error;
	 * the error codes to report are then returnCodeJava / returnCodeGum.
	 */
	protected boolean isHnasFwUploadJavaError = false;

	/*
	 * Set when the error codes held in hnasFwUploadReturnCode are the
	 * ones to report for the NAS firmware upload.
	 */
	protected boolean isHnasFwUploadError = false;
    /** Flag to determine if nas online update is starting. */
    protected boolean isOnlineMicroUpdateStart = false;
    /** Flag to determine if nas online update is succeeded. */
    protected boolean isOnlineMicroUpdateSuccess = false;
    /** Flag to determine if nas online update has failed. */
    protected boolean isOnlineMicroUpdateFailed = false;
    /** Flag to determine if nas offline update is starting. */
    protected boolean isOfflineMicroUpdateStart = false;
    /** Flag to determine if nas offline update is starting. */
    protected boolean isOfflineMicroUpdateStartFlag = false;
    /** Flag to determine if nas update error type. */
    protected boolean isOnlineMicroUpdateError = false;
    /** Flag to determine if client wait for error message. */
    protected boolean ErrorMessageWait = false;
    /** Count of unset results. */
    protected int UnsetCount = 0;
    /** Flag to determine whether get process is returning success for the online update. */
    protected boolean isOnlineGetProgressSuccess = false;
    /** Flag to determine whether upload is returning success value. */
    protected boolean isUploadSuccess = false;
    /** Flag to determine whether nas microupdate is success. */
    protected boolean isOnlineUpdateStartSuccess = false;
    /** Flag to determine if to nas update last time is failed. */
    protected boolean isLastUpdateFailed = false;

    /**
     * Flag values transmitted when executing collective update:
     *
     */
    /** Update mode to be executed when collective update (Set ON when "automode=ON"). */
    protected boolean updateMode;
    /** Path to "the microcode file for update" in local storage. */
    protected String microFilepath;
    /** Firmware selection: 1 for "firmset=ALL", otherwise 2. */
    protected int firmwareSelection;
    /** Microcode apply method: 2 for "type=OFFLINE", otherwise 1. */
    protected int updateType;
    /** Value given with "reboot=". */
    protected int rebootPattern;
    /** Set when "procheck_skip=ON" is given. */
    protected boolean forceProcessCheck;
    /** Set when "precheck_skip=ON" is given. */
    protected boolean forcePreCheck;

    /** Getter whether the getting progress is successful or not. */
    public boolean isOnlineGetProgressSuccess(){
        return isOnlineGetProgressSuccess;
    }

    /** Getter whether the upload is done. */
    public boolean isUploadSuccess(){
        return isUploadSuccess;
    }

    /** Getter whether the update is success. */
    public boolean isOnlineUpdateStartSuccess(){
        // Set by runStartUpdateAll once the start request is accepted, and by monitorUpdatingState
        // when the device reports status 155.
        return isOnlineUpdateStartSuccess;
    }

    /** Getter whether the update is failed. */
    public boolean isLastUpdateFailed(){
        // Set by initialize when the device reports a failed earlier update; reqUpdateResult then
        // reports result 1 to GUM.
        return isLastUpdateFailed;
    }

    /**
     * Constructor.
     *
     * @param gumIf GumIf instance.
     * @param HnasIf NAS interfaces.
     */
    public MicroUpdateLogic(GumIf gumIf, HnasIf[] HnasIf) {
        this.gumIf = gumIf;
        // Each instance starts with an empty MicroUpdateInfo; initialize and checkUpdate read its
        // settings and add items to it.
        microUpdateInfo = new MicroUpdateInfo();
        callback = null;
        parser = null;
        // The NAS code indexes this array at 0 and 1, one interface per controller, so it needs at
        // least two entries when NAS firmware is handled.
        hnasIf = HnasIf;
        // One NAS version-check result per controller; the precheck and hnasVersionCheck write
        // them, and a value of 2 makes hnasUpdate skip that controller.
        VersionCheckState = new int[2];
    }

    /**
     * Stores collective update parameters.
     *
     * @param updateMode [automode=ON] or [automode=OFF]
     * @param microFilepath [file=/var/tmp/xxxx]
     * @param firmwareSelection [firmset=ALL] or other
     * @param updateType [type=ONLINE] or [type=OFFLINE]
     * @param rebootPattern [reboot=N]
     * @param forceProcessCheck [procheck_skip=ON] or [procheck_skip=OFF]
     * @param forcePreCheck [precheck_skip=ON] or [precheck_skip=OFF]
     */
    public void setLumpingUpdateParm(String updateMode,String microFilepath,String firmwareSelection,String updateType,String rebootPattern, String forceProcessCheck, String forcePreCheck) {

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , updateMode+", "+microFilepath+", "+firmwareSelection+", "+updateType+", "+rebootPattern+", " + forceProcessCheck+", "+ forcePreCheck);

        // Each argument is a whole key=value token compared without case, so "AUTOMODE=on" also
        // counts as on.
        this.updateMode = updateMode.equalsIgnoreCase("automode=ON");
        int parmIndex1 = microFilepath.indexOf("file=");
        parmIndex1 += "file=".length();
        // Keeps everything after "file=", e.g. "file=/var/tmp/a.bin" gives "/var/tmp/a.bin"; when
        // "file=" is missing, indexOf gives -1, the start becomes 4 and the substring begins at
        // the fifth character.
        this.microFilepath = microFilepath.substring(parmIndex1);

        // Anything other than firmset=ALL yields 2; type=OFFLINE yields 2 and any other type 1.
        this.firmwareSelection = (!firmwareSelection.equalsIgnoreCase("firmset=ALL")) ?  2  : 1;
        this.updateType = (!updateType.equalsIgnoreCase("type=OFFLINE")) ? 1 : 2;
        int parmIndex2 = rebootPattern.indexOf("reboot=");
        parmIndex2 += "reboot=".length();
        // parseInt throws NumberFormatException when the text after "reboot=" is not a decimal
        // integer, e.g. for "reboot=" alone.
        this.rebootPattern = Integer.parseInt(rebootPattern.substring(parmIndex2));
        this.forceProcessCheck = forceProcessCheck.equalsIgnoreCase("procheck_skip=ON");
        this.forcePreCheck = forcePreCheck.equalsIgnoreCase("precheck_skip=ON");
    }

    /**
     * Return flag values
     *
     */
    public boolean getUpdateMode() {
        return updateMode;
    }

    public String getMicroFilepath() {
        return microFilepath;
    }

    public int getFirmwareSelection() {
        return firmwareSelection;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getRebootPattern() {
        return rebootPattern;
    }

    public boolean getForceProcessCheck() {
        return forceProcessCheck;
    }

    public boolean getForcePreCheck() {
        return forcePreCheck;
    }

    /** Get DKC status. */
    public int getDkcmainStatus() {
        return dkcmainStatus;
    }

    /** Set DKC status. */
    private void setDkcmainStatus(int Status) {
        this.dkcmainStatus = Status;
    }

    /** Get previous function code. */
    public int getPreviousFunctionCode() {
        return previousFuncCode;
    }

    /** Set previous function code. */
    private void setPreviousFunctionCode(int previousFuncCode) {
        this.previousFuncCode = previousFuncCode;
    }

    /**
     * Returns ReturnCode object with DKC's error code.
     *
     * @param myErrorCode DKC's error code.
     * @return Return ReturnCode object with DKC's error code.
     */
    private ReturnCode getReturnCodeAll(int myErrorCode, int myGumNum, int mainErrPart, String mainErrCode) {
        // Every own code is built here with the same two leading fields. When the low byte is 151
        // (0x97), the GUM-number field is replaced by the current uploadStatus, e.g. a download
        // communication code 0x201397 carries the upload stage.
        if ((myErrorCode & 0xff) == 151) {
            myGumNum = uploadStatus;
        }
        return new ReturnCode(819, 97, myErrorCode, myGumNum, mainErrPart, mainErrCode);
    }

        

    /**
     * Returns ReturnCode object with DKC's error code.
     *
     * @param myErrorCode DKC's error code.
     * @return Return ReturnCode object with DKC's error code.
     */
    public ReturnCode getReturnCode(int myErrorCode) {
        // Plain own code with GUM number, DKC part and DKC code left empty.
        return getReturnCodeAll(myErrorCode, 0, 0, null);
    }

    /**
     * Returns ReturnCode object with GUM's error code.
     *
     * @param myErrorCode DKC's error code.
     * @param myGumNum GUM's error code.
     * @return Return ReturnCode object with GUM's error code.
     */
    private ReturnCode getReturnCodeGum(int myErrorCode, int myGumNum) {
        // Adds a GUM number, such as the controller number reported by DKCMAIN_IS_MICRO_UPDATING.
        return getReturnCodeAll(myErrorCode, myGumNum, 0, null);
    }
    /**
     * Returns ReturnCode object with DKC's error code.
     *
     * @param myErrorCode DKC's error code.
     *@param mainErrPart The part of DKCMAIN that triggered error
     *@param mainErrCode Error code reported from DKC
     * @return Return ReturnCode object with DKC's error code.
     */
    private ReturnCode getReturnCodeMainErr(int myErrorCode, int mainErrPart, String mainErrCode) {
        // Adds the DKC error part and the "ERR_xxxxxxxx_xxxxxxxx" text that the caller builds from
        // division and info words.
        return getReturnCodeAll(myErrorCode, 0, mainErrPart,mainErrCode);
    }


    /** To send between checkUpdate() and checkUpdateAll() */
    private int checkUpdateErrorCode = 0;

    /** NAS firmware version. */
    protected String hnasfwVersion;
    /**
     * DKCMAIN version taken from the parsed file header by checkUpdateAll, or read from the device
     * when the file supplied none.
     */
    protected String dkcVersion;
    /**
     * One entry per NAS controller; 2 makes hnasUpdate skip that controller's upload, install and
     * set-default and count its full size as uploaded.
     */
    protected int []VersionCheckState;
    /** Get NAS FW version. */
    private String getHnasFwVersion() {
        return hnasfwVersion;
    }
    private void setHnasFwVersion(String hnasFwVersion) {
        this.hnasfwVersion = hnasFwVersion;
    }
    /** Get DKC FW VERSION */
    private String getDkcFwVersion() {
        return dkcVersion;
    }
    private void setDkcVersion(String dkcVersion) {
        this.dkcVersion = dkcVersion;
    }
    /**
     * Verify micro file and check selected DKC.
     *
     * @param waitProgressDialog Instance of progress dialog when GUM check is executed.
     * @return Return "true" if it is possible to update, "false" if not.
     */
    public boolean checkUpdate(ProgressCallback waitProgressDialog) {
        // Starts false so every early exit below reports failure.
        boolean result = false;

        // Clears the device-side code left over from initialize before the new check.
        lastReturnCode[GUM] = ReturnCode.EMPTY_RETURN_CODE;

        Dbg.HI_DBG_INFO("Start precheck.");
        // 1024 marks a parse failure for callers of getCheckUpdateErrorCode; it is reset to 0 only
        // after the parse succeeds.
        setCheckUpdateErrorCode(1024);

        try {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

            // Drops the earlier parse result and requests a garbage collection before the file is
            // parsed again.
            if (parser != null) {
                parser = null;
                System.gc();
            }

            // Parse failures map to three own codes: file not found, read failure, and content
            // that does not parse.
            parser = MicroFileParser.parse(microUpdateInfo.getMicroFilepath());
        } catch (FileNotFoundException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , e.getMessage(), e);
            lastReturnCode[MY] = getReturnCode(2098182);
            Dbg.HI_DBG_INFO("Finish precheck: result=" + result);
            return  result;
        } catch (IOException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , e.getMessage(), e);
            lastReturnCode[MY] = getReturnCode(2098329);
            Dbg.HI_DBG_INFO("Finish precheck: result=" + result);
            return  result;
        } catch (MicroFileParseException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , e.getMessage(), e);
            lastReturnCode[MY] = getReturnCode(2098177);
            Dbg.HI_DBG_INFO("Finish precheck: result=" + result);
            return  result;
        }

        setCheckUpdateErrorCode(0);

        // Selection 2 checks only the GUM firmware; any other value runs the full precheck.
        if (microUpdateInfo.getFirmwareSelection() == 2) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

            result = checkUpdateGUMOnly(waitProgressDialog);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

            result = checkUpdateAll(waitProgressDialog);
        }

        Dbg.HI_DBG_INFO("Finish precheck: result=" + result);
        return result;
    }

    /**
     * Returns the last processed return code.
     *
     * @return Return the last return code of the given type (MY or GUM).
     */
    public ReturnCode getLastReturnCode(int Type) {
        // Type is MY or GUM; any other index throws ArrayIndexOutOfBoundsException.
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        return lastReturnCode[Type];
    }

    /**
     * Set the last processed result.
     *
     * @return Return "ReturnCode".
     */
    public ReturnCode setLastReturnCode(int Type, ReturnCode returnCode) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        lastReturnCode[Type] = returnCode;
        return returnCode;
    }

    /**
     * Returns the microupdate information.
     *
     * @return Return the microupdate information.
     */
    public MicroUpdateInfo getMicroUpdateInfo() {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        return microUpdateInfo;
    }

    /**
     * Returns server status using DKCMAIN status and previous function code.
     *
     * @return Return server status.
     */
    public int getState() {
        // DKCMAIN status 155 (0x9B) and 171 (0xAB), set by initialize, take priority over the
        // previous function code. Otherwise the function code picks a GUM-only stage. Every result
        // is stored in previousStatus, which monitorUpdate reads to choose a monitor.
        int Status = 0;
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        switch (getDkcmainStatus()) {
        case 155:
            Status = STATE_ONLINE_UPDATING_MONITOR;

            previousStatus = Status;
            return Status;
        case 171:
            Status = STATE_OFLINE_UPDATING_MONITOR;

            previousStatus = Status;
            return Status;
        default:
            break;
        }

        // Function codes here have the sign bit set: -2147483648 is 0x80000000 and the cases cover
        // small offsets from it, e.g. -2147483640 (0x80000008) selects the update-monitor stage.
        // Unlisted codes, including -2147483393, give STATE_DEFAULT.
        switch (getPreviousFunctionCode()) {
            case -2147483648:
            case -2147483647:
                Status = STATE_DEFAULT;
                break;
            case -2147483646:
            case -2147483645:
            case -2147483644:
            case -2147483643:
            case -2147483642:
            case -2147483641:
                Status = STATE_GUM_ONLY_UPDATEING_NEED_REBOOT;
                break;
            case -2147483640:
            case -2147483639:
                Status = STATE_GUM_ONLY_UPDATEING_NEED_UPDATE_MONITOR;
                break;
            case -2147483638:
            case -2147483637:
            case -2147483636:
                Status = STATE_GUM_ONLY_UPDATEING_NEED_VERIFY_MONITOR;
                break;
            case -2147483393:
                Status = STATE_DEFAULT;
                break;
            default:
                Status = STATE_DEFAULT;
                break;
        }

        previousStatus = Status;

        Dbg.HI_DBG_PARENT_CALLER_INFO("Current update status is " + Status);

        return Status;
    }

    /**
     * Opens a session: reads login roles, system info and license, checks whether an update is
     * already running, reads the last GUM function code and, depending on mode, takes the DKC
     * lock. Returns true when the UI or CLI can go on; on false lastReturnCode[0] holds the cause.
     * Progress is shown in eight steps through a dialog created here.
     */
    public boolean initialize(String client) {
        ProgressCallback  waitProgressDialog = createProgressDialog();
        boolean ret = false;
        Dbg.HI_DBG_INFO("Start initialization");

        //
        // Get 'Maintenance' right
        //
        waitProgressDialog.show(1, 8);
        LoginUserInfoGet.LoginUserInfoGetResponse loginUserInfoGetResponse =
                new LoginUserInfoGet(gumIf).request();

        // 2048 is the role bit tested below for maintenance rights; the bitmap is read before the
        // communication check but used only after it passes.
        long roleBitmap = loginUserInfoGetResponse.getRoleBitmap();
        long MAINTE_ROLE  = 2048;

        if (loginUserInfoGetResponse.getCommunicationCode() != 0){
            lastReturnCode[0] = getReturnCode(0x200100 | loginUserInfoGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }

        // CLI runs always get maintenance rights; a GUI client needs both the role bit and the
        // exact argument "client=MAINTENANCE". Without them firmware selection is forced to 1,
        // which rules out the GUM-only path.
        if (microUpdateInfo.isCliMode()) {
            maintenance = true;
        }else if ((roleBitmap & MAINTE_ROLE) == MAINTE_ROLE &&
            client.equalsIgnoreCase("client=MAINTENANCE")) {
            maintenance = true ;
        }else {
            maintenance = false;
            microUpdateInfo.setFirmwareSelection(1);
        }

        Dbg.HI_DBG_INFO(String.format("Login user has roleBitmap=0x%x maintenance=%b", roleBitmap, maintenance));

        microUpdateInfo.setMaintenance(maintenance);
        //
        // Get system information
        //
        waitProgressDialog.show(2, 8);
        SystemInfoGet.SystemInfoGetResponse systemInfoGetResponse =
                new SystemInfoGet(gumIf).request();

        if (systemInfoGetResponse.getCommunicationCode() != 0){
            lastReturnCode[0] = getReturnCode(0x200200 | systemInfoGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }

        //
        //  System Type, Serial Number, Location
        //
        if(systemInfoGetResponse.getStorageSystemModel().equals("H")) {
            // Each model letter maps to a single-bit long; checkUpdateAll keeps only file entries
            // whose support-model mask contains this bit. An unknown letter ends initialization
            // with a fixed code.
            model = Long.MIN_VALUE;
        } else if(systemInfoGetResponse.getStorageSystemModel().equals("M")) {
            model = 36028797018963968L;
        } else if(systemInfoGetResponse.getStorageSystemModel().equals("S")) {
            model = 140737488355328L;
        } else {
            lastReturnCode[0] = getReturnCode(2097667);
            waitProgressDialog.show(8,8);
            waitProgressDialog.remove();
            Dbg.HI_DBG_INFO("Finish initialization");
            return ret;
        }

        //
        // Get System Type
        //
        waitProgressDialog.show(3, 8);
        // Defaults for the title text; the blocks below replace the type from the model bit and
        // the two license flags.
        String systemTypeStr = "VSP G800";
        String targetSerialStr = "";
        String targetControllerStr = "CTL1";
        LicenseInfoGet.LicenseInfoGetResponse licenseInfoGetResponse = new LicenseInfoGet(gumIf).request();
        if (licenseInfoGetResponse.getCommunicationCode() != 0){
            lastReturnCode[0] = getReturnCode(0x200200 | licenseInfoGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }
        // Each license flag is treated as three-valued: 1, 0, or any other value, which yields a
        // combined label.
        int isAF = licenseInfoGetResponse.getAllFlashArray();
        int isG600 = licenseInfoGetResponse.getUpgradeLicense();

        if(model == Long.MIN_VALUE) {
            if(isAF == 1) {
                systemTypeStr = "VSP F800";
            } else if(isAF == 0){
                systemTypeStr = "VSP G800";
            } else {
                systemTypeStr = "VSP G800 and VSP F800";
            }
        } else if(model == 36028797018963968L) {
            if(isAF == 1) {
                if(isG600 == 1) {
                    systemTypeStr = "VSP F600";
                } else if(isG600 == 0){
                    systemTypeStr = "VSP F400";
                } else {
                    systemTypeStr = "VSP F400/F600";
                }
            } else if(isAF == 0){
                if(isG600 == 1) {
                    systemTypeStr = "VSP G600";
                } else if(isG600 == 0){
                    systemTypeStr = "VSP G400";
                } else {
                    systemTypeStr = "VSP G400/G600";
                }
            } else {
                if(isG600 == 1) {
                    systemTypeStr = "VSP G600 and VSP F600";
                } else if(isG600 == 0){
                    systemTypeStr = "VSP G400 and VSP F400";
                } else {
                    systemTypeStr = "VSP G400/G600 and VSP F400/F600";
                }
            }
        } else if(systemInfoGetResponse.getConfigType().equals("60")){
            if(isG600 == 1) {
                systemTypeStr = "VSP G200";
            } else if(isG600 == 0){
                systemTypeStr = "VSP G100";
            } else {
                systemTypeStr = "VSP G100/G200";
            }
        } else {
            systemTypeStr = "VSP G200";
        }

        targetSerialStr = systemInfoGetResponse.getSerialNumber();
        // Serial number and GUM location complete the title, e.g. "<type> S/N: 123456 CTL1".
        targetControllerStr = systemInfoGetResponse.getGumLocation();

        String targetInfo = String.format("%s S/N: %s %s",
                                          systemTypeStr,
                                          targetSerialStr,
                                          targetControllerStr);
        // The title is stored statically in MicroUpdateInfo, so it is shared across instances.
        MicroUpdateInfo.setTitleLabelText(targetInfo);
        Dbg.HI_DBG_INFO("Target is " + targetInfo);


        //
        // Get in-progress update
        //
        Dbg.HI_DBG_INFO("DKC status is " + systemInfoGetResponse.getDkcStatus());
        // Any DKC status other than the string "3" stops the normal path: GUI maintenance users
        // still get in with gumMode 2 (GUM_MODE_NOT_READY) and a true result, while CLI and other
        // users are refused.
        if (!systemInfoGetResponse.getDkcStatus().equalsIgnoreCase("3")) {
            if (maintenance && !microUpdateInfo.isCliMode()) {
                gumMode = 2;
                waitProgressDialog.remove();
                Dbg.HI_DBG_INFO("GUM mode is set to " + gumMode);
                return true;
            } else {
                lastReturnCode[0] = getReturnCode(38916);
                waitProgressDialog.remove();
                return false;
            }
        }
        // Mode defaults to 1 and is then set from the PS-on mode: "1" or "2" give 1, "3" or "4"
        // give 4, and any other value ends initialization.
        setMode(1L);
        waitProgressDialog.show(4, 8);
        PSonModeGet.PSonModeGetResponse psonmodegGetResponse = new PSonModeGet(gumIf).request();
        if (psonmodegGetResponse.getCommunicationCode() != 0){
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            lastReturnCode[0] = getReturnCode(0x200500 | psonmodegGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }
        if (psonmodegGetResponse.getPSonMode().equals("1")) {
            setMode(1L);
        } else if (psonmodegGetResponse.getPSonMode().equals("2")) {
            setMode(1L);
        } else if (psonmodegGetResponse.getPSonMode().equals("3")) {
            setMode(4L);
        } else if (psonmodegGetResponse.getPSonMode().equals("4")) {
            setMode(4L);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"invalid mode information");
            lastReturnCode[0] = getReturnCode(2098435);
            waitProgressDialog.show(8, 8);
            waitProgressDialog.remove();
            Dbg.HI_DBG_INFO("Finish initialization");
            return ret;
        }
        Dbg.HI_DBG_INFO("PSonMode is " + getMode());
        waitProgressDialog.show(5, 8);
        // Check whether a micro update is in progress
        Request getDkcmainStatusRequest =
            new Request(FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING, FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_TIMEOUT);
        // The check option from microUpdateInfo is ORed with 2 and sent as the single 4-byte
        // request word.
        getDkcmainStatusRequest.putInt(microUpdateInfo.getMicroUpdatingCheckOption()
                                      | 2,
                                       0,
                                       Integer.SIZE/Byte.SIZE);
        Response getDkcmainStatusResponse = gumIf.sendRequestMicro(getDkcmainStatusRequest);
        // On a communication failure every later step is skipped and the method ends with false
        // and this code.
        if (getDkcmainStatusResponse.getCommunicationCode() != 0){
            Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING communication failure.");
            lastReturnCode[0] = getReturnCode(0x201000 | getDkcmainStatusResponse.getCommunicationCode());
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"check previous function code");
            // Because the code is set to 0 here, the later test for 0 or 0xAB passes and the
            // previous function code is read from GUM on this path.
            setPreviousFunctionCode(0);
            if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
                Dbg.HI_DBG_ERROR("Failed IS_MICRO_UPDATING request: errorCode=" + getDkcmainStatusResponse.getReturnCode().toString());
                // Device error codes map one-to-one to own codes; any unlisted code becomes a
                // general own code. The steps after this switch still run, so a later step can
                // overwrite the stored code.
                switch (getDkcmainStatusResponse.getReturnCode().getErrorCode()) {
                    case 2110977:
                        lastReturnCode[0] = getReturnCode(2109715);
                        break;
                    case 2117633:
                        lastReturnCode[0] = getReturnCode(2109700);
                        break;
                    case 2117634:
                        lastReturnCode[0] = getReturnCode(2109701);
                        break;
                    case 2117635:
                        lastReturnCode[0] = getReturnCode(2109702);
                        break;
                    case 2117636:
                        lastReturnCode[0] = getReturnCode(2109703);
                        break;
                    case 2117637:
                        lastReturnCode[0] = getReturnCode(2109704);
                        break;
                    case 2117638:
                        lastReturnCode[0] = getReturnCode(2109705);
                        break;
                    case 2117639:
                        lastReturnCode[0] = getReturnCode(2109712);
                        break;
                    case 2117640:
                        lastReturnCode[0] = getReturnCode(2109713);
                        break;
                    case 2117641:
                        lastReturnCode[0] = getReturnCode(2109714);
                        break;
                    case 2117664:
                        lastReturnCode[0] = getReturnCode(2109716);
                        break;
                    case 2117665:
                        lastReturnCode[0] = getReturnCode(2109717);
                        break;
                    case 2117719:
                        lastReturnCode[0] = getReturnCode(2109718);
                        break;
                    default:
                        lastReturnCode[0] = getReturnCode(2101251);
                        break;
                }
            } else {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                // First status block: valid flag at 16, result at 24, GUM number at 28, error code
                // at 32 and two words at 36 and 40; the GUMSELF block repeats this layout at 76,
                // 84, 88, 92, 96 and 100.
                int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
                int RetCode    = getDkcmainStatusResponse.getInt(24, 4);
                int GumNumber = getDkcmainStatusResponse.getInt(28, Integer.SIZE/Byte.SIZE);
                int ErrCode = getDkcmainStatusResponse.getInt(32, Integer.SIZE/Byte.SIZE);

                int semStatus1 = getDkcmainStatusResponse.getInt(36, Integer.SIZE/Byte.SIZE);
                int semStatus2 = getDkcmainStatusResponse.getInt(40, Integer.SIZE/Byte.SIZE);

                // The words at 36 and 40 are read a second time under the change-ID names tested
                // below.
                int Gum1_ChangeID = getDkcmainStatusResponse.getInt(36, Integer.SIZE/Byte.SIZE);
                int Gum2_ChangeID = getDkcmainStatusResponse.getInt(40, Integer.SIZE/Byte.SIZE);

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("GumNumber=%d  ErrCode=%d semStatus1=%d  semStatus2=%d "
                                               ,GumNumber
                                               ,ErrCode
                                               ,semStatus1
                                               ,semStatus2));

                // Words 44, 48 and 52 hold the detail that setPreviosDkcErr turns into a code when
                // the error code is 0xFF.
                int dkc9BErrDevision  = getDkcmainStatusResponse.getInt(44, Integer.SIZE/Byte.SIZE);
                int dkc9BErrErrinfo   = getDkcmainStatusResponse.getInt(48, Integer.SIZE/Byte.SIZE);
                int dkc9BErrErrorCode = getDkcmainStatusResponse.getInt(52, Integer.SIZE/Byte.SIZE);

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("dkc9BErrDevision=%d  dkc9BErrErrinfo=%d dkc9BErrErrorCode=%d "
                                                ,dkc9BErrDevision
                                                ,dkc9BErrErrinfo
                                                ,dkc9BErrErrorCode));

                //GumSelf
                GumSelfSupportBMP = getDkcmainStatusResponse.getInt(56, Integer.SIZE/Byte.SIZE);
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("GumSelfSupportBMP=%d",GumSelfSupportBMP));

                int DataEnableGumSelf = getDkcmainStatusResponse.getInt(76, 4);
                int RetCodeGumSelf    = getDkcmainStatusResponse.getInt(84, 4);

                int GumNumberGumSelf  = getDkcmainStatusResponse.getInt(88, Integer.SIZE/Byte.SIZE);
                int ErrCodeGumSelf    = getDkcmainStatusResponse.getInt(92, Integer.SIZE/Byte.SIZE);

                int semStatus1GumSelf = getDkcmainStatusResponse.getInt(96, Integer.SIZE/Byte.SIZE);

                int semStatus2GumSelf = getDkcmainStatusResponse.getInt(100, Integer.SIZE/Byte.SIZE);

                int Gum1_ChangeIDGumSelf = getDkcmainStatusResponse.getInt(96, Integer.SIZE/Byte.SIZE);
                int Gum2_ChangeIDGumSelf = getDkcmainStatusResponse.getInt(100, Integer.SIZE/Byte.SIZE);

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("GumNumberGumSelf=%d  ErrCodeGumSelf=%d semStatus1GumSelf=%d  semStatus2GumSelf=%d "
                                               ,GumNumberGumSelf
                                               ,ErrCodeGumSelf
                                               ,semStatus1GumSelf
                                               ,semStatus2GumSelf));

                gumSelfFlg = getDkcmainStatusResponse.getInt(64, Integer.SIZE/Byte.SIZE);

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("In Initialize, ErrCodeDKC=0x%x", ErrCode));
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("In Initialize, ErrCodeGumSelf=0x%x", ErrCodeGumSelf));
                // Both blocks valid: nonzero results in both mean an earlier update with GUMSELF
                // failed, reported as a pair (own slot for DKC, GUM slot for GUMSELF). Without
                // that, a nonzero change ID in either block ends initialization with a fixed code.
                if(DataEnable != 0 && DataEnableGumSelf != 0){
                    if(RetCode != 0 && RetCodeGumSelf != 0){
                        waitProgressDialog.remove();
                        dkcRelase(false);
                        // 0xFF means the detail words describe the error; otherwise the error code
                        // is ORed into 0x3400 with its GUM number, e.g. 0x12 gives 0x3412.
                        if(ErrCode == 0xFF){
                            setPreviosDkcErr(dkc9BErrDevision ,dkc9BErrErrinfo ,dkc9BErrErrorCode);
                        } else {
                            lastReturnCode[0] = getReturnCodeGum(0x3400 | ErrCode, GumNumber);
                            Dbg.HI_DBG_ERROR(String.format("DKCMAIN_IS_MICRO_UPDATING error: Gum=%d errorCode=0x%x semStatus1=0x%x semStatus2=0x%x"
                                            ,GumNumber,ErrCode,semStatus1,semStatus2));
                        }
                        isLastUpdateFailed = true;

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                        ," PreMicroUpdate including GUMSELF is failure.");
                        // The GUMSELF error goes into the GUM slot ORed into 0x4400, e.g. 0x05
                        // gives 0x4405.
                        lastReturnCode[1] = getReturnCodeGum(0x4400 | ErrCodeGumSelf, GumNumberGumSelf);
                        uploadStatus = 7;
                        setErrTypeFlg(true);
                        /// Show multiple error message

                        if (microUpdateInfo.isCliMode()) {
                            // In CLI mode only the result command records the flag; the GUI shows
                            // both codes in one multi-error dialog.
                            if (microUpdateInfo.isCliResultCmd()) {
                                rltCmdMultiErrFlg = true;
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrorMessage is end ");
                        } else {
                            new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrprDialog is end ");
                        }
                        // Only a CLI run other than the result command continues past the failure;
                        // the others return false here.
                        if(!microUpdateInfo.isCliMode() || microUpdateInfo.isCliResultCmd()) {
                            return false;
                        }

                    }else if(Gum1_ChangeID != 0 || Gum2_ChangeID != 0 || Gum1_ChangeIDGumSelf != 0 || Gum2_ChangeIDGumSelf != 0){
                        waitProgressDialog.remove();

                        lastReturnCode[0] = getReturnCode(17609);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                        ,String.format("Gum1_ChangeID=0x%x,  Gum2_ChangeID=0x%x", Gum1_ChangeID, Gum2_ChangeID));
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                        ,String.format("Gum1_ChangeIDGumSelf=0x%x,  Gum2_ChangeIDGumSelf=0x%x", Gum1_ChangeIDGumSelf, Gum2_ChangeIDGumSelf));

                        dkcRelase(false);
                        isLastUpdateFailed = true;
                        return false;
                    }
                } else if(DataEnable != 0) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    // Only the DKC block is valid: same handling without the GUMSELF half, and
                    // change IDs map to a different fixed code.
                    if(RetCode != 0){
                        waitProgressDialog.remove();
                        dkcRelase(false);
                        if(ErrCode == 0xFF){
                            setPreviosDkcErr(dkc9BErrDevision ,dkc9BErrErrinfo ,dkc9BErrErrorCode);
                        } else {
                            lastReturnCode[0] = getReturnCodeGum(0x3400 | ErrCode, GumNumber);
                            Dbg.HI_DBG_ERROR(String.format("DKCMAIN_IS_MICRO_UPDATING error: Gum=%d errorCode=0x%x semStatus1=0x%x semStatus2=0x%x"
                                            ,GumNumber,ErrCode,semStatus1,semStatus2));
                        }
                        isLastUpdateFailed = true;
                        if(!microUpdateInfo.isCliMode() || microUpdateInfo.isCliResultCmd()) {
                            return false;
                        }
                    }else if(Gum1_ChangeID != 0 || Gum2_ChangeID != 0){
                        waitProgressDialog.remove();
                        lastReturnCode[0] = getReturnCode(13513);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                    ,String.format("Gum1_ChangeID=0x%x,  Gum2_ChangeID=0x%x", Gum1_ChangeID, Gum2_ChangeID));
                        dkcRelase(false);
                        isLastUpdateFailed = true;
                        return false;
                    }

                } else if(DataEnableGumSelf != 0) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    // Only the GUMSELF block is valid: its error goes into the own slot ORed into
                    // 0x4400 with the GUMSELF GUM number.
                    if(RetCodeGumSelf != 0){
                        waitProgressDialog.remove();
                        dkcRelase(false);
                        lastReturnCode[0] = getReturnCodeGum(0x4400 | ErrCodeGumSelf, GumNumberGumSelf);
                        Dbg.HI_DBG_ERROR(String.format("DKCMAIN_IS_MICRO_UPDATING error: GumGumSelf=%d errorCodeGumSelf=0x%x semStatus1GumSelf=0x%x semStatus2GumSelf=0x%x"
                                        ,GumNumberGumSelf,ErrCodeGumSelf,semStatus1GumSelf,semStatus2GumSelf));
                        isLastUpdateFailed = true;
                        if(!microUpdateInfo.isCliMode() || microUpdateInfo.isCliResultCmd()){
                            return false;
                        }
                    }else if(Gum1_ChangeIDGumSelf != 0 || Gum2_ChangeIDGumSelf != 0){
                        waitProgressDialog.remove();
                        lastReturnCode[0] = getReturnCode(17609);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                        ,String.format("Gum1_ChangeIDGumSelf=0x%x,  Gum2_ChangeIDGumSelf=0x%x", Gum1_ChangeIDGumSelf, Gum2_ChangeIDGumSelf));
                        dkcRelase(false);
                        isLastUpdateFailed = true;
                        return false;
                    }
                }

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                // Get DKCMAIN_STATUS
                int DkcMainStatus = getDkcmainStatusResponse.getInt(0, Integer.SIZE/Byte.SIZE);
                int GumSelfStatus = getDkcmainStatusResponse.getInt(60, Integer.SIZE/Byte.SIZE);

                // DKC and GUMSELF status words are combined: both 0 give 0x00, DKC 0x9B or GUMSELF
                // 1 give 0x9B, anything else 0xAB. getState maps 0x9B (155) to the online monitor
                // and 0xAB (171) to the offline monitor.
                if(DkcMainStatus == 0 && GumSelfStatus == 0){
                    setDkcmainStatus(0x00);
                } else if(DkcMainStatus == 0x9B || GumSelfStatus == 1){
                    setDkcmainStatus(0x9B);
                } else {
                    setDkcmainStatus(0xAB);
                }

                Dbg.HI_DBG_INFO(String.format("Check in-progress update: DataEnable=0x%x DKCMainStatus=0x%x", DataEnable, DkcMainStatus));
                Dbg.HI_DBG_INFO(String.format("Check in-progress update: DataEnableGumSelf=0x%x GumSelfStatus=0x%x", DataEnableGumSelf, GumSelfStatus));

            }
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            waitProgressDialog.show(6, 8);
            if (getPreviousFunctionCode() == 0 || getPreviousFunctionCode() == 0xAB) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

                Request getPreviousRequest = new Request(FuncCodeConstants.GUM_GET_PREVIOUS_FUNCTION_CODE, FuncCodeConstants.GUM_GET_FUNCTION_CODE_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_PREVIOUS_FUNCTION_CODE_REQ_TIMEOUT);
                Response getPreviousResponse = gumIf.sendRequestMicro(getPreviousRequest);
                if (getPreviousResponse.getCommunicationCode() != 0){
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    lastReturnCode[0] = getReturnCode(0x202000 | getPreviousResponse.getCommunicationCode());
                    waitProgressDialog.show(8,8);
                    waitProgressDialog.remove();
                    Dbg.HI_DBG_INFO("Finish initialization");
                    return ret;
                }
                if (!getPreviousResponse.getReturnCode().isSuccessed()) {
                    Dbg.HI_DBG_ERROR("Failed GET_PREVIOUS_FUNCTION_CODE requet: errorCode=" + getPreviousResponse.getReturnCode().toString());
                    lastReturnCode[0] = getReturnCode(2105347);
                    waitProgressDialog.show(8,8);
                    waitProgressDialog.remove();
                    Dbg.HI_DBG_INFO("Finish initialization");
                    return ret;
                }
                // Function code at offset 0 and its result at offset 8 feed getState and the
                // offline monitor.
                setPreviousFunctionCode(getPreviousResponse.getInt(0, Integer.SIZE/Byte.SIZE));
                setPreviousResult(getPreviousResponse.getInt(8, Integer.SIZE/Byte.SIZE));
                Dbg.HI_DBG_INFO(String.format("Last submitted request: FuncCode=0x%x Result=0x%x",
                                              getPreviousFunctionCode(),
                                              getPreviousResult()));
            }
            waitProgressDialog.show(7, 8);
            // Three ways on: a non-exclusive CLI run succeeds without locking; other CLI runs need
            // DKCMAIN idle, the GUMSELF check and the DKC lock; GUI runs lock only when no update
            // stage is in progress.
            if (microUpdateInfo.isCliUnexclusiveMode()) {
                ret = true;
            } else if (microUpdateInfo.isCliMode()) {
                // Any in-progress DKCMAIN or GUMSELF update refuses the exclusive CLI session.
                if(getDkcmainStatus() != 0x00){
                    lastReturnCode[0] = getReturnCode(2109712);
                    return ret;
                }

                if(!checkPossibleGumSelf(waitProgressDialog)){
                    return ret;
                }
                /// get maintenance lock
                int maintenanceTypeCode = 0;
                // Upload, check and GUM-update commands lock with type 1; every other CLI command
                // locks with type 0.
                if (microUpdateInfo.isCliUploadCmd() ||
                    microUpdateInfo.isCliCheckCmd() ||
                    microUpdateInfo.isCliUpdateGUM()) {
                    maintenanceTypeCode = 1;
                }

                if (!dkcLock(maintenanceTypeCode)) {
                    return ret;
                } else {
                    ret = true;
                }
            } else {
                // States 1 to 5 mean an update is already under way, so the session attaches to it
                // without the GUMSELF check or a lock.
                switch (getState()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Note that these case labels are intended omission of break statement.
                        break;
                    default:
                        if(!checkPossibleGumSelf(waitProgressDialog)){
                            return ret;
                        }
                        if (!dkcLock(0)){
                            waitProgressDialog.remove();
                            return ret;
                        }
                        break;
                }
                ret = true;
            }
        }
        waitProgressDialog.show(8,8);
        waitProgressDialog.remove();
        Dbg.HI_DBG_INFO("Finish initialization");

        return ret;
    }

    /**
     * Turns the detail words of an earlier failed online update into lastReturnCode[0]: one device
     * code gets its own code, two others get the general code with an "ERR_<division>_<info>" text
     * (division 0x1 and info 0x2 give "ERR_00000001_00000002"), and anything else the general code
     * alone.
     */
    private void setPreviosDkcErr(int dkc9BErrDevision, int dkc9BErrErrinfo, int dkc9BErrErrorCode) {
        String dkc9BErrMainErrCode = "";
        if(dkc9BErrErrorCode == 2097204) {
            // detail error
            Dbg.HI_DBG_ERROR(String.format("PREVIOS DKCMAIN_ONLINE_MICRO_UPDATE failed: IO_50_OWERdkc9BErrErrorCode=0x%x dkc9BErrDevision=0x%x dkc9BErrErrinfo=0x%x", dkc9BErrErrorCode, dkc9BErrDevision, dkc9BErrErrinfo));
            lastReturnCode[0] = getReturnCode(2102277);
        } else if ((dkc9BErrErrorCode == 2097222) ||
                   dkc9BErrErrorCode == 2097253) {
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
        // Decides whether GUMSELF fast update is possible and returns false only when the session
        // must stop. Fast mode is assumed first and withdrawn when the support bitmap is not
        // exactly Integer.MIN_VALUE or when GUM refuses the ERW start. The RAM check must report 0
        // before the ERW start is sent.
        int lpResult;
        int gumRamStatus;

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

    	this.setPossibleUpdateFast(true);
        /* GumSelfSupportBMP check */
        if (GumSelfSupportBMP == Integer.MIN_VALUE) {
            /* step1: CGI のコマンド"GUM_RAM_CHECK"を発行 */
            Request getGumRamStatusRequest = new Request(
                     FuncCodeConstants.GUMSELF_GUM_RAM_CHECK,
                     FuncCodeConstants.GUMSELF_GUM_RAM_CHECK_REQ_ALL_SIZE,
                     FuncCodeConstants.GUMSELF_GUM_RAM_CHECK_REQ_TIMEOUT
            );
            Response getGumRamStatusRequestResponse = gumIf.sendRequestMicro(getGumRamStatusRequest);
            Dbg.HI_DBG_ERROR("CGI_returnCode=" + getGumRamStatusRequestResponse.getReturnCode().toString());
            if (getGumRamStatusRequestResponse.getCommunicationCode() != 0) {
                waitProgressDialog.remove();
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
            // A nonzero RAM status ends the session with the code the log text calls "need to
            // reboot"; zero lets the ERW start go ahead.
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
            		FuncCodeConstants.GUMSELF_GUM_ERW_START,
                    FuncCodeConstants.GUMSELF_GUM_ERW_START_REQ_ALL_SIZE,
                    FuncCodeConstants.GUMSELF_GUM_ERW_START_REQ_TIMEOUT
            );
            Response startERWResponse = gumIf.sendRequestMicro(startERWRequest);
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "startERWResponse");
            if (startERWResponse.getCommunicationCode() != 0) {
                waitProgressDialog.remove();
                lastReturnCode[0] = getReturnCode(0x203f00 | startERWResponse.getCommunicationCode());
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GUM_ERW_START communication error end.");
                return false;
            }
            lpResult = startERWResponse.getReturnCode().getErrorCode();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "lpResult = " + lpResult);
            // A refused ERW start does not stop the session: fast mode is switched off and true is
            // returned whatever code GUM gave.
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
            // Without the exact support bitmap no GUMSELF request is sent and fast mode is off.
            setPossibleUpdateFast(false);
        }
        return true;
    }

    /**
     * Protected so a subclass can supply a different ProgressCallback for the wait steps.
     */
    protected ProgressCallback createProgressDialog() {
        return new WaitProgressDialog(null);
    }

    public boolean isMaintenance() {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        return maintenance;
    }

    /**
     * Runs the matching monitor and then clears running through terminate.
     */
    public void monitorUpdate(boolean isPreviousMainUpdateRunning) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // An update found running on the device is monitored as a full update rather than
        // GUM-only.
        if (isPreviousMainUpdateRunning) {
            microUpdateInfo.setFirmwareSelection(1);
        }

        // Non-maintenance sessions use the online monitor. Maintenance sessions use the GUM-only
        // monitor for selection 2 or stages 2 and 3, the online monitor for online type unless
        // stage 5 is known, or for stage 4, and the offline monitor otherwise.
        if (!isMaintenance()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAll(isPreviousMainUpdateRunning);
        } else if ((microUpdateInfo.getFirmwareSelection() == 2) ||
            (previousStatus == 2) || (previousStatus == 3)) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateGUMOnly();
        } else if (((microUpdateInfo.getUpdateType() == 1 && previousStatus != 5) || (previousStatus == 4))) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAll(isPreviousMainUpdateRunning);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            monitorUpdateAllOffLine(isPreviousMainUpdateRunning);
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        // Clearing running also stops any other loop that polls it, such as monitorUpdatingState.
        terminate();
    }

    public void setCallback(MicroUpdateCallback callback) {
        this.callback = callback;
        // A callback that also implements CliCallback is kept in cliCallback as well, for the
        // CLI-only notifications.
        if (callback instanceof CliCallback) {
            this.cliCallback = (CliCallback)callback;
        }
    }
    /**
     * Runs monitorUpdate on a new thread and returns at once. In GUI mode the callback is wrapped
     * and stored first; in CLI mode the given callback is not stored here and the one from
     * setCallback is used.
     */
    public void startMonitorUpdate(final MicroUpdateCallback callback, final boolean isPreviousMainUpdateRunning) {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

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
        // Picks the upload routine the same way monitorUpdate picks a monitor and sets
        // uploadStatus to 6 or 9 first; each routine starts its own thread and returns 0.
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
        // Only clears the flag; monitor loops notice it on their next check.
        running = false;
    }
    public void test() throws SocketTimeoutException,IOException {
        /* UOTest Command */
        Request getGumFWVersionRequest = new Request(
                FuncCodeConstants.GUM_GET_VERSION,
                FuncCodeConstants.GUM_GET_VERSION_REQ_ALL_SIZE,
                FuncCodeConstants.GUM_GET_VERSION_REQ_TIMEOUT
        );
        Response getGumFWVersionResponse = gumIf.sendRequestMicro(getGumFWVersionRequest);
        // Six consecutive 4-byte words of the version response fill testResult.
        testResult.TU = getGumFWVersionResponse.getInt(0, 4);
        testResult.VV = getGumFWVersionResponse.getInt(4, 4);
        testResult.WW = getGumFWVersionResponse.getInt(8, 4);
        testResult.YY = getGumFWVersionResponse.getInt(12, 4);
        testResult.ZZ = getGumFWVersionResponse.getInt(16, 4);
        testResult.RR = getGumFWVersionResponse.getInt(20, 4);

        Request getUpdatePermittionRequest = new Request(
                FuncCodeConstants.GUM_GET_UPDATE_PERMITTION,
                FuncCodeConstants.GUM_GET_UPDATE_PERMITTION_REQ_ALL_SIZE,
                FuncCodeConstants.GUM_GET_UPDATE_PERMITTION_REQ_TIMEOUT
        );
        Response getUpdatePermittionResponse = gumIf.sendRequestMicro(getUpdatePermittionRequest);
        // The id returned with the permission is needed to release it again below.
        testResult.semId = getUpdatePermittionResponse.getInt(0, 4);

        Request releaseUpdatePermittionRequest = new Request(
                FuncCodeConstants.GUM_RELEASE_UPDATE_PERMITTION,
                FuncCodeConstants.GUM_RELEASE_UPDATE_PERMITTION_REQ_ALL_SIZE,
                FuncCodeConstants.GUM_RELEASE_UPDATE_PERMITTION_REQ_TIMEOUT
        );
        releaseUpdatePermittionRequest.putInt(testResult.semId, 0, 4);
        gumIf.sendRequestMicro(releaseUpdatePermittionRequest);
    }

	/**
	 * Full precheck: turns each file entry supported by this model into an item, lets DKCMAIN
	 * judge them, applies local rules to the target flags, prepares and checks NAS firmware, then
	 * reads installed versions. Returns false with lastReturnCode set when the check cannot
	 * finish; returns true under force-precheck even after a NAS failure, with the NAS item marked
	 * as an error.
	 */
	private boolean checkUpdateAll(ProgressCallback waitProgressDialog){
		int			offset;
		Request		request;
		Response	responseget;

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		// HNASFW CFを含むかを判定
		boolean hnaswfcf_find = false;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		MicroGlobalHeader globalHeader = this.parser.getGlobalHeader();
		if (globalHeader == null) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// Without a global header nothing can be sent to DKCMAIN, so the check ends.
			this.lastReturnCode[0] = getReturnCode(2098178);
			return false;
		}

		//共通Header情報を追加
		for (int i = 0; i < this.parser.getMicroEntryCount(); i++){
			MicroEntry entry = this.parser.getMicroEntry(i);
			MicroHeader header = entry.getHeader();

			// The model is a single bit, so an entry stays only when its support mask includes
			// that bit.
			if ((header.getSupportModel() & model) != model)
				//対象モデル外のアイテムは除去
				continue;

			MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();

			item.setAdditional(0);			// Additional
			// Defaults until the precheck answers: not changeable, no current version, not a
			// target.
			item.setChangeAbleStatus(-1);
			item.setCurrentVersion("--------");
			item.setDownGrade(false);
			item.setMessage("");

			item.setMicroKind(header.getMicroKind());
			item.setNewVersion(header.getVersionInfo());
			if(header.getMicroKind() == MicroKindConstants.GUM){
				item.setNewVersionFullGUM(header.getVersionInfoFullGUM());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "header.getVersionInfoFullGUM() = "+header.getVersionInfoFullGUM());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "item.getNewVersionFullGUM() = "+item.getNewVersionFullGUM());
			}
			item.setProductNumber(header.getProductNumber());
			item.setUpdateProgress(0);
			item.setUpdateState(1);			//合否チェックは実行していない状態
			item.setUpdateTarget(false);
			// Each item's size includes the 256-byte header sent before the body, e.g. a 1000-byte
			// body counts as 1256.
			item.setMicroSize(256L + header.getMicroSize());
			item.microEntry = entry;

			this.microUpdateInfo.getItems().add(item);

			// NAS CF entries never become targets; their presence together with an HNASFW entry
			// enables the temporary-user step below.
			if(item.getMicroKind() == MicroKindConstants.HNASFWCF){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				hnaswfcf_find = true;
				item.setChangeAbleStatus(-1);
				item.setUpdateTarget(false);
			}else if (item.getMicroKind() == MicroKindConstants.HNASFW){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				hnaswf_find = true;
				setHnasFwVersion(header.getVersionInfo());
			}else if (item.getMicroKind() == MicroKindConstants.DKCMAIN){
				setDkcVersion(header.getVersionInfoDKCMAIN());
			}else if (item.getMicroKind() == MicroKindConstants.HDD){
				item.setAdditional(header.getHddFwNum());
			}else if (item.getMicroKind() == MicroKindConstants.CFM){
				item.setAdditional(header.getCfmFwNum());
			}
		}

		//precheckコマンドの送受
		Dbg.HI_DBG_INFO("Firmware file is successfully parsed.");
		// Status 8 marks the precheck stage until an update starts.
		this.uploadStatus = 8;
		//GUM自己更新のチェック
		if(!Util.checkGumMicro(this, (byte) 16))
		{
			// When the GUM function bits do not match, fast (GUMSELF) mode is turned off before
			// the precheck is sent.
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GumFuncBit inconsistencies. can't GUMSELF Update.");
			this.microUpdateInfo.setUpdateFastMode(false);
		}
		//チェック実行中ダイアログの表示
		waitProgressDialog.show(1, 6);
		//PRECHECKコマンドの送受信
		request = new Request(FuncCodeConstants.DKCMAIN_PRECHECK, FuncCodeConstants.DKCMAIN_PRECHECK_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_PRECHECK_REQ_TIMEOUT);
		// Word 0 is the update type: 1 online, 2 otherwise.
		if (this.microUpdateInfo.getUpdateType() == 1){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			request.putInt(1, 0, 4);
		} else {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			request.putInt(2, 0, 4);
		}
		// Word 4 holds 26912, the length of the global header copied in from offset 16; word 8 is
		// 0.
		request.putInt(26912, 4, 4);
		request.putInt(0, 8, 4);

		request.putBytes(globalHeader.getData(), 16, 26912);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		responseget = this.gumIf.sendRequestMicro(request);

		if (responseget.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			this.lastReturnCode[0] = getReturnCode(0x201200 | responseget.getCommunicationCode());
			// プログレスダイアログを終了
			waitProgressDialog.remove();
			return false;
		}
		if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// プログレスダイアログ終了
			waitProgressDialog.remove();
			this.lastReturnCode[1] = responseget.getReturnCode();
			this.lastReturnCode[0] = getReturnCode(2101763);
			return false;
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// The loop starts at 4, after the interface version word, and steps 16 bytes per record,
		// reading kind at +20, status at +28 and additional at +32; the first record's kind is at
		// 24.
		offset = 4;

		StringBuilder prechkSummary = new StringBuilder();

		ifVer = responseget.getInt(0, 4);

		// All 256 records are read; a zero kind marks an empty slot and is skipped.
		for (int i = 0; i < 256; i++){
			long mkind = responseget.getLong(offset + 20, 8);
			int changeable = responseget.getInt(offset + 28, 4);
			int addtional = responseget.getInt(offset + 32, 4);
			if (mkind != 0) {
				Dbg.HI_DBG_PRINT(
					Thread.currentThread().getStackTrace(),
					String.format(
							"MicroKind=%016X changeable=0x%x additional=0x%x ",
							mkind,
							changeable,
							addtional
					)
				);
				// Every item of the same kind takes the result, except that with interface version
				// 1 HDD and CFM items must also match the additional value.
				for (MicroUpdateInfo.MicroUpdateInfoItem item : this.microUpdateInfo.getItems()) {
					if (mkind != item.getMicroKind())
						continue;
					//HDD/CFMはadditionalが一致するアイテムのみ対象
					if (getIfver() && (
						   (mkind == MicroKindConstants.HDD )||
						   (mkind == MicroKindConstants.CFM)) &&
						   addtional != item.getAdditional()){
						continue;
					 }

					item.setChangeAbleStatus(changeable);
					item.setAdditional(addtional);

					String gumSelfmsg = "";

					// A GUM item gets a message prefix when fast mode was chosen by the user but
					// is off; the single & evaluates both sides, which changes nothing here.
					if(!(microUpdateInfo.getUpdateFastMode()) &
						   item.getMicroKind() == MicroKindConstants.GUM)
					{
						if (microUpdateInfo.getUpdateFastModeUserSelect()) {
							gumSelfmsg = Util.isJapanease() ?
								       "GUM並列更新できません:":
									   "Can't GUM parallel update.:";
						}
					}

					// Status sets the target flag: 1 is a target; 2 is a target unless the
					// version-down check is on; 3 only for offline type without that check; 4 and
					// unknown values never.
					switch(item.getChangeAbleStatus()){
					case 1:		//Revision OK
						item.setUpdateTarget(true);
						// For status 1 the prefix without its colon becomes the whole message.
						item.setMessage(gumSelfmsg.replace(":", "")+"");
						break;
					case 2:		//Revision Warning
						if(microUpdateInfo.isVersionDownCheck() == true) {
							//バージョンダウンしている場合、更新対象には設定しない
							item.setUpdateTarget(false);
						} else {
							item.setUpdateTarget(true);
						}
						item.setMessage(gumSelfmsg+"Warning");
						break;
					case 3:		//Revision Error
						if(microUpdateInfo.isVersionDownCheck() == true) {
							item.setUpdateTarget(false);		//バージョンダウンしている場合、更新対象には設定しない
						} else {
							if(microUpdateInfo.getUpdateType() == 2){
								item.setUpdateTarget(true);
							}else{
								item.setUpdateTarget(false);
							}
						}
						item.setMessage(gumSelfmsg+"Revision Error");
						break;
					case 4:	//Version Error
						item.setUpdateTarget(false);
						item.setMessage(gumSelfmsg+"Version Error");
						break;
					default:
						item.setUpdateTarget(false);
						item.setMessage(gumSelfmsg+"Unkown Status");
						break;
					}
					item.setUpdateState(1);

					//Activate時、対象外のマイクロは更新対象にしない
					if (microUpdateInfo.getUpdateType() == 2 &&
							item.getMicroKind() != MicroKindConstants.RAMBOOT    &&
							item.getMicroKind() != MicroKindConstants.DKCMAIN    &&
							item.getMicroKind() != MicroKindConstants.CHB_FCHF   &&
							item.getMicroKind() != MicroKindConstants.CHB_ISCSI  &&
							item.getMicroKind() != MicroKindConstants.CHB_FCBK   &&
							item.getMicroKind() != MicroKindConstants.DKB        &&
							item.getMicroKind() != MicroKindConstants.PUM        &&
							item.getMicroKind() != MicroKindConstants.HNASFWINST &&
							item.getMicroKind() != MicroKindConstants.HNASFW)

					{
						// Offline updates (type 2) handle only the listed kinds; every other kind
						// is dropped as a target and marked not changeable.
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}

					//additionalと"/60"版の組み合わせが合わないものは更新対象にしない
					if (item.getMicroKind() == MicroKindConstants.CONFIG
							&& item.getAdditional() == 96
							&& item.getNewVersion().indexOf("/60") == -1) {
						// CONFIG items must agree with the "/60" suffix of the new version:
						// additional 96 needs it, additional 0 must not have it.
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}
					else if (item.getMicroKind() == MicroKindConstants.CONFIG
							&& item.getAdditional() == 0
							&& item.getNewVersion().indexOf("/60") != -1) {
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}

					//Updateモード以外の場合
					if(getMode() != 4L) {
						// Outside mode 4, PUM and NAS install items are not targets, and HNASFW is
						// also marked not changeable.
						if (item.getMicroKind() == MicroKindConstants.PUM ||
								item.getMicroKind() == MicroKindConstants.HNASFWINST ){
							item.setUpdateTarget(false);
						}
						if (item.getMicroKind() == MicroKindConstants.HNASFW){
							item.setUpdateTarget(false);
							item.setChangeAbleStatus(-1);
						}
					}

					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					prechkSummary.append(
							String.format("%n%s:[changeable:0x%x->0x%x, additional:0x%x, update:%b]",
									item.getPritableMicroName(),
									changeable, item.getChangeAbleStatus(),
									item.getAdditional(),
									item.isUpdateTarget()
						)
					);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
			// Advances to the next 16-byte record whether or not the slot was empty.
			offset += 16;
		}
		Dbg.HI_DBG_INFO("Precheck summary: " + prechkSummary.toString());
		// Applied per kind to HDD and CFM once all records have been read.
		microUpdateInfo.setUpdateTargetToSameValue(MicroKindConstants.HDD);
		microUpdateInfo.setUpdateTargetToSameValue(MicroKindConstants.CFM);
		waitProgressDialog.show(2, 6);

		// NAS stays excluded unless the temporary-user branch below clears the flag.
		setHnasSkip(true); //NAS除外ありとする
		// Collects any NAS precheck failure; without force-precheck it fails the whole check
		// later, with it the NAS item is marked as an error.
		boolean nasstop = false;
		//CLIでNASFW更新指定がない場合はNASFWを対象外とする
		if (microUpdateInfo.isCliUpdateNASFW() == false){
			// A CLI run without the NAS firmware option drops HNASFW, so the NAS block below does
			// not run.
			if (microUpdateInfo.isCliMode() == true){
				hnaswf_find = false;
			}
		}

		// Labeled block: break nasCheck leaves the NAS steps early with nasstop set, while return
		// leaves the whole check.
		nasCheck: {
			// UpdateモードでHNASFW CF/HNASFWがあれば一時ユーザを作成
			if (getMode() == 4L &&
				hnaswfcf_find == true &&
				hnaswf_find   == true) {
				// Only mode 4 with both NAS entries reaches here; hnasIf[0] supplies the password
				// for the temporary user.
				setHnasSkip(false);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				// NAS一時ユーザを作成
				Response getPreviousResponse = createNasTmpUser(hnasIf[0].getPassword());
				if (getPreviousResponse.getCommunicationCode() != 0){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse="+getPreviousResponse.getCommunicationCode());
					waitProgressDialog.remove();
					this.lastReturnCode[0] = getReturnCode(0x205100 | getPreviousResponse.getCommunicationCode());
					return false;
				}
				// A refused creation is retried once after deleting any existing temporary user; a
				// refused delete or retry sets nasstop and a NAS error code instead of failing at
				// once.
				if (!getPreviousResponse.getReturnCode().isSuccessed()){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse="+getPreviousResponse.getReturnCode());
					//tempuser作成失敗の場合は、tempuserをdeleteしてから再作成する
					Response deleteTmpUserResponse = deleteNasTmpUser(); // user削除
					if (deleteTmpUserResponse.getCommunicationCode() != 0){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse1="+deleteTmpUserResponse.getCommunicationCode());
						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(0x205200 | deleteTmpUserResponse.getCommunicationCode());
						return false;
					}
					if (!deleteTmpUserResponse.getReturnCode().isSuccessed()){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse1="+deleteTmpUserResponse.getReturnCode());
						waitProgressDialog.remove();
						this.lastReturnCode[1] = deleteTmpUserResponse.getReturnCode();
						this.lastReturnCode[0] = getReturnCode(2118147);
						nasErrorCode = 2118403;
						nasstop = true;
						break nasCheck;
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					// NAS一時ユーザを作成する
					Response createTmpUserResponse = createNasTmpUser(hnasIf[0].getPassword());
					if (createTmpUserResponse.getCommunicationCode() != 0){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse2="+createTmpUserResponse.getCommunicationCode());
						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(0x205100 | createTmpUserResponse.getCommunicationCode());
						return false;
					}
					if (!createTmpUserResponse.getReturnCode().isSuccessed()){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse2="+createTmpUserResponse.getReturnCode());
						waitProgressDialog.remove();
						this.lastReturnCode[1] = createTmpUserResponse.getReturnCode();
						this.lastReturnCode[0] = getReturnCode(2117891);
						nasErrorCode = 2118403;
						nasstop = true;
						break nasCheck;
					}
					//成功したと判定
					nasTempUserFlg = true;
				}else{
					//成功したと判定
					nasTempUserFlg = true;
				}
				Dbg.HI_DBG_INFO("Created tmpuser for NAS.");
			}

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// NASFWとDKCMAINのチェック
			waitProgressDialog.show(3, 6);
			// Only the temporary-user path above cleared the skip flag, so NAS checks run only in
			// mode 4 with both NAS entries.
			if (getHnasSkip() == false){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				// HNASFWのオブジェクトを取得
				MicroEntry nasFwCfEntry = getMicroEntry(MicroKindConstants.HNASFWCF);
				MicroUpdateInfo.MicroUpdateInfoItem nasFwItem = getMicroitem(MicroKindConstants.HNASFW);

				// Both the CF entry and the HNASFW item are needed for the transfer and the
				// version result.
				if (nasFwCfEntry == null || nasFwItem == null){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					waitProgressDialog.remove();
					this.lastReturnCode[0] = getReturnCode(20515);
					return false;
				}

				//DKCMAINのバージョンが未取得の場合、DKCからバージョン情報を取得する
				String nowdkcver = getDkcFwVersion();
				// The DKCMAIN version normally comes from the file header; only when the file gave
				// none is it read from the device.
				if (null == nowdkcver) {
					// 現在のフォームウェアのバージョン照会
					request = new Request(FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION, FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION_REQ_TIMEOUT);
					responseget = this.gumIf.sendRequestMicro(request);

					if (responseget.getCommunicationCode() != 0) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_GET_MICRO_VERSION communication error.");

						// プログレスダイアログを終了
						waitProgressDialog.remove();

						this.lastReturnCode[0] = getReturnCode(0x201100 | responseget.getCommunicationCode());
						return false;
					}
					if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_GET_MICRO_VERSION failure.");

						// プログレスダイアログ終了
						waitProgressDialog.remove();

						this.lastReturnCode[1] = responseget.getReturnCode();
						this.lastReturnCode[0] = getReturnCode(2101507);
						return false;
					}
					/* 現在のフォームウェアのバージョン照会レスポンス */
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					offset = 0;
					// The reply holds 512 records of 48 bytes: kind at 0, version at 16 (a zero
					// first word means empty) and product at 32. The first DKCMAIN record supplies
					// the version.
					for (int i = 0; i < 512; i++) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						// 状態の判定
						if (responseget.getInt(offset + 16, 4) == 0x00000000) {
							// 情報なし→次へ
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							offset += 48;
							continue;
						}

						// 情報取得
						long mkind = responseget.getLong(offset + 0, 8);

						if (mkind == MicroKindConstants.DKCMAIN) {
							nowdkcver = Util.formatVersionDKCMAIN(responseget.getBytes(offset + 16, 16));
							setDkcVersion(nowdkcver);
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroKind=" + mkind + ", version" + nowdkcver);
							break;
						}
						offset += 48;
					}
				}

				// The CF entry goes to both controllers first; only when that works are the
				// controllers asked to compare versions.
				if(sendScpHNASFWCF()){
					//チェック実行中ダイアログの表示
					waitProgressDialog.show(4, 6);
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NASFW version check start.");
					try{
						// An exception from either controller sets nasstop and skips the rest of
						// the loop, leaving the other slot with its earlier value.
						for (int i = 0; i < 2; i++)
						{
							VersionCheckState[i] =
									hnasIf[i].sendNasFwVersionCheckRequest(true, this.getHnasFwVersion());
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNASFW[" + i + "] version check. result=" + VersionCheckState[i]);
						}
					}catch (Exception e){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest Exception.", e);

						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(20529);
						nasErrorCode = 20532;
						nasstop = true;
					}
					Dbg.HI_DBG_INFO(String.format("NAS version check result: CTL1=%d CTL2=%d", VersionCheckState[0], VersionCheckState[1]));
					// Results combine across controllers: 4 or 5 on either is an error; else 3 or
					// 1 on either is a warning; both in {0, 2} is OK; anything else unknown. E.g.
					// CTL1=2 and CTL2=1 give a warning.
					if((VersionCheckState[0] == 4) ||
							(VersionCheckState[1] == 4) ||
							(VersionCheckState[0] == 5) ||
							(VersionCheckState[1] == 5)){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest HNAS_RESULT_ERROR.");

						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(20535);
						nasErrorCode = 20533;
						nasstop = true;
					}
					else
					if((VersionCheckState[0] == 3) ||
					   (VersionCheckState[1] == 3) ||
					   (VersionCheckState[0] == 1) ||
					   (VersionCheckState[1] == 1)){
						// A warning is treated like precheck status 2: a target unless the
						// version-down check is on.
						nasFwItem.setChangeAbleStatus(2);
						if(microUpdateInfo.isVersionDownCheck() == true) {
							nasFwItem.setUpdateTarget(false);
						} else {
							nasFwItem.setUpdateTarget(true);
						}
						nasFwItem.setMessage("Warning");
					}
					else
					if((VersionCheckState[0] == 0 || VersionCheckState[0] == 2) &&
					   (VersionCheckState[1] == 0 || VersionCheckState[1] == 2)){
						nasFwItem.setChangeAbleStatus(1);
						nasFwItem.setUpdateTarget(true);
						nasFwItem.setMessage("");
					}
					else{
						nasFwItem.setChangeAbleStatus(4);
						nasFwItem.setUpdateTarget(false);
						nasFwItem.setMessage("Unkown Status");
					}
				}else {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");
					// ダイアログを非表示
					waitProgressDialog.remove();

					// A failed transfer has already set lastReturnCode and nasErrorCode inside
					// sendScpHNASFWCF.
					nasstop  = true;
				}
			}
		}

		//NASのPrecheckエラー時、Force指定がなければ中断
		if(nasstop == true && microUpdateInfo.isForcePrecheck() == false){
			// Without force-precheck a NAS failure ends the check here, before installed versions
			// are read.
			Dbg.HI_DBG_ERROR("Disabled NAS update because of precheck failure.");
			waitProgressDialog.remove();
			//これがないとさきにすすんでしまう
			return false;
		}

		waitProgressDialog.show(5, 6);

		// 現在のフォームウェアのバージョン照会
		request = new Request(FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION, FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_GET_MICRO_VERSION_REQ_TIMEOUT);
		responseget = this.gumIf.sendRequestMicro(request);

		if (responseget.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			// プログレスダイアログを終了
			waitProgressDialog.remove();

			this.lastReturnCode[0] = getReturnCode(0x201100 | responseget.getCommunicationCode());
			return false;
		}
		if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			// プログレスダイアログ終了
			waitProgressDialog.remove();

			this.lastReturnCode[1] = responseget.getReturnCode();
			this.lastReturnCode[0] = getReturnCode(2101507);
			return false;
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		/* 現在のフォームウェアのバージョン照会レスポンス */

		StringBuilder fwVersionInfo = new StringBuilder();
		offset = 0;
		// Same 48-byte record walk as above; each record updates only the first matching item,
		// because of the break below.
		for (int i = 0; i < 512; i++) {
			// 状態の判定
			if (responseget.getInt(offset + 16, 4) == 0) {
				// 情報なし→次へ
				offset += 48;
				continue;
			}

			// 情報取得
			long mkind = responseget.getLong(offset + 0, 8);
			String cver = Util.formatVersion(mkind, responseget.getBytes(offset + 16, 16));
			String cprod = Util.formatProductStr(responseget.getBytes(offset + 32, 16),16);
			// Marks a version mismatch, shown as "*" after the current version in the summary log.
			boolean cvunmatch = Util.checkVersionUnMatch(mkind, responseget.getBytes(offset + 16, 16));

			for (MicroUpdateInfo.MicroUpdateInfoItem item : this.microUpdateInfo.getItems())
			{
				if (mkind != item.getMicroKind())
					continue;
				// HDD and CFM records also need the item's product number to match.
				if ((mkind == MicroKindConstants.HDD) ||
				    (mkind == MicroKindConstants.CFM))
				{
					if (!item.getProductNumber().equals(cprod))
						continue;
				}
				// CONFIG records skip items whose additional value and "/60" suffix disagree, the
				// same rule as in the precheck.
				if (mkind == MicroKindConstants.CONFIG &&
						  (( item.getAdditional() == 0 && item.getNewVersion().indexOf("/60") != -1) ||
						   (  item.getAdditional() == 96 &&  item.getNewVersion().indexOf("/60") == -1)))
				{
					continue;
				}
				item.setCurrentVersion(cver);
				item.setVersionUnMatch(cvunmatch);
				fwVersionInfo.append(
						String.format("%n%s: %s%s -> %s [%s]",
								item.getPritableMicroName(),
								item.getCurrentVersion(), cvunmatch ? "*" : "",
								item.getNewVersion(),
								item.getMessage())
				);
				break;
			}
			offset += 48;
		}
		Dbg.HI_DBG_INFO(String.format("Installed firmware versions summary:%s", fwVersionInfo.toString()));

		// プログレスダイアログを終了
		waitProgressDialog.show(6, 6);
		waitProgressDialog.remove();

		// Forceチェック時のエラー処理
		if(nasstop && microUpdateInfo.isForcePrecheck()){

			// Force-precheck path: the check passes, but HNASFW gets status 4, is not a target,
			// and the NAS error code is shown in a dialog.
			MicroUpdateInfo.MicroUpdateInfoItem nasFwItem = getMicroitem(MicroKindConstants.HNASFW);
			if (nasFwItem == null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				waitProgressDialog.remove();
				this.lastReturnCode[0] = getReturnCode(20515);
				return false;
			}
			nasFwItem.setChangeAbleStatus(4);
			nasFwItem.setUpdateTarget(false);
			nasFwItem.setMessage("Error");

			ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			// nasErrorCode was set by whichever NAS step failed.
			ReturnCode returnCodeJava = new ReturnCode(819, 97, nasErrorCode, 0, 0, "");

			MessageDialog msgdlg = new MessageDialog(null);
			msgdlg.show(returnCodeJava, returnCodeGum);
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		return true;
	}
		
	/**
	 * Check the GUM firmware in the parsed update file against the current GUM version
	 * and add an update item for it.
	 * @param waitProgressDialog progress callback
	 * @return true if the update item was added. Otherwise the cause is stored in lastReturnCode.
	 */
	private boolean checkUpdateGUMOnly(ProgressCallback waitProgressDialog) {
		
		// analyze updates for each micros using parsed update file
		
		boolean result = false;
		String gumVersion_Z1;
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		MicroGlobalHeader globalHeader = parser.getGlobalHeader();
		if (globalHeader == null) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			lastReturnCode[0] = getReturnCode(2098178);
			
		} else {
			
			String newGumVersion = null;
			long MicroSize = 0L;
			// Uses the first GUM entry in the file; its size includes the 256-byte header, as in
			// checkUpdateAll.
			for (int i = 0; i < parser.getMicroEntryCount(); i++) {
				MicroHeader header = parser.getMicroEntry(i).getHeader();
				// micro kind of the GUM firmware
				if (header.getMicroKind() == MicroKindConstants.GUM) {
					newGumVersion = header.getVersionInfo();
					MicroSize = header.getMicroSize()+256L;
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					break;
				}
			}
			
			if (newGumVersion == null) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				lastReturnCode[0] = getReturnCode(2098179);
			
			} else {
				
				Dbg.HI_DBG_INFO("Firmware file is successfully parsed.");
				
				// query the current GUM firmware version.
				Request getGumFwVersionRequest = new Request(FuncCodeConstants.GUM_GET_VERSION, FuncCodeConstants.GUM_GET_VERSION_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_VERSION_REQ_TIMEOUT);
				Response getGumFwVersionResponse = gumIf.sendRequestMicro(getGumFwVersionRequest);
				if (getGumFwVersionResponse.getCommunicationCode() != 0) {
					lastReturnCode[0] = getReturnCode(0x202100
						| getGumFwVersionResponse.getCommunicationCode());
				
				} else if (!getGumFwVersionResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					lastReturnCode[1] = getGumFwVersionResponse.getReturnCode();
					lastReturnCode[0] = getReturnCode(2105603);
				
				} else {
					
					// Construct GUM firmware version in String format: "NN-NN-NN/NN"
					// Skip the update when it equals the new version.
					
					String currentGumVersion = String.format("%02d-%02d-%02d/%02d",
							getGumFwVersionResponse.getInt(0, 4),
							getGumFwVersionResponse.getInt(4, 4),
							getGumFwVersionResponse.getInt(8, 4),
							getGumFwVersionResponse.getInt(12, 4));
					
					// With gumSkipCheck on, an equal version sets gumSkipMode, which makes
					// runStartUpdateGUMOnly and monitorUpdateGUMOnly skip the real update; the
					// item is still added. Words 1, 2, 3, 4 format as "01-02-03/04".
					if(gumSkipCheck && currentGumVersion.equals(newGumVersion)){
						Dbg.HI_DBG_INFO("GUM update will be skipped.");
						gumSkipMode = true;
					}
					
					// Word at offset 16 of the version response, formatted with two digits.
					gumVersion_Z1 = String.format("%02d", getGumFwVersionResponse.getInt(16, 4)); // read version_Z1 of current GUM
					
				
					////////////////////////////////////////////////////////
					// Add new version item
					////////////////////////////////////////////////////////
					
					MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();
					item.setVersionUnMatch(gumVersion_Z1.substring(0, 1).equals("*"));
					item.setMicroKind(MicroKindConstants.GUM);
					item.setCurrentVersion(currentGumVersion);
					item.setNewVersion(newGumVersion);
					item.setMicroSize(MicroSize);
					microUpdateInfo.getItems().add(item);
					Dbg.HI_DBG_INFO(String.format("GUM version change: %s%s -> %s",
							item.getCurrentVersion(), (item.getVersionUnMatch())? "*": "", item.getNewVersion()));
					result = true;
				}
	            
			}
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		return result;		
	}
	
	/**
	 * Static so getGumProgress can report GUMSELF progress without an instance; monitorUpdateAll
	 * writes it.
	 */
	private static int gumProgress = 0;
	public static int getGumProgress(){
		return gumProgress;
	}

	// error check view
	MicroUpdateCallback view = null;

	/**
	 * Monitor online update status.
	 */
	private void monitorUpdateAll(boolean isPreviousMainUpdateRunning) {
		// Online monitor. Waits until runStartUpdateAll sets isOnlineMicroUpdateStart, then each
		// pass either finishes up when success is known or polls DKCMAIN_GET_PROGRESS, updates
		// items and the total, and ten seconds later polls DKCMAIN_IS_MICRO_UPDATING to decide
		// whether everything is done. Errors are reported through the callback or a dialog and end
		// the loop.
		Dbg.HI_DBG_INFO("Start to monitor online udpate: arg="
				+ isPreviousMainUpdateRunning);

		boolean isFinished = false;  // Finish flag
		boolean CompleateResp = false; // Compleate Response from DKCMAIN
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		// A running update found by initialize is monitored at once without waiting for the start
		// flag.
		if (isPreviousMainUpdateRunning) {
			isOnlineMicroUpdateStart = true;
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
				"isOnlineMicroUpdateStart wait start.");


		GUMFWUpdateHangupDetector gumFWUpdateHangupDetector = null;

		// Fast mode adds bit 0 to gumSelfFlg, so the GUMSELF branches apply to this session.
		gumSelfFlg |= (microUpdateInfo.getUpdateFastMode()) ? 1 : 0;
		// Latches true once every nonzero record in a progress reply has reached 100; later passes
		// keep it true.
		boolean gumSelfAllProgressIs100 = false;

		// isFinished is not changed inside the loop, so the loop is left only by break or return.
		while (!isFinished) {
			// Break if an interrupt Request arrives.
			if (!running) {
				Dbg.HI_DBG_INFO("Request to stop to monitor.");
				break;
			}
			// Break if an error occurs.
			if (isFailed) {
				Dbg.HI_DBG_ERROR("Error occured while monitoring.");
				break;
			}
			//if online micro update isn't start, continue.
			if (!isOnlineMicroUpdateStart) {
				try {
					// sleep for 10 sec.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					// do nothing.
				}
				continue;
			}

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
					"[START]");

			// start to detect GUM FW update hangup with GUMSELF
			if (gumSelfFlg != 0) {
				// Fetched each pass once the start is seen; its hang-up flag is consulted during
				// the DKC status check.
				gumFWUpdateHangupDetector
					= GUMFWUpdateHangupDetector.getInstance();
			}

			try {
				// sleep for 10 sec.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				// do nothing.
			}
			//if online micro update was successful, break.
			if (isOnlineMicroUpdateSuccess) {
				// Success path: clears the function code on GUM, marks every item finished, sends
				// the firmware list back with the result, releases the lock and reports a fixed
				// completion code.
				Dbg.HI_DBG_INFO("isOnlineMicroUpdateSuccess flag is on.");

				Request clearFunctionCodeRequest = new Request(
						FuncCodeConstants.GUM_CLEAR_FUNCTION_CODE,
						FuncCodeConstants.GUM_CLEAR_FUNCTION_CODE_REQ_ALL_SIZE,
						FuncCodeConstants.GUM_CLEAR_FUNCTION_CODE_REQ_TIMEOUT);
				gumIf.sendRequestMicro(clearFunctionCodeRequest);

				setUpdateProgressFinishedAndNotify();

				try {
					// sleep for 1 sec.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// do nothing.
				}

				int fwDlRet = reqFwlistDownloadRequest(true);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), 
						"reqFwlistDownloadRequest[" + fwDlRet + "]");
				// The result is sent only when the list download returned a positive count.
				if (fwDlRet > 0) {
					boolean resultRet = reqUpdateResult();
					if (! resultRet) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), 
							"reqUpdateResult[" + resultRet + "]");
					}
				}

				dkcRelase(false);

				try {
					// sleep for 1 sec.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// do nothing.
				}

				// Set before the callback so the UI reads the success status.
				uploadStatus = 4; // update success
		
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
					"Show a completed message.");
					lastReturnCode[0] = getReturnCode(2102272);
					callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
				}

				Dbg.HI_DBG_INFO("Finish to monitor online update.");
				break;
			}

			Request getProgressUpdateRequest = new Request(
					FuncCodeConstants.DKCMAIN_GET_PROGRESS,
					FuncCodeConstants.DKCMAIN_GET_PROGRESS_REQ_ALL_SIZE,
					FuncCodeConstants.DKCMAIN_GET_PROGRESS_REQ_TIMEOUT);
			// Word 0 is 0 for a plain progress read; the clear request below sends 1.
			getProgressUpdateRequest.putInt(0, 0, 4);

			Response getProgressUpdateResponse = gumIf
					.sendRequestMicro(getProgressUpdateRequest);

			// Cleared where a GUMSELF-complete case turns a communication failure into success, so
			// the view is not terminated there.
			boolean terminateFlg = true;

			if (getProgressUpdateResponse.getCommunicationCode() != 0) {
				Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS communication error. ErrorCode = "
						+ getProgressUpdateResponse.getCommunicationCode());

				// Another thread may have set isFailed meanwhile; then nothing more is reported.
				if(isFailed){
					Dbg.HI_DBG_ERROR("Break.");
					break;
				}

				uploadStatus = 7; // update failure
				lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
				if (callback != null) {
					// Show the return code in a dialog when updating firmware is failed.
					boolean MainDkcMainFail = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

					// MainDkcMainFail is true when the own code has any bit besides 0x200000, e.g.
					// 0x201403 but not 0x200000. With GUMSELF and such an earlier failure, both
					// are reported together; the GUM slot gets a fixed code unless the
					// communication code is 0x97.
					if ((gumSelfFlg != 0) && MainDkcMainFail) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC_ERROR, GUMSELF_SUCCESS_RBOOT");
						if (getProgressUpdateResponse.getCommunicationCode() != 0x97) {
							lastReturnCode[1] = getReturnCode(16640);
						}
						else {
							lastReturnCode[1] = getReturnCode(0x201500 |
									getProgressUpdateResponse.getCommunicationCode());
						}
						setErrTypeFlg(true);

						if (microUpdateInfo.isCliMode()) {
							// CLI mode, Show return code in an interruption message.
							callback.onInterruptThread(
									lastReturnCode[0],
									lastReturnCode[1]);

							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," CLI interruption is end ");
						} else {
							new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);

							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrorDialog is end ");
						}
						if (view != null)
							view.terminate();
						break;
					}
					else {
						// A communication code other than 0x97: the code depends on automode and
						// on GUMSELF being off, complete at 100 (treated as success) or still
						// running.
						if (getProgressUpdateResponse.getCommunicationCode() != 0x97) {
							if (getUpdateMode()) {
								if(gumSelfFlg == 0){
									lastReturnCode[0] = getReturnCode(2102533);
								}
								else if(gumSelfAllProgressIs100){
									lastReturnCode[0] = getReturnCode(2102534);
									terminateFlg = false;
									uploadStatus = 4; // update success

									setUpdateProgressFinishedAndNotify();
					
								}  else{
									lastReturnCode[0] = getReturnCode(2102535);
								}
							} else {
								if(gumSelfFlg == 0){
									lastReturnCode[0] = getReturnCode(2102532);
								}
								else if(gumSelfAllProgressIs100){
									lastReturnCode[0] = getReturnCode(17664);
									terminateFlg = false;
									uploadStatus = 4; // update success

									setUpdateProgressFinishedAndNotify();
					
								} else{
									lastReturnCode[0] = getReturnCode(2102535);
								}
							}
						}
						else {

							// With 0x97, a complete GUMSELF still counts as success; otherwise the
							// communication code is ORed into 0x201500.
							if(gumSelfFlg != 0 && gumSelfAllProgressIs100){
								if (getUpdateMode()) {
									lastReturnCode[0] = getReturnCode(2102534);
								}
								else {
									lastReturnCode[0] = getReturnCode(17664);
								}
								terminateFlg = false;
								uploadStatus = 4; // update success

								setUpdateProgressFinishedAndNotify();
							}
							else {
								lastReturnCode[0] = getReturnCode(0x201500 |
												getProgressUpdateResponse.getCommunicationCode());
							}
						}

						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Show an error message.");

						// CLI gets the codes through the callback, the GUI through a message
						// dialog.
						if (microUpdateInfo.isCliMode()) {
							// If you are in CLI mode,
							// you should give up writing a message to a dialog.
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
						} else {
							// Show return code a dialog when firmwere update is failed.
							showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
						}

						if (terminateFlg && view != null)
							view.terminate();
					}
				}

				// Set after the report above, so lastReturnCode[0] ends as this communication code
				// whatever was shown.
				lastReturnCode[0] = getReturnCode(0x201500 | getProgressUpdateResponse.getCommunicationCode());

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
						"DKCMAIN_GET_PROGRESS communication error end.");

				break;
			}

			// Give up after repeated DKCMAIN_GET_PROGRESS failures.
			if (!getProgressUpdateResponse.getReturnCode().isSuccessed()) {
				// The first two refusals in a row are retried on the next pass; from the third on,
				// the timeout code keeps polling and any other code ends the monitor.
				monitorErrorCount++;
				if(monitorErrorCount < 3){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
							"DKCMAIN_GET_PROGRESS continue ["+monitorErrorCount+"]. ,ErrorCode = "
							+ getProgressUpdateResponse.getReturnCode());
					continue;
				}
				Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS failure. ErrorCode = "
						+ getProgressUpdateResponse.getReturnCode());

				if (getProgressUpdateResponse.getReturnCode().getErrorCode() ==
						2097200) {
					Dbg.HI_DBG_INFO("Detected timeout.");
					continue;
				}
				
				// setUpdateStateErrorGumSelf keeps the DKC lock when GUMSELF is active.
				setUpdateStateErrorGumSelf();
				lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2102531);
		
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
							"Show an error message.");
					onInterruptThreadLocalGumSelf();
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
						"DKCMAIN_GET_PROGRESS failure end.");
			} else {               // DKCMAIN_GET_PROGRESS success.
				// Reset send counter when dkcmain_get_progress succeeds.
				monitorErrorCount = 0;

				//Get DKC  Status
				if (gumSelfFlg == 0) {
					// Without GUMSELF, word 320 holds the overall state: 0xF unset, 0xE error, 0
					// normal, any other value a result with detail in words 324 to 344.
					int progress_state = getProgressUpdateResponse.getInt(320, 4);

					if (progress_state == 0xF) { // Unset
						UnsetCount++;
						// More than 30 unset replies in a row end the monitor; each pass sleeps
						// ten seconds twice, so this is roughly ten minutes.
						if (UnsetCount > 30) {
							// Abnormal Unset
							setUpdateStateError();
							if (isOnlineMicroUpdateError) {
								callback.onInterruptThread(lastReturnCodeMain[0],
												lastReturnCodeMain[1]);
								Dbg.HI_DBG_ERROR("UnsetTimeOut, isOnlineMicroUpdateError, Break.");
								break;
							}
							// A pending start failure is reported in preference; otherwise a fixed
							// unset-timeout code is sent.
							lastReturnCode[0] = getReturnCodeGum(2106886,0);
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							Dbg.HI_DBG_ERROR("UnsetTimeOut, ProgressUnsetTimeOut, Break.");
							break;

						} else {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "State Unsettled. ["+UnsetCount+"]");
						}
					} else {
						UnsetCount = 0;
						if(progress_state == 0xe) { //Error
							setUpdateStateError();
							// Error state: the GUM error at 324 is ORed into 0x202600, e.g. 0x10
							// gives 0x202610.
							int GumErrCode = getProgressUpdateResponse.getInt(324, 4);
							lastReturnCode[0] = getReturnCodeGum(
									0x202600 | GumErrCode, 0);
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							Dbg.HI_DBG_ERROR("GUM Return Error Code=" + String.format("0x%x",GumErrCode)
								+ ", Break.");
							break;
						}

						else {
							if(progress_state != 0x0){ 
								int GumErrCode = getProgressUpdateResponse.getInt(320, 4);
								int RetCode = getProgressUpdateResponse.getInt(328, 4);
								int GumNumber = getProgressUpdateResponse.getInt(332, 4);
								int ErrCode = getProgressUpdateResponse.getInt(336, 4);
								int SemId1 = getProgressUpdateResponse.getInt(340, 4);
								int SemId2 = getProgressUpdateResponse.getInt(344, 4);
								Dbg.HI_DBG_ERROR("Failed DKCMMAIN_GET_PROGRESS: GumErrCode=" + String.format("0x%x",GumErrCode)
												+ " RetCode=" + String.format("0x%x",RetCode)
												+ " ErrorCode=" + String.format("0x%x",ErrCode)
												+ " Gum=" + GumNumber 
												+ " SemId1=" + SemId1
												+ " SemId2=" + SemId2);

								// A nonzero result is a failure: the device's error info is
								// cleared by a progress request with word 0 set to 1, then the
								// error code goes out ORed into 0x3300 with its GUM number.
								// Failures of the clear request are only logged.
								if(RetCode!=0) {
									// clear the error information
									Request clearProgressUpdateRequest = new Request(
											FuncCodeConstants.DKCMAIN_GET_PROGRESS,
											FuncCodeConstants.DKCMAIN_GET_PROGRESS_REQ_ALL_SIZE,
											FuncCodeConstants.DKCMAIN_GET_PROGRESS_REQ_TIMEOUT);
									clearProgressUpdateRequest.putInt(1, 0, 4);

									Response clearProgressUpdateResponse = gumIf
											.sendRequestMicro(clearProgressUpdateRequest);

									if (clearProgressUpdateResponse.getCommunicationCode() 
														!= 0) {
										Dbg.HI_DBG_ERROR(
										"DKCMAIN_GET_PROGRESS(clear error info) communication error. ErrorCode = "
										+ clearProgressUpdateResponse.getCommunicationCode());
									}

									if (!clearProgressUpdateResponse.getReturnCode()
											 .isSuccessed()) {
										Dbg.HI_DBG_ERROR(
										"DKCMAIN_GET_PROGRESS(clear error info) failure. ErrorCode = "
										+ clearProgressUpdateResponse.getReturnCode());
									}

									setUpdateStateError();
									lastReturnCode[0] = getReturnCodeGum(
										0x3300 | ErrCode,
										GumNumber);
									callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

									Dbg.HI_DBG_ERROR("Failed DKCMMAIN_GET_PROGRESS: GumErrCode=" + String.format("0x%x",GumErrCode)
												 + " RetCode=" + String.format("0x%x",RetCode)
												 + " ErrorCode=" + String.format("0x%x",ErrCode)
												 + " Gum=" + GumNumber
												 + " SemId1=" + SemId1
												 + " SemId2=" + SemId2);
									break;
								}
								else {
									// With result 0, nonzero change IDs fail with a fixed code;
									// otherwise the device has reported completion, which
									// CompleateResp carries to the status check.
									int Gum1_ChangeID = getProgressUpdateResponse.getInt(340, 4);
									int Gum2_ChangeID = getProgressUpdateResponse.getInt(344, 4);
									if( Gum1_ChangeID!=0 || Gum2_ChangeID!=0 ) {
										setUpdateStateError();
										lastReturnCode[0] = getReturnCode(
											13257 ); 
										callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
											"ErrorCode = "+ErrCode+", Gum = "+GumNumber + ", Break.");
										break ;
									}
									Dbg.HI_DBG_INFO("DKCMAIN_GET_PROGRESS reports update is completed.");
									CompleateResp = true;
								}
							}
							// A refused start is reported one pass late: the first time only
							// ErrorMessageWait is cleared, the next pass reports
							// lastReturnCodeMain.
							if(isOnlineMicroUpdateError) {
								if( ! ErrorMessageWait) {
									setUpdateStateError();
									callback.onInterruptThread(lastReturnCodeMain[0], lastReturnCodeMain[1]);
									Dbg.HI_DBG_ERROR("isOnlineMicroUpdateError, Break.");
									break ;
								}
								ErrorMessageWait = false;
								Dbg.HI_DBG_ERROR("ErrorMessageWait.");
							}
						}
					}
				}

				// When attaching to an update already running, no items exist yet, so one target
				// item is made per nonzero kind in the 20 progress records and the upload bar is
				// set to 100.
				if (isPreviousMainUpdateRunning) {
					int targetCount = 0;
					long KindOfMicro = 0L;

					for (int i = 0; i < 20; i++) {
						int Offset = i * 16;
						KindOfMicro = getProgressUpdateResponse.getLong(
								Offset, 
								Long.SIZE/8);
						if (KindOfMicro != 0) {
							targetCount++;

							MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();
							item.setAdditional(0);
							item.setChangeAbleStatus(1);
							item.setCurrentVersion("--------");
							item.setDownGrade(false);
							item.setMessage("");
							item.setMicroKind(KindOfMicro);
							item.setNewVersion("--------");
							item.setUpdateProgress(0);
							item.setUpdateState(2);
							item.setUpdateTarget(true);

							microUpdateInfo.getItems().add(item);
						}
					}
					if (callback != null) {
						// Total and uploaded are set to the same count so the upload percentage
						// reads 100.
						microUpdateInfo.setTotalUploadSize(targetCount);
						microUpdateInfo.setUploadedSize(targetCount);

						// Update progress notification.
						callback.onUploadProgress(100);
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					// Done once; later passes update the items made here.
					isPreviousMainUpdateRunning = false;
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				int totalUpdateProgress = 0;
				int validCount = 0;
				MicroUpdateInfo.MicroUpdateInfoItem validItem = null;
				//Check showGumSelf update status is successful or not
				boolean gumSelfAllProgressIs100Tmp =  true;
				boolean allCompleate = true;
				boolean gumProgNothing = true;
				// Checks the 20 records for GUMSELF completion: any nonzero kind below 100 clears
				// the temporary flag. Once the latched flag is true the check stops at once and
				// the flag stays true.
				if(gumSelfFlg != 0){
					for (int i = 0; i < 20; i++) {
						//Break if it is already true
						if(gumSelfAllProgressIs100){
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"gumSelfAllProgressIs100 is true.");
							break;
						}
						long KindOfMicro = 0L;
						int Offset = i * 16 ;
						KindOfMicro = getProgressUpdateResponse.getLong( Offset , 8 );
						if (KindOfMicro != 0L) {
							int progress   = getProgressUpdateResponse.getInt( Offset + 8 , 4 );
							if (progress != 100){
								gumSelfAllProgressIs100Tmp =  false;
								break;
							}
						}
					}
				}

				gumSelfAllProgressIs100 = gumSelfAllProgressIs100Tmp;
				// Each of the 20 records is 16 bytes: kind at 0, progress at 8, status word at 12.
				// A record is applied to every item of the same kind.
				for (int i = 0; i < 20; i++) {
					long KindOfMicro = 0L;
					int Offset = i * 16 ;
					KindOfMicro = getProgressUpdateResponse.getLong( Offset , 8 );
					// A GUM record anywhere clears gumProgNothing, which controls the fallback
					// below.
					if( KindOfMicro == MicroKindConstants.GUM ){ // 0x100000000L:GumSelf
						gumProgNothing = false;
					}

					for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
						if (KindOfMicro != item.getMicroKind() ) {
							continue;
						}
					
						int progress = getProgressUpdateResponse.getInt(
								Offset + 8 ,
								4);

						// Operation for FI F/W
						if (KindOfMicro  == MicroKindConstants.HNASFW) {
							// HNASFW device progress is scaled into 80 to 100, after the 0 to 80
							// span hnasUpdate reports, e.g. 50 becomes 90.
							progress = 80 + (progress / 5);
						}
						if(KindOfMicro == MicroKindConstants.GUM){ //0x100000000L:GumSelf
							if (gumSelfFlg != 0) {
								gumProgress = progress;
							}
						}

						
						Dbg.HI_DBG_INFO(String.format(
								"%s Update Progress = %d",
								item.getPritableMicroName(), progress));

						item.setUpdateProgress(progress);

						// -1 failed, 0 waiting, 100 finished, other values in progress; waiting
						// and in-progress values clear allCompleate.
						switch (progress) {
						case -1:
							//Abnormal end
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget() && item.isUpdateFinishNotified() == false) {
								// If progress is -1, the target firmwere is not updated.
								Dbg.HI_DBG_ERROR(String.format("Failed to update %s",
										item.getPritableMicroName()));
								item.setUpdateFinishNotified(true);
							}

							item.setUpdateState(7); //7:Failed
							// A failed item ends the monitor after this pass with only a log line.
							isOnlineMicroUpdateFailed = true;
							break;

						case 0:
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget() && item.isUpdateStartNotified() == false) {
								// If progress is 0, the target firmwere is waiting to be updated.
								Dbg.HI_DBG_INFO(String.format(
										"Start to update %s", item
												.getPritableMicroName()));
								item.setUpdateStartNotified(true);
							}

							item.setUpdateState(2); //2:Progress
							allCompleate = false ; 								
							break;

						case 100:
							// Completed
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget()
									&& item.isUpdateFinishNotified() == false) {
								// If progress is 100, the target firmwere was finished getting updated.
								Dbg.HI_DBG_INFO(String.format(
										"Finish to update %s", item
												.getPritableMicroName()));
								item.setUpdateFinishNotified(true);
							}

							item.setUpdateState(4); //4:Finished
							break;
                        
						default :
							//Progress
							if (item.isUpdateTarget()
									&& item.isUpdateStartNotified() == false) {
								// If progress is from 1 to 99, 
								// the target firmwere is being updated
								Dbg.HI_DBG_INFO(String.format(
										"Start to update %s", item
												.getPritableMicroName()));
								item.setUpdateStartNotified(true);
							}
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							item.setUpdateState(2); //2:progress
							allCompleate = false ;
							break;
						} // switch (progress) 

						// The status word is read as 4 bytes into a long; when bit 31 and above
						// are clear the reply is of the older format, and without GUMSELF that
						// alone counts as a completion report.
						long statusWord = getProgressUpdateResponse.getLong( 
								Offset + 12,
								4);

						// upper bits all clear: response of the old version
						if ((statusWord & 0xFFFFFFFF80000000L)==0 ) { 
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "CompleateResp[Old Version].");
							if(gumSelfFlg ==0){
								CompleateResp = true;
							}
						}

						// validItem is the first matched item; only its progress is reported again
						// after the loop.
						validCount++;
						if( validItem == null ){
							validItem = item;
						}
						totalUpdateProgress += item.getUpdateProgress();

						// Update progress notification.
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						if (callback != null) {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Update progress.");
							// Once GUMSELF is complete, the GUI no longer receives per-item
							// progress; the CLI still does.
							if((gumSelfFlg != 0) && gumSelfAllProgressIs100 && !microUpdateInfo.isCliMode()){
								continue;
							}
							callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
						}
					}
				}

				if (isOnlineMicroUpdateFailed) {
					Dbg.HI_DBG_ERROR("I/F error: " + getTotalUpdateProgressMessage());
					return;
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				// GUMSELF progress is not in the response but GUMSELF is an update target
				if( (gumSelfFlg != 0) && gumProgNothing && microUpdateInfo.getItem(MicroKindConstants.GUM) != null ){
					// GUMSELF is a target but no record carried it, so the last gumProgress joins
					// the average as one more item.
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "gumProg is Nothing and microUpdateInfo.getItem(MicroKindConstants.GUM) is exist.");
					totalUpdateProgress += gumProgress;   
					validCount++;
				}

				if (validItem != null) {
					// Average over matched items, e.g. progress 100 and 50 give 75; a non-null
					// validItem means validCount is at least 1.
					microUpdateInfo.setTotalUpdateProgress(totalUpdateProgress / validCount);

					if (callback != null) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Update progress.");
						if( !microUpdateInfo.isCliMode()
							&& ! ((gumSelfFlg != 0) && gumSelfAllProgressIs100) ){ 
							callback.onProgress(validItem.getMicroKind(), validItem.getUpdateState(), validItem.getUpdateProgress());
						}
					}
				}

				// Get online progress success flag is ON.
				isOnlineGetProgressSuccess = true;

				// A CLI run takes a single reading per monitor call and leaves the loop.
				if (microUpdateInfo.isCliMode()) {
					if (view != null)
						view.terminate();
					break;
				}

				try {
					// sleep for 10 sec.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					// do nothing.
				}

				// Send DKCMAIN get status request after 10 seconds.
				Request getDkcmainStatusRequest = new Request(
						FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING,
						FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE,
						FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_TIMEOUT);
				// Word 0 = 2 for a plain status read; 3 below asks for error info to be cleared.
				getDkcmainStatusRequest
						.putInt(2, 0, 4);
				Response getDkcmainStatusResponse = gumIf
						.sendRequestMicro(getDkcmainStatusRequest);

				// Communication failure here mirrors the one after DKCMAIN_GET_PROGRESS, with
				// 0x201000 as the base; the loop ends after the report.
				if( getDkcmainStatusResponse.getCommunicationCode() != 0) {
						boolean MainDkcMainFail = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

						if ((gumSelfFlg != 0) &&  MainDkcMainFail ) {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC_ERROR, GUMSELF_SUCCESS_REBOOT");
							if(getDkcmainStatusResponse.getCommunicationCode() != 0x97){
								lastReturnCode[1] = getReturnCode(16640);
							}
							else{ 
								lastReturnCode[1] = getReturnCode(0x201000 | 
												getDkcmainStatusResponse.getCommunicationCode());
							}

							setErrTypeFlg(true);

							if (microUpdateInfo.isCliMode()) {
								// CLI mode, Show a return code in an interruption message.
								callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							} else {
								new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
							}
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");

							if (view != null)
								view.terminate();

						}
						else{

							if(getDkcmainStatusResponse.getCommunicationCode() != 0x97){
								if (getUpdateMode()) {
									if(gumSelfFlg == 0){
										lastReturnCode[0] = getReturnCode(2102533);
									}
									else if(gumSelfAllProgressIs100){
										lastReturnCode[0] = getReturnCode(2102534);
										terminateFlg = false;
										uploadStatus = 4; // update success

										setUpdateProgressFinishedAndNotify();
			
									} else{
										lastReturnCode[0] = getReturnCode(2102535);
									}
								} else {
									if(gumSelfFlg == 0){
										lastReturnCode[0] = getReturnCode(2102532);
									}
									else if(gumSelfAllProgressIs100){
										lastReturnCode[0] = getReturnCode(17664);
										terminateFlg = false;
										uploadStatus = 4; // update success
										setUpdateProgressFinishedAndNotify();
									} else{
										lastReturnCode[0] = getReturnCode(2102535);
									}
								}
							}
							else{
								if(gumSelfFlg != 0 && gumSelfAllProgressIs100){
									if (getUpdateMode()) {
										lastReturnCode[0] = getReturnCode(2102534);
									}
									else {
										lastReturnCode[0] = getReturnCode(17664);
									}
									terminateFlg = false;
									uploadStatus = 4; // update success
									setUpdateProgressFinishedAndNotify();

								}
								else {
									lastReturnCode[0] = getReturnCode(0x201000 | 
											getDkcmainStatusResponse.getCommunicationCode());
								}
							}

							if (microUpdateInfo.isCliMode()) {
								// CLI mode, give up showing a dialog.
								callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							} else {
								// Show return code a dialog when firmwere update is failed.
								showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
							}

							if (terminateFlg && view != null)
								view.terminate();


						}
				} 
				else {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					// A refused status read is only logged; the start-error and completion checks
					// below still run.
					if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					else {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						int DkcMainStatus = getDkcmainStatusResponse.getInt(0, 4);
						int GumSelfStatus = getDkcmainStatusResponse.getInt(60, 4);
						
						Dbg.HI_DBG_INFO("DKCMMAIN_GET_STATUS: DkcMainStatus="
								+ String.format("0x%x",DkcMainStatus)
								+ " GumSelfStatus="
								+ String.format("0x%x",GumSelfStatus));

						// Without GUMSELF, DKC status 0 means idle and sets allCompleate
						// regardless of the records.
						if (gumSelfFlg == 0) { 
							if (DkcMainStatus == 0) {
								allCompleate = true ;
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							}
						}
						else {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GumSelf UpdateMode");

							// With GUMSELF, both statuses 0 mean neither side is updating, so the
							// outcome is read: the error info is cleared with word 3 and that
							// reply is decoded.
							if(DkcMainStatus == 0 && GumSelfStatus == 0){
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

								int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
								int GumNumber = getDkcmainStatusResponse.getInt(28, 4);
								int ErrCode = getDkcmainStatusResponse.getInt(32, 4);
								int DataEnableGumSelf = getDkcmainStatusResponse.getInt(76, 4);
								int GumNumberGumSelf = getDkcmainStatusResponse.getInt(88, 4);
								int ErrCodeGumSelf = getDkcmainStatusResponse.getInt(92, 4);

								Dbg.HI_DBG_ERROR("DKC and GumSelf not Update: DataEnable="+String.format("0x%x",DataEnable)
												+ " GumNumber="+String.format("0x%x",GumNumber)
												+ " ErrCode="+String.format("0x%x",ErrCode)
												+ " DataEnableGumSelf="+DataEnableGumSelf
												+ " GumNumberGumSelf="+GumNumberGumSelf
												+ " ErrCodeGumSelf="+ErrCodeGumSelf);

								// clear the error information
								Request clearDkcGumSelfStatusRequest = new Request(
									FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING,
									FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE,
									FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_TIMEOUT);
								clearDkcGumSelfStatusRequest.putInt(3, 0, 4);

								Response clearDkcGumSelfStatusResponse =
									gumIf.sendRequestMicro(clearDkcGumSelfStatusRequest);
								if(clearDkcGumSelfStatusResponse.getCommunicationCode() != 0) { // communication error
									Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS(clear error info) communication error. ErrorCode = "
											+ clearDkcGumSelfStatusResponse.getCommunicationCode());

									lastReturnCode[0] = getReturnCode(0x201000 | 
										clearDkcGumSelfStatusResponse.getCommunicationCode());

									if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
										callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
									} else {
										// Show return code a dialog when firmwere update is failed.
										showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
									}

									if (view != null)
										view.terminate();

									break;
								} else{

									// Values are re-read from the clear request's reply, replacing
									// those from the status read.
									DataEnable = clearDkcGumSelfStatusResponse.getInt(16, 4);

									GumNumber = clearDkcGumSelfStatusResponse.getInt(28, 4);

									ErrCode = clearDkcGumSelfStatusResponse.getInt(32, 4);

									DataEnableGumSelf = clearDkcGumSelfStatusResponse.getInt(76, 4);

									GumNumberGumSelf = clearDkcGumSelfStatusResponse.getInt(88, 4);
									ErrCodeGumSelf = clearDkcGumSelfStatusResponse.getInt(92, 4);

									Dbg.HI_DBG_ERROR("ClearDkcGumSelfStatusResponse: DataEnable="
														+ String.format("0x%x",DataEnable)
														+ " GumNumber=" +String.format("0x%x",GumNumber)
														+ " ErrCode=" +String.format("0x%x",ErrCode)
														+ " DataEnableGumSelf="+DataEnableGumSelf
														+ " GumNumberGumSelf="+GumNumberGumSelf
														+ " ErrCodeGumSelf="+ErrCodeGumSelf);


									 // DKC error and GumSelf error
									 if ( (lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000 && (DataEnableGumSelf != 0)) {
										// Four outcomes follow: earlier DKC failure with a GUMSELF
										// error, earlier DKC failure alone (GUMSELF skipped),
										// GUMSELF error alone, or no error, which sets success for
										// the next pass.
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate including GUMSELF is failure.");

										lastReturnCode[1] = getReturnCodeGum(0x4300 | ErrCodeGumSelf, GumNumberGumSelf);
										uploadStatus = 7; // update failure
										setUpdateStateError();
										setErrTypeFlg(true);
										if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
										// Show return code a dialog when firmwere update is failed.
											new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
										}
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");
									}
									 // DKC error, GumSelf skipped
									 else if ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000) {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate of DKC is failure.GUMSELF is updateSkip");

										lastReturnCode[1] = getReturnCode(16896);
										uploadStatus = 7; // update failure
										setUpdateStateError();
										setErrTypeFlg(true);
										if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
										// Show return code a dialog when firmwere update is failed.
										new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
										}
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");
									 }
									 // GumSelf error only
									 else if(DataEnableGumSelf != 0) {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
										lastReturnCode[0] = getReturnCodeGum(0x4300 | ErrCodeGumSelf, GumNumberGumSelf);
										if (microUpdateInfo.isCliMode()) {
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
											showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
										}

										Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING error: "
										+ "GumGumSelf="+GumNumberGumSelf
										+ " errorCodeGumSelf="+String.format("0x%x", ErrCodeGumSelf)
										+ " ");
									 }	
									// no error
									else {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate of DKC is success.GUMSELF is updateSkip.");
										isOnlineMicroUpdateSuccess = true;
									 }

									// Every outcome except no-error ends the monitor.
									if (!isOnlineMicroUpdateSuccess) {
										if (view != null)
											view.terminate();
										break;
									}

								}
							}
							else {
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
										"DKC or GUMSELF updating");

								int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
								int GumNumber = getDkcmainStatusResponse.getInt(28, 4);
								int ErrCode = getDkcmainStatusResponse.getInt(32, 4);
								int DataEnableGumSelf = getDkcmainStatusResponse.getInt(76, 4);
								int GumNumberGumSelf = getDkcmainStatusResponse.getInt(88, 4);
								int ErrCodeGumSelf = getDkcmainStatusResponse.getInt(92, 4);

									Dbg.HI_DBG_ERROR("In Status, DataEnable="+String.format("0x%x",DataEnable)
												+ " GumNumber="+String.format("0x%x",GumNumber)
												+ " ErrCode="+String.format("0x%x",ErrCode)
												+ " DataEnableGumSelf="+DataEnableGumSelf
												+ " GumNumberGumSelf="+GumNumberGumSelf
												+ " ErrCodeGumSelf="+ErrCodeGumSelf);

								// GUM FW update with GUMSELF is hung up
								if(DkcMainStatus==0 && 
									gumFWUpdateHangupDetector !=null && 
									 gumFWUpdateHangupDetector.getIsGUMFWUpdateHanguped() ) {
								
										// Still updating with DKC idle and the detector reporting
										// a stuck GUM update: a fixed code goes into the GUM slot
										// when DKC already failed, else into the own slot, and the
										// monitor ends.
										boolean MainDkcMainError = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

										if (MainDkcMainError) {
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate including GUMSELF is failure.");

												lastReturnCode[1] = getReturnCode(16384);
												uploadStatus = 7; // update failure
												setUpdateStateError();
												setErrTypeFlg(true);
												if (microUpdateInfo.isCliMode()) {
												// CLI mode, Show return code in an interruption message.
												callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
												} else {
												// Show return code a dialog when firmwere update is failed.
												new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
												}
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"GUMSelf FW Update is hanguped. ");
												if (view != null)
													view.terminate();
												break;
										}
										else {
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
												
												lastReturnCode[0] = getReturnCode(16384);
												if (microUpdateInfo.isCliMode()) {
												// CLI mode, Show return code in an interruption message.
													callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
												} else {
												// Show return code a dialog when firmwere update is failed.
													showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
												}

												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"GUMSelf FW Update is hanguped. ");
												if (view != null)
													view.terminate();
												break;
										}
								}
							}
						}

					}

					// A refused start seen here is reported at once, without the one-pass wait
					// used in the progress branch.
					if (isOnlineMicroUpdateError) {
						setUpdateStateError();
						callback.onInterruptThread(lastReturnCodeMain[0], lastReturnCodeMain[1]);
						Dbg.HI_DBG_ERROR("isOnlineMicroUpdateError, Break.");
						break;
					}
					// Both flags must hold: no item pending (or DKC idle) and a completion report
					// seen. Only without GUMSELF does this mark success; the success path then
					// runs at the top of the next pass.
					if (allCompleate & CompleateResp) {
						Dbg.HI_DBG_INFO("CompleateResp flag is on.");
						if (gumSelfFlg == 0){
							isOnlineMicroUpdateSuccess = true;
						}
					} else {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					// The next pass begins with the ten-second sleep at the top.
					continue;
				}

			}//DKCMAIN_GET_PROGRESS success else end

			// Every path that does not continue or return ends the loop here.
			break;
		} //while (!isFinished) end

		Dbg.HI_DBG_INFO("Stop to monitor online udpate: "
				+ getTotalUpdateProgressMessage());

	}

	/**
	 * Set through setMonitorOnly; monitorUpdateGUMOnly uses it to go straight to the verify stage.
	 */
	private boolean isMonitorOnly = false;


	/**
	 * This method is for internal use only.
	 * set progress 100%
	 * call onProgress()
	 */
	private void setUpdateProgressFinishedAndNotify() {
		// Sets the total to 100 and, when a callback exists, every item to finished at 100 and
		// reports each; without a callback only the total changes.
		microUpdateInfo.setTotalUpdateProgress(100);
		if(callback != null) {
			for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
				if(item.isUpdateTarget() && !item.isUpdateFinishNotified()) {
					Dbg.HI_DBG_INFO(String.format("Finish to update %s", item.getPritableMicroName()));
					item.setUpdateFinishNotified(true);
				}
				item.setUpdateState(4);
				item.setUpdateProgress(100);
				callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
			}
		}
	}

	/**
	 * This method is for internal use only.
	 * return microcode progress message
	 */
	private String getTotalUpdateProgressMessage() {
		// Lists only target items, e.g. "Update progress: total:60 each:[GUM:100 DKCMAIN:20 ]".
		StringBuilder updateInfo = new StringBuilder();
		for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
			if(item.isUpdateTarget()) {
				updateInfo.append(String.format("%s:%s ", item.getPritableMicroName(), item.getUpdateProgress()));
			}
		}
		return String.format("Update progress: total:%d each:[%s]", 
				microUpdateInfo.getTotalUpdateProgress(),
				updateInfo.toString());
	}

	/**
	 * Protected so a subclass can replace the dialog.
	 */
	protected void showMessageDialog(ReturnCode my, ReturnCode gum) {
		new MessageDialog(null).show(my, gum);
	}



	/**
	 * set progress
	 */
	private void offLineProgressSet(int setProg)  {
		// Gives every target item the stage percentage and averages into the total; HNASFW keeps
		// its own value until the stage is 100. E.g. three targets at stage 40 with HNASFW at 10
		// give (40+40+10)/3 = 30.
		int progress = 0;
		int microCnt = 0;
		for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
			if(! item.isUpdateTarget()) { 
				continue; 
			}

			// This micro kind keeps its own progress until the final 100%
			if(item.getMicroKind() == MicroKindConstants.HNASFW && setProg != 100){
				// Sets the value it already has; HNASFW's own value enters the sum.
				item.setUpdateProgress(item.getUpdateProgress());
				progress += item.getUpdateProgress();
			} else {
				item.setUpdateProgress(setProg);
				progress += setProg;
			}

			microCnt++;
			if(callback != null) {
				callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
			}
		}
		// No targets leaves the total unchanged rather than dividing by zero.
		if(microCnt != 0) {
			microUpdateInfo.setTotalUpdateProgress(progress / microCnt);
		}
	}


	/**
	 * offline update monitor
	 */
	private void monitorUpdateAllOffLine(boolean isPreviousMainUpdateRunning) {

		boolean isFinished = false;
		boolean isSkipeGetPreviousFunctionCode = false;

		// Stage percentages shown to the user: 0 while the update runs, 40 during the MP reboot,
		// 60 while waiting for ready, 80 when ready, 100 after the final check.
		int PercentOfflieUpdateStart  = 0;
		int PercentMpRebootStart      = 40;
		int PercentDkcReadyStart      = 60;
		int PercentDkcReadyFinished   = 80;
		int PercentOfflineUpdateFinished     = 100;

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE; // No GUM-side return code yet, so set blank data.

		Dbg.HI_DBG_INFO("Start to monitor offline udpate: arg=" + isPreviousMainUpdateRunning);
		// Milliseconds spent waiting in the current stage; a stage gives up after more than
		// 1,140,000 ms.
		int DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;

		/*
		 * When the previous main update is still running, start monitoring at once.
		 * Otherwise wait until the start flags are set.
		 */
		if ( isPreviousMainUpdateRunning ) {
			// A running update found by initialize is monitored at once.
			isOfflineMicroUpdateStartFlag = true;
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "isOfflineMicroUpdateStartFlag wait start.");
		isFinished = false;
		while( ! isFinished ) {

			// Waits for runStartUpdateAllOffLine to set isOfflineMicroUpdateStart, or for the
			// running-update flag above.
			if ( !isOfflineMicroUpdateStart && !isOfflineMicroUpdateStartFlag ) {
				// Offline update has not started yet; wait and check again.
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					//ignore
				}
				continue;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[START]");

			// Runs on every pass while the start flag is set, not only the first.
			if (isOfflineMicroUpdateStart && !microUpdateInfo.isCliMode()){
				// Upload progress is not reported in CLI mode.
				callback.onUploadProgress(100);
			}

			// The function code is read from GUM each pass, except right after a successful
			// reboot, when it is set to 9 locally.
			if( ! isSkipeGetPreviousFunctionCode ){
				Request getPreviousRequest = new Request(FuncCodeConstants.GUM_GET_PREVIOUS_FUNCTION_CODE, FuncCodeConstants.GUM_GET_FUNCTION_CODE_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_PREVIOUS_FUNCTION_CODE_REQ_TIMEOUT);
				Response getPreviousResponse = gumIf.sendRequestMicro(getPreviousRequest);
				if (getPreviousResponse.getCommunicationCode() != 0) {
					Dbg.HI_DBG_ERROR("GUM_GET_PREVIOUS_FUNCTION_CODE communication failure.");
					lastReturnCode[0] = getReturnCode(0x202000 | getPreviousResponse.getCommunicationCode());
					isFinished = true;
					break;
				}
				if (! getPreviousResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_ERROR("GUM_GET_PREVIOUS_FUNCTION_CODE failure: returnCode=" + getPreviousResponse.getReturnCode().toString());
					lastReturnCode[0] = getReturnCode(2105347);
					isFinished = true;
					break;
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				setPreviousFunctionCode(getPreviousResponse.getInt(0, 4) );
				setPreviousResult(getPreviousResponse.getInt(8, 4) );
			}

			// By the log texts: 7 is the offline update, 8 the all-MP reboot, 9 the wait for
			// ready, 10 the offline update check. Result 2 means success and 3 failure in each.
			switch( getPreviousFunctionCode() ) {
			case 7:

				offLineProgressSet(PercentOfflieUpdateStart);

				switch (getPreviousResult()) {
				case 2: // Offline update finished successfully.
					Dbg.HI_DBG_INFO("Offline update is succeeded, so reboot All MP.");

					// Offline update success triggers the all-MP reboot; only a communication
					// failure of that request stops the monitor here.
					Request mpAllRebotRequest = new Request(FuncCodeConstants.DKCMAIN_MP_ALL_REBOOT, FuncCodeConstants.DKCMAIN_MP_ALL_REBOOT_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_MP_ALL_REBOOT_REQ_TIMEOUT);
					Response mpAllRebotResponse = gumIf.sendRequestMicro(mpAllRebotRequest);
					if (mpAllRebotResponse.getCommunicationCode() != 0) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_REBOOT communication failure.");
						lastReturnCode[0] = getReturnCode(0x201700 | mpAllRebotResponse.getCommunicationCode());
						isFinished = true;
						break;
					}

					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
					break;

				case 3: // Offline update finished by failure.
					Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE failed.");
					lastReturnCode[0] = getReturnCode(2102787);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					// Adds ten seconds per waiting pass; the limit is passed on the 115th pass,
					// since 1,140,000 / 10,000 = 114.
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE timeout.");
						lastReturnCode[0] = getReturnCode(2102788);	
						isFinished = true;
					}
					break;
				}
				break;

			case 8:
				offLineProgressSet(PercentMpRebootStart);

				switch (getPreviousResult()) {
				case 2:
					Dbg.HI_DBG_INFO("Start to wait for all MP ready.");
					// Moves to the ready wait on the next pass without asking GUM.
					setPreviousFunctionCode(9);
					isSkipeGetPreviousFunctionCode = true;

					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
					break;

				case 3:
					Dbg.HI_DBG_ERROR("DKCMAI_MP_ALL_REBOOT failed.");
					lastReturnCode[0] = getReturnCode(2103043);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_REBOOT timeout.");
						lastReturnCode[0] = getReturnCode(2103044);	
						isFinished = true;
					}
					break;
				}
				break;


			case 9:
				// Later passes read the function code from GUM again.
				isSkipeGetPreviousFunctionCode = false;

				offLineProgressSet(PercentDkcReadyStart);

				/*
				 * Wait 17 minutes before polling for MP ready.
				 */
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				try {
					// Fixed 17-minute wait before the first ready poll.
					Thread.sleep(17 * 60 * 1000);
				} catch (InterruptedException e) {
					// ignore
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				while (true) {
					/*
					 * Poll every 10 seconds until all MPs are ready or the timer runs out.
					 */
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					Request mpAllReadyCheckRequest = new Request(FuncCodeConstants.DKCMAIN_MP_ALL_READY_CHECK, FuncCodeConstants.DKCMAIN_MP_ALL_READY_CHECK_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_MP_ALL_READY_CHECK_REQ_TIMEOUT);
					Response mpAllReadyCheckResponse = gumIf.sendRequestMicro(mpAllReadyCheckRequest);
					if (mpAllReadyCheckResponse.getCommunicationCode() != 0) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK communication failure.");
						lastReturnCode[0] = getReturnCode(0x201800 | mpAllReadyCheckResponse.getCommunicationCode());
						isFinished = true;
						break;
					}
					if (! mpAllReadyCheckResponse.getReturnCode().isSuccessed()) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK failed: returnCode=" + mpAllReadyCheckResponse.getReturnCode().toString());
						lastReturnCode[0] = getReturnCode(2103299);	
						isFinished = true;
						break;
					}
					int DkcReadyStatus = mpAllReadyCheckResponse.getInt(0, 4);
					// 1=ready 0=other status; the status is forced to ready
					DkcReadyStatus = 1;
					// Because the status is forced to 1 above, the first successful check always
					// proceeds to the offline update check.
					if (DkcReadyStatus == 1) {
						Dbg.HI_DBG_INFO("All MPs are back to ready.");

						offLineProgressSet(PercentDkcReadyFinished);
						// Its outcome is handled by case 10 after the next function-code read.
						Request onlineMicroUpdateCheckRequest = new Request(FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE_CHECK, FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE_CHECK_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE_CHECK_REQ_TIMEOUT);
						Response onlineMicroUpdateCheckResponse = gumIf.sendRequestMicro(onlineMicroUpdateCheckRequest);
						if (onlineMicroUpdateCheckResponse.getCommunicationCode() != 0) {
							Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK communication failure.");
							lastReturnCode[0] = getReturnCode(0x201900 | onlineMicroUpdateCheckResponse.getCommunicationCode());
							isFinished = true;
							break;
						}
						if (! onlineMicroUpdateCheckResponse.getReturnCode().isSuccessed()) {
							Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK failure: returnCode=" + onlineMicroUpdateCheckResponse.getReturnCode().toString());

							lastReturnCode[0] = getReturnCode(2103555);	
							isFinished = true;
							break;
						}

						offLineProgressSet(PercentDkcReadyFinished);

						DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
						// Break leaves only this inner polling loop; the outer loop then reads the
						// function code again.
						break;
					}

					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK timeout.");
						lastReturnCode[0] = getReturnCode(2103300);	
						isFinished = true;
						break;
					}
				}
				break;

			case 10:
				switch (getPreviousResult()) {
				case 2: // Offline update check is OK.
					Dbg.HI_DBG_INFO("Offline update check is OK.");

					offLineProgressSet(PercentOfflineUpdateFinished);

					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					try {
						Thread.sleep(2 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());


					// Set before the list exchange so the loop ends after this pass whatever the
					// exchange returns.
					isFinished = true;

					int fwDlRet = reqFwlistDownloadRequest(true);
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
					if(fwDlRet > 0){
						boolean resultRet = reqUpdateResult();
						if(!resultRet){
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
						}
					}

					dkcRelase(false);

					uploadStatus = 4;
					// Fixed completion code reported by the callback below.
					lastReturnCode[0] = getReturnCode(2103552);
					Dbg.HI_DBG_INFO("Finish to monitor offline update.");
					break;

				case 3: // Offline update check failure.
					Dbg.HI_DBG_ERROR("DKCMAIN_OFFLINE_MICRO_UPDATE_CHECK failure.");
					lastReturnCode[0] = getReturnCode(2103555);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK timeout.");

						// On this timeout the lock is released here as well as through
						// setUpdateStateError below.
						dkcRelase(false);

						lastReturnCode[0] = getReturnCode(2103556);
						isFinished = true;
					}
					break;
				}
				break;

			default:
				// Any other function code ends the monitor with a fixed code.
				lastReturnCode[0] = getReturnCode(2103557);
				isFinished = true;
				break;
			}

		}

		// Only a completed check (status 4) avoids cleanup; every exit then reports lastReturnCode
		// through the callback, success included.
		if (uploadStatus != 4) {
			setUpdateStateError();
		}

		if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		}
		Dbg.HI_DBG_INFO("Stop to monitor offline udpate: " + getTotalUpdateProgressMessage());

	}


	/**
	 * GUM-only update monitor
	 */
	private void monitorUpdateGUMOnly() {

		// In skip mode runStartUpdateGUMOnly has already reported its result, so there is nothing
		// to monitor.
		if ( gumSkipMode ) { 
			return;
		}

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE; // No GUM-side return code yet, so set blank data.

		Dbg.HI_DBG_INFO("Start to monitor GUM-only udpate");
		int progress = 0;

		// An existing target GUM item moves to state 8. Otherwise, e.g. when attaching to a
		// running update, a new MicroUpdateInfo with one placeholder GUM item replaces the current
		// one and the upload bar is set to 100.
		MicroUpdateInfo.MicroUpdateInfoItem gumItem = microUpdateInfo.getItem(MicroKindConstants.GUM);
		if(gumItem != null && gumItem.isUpdateTarget()) {
			gumItem.setUpdateState(8);
		} else {
			gumItem = new MicroUpdateInfo.MicroUpdateInfoItem();
			gumItem.setCurrentVersion("--------");
			gumItem.setMicroKind(MicroKindConstants.GUM);
			gumItem.setUpdateState(2);
			gumItem.setNewVersion("--------");
			gumItem.setUpdateTarget(true);
			gumItem.setUpdateProgress(0);
			microUpdateInfo = new MicroUpdateInfo();
			microUpdateInfo.getItems().add(gumItem);
			microUpdateInfo.setFirmwareSelection(2);

			if(callback != null) {
				microUpdateInfo.setTotalUploadSize(1L);
				microUpdateInfo.setUploadedSize(1L);
				callback.onUploadProgress(100);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
		}

		// Monitor-only sessions whose previous code is neither of the two getState maps to the
		// update-monitor stage go straight to verify, then finish and reset GUM and report
		// completion.
		if (isMonitorOnly() &&((previousFuncCode != -2147483640) && (previousFuncCode != -2147483639))){
			startVerifyGumOnly();
			// startVerifyGumOnly has run to its end when this loop starts; the loop waits until
			// the GUM item shows 100.
			while(gumItem.getUpdateProgress() < 100) {
				for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
					if(item.getMicroKind() == MicroKindConstants.GUM) {
						progress = item.getUpdateProgress();
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						break;
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// ignore
				}
			}

			int fwDlRet = reqFwlistDownloadRequest(true);
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
			if(fwDlRet > 0){
				boolean resultRet = reqUpdateResult();
				if(!resultRet){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
				}
			}

			finishGumMicroUpdateMode();
			ResetGum();

			// setUpdateStateError runs on this completion path too, so uploadStatus ends as 7
			// here.
			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(2109440);
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

			// The thread stays in this sleep loop after reporting; the callback message above is
			// its last action.
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// ignore
				}
			}

		} 

		Dbg.HI_DBG_INFO("Start to monitor update progress.");
		// Polls once a second while the item is below 100 and running is set; only state 2 sends
		// requests.
		while (gumItem.getUpdateProgress() < 100 && running) {
			if(isFailed) {
				Dbg.HI_DBG_ERROR("Error occurred: isFailed is on.");
				return;
			}
			if(gumItem.getUpdateState() == 2){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Request getProgressUpdateRequest = new Request(FuncCodeConstants.GUM_GET_UPDATE_PROGRESS, FuncCodeConstants.GUM_GET_UPDATE_PROGRESS_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_UPDATE_PROGRESS_REQ_TIMEOUT);
				// semId comes from the update permission taken in runStartUpdateGUMOnly.
				getProgressUpdateRequest.putInt(semId, 0, 4);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Response getProgressUpdateResponse = gumIf.sendRequestMicro(getProgressUpdateRequest);
				if (getProgressUpdateResponse.getCommunicationCode() != 0) {
					Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PROGRESS communication error.");
					setUpdateStateError();
					lastReturnCode[0] = getReturnCode(0x202600 | getProgressUpdateResponse.getCommunicationCode());
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PROGRESS communication error end.");
					// break leads into the steps below, which then set lastReturnCode[0] to the
					// completion code.
					break;
				}
				if (! getProgressUpdateResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PROGRESS failure: returnCode=" + getProgressUpdateResponse.getReturnCode().toString());
					setUpdateStateError();
					lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
					lastReturnCode[0] = getReturnCode(2106883);	
					if(callback != null){
						callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PROGRESS failure end.");
					break;
				}

				progress = getProgressUpdateResponse.getInt(0, 4);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
					if(item.getMicroKind() == MicroKindConstants.GUM) {
						// Update progress fills the first 80 percent of the item, e.g. 50 becomes
						// 40; verify fills the rest.
						item.setUpdateProgress((int) (progress * 0.8));
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						break;
					}
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				if(callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					// The callback receives the raw update percentage with state 1.
					callback.onProgress(MicroKindConstants.GUM, 1, progress);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				// At 100 the verify stage runs synchronously; on success monitorVerifyGumOnly sets
				// the item to 100, which ends this loop.
				if (100 <= progress) {
					Dbg.HI_DBG_INFO("Finish to monitor update progress.");
					startVerifyGumOnly();
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}   
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}

		// State 4 is set on every way out of the loop above.
		gumItem.setUpdateState(4);
		Dbg.HI_DBG_INFO("Stop to monitor GUM-only update: " + getTotalUpdateProgressMessage());

		int fwDlRet = reqFwlistDownloadRequest(true);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
		if(fwDlRet > 0){
			boolean resultRet = reqUpdateResult();
			if(!resultRet){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
			}
		}

		finishGumMicroUpdateMode();
		
		ResetGum();

		lastReturnCode[0] = getReturnCode(2109440);
		callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

		// Set after the callback; the thread then stays in the loop below.
		uploadStatus = 4;
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}
	}

	/**
	 * Polls GUM_GET_VERIFY_PROGRESS with semId once a second until it reports 100 or fails; verify
	 * fills the item's 80 to 100 span, e.g. 50 becomes 90.
	 */
	private void monitorVerifyGumOnly() {
		// / < Get progress from GUM thread.
		int progress = 0;


		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
		Dbg.HI_DBG_INFO(String.format("Start to monitor verify progress."));

		while (progress < 100) {
			// isFailed set elsewhere ends the loop with the stored codes.
			if (isFailed == true) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
				break;
			}

			Request getProgressVerifyRequest = new Request(
			FuncCodeConstants.GUM_GET_VERIFY_PROGRESS,
			/* request data size */FuncCodeConstants.GUM_GET_VERIFY_PROGRESS_REQ_ALL_SIZE,
			FuncCodeConstants.GUM_GET_VERIFY_PROGRESS_REQ_TIMEOUT);
			getProgressVerifyRequest.putInt(semId, 0,
						Integer.SIZE / Byte.SIZE);

			Response getProgressVerifyResponse = gumIf
						.sendRequestMicro(getProgressVerifyRequest);
			if (getProgressVerifyResponse.getCommunicationCode() != 0) {
				Dbg.HI_DBG_ERROR(String.format("GUM_GET_VERIFY_PROGRESS communication error."));
				setUpdateStateError();

				lastReturnCode[0] = getReturnCode(
							0x202800
							| getProgressVerifyResponse.getCommunicationCode());
				// Show communication error code
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
							, String.format("GUM_GET_VERIFY_PROGRESS communication error end."));
				break;
			}

			if (getProgressVerifyResponse.getReturnCode().isSuccessed() != true) {
				Dbg.HI_DBG_ERROR("GUM_GET_VERIFY_PROGRESS failure: "
				+ getProgressVerifyResponse.getReturnCode().toString());
				setUpdateStateError();

				lastReturnCode[1] = getProgressVerifyResponse
							.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107395);
				// Show communication error code
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
							, String.format("GUM_GET_VERIFY_PROGRESS failure end."));
				break;
			}

			progress = getProgressVerifyResponse.getInt(0,
						Integer.SIZE / Byte.SIZE);


			// Notify progress
			MicroUpdateInfo.MicroUpdateInfoItem item = microUpdateInfo.getItem(MicroKindConstants.GUM);
			item.setUpdateProgress((int) (progress * 0.2) + 80
						);
			item.setUpdateState(3);

			if (callback != null) {
				// The callback receives the raw verify percentage with state 2.
				callback.onProgress(MicroKindConstants.GUM,
							2, progress);
			}

			if (100 > progress) {
				// Wait for next timing

				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// Do nothing
				}
			} else {
				// Update successfully completed.
				item.setUpdateProgress(100);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// Do nothing
				}

				// Completion: total 100, state 4, and with a callback the completion code is
				// stored for the caller to send.
				microUpdateInfo.setTotalUpdateProgress(100);
				item.setUpdateState(4);
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					lastReturnCode[0] = getReturnCode(2109440);
				}
				Dbg.HI_DBG_INFO(String.format("Finish to monitor verify progress."));
				break;
			}
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	}

	/**
	 * Uploads the firmware list to GUM.
	 *
	 * @return true: uploaded
	 *         false: failed
	 */
	private boolean reqFwlistUploadRequest() {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// 6996-byte request: up to 105 list records of 32 bytes from 0 (kind at +0, product at
		// +16), the file path at 3360, settings at 3616 to 3628, version pairs from 3632 (current
		// at +0, new at +16 per record), and the fast-mode word at 6992.
		Request gumFwDataUpRequestData = new Request(
					 FuncCodeConstants.GUM_FWLIST_UP,
					6996,
					FuncCodeConstants.GUM_FWLIST_UP_REQ_TIMEOUT);
		byte[] filePathByte;
		try {
			String filePathStr = microUpdateInfo.getMicroFilepath();
			// UTF-8 is a charset every Java platform supports, so the catch below handles a case
			// that does not arise in practice.
			filePathByte = filePathStr.getBytes("UTF-8");
			gumFwDataUpRequestData.putBytes(filePathByte, 3360, filePathByte.length);
		} catch (UnsupportedEncodingException e) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			, e.getMessage(), e);
			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(
						2110980);
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			return false;
		}

		//set update_type
		int functionInt = 2;	//TYPE_CTLTYPE
		// Type word: 2 for GUM-only selection, 0 for online, 1 for offline, and 3 whenever the
		// remote option is set.
		if(microUpdateInfo.getFirmwareSelection() != 2)
		{
			if(microUpdateInfo.getUpdateType() ==1)//RDMA
			{
				functionInt = 0;
			}
			else//comfunction
			{
				functionInt = 1;
			}
		}
		if (microUpdateInfo.isCliUpdateRemote()) {
			functionInt = 3;	//TYPE_REMOTE
		}
		gumFwDataUpRequestData.putInt(functionInt, 3616,
					Integer.SIZE / Byte.SIZE);

		int rebootInt = microUpdateInfo.getRebootPattern();
		gumFwDataUpRequestData.putInt(rebootInt, 3620,
					Integer.SIZE / Byte.SIZE);
		// Force update is sent as 2 or 1 and force precheck as 1 or 0, the same encoding
		// micro_update_check uses.
		int forceUpInt = microUpdateInfo.getforceUpdate() ? 2 : 1;
		gumFwDataUpRequestData.putInt(forceUpInt, 3624,
					Integer.SIZE / Byte.SIZE);
		int forcePreInt = microUpdateInfo.isForcePrecheck() ? 1 : 0;
		gumFwDataUpRequestData.putInt(forcePreInt, 3628,
					Integer.SIZE / Byte.SIZE);

		//List set
		int listCount = 0;
		for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo
					.getItems()) {
			long kindLong = item.getMicroKind();
			String kindStr = Util.getFirmwareMicrocode(kindLong);
			String proNumStr = "-";	//MICRO_KIND
			if (kindLong == MicroKindConstants.HDD
						|| kindLong == MicroKindConstants.CFM) {
				proNumStr = item.getProductNumber();
			}

			String curVerStr = item.getCurrentVersion();
			String newVerStr = item.getNewVersion();

			// Non-targets take no slot, so listCount packs the targets from record 0.
			if (!item.isUpdateTarget()) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				,"List skip :" + kindStr + "[" + proNumStr + "]");
				continue;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"List set :" + kindStr + "[" + proNumStr + "]");

			
			//List
			gumFwDataUpRequestData.putLong(kindLong,
							0 + (32 * listCount),
							Long.SIZE / Byte.SIZE);
			try {
				//Product Number
				byte[] proNumByte = proNumStr.getBytes("UTF-8");
				gumFwDataUpRequestData.putBytes(proNumByte
							, 0 + (32 * listCount) + 16
							, proNumByte.length);
				//Current version
				byte[] curVerByte = curVerStr.getBytes("UTF-8");
				gumFwDataUpRequestData.putBytes(curVerByte
							,3632 + (32 * listCount)
							, curVerByte.length);
				//New version
				byte[] newVerByte = newVerStr.getBytes("UTF-8");
				gumFwDataUpRequestData.putBytes(newVerByte
							,3632 + (32 * listCount) + 16
							, newVerByte.length);
			} catch (UnsupportedEncodingException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				, e.getMessage(), e);
				setUpdateStateError();
				lastReturnCode[0] = getReturnCode(
				2110980);
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				return false;
			}
			listCount++;
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"listCount[" + listCount + "]");
		}//for

		//fastmode set
		int updateFastMode = !microUpdateInfo.getUpdateFastMode() ? 1 : 0;
		// The fast-mode word is inverted: 1 when fast mode is off, 0 when on.
		gumFwDataUpRequestData.putInt(updateFastMode, 6992,
					Integer.SIZE / Byte.SIZE);

		Response gumFwDataUpResponseData = gumIf
					.sendRequestMicro(gumFwDataUpRequestData);
		// A communication failure sets isFailed before reporting; a refusal below sets it after.
		if (gumFwDataUpResponseData.getCommunicationCode() != 0) {
			// Show communication error code & ER name upload return error code
			isFailed = true;
			uploadStatus = 7;
			lastReturnCode[0] = getReturnCode(
						0x203600
						| gumFwDataUpResponseData.getCommunicationCode());
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			Dbg.HI_DBG_ERROR(String.format("[End] Communication Error."));
			return false;
		}
		if (gumFwDataUpResponseData.getReturnCode().isSuccessed() != true) {
			// Show communication error code & ER name upload return not success
			// code
			uploadStatus = 7;
			lastReturnCode[1] = gumFwDataUpResponseData.getReturnCode();
			lastReturnCode[0] = getReturnCode(2110979);
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			Dbg.HI_DBG_ERROR(String.format("Not Successed Error: returnCode=%s"
			, gumFwDataUpResponseData.getReturnCode().toString()));
			isFailed = true;
			return false;
		}

		Dbg.HI_DBG_INFO("Firmware list is successfully uploaded.");
		return true;
	}

	/**
	 * Downloads the firmware list from GUM.
	 * @return		number of listed targets when listMake is set, 0 otherwise, -1 on failure
	 */
	public int reqFwlistDownloadRequest(boolean listMake) {
		// Returns -1 on any failure after setting uploadStatus 7 and, outside CLI mode, notifying
		// the callback.
		int targetCount = 0;
		long KindOfMicro = 0;

		Request gumFwListDlRequestData = new Request(
					FuncCodeConstants.GUM_FWLIST_DL,
					FuncCodeConstants.GUM_FWLIST_DL_REQ_ALL_SIZE,
					FuncCodeConstants.GUM_FWLIST_DL_REQ_TIMEOUT);

		Response getFwListDlResponse = gumIf
					.sendRequestMicro(gumFwListDlRequestData);
		if (getFwListDlResponse.getCommunicationCode() != 0) {
			// Show communication error code & ER name download return error
			// code
			uploadStatus = 7;
			lastReturnCode[0] = getReturnCode(
						0x203700
						| getFwListDlResponse.getCommunicationCode());
			if (microUpdateInfo.isCliMode() != true) {
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
			}
			Dbg.HI_DBG_ERROR(String.format("GUM_FWLIST_DL Communication error."));
			return -1;
		}
		if (getFwListDlResponse.getReturnCode().isSuccessed() != true) {

			// Show communication error code & ER name download return not
			// success code
			uploadStatus = 7;
			lastReturnCode[1] = getFwListDlResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2111235);
			if (microUpdateInfo.isCliMode() != true) {
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
			}
			Dbg.HI_DBG_ERROR(
			"GUM_FWLIST_DL failure: returnCode="
			+ getFwListDlResponse.getReturnCode().toString());
			return -1;
		}

		//Get byte array of entire response.
		fwlistByte = getFwListDlResponse.getBytes(0, 6996);

		//Make target Count
		if (listMake) {
			// Counts leading records with a nonzero kind, up to 105, e.g. kinds in records 0 and 1
			// and zero in 2 give 2.
			for (int i = 0; i <  105; i++) {
				//Classify as first kind
				KindOfMicro = getFwListDlResponse.getLong(
								(32 * i) + 0,
								Long.SIZE / Byte.SIZE);
				if (KindOfMicro == 0) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					break;
				}
				targetCount++;
			}
		}
		return targetCount;
	}

	/**
	 * Sends the downloaded firmware list back to GUM with the update result.
	 *
	 */
	public boolean reqUpdateResult() {
		// Sends the stored list back with a result word at 6996: 1 when initialize found a failed
		// earlier update, otherwise 0. Failures return false without changing the return codes.
		boolean ret = true;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		Request sendAllHeadersRequest = new Request(
					FuncCodeConstants.GUM_UPDATE_RESULT_REQ,
					/* request data size */FuncCodeConstants.GUM_UPDATE_RESULT_REQ_ALL_SIZE,
					FuncCodeConstants.GUM_UPDATE_RESULT_REQ_TIMEOUT);

		//set buffer
		sendAllHeadersRequest.putBytes(fwlistByte, 0, fwlistByte.length);


		if(isLastUpdateFailed())
		{
			// GUM_FWLIST_UP_RESULT error
			sendAllHeadersRequest.putInt(1,
				6996, Integer.SIZE / Byte.SIZE);
		}
		else
		{
			// GUM_FWLIST_UP_RESULT Normal End
			sendAllHeadersRequest.putInt(0,
				6996, Integer.SIZE / Byte.SIZE);
		}

		Response sendAllHeadersResponse = gumIf
					.sendRequestMicro(sendAllHeadersRequest);
		if (sendAllHeadersResponse.getCommunicationCode() != 0) {

			Dbg.HI_DBG_ERROR(String.format(
					"GUM_UPDATE_RESULT communication failure."));
			return false;
		}
		if (sendAllHeadersResponse.getReturnCode().isSuccessed() != true) {

			Dbg.HI_DBG_ERROR(
					"GUM_UPDATE_RESULT failure: returnCode="
					+ sendAllHeadersResponse.getReturnCode().toString());
			return false;
		}
		return ret;
	}
	/**
	 * Runs the upload and start on a new thread and returns 0 at once; results arrive through the
	 * callback.
	 */
	private int startUpdateAll() {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		// Start to update all.
		new Thread(new Runnable() {
			@Override
			public void run() {
				runStartUpdateAll();
			}
		}).start();

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		return 0;
	}


	/**
    *  communication number
    */
	protected int SendPlannedNumber = 0;

/* ----------------------------------------------------------------- */
/*                     micro_update_check                    */
    /* ----------------------------------------------------------------- */
	private boolean micro_update_check() {
		// Asks DKCMAIN whether the chosen kinds can be updated with the session settings. Returns
		// true on success or on one device code treated as skip; a failure sets isFailed,
		// uploadStatus 7 and lastReturnCode and notifies. On success it also reads the package
		// lists when CHB kinds are chosen.
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// ORed kinds of all targets, set by totalMicroParamSet, which has to run first.
		long totalMicroKind = microUpdateInfo.getTotalMicroKind();

		Request sendUpdateCheckRequest = new Request(
					FuncCodeConstants.DKCMAIN_MICRO_UPDATE_CHECK,
					/* request size */FuncCodeConstants.DKCMAIN_MICRO_UPDATE_CHECK_REQ_ALL_SIZE,
					FuncCodeConstants.DKCMAIN_MICRO_UPDATE_CHECK_REQ_TIMEOUT);


		// Set parameter

		sendUpdateCheckRequest.putLong(totalMicroKind, 0,
					Long.SIZE / Byte.SIZE);

		// Layout: kinds at 0, type at 8 (1 online, 2 otherwise), reboot pattern at 12, downgrade
		// at 16 (2 when any target's changeable status is above 1), force update at 20 (2 or 1),
		// force precheck at 24 (1 or 0).
		int update_type = 0;
		if(microUpdateInfo.getUpdateType() ==1)//RDMA
		{
			update_type = 1;
		}
		else//comfunction
		{
			update_type = 2;
		}
		sendUpdateCheckRequest.putInt(update_type, 8,
					Integer.SIZE / Byte.SIZE);

		int rebootPattern = microUpdateInfo.getRebootPattern();
		sendUpdateCheckRequest.putInt(rebootPattern, 12,
					Integer.SIZE / Byte.SIZE);

		int downgrade = microUpdateInfo.getTotalDownGrade() ? 2
				: 1;
		sendUpdateCheckRequest.putInt(downgrade, 16,
					Integer.SIZE / Byte.SIZE);

		int forceUpdate = microUpdateInfo.getforceUpdate() ? 2
				: 1;
		sendUpdateCheckRequest.putInt(forceUpdate, 20,
					Integer.SIZE / Byte.SIZE);

		int forcePrecheck = microUpdateInfo.isForcePrecheck()  ?  1 : 0;
		sendUpdateCheckRequest.putInt(forcePrecheck, 24,
					Integer.SIZE / Byte.SIZE);

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
					,String.format("Type=%dbyte, MicroKind=%016X ,Pattern=%d ,Down=%d ,Force=%d ,ForcePre=%d "
					,update_type,totalMicroKind,rebootPattern,downgrade,forceUpdate,forcePrecheck));
		// Send
		Response sendUpdateCheckResponse = gumIf.sendRequestMicro(sendUpdateCheckRequest);

		// Get responce
		if (sendUpdateCheckResponse.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"DKCMAIN_MICRO_UPDATE_CHECK communication error.");
			lastReturnCode[0] = getReturnCode(
						0x203500
						| sendUpdateCheckResponse.getCommunicationCode());
			uploadStatus = 7;
			isFailed = true;
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			return false;
		}
		// This device code counts as success and skips the package-list reading below.
		if(sendUpdateCheckResponse.getReturnCode().getErrorCode() ==
				2097224){
			Dbg.HI_DBG_INFO("DKCMAIN_MICRO_UPDATE_CHECK is skipped: returnCode=%s"
			, sendUpdateCheckResponse.getReturnCode().toString());
			 return true;

		}
		if (sendUpdateCheckResponse.getReturnCode().isSuccessed() != true) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"DKCMAIN_MICRO_UPDATE_CHECK failure.");
			uploadStatus = 7;
			isFailed = true;
			setUpdateStateError();
			lastReturnCode[1] = sendUpdateCheckResponse.getReturnCode();
			int errorCode = sendUpdateCheckResponse.getReturnCode()
						.getErrorCode();
			// Error (Micro Internal Error)
			if (errorCode == 2097222) {
				// This code carries a multi-error listing in the first 400 bytes, passed to the
				// CLI or shown in a dialog; the CLI path ends with terminate rather than an
				// interruption message.
				Dbg.HI_DBG_ERROR(String.format("DKCMAIN_MICRO_UPDATE_CHECK failed: errorCode=0x%x"
				,errorCode));
				lastReturnCode[0] = getReturnCodeMainErr(
							2110723, errorCode, null);

				//Initialize multi-error
				ByteBuffer buffer = new ByteBuffer(400);
				buffer.setBuffer(sendUpdateCheckResponse.getBytes(0, 400));
				if (microUpdateInfo.isCliMode() == true) {
					if (cliCallback != null) {
						cliCallback.notifyMultiError(lastReturnCode, buffer);
					}
					if (callback != null) {
						callback.terminate();
					}
				} else {
					//Multi-ERROR
					(new MultiErrorDialog(null)).show(lastReturnCode, buffer);
				}

				return false;
			} else {

				// Error (Micro Return code error)
				if (errorCode == 2097253) {
					// This code carries division and info words at 16 and 20, formatted as
					// "ERR_<division>_<info>".
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

					int devision = sendUpdateCheckResponse.getInt(16, Integer.SIZE / Byte.SIZE);

					int errinfo = sendUpdateCheckResponse.getInt(20, Integer.SIZE / Byte.SIZE);

					String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
					Dbg.HI_DBG_ERROR(String.format("DKCMAIN_MICRO_UPDATE_CHECK failed: errorCode=0x%x division=0x%x errInfo=0x%x"
					,errorCode,devision,errinfo));

					lastReturnCode[0] = getReturnCodeMainErr(
								2110723, errorCode,
								mainErrCode);

				}
				// Except Micro Internal Error
				else {
					Dbg.HI_DBG_ERROR(String.format("micro_update_check Communication Error.GUM<=>MAIN: errorCode=0x%x"
					, errorCode));
					lastReturnCode[0] = getReturnCode(
								2110723);
				}

				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				,"DKCMAIN_MICRO_UPDATE_CHECK failure end.");
				return false;
			}
		}

		// Package lists are read only when the kinds include bit 33, 34 or 43.
		if ((0x00000002L <<32) == (totalMicroKind & (0x00000002L <<32))
				|| (0x00000004L <<32) == (totalMicroKind & (0x00000004L <<32))
				|| (0x80000000000L == (totalMicroKind & 0x80000000000L)))
		{	//++ CHB
			long ifpkno[] = new long[32];
			long ifpkkind[] = new long[32];
			int count = 0;

			Dbg.HI_DBG_INFO("Start to get update chb info");
			for(count = 0;count < 32;count++)
			{
				// Up to 32 package numbers from offset 144, 4 bytes each; 0xFFFFFFFF (4294967295)
				// ends the list and later slots stay 0.
				ifpkno[count] = sendUpdateCheckResponse.getLong(
							144 + (Integer.SIZE / Byte.SIZE * count),
							Integer.SIZE / Byte.SIZE);
				if(ifpkno[count] == 4294967295L)
				{
					Dbg.HI_DBG_INFO("Finish ifpkno");
					break;
				}
				Dbg.HI_DBG_INFO(String.format("ifpkno[%d]=%d", count, ifpkno[count]));
			}

			microUpdateInfo.setifpkno(ifpkno);


			long updateflash = 0;
			for(count = 0;count < 32;count++)
			{
				// Package kinds from offset 272 set flash bits: 48 or 51 set 0x80000000, 67 or 68
				// set 0x40000000, 54 sets 0x20000000. A nonzero result opens the flash-list dialog
				// and is sent with the online start.
				ifpkkind[count] = sendUpdateCheckResponse.getLong(
							272 + (Integer.SIZE / Byte.SIZE * count),
							Integer.SIZE / Byte.SIZE);
				if(ifpkkind[count] == 4294967295L)
				{
					Dbg.HI_DBG_INFO("Finish ifpkkind");
					break;
				}
				Dbg.HI_DBG_INFO(String.format("ifpkkind[%d]=%d", count, ifpkkind[count]));

				if(ifpkkind[count] == 48L 
					|| ifpkkind[count] == 51L)
				{
					updateflash |= 0x80000000L;
				}
				else if(ifpkkind[count] == 67L 
					|| ifpkkind[count] == 68L)
				{
					updateflash |= 0x40000000L;
				}
				else if(ifpkkind[count] == 54L)
				{
					updateflash |= 0x20000000L;
				}
			}
			microUpdateInfo.setifpkkind(ifpkkind);
			microUpdateInfo.setUpdateFlash(updateflash);
		}	//-- CHB

		Dbg.HI_DBG_INFO(String.format("Update check is passed."));

		return true;
	}

    /**
     * Runs hnasUpdate on its own thread in parallel with the firmware upload; the outcome is left
     * in the outer fields for checkHNASFWParaThread to read after join.
     */
    public class HNASFWParaThread extends Thread {
        public void run(){
            boolean ret ;
            // Both flags are reset before each run so that only this run's outcome is reported.
            isHnasFwUploadFailed = false;
            isHnasFwUploadJavaError = false;
            Dbg.HI_DBG_INFO("Start to upload NASFWThread.");
            ret = hnasUpdate();
            if(ret){
                //success to do it.
                Dbg.HI_DBG_INFO("NASFWThread_Update is sucess ");
            }else{
                //Failed to do it!
                Dbg.HI_DBG_ERROR("Failed to update NASFW");
                return;
            }
        }
    }

    /**
     * Online upload thread: waits for a callback, computes totals, checks NAS versions and the
     * update, uploads the list, then uploads each target (NAS kinds on the parallel thread) and
     * finally starts GUMSELF and the DKCMAIN online update. Each failure sets codes, notifies and
     * returns; isOnlineMicroUpdateStart, which the monitor waits for, is set just before the start
     * request.
     */
    private void runStartUpdateAll() {

        // In fast mode leftover codes are cleared so a later combined report starts empty.
        if (microUpdateInfo.getUpdateFastMode()) {
            lastReturnCode[0] = ReturnCode.EMPTY_RETURN_CODE;
            lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
        }

        Dbg.HI_DBG_INFO("Start online update.");

        ProgressCallback waitProgressDialog = createProgressDialog();

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        // Sleeps in one-second steps until setCallback or startMonitorUpdate has supplied a
        // callback.
        while (callback == null){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait end.");

        waitProgressDialog.show(1, 5);

        if (!totalMicroParamSet()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "totalMicroParamSet error.");
            return;
        }

        waitProgressDialog.show(2, 5);

        if (!hnasVersionCheck()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasVersionCheck error.");
            return;
        }

        waitProgressDialog.show(3, 5);

        if (!micro_update_check()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            return;
        }

        waitProgressDialog.show(4, 5);

        boolean fwlistRet = reqFwlistUploadRequest();
        if (!fwlistRet) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistUploadRequest [" + fwlistRet + "]");
            return;
        }

        waitProgressDialog.show(5, 5);

        waitProgressDialog.remove();

        // A nonzero flash word from micro_update_check shows the flash list in GUI mode;
        // cancelling ends the thread with terminate before any upload.
        if (microUpdateInfo.getUpdateFlash() != 0) {
            microUpdateInfo.setModel(getModel());
            Dbg.HI_DBG_INFO("Start Update Flash Display");
            if (!microUpdateInfo.isCliMode()) {
                new UpdateFlashListDialog(null).show(microUpdateInfo);
                if (!UpdateFlashListDialog.isUpdateAllowed()) {
                    Dbg.HI_DBG_INFO("Update Flash display Select Cancel button.");
                    if (callback != null) {
                        callback.terminate();
                    }
                    return;
                }
                Dbg.HI_DBG_INFO("Finish Update Flash Display");
            }
        }

        long sendSize;
        long totalSize;
        // Both come from totalMicroParamSet, where HNASFW counts twice, once per controller.
        sendSize = microUpdateInfo.getUploadedSize();
        totalSize = microUpdateInfo.getTotalUploadSize();

        HNASFWParaThread hnasParaTh;
        hnasParaTh = new HNASFWParaThread();
        // The NAS thread starts now and runs while the loop below uploads; failure paths join it
        // before reporting.
        hnasParaTh.start();

        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Micro Upload Start.");

            int sendStatus = 1;
            // Cleared per item, so isFailed after the chunk loop reflects this item only.
            isFailed = false;

            if (!item.isUpdateTarget()) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED");
                // Non-targets are reported as state 5 and take no upload.
                item.setUpdateState(5);
                if (callback != null) {
                    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                } else {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED callback none");
                }

            } else {
                // NAS kinds are not sent here; the HNAS thread handles them
                if (item.getMicroKind() == MicroKindConstants.HNASFWCF ||
                    item.getMicroKind() == MicroKindConstants.HNASFW) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED NAS");
                } else {

                    // 2 unless the skip check below says otherwise: 0 skips the GUM RAM upload, 1
                    // aborts the update.
                    int skipCheckResultGumSelf = 2;
                    boolean sendDirectionToGUMRAMOnly = false;

                    // For GUM in fast mode, GUM is asked first whether the new full version needs
                    // uploading.
                    if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == MicroKindConstants.GUM) {
                        Request setGumSelfUploadCheckRequest = new Request(FuncCodeConstants.GUMSELF_UPLOAD_SKIP_CHECK,
                                FuncCodeConstants.GUMSELF_UPLOAD_SKIP_CHECK_REQ_ALL_SIZE,
                                FuncCodeConstants.GUMSELF_UPLOAD_SKIP_CHECK_REQ_TIMEOUT);
                        // The full GUM version is parsed as a decimal long; a non-numeric value
                        // throws NumberFormatException and ends this thread.
                        setGumSelfUploadCheckRequest.putLong(Long.parseLong(item.getNewVersionFullGUM()), 0, 8);

                        Response setGumSelfUploadCheckResponse = gumIf.sendRequestMicro(
                                setGumSelfUploadCheckRequest);

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        if (setGumSelfUploadCheckResponse.getCommunicationCode() != 0) {
                            Dbg.HI_DBG_ERROR("GUMSELF_UPLOAD_SKIP_CHECK communication error.");

                            isFailed = true;
                            // The NAS thread is joined before cleanup, so its state is final;
                            // checkHNASFWParaThread with false then lets a NAS error code replace
                            // this one.
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            lastReturnCode[0] = getReturnCode(0x203b00 |
                                    setGumSelfUploadCheckResponse.getCommunicationCode());
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_UPLOAD_SKIP_CHECK communication error end.");
                            return;
                        }

                        if (!setGumSelfUploadCheckResponse.getReturnCode().isSuccessed()) {
                            Dbg.HI_DBG_ERROR("GUMSELF_UPLOAD_SKIP_CHECK failure.");

                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();

                            lastReturnCode[1] = setGumSelfUploadCheckResponse.getReturnCode();
                            lastReturnCode[0] = getReturnCode(2112259);
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_UPLOAD_SKIP_CHECK failure. end.");
                            return;
                        }

                        skipCheckResultGumSelf = setGumSelfUploadCheckResponse.getInt(0, 4);

                        Dbg.HI_DBG_INFO("Acquired GUMSELF in runStartUpdateAll: getNewVersionFullGUM() = " + item.getNewVersionFullGUM());
                        Dbg.HI_DBG_INFO("Acquired GUMSELF skipCheckResultGumSelf in runStartUpdateAll: skipCheckResultGumSelf = " + skipCheckResultGumSelf);

                        if (skipCheckResultGumSelf == 0) {
                            Dbg.HI_DBG_INFO("Skip uploading to GUMRAM" + item.getPritableMicroName());
                        } else if (skipCheckResultGumSelf == 1) {
                            Dbg.HI_DBG_INFO("exist GUMF/W in RAM. need to reboot ");

                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();

                            lastReturnCode[0] = getReturnCode(2112260);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            return;
                        }
                    }

                    // State 6 is reported before the header is sent.
                    item.setUpdateState(6);
                    if (callback != null) {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                    }
                    Dbg.HI_DBG_INFO(String.format("Start to upload %s (%d)",
                            item.getPritableMicroName(),
                            item.getMicroSize()));

                    // Header request: kind at 0, status word at 8 (4 for GUM in fast mode,
                    // otherwise 1), length 256 at 12, GUM function bits at 16 to 31, the 256-byte
                    // header at 32, and the force-file flag at 262176.
                    Request UploadMicroHeaderRequest = new Request(FuncCodeConstants.DKCMAIN_DOWNLOAD,
                            FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_ALL_SIZE,
                            FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_TIMEOUT);

                    UploadMicroHeaderRequest.putLong(item.getMicroKind(),
                            0,
                            8);

                    if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == MicroKindConstants.GUM) {
                        UploadMicroHeaderRequest.putInt(4,
                                8,
                                4);
                    } else {
                        UploadMicroHeaderRequest.putInt(1,
                                8,
                                4);
                    }

                    UploadMicroHeaderRequest.putInt(256,
                            12,
                            4);

                    if (item.getMicroKind() == MicroKindConstants.GUM) {
                        UploadMicroHeaderRequest.putBytes(item.microEntry.getHeader().getFuncBit(),
                                16,
                                16);

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMfuncbit = " + item.microEntry.getHeader().getFuncBit());
                    }

                    UploadMicroHeaderRequest.putBytes(item.microEntry.getHeader().getData(),
                            32,
                            256);

                    UploadMicroHeaderRequest.putInt(microUpdateInfo.get_forceFileupInt(),
                            262176,
                            4);
                    Dbg.HI_DBG_INFO(String.format("File Update force flg=%d", microUpdateInfo.get_forceFileupInt()));

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

                    // Reset again just before the header is sent.
                    isFailed = false;
                    Response UploadMicroHeaderResponse = gumIf.sendRequestMicro(UploadMicroHeaderRequest);

                    // Communication codes are ORed into 0x204600 in fast mode and 0x201300
                    // otherwise.
                    if (UploadMicroHeaderResponse.getCommunicationCode() != 0) {
                        Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD communication error: "
                                + getUploadedSizeMessage(item));

                        syncHNASFWParaThread(hnasParaTh);
                        setUpdateStateError();
                        if (microUpdateInfo.getUpdateFastMode()) {
                            lastReturnCode[0] = getReturnCode(0x204600 | UploadMicroHeaderResponse.getCommunicationCode());
                        } else {
                            lastReturnCode[0] = getReturnCode(0x201300
                                    | UploadMicroHeaderResponse.getCommunicationCode());
                        }
                        checkHNASFWParaThread(hnasParaTh, false);
                        if (callback != null) {
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                        }
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_DOWNLOAD communication error end.");
                        return;
                    }

                    if (!UploadMicroHeaderResponse.getReturnCode().isSuccessed()) {
                        Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: "
                                + getUploadedSizeMessage(item));

                        isFailed = true;

                        syncHNASFWParaThread(hnasParaTh);
                        setUpdateStateError();

                        lastReturnCode[1] = UploadMicroHeaderResponse.getReturnCode();

                        int errorCode;
                        errorCode = UploadMicroHeaderResponse.getReturnCode().getErrorCode();
                        // Two device codes carry division and info words at 8 and 12, formatted as
                        // "ERR_<division>_<info>", e.g. 0x1 and 0xA give "ERR_00000001_0000000a".
                        if ((errorCode == 2097222) ||
                                (errorCode == 2097253)) {
                            Response responseEx = UploadMicroHeaderResponse;
                            int devision = responseEx.getInt(
                                    8,
                                    4);

                            int errinfo = responseEx.getInt(
                                    12,
                                    4);

                            String mainErrCode =
                                    String.format("ERR_%08x_%08x",
                                            devision,
                                            errinfo);

                            Dbg.HI_DBG_ERROR(String.format("DKCMAIN_DOWNLOAD failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                    errorCode,
                                    devision,
                                    errinfo));

                            if (microUpdateInfo.getUpdateFastMode()) {
                                lastReturnCode[0] = getReturnCodeMainErr(
                                        2115075,
                                        errorCode,
                                        mainErrCode);
                            } else {
                                lastReturnCode[0] = getReturnCodeMainErr(
                                        2102019,
                                        errorCode,
                                        mainErrCode);
                            }
                        } else {
                            Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: returnCode=" +
                                    UploadMicroHeaderResponse.getReturnCode().toString());
                            if (microUpdateInfo.getUpdateFastMode()) {
                                lastReturnCode[0] = getReturnCode(2115075);
                            } else {
                                lastReturnCode[0] = getReturnCode(2102019);
                            }
                        }

                        checkHNASFWParaThread(hnasParaTh, false);
                        if (callback != null) {
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                        }
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_DOWNLOAD failure end.");
                        return;
                    }

                    // Any nonzero message count in the function-bitmap reply stops the update. CLI
                    // passes the first 9648 bytes to cliCallback; the GUI shows them in a dialog,
                    // deletes the NAS user, releases the lock and exits the JVM with status 0.
                    if (!isFunctionBitmapNormal(UploadMicroHeaderResponse)) {
                        Dbg.HI_DBG_ERROR("Function bitmap error occured: "
                                + getUploadedSizeMessage(item));

                        lastReturnCode[0] = getReturnCode(2102020);

                        if (microUpdateInfo.isCliMode()) {
                            ByteBuffer buffer = new ByteBuffer(9648);
                            buffer.setBuffer(UploadMicroHeaderResponse.getBytes(0, 9648));

                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();

                            if (cliCallback != null) {
                                cliCallback.notifyFunctionBitError(buffer);
                            }
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }

                            Dbg.HI_DBG_TRACE("Thread end.");
                            return;
                        }

                        syncHNASFWParaThread(hnasParaTh);
                        if (callback != null) {
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                        }

                        ByteBuffer buffer = new ByteBuffer(9648);
                        buffer.setBuffer(UploadMicroHeaderResponse.getBytes(0, 9648));
                        new FunctionBitmapListDialog(null).show(buffer);

                        uploadStatus = 7;
                        if (nasTempUserFlg) {
                            deleteNasTmpUser();
                        }

                        dkcRelase(false);

                        Dbg.HI_DBG_INFO("Exit program.");
                        System.exit(0);
                    }

                    // For GUM in fast mode, permission and update mode are requested unless this
                    // is a CLI run with the fast-mode upload option other than the upload command.
                    if (microUpdateInfo.getUpdateFastMode() &&
                      item.getMicroKind() == MicroKindConstants.GUM) {
                        if (microUpdateInfo.isCliUploadCmd() || !microUpdateInfo.isCliUpdateFastModeUpload()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                            Request getBothGumUpdatePetmittionRequest = new Request(FuncCodeConstants.GUMSELF_GET_UPDATE_PERMITTION,
                                      FuncCodeConstants.GUMSELF_GET_UPDATE_PERMITTION_REQ_ALL_SIZE,
                                      FuncCodeConstants.GUMSELF_GET_UPDATE_PERMITTION_REQ_TIMEOUT);

                            Response getBothGumUpdatePermittionResponse = gumIf.sendRequestMicro(
                                    getBothGumUpdatePetmittionRequest);

                            if (getBothGumUpdatePermittionResponse.getCommunicationCode() != 0) {
                                Dbg.HI_DBG_ERROR("GUMSELF_GETPERMIT_GUM_ERROR communication error.");

                                isFailed = true;
                                syncHNASFWParaThread(hnasParaTh);
                                setUpdateStateError();
                                lastReturnCode[0] = getReturnCode(0x203900 |
                                        getBothGumUpdatePermittionResponse.getCommunicationCode());
                                checkHNASFWParaThread(hnasParaTh, false);
                                if (callback != null) {
                                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GETPERMIT_GUM_ERROR communication error end.");
                                return;
                            }

                            if (!getBothGumUpdatePermittionResponse.getReturnCode().isSuccessed()) {
                                Dbg.HI_DBG_ERROR("GUMSELF_GETPERMIT_GUM_ERROR failure.");

                                isFailed = true;
                                syncHNASFWParaThread(hnasParaTh);
                                setUpdateStateError();
                                lastReturnCode[1] = getBothGumUpdatePermittionResponse.getReturnCode();
                                lastReturnCode[0] = getReturnCode(2111747);
                                checkHNASFWParaThread(hnasParaTh, false);
                                if (callback != null) {
                                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_GETPERMIT_GUM_ERROR failure. end.");
                                return;
                                }
                            Request startGumUpdateModeRequest = new Request(FuncCodeConstants.GUMSELF_START_UPDATE_MODE,
                                    FuncCodeConstants.GUMSELF_START_UPDATE_MODE_REQ_ALL_SIZE,
                                    FuncCodeConstants.GUMSELF_START_UPDATE_MODE_REQ_TIMEOUT);
                            Response startGumUpdateModeResponse = gumIf.sendRequestMicro(startGumUpdateModeRequest);

                            if (startGumUpdateModeResponse.getCommunicationCode() != 0) {
                                Dbg.HI_DBG_ERROR("GUMSELF_START_UPDATE_MODE communication error.");

                                isFailed = true;
                                syncHNASFWParaThread(hnasParaTh);
                                setUpdateStateError();
                                lastReturnCode[0] = getReturnCode(0x203a00 |
                                    startGumUpdateModeResponse.getCommunicationCode());
                                checkHNASFWParaThread(hnasParaTh, false);
                                if (callback != null) {
                                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_START_UPDATE_MODE communication error end.");
                                return;
                            }

                            if (!startGumUpdateModeResponse.getReturnCode().isSuccessed()) {
                                Dbg.HI_DBG_ERROR("GUMSELF_START_UPDATE_MODE failure.");

                                isFailed = true;
                                syncHNASFWParaThread(hnasParaTh);
                                setUpdateStateError();
                                lastReturnCode[1] = startGumUpdateModeResponse.getReturnCode();
                                lastReturnCode[0] = getReturnCode(2112003);
                                checkHNASFWParaThread(hnasParaTh, false);
                                if (callback != null) {
                                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_START_UPDATE_MODE failure. end.");
                                return;
                            }
                        }
                    }

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

                    // Result 9: the device already holds this firmware
                    if (UploadMicroHeaderResponse.getInt(
                            0,
                            4) == 9) {
                        // Header result 9 means the body is not needed: GUM in fast mode with skip
                        // result 2 still uploads, to GUM RAM only; every other kind counts its
                        // full size as uploaded and moves on.
                        if (item.getMicroKind() == MicroKindConstants.GUM &&
                                microUpdateInfo.getUpdateFastMode() &&
                                skipCheckResultGumSelf == 2) {

                            Dbg.HI_DBG_INFO("Only uploading to GUM" + item.getPritableMicroName());
                            Dbg.HI_DBG_INFO("Skip uploading to DKC" + item.getPritableMicroName());
                            sendDirectionToGUMRAMOnly = true;
                        } else {
                            Dbg.HI_DBG_INFO("Skip uploading " + item.getPritableMicroName());

                            sendSize = microUpdateInfo.getUploadedSize();
                            sendSize += item.getMicroSize();
                            microUpdateInfo.addUploadedSize(item
                                    .getMicroSize());
                            item.setUploadedSize(item.getMicroSize());
                            item.setUpdateState(8);
                            if (callback != null) {
                                // Percentage of the whole upload, e.g. 300 of 1200 bytes gives 25.
                                int progress = (int) ((double) sendSize / totalSize * (double) 100);
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                        String.format("sendSize=%dbyte, totalSize=%dbyte, progress=%d%%",
                                                sendSize,
                                                totalSize,
                                                progress));
                                callback.onUploadProgress(progress);
                            } else {
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                            }
                            continue;
                        }
                    }

                    // Header accepted: its 256 bytes are counted before the body.
                    sendSize = microUpdateInfo.getUploadedSize();
                    sendSize += 256L;
                    item.addUploadedSize(256L);
                    microUpdateInfo.addUploadedSize(256L);
                    if (callback != null) {
                        int progress = (int) ((double) sendSize / totalSize * (double) 100);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                String.format("sendSize=%dbyte, totalSize=%dbyte, progress=%d%%",
                                        sendSize,
                                        totalSize,
                                        progress));
                        callback.onUploadProgress(progress);
                    } else {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    }

                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "upload body.");
                    MicroEntry entry = item.microEntry;
                    // Rewinds the entry so the body is read from its start even if it was read
                    // before.
                    entry.reset();

                    // Marks the first middle chunk of a fast-mode GUM body, which has its own
                    // status code.
                    boolean gumFstOfMidFlg = true;
                    while (entry.hasRemaining()) {
                        byte[] data;
                        try {
                            // The body goes out in 1 MiB chunks.
                            data = entry.readBytes(1048576);
                        } catch (IOException e) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                    getUploadedSizeMessage(item), e);
                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            if (microUpdateInfo.getUpdateFastMode()) {
                                lastReturnCode[0] = getReturnCode(2115077);
                            } else {
                                lastReturnCode[0] = getReturnCode(2102021);
                            }
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            return;
                        }

                        // Status per chunk: ordinary kinds send middle chunks as 2 and the last as
                        // 3; GUM in fast mode sends 16 then 7 and last 8 when going to RAM only,
                        // and 9 then 5 and last 6 otherwise. A body that fits one chunk is sent
                        // only with the last status.
                        if (entry.hasRemaining()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status MIDDLE.");

                            if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == MicroKindConstants.GUM) {
                                if (sendDirectionToGUMRAMOnly) {
                                    if (gumFstOfMidFlg) {
                                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_FIRST_OF_MIDLE_FOR_GUMSELF_GUMRAMONLY");
                                        sendStatus = 16;
                                        gumFstOfMidFlg = false;
                                    } else {
                                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_MIDLE_FOR_GUMSELF_GUMRAMONLY");
                                        sendStatus = 7;
                                    }
                                } else {
                                    if (gumFstOfMidFlg) {
                                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_FIRST_OF_MIDLE_FOR_GUMSELF");
                                        sendStatus = 9;
                                        gumFstOfMidFlg = false;
                                    } else {
                                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                                "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_MIDLE_FOR_GUMSELF");
                                        sendStatus = 5;
                                    }
                                }
                            } else {
                                sendStatus = 2;
                            }
                        } else {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status LAST.");

                            if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == MicroKindConstants.GUM) {
                                if (sendDirectionToGUMRAMOnly) {
                                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_LAST_FOR_GUMSELF");
                                    sendStatus = 8;
                                } else {
                                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_LAST_FOR_GUMSELF");
                                    sendStatus = 6;
                                }
                            } else {
                                sendStatus = 3;
                            }
                        }

                        // Chunk request: kind at 0, status at 8, length at 12 and data from 32;
                        // its size is 32 plus the chunk length.
                        Request UploadMicroDataRequest = new Request(
                                FuncCodeConstants.DKCMAIN_DOWNLOAD,
                                32 + data.length,
                                 FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_TIMEOUT);

                        UploadMicroDataRequest.putLong(item.getMicroKind(),
                                0, 8);
                        UploadMicroDataRequest.putInt(sendStatus,
                                8,
                                4);
                        UploadMicroDataRequest.putInt(data.length,
                                12,
                                4);
                        UploadMicroDataRequest.putBytes(data,
                                32, data.length);

                        Response UploadMicroDataResponse = gumIf.sendRequestMicro(UploadMicroDataRequest);
                        if (UploadMicroDataResponse.getCommunicationCode() != 0) {
                            Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD communication error: "
                                    + getUploadedSizeMessage(item));

                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            if (microUpdateInfo.getUpdateFastMode()) {
                                lastReturnCode[0] = getReturnCode(0x204600 |
                                    UploadMicroDataResponse.getCommunicationCode());
                            } else {
                                lastReturnCode[0] = getReturnCode(0x201300
                                        | UploadMicroDataResponse.getCommunicationCode());
                            }
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }

                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                    "DKCMAIN_DOWNLOAD communication error end.");
                            // A communication failure leaves the chunk loop; the isFailed check
                            // after the loop ends the thread.
                            break;
                        }

                        if (!UploadMicroDataResponse.getReturnCode()
                                .isSuccessed()) {
                            Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: "
                                    + getUploadedSizeMessage(item));

                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();

                            lastReturnCode[1] = UploadMicroDataResponse.getReturnCode();

                            int errorCode = 0;
                            errorCode = UploadMicroDataResponse.getReturnCode().getErrorCode();
                            if ((errorCode == 2097222) ||
                                    (errorCode == 2097253)) {
                                Response responseEx = UploadMicroDataResponse;
                                int devision = responseEx.getInt(
                                        8,
                                        4);

                                int errinfo = responseEx.getInt(
                                        12,
                                        4);

                                String mainErrCode =
                                        String.format("ERR_%08x_%08x",
                                                devision,
                                                errinfo);

                                Dbg.HI_DBG_ERROR(String.format("DKCMAIN_DOWNLOAD failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                        errorCode,
                                        devision,
                                        errinfo));

                                if (microUpdateInfo.getUpdateFastMode()) {
                                    lastReturnCode[0] = getReturnCodeMainErr(2115075,
                                       errorCode,
                                       mainErrCode);
                                } else {
                                    lastReturnCode[0] = getReturnCodeMainErr(2102019,
                                        errorCode,
                                        mainErrCode);
                                }
                            } else {
                                Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: returnCode="
                                        + UploadMicroDataResponse
                                        .getReturnCode().toString());
                                if (microUpdateInfo.getUpdateFastMode()) {
                                    lastReturnCode[0] = getReturnCode(2115075);
                                } else {
                                    lastReturnCode[0] = getReturnCode(2102019);
                                }
                            }

                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_DOWNLOAD failure end.");
                            return;
                        }

                        int DkcMainResult;
                        DkcMainResult = UploadMicroDataResponse.getInt(0, 4);
                        // A nonzero result word fails the item; lastReturnCode is not changed on
                        // this path, so the callback gets the codes it already held.
                        if (DkcMainResult != 0) {
                            Dbg.HI_DBG_ERROR(String.format(
                                    "DKCMAIN_DOWNLOAD failed (result=%x): %s",
                                    DkcMainResult,
                                    getUploadedSizeMessage(item)));
                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            checkHNASFWParaThread(hnasParaTh, false);
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_DOWNLOAD NG end.");
                            return;
                        }

                        sendSize = microUpdateInfo.getUploadedSize();
                        sendSize += data.length;
                        item.addUploadedSize(data.length);
                        microUpdateInfo.addUploadedSize(data.length);
                        if (callback != null) {
                            // Only the last chunk moves the item to state 8, and only when a
                            // callback exists.
                            if (sendStatus == 3) {
                                item.setUpdateState(8);
                            }
                            int progress = (int) ((double) sendSize / totalSize * (double) 100);

                            callback.onUploadProgress(progress);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        }

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        SendedNumber++;
                    }

                    Dbg.HI_DBG_INFO(String.format("Finish to upload %s",
                            getUploadedSizeMessage(item)));

                    if (isFailed) {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "isFailed.");
                        return;
                    }
                }
            }
        }

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // After all items the NAS thread is joined with notice on; a NAS failure reports and ends
        // the thread here.
        if (!checkHNASFWParaThread(hnasParaTh, true)) {
            return;
        }

        if (callback != null) {
            Dbg.HI_DBG_INFO("Finish to upload all.");
            callback.onUploadProgress(100);
        }
        if (cliCallback != null) {
            cliCallback.notifyUploadCompleted();
        }
        isUploadSuccess = true;

        // The CLI upload command stops after the upload: the lock is released and the session
        // terminated.
        if (microUpdateInfo.isCliUploadCmd()) {
            this.dkcRelase(false);
            if (callback != null) {
                callback.terminate();
            }
            Dbg.HI_DBG_TRACE("Thread end.");
            return;
        }
        Dbg.HI_DBG_INFO("Start to update.");

        long totalKind = microUpdateInfo.getTotalMicroKind();

        if (microUpdateInfo.getUpdateFastMode()) {
            // In fast mode the GUM kind bit is taken out of the DKCMAIN kinds; GUM is started
            // separately through GUMSELF_START_UPDATE.
            totalKind = microUpdateInfo.getTotalMicroKind() & ~0x100000000L;
            for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
                if (item.getMicroKind() == MicroKindConstants.GUM) {

                    Request setGumSelfUpdateFlagRequest = new Request(FuncCodeConstants.GUMSELF_UPDATEFLAG_ON,
                            FuncCodeConstants.GUMSELF_UPDATE_FLAG_ON_REQ_ALL_SIZE,
                            FuncCodeConstants.GUMSELF_UPDATE_FLAG_ON_REQ_TIMEOUT);
                    // Word 0 tells GUM whether DKCMAIN also has kinds to update (1) or not (0);
                    // the full version follows at 4.
                    setGumSelfUpdateFlagRequest.putInt((totalKind != 0 ? 1 : 0), 0, 4);
                    setGumSelfUpdateFlagRequest.putLong(Long.parseLong(item.getNewVersionFullGUM()), 4, 8);

                    Response setGumSelfUpdateFlagResponse = gumIf.sendRequestMicro(setGumSelfUpdateFlagRequest);

                    if (setGumSelfUpdateFlagResponse.getCommunicationCode() != 0) {
                        Dbg.HI_DBG_ERROR("GUMSELF_UPDATEFLAG_ON communication error.");

                        isFailed = true;
                        setUpdateStateError();
                        lastReturnCode[0] = getReturnCode(0x203c00 |
                                setGumSelfUpdateFlagResponse.getCommunicationCode());
                        if (callback != null) {
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                        }
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_UPDATEFLAG_ON communication error end.");
                        return;
                    }

                    if (!setGumSelfUpdateFlagResponse.getReturnCode().isSuccessed()) {
                        Dbg.HI_DBG_ERROR("GUMSELF_UPDATEFLAG_ON failure.");

                        isFailed = true;
                        setUpdateStateError();
                        lastReturnCode[1] = setGumSelfUpdateFlagResponse.getReturnCode();
                        lastReturnCode[0] = getReturnCode(2112515);
                        if (callback != null) {
                            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                        }
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_UPDATEFLAG_ON failure. end.");
                        return;
                    }

                    int gumSelfFlag = setGumSelfUpdateFlagResponse.getInt(
                            0,
                            4);

                    Dbg.HI_DBG_INFO("Acquired GUMSELF NewVersion ON  in runStartUpdateAll: getNewVersionFullGUM() = " + item.getNewVersionFullGUM());
                    Dbg.HI_DBG_INFO("Acquired GUMSELF updateFlag ON  in runStartUpdateAll: gumSelfFlag = " + gumSelfFlag);

                }
            }
        }

        // GUMSELF is started before the DKCMAIN request, so a GUMSELF failure prevents the DKCMAIN
        // start.
        if (microUpdateInfo.getUpdateFastMode()) {
            Dbg.HI_DBG_INFO("Start GUMSELF Update");

            Request startGumUpdateRequest = new Request(
                    FuncCodeConstants.GUMSELF_START_UPDATE,
                    FuncCodeConstants.GUMSELF_START_UPDATE_REQ_ALL_SIZE,
                    FuncCodeConstants.GUMSELF_START_UPDATE_REQ_TIMEOUT);

            Response startGumUpdateResponse = gumIf.sendRequestMicro(startGumUpdateRequest);

            if (startGumUpdateResponse.getCommunicationCode() != 0) {
                Dbg.HI_DBG_ERROR("GUMSELF_START_UPDATE communication error.");

                isFailed = true;
                setUpdateStateError();
                lastReturnCode[0] = getReturnCode(0x203d00 |
                    startGumUpdateResponse.getCommunicationCode());
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_START_UPDATE communication error end.");
                return;
            }

            if (!startGumUpdateResponse.getReturnCode().isSuccessed()) {
                Dbg.HI_DBG_ERROR("GUMSELF_START_UPDATE failure.");

                isFailed = true;
                setUpdateStateError();
                lastReturnCode[1] = startGumUpdateResponse.getReturnCode();
                lastReturnCode[0] = getReturnCode(2112771);
               if (callback != null) {
                   callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
               }
               Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUMSELF_START_UPDATE failure. end.");
               return;
           }

           Dbg.HI_DBG_INFO("End GUMSELF Update");
        }

        // 32-byte start request with a timeout of 43320000; layout: kinds at 0, reboot pattern at
        // 8, downgrade at 12 (2 or 1), force at 16 (2 or 1), force precheck at 20 (1 or 0), flash
        // word at 24, forcibly-update flag at 28.
        Request startMainUpdateRequest = new Request(
                FuncCodeConstants.DKCMAIN_CLI_ONLNE_MICRO_UPDATE,
                32,
                 43320000);

        if (microUpdateInfo.getUpdateFastMode()) {
            startMainUpdateRequest.putLong(totalKind,
                    0,
                    8);
        } else {
            startMainUpdateRequest.putLong(microUpdateInfo.getTotalMicroKind(),
                    0,
                    8);
        }
        startMainUpdateRequest.putInt(microUpdateInfo.getRebootPattern(),
                8,
                4);
        if (microUpdateInfo.getTotalDownGrade()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(2,
                    12,
                    4);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(1,
                    12,
                    4);
        }

        if (microUpdateInfo.getforceUpdate()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(2,
                    16,
                    4);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(1,
                    16,
                    4);
        }

        if (microUpdateInfo.isForcePrecheck()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(1,
                    20,
                    4);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(0,
                    20,
                    4);
        }

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        // The flash word is written with a width of 4 bytes.
        startMainUpdateRequest.putLong(microUpdateInfo.getUpdateFlash(),
                24,
                4);
        Dbg.HI_DBG_INFO(String.format("CHB Flash date=%d", microUpdateInfo.getUpdateFlash()));

        if (microUpdateInfo.isForciblyUpdate()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(1,
                    28, 4);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(0,
                    28, 4);
        }
        Dbg.HI_DBG_INFO(String.format("File Update ForciblyUpdate flg=0x%08x",
                microUpdateInfo.getForciblyUpdateValue()));

        // The start waits while a dialog is marked open.
        while (dialogOpen) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        // Status 2 makes setUpdateStateError keep the DKC lock from here on; the start flag
        // releases the monitor's wait.
        uploadStatus = 2;
        isOnlineMicroUpdateStart = true;
        // In fast mode with only GUM chosen totalKind is 0 and no DKCMAIN request is sent; without
        // fast mode totalKind holds all target kinds.
        if (totalKind != 0) {
            Response startMainUpdateResponse = gumIf.sendRequestMicro(startMainUpdateRequest);

            if (startMainUpdateResponse.getCommunicationCode() != 0) {
                Dbg.HI_DBG_ERROR("DKCMAIN_ONLNE_MICRO_UPDATE communication error.");

                lastReturnCode[0] = getReturnCode(0x201400 |
                        startMainUpdateResponse.getCommunicationCode());
                // In fast mode a communication failure returns without notifying, leaving the code
                // for the monitor to report with the GUMSELF result.
                if (microUpdateInfo.getUpdateFastMode()) {
                    return;
                }
                isFailed = true;
                setUpdateStateError();
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_ONLNE_MICRO_UPDATE communication error end.");
                return;
            }

            if (!startMainUpdateResponse.getReturnCode().isSuccessed()) {
                Dbg.HI_DBG_ERROR("Failed DKCMAIN_ONLINE_MICRO_UPDATE.");

                setUpdateStateError();
                lastReturnCodeMain[1] = startMainUpdateResponse.getReturnCode();
                // One refusal reports an I/O limit in the GUM-number field: 50 by default, 65 for
                // model "M" with pattern 4 or 5, and for model "H" 65 with pattern 4 and 75 with
                // pattern 5.
                if (lastReturnCodeMain[1].getErrorCode() == 2097204) {
                    // I/O limit reported to the user depends on model and reboot pattern
                    int ioLimit = 50;
                    long model = getModel();
                    int pattern = microUpdateInfo.getRebootPattern();

                    if (model == 36028797018963968L && (pattern == 4 || pattern == 5)) {
                        ioLimit = 65;
                    }
                    if (model == Long.MIN_VALUE) {
                        if (pattern == 4) {
                            ioLimit = 65;
                        }
                        if (pattern == 5) {
                            ioLimit = 75;
                        }
                    }

                    lastReturnCodeMain[0] = getReturnCodeGum(2102276, ioLimit);
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

                } else {
                    int errorCode = startMainUpdateResponse.getReturnCode().getErrorCode();
                    // Division and info come from offsets 0 and 4 here, not 8 and 12 as in the
                    // download replies.
                    if ((errorCode == 2097222) ||
                            (errorCode == 2097253)) {
                        Response responseEx = startMainUpdateResponse;
                        int devision = responseEx.getInt(
                                0,
                                4);

                        int errinfo = responseEx.getInt(
                                4,
                                4);

                        String mainErrCode =
                                String.format("ERR_%08x_%08x",
                                        devision,
                                        errinfo);

                        Dbg.HI_DBG_ERROR(String.format("DKCMAIN_ONLINE_MICRO_UPDATE failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                errorCode,
                                devision,
                                errinfo));

                        lastReturnCodeMain[0] = getReturnCodeMainErr(2102275,
                                errorCode,
                                mainErrCode);
                    } else {
                        Dbg.HI_DBG_ERROR("DKCMAIN_ONLINE_MICRO_UPDATE failed: returnCode=" +
                                startMainUpdateResponse.getReturnCode().toString());
                        lastReturnCodeMain[0] = getReturnCode(2102275);
                    }
                }
                // In fast mode the code goes straight to lastReturnCode; otherwise the two flags
                // make the monitor report lastReturnCodeMain one pass later.
                if (microUpdateInfo.getUpdateFastMode()) {
                    lastReturnCode[0] = lastReturnCodeMain[0];
                } else {
                     ErrorMessageWait = true;
                     isOnlineMicroUpdateError = true;
                }

                if (microUpdateInfo.isCliMode() && callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_ONLNE_MICRO_UPDATE failure end.");
                return;
            }
        }

        // Without fast mode the accepted start alone counts as success and the monitor finishes on
        // its next pass; in fast mode the monitor waits for GUMSELF and DKC status.
        if (!microUpdateInfo.getUpdateFastMode()) {
            Dbg.HI_DBG_INFO("Finished online update.");

            isOnlineMicroUpdateSuccess = true;
        } else {
            Dbg.HI_DBG_INFO("Finished online update(DKC).");
        }
        // monitorUpdatingState may also set this flag when it sees status 155.
        isOnlineUpdateStartSuccess = true;
        if (microUpdateInfo.isCliMode() && callback != null) {
            callback.terminate();
        }
    }

    /**
     * Example output: "DKCMAIN: 1256/2000 total:5000/9000".
     */
    private String getUploadedSizeMessage(MicroUpdateInfo.MicroUpdateInfoItem item) {
        return String.format("%s: %d/%d total:%d/%d",
                item.getPritableMicroName(),
                item.getUploadedSize(),
                item.getMicroSize(),
                microUpdateInfo.getUploadedSize(),
                microUpdateInfo.getTotalUploadSize());
    }

    private int startUpdateAllOffLine() {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        new Thread(new Runnable() {
            @Override
            public void run() {
                runStartUpdateAllOffLine();
            }
        }).start();

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        return 0;
    }

    /**
     * Offline counterpart of runStartUpdateAll with the same preparation and NAS thread; each item
     * uses header status 1 and body statuses 2 and 3 without GUMSELF handling, and the end sends
     * DKCMAIN_OFLNE_MICRO_UPDATE. Success sets isOfflineMicroUpdateStart for the offline monitor.
     */
    private void runStartUpdateAllOffLine()
    {
        Dbg.HI_DBG_INFO("Start offline update.");

        ProgressCallback waitProgressDialog;
        long totalSize;
        long sendSize;
        HNASFWParaThread hnasParaTh;

        waitProgressDialog = createProgressDialog();
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        // Sleeps in one-second steps until a callback is available.
        while(this.callback == null){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait end.");
        waitProgressDialog.show(1, 5);

        if (!totalMicroParamSet()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "totalMicroParamSet error.");
            return;
        }

        waitProgressDialog.show(2, 5);

        if (!hnasVersionCheck()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnasVersionCheck error.");
            return;
        }

        waitProgressDialog.show(3, 5);

        if (!micro_update_check()) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "micro_update_check error.");
            return;
        }

        waitProgressDialog.show(4, 5);

        // Get Firmware list
        boolean fwlistRet = reqFwlistUploadRequest();
        if (fwlistRet != true) {
            waitProgressDialog.remove();
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                    "reqFwlistUploadRequest [" + fwlistRet + "]");
            return;
        }

        waitProgressDialog.show(5, 5);
        waitProgressDialog.remove();

        // Both come from totalMicroParamSet, where HNASFW counts twice.
        sendSize = microUpdateInfo.getUploadedSize();
        totalSize = microUpdateInfo.getTotalUploadSize();
        hnasParaTh = new HNASFWParaThread();
        hnasParaTh.start();
        // for files
        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            int sendStatus = 1;
            Request request;
            Response  response;

            // Cleared per item, so a failure of one item does not carry to the next.
            this.isFailed = false;
            if(!item.isUpdateTarget()){
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED");
                item.setUpdateState(5);
                if(this.callback != null){
                    this.callback.onProgress(item.getMicroKind(),
                            item.getUpdateState(), item.getUpdateProgress());
                }else{
                    //callback none
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED callback none");
                }
                continue;
            }

            // these kinds are not uploaded in this loop
            if (item.getMicroKind() == MicroKindConstants.HNASFWCF ||
                item.getMicroKind() == MicroKindConstants.HNASFW){
                // NAS kinds are handled by the parallel thread.
                continue;
            }
            item.setUpdateState(6);
            if(this.callback != null){
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                this.callback.onProgress(item.getMicroKind(),
                        item.getUpdateState(), item.getUpdateProgress());
            }

            // send put request
            Dbg.HI_DBG_INFO(String.format("Start to upload %s (%d)",
                item.getPritableMicroName(), item.getMicroSize()));
            // Header layout as in the online upload, with the status word fixed at 1 and no
            // function bits.
            request = new Request(FuncCodeConstants.DKCMAIN_DOWNLOAD, FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_TIMEOUT);

            // set UploadMicroHeaderRequest param
            request.putLong(item.getMicroKind(), 0, 8);
            request.putInt(1, 8, 4);
            request.putInt(256, 12, 4);
            request.putBytes(item.microEntry.getHeader().getData(), 32, 256);

            request.putInt(microUpdateInfo.get_forceFileupInt(), 262176, 4);
            Dbg.HI_DBG_INFO(String.format("File Update force flg=%d",
                    microUpdateInfo.get_forceFileupInt()));
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            this.isFailed = false;
            response = gumIf.sendRequestMicro(request);

            if (response.getCommunicationCode() == 0) {
                // 通信正常
                if (response.getReturnCode().isSuccessed()) {
                    // MSG_RET_DATA_CODE:MSG_RET_DATA_NORMALの場合
                    if(!isFunctionBitmapNormal(response)){
                        // Function-bitmap messages stop the offline update the same way as the
                        // online one.
                        Dbg.HI_DBG_ERROR("Function bitmap error occured: "
                                + getUploadedSizeMessage(item));
                        if (microUpdateInfo.isCliMode()) {
                            // CLIモードの場合、画面表示せずにメッセージを出力応答する。
                            // function bitmap errを上位に返却して処理終了（更新中断）
                            lastReturnCode[0] = getReturnCode(2102020);
                            ByteBuffer buffer = new ByteBuffer(9648);
                            buffer.setBuffer(response.getBytes(0, 9648));
                            syncHNASFWParaThread(hnasParaTh);
                            this.setUpdateStateError();
                            if (this.cliCallback != null){
                                this.cliCallback.notifyFunctionBitError(buffer);
                            }
                            if (this.callback != null) {
                                this.callback.onInterruptThread(
                                        this.lastReturnCode[0], this.lastReturnCode[1]);
                            }
                            Dbg.HI_DBG_TRACE("Thread end.");
                            return;

                        } else {
                            // GUIモード
                            // 更新せずにエラー終了
                            syncHNASFWParaThread(hnasParaTh);

                            // エラー画面を表示する
                            // create DialogParm
                            ByteBuffer buffer = new ByteBuffer(9648);
                            buffer.setBuffer(response.getBytes(0, 9648));
                            // call dialog
                            FunctionBitmapListDialog dialog =
                                    new FunctionBitmapListDialog(null);
                            dialog.show(buffer);
                            uploadStatus = 7;
                            if(nasTempUserFlg == true) {
                                deleteNasTmpUser();
                            }
                            dkcRelase(false);

                            Dbg.HI_DBG_INFO("Exit program.");

                            // 更新せずにエラー終了
                          System.exit(0);
                        }
                    }
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    // Result 9 skips the body; the shared uploaded size grows by the item size and
                    // the item moves to state 8.
                    if (response.getInt(0, 4) == 9) {
                        // Skip.
                        Dbg.HI_DBG_INFO("Skip uploading " + item.getPritableMicroName());
                        sendSize = microUpdateInfo.getUploadedSize();
                        sendSize = sendSize + item.getMicroSize();
                        microUpdateInfo.addUploadedSize(item.getMicroSize());
                        item.setUpdateState(8);
                        if (callback != null) {
                            int progress = (int) (((double) sendSize / totalSize) * 100);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                    String.format("sendSize=%dbyte, totalSize=%dbyte, progress=%d%%",
                                            sendSize, totalSize, progress));
                            callback.onUploadProgress(progress);
                        } else {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        }
                        continue;
                    }

                    // ヘッダ部のアップロードに成功した場合
                    sendSize = microUpdateInfo.getUploadedSize();
                    // Header accepted: its 256 bytes are counted before the body.
                    sendSize = sendSize + 256L;
                    item.addUploadedSize(256L);
                    microUpdateInfo.addUploadedSize(256L);
                    if (callback != null) {
                        int progress = (int) (((double) sendSize / totalSize) * 100);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                String.format("sendSize=%dbyte, totalSize=%dbyte, progress=%d%%",
                                        sendSize, totalSize, progress));
                        callback.onUploadProgress(progress);
                    } else {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                    }
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "upload body.");
                    // Upload remaining data.
                    MicroEntry entry = item.microEntry;
                    byte[] data;
                    // Rewinds the entry before the 1 MiB chunk loop.
                    entry.reset();
                    while (entry.hasRemaining()) {
                        try {
                            data = entry.readBytes(1048576);
                        } catch (IOException e) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                    getUploadedSizeMessage(item), e);
                            this.isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            lastReturnCode[0] = getReturnCode(2102021);
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (callback != null) {
                                callback.onInterruptThread(
                                        lastReturnCode[0], lastReturnCode[1]);
                            }
                            return;
                        }
                        // Middle chunks are sent with status 2 and the last with 3.
                        if (entry.hasRemaining()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status MIDDLE.");
                            sendStatus = 2;
                        } else {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status LAST.");
                            sendStatus = 3;
                        }
                        request = new Request(FuncCodeConstants.DKCMAIN_DOWNLOAD, 32 + data.length, FuncCodeConstants.DKCMAIN_DOWNLOAD_REQ_TIMEOUT);

                        request.putLong(item.getMicroKind(), 0, 8);
                        request.putInt(sendStatus, 8, 4);
                        request.putInt(data.length, 12, 4);
                        request.putBytes(data, 32, data.length);

                        Response putResponse = gumIf.sendRequestMicro(request);

                        // 通信結果に応じたエラー処理
                        if (putResponse.getCommunicationCode() == 0) {
                            // MSG_RET_DATA_CODE:MSG_RET_DATA_NORMALの場合
                            if (putResponse.getReturnCode().isSuccessed()) {
                                // UPLOADステータスを取得
                                int sftpServerTransState = putResponse.getInt(0, 4);
                                // A nonzero result word fails the item with the codes already
                                // stored.
                                if (sftpServerTransState != 0) {
                                    // 本体が不正なステータスを返した場合
                                    Dbg.HI_DBG_ERROR(String.format(
                                        "DKCMAIN_DOWNLOAD failed (result=%x): %s",
                                        sftpServerTransState, getUploadedSizeMessage(item)));
                                    this.isFailed = true;
                                    syncHNASFWParaThread(hnasParaTh);
                                    this.setUpdateStateError();
                                    checkHNASFWParaThread(hnasParaTh, false);
                                    if (this.callback != null) {
                                        this.callback.onInterruptThread(
                                                this.lastReturnCode[0],
                                                this.lastReturnCode[1]);
                                    }
                                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                            "DKCMAIN_DOWNLOAD NG end.");
                                    return;
                                }
                                // アップロード済みサイズを加算
                                sendSize = microUpdateInfo.getUploadedSize();
                                sendSize = sendSize + (long) data.length;
                                item.addUploadedSize(data.length);
                                microUpdateInfo.addUploadedSize(data.length);
                                if (callback != null) {
                                    if (sendStatus == 3) {
                                        item.setUpdateState(8);
                                    }
                                    int progress = (int) (((double) sendSize / totalSize) * 100);
                                    callback.onUploadProgress(progress);
                                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                                SendedNumber++;
                            } else {
                                Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: "
                                        + getUploadedSizeMessage(item));
                                this.isFailed = true;
                                syncHNASFWParaThread(hnasParaTh);
                                this.setUpdateStateError();
                                this.lastReturnCode[1] = putResponse.getReturnCode();
                                int errorCode = putResponse.getReturnCode().getErrorCode();
                                if (errorCode == 2097222
                                        || errorCode == 2097253) {
                                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                                    int devision = putResponse.getInt(8, 4);
                                    int errinfo = putResponse.getInt(12, 4);
                                    String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
                                    Dbg.HI_DBG_ERROR(String.format(
                                            "DKCMAIN_DOWNLOAD failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                            errorCode, devision, errinfo));
                                    this.lastReturnCode[0] = getReturnCodeMainErr(2102019,
                                            errorCode, mainErrCode);
                                } else {
                                    Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: returnCode="
                                            + putResponse.getReturnCode().toString());
                                    this.lastReturnCode[0] = getReturnCode(2102019);
                                }
                                checkHNASFWParaThread(hnasParaTh, false);
                                if (this.callback != null) {
                                    this.callback.onInterruptThread(
                                            this.lastReturnCode[0],
                                            this.lastReturnCode[1]);
                                }
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                        "DKCMAIN_DOWNLOAD failure end.");
                                return;
                            }
                        } else {
                            // 通信異常
                            Dbg.HI_DBG_ERROR(
                                    "DKCMAIN_DOWNLOAD communication error: "
                                            + getUploadedSizeMessage(item));
                            this.isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            this.setUpdateStateError();
                            this.lastReturnCode[0] = getReturnCode(
                                    0x201300 | putResponse.getCommunicationCode());
                            checkHNASFWParaThread(hnasParaTh, false);
                            if (this.callback != null) {
                                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                                this.callback.onInterruptThread(
                                        this.lastReturnCode[0],
                                        this.lastReturnCode[1]);
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                                    "DKCMAIN_DOWNLOAD communication error end.");
                            // The isFailed check after the loop ends the thread.
                            break;
                        }
                    }
                    Dbg.HI_DBG_INFO(String.format("Finish to upload %s",
                        getUploadedSizeMessage(item)));
                    if (this.isFailed) {
                        return;
                    }
                    // Next item.
                    continue;
                } else {
                    Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: " + getUploadedSizeMessage(item));
                    this.isFailed = true;
                    syncHNASFWParaThread(hnasParaTh);
                    this.setUpdateStateError();
                    this.lastReturnCode[1] = response.getReturnCode();
                    int errorCode = response.getReturnCode().getErrorCode();
                    if (errorCode == 2097222
                            || errorCode == 2097253) {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        int devision = response.getInt(8, 4);
                        int errinfo = response.getInt(12, 4);
                        String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
                        Dbg.HI_DBG_ERROR(String.format(
                                "DKCMAIN_DOWNLOAD failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                errorCode, devision, errinfo));
                        this.lastReturnCode[0] = getReturnCodeMainErr(2102019,
                                errorCode, mainErrCode);
                    } else {
                        Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: returnCode="
                                + response.getReturnCode().toString());
                        this.lastReturnCode[0] = getReturnCode(2102019);
                    }
                    checkHNASFWParaThread(hnasParaTh, false);
                    if (this.callback != null) {
                        this.callback.onInterruptThread(
                                this.lastReturnCode[0],
                                this.lastReturnCode[1]);
                    }
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                            "DKCMAIN_DOWNLOAD TOP failure end.");
                    return;
                }
            }else{
                // NW通信異常
                Dbg.HI_DBG_ERROR(
                        "DKCMAIN_DOWNLOAD TOP communication error: "
                                + getUploadedSizeMessage(item));
                syncHNASFWParaThread(hnasParaTh);
                this.setUpdateStateError();
                this.lastReturnCode[0] = getReturnCode(0x201300
                        | response.getCommunicationCode());
                checkHNASFWParaThread(hnasParaTh, false);
                if(this.callback != null){
                    this.callback.onInterruptThread(
                            this.lastReturnCode[0],
                            this.lastReturnCode[1]);
                }
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                        "DKCMAIN_DOWNLOAD TOP communication error end.");
                // As on the body-chunk failure path, isFailed is set and the method returns, so no
                // completion is reported and the offline update is not started.
                this.isFailed = true;
                return;
            }
        }

        // uppend finish log
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // Reached once every item has been handled. A false result ends the method before any
        // completion is reported.
        if(!checkHNASFWParaThread(hnasParaTh, true)){
            return;
        }

        // upload completed
        if (callback != null) {
            Dbg.HI_DBG_INFO("Finish to upload all.");
            callback.onUploadProgress(100);
        }
        if (this.cliCallback != null) {
            this.cliCallback.notifyUploadCompleted();
        }

        // Success to upload
        isUploadSuccess = true;
        // The CLI upload command stops after the upload: the lock is released and the session
        // terminated.
        if (microUpdateInfo.isCliUploadCmd()) {
            // CLIのアップロードコマンドの場合
            dkcRelase(false);
            // 処理を終了する
            if(this.callback != null)
            {
                this.callback.terminate();
            }

            Dbg.HI_DBG_TRACE("Thread end.");
            return;
        }
        Dbg.HI_DBG_INFO("Start to update.");
        // after upload, set UPDATING.
        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            // After upload every target except HNASFW is shown as updating at 0.
            if(item.isUpdateTarget() == true) {
                if(item.getMicroKind() == MicroKindConstants.HNASFW){
                    continue;
                }
                item.setUpdateState(2);
                item.setUpdateProgress(0);
                if(this.callback != null)
                {
                    this.callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                }
            }
        }
        while(dialogOpen == true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }
        // offline MicroUpdate is started.
        this.uploadStatus = 2;
        // Offline start carries the kinds at 0 and the force-precheck word at 8 (1 or 0).
        Request startMainUpdateRequest = new Request(FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE, FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_OFLNE_MICRO_UPDATE_REQ_TIMEOUT);
        // set param
        startMainUpdateRequest.putLong(microUpdateInfo.getTotalMicroKind(), 0, 8);

        if (microUpdateInfo.isForcePrecheck()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(1, 8, 4);
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            startMainUpdateRequest.putInt(0, 8, 4);
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        Response startMainUpdateResponse = gumIf.sendRequestMicro(startMainUpdateRequest);
        if (startMainUpdateResponse.getCommunicationCode() != 0) {
            // NW通信異常
            Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE communication error.");
            this.isFailed = true;
            this.setUpdateStateError();
            this.lastReturnCode[0] = getReturnCode(0x201600
                    | startMainUpdateResponse.getCommunicationCode());
            if (this.callback != null) {
                this.callback.onInterruptThread(this.lastReturnCode[0], this.lastReturnCode[1]);
            }
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                    "DKCMAIN_OFLNE_MICRO_UPDATE communication error end.");
            return;
        }
        if (startMainUpdateResponse.getReturnCode().isSuccessed()) {
            Dbg.HI_DBG_INFO("Finished offline update.");
            // Releases the offline monitor's wait.
            isOfflineMicroUpdateStart = true;
        } else {
           Dbg.HI_DBG_ERROR("Failed DKCMAIN_OFFLINE_MICRO_UPDATE.");
           this.isFailed = true;
           this.setUpdateStateError();
            this.lastReturnCode[1] = startMainUpdateResponse.getReturnCode();
           int errorCode = startMainUpdateResponse.getReturnCode().getErrorCode();
           // Division and info come from offsets 0 and 4, as in the online start reply.
           if (errorCode == 2097222
               || errorCode == 2097253) {
              int devision = startMainUpdateResponse.getInt(0, 4);
              int errinfo = startMainUpdateResponse.getInt(4, 4);
              String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
              Dbg.HI_DBG_ERROR(String.format("DKCMAIN_OFFLINE_MICRO_UPDATE failed: errorCode=0x%x division=0x%x errInfo=0x%x", errorCode, devision, errinfo));
              this.lastReturnCode[0] = getReturnCodeMainErr(2102787, errorCode, mainErrCode);
           } else {
              Dbg.HI_DBG_ERROR("DKCMAIN_OFFLINE_MICRO_UPDATE failed: returnCode=" + startMainUpdateResponse.getReturnCode().toString());
              this.lastReturnCode[0] = getReturnCode(2102787);
           }
           if (this.callback != null) {
               this.callback.onInterruptThread(this.lastReturnCode[0], this.lastReturnCode[1]);
           }
           Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_OFLNE_MICRO_UPDATE failure end.");
           return;
        }
    }

	/**
	 * GUM-only update.
	 */
	private int startUpdateGUMOnly() {

		// Runs the GUM-only upload on a new thread and returns 0 at once.
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		/* Start update */
		new Thread(new Runnable() {
			public void run() {
				runStartUpdateGUMOnly();
			}
		}).start();

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		return 0;
	}

	/**
	 * GUM-only thread: finds the GUM entry and item, then either fakes completion in skip mode or
	 * takes the update permission (semId), starts update mode, uploads the list and the firmware
	 * in 1 MiB chunks, and starts the update. monitorUpdateGUMOnly follows progress and verify
	 * with the same semId.
	 */
	private void runStartUpdateGUMOnly() {

		MicroEntry gumMicroEntry = null;

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		Dbg.HI_DBG_INFO("Start GUM-only update.");
	
		// Wait setting callback
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        while (callback == null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
   	
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait end.");

		// Find GUM MicroEntry.
		int microEntryIndex = 0;
		// Takes the first GUM entry of the parsed file.
		for (microEntryIndex = 0; microEntryIndex < parser.getMicroEntryCount(); microEntryIndex++) {

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			MicroEntry entry = parser.getMicroEntry(microEntryIndex);
			
			if (entry.getHeader().getMicroKind() == MicroKindConstants.GUM) {
				gumMicroEntry = entry;

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				break;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}
		if(gumMicroEntry == null) {

			Dbg.HI_DBG_ERROR("NOT_HAS_GUM_HEADER.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2098179);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NOT_HAS_GUM_HEADER end.");
			
			return;
		}

		// The item is the one added by checkUpdateGUMOnly.
		MicroUpdateInfo.MicroUpdateInfoItem gumItem = microUpdateInfo.getItem(MicroKindConstants.GUM);
		if(gumItem == null) {
			
			Dbg.HI_DBG_ERROR("NOT_HAS_GUM_ENTRY.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2098180);
            if (callback != null) {
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NOT_HAS_GUM_ENTRY end.");
            
			return;
		}

		if (!gumItem.isUpdateTarget()) {

			Dbg.HI_DBG_ERROR("GUM_WAS_NOT_SELECTED.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2097153);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_WAS_NOT_SELECTED end.");
            
			return;
		}
		gumItem.setUpdateState(1);

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		// Skip mode shows the upload and items at 100, then reports a fixed code with status 7; no
		// request is sent to GUM.
		if(gumSkipMode) {

			microUpdateInfo.setTotalUploadSize(100);
            microUpdateInfo.setUploadedSize(100);
            callback.onUploadProgress(100);
            
            uploadStatus = 10;
			gumItem.setUpdateState(2);

			for(MicroUpdateInfo.MicroUpdateInfoItem item:microUpdateInfo.getItems()){

				if (!item.isUpdateTarget()) {
		   			continue;
				}
				item.setUpdateState(2);
		   		item.setUpdateProgress(100);
		   		callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());				
			}
			
		    try {
		   		Thread.sleep(500);
		   	} catch (InterruptedException e) {
		    }			

			uploadStatus = 7;
			
			lastReturnCode[0] = getReturnCode(38917);
            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			
			Dbg.HI_DBG_INFO("GUM skip mode finished.");

			return;
		}

		// Get GUM update permittion.
		Request getGumUpdatePetmittionRequest = new Request(FuncCodeConstants.GUM_GET_UPDATE_PERMITTION, FuncCodeConstants.GUM_GET_UPDATE_PERMITTION_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_UPDATE_PERMITTION_REQ_TIMEOUT);
		
		Response getGumUpdatePermittionResponse =gumIf.sendRequestMicro(getGumUpdatePetmittionRequest);

		if (getGumUpdatePermittionResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PERMITTION communication error.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(0x202200 | getGumUpdatePermittionResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PERMITTION communication error end.");
            
			return;
		}
		if (!getGumUpdatePermittionResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PERMITTION failure.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[1] = getGumUpdatePermittionResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2105859);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PERMITTION failure end.");
            
			return;
		}
		// semId identifies this update in every later GUM-only request, including verify, stop and
		// reset.
		semId = getGumUpdatePermittionResponse.getInt(0, 4);

		Dbg.HI_DBG_INFO("Acquired GUM update permission: semId=" + semId);

		// Sart GUM update mode.
		Request startGumUpdateModeRequest = new Request(FuncCodeConstants.GUM_START_UPDATE_MODE, FuncCodeConstants.GUM_START_UPDATE_MODE_REQ_ALL_SIZE, FuncCodeConstants.GUM_START_UPDATE_MODE_REQ_TIMEOUT);
		startGumUpdateModeRequest.putInt(semId, 0, 4);
		Response startGumUpdateModeResponse =gumIf.sendRequestMicro(startGumUpdateModeRequest);
		if (startGumUpdateModeResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE_MODE communication error.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(0x202300 | startGumUpdateModeResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE_MODE communication error end.");
            
			return;
		}
		if (!startGumUpdateModeResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE_MODE failure.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[1] = startGumUpdateModeResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2106115);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE_MODE failure end.");
            
			return;
		}

		// Request Fwlist Upload
		boolean fwlistRet = reqFwlistUploadRequest();
		if(fwlistRet != true) {
		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"reqFwlistUploadRequest ["+ fwlistRet+"]" );
			
			return;
		}
		
		// Upload GUM Micro.
		Dbg.HI_DBG_INFO("Start to upload GUM firmware.");

		gumItem.setUpdateState(6);
		
		// The upload total is the body size alone, without the 256-byte header that
		// checkUpdateGUMOnly counted, so percentages here run against the body only.
		int uploadSize = 1048576;
		long totalSize = gumMicroEntry.getHeader().getMicroSize();		
		long sendSize = 0;
		microUpdateInfo.setTotalUploadSize(totalSize);
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		byte[] data;
		int counter = 0;
		gumMicroEntry.reset();
		while (gumMicroEntry.hasRemaining()) {

			try {
				data = gumMicroEntry.readBytes(uploadSize);
			} catch (IOException e) {

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(2102021);
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }

	    		return;
			}
			// 0: First
			// 1: Middle
			// 2: Final
			int requestType = 1;
			// Request type: 0 for the first chunk, 2 for the last, 1 between; a body of one chunk
			// is sent only as type 0.
			if (counter == 0) {
				requestType = 0;
			} else if (gumMicroEntry.hasRemaining()) {
				requestType = 1;
			} else {
				requestType = 2;
			}
			
			Dbg.HI_DBG_TRACE("gum upload firmware: request type", requestType);
			
			// Chunk request: semId at 0, type at 4, length at 8 and data from 12; its size is 12
			// plus the chunk length.
			Request gumUpdateRequestData = new Request(FuncCodeConstants.GUM_UPLOAD_FIRMWARE,
													   (12 + data.length), FuncCodeConstants.GUM_UPLOAD_FIRMWARE_REQ_TIMEOUT);
			
			gumUpdateRequestData.putInt(semId, 0, 4);				/* semid */
			gumUpdateRequestData.putInt(requestType, 4, 4);			/* requestType */
			gumUpdateRequestData.putInt(data.length, 8, 8);			/* Update Image Size */
			gumUpdateRequestData.putBytes(data, 12, data.length);	/* Update Image */
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			Response gumUpdateResponseData =gumIf.sendRequestMicro(gumUpdateRequestData);
			
			if (gumUpdateResponseData.getCommunicationCode() != 0) {

				Dbg.HI_DBG_ERROR("GUM_UPLOAD_FIRMWARE communication error: " + getUploadedSizeMessage(gumItem));

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202400 | gumUpdateResponseData.getCommunicationCode());
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_UPLOAD_FIRMWARE communication error end.");
				
	    		return;
			}
			if (!gumUpdateResponseData.getReturnCode().isSuccessed()) {

				Dbg.HI_DBG_ERROR("GUM_UPLOAD_FIRMWARE failure: " + getUploadedSizeMessage(gumItem));

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[1] = gumUpdateResponseData.getReturnCode();
				lastReturnCode[0] = getReturnCode(2106371);
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_UPLOAD_FIRMWARE failure end.");
				
	    		return;
			}
			
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			
			sendSize  += data.length;
			gumItem.addUploadedSize(data.length);
			microUpdateInfo.setUploadedSize(sendSize);
			
			if (callback != null) {
				// Percentage of the body, e.g. the second of four equal chunks gives 50.
				int progressRate = (int) (((double) sendSize / (double) totalSize) * 100);
				callback.onUploadProgress(progressRate);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
			counter++;
		}	

		
		microUpdateInfo.setUploadedSize(sendSize);
		if (callback != null) {	
			callback.onUploadProgress(100);

			Dbg.HI_DBG_INFO("Finish to upload all.");
		}

		
		// Start GUM update.
		Dbg.HI_DBG_INFO("Start to update.");

		// The start waits while a dialog is marked open.
		while(dialogOpen) {		
	   		try {
	   			Thread.sleep(1000);
	   		} catch (InterruptedException e) {
	    	}
		}
		
		// Status 10 marks the GUM-only update as started.
		uploadStatus = 10;
		Request startGumUpdateRequest =new Request(FuncCodeConstants.GUM_START_UPDATE,
				   													   FuncCodeConstants.GUM_START_UPDATE_REQ_ALL_SIZE, // semid(4)			 
				   													   FuncCodeConstants.GUM_START_UPDATE_REQ_TIMEOUT);
		startGumUpdateRequest.putInt(semId, 0, 4);

		Response startGumUpdateResponse
				= gumIf.sendRequestMicro(startGumUpdateRequest);
		if (startGumUpdateResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE communication error.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(0x202500 | startGumUpdateResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
            
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE communication error end.");
            
			return;
		}
		if (!startGumUpdateResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE failure.");

			setUpdateStateError();
			
			lastReturnCode[1] = startGumUpdateResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2106627);
            if (callback != null) {
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            	
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
            isFailed = true;
            
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE failure end.");
             
			return;
		} else {
			// State 2 lets monitorUpdateGUMOnly start polling progress.
			gumItem.setUpdateState(2);

			Dbg.HI_DBG_INFO("Finished GUM-only update.");
		}
				
		return;
	}

	/**
	 * Starts verify unless the previous function code is -2147483638, one of the codes getState
	 * maps to the verify-monitor stage, then follows verify to its end. Returns 0 after
	 * monitoring, 1 on communication failure and 2 on refusal.
	 */
	private int startVerifyGumOnly() {	
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		/*---------------------------------------------------*/
		/* Process by condition of previous function code    */
		/*---------------------------------------------------*/
		if(getPreviousFunctionCode() != -2147483638){
			
			Dbg.HI_DBG_INFO("Start to verify.");
			
			/*-----------------------------------*/
			/*	Request GUM_START_VERIFY to GUM	 */
			/*-----------------------------------*/
			Request startGumVerifyRequest =new Request(FuncCodeConstants.GUM_START_VERIFY, FuncCodeConstants.GUM_START_VERIFY_REQ_ALL_SIZE, FuncCodeConstants.GUM_START_VERIFY_REQ_TIMEOUT);

			// The verify request carries the semId of the current update.
			startGumVerifyRequest.putInt(semId, 0, 4);

			Response startGumVerifyResponse =gumIf.sendRequestMicro(startGumVerifyRequest);
			
			if (startGumVerifyResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_START_VERIFY communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202700 | startGumVerifyResponse.getCommunicationCode());
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	            
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_VERIFY communication error end.");
				 
				return 1;				
			}

			if (!startGumVerifyResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_START_VERIFY failure: returnCode=" + startGumVerifyResponse.getReturnCode().toString());

				setUpdateStateError();
				
				lastReturnCode[1] = startGumVerifyResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107139);
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	    		
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_VERIFY failure end.");
				 
				return 2;
			}
						
			Dbg.HI_DBG_INFO("Finish to verify.");
		}


		/*------------------------------*/
		/* Monitor the verification     */
		/*------------------------------*/
		monitorVerifyGumOnly();
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		 
		return 0;
	}
	
	/**
	 * Request to finish GUM update.
	 */
	public void finishGumMicroUpdateMode() {

		// Only selection 2 has a GUM update mode to stop; other selections return at once. A
		// communication failure sets codes without notifying; a refusal notifies the callback.
		Dbg.HI_DBG_INFO("Request to finish GUM update.");

		if (microUpdateInfo.getFirmwareSelection() != 2) {
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			
			return;
		}
		
		Request stopGumUpdateModeRequest =new Request(FuncCodeConstants.GUM_STOP_UPDATE_MODE,
                           									 FuncCodeConstants.GUM_STOP_UPDATE_MODE_REQ_ALL_SIZE, // semid(4)
                           									 FuncCodeConstants.GUM_STOP_UPDATE_MODE_REQ_TIMEOUT );		
			stopGumUpdateModeRequest.putInt(semId, 0, 4);
			Response stopGumUpdateModeResponse =gumIf.sendRequestMicro(stopGumUpdateModeRequest);
			if (stopGumUpdateModeResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_STOP_UPDATE_MODE communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202900 | stopGumUpdateModeResponse.getCommunicationCode());
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_STOP_UPDATE_MODE communication error end.");
				  
				return;
			}
			if (!stopGumUpdateModeResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_STOP_UPDATE_MODE failure: returnCode=" + stopGumUpdateModeResponse.getReturnCode().toString());
				
				setUpdateStateError();
				
				lastReturnCode[1] = stopGumUpdateModeResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107651);
	            if (callback != null) {
					
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_STOP_UPDATE_MODE failure end.");
				
				return;
			}
			

	}
	
	/**
	 * Request to reset GUM.
	 */
	public void ResetGum() {

		// Only selection 2 resets GUM; failures set isFailed and codes, and a refusal notifies the
		// callback.
		if (microUpdateInfo.getFirmwareSelection() == 2) {

			Dbg.HI_DBG_INFO("Request to reset GUM.");
			
			Request resetGumUpdateModeRequest =new Request(FuncCodeConstants.GUM_RESET,
	                								 FuncCodeConstants.GUM_RESET_REQ_ALL_SIZE, // semid(4)
	                								 	FuncCodeConstants.GUM_RESET_REQ_TIMEOUT );	
			resetGumUpdateModeRequest.putInt(semId, 0, 4);
			Response resetGumUpdateModeResponse =gumIf.sendRequestMicro(resetGumUpdateModeRequest);
			if (resetGumUpdateModeResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_RESET communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x203000 | resetGumUpdateModeResponse.getCommunicationCode());
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_RESET communication error end.");
				  
				return;
			}
			if (!resetGumUpdateModeResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_RESET failure: returnCode=" + resetGumUpdateModeResponse.getReturnCode().toString());

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[1] = resetGumUpdateModeResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2109443);
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	    		
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_RESET failure end.");
				
				return;
			}
		} else {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}
	}	

	public void setSemidForce() {
		// Later GUM-only requests carry -1 as their semId.
		semId = -1;			
		Dbg.HI_DBG_PARENT_CALLER_INFO("SemID is forcibly cleared." );
	}
	
	public boolean isMonitorOnly() {
		return isMonitorOnly;
	}

	public void setMonitorOnly(boolean isMonitorOnly) {
		this.isMonitorOnly = isMonitorOnly;
	}
	
	// Checks whether each number of function bitmap messages is zero.
    private boolean isFunctionBitmapNormal(Response res) {
    	// Normal when both message counts are zero: the DKCMAIN count at offset 16 and the GUM
    	// count at 8032.
    	boolean ret = true;
    	
    	long numberOfMessage = res.getLong(16, 4);
        if(numberOfMessage != 0) {
        	ret = false;
        }
		long numberOfMessageGUM = res.getLong(8032, 4);
		 if(numberOfMessageGUM != 0) {
			 ret = false;
	     }
		Dbg.HI_DBG_INFO("Number of function bitmap messages: DKCMAIN=" + numberOfMessage + " GUM=" + numberOfMessageGUM);
    	return ret;
    }
	public int getCheckUpdateErrorCode() {
		return checkUpdateErrorCode;
	}

	public void setCheckUpdateErrorCode(int checkUpdateErrorCode) {
		this.checkUpdateErrorCode = checkUpdateErrorCode;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setDialogOpen(boolean setOpen) {
		dialogOpen = setOpen;
	}
	
	public boolean getDKClock() {
		return DKClock;
	}
	
	public int getGumMode()	{
		return gumMode;
	}

	public void setMicroUpdateView(MicroUpdateCallback v){
		this.view = v; 
	}
	
	public int getPreviousStatus() {
		return previousStatus;
	}

    private MicroEntry getMicroEntry(long microkind) {
	// Returns the first file entry of the kind, or null; parser must already be set by
	// checkUpdate.
	MicroEntry entMicroEntry = null;
	for(int microEntryIndex = 0; microEntryIndex < parser.getMicroEntryCount(); microEntryIndex++){
	    MicroEntry entry = parser.getMicroEntry(microEntryIndex);
	    if(entry.getHeader().getMicroKind() == microkind){
		entMicroEntry = entry;
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		break;
	    }
	}
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	if(entMicroEntry == null){
	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	    return null;
	}
	return entMicroEntry;
    }

    private MicroUpdateInfo.MicroUpdateInfoItem getMicroitem(long microkind) {
	// Returns the first item of the kind, or null.
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	MicroUpdateInfo.MicroUpdateInfoItem microitem = null;
	for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()){
	    if(item.getMicroKind() == microkind){
		microitem = item;
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		break;
	    }
	}
	return microitem;
    }

    boolean sendScpHNASFWCF() {
        // Sends the HNASFW CF entry to controller 1 then 2, with a GUM heartbeat after each
        // success. An exception or a false result stops the loop, sets lastReturnCode[0] and
        // nasErrorCode, and returns false.
        boolean  ret = true;
        boolean  transferred = true;
        int hnas;

        MicroEntry entry = getMicroEntry(MicroKindConstants.HNASFWCF);
	Dbg.HI_DBG_INFO("Start to transfer NASFWCF");
        for(hnas=0; hnas<2; hnas++){
            try {
		// loop 2 times, first time to CTL1, second time to CTL2
                transferred = hnasIf[hnas].sendNasFwCfTransferRequest(entry, getHnasFwVersion());
            }catch(Exception e2) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("HNAS[%d] sendNasFwCfTransferRequest Exception.", hnas+1), e2);
		lastReturnCode[0] = getReturnCode(20513);
		nasErrorCode = 20516;
		ret = false;
		break;
            }

	    if(transferred){
		sendHeartBeatToGum();
		continue;
	    }
	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("HNAS[%d] sendNasFwCfTransferRequest error.btransfer=%s.", hnas+1, transferred));
	    lastReturnCode[0] = getReturnCode(20514);
	    nasErrorCode = 20517;
	    ret = false;
	    break;
        }

	Dbg.HI_DBG_INFO(String.format("Finish to transfer NASFWCF(%d, %d) [result=%b]", entry.getIn().hashCode(), entry.getFc().hashCode(), ret));
        return ret;
    }

    boolean totalMicroParamSet() {
	// Sums target kinds and sizes into microUpdateInfo and counts planned sends. HNASFW counts
	// twice, once per controller, e.g. a 100-byte HNASFW and a 50-byte DKCMAIN give 250. A zero
	// kind set or zero size fails the update; a non-target HNASFW sets the NAS skip flag.
	long totalMicroKind = 0;
	long totalSize = 0;
	StringBuilder uploadInfo = new StringBuilder();

	for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()){
	    if( ! item.isUpdateTarget()){
		if(item.getMicroKind() == MicroKindConstants.HNASFW){
		    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "setHnasSkip true.");
		    setHnasSkip(true);
		}
		continue;
	    }
	    // Any target with changeable status above 1, a warning or error, marks the whole update as
	    // a downgrade.
	    if(item.getChangeAbleStatus() > 1){
		microUpdateInfo.setTotalDownGrade(true);
	    }
	    totalMicroKind |= item.getMicroKind();
	    SendPlannedNumber++;
	    totalSize += item.getMicroSize();
	    if(item.getMicroKind() == MicroKindConstants.HNASFW){
		SendPlannedNumber++;
		totalSize += item.getMicroSize();
		uploadInfo.append(String.format("%s:%d ", item.getPritableMicroName(), item.getMicroSize()*2)); // uploaded 2 times
	    }else{
		uploadInfo.append(String.format("%s:%d ", item.getPritableMicroName(), item.getMicroSize()));
	    }

	}
	microUpdateInfo.setTotalMicroKind(totalMicroKind);
	microUpdateInfo.setTotalUploadSize(totalSize);
	Dbg.HI_DBG_INFO(String.format("Uploading bytes: total:%d each:[%s]", totalSize, uploadInfo.toString()));

	boolean result = true;
	if((totalMicroKind == 0) || (totalSize == 0)){
	    isFailed = true;
	    setUpdateStateError();
	    lastReturnCode[0] = getReturnCode(20497);
	    result = false;
	    if(callback != null){
		callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	    }
	}
	return result;
    }

    private boolean hnasVersionCheck() {
	// Before upload, repeats the CF transfer and version check unless NAS is skipped or the file
	// has no HNASFW. Results 0, 1 and 2 pass for each controller; 5 shows nasErrorText, 3 and
	// other values map to fixed codes, and each of these fails the update.
	MicroEntry entry = getMicroEntry(MicroKindConstants.HNASFW);

	boolean hnasSkip = getHnasSkip();
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[START] hnasSkip="+hnasSkip+", entry="+entry);
        if(!hnasSkip && (entry != null)) {
	    if(!sendScpHNASFWCF()) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");

		isFailed=true;
		setUpdateStateError();
		if(callback != null){
		    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		}
		return false;
	    }


	    for(int i=0; i<2; i++){
		try {
		    VersionCheckState[i] = hnasIf[i].sendNasFwVersionCheckRequest(true, getHnasFwVersion());
	    	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNASFW[" + i + "] version check. result=" + VersionCheckState[i]);
		}
		catch(Exception exception){
	    	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest Exception.", exception);
		    isFailed=true;
		    setUpdateStateError();
		    lastReturnCode[0] = getReturnCode(20529);
		    
		    if(callback != null){
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		    return false;
		}
		Dbg.HI_DBG_INFO(String.format("NAS version check result: CTL1=%d CTL2=%d", VersionCheckState[0], VersionCheckState[1]));

		// check result code
		switch(VersionCheckState[i]){
		    // continue moves to the next controller; any other value falls through to the error
		    // handling below.
		    case 0:
		    case 1:
		    case 2:
		    continue;
		    default:
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS_RESULT_ERROR_TEXT");

		isFailed=true;
		setUpdateStateError();
		if(VersionCheckState[i] == 5){
		    ReturnCode returnCodeJava = new ReturnCode(819,97,20530,0,0, nasErrorText);
		    ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
		    if(microUpdateInfo.isCliMode()){
			if(callback != null){
			    callback.onInterruptThread(returnCodeJava, returnCodeGum);
			}
		    }else{
			new MessageDialog(null).show(returnCodeJava, returnCodeGum);
		    }
		}else if(VersionCheckState[i] == 3){
		    lastReturnCode[0] = getReturnCode(20531);
		    if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		}else{
		    lastReturnCode[0] = getReturnCode(20535);

		    if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		}
		return false;
	    }

        }else{
	    Dbg.HI_DBG_INFO("Skip HNASFW upload.");
        }

	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[END]");
        return true;
    }

    /**
     * NAS thread body: uploads HNASFW to each controller not marked 2, sends the CF again,
     * installs and polls each controller, then sets the new package as default. Failures leave
     * codes in hnasFwUploadReturnCode or returnCodeJava and set isHnasFwUploadFailed;
     * checkHNASFWParaThread reports them.
     */
    private boolean hnasUpdate() {
        boolean uploaded;
        int installRet;
	MicroEntry hnasFwdata;
	MicroUpdateInfo.MicroUpdateInfoItem item;
	int[] progress = {0, 0};
	long totalSize = microUpdateInfo.getTotalUploadSize();
	long uploadSize = microUpdateInfo.getUploadedSize();
	int hnas;

	Dbg.HI_DBG_INFO("Start to update NASFW");
        hnasFwdata = getMicroEntry(MicroKindConstants.HNASFW);
	boolean hnasSkip = getHnasSkip();
        if(!hnasSkip && (hnasFwdata != null)) {
            // start SCP
	    item = getMicroitem(MicroKindConstants.HNASFW);
	    item.setUpdateState(6);

	    for(hnas=0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("Skip to upload NASFW[%d].", hnas+1));
		} else {
		    Dbg.HI_DBG_INFO(String.format("Start to upload NASFW[%d]", hnas+1));
		    try{
			// Controller 1, or controller 2 when controller 1 is skipped, receives the file
			// directly; otherwise controller 2 gets it through ScpTransferNASFWCluster using
			// controller 1's interface.
			if((hnas == 0) || ((hnas == 1) && (VersionCheckState[0] == 2))){
			    uploaded = hnasIf[hnas].sendNasFwTransferRequest(hnasFwdata, getHnasFwVersion(), this);
			}else{
			    ScpTransferNASFWCluster scp = new ScpTransferNASFWCluster(getHnasFwVersion(), hnasIf[0], gumIf);
			    uploaded = scp.scpTransferNASFW();
			}
		    }catch(Exception e){
            	    	Dbg.HI_DBG_ERROR(String.format("Failed to upload NASFW[%d].", hnas+1), e);
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20545);
			return false;
		    }
		    if(!uploaded){
            	    	Dbg.HI_DBG_ERROR(String.format("Failed to upload NASFW[%d].", hnas+1));
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20546);
			return false;
		    }
		    Dbg.HI_DBG_INFO(String.format("Finished to upload NASFW[%d]", hnas+1));
		    sendHeartBeatToGum();
		}

		// Progress accounting: a skipped controller and a cluster transfer to controller 2 each
		// count the full item size, while a direct transfer counts 256 here.
		uploadSize = microUpdateInfo.getUploadedSize();
		if(VersionCheckState[hnas] == 2){
		    uploadSize += item.getMicroSize();
		    microUpdateInfo.addUploadedSize(item.getMicroSize());
		}else if((hnas == 1) && (VersionCheckState[0] != 2)){
		    uploadSize += item.getMicroSize();
		    microUpdateInfo.addUploadedSize(item.getMicroSize());
		}else{
		    uploadSize += 256;
		    microUpdateInfo.addUploadedSize(256);
		}
		SendedNumber++;
		int upProgress = (int)((double)uploadSize / totalSize * 100);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "progress="+upProgress+"%, uploadSize="+uploadSize+", totalSize="+totalSize+", SendedNumber="+SendedNumber);
		if(callback != null){
		    callback.onUploadProgress(upProgress);
		}
	    }

            // send HNASFW_CF
            if(!sendScpHNASFWCF()) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");
		isHnasFwUploadFailed = true;
		hnasFwUploadReturnCode[0] = lastReturnCode[0];
		hnasFwUploadReturnCode[1] = lastReturnCode[1];
                return false;
            }

	    for(hnas=0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("Skip to update NASFW[%d].", hnas+1));
		}else{
		    Dbg.HI_DBG_INFO(String.format("Start to update NASFW[%d]", hnas+1));
		    try{
			installRet = hnasIf[hnas].sendNasFwVersionChangeRequest(true, getHnasFwVersion());
		    }catch(Exception e){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionChangeRequest Exception.", e);
			isHnasFwUploadFailed = true;
			isHnasFwUploadError = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20561);
			return false;
		    }
		    // Install result: 0 continues, 2 marks the controller as done so it is treated like a
		    // skipped one, 5 is a Java-side error with nasErrorText, anything else a fixed code.
		    switch(installRet){
			case 0:
			    break;
			case 2:
			    VersionCheckState[hnas] = 2;
			    break;
			case 5:
			    Dbg.HI_DBG_ERROR(String.format("hnas[%d] HNASFW Update Error. Result %d.", hnas+1, installRet));
			    isHnasFwUploadFailed = true;
			    isHnasFwUploadJavaError = true;
			    returnCodeJava = new ReturnCode(819,97,20562,0,0, nasErrorText);
			    returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			    return false;
			default:
			    Dbg.HI_DBG_ERROR(String.format("hnas[%d] HNASFW Update Error. Result %d.", hnas+1, installRet));
			    isHnasFwUploadFailed = true;
			    isHnasFwUploadError = true;
			    hnasFwUploadReturnCode[0] = getReturnCode(20563);
			    if(callback != null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			    }
			    return false;
		    }
		    sendHeartBeatToGum();

		    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}

		// Polls every 15,000 ms and sends a GUM heartbeat after 600,000 ms of polling, every 40th
		// poll.
		int CHECK_PROGRESS_PERIOD = 15000;
		int GUM_HB_PERIOD = 600000;
		long duration = 0;
		do {
		    if(VersionCheckState[hnas] == 2){
			Dbg.HI_DBG_INFO(String.format("Skip to check progress of NASFW[%d].", hnas+1));
			progress[hnas] = 100;
		    }else{
			try{
			    Thread.sleep(CHECK_PROGRESS_PERIOD);
			    duration += CHECK_PROGRESS_PERIOD;
			    progress[hnas] = hnasIf[hnas].getNasFwVersionChangeProgress(getHnasFwVersion());
			    if( duration >= GUM_HB_PERIOD){
				sendHeartBeatToGum();
				duration = 0;
			    }
			}catch(Exception e){
			    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getNasFwVersionChangeProgress Exception.", e);
			    isHnasFwUploadFailed = true;
			    hnasFwUploadReturnCode[0] = getReturnCode(20577);
			    return false;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS update progress["+hnas+"]="+progress[hnas]+"%");
			// A negative progress fails the update: -2 with nasErrorText, any other negative value
			// with a fixed code.
			if(progress[hnas] < 0){
			    Dbg.HI_DBG_ERROR(String.format("Failed to update NASFW[%d]: progress=%d", hnas+1, progress[hnas]));
			    isHnasFwUploadFailed = true;
			    if(progress[hnas] == -2){
				isHnasFwUploadJavaError = true;
				returnCodeJava = new ReturnCode(819,97,20578,0,0, nasErrorText);
				returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			    }else{
				hnasFwUploadReturnCode[0] = getReturnCode(20579);
				if(callback != null){
				    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				}
			    }
			    return false;
			}
		    }
		    item.setUpdateState(2);
		    // Item progress is the average of both controllers scaled to 80, e.g. 100 and 50 give
		    // 75 * 8 / 10 = 60.
		    int hnasUpdateProgress = ((progress[0] + progress[1]) / 2 * 8/10);
		    item.setUpdateProgress(hnasUpdateProgress);
		    int sendNum = 0;
		    // The total divides by one less than the planned sends, or by 1 when none were
		    // planned; e.g. 4 planned sends and item progress 60 give 20.
		    if(SendPlannedNumber > 0){
			sendNum = SendPlannedNumber - 1;
		    }else{
			sendNum = 1;
		    }
		    microUpdateInfo.setTotalUpdateProgress(hnasUpdateProgress/sendNum);
		    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
		}while(progress[hnas] < 100);

		Dbg.HI_DBG_INFO(String.format("Finished to update NASFW[%d]", hnas+1));
	    }

	    // Set-default runs after both controllers finish installing; 5 is a Java-side error, any
	    // other nonzero value a fixed code.
	    for(hnas = 0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("hnas[%d] SetDefault Skip.", hnas+1));
		}else{
		    try{
			installRet = hnasIf[hnas].sendNasFwPackageSetDefault(getHnasFwVersion());
		    }catch(Exception e){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwPackageSetDefault Exception.", e);
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20593);
			return false;
		    }
		    if(installRet == 0){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		    }else{
			Dbg.HI_DBG_ERROR(String.format("Failed to set default NASFW[%d]: result=%d", hnas+1, installRet));
			isHnasFwUploadFailed = true;
			if(installRet == 5){
			    isHnasFwUploadJavaError = true;
			    returnCodeJava = new ReturnCode(819,97,20594,0,0, nasErrorText);
			    returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			}else{
			    hnasFwUploadReturnCode[0] = getReturnCode(20595);
			    if(callback != null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			    }
			}
			return false;
		    }

		}
	    }

	    // Both controllers ended as skipped: HNASFW is done and its bit 0x4000000 leaves the
	    // kinds. If no kinds remain, the online completion code is returned as a failure so the
	    // main thread stops without starting DKCMAIN, and checkHNASFWParaThread turns it into
	    // status 4.
	    if((VersionCheckState[0] == 2) && (VersionCheckState[1] == 2)){
		item.setUpdateProgress(100);
		item.setUpdateState(4);
		long totalKind = microUpdateInfo.getTotalMicroKind();
		totalKind &= ~0x4000000L; 
		microUpdateInfo.setTotalMicroKind(totalKind);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("MicroKind:%016X => %016X", microUpdateInfo.getTotalMicroKind(), totalKind));
		int sendNum = 0;
		if(SendPlannedNumber > 0){
		    sendNum = SendPlannedNumber - 1;
		}else{
		    sendNum = 1;
		}
		microUpdateInfo.setTotalUpdateProgress(100/sendNum);
		if(callback != null){
		    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
		}
		if( totalKind == 0){
		    Dbg.HI_DBG_INFO(String.format("Micro Update Compleated. totalKind=%8x", totalKind));
		    isHnasFwUploadFailed = true;
		    hnasFwUploadReturnCode[0] = getReturnCode(2102272);
		    return false;
		}
	    }

        }else{
	    Dbg.HI_DBG_INFO("Skip to upload NASFW: hnasSkip="+hnasSkip+", hnasFwdata="+hnasFwdata);
        }
    	Dbg.HI_DBG_INFO("Finish to update NASFW");

        return true;
    }

	/**
	 * Sends a version read as a heartbeat during long NAS steps; the result is only logged and the
	 * shown callers do not use it.
	 */
	private boolean sendHeartBeatToGum() {
		Dbg.HI_DBG_INFO("Heartbeat to GUM");

		Request getGumFwVersionRequest = new Request(FuncCodeConstants.GUM_GET_VERSION,
			FuncCodeConstants.GUM_GET_VERSION_REQ_ALL_SIZE, FuncCodeConstants.GUM_GET_VERSION_REQ_TIMEOUT);
		Response getGumFwVersionResponse = gumIf
			.sendRequestMicro(getGumFwVersionRequest);

		if (getGumFwVersionResponse.getCommunicationCode() != 0x00) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
			"Communication error.");
			return false;
		}

		if (!getGumFwVersionResponse.getReturnCode().isSuccessed()) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
			"Request error.");
			return false;
		}

		return true;
	}

	private Response createNasTmpUser(String password) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		final int GUM_SHELL_PASSWORD_LEN = 256;
		ByteBuffer passwordBytes = null;
		try {
			passwordBytes = new ByteBuffer(password.getBytes("UTF-8"), false);
		} catch (UnsupportedEncodingException e) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(),
			e);
			passwordBytes = new ByteBuffer();
		}

		// The password bytes are resized to the fixed 256-byte field copied into the request.
		passwordBytes.resize(GUM_SHELL_PASSWORD_LEN);

		Request createTmpUserRequest = new Request(
				FuncCodeConstants.GUM_CREATE_TMPUSER, FuncCodeConstants.GUM_CREATE_TMPUSER_ALL_SIZE, FuncCodeConstants.GUM_CREATE_TMPUSER_TIMEOUT);
		createTmpUserRequest.putBytes(passwordBytes.getBuffer(), 0,
		GUM_SHELL_PASSWORD_LEN);

		Response createTmpUserResponse = gumIf
			.sendRequestMicro(createTmpUserRequest);

		return createTmpUserResponse;
	}

	/**
	 * nasTempUserFlg is cleared only on a successful delete, so a later cleanup tries again after
	 * a failed one.
	 */
	public Response deleteNasTmpUser() {
		Response deleteTmpUserResponse;
		Request deleteTmpUserRequest = new Request(
				FuncCodeConstants.GUM_DELETE_TMPUSER, FuncCodeConstants.GUM_DELETE_TMPUSER_ALL_SIZE, FuncCodeConstants.GUM_DELETE_TMPUSER_TIMEOUT);
		deleteTmpUserResponse = gumIf.sendRequestMicro(deleteTmpUserRequest);

		if (deleteTmpUserResponse.getCommunicationCode() == 0x00) {
			if (deleteTmpUserResponse.getReturnCode().isSuccessed()) {
				Dbg.HI_DBG_INFO("Delete tmpuser for NAS. completed.");
				nasTempUserFlg = false;
			} else {
				Dbg.HI_DBG_INFO("Delete tmpuser for NAS. error.");
			}
		} else {
			Dbg.HI_DBG_INFO("Delete tmpuser for NAS. communication error.");
		}

		return deleteTmpUserResponse;
	}

	/**
	 * Runs monitorUpdatingState on a new thread and returns at once.
	 */
	public void startMonitorUpdatingState() {
		Dbg.HI_DBG_TRACE("startMonitorUpdatingState start");
		new Thread(new Runnable() {
			@Override
			public void run() {
				monitorUpdatingState();
			}
		}).start();
		Dbg.HI_DBG_TRACE("startMonitorUpdatingState end");
	}

	/**
	 * After the start flag, polls DKCMAIN_IS_MICRO_UPDATING every ten seconds; status 155 marks
	 * the start as successful and terminates the callback. Stops when running is cleared, on
	 * success, on a start error, on isFailed or on a communication failure.
	 */
	private void monitorUpdatingState() {
		Dbg.HI_DBG_TRACE("monitorUpdatingState start.");

		while (true) {

			if (!running) {
				Dbg.HI_DBG_TRACE("Request to stop to monitorUpdatingState.");
				break;
			}

			if (isOnlineMicroUpdateSuccess) {
				Dbg.HI_DBG_TRACE("DKCMAIN_ONLNE_MICRO_UPDATE has been successed.");
				break;
			}

			if (isOnlineMicroUpdateError) {
				Dbg.HI_DBG_TRACE("DKCMAIN_ONLNE_MICRO_UPDATE has been failed.");
				break;
			}

			if (isFailed) {
				Dbg.HI_DBG_TRACE("Error occured while monitorUpdatingState.");
				break;
			}

			if (!isOnlineMicroUpdateStart) {
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					// Do nothing.
				}
				continue;
			}

			try {
				Thread.sleep(10 * 1000);
			} catch (InterruptedException e) {
			}

			Request getDkcmainStatusRequest = new Request(FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING, FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE, FuncCodeConstants.DKCMAIN_IS_MICRO_UPDATING_REQ_TIMEOUT);
			getDkcmainStatusRequest.putInt(2, 0, 4);
			Dbg.HI_DBG_TRACE("send DKCMAIN_IS_MICRO_UPDATING.");
			Response getDkcmainStatusResponse = gumIf.sendRequestMicro(getDkcmainStatusRequest);

			if (getDkcmainStatusResponse.getCommunicationCode() != 0x00) {
				Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING communication failure.");
			    lastReturnCode[0] = getReturnCode(0x201000 | getDkcmainStatusResponse.getCommunicationCode());
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
					lastReturnCode[1]);
				}
				break;
			}

			// A refused read is only logged and polling goes on.
			if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
				Dbg.HI_DBG_ERROR(String.format("DKCMAIN_IS_MICRO_UPDATING has been failed.(returnCode=%s)", getDkcmainStatusResponse.getReturnCode().toString()));
				continue;
			}

			final int dkcMainStatus = getDkcmainStatusResponse.getInt(0, 4);
			Dbg.HI_DBG_TRACE(String.format("DKCMAIN_IS_MICRO_UPDATING has been successed.(dkcMainStatus=%d)", dkcMainStatus));
			// 155: the storage is in online micro update
			if (dkcMainStatus == 155) {
				// 155 is the value getState maps to the online-update stage.
				Dbg.HI_DBG_INFO("Updating state is online updating.");
				isOnlineUpdateStartSuccess = true;
				if (callback != null) {
					callback.terminate();
				}
				break;
			}
		}

		Dbg.HI_DBG_TRACE("monitorUpdatingState end.");
	}

	/**
	 * Joins the NAS thread and decides how its outcome affects the caller. With notice false
	 * (error paths), NAS codes replace lastReturnCode unless fast mode is on, and true is
	 * returned. With notice true (after all uploads), a NAS failure is reported and returns false;
	 * otherwise the temporary user is deleted and true returned.
	 */
	private synchronized boolean checkHNASFWParaThread(HNASFWParaThread hnasthread, boolean notice) {

		if (null == hnasthread) {
			return true;
		}
		try {
			hnasthread.join();
			Dbg.HI_DBG_INFO("end of hnasParaTh.join(checkHNASFWParaThread)");
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnas upload ParaThread error", ex);
			// In fast mode a failed join on an error path is ignored; otherwise it fails with a
			// fixed code, reported only when notice is on.
			if (microUpdateInfo.getUpdateFastMode() && !notice)
				return true;
			isFailed = true;
			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(20545);
			if (callback != null && notice) {
				callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			}
			return false;
		}
		if (!notice) {
			if (microUpdateInfo.getUpdateFastMode())
				return true;
			if (isHnasFwUploadJavaError) {
				Dbg.HI_DBG_INFO("error code was changed(java)");
				lastReturnCode[0] = returnCodeJava;
				lastReturnCode[1] = returnCodeGum;
			}
			if (isHnasFwUploadError) {
				Dbg.HI_DBG_INFO("error code was changed");
				lastReturnCode[0] = hnasFwUploadReturnCode[0];
				lastReturnCode[1] = hnasFwUploadReturnCode[1];
			}
			return true;
		}
		if (isHnasFwUploadFailed) {
			isFailed = true;
			Dbg.HI_DBG_ERROR("Failed to update NASFW");
			Dbg.HI_DBG_ERROR("hnasfw_upload_failed is " + isHnasFwUploadFailed);

			// set Update state to Error
			setUpdateStateError();

			// The completion code from hnasUpdate means nothing was left to update, so the status
			// becomes success.
			if (hnasFwUploadReturnCode[0].getErrorCode() == 2102272) {
				uploadStatus = 4;
			}

			// Java-side errors go through returnCodeJava in CLI mode or a dialog in GUI mode;
			// others are copied into lastReturnCode and sent through the callback.
			if (isHnasFwUploadJavaError) {
				if (microUpdateInfo.isCliMode()) {
					if (callback != null) {
						callback.onInterruptThread(returnCodeJava, returnCodeGum);
					}
				} else {
					new MessageDialog(null).show(returnCodeJava, returnCodeGum);
				}
			} else {
				lastReturnCode[0] = hnasFwUploadReturnCode[0];
				lastReturnCode[1] = hnasFwUploadReturnCode[1];

				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
				}
			}

			return false;
		}

		if (nasTempUserFlg) {
			Dbg.HI_DBG_INFO("GUM_DELETE_TMPUSER Request.");

			Response getPreviousResponse = MicroUpdateLogic.this.deleteNasTmpUser();
			if (getPreviousResponse.getCommunicationCode() != 0x00) {
				Dbg.HI_DBG_INFO(String.format("GUM_DELETE_TMPUSER communication error. CommunicationCode=0x%x", getPreviousResponse.getCommunicationCode()));
			}

			if (getPreviousResponse.getReturnCode().isSuccessed() == false) {
				Dbg.HI_DBG_INFO("GUM_DELETE_TMPUSER failure.");
			}
		}

		return true;
	}

	/**
	 * Waits for the NAS thread without reading its result; a failed join is only logged.
	 */
	private synchronized void syncHNASFWParaThread(HNASFWParaThread hnasthread) {

		if (null == hnasthread) {
			return;
		}
		try {
			hnasthread.join();
			Dbg.HI_DBG_INFO("end of hnasParaTh.join(syncHNASFWParaThread)");
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnas upload ParaThread error", ex);
			return;
		}
	}

	/**
	 * With GUMSELF active the cleanup keeps the DKC lock: only the NAS user is deleted and the
	 * status set to 7.
	 */
	private void setUpdateStateErrorGumSelf() {
		if (gumSelfFlg == 0) {
			MicroUpdateLogic.this.setUpdateStateError();
		} else {
			if (nasTempUserFlg) {
				MicroUpdateLogic.this.deleteNasTmpUser();
			}
			uploadStatus = 7;
		}
	}

	/**
	 * Without GUMSELF the stored codes go to the callback. With GUMSELF, the CLI gets a fixed own
	 * code and the GUI a multi-error dialog with a fixed GUM code; the GUI path sends no callback
	 * message.
	 */
	private void onInterruptThreadLocalGumSelf() {
		if (gumSelfFlg == 0) {
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		} else {
			if (microUpdateInfo.isCliMode()) {
				lastReturnCode[0] = getReturnCode(0x201503);
				callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			} else {
				lastReturnCode[1] = getReturnCode(18432);
				new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrprDialog(onInterruptThreadLocalGumSelf) is end ");
			}
		}
	}
}
