package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.view.MultiErrorDialog;

/**
 * Runs the start-up checks for a micro update and keeps what later steps need: model, maintenance
 * right, PSon mode, DKCMAIN status and the return codes. lastReturnCode[0] holds the main error.
 * lastReturnCode[1] is set only when the DKC and GumSelf updates have both failed, and the pair is
 * then shown together.
 */
public class MicroUpdateLogic implements SshFileTransferCallback {

    Debug Dbg = new Debug();

    protected GumIf gumIf;

    protected boolean maintenance;
    protected long model;

    int uploadStatus = 1;
    protected int gumMode;

    int gumSelfFlg = 0;

    int GumSelfSupportBMP = 0;

    protected boolean rltCmdMultiErrFlg = false;

    protected MicroUpdateInfo microUpdateInfo;
    protected ReturnCode[] lastReturnCode    = {ReturnCode.EMPTY_RETURN_CODE,
                                                ReturnCode.EMPTY_RETURN_CODE};

    protected boolean      isLastUpdateFailed = false;

    /**
     * Returns true only when the target may be worked on. On most false paths lastReturnCode[0]
     * says why. The progress dialog moves through steps 1 to 8, and most paths remove it before
     * returning.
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

        long roleBitmap = loginUserInfoGetResponse.getRoleBitmap();
        // This is a single-bit test. For example, roleBitmap 0x801 passes because it has bit 0x800
        // = 2048, but 0x7FF fails.
        long MAINTE_ROLE  = 2048;

        if (loginUserInfoGetResponse.getCommunicationCode() != 0){
            // The step tag is ORed with the communication code, for example code 0x05 gives
            // 0x200105. Codes wider than 8 bits would overlap the tag.
            lastReturnCode[0] = getReturnCode(0x200100 | loginUserInfoGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }

        if (microUpdateInfo.isCliMode()) {
            maintenance = true;
        }else if ((roleBitmap & MAINTE_ROLE) == MAINTE_ROLE &&
            client.equalsIgnoreCase("client=MAINTENANCE")) {
            maintenance = true ;
        }else {
            maintenance = false;
            // Users without the maintenance right always get firmware selection 1.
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
        String systemTypeStr = "VSP G800";
        String targetSerialStr = "";
        String targetControllerStr = "CTL1";
        LicenseInfoGet.LicenseInfoGetResponse licenseInfoGetResponse = new LicenseInfoGet(gumIf).request();
        if (licenseInfoGetResponse.getCommunicationCode() != 0){
            lastReturnCode[0] = getReturnCode(0x200200 | licenseInfoGetResponse.getCommunicationCode());
            waitProgressDialog.remove();
            return false;
        }
        int isAF = licenseInfoGetResponse.getAllFlashArray();
        int isG600 = licenseInfoGetResponse.getUpgradeLicense();

        // A license flag other than 0 or 1 gives a combined name that covers both variants.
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
        targetControllerStr = systemInfoGetResponse.getGumLocation();

        String targetInfo = String.format("%s S/N: %s %s",
                                          systemTypeStr,
                                          targetSerialStr,
                                          targetControllerStr);
        MicroUpdateInfo.setTitleLabelText(targetInfo);
        Dbg.HI_DBG_INFO("Target is " + targetInfo);


        //
        // Get in-progress update
        //
        Dbg.HI_DBG_INFO("DKC status is " + systemInfoGetResponse.getDkcStatus());
        // Any DKC status other than "3" ends initialization here. The GUI in maintenance mode
        // still returns true with gumMode 2 and skips steps 4 to 8. Every other case fails with
        // 38916.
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
        // This sets a default mode before the PSon mode is read. The read below replaces it: "1"
        // and "2" give 1, "3" and "4" give 4, and any other value fails with 2098435.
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
            new Request(1, 4, 240000);
        // The value-2 bit is always added to the check option, for example option 1 becomes 3.
        getDkcmainStatusRequest.putInt(microUpdateInfo.getMicroUpdatingCheckOption()
                                      | 2,
                                       0,
                                       Integer.SIZE/Byte.SIZE);
        Response getDkcmainStatusResponse = gumIf.sendRequestMicro(getDkcmainStatusRequest);
        // A communication failure is recorded but does not end initialization. Steps 6 and 7 still
        // run and may replace lastReturnCode[0].
        if (getDkcmainStatusResponse.getCommunicationCode() != 0){
            Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING communication failure.");
            lastReturnCode[0] = getReturnCode(0x201000 | getDkcmainStatusResponse.getCommunicationCode());
        } else {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"check previous function code");
            // Zeroing the code makes the GET_PREVIOUS query at step 6 run, since that query runs
            // only for 0 or 0xAB.
            setPreviousFunctionCode(0);
            if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
                Dbg.HI_DBG_ERROR("Failed IS_MICRO_UPDATING request: errorCode=" + getDkcmainStatusResponse.getReturnCode().toString());
                // Device error codes are mapped one to one to return codes. Any code not listed
                // becomes 2101251.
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
                // The DKC result block starts at offset 16 and the GumSelf block at offset 76, and
                // every field is 4 bytes (Integer.SIZE/Byte.SIZE = 32/8).
                int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
                int RetCode    = getDkcmainStatusResponse.getInt(24, 4);
                int GumNumber = getDkcmainStatusResponse.getInt(28, Integer.SIZE/Byte.SIZE);
                int ErrCode = getDkcmainStatusResponse.getInt(32, Integer.SIZE/Byte.SIZE);

                int semStatus1 = getDkcmainStatusResponse.getInt(36, Integer.SIZE/Byte.SIZE);
                int semStatus2 = getDkcmainStatusResponse.getInt(40, Integer.SIZE/Byte.SIZE);

                int Gum1_ChangeID = getDkcmainStatusResponse.getInt(36, Integer.SIZE/Byte.SIZE);
                int Gum2_ChangeID = getDkcmainStatusResponse.getInt(40, Integer.SIZE/Byte.SIZE);

                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                ,String.format("GumNumber=%d  ErrCode=%d semStatus1=%d  semStatus2=%d "
                                               ,GumNumber
                                               ,ErrCode
                                               ,semStatus1
                                               ,semStatus2));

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
                // Both result blocks are valid. An error is raised here only when both results are
                // nonzero. If only one is nonzero, just the change-ID check applies.
                if(DataEnable != 0 && DataEnableGumSelf != 0){
                    if(RetCode != 0 && RetCodeGumSelf != 0){
                        waitProgressDialog.remove();
                        dkcRelase(false);
                        // An ErrCode of 0xFF means the detail comes from the 9B error fields. Any
                        // other code is tagged, for example 0x12 gives 0x3412 for that GUM number.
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
                        // The GumSelf error uses tag 0x4400, for example 0x12 gives 0x4412. It
                        // goes in the second slot so both errors can be shown.
                        lastReturnCode[1] = getReturnCodeGum(0x4400 | ErrCodeGumSelf, GumNumberGumSelf);
                        uploadStatus = 7;
                        setErrTypeFlg(true);
                        /// Show multiple error message

                        if (microUpdateInfo.isCliMode()) {
                            // In CLI mode nothing is shown. The result command only sets a flag so
                            // it can report the multiple error later.
                            if (microUpdateInfo.isCliResultCmd()) {
                                rltCmdMultiErrFlg = true;
                            }
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrorMessage is end ");
                        } else {
                            new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrprDialog is end ");
                        }
                        // Plain CLI commands, other than the result command, go on after the
                        // failure so the status can still be read and the lock taken.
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
                        // When only the DKC block is valid, a leftover change ID gives 13513.
                        lastReturnCode[0] = getReturnCode(13513);
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
                                    ,String.format("Gum1_ChangeID=0x%x,  Gum2_ChangeID=0x%x", Gum1_ChangeID, Gum2_ChangeID));
                        dkcRelase(false);
                        isLastUpdateFailed = true;
                        return false;
                    }

                } else if(DataEnableGumSelf != 0) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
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

                // The status is 0x00 only when both DKC and GumSelf report zero. For example, DKC
                // 0 with GumSelf 2 gives 0xAB, and DKC 0x9B or GumSelf 1 gives 0x9B.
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
            // Status 0xAB, or a status never read because the request failed, requires the last
            // submitted function code and its result. These are read at offsets 0 and 8.
            if (getPreviousFunctionCode() == 0 || getPreviousFunctionCode() == 0xAB) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

                Request getPreviousRequest = new Request(Integer.MIN_VALUE, 0, 123000);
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
                setPreviousFunctionCode(getPreviousResponse.getInt(0, Integer.SIZE/Byte.SIZE));
                setPreviousResult(getPreviousResponse.getInt(8, Integer.SIZE/Byte.SIZE));
                Dbg.HI_DBG_INFO(String.format("Last submitted request: FuncCode=0x%x Result=0x%x",
                                              getPreviousFunctionCode(),
                                              getPreviousResult()));
            }
            waitProgressDialog.show(7, 8);
            // Unexclusive CLI mode takes no lock and skips the GumSelf and status checks.
            if (microUpdateInfo.isCliUnexclusiveMode()) {
                ret = true;
            } else if (microUpdateInfo.isCliMode()) {
                // CLI work needs status 0x00, so any update still in progress or failed stops it
                // here.
                if(getDkcmainStatus() != 0x00){
                    lastReturnCode[0] = getReturnCode(2109712);
                    return ret;
                }

                if(!checkPossibleGumSelf(waitProgressDialog)){
                    return ret;
                }
                /// get maintenance lock
                int maintenanceTypeCode = 0;
                // Upload, check and GUM-update commands ask for lock type 1, and all other CLI
                // commands ask for type 0.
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
                // In states 1 to 5 the GUI goes on without the GumSelf check or a lock. Every
                // other state must take a type-0 lock first.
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

}
