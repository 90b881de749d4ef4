/*
 * Reports online-update progress for the status command, printing each micro kind's firmware name
 * and percentage on every progress event.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.util.Util;

public class StatusCmdCallback extends SubCmdCallback {

    private static final CliLogger logger = new CliLogger();

    @Override
    public void onProgress(long microKind, int state, int progress) {
        logger.outputMessage("firmware update progress", Util.getFirmwareMicrocode(microKind),
            String.format("%d %%", progress));
    }
}
