package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.cli.CliCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroFileParseException;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A logic class to control microupdate.
 * 
 */

public class MicroUpdateLogic implements SshFileTransferCallback  {
	/**
	 * Only written into the progress log message; nothing here changes it.
	 */
	protected int SendedNumber = 0;
	@Override
	public boolean onSshFileTransferProgress(long lastTransferredSize, long transferredSize, long sshTotalSize, long count) {

        // Without a callback the method returns before adding to the uploaded size, so bytes sent
        // then are not counted in later progress.
        if (null == callback)
            return false;

        long totalSize = microUpdateInfo.getTotalUploadSize();
        // uploadSize is read before addUploadedSize below, so it already includes this chunk.
        // Swapping the two lines would count the chunk twice. Example: 3,000,000 bytes uploaded so
        // far plus a 1,048,576-byte chunk gives 4,048,576.
        long uploadSize = lastTransferredSize + microUpdateInfo.getUploadedSize();
        microUpdateInfo.addUploadedSize(lastTransferredSize);

        // The percentage is truncated toward zero. Example: 4,048,576 of 8,000,000 bytes is 50.6,
        // reported as 50. A totalSize of 0 makes the double division NaN or infinite, which the
        // cast turns into 0 or Integer.MAX_VALUE.
        int progress = (int) ((double) uploadSize / (double) totalSize * 100);
        callback.onUploadProgress(progress);

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "progress=" + progress + "%, uploadSize=" + uploadSize + ", totalSize=" + totalSize + ", SendedNumber=" + SendedNumber);
        return true;
	}

	/**
	 * Field initializers run before the constructor body, so Dbg is available in every method,
	 * including the SSH progress callback.
	 */
	Debug Dbg = new Debug();

	/**
     * Class to represent result counters of a test run.
     * 
     */
    public static class TestResult {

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

    /** Callback to notify update status to application */
    protected MicroUpdateCallback callback;
    /** Callback for cli */
    public CliCallback cliCallback;

    /** Maintenance mode flag. */
    protected boolean maintenance;
    /** DKC model. */
    protected long model;
    /** Upload status: When Upload is interrupted, set value "7". */
    int uploadStatus = 1;
    /** Upload status: WARNING dialog open. */
    boolean dialogOpen = false;
    /** DKCMAIN lock. */
    boolean DKClock = false;
    /**
     * Starts at GUM_MODE_OFF (0); dkcLock sets it to GUM_MODE_DKC_NOT_CONNECTED in maintenance
     * mode.
     */
    protected int gumMode;
    /** GUM mode is off. */
    public static final int GUM_MODE_OFF = 0;
    /** DKC is unavailable. */
    public static final int GUM_MODE_DKC_NOT_CONNECTED = 1;
    /** GUM is not initialized. */
    public static final int GUM_MODE_NOT_READY = 2;
    /** Flag to skip precheck for gum firmware. */
    public boolean gumSkipCheck = true;
    /** Flag to skip finding Gum-Self. */
    public boolean gumSkipMode = false;
    /** NAS version list. */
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

    public int getGumSelfFlg() {
        return gumSelfFlg;
    }

    int GumSelfSupportBMP = 0;

    public boolean getErrTypeFlg(){
    	return errTypeFlg;
    }
    /**
     * Set whether errTypeFlg is valid or not.
     * @param errTypeFlg "true" for valid.
     */
    public void setErrTypeFlg(boolean errTypeFlg){
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
    	this.errTypeFlg = errTypeFlg;
    }

    /** Flag for multiple errors of a related command. */
    protected boolean rltCmdMultiErrFlg = false;
    /** Returns the flag for multiple errors of a related command. */
    public boolean getRltCmdMultiErrFlg(){
        return rltCmdMultiErrFlg;
    }
    /** Forwarded error text to UI */
    private static String nasErrorText = "";
    /** To set forwarding NAS Error String */
    public static void setNasErrorText(String setText) {
        // The text is static, so it is shared by every MicroUpdateLogic instance.
        nasErrorText = setText;
    }
    protected int monitorErrorCount = 0;

    /** For check if temporary NAS account is created */
    boolean nasTempUserFlg = false;
    /** For check if temporary NAS account is created */
    public boolean getNasTempUserFlg(){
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
        return hnaswf_find;
    }

    /** Returns whether the interface version is 1. */
    public static boolean getIfver()
    {
    	   boolean ret;
    	   // ifVer is static, so the result is the same for every instance; any value other than 1
    	   // gives false.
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

        dkcLockRequest = new Request(-2147483635, 4, 1980000);

        dkcLockRequest.putInt(maintenanceTypeCode, 0, 4);
        dkcLockResponse = gumIf.sendRequestMicro(dkcLockRequest);

        if (dkcLockResponse.getCommunicationCode() != 0) {
            // Communication failures are folded into the 0x2031xx range. Example: communication
            // code 0x05 gives 0x203105. A code above 0xFF would overlap the prefix bits.
            // lastReturnCode[GUM] is left unchanged on this path.
            lastReturnCode[MY] = getReturnCode(0x203100 | dkcLockResponse.getCommunicationCode());

            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() , "dkcLockResponse is COMMUNICATION IO ERROR.");

            return false;
        } else if (dkcLockResponse.getReturnCode().isSuccessed()) {
            // Only this branch sets DKClock to true.
            DKClock = true;

            Dbg.HI_DBG_INFO("DKC lock is acquired.");
        } else {
            int errorCode;

            errorCode = dkcLockResponse.getReturnCode().getErrorCode();

            Dbg.HI_DBG_ERROR(String.format("Failed to acquire DKC lock. returnCode=%s maintenance=%b",
                    dkcLockResponse.getReturnCode().toString(), maintenance));

            // The GUM slot records the raw rejection before the mapping below, so both the mapped
            // and the raw code are available afterwards.
            lastReturnCode[GUM] = dkcLockResponse.getReturnCode();

            // Outside maintenance mode every rejection fails the lock; only the mapped MY code
            // differs.
            if (!maintenance) {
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
                // In maintenance mode only a lock held by another session still fails. Any other
                // rejection switches gumMode to GUM_MODE_DKC_NOT_CONNECTED and lets the update go
                // on without the lock, so DKClock stays false and no lastReturnCode[MY] is set.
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
                // gumMode has already been changed when this check fails, so a CLI caller gets
                // false with the GUM mode left at GUM_MODE_DKC_NOT_CONNECTED.
                if (microUpdateInfo.isCliMode())
                    return false;
            }
        }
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

        result = true;

        dkcReleaseRequest = new Request(-2147483634, 0, 180000);
        dkcLockResponse = gumIf.sendRequestMicro(dkcReleaseRequest);

        if (dkcLockResponse.getCommunicationCode() != 0) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "dkcRelase communication error.[" + dkcLockResponse.getCommunicationCode() + "]");

            // Release failures use the 0x2032xx range, separate from the 0x2031xx range of
            // dkcLock. Example: communication code 0x05 gives 0x203205.
            lastReturnCode[MY] = getReturnCode(0x203200 | dkcLockResponse.getCommunicationCode());

            result = false;
        } else if (!dkcLockResponse.getReturnCode().isSuccessed()) {
            Dbg.HI_DBG_ERROR("Failed to release DKC lock.");

            lastReturnCode[MY] = getReturnCode(2109955);

            result = false;
        } else if (microUpdateInfo.isCliMode()) {
            DKClock = false;
        }

        if (!result) {
            if (dialogFlg) {
                // The GUM code is recorded only when a dialog is requested; otherwise
                // lastReturnCode[GUM] keeps its earlier value.
                lastReturnCode[GUM] = dkcLockResponse.getReturnCode();
                showMessageDialog(lastReturnCode[MY],lastReturnCode[GUM]);
            }
            return;
        }

        Dbg.HI_DBG_PARENT_CALLER_INFO("DKC lock is released.");
    }

    public void setUpdateStateError(){
        if(nasTempUserFlg){
            deleteNasTmpUser();
        }
        // The lock is released without a dialog, and not while uploadStatus is 2. uploadStatus is
        // set to 7 afterwards on every call, whether or not a release happened.
        if(getDKClock() && uploadStatus != 2){
            dkcRelase(false);
            }
            uploadStatus = 7;
        }

    /** Get DKC model. */
    public long getModel() {
        return model;
    }

    /** Get update mode. */
    public long getMode() {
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
    /** Identifier of semaphore. */
    protected int semId;

    /**
     * For update status from GUM:
     *
     */
    /** Last processed ReturnCode. */
    protected ReturnCode[] lastReturnCode = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
    protected ReturnCode[] lastReturnCodeMain = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};


    protected ReturnCode[] hnasFwUploadReturnCode = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};

    protected ReturnCode returnCodeJava = ReturnCode.EMPTY_RETURN_CODE;
    protected ReturnCode returnCodeGum =ReturnCode.EMPTY_RETURN_CODE;
    /** Error code received from NAS */
    protected int nasErrorCode = 0;

    /**
     * Index into lastReturnCode and the other two-entry ReturnCode arrays; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int MY = 0;
    public static final int GUM = 1;
    public static final int CHB_NUM = 32;
    /** Last processed result. */
    public TestResult testResult = new TestResult();
    /** Flag to determine if Last processing has failed. */
    protected boolean isFailed = false;
    /** Flag to determine if nas FirmWare update has failed. */
    protected boolean isHnasFwUploadFailed = false;
    /** Flag to determine if nas FirmWare update has crashed. */
    protected boolean isHnasFwUploadJavaError = false;
    /** Flag to determine if nas FirmWare upload returned an error. */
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
        return isOnlineUpdateStartSuccess;
    }

    /** Getter whether the update is failed. */
    public boolean isLastUpdateFailed(){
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
        microUpdateInfo = new MicroUpdateInfo();
        // With a null callback onSshFileTransferProgress returns false until a callback is set.
        callback = null;
        parser = null;
        hnasIf = HnasIf;
        // Two entries, created here with all values 0.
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

        // Each flag compares the whole argument ignoring case, so "automode=on" is ON but any
        // extra text makes it OFF. A null argument throws NullPointerException.
        this.updateMode = updateMode.equalsIgnoreCase("automode=ON");
        // If "file=" is missing, indexOf returns -1 and the substring starts at index 4. Example:
        // "file=/var/tmp/a" gives index 0, start 5 and path "/var/tmp/a".
        int parmIndex1 = microFilepath.indexOf("file=");
        parmIndex1 += "file=".length();
        this.microFilepath = microFilepath.substring(parmIndex1);

        // Anything other than "firmset=ALL", including a misspelled value, selects 2.
        this.firmwareSelection = (!firmwareSelection.equalsIgnoreCase("firmset=ALL")) ?  2  : 1;
        this.updateType = (!updateType.equalsIgnoreCase("type=OFFLINE")) ? 1 : 2;
        int parmIndex2 = rebootPattern.indexOf("reboot=");
        parmIndex2 += "reboot=".length();
        // Throws NumberFormatException when the text after "reboot=" is not an integer, for
        // example "reboot=" alone. The fields set above stay set and the two below keep their old
        // values.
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
        // An error code whose low byte is 151 (0x97) carries the current uploadStatus in place of
        // the given GUM number. Example: 0x203197 has low byte 0x97, so with uploadStatus 7 the
        // GUM number becomes 7.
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
        // Passes GUM number 0 with no DKCMAIN part or code; the GUM number can still become
        // uploadStatus when the low byte is 151.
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
        return getReturnCodeAll(myErrorCode, 0, mainErrPart,mainErrCode);
    }


    /** To send between checkUpdate() and checkUpdateAll() */
    private int checkUpdateErrorCode = 0;

    /** NAS firmware version. */
    protected String hnasfwVersion;
    protected String dkcVersion;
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
        boolean result = false;

        // Cleared first so a GUM code from an earlier operation is not reported with this
        // precheck's result.
        lastReturnCode[GUM] = ReturnCode.EMPTY_RETURN_CODE;

        Dbg.HI_DBG_INFO("Start precheck.");
        // 1024 stays as the check-update error code when parsing fails below; it is reset to 0
        // only after a successful parse.
        setCheckUpdateErrorCode(1024);

        try {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

            // The old parser is dropped before parsing so its memory can be reclaimed; System.gc()
            // is only a request. After a parse failure parser is null.
            if (parser != null) {
                parser = null;
                System.gc();
            }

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

        // Selection 2 runs the GUM-only precheck; any other value runs the full precheck.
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
        int Status = 0;
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // DKCMAIN statuses 155 and 171 take precedence over the previous function code and return
        // before the status is logged.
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

        // Function codes not listed here, like -2147483393, give STATE_DEFAULT. previousStatus is
        // updated on every path.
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
}
