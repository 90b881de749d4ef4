/*
 * Callback for the update command. It prints upload percentages, records each one through the
 * upload progress manager, and prints update progress only for the events selected in onProgress.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.util.Util;

public class UpdateCmdCallback extends SubCmdCallback {

    private static final CliLogger logger = new CliLogger();
    private int updateType;

    public UpdateCmdCallback(int updateType) {
        this.updateType = updateType;
    }

    @Override
    public void onUploadProgress(int progress) {
        logger.outputMessage("firmware file uploading", String.format("%d %%", progress));
        // The percentage is written through the progress manager set on the base callback;
        // notifyUploadCompleted deletes that record when the upload ends.
        upProgFileManager.write(progress);
    }

    @Override
    public void onProgress(long microKind, int state, int progress) {
        /* Display progress only in state 2, and only when
           the update type is 2 or the micro kind is 67108864
         */
        if (updateType == 2
            || microKind == MicroKindConstants.HNASFW) {
            if (state == 2) {
                logger.outputMessage("firmware update progress", Util.getFirmwareMicrocode(microKind),
                    String.format("%d %%", progress));
            }
        }
    }
}
