/*
 * Base CLI callback shared by the subcommand callbacks. It prints function-bitmap and multi-error
 * reports as console messages and prints a basic error before passing thread interrupts on to
 * CliUpdateCallback. It also deletes the upload progress record when an upload completes.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.view.FunctionBitmapListCli;
import com.elbelio.omega.microupdate.view.MultiErrorCli;

public class SubCmdCallback extends CliUpdateCallback implements CliCallback {

    private static final CliLogger Logger = new CliLogger();
    /**
     * Set through setUploadProgressFileManager; notifyUploadCompleted and
     * UpdateCmdCallback.onUploadProgress dereference it, so it must be set before any upload
     * reports.
     */
    protected UploadProgressFileManager upProgFileManager;

    public void setUploadProgressFileManager(UploadProgressFileManager upProgFileManager) {
        this.upProgFileManager = upProgFileManager;
    }

    @Override
    public void notifyUploadCompleted() {
        upProgFileManager.delete();
    }

    @Override
    public void notifyFunctionBitError(ByteBuffer byteBuffer) {
        String message = new FunctionBitmapListCli().getMessage(byteBuffer);
        Logger.outputMessage(message);
    }

    @Override
    public void notifyMultiError(ReturnCode[] returnCodes, ByteBuffer byteBuffer) {
        String message = new MultiErrorCli().getMessage(returnCodes, byteBuffer);
        Logger.outputMessage(message);
    }

    @Override
    public void onInterruptThread(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        Logger.outputBasicError(returnCodeJava, returnCodeGum);
        super.onInterruptThread(returnCodeJava, returnCodeGum);
    }
}
