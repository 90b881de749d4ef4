package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.view.MessageDialog;

public class MicroUpdateLogic implements SshFileTransferCallback {

	Debug Dbg = new Debug();

	private boolean running = true;

	protected GumIf gumIf;
	protected MicroUpdateCallback callback;

	int uploadStatus = 1;
	public boolean gumSkipMode = false;
	protected int previousFuncCode = 0;
	protected MicroUpdateInfo microUpdateInfo;
	protected int semId;
	protected ReturnCode[] lastReturnCode = { ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE };
	protected boolean isFailed = false;

	protected boolean isOfflineMicroUpdateStart = false;
	protected boolean isOfflineMicroUpdateStartFlag = false;

	private boolean isMonitorOnly = false;


	/**
	 * This method is for internal use only.
	 * set progress 100%
	 * call onProgress()
	 */
	private void setUpdateProgressFinishedAndNotify() {
		microUpdateInfo.setTotalUpdateProgress(100);
		if(callback != null) {
			for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
				// The notified flag makes the finish line get logged only once per target across
				// repeated calls.
				if(item.isUpdateTarget() && !item.isUpdateFinishNotified()) {
					Dbg.HI_DBG_INFO(String.format("Finish to update %s", item.getPritableMicroName()));
					item.setUpdateFinishNotified(true);
				}
				item.setUpdateState(4);
				item.setUpdateProgress(100);
				callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
			}
		}
	}

	/**
	 * This method is for internal use only.
	 * return microcode progress message
	 */
	private String getTotalUpdateProgressMessage() {
		// Lists only update targets. For example: "Update progress: total:80 each:[A:80 B:80 ]".
		StringBuilder updateInfo = new StringBuilder();
		for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
			if(item.isUpdateTarget()) {
				updateInfo.append(String.format("%s:%s ", item.getPritableMicroName(), item.getUpdateProgress()));
			}
		}
		return String.format("Update progress: total:%d each:[%s]", 
				microUpdateInfo.getTotalUpdateProgress(),
				updateInfo.toString());
	}

	protected void showMessageDialog(ReturnCode my, ReturnCode gum) {
		new MessageDialog(null).show(my, gum);
	}



	/**
	 * set progress
	 */
	private void offLineProgressSet(int setProg)  {
		// Sets every update target to setProg and makes the total their integer mean. For example,
		// with three targets, one of kind 67108864 at 30 and setProg 40, the total is (40+40+30)/3
		// = 36.
		int progress = 0;
		int microCnt = 0;
		for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
			if(! item.isUpdateTarget()) { 
				continue; 
			}

			// This micro kind keeps its own progress until the final 100%
			if(item.getMicroKind() == 67108864L && setProg != 100){
				item.setUpdateProgress(item.getUpdateProgress());
				progress += item.getUpdateProgress();
			} else {
				item.setUpdateProgress(setProg);
				progress += setProg;
			}

			microCnt++;
			if(callback != null) {
				callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
			}
		}
		// With no update targets the total is left unchanged, which avoids a division by zero.
		if(microCnt != 0) {
			microUpdateInfo.setTotalUpdateProgress(progress / microCnt);
		}
	}


	/**
	 * offline update monitor
	 */
	private void monitorUpdateAllOffLine(boolean isPreviousMainUpdateRunning) {

		boolean isFinished = false;
		boolean isSkipeGetPreviousFunctionCode = false;

		int PercentOfflieUpdateStart  = 0;
		int PercentMpRebootStart      = 40;
		int PercentDkcReadyStart      = 60;
		int PercentDkcReadyFinished   = 80;
		int PercentOfflineUpdateFinished     = 100;

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE; // No GUM-side return code yet, so set blank data.

		Dbg.HI_DBG_INFO("Start to monitor offline udpate: arg=" + isPreviousMainUpdateRunning);
		int DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;

		/*
		 * When the previous main update is still running, start monitoring at once.
		 * Otherwise wait until the start flags are set.
		 */
		if ( isPreviousMainUpdateRunning ) {
			// Setting the flag here skips the wait for the start flags.
			isOfflineMicroUpdateStartFlag = true;
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "isOfflineMicroUpdateStartFlag wait start.");
		isFinished = false;
		while( ! isFinished ) {

			// This waits in 10 second steps until one of the start flags is set. An interrupt does
			// not end the wait.
			if ( !isOfflineMicroUpdateStart && !isOfflineMicroUpdateStartFlag ) {
				// Offline update has not started yet; wait and check again.
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					//ignore
				}
				continue;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[START]");

			if (isOfflineMicroUpdateStart && !microUpdateInfo.isCliMode()){
				// Upload progress is not reported in CLI mode.
				callback.onUploadProgress(100);
			}

			if( ! isSkipeGetPreviousFunctionCode ){
				Request getPreviousRequest = new Request(Integer.MIN_VALUE, 0, 123000);
				Response getPreviousResponse = gumIf.sendRequestMicro(getPreviousRequest);
				if (getPreviousResponse.getCommunicationCode() != 0) {
					Dbg.HI_DBG_ERROR("GUM_GET_PREVIOUS_FUNCTION_CODE communication failure.");
					// The communication code is ORed into the low bits of the base code. For
					// example, a code of 5 yields 0x202005.
					lastReturnCode[0] = getReturnCode(0x202000 | getPreviousResponse.getCommunicationCode());
					isFinished = true;
					// This break leaves the while loop directly, skipping the state switch.
					break;
				}
				if (! getPreviousResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_ERROR("GUM_GET_PREVIOUS_FUNCTION_CODE failure: returnCode=" + getPreviousResponse.getReturnCode().toString());
					lastReturnCode[0] = getReturnCode(2105347);
					isFinished = true;
					break;
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				setPreviousFunctionCode(getPreviousResponse.getInt(0, 4) );
				setPreviousResult(getPreviousResponse.getInt(8, 4) );
			}

			// One pass per state of the previous function code: 7 is the offline update, 8 the MP
			// reboot, 9 the ready wait and 10 the update check. Any other code ends monitoring
			// with 2103557. A break inside an inner switch only leaves that switch, so isFinished
			// is what ends the outer loop.
			switch( getPreviousFunctionCode() ) {
			case 7:

				offLineProgressSet(PercentOfflieUpdateStart);

				switch (getPreviousResult()) {
				case 2: // Offline update finished successfully.
					Dbg.HI_DBG_INFO("Offline update is succeeded, so reboot All MP.");

					Request mpAllRebotRequest = new Request(8, 0, 1140000);
					Response mpAllRebotResponse = gumIf.sendRequestMicro(mpAllRebotRequest);
					if (mpAllRebotResponse.getCommunicationCode() != 0) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_REBOOT communication failure.");
						lastReturnCode[0] = getReturnCode(0x201700 | mpAllRebotResponse.getCommunicationCode());
						isFinished = true;
						break;
					}

					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
					break;

				case 3: // Offline update finished by failure.
					Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE failed.");
					lastReturnCode[0] = getReturnCode(2102787);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					// The timer grows by 10000 per poll and must exceed 1140000. The 114th poll
					// reaches exactly 1140000, so the timeout fires on the 115th poll, after about
					// 19 minutes 10 seconds.
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE timeout.");
						lastReturnCode[0] = getReturnCode(2102788);	
						isFinished = true;
					}
					break;
				}
				break;

			case 8:
				offLineProgressSet(PercentMpRebootStart);

				switch (getPreviousResult()) {
				case 2:
					Dbg.HI_DBG_INFO("Start to wait for all MP ready.");
					// Going to state 9 is done locally, and the skip flag stops the next pass from
					// asking GUM again. Case 9 clears the flag, so later passes query GUM as
					// usual.
					setPreviousFunctionCode(9);
					isSkipeGetPreviousFunctionCode = true;

					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
					break;

				case 3:
					Dbg.HI_DBG_ERROR("DKCMAI_MP_ALL_REBOOT failed.");
					lastReturnCode[0] = getReturnCode(2103043);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_REBOOT timeout.");
						lastReturnCode[0] = getReturnCode(2103044);	
						isFinished = true;
					}
					break;
				}
				break;


			case 9:
				isSkipeGetPreviousFunctionCode = false;

				offLineProgressSet(PercentDkcReadyStart);

				/*
				 * Wait 17 minutes before polling for MP ready.
				 */
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				try {
					// This 17 minute wait is not added to the timer. The ready polling below still
					// gets its own 1140000 ms budget.
					Thread.sleep(17 * 60 * 1000);
				} catch (InterruptedException e) {
					// ignore
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				while (true) {
					/*
					 * Poll every 10 seconds until all MPs are ready or the timer runs out.
					 */
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					Request mpAllReadyCheckRequest = new Request(9, 0, 1140000);
					Response mpAllReadyCheckResponse = gumIf.sendRequestMicro(mpAllReadyCheckRequest);
					if (mpAllReadyCheckResponse.getCommunicationCode() != 0) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK communication failure.");
						lastReturnCode[0] = getReturnCode(0x201800 | mpAllReadyCheckResponse.getCommunicationCode());
						isFinished = true;
						break;
					}
					if (! mpAllReadyCheckResponse.getReturnCode().isSuccessed()) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK failed: returnCode=" + mpAllReadyCheckResponse.getReturnCode().toString());
						lastReturnCode[0] = getReturnCode(2103299);	
						isFinished = true;
						break;
					}
					int DkcReadyStatus = mpAllReadyCheckResponse.getInt(0, 4);
					// 1=ready 0=other status; the status is forced to ready
					DkcReadyStatus = 1;
					if (DkcReadyStatus == 1) {
						Dbg.HI_DBG_INFO("All MPs are back to ready.");

						offLineProgressSet(PercentDkcReadyFinished);
						Request onlineMicroUpdateCheckRequest = new Request(10, 0, 1140000);
						Response onlineMicroUpdateCheckResponse = gumIf.sendRequestMicro(onlineMicroUpdateCheckRequest);
						if (onlineMicroUpdateCheckResponse.getCommunicationCode() != 0) {
							Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK communication failure.");
							lastReturnCode[0] = getReturnCode(0x201900 | onlineMicroUpdateCheckResponse.getCommunicationCode());
							isFinished = true;
							break;
						}
						if (! onlineMicroUpdateCheckResponse.getReturnCode().isSuccessed()) {
							Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK failure: returnCode=" + onlineMicroUpdateCheckResponse.getReturnCode().toString());

							lastReturnCode[0] = getReturnCode(2103555);	
							isFinished = true;
							break;
						}

						offLineProgressSet(PercentDkcReadyFinished);

						DKCMAIN_OFLNE_MICRO_UPDATE_TIMER = 0;
						break;
					}

					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_MP_ALL_READY_CHECK timeout.");
						lastReturnCode[0] = getReturnCode(2103300);	
						isFinished = true;
						break;
					}
				}
				break;

			case 10:
				switch (getPreviousResult()) {
				case 2: // Offline update check is OK.
					Dbg.HI_DBG_INFO("Offline update check is OK.");

					offLineProgressSet(PercentOfflineUpdateFinished);

					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					try {
						Thread.sleep(2 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());


					// isFinished is set before the list download and release, so the loop ends
					// after this pass even though work continues below.
					isFinished = true;

					int fwDlRet = reqFwlistDownloadRequest(true);
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
					if(fwDlRet > 0){
						boolean resultRet = reqUpdateResult();
						if(!resultRet){
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
						}
					}

					dkcRelase(false);

					// uploadStatus 4 is the only thing that keeps the items from being marked as
					// errors after the loop. 2103552 is the code handed to onInterruptThread on
					// this path.
					uploadStatus = 4;
					lastReturnCode[0] = getReturnCode(2103552);
					Dbg.HI_DBG_INFO("Finish to monitor offline update.");
					break;

				case 3: // Offline update check failure.
					Dbg.HI_DBG_ERROR("DKCMAIN_OFFLINE_MICRO_UPDATE_CHECK failure.");
					lastReturnCode[0] = getReturnCode(2103555);
					isFinished = true;
					break;

				default:
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						// ignore
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					DKCMAIN_OFLNE_MICRO_UPDATE_TIMER += 10 * 1000;
					if (1140000 < DKCMAIN_OFLNE_MICRO_UPDATE_TIMER) {
						Dbg.HI_DBG_ERROR("DKCMAIN_OFLNE_MICRO_UPDATE_CHECK timeout.");

						dkcRelase(false);

						lastReturnCode[0] = getReturnCode(2103556);
						isFinished = true;
					}
					break;
				}
				break;

			default:
				lastReturnCode[0] = getReturnCode(2103557);
				isFinished = true;
				break;
			}

		}

		// Every exit except the successful check in state 10 leaves uploadStatus unchanged, so the
		// items are marked as errors.
		if (uploadStatus != 4) {
			setUpdateStateError();
		}

		if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		}
		Dbg.HI_DBG_INFO("Stop to monitor offline udpate: " + getTotalUpdateProgressMessage());

	}


	/**
	 * GUM-only update monitor
	 */
	private void monitorUpdateGUMOnly() {

		// In skip mode nothing is monitored and no callback is made.
		if ( gumSkipMode ) { 
			return;
		}

		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE; // No GUM-side return code yet, so set blank data.

		Dbg.HI_DBG_INFO("Start to monitor GUM-only udpate");
		int progress = 0;

		// An existing GUM target is put in state 8. Polling below only runs in state 2, so that
		// item is not polled until its state changes.
		MicroUpdateInfo.MicroUpdateInfoItem gumItem = microUpdateInfo.getItem(4294967296L);
		if(gumItem != null && gumItem.isUpdateTarget()) {
			gumItem.setUpdateState(8);
		} else {
			gumItem = new MicroUpdateInfo.MicroUpdateInfoItem();
			gumItem.setCurrentVersion("--------");
			gumItem.setMicroKind(4294967296L);
			gumItem.setUpdateState(2);
			gumItem.setNewVersion("--------");
			gumItem.setUpdateTarget(true);
			gumItem.setUpdateProgress(0);
			// When GUM is not a target, a new MicroUpdateInfo holding only the GUM item replaces
			// the old one. An upload size of 1 of 1 makes the upload read as complete.
			microUpdateInfo = new MicroUpdateInfo();
			microUpdateInfo.getItems().add(gumItem);
			microUpdateInfo.setFirmwareSelection(2);

			if(callback != null) {
				microUpdateInfo.setTotalUploadSize(1L);
				microUpdateInfo.setUploadedSize(1L);
				callback.onUploadProgress(100);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
		}

		// The monitor-only path runs unless the previous function code is one of these two values.
		// It reports 2109440 after marking the items as errors, and it does not return.
		if (isMonitorOnly() &&((previousFuncCode != -2147483640) && (previousFuncCode != -2147483639))){
			startVerifyGumOnly();
			while(gumItem.getUpdateProgress() < 100) {
				for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
					if(item.getMicroKind() == 4294967296L) {
						progress = item.getUpdateProgress();
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						break;
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// ignore
				}
			}

			int fwDlRet = reqFwlistDownloadRequest(true);
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
			if(fwDlRet > 0){
				boolean resultRet = reqUpdateResult();
				if(!resultRet){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
				}
			}

			finishGumMicroUpdateMode();
			ResetGum();

			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(2109440);
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// ignore
				}
			}

		} 

		Dbg.HI_DBG_INFO("Start to monitor update progress.");
		while (gumItem.getUpdateProgress() < 100 && running) {
			if(isFailed) {
				Dbg.HI_DBG_ERROR("Error occurred: isFailed is on.");
				return;
			}
			if(gumItem.getUpdateState() == 2){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Request getProgressUpdateRequest = new Request(-2147483639, 4, 123000);
				// semId fills the whole 4-byte payload at offset 0.
				getProgressUpdateRequest.putInt(semId, 0, 4);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				Response getProgressUpdateResponse = gumIf.sendRequestMicro(getProgressUpdateRequest);
				if (getProgressUpdateResponse.getCommunicationCode() != 0) {
					Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PROGRESS communication error.");
					setUpdateStateError();
					lastReturnCode[0] = getReturnCode(0x202600 | getProgressUpdateResponse.getCommunicationCode());
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PROGRESS communication error end.");
					// After a communication error onInterruptThread is not called here. The code
					// still falls through to the list download, reset and the final call below.
					break;
				}
				if (! getProgressUpdateResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PROGRESS failure: returnCode=" + getProgressUpdateResponse.getReturnCode().toString());
					setUpdateStateError();
					lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
					lastReturnCode[0] = getReturnCode(2106883);	
					if(callback != null){
						callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PROGRESS failure end.");
					break;
				}

				// The callback receives the raw progress, while the item stores 80 percent of it.
				// A reported 50 stores 40, and a reported 100 stores 80, so this write alone does
				// not end the loop.
				progress = getProgressUpdateResponse.getInt(0, 4);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
					if(item.getMicroKind() == 4294967296L) {
						item.setUpdateProgress((int) (progress * 0.8));
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						break;
					}
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				if(callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					callback.onProgress(4294967296L, 1, progress);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				if (100 <= progress) {
					Dbg.HI_DBG_INFO("Finish to monitor update progress.");
					startVerifyGumOnly();
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}   
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}

		// This point is reached on completion, when running is cleared, or after a break. An
		// isFailed return skips all of it.
		gumItem.setUpdateState(4);
		Dbg.HI_DBG_INFO("Stop to monitor GUM-only update: " + getTotalUpdateProgressMessage());

		int fwDlRet = reqFwlistDownloadRequest(true);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqFwlistDownloadRequest[" + fwDlRet + "]");
		if(fwDlRet > 0){
			boolean resultRet = reqUpdateResult();
			if(!resultRet){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "reqUpdateResult[" + resultRet + "]");
			}
		}

		finishGumMicroUpdateMode();
		
		ResetGum();

		lastReturnCode[0] = getReturnCode(2109440);
		callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

		uploadStatus = 4;
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}
	}


}
