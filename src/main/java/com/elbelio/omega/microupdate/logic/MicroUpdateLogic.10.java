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
import java.io.IOException;

public class MicroUpdateLogic implements SshFileTransferCallback
{
    Debug Dbg = new Debug();
    protected GumIf gumIf;
    protected MicroUpdateCallback callback;
    public CliCallback cliCallback;
    /**
     * Starts at 1. It is set to 7 on a GUI function bitmap error and to 2 when the offline update
     * request is about to be sent.
     */
    int uploadStatus = 1;
    /**
     * Polled once a second before the offline update starts.
     */
    boolean dialogOpen = false;
    boolean nasTempUserFlg = false;

    protected MicroUpdateInfo microUpdateInfo;

    /**
     * Slot 0 holds the code built by getReturnCode or getReturnCodeMainErr. Slot 1 holds the
     * device's own return code when one was received. Both go to onInterruptThread.
     */
    protected ReturnCode[] lastReturnCode = {ReturnCode.EMPTY_RETURN_CODE,
            ReturnCode.EMPTY_RETURN_CODE};
    protected boolean isFailed = false;
    protected boolean isOfflineMicroUpdateStart = false;
    protected boolean isUploadSuccess = false;
    protected int SendedNumber = 0;

    /**
     * Runs hnasUpdate on its own thread. It clears both NAS failure flags before starting, so
     * their values reflect only this run.
     */
    public class HNASFWParaThread extends Thread {
        public void run(){
            boolean ret ;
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

    private void runStartUpdateAllOffLine()
    {
        Dbg.HI_DBG_INFO("Start offline update.");

        ProgressCallback waitProgressDialog;
        long totalSize;
        long sendSize;
        HNASFWParaThread hnasParaTh;

        // The dialog advances through five steps. Each failed step removes it before returning, so
        // none of the early exits leave it showing.
        waitProgressDialog = createProgressDialog();
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        // This blocks until another thread sets callback, with no timeout. Interrupts are
        // swallowed, so an interrupt does not end the wait.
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

        // Sizes start from what is already recorded as uploaded, so progress carries on from
        // earlier transfers rather than restarting at 0.
        sendSize = microUpdateInfo.getUploadedSize();
        totalSize = microUpdateInfo.getTotalUploadSize();
        hnasParaTh = new HNASFWParaThread();
        // The NAS firmware update runs alongside the item uploads. Every exit from the loop below
        // first calls syncHNASFWParaThread with this thread.
        hnasParaTh.start();
        // for files
        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            int sendStatus = 1;
            Request request;
            Response  response;

            // isFailed is cleared per item; it tells the code after the chunk loop whether that
            // item failed.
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
            if (item.getMicroKind() == 8388608L ||
                item.getMicroKind() == 67108864L){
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
            // The header request is 262180 bytes. Bytes 0-7 hold the kind, 8-11 the send status (1
            // = header), 12-15 the length (256), and 32-287 the header. The force flag sits in the
            // last four bytes, 262176-262179.
            request = new Request(4, 262180, 1320000);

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
                        Dbg.HI_DBG_ERROR("Function bitmap error occured: "
                                + getUploadedSizeMessage(item));
                        // In CLI mode the 9648-byte bitmap response goes to the CLI callback, and
                        // the thread stops with code 2102020 instead of showing a dialog.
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
                    // A value of 9 in the first word means the device already has this item. Its
                    // whole size counts as uploaded, but only in the total; the item's own
                    // uploaded size is left unchanged.
                    if (response.getInt(0, 4) == 9) {
                        // Skip.
                        Dbg.HI_DBG_INFO("Skip uploading " + item.getPritableMicroName());
                        sendSize = microUpdateInfo.getUploadedSize();
                        sendSize = sendSize + item.getMicroSize();
                        microUpdateInfo.addUploadedSize(item.getMicroSize());
                        item.setUpdateState(8);
                        if (callback != null) {
                            // Progress is a truncated percentage. For example, 512 of 2048 bytes
                            // gives 25. If totalSize is 0, the division yields NaN or infinity,
                            // and the int cast turns that into 0 or Integer.MAX_VALUE.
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
                    // The 256 header bytes count toward progress as soon as the header is
                    // accepted, before any body data is sent.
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
                    entry.reset();
                    while (entry.hasRemaining()) {
                        try {
                            // Reads the body in 1048576-byte chunks from the start of the entry. A
                            // read error stops the thread with code 2102021.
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
                        // The status is decided after the read, so the chunk that empties the
                        // entry is sent as LAST (3). If the entry has no data after reset, no body
                        // request and no LAST is sent.
                        if (entry.hasRemaining()) {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status MIDDLE.");
                            sendStatus = 2;
                        } else {
                            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Send Status LAST.");
                            sendStatus = 3;
                        }
                        // Each body request has a 32-byte prefix (kind, send status, length)
                        // followed by the chunk. A full 1048576-byte chunk therefore gives a
                        // 1048608-byte request.
                        request = new Request(4, 32 + data.length, 1320000);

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
                                // Counts body chunks the device accepted, across all items.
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
                                    // Both words are printed as eight hex digits. For example,
                                    // division 0x12 and errinfo 0x3 give "ERR_00000012_00000003".
                                    String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
                                    Dbg.HI_DBG_ERROR(String.format(
                                            "DKCMAIN_DOWNLOAD failed: errorCode=0x%x division=0x%x errInfo=0x%x",
                                            errorCode, devision, errinfo));
                                    this.lastReturnCode[0] = getReturnCodeMainErr(2102787,
                                            errorCode, mainErrCode);
                                } else {
                                    Dbg.HI_DBG_ERROR("DKCMAIN_DOWNLOAD failed: returnCode="
                                            + putResponse.getReturnCode().toString());
                                    // Error codes other than 2097222 and 2097253 carry no division
                                    // or error info, so only the generic code is recorded.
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
                            // A communication error during a body chunk only breaks the chunk
                            // loop. isFailed was set just above, so the check after the loop
                            // returns instead of moving on to the next item.
                            break;
                        }
                    }
                    Dbg.HI_DBG_INFO(String.format("Finish to upload %s",
                        getUploadedSizeMessage(item)));
                    if (this.isFailed) {
                        return;
                    }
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
                // The communication code is ORed into the low bits. For example, code 0x05 gives
                // 0x201305. Codes wider than one byte would overlap the 0x2013 prefix.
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
                // Unlike the body-chunk failure path, isFailed is not set here. The break leaves
                // the item loop and goes straight on to the parallel-thread check after the loop.
                break;
            }
        }

        // uppend finish log
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

        // Both paths out of the loop end up here, whether all items finished or the loop broke
        // early. A false result ends the method before any completion is reported.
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
        // An upload-only CLI command stops after releasing the DKC and terminating. The offline
        // update request is never sent.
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
            if(item.isUpdateTarget() == true) {
                if(item.getMicroKind() == 67108864L){
                    continue;
                }
                // After upload, every target item except kind 67108864 is set to UPDATING with
                // progress 0.
                item.setUpdateState(2);
                item.setUpdateProgress(0);
                if(this.callback != null)
                {
                    this.callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
                }
            }
        }
        // Waits until dialogOpen is cleared elsewhere before starting the offline update.
        // Interrupts are ignored here too.
        while(dialogOpen == true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }
        // offline MicroUpdate is started.
        this.uploadStatus = 2;
        // The 12-byte body holds the combined micro kinds at 0-7 and the force-precheck flag (1 or
        // 0) at 8-11.
        Request startMainUpdateRequest = new Request(7, 12, 65655000);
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
            // This flag is set only when the device accepts the start request. The method returns
            // in either case and does not wait for the update itself.
            isOfflineMicroUpdateStart = true;
        } else {
           Dbg.HI_DBG_ERROR("Failed DKCMAIN_OFFLINE_MICRO_UPDATE.");
           // No syncHNASFWParaThread call here, because the parallel thread was already checked
           // after the upload loop.
           this.isFailed = true;
           this.setUpdateStateError();
            this.lastReturnCode[1] = startMainUpdateResponse.getReturnCode();
           int errorCode = startMainUpdateResponse.getReturnCode().getErrorCode();
           if (errorCode == 2097222
               || errorCode == 2097253) {
              // The offline update response carries division and error info at offsets 0 and 4.
              // The upload responses carry them at offsets 8 and 12, so the offsets cannot be
              // shared between the two.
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
}
