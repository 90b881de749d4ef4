package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.view.MessageDialog;
import com.elbelio.omega.microupdate.view.MultiErrorDialog;
import java.io.UnsupportedEncodingException;

public class MicroUpdateLogic implements SshFileTransferCallback {

	Debug Dbg = new Debug();

	private boolean running = true;

	protected GumIf gumIf;

	protected MicroUpdateCallback callback;

	int uploadStatus = 1;
	int gumSelfFlg = 0;

	boolean nasTempUserFlg = false;

	protected MicroUpdateInfo microUpdateInfo;

	protected ReturnCode lastReturnCode[] = { ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE }; // [0]<--Java,
																											// [1]<--GUM
	protected ReturnCode hnasFwUploadReturnCode[] = { ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };
	protected ReturnCode returnCodeJava = ReturnCode.EMPTY_RETURN_CODE;
	protected ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
	protected boolean isFailed = false;
	protected boolean isHnasFwUploadFailed = false;
	/*
	 * Set when the NAS firmware upload failed by a Java-side error;
	 * the error codes to report are then returnCodeJava / returnCodeGum.
	 */
	protected boolean isHnasFwUploadJavaError = false;

	/*
	 * Set when the error codes held in hnasFwUploadReturnCode are the
	 * ones to report for the NAS firmware upload.
	 */
	protected boolean isHnasFwUploadError = false;

	protected boolean isOnlineMicroUpdateStart = false;
	protected boolean isOnlineMicroUpdateSuccess = false;
	protected boolean isOnlineMicroUpdateError = false;
	protected boolean isOnlineUpdateStartSuccess = false;

	private boolean sendHeartBeatToGum() {
		Dbg.HI_DBG_INFO("Heartbeat to GUM");

		Request getGumFwVersionRequest = new Request(-2147483647,
			0, 1000 * 123);
		Response getGumFwVersionResponse = gumIf
			.sendRequestMicro(getGumFwVersionRequest);

		// Either a communication or a request failure makes the heartbeat fail.
		if (getGumFwVersionResponse.getCommunicationCode() != 0x00) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
			"Communication error.");
			return false;
		}

		if (!getGumFwVersionResponse.getReturnCode().isSuccessed()) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
			"Request error.");
			return false;
		}

		return true;
	}

	private Response createNasTmpUser(String password) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		final int GUM_SHELL_PASSWORD_LEN = 256;
		ByteBuffer passwordBytes = null;
		try {
			passwordBytes = new ByteBuffer(password.getBytes("UTF-8"), false);
		} catch (UnsupportedEncodingException e) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(),
			e);
			// This branch sends a zero-length buffer resized to 256 bytes, since UTF-8 is always
			// available in Java.
			passwordBytes = new ByteBuffer();
		}

		// Fixes the payload at GUM_SHELL_PASSWORD_LEN bytes so putBytes below always copies
		// exactly the 256 bytes the request declares.
		passwordBytes.resize(GUM_SHELL_PASSWORD_LEN);

		Request createTmpUserRequest = new Request(
				-2147483633, 256, 1000 * 180);
		createTmpUserRequest.putBytes(passwordBytes.getBuffer(), 0,
		GUM_SHELL_PASSWORD_LEN);

		Response createTmpUserResponse = gumIf
			.sendRequestMicro(createTmpUserRequest);

		return createTmpUserResponse;
	}

	public Response deleteNasTmpUser() {
		Response deleteTmpUserResponse;
		Request deleteTmpUserRequest = new Request(
				-2147483632, 0, 1000 * 180);
		deleteTmpUserResponse = gumIf.sendRequestMicro(deleteTmpUserRequest);

		if (deleteTmpUserResponse.getCommunicationCode() == 0x00) {
			if (deleteTmpUserResponse.getReturnCode().isSuccessed()) {
				Dbg.HI_DBG_INFO("Delete tmpuser for NAS. completed.");
				// The flag is cleared only on a successful delete, so a failed delete leaves it
				// set for later cleanup.
				nasTempUserFlg = false;
			} else {
				Dbg.HI_DBG_INFO("Delete tmpuser for NAS. error.");
			}
		} else {
			Dbg.HI_DBG_INFO("Delete tmpuser for NAS. communication error.");
		}

		return deleteTmpUserResponse;
	}

	public void startMonitorUpdatingState() {
		Dbg.HI_DBG_TRACE("startMonitorUpdatingState start");
		new Thread(new Runnable() {
			@Override
			public void run() {
				monitorUpdatingState();
			}
		}).start();
		Dbg.HI_DBG_TRACE("startMonitorUpdatingState end");
	}

	private void monitorUpdatingState() {
		Dbg.HI_DBG_TRACE("monitorUpdatingState start.");

		while (true) {

			// All stop conditions are checked before each sleep, so a stop takes effect within one
			// polling interval.
			if (!running) {
				Dbg.HI_DBG_TRACE("Request to stop to monitorUpdatingState.");
				break;
			}

			if (isOnlineMicroUpdateSuccess) {
				Dbg.HI_DBG_TRACE("DKCMAIN_ONLNE_MICRO_UPDATE has been successed.");
				break;
			}

			if (isOnlineMicroUpdateError) {
				Dbg.HI_DBG_TRACE("DKCMAIN_ONLNE_MICRO_UPDATE has been failed.");
				break;
			}

			if (isFailed) {
				Dbg.HI_DBG_TRACE("Error occured while monitorUpdatingState.");
				break;
			}

			// Before the online update starts, the loop only idles in 10 s steps and sends no
			// request.
			if (!isOnlineMicroUpdateStart) {
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					// Do nothing.
				}
				continue;
			}

			try {
				Thread.sleep(10 * 1000);
			} catch (InterruptedException e) {
			}

			Request getDkcmainStatusRequest = new Request(1, 4, 1000 * 240);
			getDkcmainStatusRequest.putInt(2, 0, 4);
			Dbg.HI_DBG_TRACE("send DKCMAIN_IS_MICRO_UPDATING.");
			Response getDkcmainStatusResponse = gumIf.sendRequestMicro(getDkcmainStatusRequest);

			if (getDkcmainStatusResponse.getCommunicationCode() != 0x00) {
				Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING communication failure.");
			    // The communication code is folded into the low bits, e.g. 0x05 becomes 0x201005.
			    // Monitoring stops after reporting it.
			    lastReturnCode[0] = getReturnCode(0x201000 | getDkcmainStatusResponse.getCommunicationCode());
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
					lastReturnCode[1]);
				}
				break;
			}

			// A request error is not fatal; the query is retried after the next 10 s sleep.
			if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
				Dbg.HI_DBG_ERROR(String.format("DKCMAIN_IS_MICRO_UPDATING has been failed.(returnCode=%s)", getDkcmainStatusResponse.getReturnCode().toString()));
				continue;
			}

			final int dkcMainStatus = getDkcmainStatusResponse.getInt(0, 4);
			Dbg.HI_DBG_TRACE(String.format("DKCMAIN_IS_MICRO_UPDATING has been successed.(dkcMainStatus=%d)", dkcMainStatus));
			// 155: the storage is in online micro update
			if (dkcMainStatus == 155) {
				Dbg.HI_DBG_INFO("Updating state is online updating.");
				// Sets the flag before terminate() so the callback can already see the started
				// state.
				isOnlineUpdateStartSuccess = true;
				if (callback != null) {
					callback.terminate();
				}
				break;
			}
		}

		Dbg.HI_DBG_TRACE("monitorUpdatingState end.");
	}

	/*----------------------------------------------------------------------*
	 * thread class for hnasUpdate
	 *----------------------------------------------------------------------*/
	public class HNASFWParaThread extends Thread {
		@Override
		public void run() {
			// Clears the previous run's failure flags before this upload reports its own result.
			isHnasFwUploadFailed = false;
			isHnasFwUploadJavaError = false;
			Dbg.HI_DBG_INFO("Start to upload NASFWThread.");
			if (hnasUpdate() == true) {
				Dbg.HI_DBG_INFO("NASFWThread_Update is sucess ");
			} else {
				Dbg.HI_DBG_ERROR("Failed to update NASFW");
			}
		}
	}

	/**
	 * Waits for the NAS firmware upload thread. With notice false it only copies the upload's
	 * error codes into lastReturnCode. With notice true it reports a failure, or deletes the
	 * temporary NAS user on success. A null thread counts as success.
	 */
	private synchronized boolean checkHNASFWParaThread(HNASFWParaThread hnasthread, boolean notice) {

		if (null == hnasthread) {
			return true;
		}
		try {
			hnasthread.join();
			Dbg.HI_DBG_INFO("end of hnasParaTh.join(checkHNASFWParaThread)");
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnas upload ParaThread error", ex);
			// In fast mode without notice, a failed join is ignored and treated as success.
			if (microUpdateInfo.getUpdateFastMode() && !notice)
				return true;
			isFailed = true;
			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(20545);
			if (callback != null && notice) {
				callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			}
			return false;
		}
		if (!notice) {
			if (microUpdateInfo.getUpdateFastMode())
				return true;
			if (isHnasFwUploadJavaError) {
				Dbg.HI_DBG_INFO("error code was changed(java)");
				lastReturnCode[0] = returnCodeJava;
				lastReturnCode[1] = returnCodeGum;
			}
			// This is checked after the Java error, so hnasFwUploadReturnCode wins when both flags
			// are set.
			if (isHnasFwUploadError) {
				Dbg.HI_DBG_INFO("error code was changed");
				lastReturnCode[0] = hnasFwUploadReturnCode[0];
				lastReturnCode[1] = hnasFwUploadReturnCode[1];
			}
			return true;
		}
		if (isHnasFwUploadFailed) {
			isFailed = true;
			Dbg.HI_DBG_ERROR("Failed to update NASFW");
			Dbg.HI_DBG_ERROR("hnasfw_upload_failed is " + isHnasFwUploadFailed);

			// set Update state to Error
			setUpdateStateError();

			if (hnasFwUploadReturnCode[0].getErrorCode() == 2102272) {
				uploadStatus = 4;
			}

			// On a Java-side error in GUI mode, the codes go to a dialog and lastReturnCode is
			// left unchanged.
			if (isHnasFwUploadJavaError) {
				if (microUpdateInfo.isCliMode()) {
					if (callback != null) {
						callback.onInterruptThread(returnCodeJava, returnCodeGum);
					}
				} else {
					new MessageDialog(null).show(returnCodeJava, returnCodeGum);
				}
			} else {
				lastReturnCode[0] = hnasFwUploadReturnCode[0];
				lastReturnCode[1] = hnasFwUploadReturnCode[1];

				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
				}
			}

			return false;
		}

		// The temporary NAS user is removed only when notice is set and the upload did not fail. A
		// failed delete is logged but does not change the result.
		if (nasTempUserFlg) {
			Dbg.HI_DBG_INFO("GUM_DELETE_TMPUSER Request.");

			Response getPreviousResponse = MicroUpdateLogic.this.deleteNasTmpUser();
			if (getPreviousResponse.getCommunicationCode() != 0x00) {
				Dbg.HI_DBG_INFO(String.format("GUM_DELETE_TMPUSER communication error. CommunicationCode=0x%x", getPreviousResponse.getCommunicationCode()));
			}

			// This is evaluated even after a communication error, so both messages can be logged
			// for one call.
			if (getPreviousResponse.getReturnCode().isSuccessed() == false) {
				Dbg.HI_DBG_INFO("GUM_DELETE_TMPUSER failure.");
			}
		}

		return true;
	}

	/**
	 * Waits for the upload thread without touching any error state. Join exceptions are only
	 * logged.
	 */
	private synchronized void syncHNASFWParaThread(HNASFWParaThread hnasthread) {

		if (null == hnasthread) {
			return;
		}
		try {
			hnasthread.join();
			Dbg.HI_DBG_INFO("end of hnasParaTh.join(syncHNASFWParaThread)");
		} catch (Exception ex) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "hnas upload ParaThread error", ex);
			return;
		}
	}

	/**
	 * When gumSelfFlg is non-zero, the normal error state is not set. The temporary NAS user is
	 * removed instead and uploadStatus becomes 7.
	 */
	private void setUpdateStateErrorGumSelf() {
		if (gumSelfFlg == 0) {
			MicroUpdateLogic.this.setUpdateStateError();
		} else {
			if (nasTempUserFlg) {
				MicroUpdateLogic.this.deleteNasTmpUser();
			}
			uploadStatus = 7;
		}
	}

	/**
	 * Requires callback to be set when gumSelfFlg is 0 or in CLI mode. CLI replaces the Java-side
	 * code, while the GUI replaces the GUM-side code and shows both.
	 */
	private void onInterruptThreadLocalGumSelf() {
		if (gumSelfFlg == 0) {
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		} else {
			if (microUpdateInfo.isCliMode()) {
				lastReturnCode[0] = getReturnCode(0x201503);
				callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			} else {
				lastReturnCode[1] = getReturnCode(18432);
				new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), " MultiErrprDialog(onInterruptThreadLocalGumSelf) is end ");
			}
		}
	}

}
