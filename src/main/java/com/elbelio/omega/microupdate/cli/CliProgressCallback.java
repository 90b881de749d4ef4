package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.ProgressCallback;

/**
 * Progress of the preparing steps in the CLI: traced only, the CLI prints no wait dialog.
 */
public class CliProgressCallback implements ProgressCallback {
    private final Debug dbg = new Debug();

    @Override
    public void show(int progress, int progressMax) {
        dbg.HI_DBG_TRACE("progress", progress, progressMax);
    }

    @Override
    public void remove() {
    }
}
