/*
 * Decorates a MicroUpdateCallback so that each notification except terminate() runs on a freshly
 * started thread, letting the notifying code continue without waiting on the listener. Because
 * every call gets its own thread, a listener can see calls concurrently and in a different order
 * than they were made.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.microupdate.core.ReturnCode;

class MicroUpdateCallbackWrapper implements MicroUpdateCallback {

	private MicroUpdateCallback callback;

	/** Constructor.
	 * @param callback The callback that you want performed by multiple threads.
	 */
	public MicroUpdateCallbackWrapper(MicroUpdateCallback callback) {

		// Rejecting null here stops the failure from surfacing later, separately, inside each
		// background thread.
		if(callback == null)
			throw new NullPointerException();

		this.callback = callback;
	}

	@Override
	public void onProgress(final long microKind, final int state, final int progress) {
		new Thread(new Runnable() {
			public void run() {
				callback.onProgress(microKind, state, progress);
			}
		}).start();
	}

	@Override
	public void onInterruptThread(final ReturnCode returnCodeJava, final ReturnCode returnCodeGum) {
		new Thread(new Runnable() {
			public void run() {
				callback.onInterruptThread(returnCodeJava, returnCodeGum);
			}
		}).start();
	}

	@Override
	public void onFinish() {
		new Thread(new Runnable() {
			public void run() {
				callback.onFinish();
			}
		}).start();
	}

	@Override
	public void onUploadProgress(final int percentage){
		new Thread(new Runnable() {
			public void run() {
				callback.onUploadProgress(percentage);
			}
		}).start();
	}

	@Override
	public void onResetGum() {
		new Thread(new Runnable() {
			public void run() {
				callback.onResetGum();
			}
		}).start();
	}

	@Override
	public void onReConnect() {
		new Thread(new Runnable() {
			public void run() {
				callback.onReConnect();
			}
		}).start();
	}

	@Override
	public void onUpdating(){
		new Thread(new Runnable() {
			public void run() {
				callback.onUpdating();
			}
		}).start();
	}

	@Override
	public void terminate(){
		// Runs directly on the caller's thread, so terminate returns only after the wrapped
		// listener's terminate does.
		callback.terminate();
	}

}
