package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.cli.CliCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.view.FunctionBitmapListDialog;
import com.elbelio.omega.microupdate.view.UpdateFlashListDialog;
import java.io.IOException;

public class MicroUpdateLogic implements SshFileTransferCallback {

    Debug Dbg = new Debug();

    protected GumIf gumIf;
    protected MicroUpdateCallback callback;
    public CliCallback cliCallback;

    protected long model;
    /**
     * Set here to 1 initially, 7 after a function bitmap error and 2 just before the main update.
     */
    int uploadStatus = 1;

    boolean dialogOpen = false;
    boolean nasTempUserFlg = false;
    protected MicroUpdateInfo microUpdateInfo;

    /**
     * Element 0 holds the code built by getReturnCode and element 1 the device ReturnCode from the
     * failing response. Both go to onInterruptThread in that order.
     */
    protected ReturnCode[] lastReturnCode = new ReturnCode[] {
            ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };
    /**
     * The main update codes are kept apart from lastReturnCode. Only fast mode copies them over.
     */
    protected ReturnCode[] lastReturnCodeMain = new ReturnCode[] {
            ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };

    protected boolean isFailed = false;
    protected boolean isOnlineMicroUpdateStart = false;
    protected boolean isOnlineMicroUpdateSuccess = false;
    protected boolean isOnlineMicroUpdateError = false;
    protected boolean ErrorMessageWait = false;
    protected boolean isUploadSuccess = false;

    protected boolean isOnlineUpdateStartSuccess = false;

    protected int SendedNumber = 0;

    /**
     * Runs hnasUpdate on its own thread. Both HNAS failure flags are cleared first so results from
     * an earlier run do not carry over.
     */
    public class HNASFWParaThread extends Thread {
        @Override
        public void run() {
            isHnasFwUploadFailed = false;
            isHnasFwUploadJavaError = false;

            Dbg.HI_DBG_INFO("Start to upload NASFWThread.");
            if (hnasUpdate()) {
                Dbg.HI_DBG_INFO("NASFWThread_Update is sucess ");
            } else {
                Dbg.HI_DBG_ERROR("Failed to update NASFW");
            }
        }
    }

    /**
     * Runs the whole online update: wait for a callback, five checks behind a progress dialog,
     * optional flash confirmation, per-item upload with the NAS upload running alongside, then the
     * GUM self-update (fast mode only) and the main update. Upload and update failures report
     * through callback.onInterruptThread with lastReturnCode and return. The five checks return
     * without calling it here.
     */
    private void runStartUpdateAll() {

        // Only fast mode clears codes from an earlier run. Otherwise old codes stay until a later
        // step overwrites them.
        if (microUpdateInfo.getUpdateFastMode()) {
            lastReturnCode[0] = ReturnCode.EMPTY_RETURN_CODE;
            lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
        }

        Dbg.HI_DBG_INFO("Start online update.");

        ProgressCallback waitProgressDialog = createProgressDialog();

        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        // Blocks until a callback is set elsewhere, polling once a second with no timeout.
        // Interrupts are swallowed, so interrupting does not end the wait.
        while (callback == null){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait end.");

        // The dialog steps through 1 to 5 of 5. Each failed check removes the dialog and returns.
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

        if (microUpdateInfo.getUpdateFlash() != 0) {
            long meeage_model = getModel();
            microUpdateInfo.setModel(meeage_model);
            Dbg.HI_DBG_INFO("Start Update Flash Display");
            // CLI mode shows no confirmation, so the flash update goes ahead. Cancel in the GUI
            // dialog terminates the run.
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

        // totalSize stays fixed for the run. sendSize is re-read from microUpdateInfo before every
        // progress report.
        long sendSize;
        long totalSize;
        sendSize = microUpdateInfo.getUploadedSize();
        totalSize = microUpdateInfo.getTotalUploadSize();

        // The NAS upload runs alongside the loop below, which skips the NAS kinds. From here on,
        // error paths call syncHNASFWParaThread before setUpdateStateError and
        // checkHNASFWParaThread with false before reporting.
        HNASFWParaThread hnasParaTh;
        hnasParaTh = new HNASFWParaThread();
        hnasParaTh.start();

        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Micro Upload Start.");

            // Reset per item. isFailed is cleared so the check after the body loop sees only this
            // item's result.
            int sendStatus = 1;
            isFailed = false;

            // A non-target item gets state 5, logged as STATE_SKIPPED, and adds nothing to the
            // uploaded size.
            if (!item.isUpdateTarget()) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED");
                item.setUpdateState(5);
                if (callback != null) {
                    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                } else {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED callback none");
                }

            } else {
                // NAS kinds are not sent here; the HNAS thread handles them
                if (item.getMicroKind() == 8388608L ||
                    item.getMicroKind() == 67108864L) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "STATE_SKIPPED NAS");
                } else {

                    int skipCheckResultGumSelf = 2;
                    boolean sendDirectionToGUMRAMOnly = false;

                    // For the fast-mode GUM kind the version string is parsed as a decimal long.
                    // Long.parseLong throws NumberFormatException on anything else, ending this
                    // thread. The result word decides, per the log texts below, whether the GUM
                    // RAM upload is skipped or a reboot is needed first.
                    if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == 4294967296L) {
                        Request setGumSelfUploadCheckRequest = new Request(-2147483624,
                                8,
                                423000);
                        setGumSelfUploadCheckRequest.putLong(Long.parseLong(item.getNewVersionFullGUM()), 0, 8);

                        Response setGumSelfUploadCheckResponse = gumIf.sendRequestMicro(
                                setGumSelfUploadCheckRequest);

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        if (setGumSelfUploadCheckResponse.getCommunicationCode() != 0) {
                            Dbg.HI_DBG_ERROR("GUMSELF_UPLOAD_SKIP_CHECK communication error.");

                            isFailed = true;
                            syncHNASFWParaThread(hnasParaTh);
                            setUpdateStateError();
                            // The communication code is ORed into the low byte, so code 0x05 gives
                            // 0x203b05. The failure codes of the same step, 2112259 (0x203b03) and
                            // 2112260 (0x203b04), sit in the same 0x203bXX range. The other steps
                            // follow the same pattern with their own base.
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

                        // The result word is at offset 0. With 0 the upload goes on with a log
                        // line, and with 1 the run ends with 2112260. Only 2, which is also the
                        // default, enables the GUM-RAM-only path at result 9 below.
                        skipCheckResultGumSelf = setGumSelfUploadCheckResponse.getInt(0, 4);

                        Dbg.HI_DBG_INFO("Acquired GUMSELF in runStartUpdateAll: getNewVersionFullGUM() = " + item.getNewVersionFullGUM());
                        Dbg.HI_DBG_INFO("Acquired GUMSELF skipCheckResultGumSelf in runStartUpdateAll: skipCheckResultGumSelf = " + skipCheckResultGumSelf);

                        if (skipCheckResultGumSelf == 0) {
                            Dbg.HI_DBG_INFO("Skip uploading to GUMRAM" + item.getPritableMicroName());
                        } else if (skipCheckResultGumSelf == 1) {
                            Dbg.HI_DBG_INFO("exist GUMF/W in RAM. need to reboot ");

                            lastReturnCode[0] = getReturnCode(2112260);
                            if (callback != null) {
                                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                            }
                            return;
                        }
                    }

                    // State 6 is set before the header is sent, so any failure below is recorded
                    // through setUpdateStateError.
                    item.setUpdateState(6);
                    if (callback != null) {
                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                    }
                    Dbg.HI_DBG_INFO(String.format("Start to upload %s (%d)",
                            item.getPritableMicroName(),
                            item.getMicroSize()));

                    // The header request is 262180 bytes: kind at 0 (8 bytes), mode at 8, header
                    // length at 12, function bits at 16..31, 256 header bytes at 32..287, and the
                    // force flag in the last 4 bytes at 262176 (262176 + 4 = 262180).
                    Request UploadMicroHeaderRequest = new Request(4,
                            262180,
                            1320000);

                    UploadMicroHeaderRequest.putLong(item.getMicroKind(),
                            0,
                            8);

                    // The mode word is 4 only for the fast-mode GUM kind and 1 for everything
                    // else.
                    if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == 4294967296L) {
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

                    // Only the GUM kind fills the 16 function-bit bytes at offset 16. Other kinds
                    // leave them unwritten.
                    if (item.getMicroKind() == 4294967296L) {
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

                    isFailed = false;
                    Response UploadMicroHeaderResponse = gumIf.sendRequestMicro(UploadMicroHeaderRequest);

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
                        // For these two error codes the header response carries a division word at
                        // offset 8 and a detail word at offset 12. Division 0x12 with detail
                        // 0x3456 gives ERR_00000012_00003456.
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

                    // On a bitmap error, CLI mode hands the first 9648 response bytes to the CLI
                    // callback and returns. GUI mode reports the interrupt, shows the same 9648
                    // bytes, releases and exits the JVM, so nothing after this block runs on that
                    // path.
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
                        // The exit status is 0 even though the upload stopped.
                        System.exit(0);
                    }

                    // Before the body of the fast-mode GUM kind, permission is requested and then
                    // update mode is started, in that order. A CLI fast-mode upload that is not an
                    // upload command skips both.
                    if (microUpdateInfo.getUpdateFastMode() &&
                      item.getMicroKind() == 4294967296L) {
                        if (microUpdateInfo.isCliUploadCmd() || !microUpdateInfo.isCliUpdateFastModeUpload()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                            Request getBothGumUpdatePetmittionRequest = new Request(-2147483622,
                                      0,
                                      603000);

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
                            Request startGumUpdateModeRequest = new Request(-2147483621,
                                    0,
                                    603000);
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
                        // For the fast-mode GUM kind whose skip check gave 2, the body is still
                        // sent, but with the GUM-RAM-only statuses. Any other item with result 9
                        // is counted as fully uploaded and its body is not sent.
                        if (item.getMicroKind() == 4294967296L &&
                                microUpdateInfo.getUpdateFastMode() &&
                                skipCheckResultGumSelf == 2) {

                            Dbg.HI_DBG_INFO("Only uploading to GUM" + item.getPritableMicroName());
                            Dbg.HI_DBG_INFO("Skip uploading to DKC" + item.getPritableMicroName());
                            sendDirectionToGUMRAMOnly = true;
                        } else {
                            Dbg.HI_DBG_INFO("Skip uploading " + item.getPritableMicroName());

                            // A skipped item adds its whole micro size at once, with no separate
                            // 256-byte header step, and gets state 8, the same state a successful
                            // last chunk sets.
                            sendSize = microUpdateInfo.getUploadedSize();
                            sendSize += item.getMicroSize();
                            microUpdateInfo.addUploadedSize(item
                                    .getMicroSize());
                            item.setUploadedSize(item.getMicroSize());
                            item.setUpdateState(8);
                            if (callback != null) {
                                // Example: 3,000,000 of 12,000,000 bytes gives 25. With totalSize
                                // 0 the double division yields NaN, cast to 0, or Infinity, cast
                                // to Integer.MAX_VALUE.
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

                    // The header counts as 256 bytes of progress, matching the 256 header bytes at
                    // offset 32 and the length written at offset 12.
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
                    entry.reset();

                    boolean gumFstOfMidFlg = true;
                    while (entry.hasRemaining()) {
                        byte[] data;
                        try {
                            // The body goes in chunks of at most 1048576 bytes. Other items send
                            // status 2 for every chunk but the last and 3 for the last.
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

                        // Status table for the fast-mode GUM kind. The normal path sends 9 for the
                        // first non-final chunk, 5 for later ones and 6 for the last. The
                        // GUM-RAM-only path sends 16, 7 and 8. A body that fits in one chunk is
                        // sent with the last status only.
                        if (entry.hasRemaining()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status MIDDLE.");

                            if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == 4294967296L) {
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

                            if (microUpdateInfo.getUpdateFastMode() && item.getMicroKind() == 4294967296L) {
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

                        // The data request is 32 + chunk length bytes, so a full 1048576-byte
                        // chunk gives 1048608. Bytes 16..31 are not written here.
                        Request UploadMicroDataRequest = new Request(
                                4,
                                32 + data.length,
                                 1320000);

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
                            // This leaves only the chunk loop. isFailed is already true, so the
                            // check after the loop returns before the next item starts.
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
                        // A nonzero result word ends the run. This path does not assign
                        // lastReturnCode, so the interrupt carries whatever codes were set
                        // earlier.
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
                            // Only status 3 sets state 8 here. Fast-mode GUM last chunks use 6 or
                            // 8 and do not.
                            if (sendStatus == 3) {
                                item.setUpdateState(8);
                            }
                            int progress = (int) ((double) sendSize / totalSize * (double) 100);

                            callback.onUploadProgress(progress);
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        }

                        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
                        // Counts chunks over all items and is not reset in this method.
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

        // Waits for the NAS upload. If it failed, the run stops before any update is started.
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

        // An upload-only command releases and terminates here, with isUploadSuccess already set.
        // No update is started.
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
            // Fast mode drops the GUM bit 0x100000000 (4294967296, the kind tested in the loop)
            // from the mask used for the main update, so 0x100000005 becomes 0x5. If GUM was the
            // only kind, totalKind is 0, the flag request below sends 0 and the main update
            // request is not sent.
            totalKind = microUpdateInfo.getTotalMicroKind() & ~0x100000000L;
            for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
                if (item.getMicroKind() == 4294967296L) {

                    // This 12-byte request holds an int at 0, which is 1 when other kinds remain
                    // in totalKind, and the GUM version as a long at offset 4.
                    Request setGumSelfUpdateFlagRequest = new Request(-2147483625,
                            12,
                            143000);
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

        // The GUM self-update is started before the main update request. A failure here returns
        // before the main update.
        if (microUpdateInfo.getUpdateFastMode()) {
            Dbg.HI_DBG_INFO("Start GUMSELF Update");

            Request startGumUpdateRequest = new Request(
                    -2147483626,
                    0,
                    423000);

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

        // The 32-byte request holds the kind mask at 0, reboot pattern at 8, downgrade 2/1 at 12,
        // force 2/1 at 16, precheck 1/0 at 20, flash value at 24 (4 bytes) and the forcible flag
        // 1/0 at 28.
        Request startMainUpdateRequest = new Request(
                134217733,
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

        // Waits for any open dialog to close, polling once a second with no timeout.
        while (dialogOpen) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        // The status and start flag are set before the request, and also when totalKind is 0 and
        // nothing is sent.
        uploadStatus = 2;
        isOnlineMicroUpdateStart = true;
        // With totalKind 0 no main update request goes out, and the run falls through to the
        // success flags. In non-fast mode totalKind is the full getTotalMicroKind() value.
        if (totalKind != 0) {
            Response startMainUpdateResponse = gumIf.sendRequestMicro(startMainUpdateRequest);

            if (startMainUpdateResponse.getCommunicationCode() != 0) {
                Dbg.HI_DBG_ERROR("DKCMAIN_ONLNE_MICRO_UPDATE communication error.");

                lastReturnCode[0] = getReturnCode(0x201400 |
                        startMainUpdateResponse.getCommunicationCode());
                // In fast mode a communication error only records the code and returns, with no
                // error state and no interrupt.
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
                if (lastReturnCodeMain[1].getErrorCode() == 2097204) {
                    // I/O limit reported to the user depends on model and reboot pattern
                    int ioLimit = 50;
                    long model = getModel();
                    int pattern = microUpdateInfo.getRebootPattern();

                    // ioLimit stays 50 unless a rule matches. Model 36028797018963968 (1L << 55)
                    // with pattern 4 or 5 gives 65. Model Long.MIN_VALUE (only bit 63 set) gives
                    // 65 for pattern 4 and 75 for pattern 5. The local model hides the field of
                    // the same name.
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
                    if ((errorCode == 2097222) ||
                            (errorCode == 2097253)) {
                        Response responseEx = startMainUpdateResponse;
                        // The main-update response holds these words at offsets 0 and 4, not at 8
                        // and 12 as in the download responses.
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
                // Fast mode reports the main code through lastReturnCode[0]. Otherwise the code
                // stays in lastReturnCodeMain and the two flags are set instead.
                if (microUpdateInfo.getUpdateFastMode()) {
                    lastReturnCode[0] = lastReturnCodeMain[0];
                } else {
                     ErrorMessageWait = true;
                     isOnlineMicroUpdateError = true;
                }

                // Only CLI mode sends the interrupt here.
                if (microUpdateInfo.isCliMode() && callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_ONLNE_MICRO_UPDATE failure end.");
                return;
            }
        }

        // Only non-fast mode sets isOnlineMicroUpdateSuccess. Both modes set
        // isOnlineUpdateStartSuccess.
        if (!microUpdateInfo.getUpdateFastMode()) {
            Dbg.HI_DBG_INFO("Finished online update.");

            isOnlineMicroUpdateSuccess = true;
        } else {
            Dbg.HI_DBG_INFO("Finished online update(DKC).");
        }
        isOnlineUpdateStartSuccess = true;
        if (microUpdateInfo.isCliMode() && callback != null) {
            callback.terminate();
        }
    }

    /**
     * Example: "name: 256/4096 total:256/10000", giving item bytes sent of item size, then bytes
     * sent of total upload size.
     */
    private String getUploadedSizeMessage(MicroUpdateInfo.MicroUpdateInfoItem item) {
        return String.format("%s: %d/%d total:%d/%d",
                item.getPritableMicroName(),
                item.getUploadedSize(),
                item.getMicroSize(),
                microUpdateInfo.getUploadedSize(),
                microUpdateInfo.getTotalUploadSize());
    }

    /**
     * Returns 0 at once. The offline run's outcome is not reflected in the return value.
     */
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

}
