package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.logic.MicroUpdateCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Callback of the CLI. The logic ends a run by calling terminate(), onFinish() or
 * onInterruptThread() from its worker threads, possibly before waitForFinish() and possibly more
 * than once.
 */
public class CliUpdateCallback implements MicroUpdateCallback {

    private final CountDownLatch finished = new CountDownLatch(1);

    public void waitForFinish() throws InterruptedException {
        finished.await();
    }

    @Override
    public void onProgress(long microKind, int state, int progress) {
    }

    @Override
    public void onInterruptThread(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        finished.countDown();
    }

    @Override
    public void onFinish() {
        finished.countDown();
    }

    @Override
    public void onUploadProgress(int percentage) {
    }

    @Override
    public void onResetGum() {
    }

    @Override
    public void onReConnect() {
    }

    @Override
    public void onUpdating() {
    }

    @Override
    public void terminate() {
        finished.countDown();
    }
}
