/*
 * Listener for a micro update run: progress per kind and state, upload progress, interruption with
 * two return codes, GUM reset, reconnect, updating, finish and termination.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.microupdate.core.ReturnCode;

public interface MicroUpdateCallback {

	public static final int STATE_UPDATE = 1;
	public static final int STATE_VERIFY = 2;

	void onProgress(long microKind, int state, int progress);
	void onInterruptThread(ReturnCode returnCodeJava, ReturnCode returnCodeGum);
	void onFinish();

	void onUploadProgress(int percentage);
	void onResetGum();
	void onReConnect();

	void onUpdating();
	void terminate();
}
