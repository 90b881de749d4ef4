package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.view.MultiErrorDialog;

/**
 * Monitors an online micro update by sending requests through gumIf and reporting through
 * callback. monitorUpdateAll polls the flags below between requests; apart from the start flag,
 * which it sets when resuming, they are set outside it.
 */
public class MicroUpdateLogic implements SshFileTransferCallback {
	/** Debug logger */
	Debug Dbg = new Debug();

	// interruption flag
	private boolean running = true;
	/** ST UM I/F */
	protected GumIf gumIf;
	/** Call back object */
	protected MicroUpdateCallback callback;
	// upload status
	int uploadStatus = 1;

	// variables for GUMSELF
	int gumSelfFlg = 0;
	// the number of consecutive DKCMAIN_GET_PROGRESS failures
	protected int monitorErrorCount = 0;
	/** Micro update information */
	protected MicroUpdateInfo microUpdateInfo;
	/** The return code for notifying the category of failure */
	protected ReturnCode[] lastReturnCode = new ReturnCode[]{ReturnCode.EMPTY_RETURN_CODE,ReturnCode.EMPTY_RETURN_CODE};
	/**
	 * lastReturnCode holds the main code in [0] and the detail code in [1]. lastReturnCodeMain is
	 * the pair reported when isOnlineMicroUpdateError is set.
	 */
	protected ReturnCode[] lastReturnCodeMain = new ReturnCode[]{ReturnCode.EMPTY_RETURN_CODE,ReturnCode.EMPTY_RETURN_CODE};
	// Failure flag
	protected boolean isFailed = false;
	// Online micro update start flag
	protected boolean isOnlineMicroUpdateStart = false;
	// Online micro update success flag
	protected boolean isOnlineMicroUpdateSuccess = false;
	// Online micro update failure flag
	protected boolean isOnlineMicroUpdateFailed = false;
	// Online micro update error wait
	protected boolean ErrorMessageWait = false;
	// Online micro update error flag
	protected boolean isOnlineMicroUpdateError = false;
	// unsettled count
	protected int UnsetCount = 0;
	// Online get progress success flag
	protected boolean isOnlineGetProgressSuccess = false;
	// last update progress of the GUMSELF firmware
	private static int gumProgress = 0;

	// error check view
	MicroUpdateCallback view = null;

	/**
	 * Monitor online update status.
	 */
	private void monitorUpdateAll(boolean isPreviousMainUpdateRunning) {
		// Polls update progress until success, failure, a stop request or an error. When
		// isPreviousMainUpdateRunning is true, monitoring starts at once and items are built from
		// the first response. Otherwise the loop waits in 10-second steps until
		// isOnlineMicroUpdateStart is set.
		Dbg.HI_DBG_INFO("Start to monitor online udpate: arg="
				+ isPreviousMainUpdateRunning);

		boolean isFinished = false;  // Finish flag
		boolean CompleateResp = false; // Compleate Response from DKCMAIN
		// Only the detail code is reset. lastReturnCode[0] keeps its earlier value, which the main
		// DKC failure checks read.
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		if (isPreviousMainUpdateRunning) {
			isOnlineMicroUpdateStart = true;
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
				"isOnlineMicroUpdateStart wait start.");


		GUMFWUpdateHangupDetector gumFWUpdateHangupDetector = null;

		// The OR keeps gumSelfFlg set once any call has seen fast mode; nothing here clears it.
		gumSelfFlg |= (microUpdateInfo.getUpdateFastMode()) ? 1 : 0;
		boolean gumSelfAllProgressIs100 = false;

		while (!isFinished) {
			// Break if an interrupt Request arrives.
			if (!running) {
				Dbg.HI_DBG_INFO("Request to stop to monitor.");
				break;
			}
			// Break if an error occurs.
			if (isFailed) {
				Dbg.HI_DBG_ERROR("Error occured while monitoring.");
				break;
			}
			//if online micro update isn't start, continue.
			if (!isOnlineMicroUpdateStart) {
				// An interrupt neither ends this wait nor stays set; only running and isFailed
				// stop it.
				try {
					// sleep for 10 sec.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					// do nothing.
				}
				continue;
			}

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
					"[START]");

			// start to detect GUM FW update hangup with GUMSELF
			if (gumSelfFlg != 0) {
				gumFWUpdateHangupDetector
					= GUMFWUpdateHangupDetector.getInstance();
			}

			try {
				// sleep for 10 sec.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				// do nothing.
			}
			//if online micro update was successful, break.
			if (isOnlineMicroUpdateSuccess) {
				Dbg.HI_DBG_INFO("isOnlineMicroUpdateSuccess flag is on.");

				Request clearFunctionCodeRequest = new Request(
						-2147483393,
						0,
						123000);
				// The response to this request is not checked.
				gumIf.sendRequestMicro(clearFunctionCodeRequest);

				setUpdateProgressFinishedAndNotify();

				try {
					// sleep for 1 sec.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// do nothing.
				}

				int fwDlRet = reqFwlistDownloadRequest(true);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), 
						"reqFwlistDownloadRequest[" + fwDlRet + "]");
				// The update result is requested only when the list download returns a positive
				// value.
				if (fwDlRet > 0) {
					boolean resultRet = reqUpdateResult();
					if (! resultRet) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), 
							"reqUpdateResult[" + resultRet + "]");
					}
				}

				dkcRelase(false);

				try {
					// sleep for 1 sec.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// do nothing.
				}

				uploadStatus = 4; // update success
		
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
					"Show a completed message.");
					lastReturnCode[0] = getReturnCode(2102272);
					callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
				}

				Dbg.HI_DBG_INFO("Finish to monitor online update.");
				break;
			}

			Request getProgressUpdateRequest = new Request(
					6,
					4,
					240000);
			getProgressUpdateRequest.putInt(0, 0, 4);

			Response getProgressUpdateResponse = gumIf
					.sendRequestMicro(getProgressUpdateRequest);

			boolean terminateFlg = true;

			if (getProgressUpdateResponse.getCommunicationCode() != 0) {
				Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS communication error. ErrorCode = "
						+ getProgressUpdateResponse.getCommunicationCode());

				// isFailed is read again after the blocking request, so a failure flagged
				// meanwhile ends the loop without a message.
				if(isFailed){
					Dbg.HI_DBG_ERROR("Break.");
					break;
				}

				uploadStatus = 7; // update failure
				lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
				if (callback != null) {
					// Show the return code in a dialog when updating firmware is failed.
					boolean MainDkcMainFail = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

					if ((gumSelfFlg != 0) && MainDkcMainFail) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC_ERROR, GUMSELF_SUCCESS_RBOOT");
						// Only communication code 0x97 is kept in the detail code; any other code
						// is reported as 16640.
						if (getProgressUpdateResponse.getCommunicationCode() != 0x97) {
							lastReturnCode[1] = getReturnCode(16640);
						}
						else {
							lastReturnCode[1] = getReturnCode(0x201500 |
									getProgressUpdateResponse.getCommunicationCode());
						}
						setErrTypeFlg(true);

						if (microUpdateInfo.isCliMode()) {
							// CLI mode, Show return code in an interruption message.
							callback.onInterruptThread(
									lastReturnCode[0],
									lastReturnCode[1]);

							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," CLI interruption is end ");
						} else {
							new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);

							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrorDialog is end ");
						}
						if (view != null)
							view.terminate();
						break;
					}
					else {
						if (getProgressUpdateResponse.getCommunicationCode() != 0x97) {
							if (getUpdateMode()) {
								if(gumSelfFlg == 0){
									lastReturnCode[0] = getReturnCode(2102533);
								}
								else if(gumSelfAllProgressIs100){
									lastReturnCode[0] = getReturnCode(2102534);
									// With GUMSELF on and every GUMSELF entry at 100, this
									// communication error ends as a success. Progress is marked
									// finished and the view is left open, but the loop still stops
									// below.
									terminateFlg = false;
									uploadStatus = 4; // update success

									setUpdateProgressFinishedAndNotify();
					
								}  else{
									lastReturnCode[0] = getReturnCode(2102535);
								}
							} else {
								if(gumSelfFlg == 0){
									lastReturnCode[0] = getReturnCode(2102532);
								}
								else if(gumSelfAllProgressIs100){
									lastReturnCode[0] = getReturnCode(17664);
									terminateFlg = false;
									uploadStatus = 4; // update success

									setUpdateProgressFinishedAndNotify();
					
								} else{
									lastReturnCode[0] = getReturnCode(2102535);
								}
							}
						}
						else {

							if(gumSelfFlg != 0 && gumSelfAllProgressIs100){
								if (getUpdateMode()) {
									lastReturnCode[0] = getReturnCode(2102534);
								}
								else {
									lastReturnCode[0] = getReturnCode(17664);
								}
								terminateFlg = false;
								uploadStatus = 4; // update success

								setUpdateProgressFinishedAndNotify();
							}
							else {
								lastReturnCode[0] = getReturnCode(0x201500 |
												getProgressUpdateResponse.getCommunicationCode());
							}
						}

						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Show an error message.");

						if (microUpdateInfo.isCliMode()) {
							// If you are in CLI mode,
							// you should give up writing a message to a dialog.
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
						} else {
							// Show return code a dialog when firmwere update is failed.
							showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
						}

						if (terminateFlg && view != null)
							view.terminate();
					}
				}

				// Whatever was shown above, lastReturnCode[0] leaves this path holding the
				// communication code; for example 0x97 gives 0x201597.
				lastReturnCode[0] = getReturnCode(0x201500 | getProgressUpdateResponse.getCommunicationCode());

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
						"DKCMAIN_GET_PROGRESS communication error end.");

				break;
			}

			// Give up after repeated DKCMAIN_GET_PROGRESS failures.
			if (!getProgressUpdateResponse.getReturnCode().isSuccessed()) {
				monitorErrorCount++;
				// The first two failures in a row only retry, each after the 10-second sleep at
				// the top of the loop. The third failure goes on to the checks below.
				if(monitorErrorCount < 3){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
							"DKCMAIN_GET_PROGRESS continue ["+monitorErrorCount+"]. ,ErrorCode = "
							+ getProgressUpdateResponse.getReturnCode());
					continue;
				}
				Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS failure. ErrorCode = "
						+ getProgressUpdateResponse.getReturnCode());

				// The counter is not reset here, so every later failure also reaches this check,
				// and a timeout code keeps the loop retrying.
				if (getProgressUpdateResponse.getReturnCode().getErrorCode() ==
						2097200) {
					Dbg.HI_DBG_INFO("Detected timeout.");
					continue;
				}
				
				setUpdateStateErrorGumSelf();
				lastReturnCode[1] = getProgressUpdateResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2102531);
		
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
							"Show an error message.");
					onInterruptThreadLocalGumSelf();
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
						"DKCMAIN_GET_PROGRESS failure end.");
			} else {               // DKCMAIN_GET_PROGRESS success.
				// Reset send counter when dkcmain_get_progress succeeds.
				monitorErrorCount = 0;

				//Get DKC  Status
				if (gumSelfFlg == 0) {
					int progress_state = getProgressUpdateResponse.getInt(320, 4);

					if (progress_state == 0xF) { // Unset
						UnsetCount++;
						// Each round sleeps at least 20 seconds (10 at the top, 10 before the
						// status request), so 31 unset rounds in a row take at least about 10
						// minutes. Any state other than 0xF resets UnsetCount.
						if (UnsetCount > 30) {
							// Abnormal Unset
							setUpdateStateError();
							if (isOnlineMicroUpdateError) {
								callback.onInterruptThread(lastReturnCodeMain[0],
												lastReturnCodeMain[1]);
								Dbg.HI_DBG_ERROR("UnsetTimeOut, isOnlineMicroUpdateError, Break.");
								break;
							}
							lastReturnCode[0] = getReturnCodeGum(2106886,0);
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							Dbg.HI_DBG_ERROR("UnsetTimeOut, ProgressUnsetTimeOut, Break.");
							break;

						} else {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "State Unsettled. ["+UnsetCount+"]");
						}
					} else {
						UnsetCount = 0;
						if(progress_state == 0xe) { //Error
							setUpdateStateError();
							// The error code sits at offset 324 and is reported with the 0x202600
							// prefix, e.g. 0x12 -> 0x202612.
							int GumErrCode = getProgressUpdateResponse.getInt(324, 4);
							lastReturnCode[0] = getReturnCodeGum(
									0x202600 | GumErrCode, 0);
							callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							Dbg.HI_DBG_ERROR("GUM Return Error Code=" + String.format("0x%x",GumErrCode)
								+ ", Break.");
							break;
						}

						else {
							if(progress_state != 0x0){ 
								int GumErrCode = getProgressUpdateResponse.getInt(320, 4);
								int RetCode = getProgressUpdateResponse.getInt(328, 4);
								int GumNumber = getProgressUpdateResponse.getInt(332, 4);
								int ErrCode = getProgressUpdateResponse.getInt(336, 4);
								int SemId1 = getProgressUpdateResponse.getInt(340, 4);
								int SemId2 = getProgressUpdateResponse.getInt(344, 4);
								Dbg.HI_DBG_ERROR("Failed DKCMMAIN_GET_PROGRESS: GumErrCode=" + String.format("0x%x",GumErrCode)
												+ " RetCode=" + String.format("0x%x",RetCode)
												+ " ErrorCode=" + String.format("0x%x",ErrCode)
												+ " Gum=" + GumNumber 
												+ " SemId1=" + SemId1
												+ " SemId2=" + SemId2);

								if(RetCode!=0) {
									// clear the error information
									Request clearProgressUpdateRequest = new Request(
											6,
											4,
											240000);
									// This is the same request as the progress query but with 1 in
									// the first word, which the logs call clearing the error
									// information.
									clearProgressUpdateRequest.putInt(1, 0, 4);

									Response clearProgressUpdateResponse = gumIf
											.sendRequestMicro(clearProgressUpdateRequest);

									if (clearProgressUpdateResponse.getCommunicationCode() 
														!= 0) {
										Dbg.HI_DBG_ERROR(
										"DKCMAIN_GET_PROGRESS(clear error info) communication error. ErrorCode = "
										+ clearProgressUpdateResponse.getCommunicationCode());
									}

									if (!clearProgressUpdateResponse.getReturnCode()
											 .isSuccessed()) {
										Dbg.HI_DBG_ERROR(
										"DKCMAIN_GET_PROGRESS(clear error info) failure. ErrorCode = "
										+ clearProgressUpdateResponse.getReturnCode());
									}

									setUpdateStateError();
									// The error code is reported with the 0x3300 prefix, e.g. 0x5
									// -> 0x3305, together with the GUM number.
									lastReturnCode[0] = getReturnCodeGum(
										0x3300 | ErrCode,
										GumNumber);
									callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);

									Dbg.HI_DBG_ERROR("Failed DKCMMAIN_GET_PROGRESS: GumErrCode=" + String.format("0x%x",GumErrCode)
												 + " RetCode=" + String.format("0x%x",RetCode)
												 + " ErrorCode=" + String.format("0x%x",ErrCode)
												 + " Gum=" + GumNumber
												 + " SemId1=" + SemId1
												 + " SemId2=" + SemId2);
									break;
								}
								else {
									int Gum1_ChangeID = getProgressUpdateResponse.getInt(340, 4);
									int Gum2_ChangeID = getProgressUpdateResponse.getInt(344, 4);
									// With RetCode 0, a non-zero change ID on either side is an
									// error; both at zero means the update reported completion.
									if( Gum1_ChangeID!=0 || Gum2_ChangeID!=0 ) {
										setUpdateStateError();
										lastReturnCode[0] = getReturnCode(
											13257 ); 
										callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
											"ErrorCode = "+ErrCode+", Gum = "+GumNumber + ", Break.");
										break ;
									}
									Dbg.HI_DBG_INFO("DKCMAIN_GET_PROGRESS reports update is completed.");
									CompleateResp = true;
								}
							}
							// If ErrorMessageWait is set, it is cleared and this round goes on, so
							// only one round passes here while the error flag stays set.
							if(isOnlineMicroUpdateError) {
								if( ! ErrorMessageWait) {
									setUpdateStateError();
									callback.onInterruptThread(lastReturnCodeMain[0], lastReturnCodeMain[1]);
									Dbg.HI_DBG_ERROR("isOnlineMicroUpdateError, Break.");
									break ;
								}
								ErrorMessageWait = false;
								Dbg.HI_DBG_ERROR("ErrorMessageWait.");
							}
						}
					}
				}

				if (isPreviousMainUpdateRunning) {
					int targetCount = 0;
					long KindOfMicro = 0L;

					// The progress response holds 20 entries of 16 bytes each: an 8-byte micro
					// kind at i*16, a 4-byte progress at +8 and a 4-byte word at +12. Since 20 *
					// 16 = 320, the state fields start at offset 320. A kind of 0 marks an unused
					// entry.
					for (int i = 0; i < 20; i++) {
						int Offset = i * 16;
						KindOfMicro = getProgressUpdateResponse.getLong(
								Offset, 
								Long.SIZE/8);
						if (KindOfMicro != 0) {
							targetCount++;

							// When monitoring an update that was already running, items are built
							// from the non-zero kinds in the response, with unknown versions shown
							// as dashes. Total and uploaded size are both set to the count so the
							// upload shows as complete. The flag is cleared below, so this runs
							// once.
							MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();
							item.setAdditional(0);
							item.setChangeAbleStatus(1);
							item.setCurrentVersion("--------");
							item.setDownGrade(false);
							item.setMessage("");
							item.setMicroKind(KindOfMicro);
							item.setNewVersion("--------");
							item.setUpdateProgress(0);
							item.setUpdateState(2);
							item.setUpdateTarget(true);

							microUpdateInfo.getItems().add(item);
						}
					}
					if (callback != null) {
						microUpdateInfo.setTotalUploadSize(targetCount);
						microUpdateInfo.setUploadedSize(targetCount);

						// Update progress notification.
						callback.onUploadProgress(100);
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					isPreviousMainUpdateRunning = false;
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				int totalUpdateProgress = 0;
				int validCount = 0;
				MicroUpdateInfo.MicroUpdateInfoItem validItem = null;
				//Check showGumSelf update status is successful or not
				boolean gumSelfAllProgressIs100Tmp =  true;
				boolean allCompleate = true;
				boolean gumProgNothing = true;
				// Once gumSelfAllProgressIs100 is true, the scan exits at once and the flag stays
				// true. Unused entries are ignored, so a response with no entries also yields
				// true. With gumSelfFlg at 0 the flag is set to true as well, which is why every
				// use also tests gumSelfFlg.
				if(gumSelfFlg != 0){
					for (int i = 0; i < 20; i++) {
						//Break if it is already true
						if(gumSelfAllProgressIs100){
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"gumSelfAllProgressIs100 is true.");
							break;
						}
						long KindOfMicro = 0L;
						int Offset = i * 16 ;
						KindOfMicro = getProgressUpdateResponse.getLong( Offset , 8 );
						if (KindOfMicro != 0L) {
							int progress   = getProgressUpdateResponse.getInt( Offset + 8 , 4 );
							if (progress != 100){
								gumSelfAllProgressIs100Tmp =  false;
								break;
							}
						}
					}
				}

				gumSelfAllProgressIs100 = gumSelfAllProgressIs100Tmp;
				for (int i = 0; i < 20; i++) {
					long KindOfMicro = 0L;
					int Offset = i * 16 ;
					KindOfMicro = getProgressUpdateResponse.getLong( Offset , 8 );
					if( KindOfMicro == 0x100000000L ){ // 0x100000000L:GumSelf
						gumProgNothing = false;
					}

					for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
						if (KindOfMicro != item.getMicroKind() ) {
							continue;
						}
					
						int progress = getProgressUpdateResponse.getInt(
								Offset + 8 ,
								4);

						// Operation for FI F/W
						if (KindOfMicro  == 0x4000000) {
							// Maps the FI F/W progress into 80..100: 0 -> 80, 50 -> 90, 100 ->
							// 100.
							progress = 80 + (progress / 5);
						}
						if(KindOfMicro == 0x100000000L){ //0x100000000L:GumSelf
							if (gumSelfFlg != 0) {
								// gumProgress is static, so the last value seen outlives this call
								// and is shared by all instances. It is reused below when the
								// response has no GUMSELF entry.
								gumProgress = progress;
							}
						}

						
						Dbg.HI_DBG_INFO(String.format(
								"%s Update Progress = %d",
								item.getPritableMicroName(), progress));

						item.setUpdateProgress(progress);

						// -1 marks the item failed and ends the method after this scan. 0 and
						// 1..99 keep the item in progress and clear allCompleate. 100 marks the
						// item finished. The start and finish notified flags limit each log line
						// to once per item.
						switch (progress) {
						case -1:
							//Abnormal end
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget() && item.isUpdateFinishNotified() == false) {
								// If progress is -1, the target firmwere is not updated.
								Dbg.HI_DBG_ERROR(String.format("Failed to update %s",
										item.getPritableMicroName()));
								item.setUpdateFinishNotified(true);
							}

							item.setUpdateState(7); //7:Failed
							isOnlineMicroUpdateFailed = true;
							break;

						case 0:
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget() && item.isUpdateStartNotified() == false) {
								// If progress is 0, the target firmwere is waiting to be updated.
								Dbg.HI_DBG_INFO(String.format(
										"Start to update %s", item
												.getPritableMicroName()));
								item.setUpdateStartNotified(true);
							}

							item.setUpdateState(2); //2:Progress
							allCompleate = false ; 								
							break;

						case 100:
							// Completed
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							if (item.isUpdateTarget()
									&& item.isUpdateFinishNotified() == false) {
								// If progress is 100, the target firmwere was finished getting updated.
								Dbg.HI_DBG_INFO(String.format(
										"Finish to update %s", item
												.getPritableMicroName()));
								item.setUpdateFinishNotified(true);
							}

							item.setUpdateState(4); //4:Finished
							break;
                        
						default :
							//Progress
							if (item.isUpdateTarget()
									&& item.isUpdateStartNotified() == false) {
								// If progress is from 1 to 99, 
								// the target firmwere is being updated
								Dbg.HI_DBG_INFO(String.format(
										"Start to update %s", item
												.getPritableMicroName()));
								item.setUpdateStartNotified(true);
							}
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							item.setUpdateState(2); //2:progress
							allCompleate = false ;
							break;
						} // switch (progress) 

						// The test passes only when bit 31 and all higher bits are clear:
						// 0x00000005 passes, 0x80000000 does not. Without GUMSELF, this alone
						// marks the completion response.
						long wrk1 = getProgressUpdateResponse.getLong( 
								Offset + 12,
								4);

						// upper bits all clear: response of the old version
						if ((wrk1 & 0xFFFFFFFF80000000L)==0 ) { 
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "CompleateResp[Old Version].");
							if(gumSelfFlg ==0){
								CompleateResp = true;
							}
						}

						validCount++;
						if( validItem == null ){
							validItem = item;
						}
						totalUpdateProgress += item.getUpdateProgress();

						// Update progress notification.
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						if (callback != null) {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Update progress.");
							// With GUMSELF on and all its entries at 100, the GUI gets no more
							// per-item progress; CLI mode still does.
							if((gumSelfFlg != 0) && gumSelfAllProgressIs100 && !microUpdateInfo.isCliMode()){
								continue;
							}
							callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
						}
					}
				}

				if (isOnlineMicroUpdateFailed) {
					Dbg.HI_DBG_ERROR("I/F error: " + getTotalUpdateProgressMessage());
					// This returns instead of breaking, so the closing "Stop to monitor" log of
					// this method is skipped on this path.
					return;
				}

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				// GUMSELF progress is not in the response but GUMSELF is an update target
				if( (gumSelfFlg != 0) && gumProgNothing && microUpdateInfo.getItem(0x100000000L) != null ){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "gumProg is Nothing and microUpdateInfo.getItem(MicroKindConstants.GUM) is exist.");
					totalUpdateProgress += gumProgress;   
					validCount++;
				}

				if (validItem != null) {
					// validItem is set only where validCount is raised, so validCount is at least
					// 1 here. The division truncates, e.g. 100 and 55 give 155 / 2 = 77.
					microUpdateInfo.setTotalUpdateProgress(totalUpdateProgress / validCount);

					if (callback != null) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
								"Update progress.");
						if( !microUpdateInfo.isCliMode()
							&& ! ((gumSelfFlg != 0) && gumSelfAllProgressIs100) ){ 
							callback.onProgress(validItem.getMicroKind(), validItem.getUpdateState(), validItem.getUpdateProgress());
						}
					}
				}

				// Get online progress success flag is ON.
				isOnlineGetProgressSuccess = true;

				// In CLI mode a single successful progress round ends the monitoring.
				if (microUpdateInfo.isCliMode()) {
					if (view != null)
						view.terminate();
					break;
				}

				try {
					// sleep for 10 sec.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					// do nothing.
				}

				// Send DKCMAIN get status request after 10 seconds.
				Request getDkcmainStatusRequest = new Request(
						1,
						4,
						240000);
				getDkcmainStatusRequest
						.putInt(2, 0, 4);
				Response getDkcmainStatusResponse = gumIf
						.sendRequestMicro(getDkcmainStatusRequest);

				if( getDkcmainStatusResponse.getCommunicationCode() != 0) {
						boolean MainDkcMainFail = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

						if ((gumSelfFlg != 0) &&  MainDkcMainFail ) {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKC_ERROR, GUMSELF_SUCCESS_REBOOT");
							if(getDkcmainStatusResponse.getCommunicationCode() != 0x97){
								lastReturnCode[1] = getReturnCode(16640);
							}
							else{ 
								// Status request errors use the 0x201000 prefix rather than
								// 0x201500, so 0x97 becomes 0x201097.
								lastReturnCode[1] = getReturnCode(0x201000 | 
												getDkcmainStatusResponse.getCommunicationCode());
							}

							setErrTypeFlg(true);

							if (microUpdateInfo.isCliMode()) {
								// CLI mode, Show a return code in an interruption message.
								callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							} else {
								new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
							}
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");

							if (view != null)
								view.terminate();

						}
						else{

							if(getDkcmainStatusResponse.getCommunicationCode() != 0x97){
								if (getUpdateMode()) {
									if(gumSelfFlg == 0){
										lastReturnCode[0] = getReturnCode(2102533);
									}
									else if(gumSelfAllProgressIs100){
										lastReturnCode[0] = getReturnCode(2102534);
										terminateFlg = false;
										uploadStatus = 4; // update success

										setUpdateProgressFinishedAndNotify();
			
									} else{
										lastReturnCode[0] = getReturnCode(2102535);
									}
								} else {
									if(gumSelfFlg == 0){
										lastReturnCode[0] = getReturnCode(2102532);
									}
									else if(gumSelfAllProgressIs100){
										lastReturnCode[0] = getReturnCode(17664);
										terminateFlg = false;
										uploadStatus = 4; // update success
										setUpdateProgressFinishedAndNotify();
									} else{
										lastReturnCode[0] = getReturnCode(2102535);
									}
								}
							}
							else{
								if(gumSelfFlg != 0 && gumSelfAllProgressIs100){
									if (getUpdateMode()) {
										lastReturnCode[0] = getReturnCode(2102534);
									}
									else {
										lastReturnCode[0] = getReturnCode(17664);
									}
									terminateFlg = false;
									uploadStatus = 4; // update success
									setUpdateProgressFinishedAndNotify();

								}
								else {
									lastReturnCode[0] = getReturnCode(0x201000 | 
											getDkcmainStatusResponse.getCommunicationCode());
								}
							}

							if (microUpdateInfo.isCliMode()) {
								// CLI mode, give up showing a dialog.
								callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
							} else {
								// Show return code a dialog when firmwere update is failed.
								showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
							}

							if (terminateFlg && view != null)
								view.terminate();


						}
				} 
				else {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					if (!getDkcmainStatusResponse.getReturnCode().isSuccessed()) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					else {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						int DkcMainStatus = getDkcmainStatusResponse.getInt(0, 4);
						// In the status response the GUMSELF fields sit 60 bytes after the DKC
						// ones: DataEnable 16 -> 76, GumNumber 28 -> 88, ErrCode 32 -> 92.
						int GumSelfStatus = getDkcmainStatusResponse.getInt(60, 4);
						
						Dbg.HI_DBG_INFO("DKCMMAIN_GET_STATUS: DkcMainStatus="
								+ String.format("0x%x",DkcMainStatus)
								+ " GumSelfStatus="
								+ String.format("0x%x",GumSelfStatus));

						// DkcMainStatus 0 overrides the per-item result; success still needs
						// CompleateResp.
						if (gumSelfFlg == 0) { 
							if (DkcMainStatus == 0) {
								allCompleate = true ;
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							}
						}
						else {
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GumSelf UpdateMode");

							// Both statuses are 0 with GUMSELF on. The error details are cleared
							// and re-read from the clear response, then the outcome depends on
							// lastReturnCode[0] and DataEnableGumSelf. Only the no-error case
							// keeps the loop running.
							if(DkcMainStatus == 0 && GumSelfStatus == 0){
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

								int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
								int GumNumber = getDkcmainStatusResponse.getInt(28, 4);
								int ErrCode = getDkcmainStatusResponse.getInt(32, 4);
								int DataEnableGumSelf = getDkcmainStatusResponse.getInt(76, 4);
								int GumNumberGumSelf = getDkcmainStatusResponse.getInt(88, 4);
								int ErrCodeGumSelf = getDkcmainStatusResponse.getInt(92, 4);

								Dbg.HI_DBG_ERROR("DKC and GumSelf not Update: DataEnable="+String.format("0x%x",DataEnable)
												+ " GumNumber="+String.format("0x%x",GumNumber)
												+ " ErrCode="+String.format("0x%x",ErrCode)
												+ " DataEnableGumSelf="+DataEnableGumSelf
												+ " GumNumberGumSelf="+GumNumberGumSelf
												+ " ErrCodeGumSelf="+ErrCodeGumSelf);

								// clear the error information
								Request clearDkcGumSelfStatusRequest = new Request(
									1,
									4,
									240000);
								// This is the same request as the status query but with 3 in the
								// first word, which the comment above calls clearing the error
								// information.
								clearDkcGumSelfStatusRequest.putInt(3, 0, 4);

								Response clearDkcGumSelfStatusResponse =
									gumIf.sendRequestMicro(clearDkcGumSelfStatusRequest);
								if(clearDkcGumSelfStatusResponse.getCommunicationCode() != 0) { // communication error
									Dbg.HI_DBG_ERROR("DKCMAIN_GET_PROGRESS(clear error info) communication error. ErrorCode = "
											+ clearDkcGumSelfStatusResponse.getCommunicationCode());

									lastReturnCode[0] = getReturnCode(0x201000 | 
										clearDkcGumSelfStatusResponse.getCommunicationCode());

									if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
										callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
									} else {
										// Show return code a dialog when firmwere update is failed.
										showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
									}

									if (view != null)
										view.terminate();

									break;
								} else{

									DataEnable = clearDkcGumSelfStatusResponse.getInt(16, 4);

									GumNumber = clearDkcGumSelfStatusResponse.getInt(28, 4);

									ErrCode = clearDkcGumSelfStatusResponse.getInt(32, 4);

									DataEnableGumSelf = clearDkcGumSelfStatusResponse.getInt(76, 4);

									GumNumberGumSelf = clearDkcGumSelfStatusResponse.getInt(88, 4);
									ErrCodeGumSelf = clearDkcGumSelfStatusResponse.getInt(92, 4);

									Dbg.HI_DBG_ERROR("ClearDkcGumSelfStatusResponse: DataEnable="
														+ String.format("0x%x",DataEnable)
														+ " GumNumber=" +String.format("0x%x",GumNumber)
														+ " ErrCode=" +String.format("0x%x",ErrCode)
														+ " DataEnableGumSelf="+DataEnableGumSelf
														+ " GumNumberGumSelf="+GumNumberGumSelf
														+ " ErrCodeGumSelf="+ErrCodeGumSelf);


									 // DKC error and GumSelf error
									 if ( (lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000 && (DataEnableGumSelf != 0)) {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate including GUMSELF is failure.");

										lastReturnCode[1] = getReturnCodeGum(0x4300 | ErrCodeGumSelf, GumNumberGumSelf);
										uploadStatus = 7; // update failure
										setUpdateStateError();
										setErrTypeFlg(true);
										if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
										// Show return code a dialog when firmwere update is failed.
											new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
										}
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");
									}
									 // DKC error, GumSelf skipped
									 else if ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000) {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate of DKC is failure.GUMSELF is updateSkip");

										lastReturnCode[1] = getReturnCode(16896);
										uploadStatus = 7; // update failure
										setUpdateStateError();
										setErrTypeFlg(true);
										if (microUpdateInfo.isCliMode()) {
										// CLI mode, Show return code in an interruption message.
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
										// Show return code a dialog when firmwere update is failed.
										new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
										}
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()," MultiErrprDialog is end ");
									 }
									 // GumSelf error only
									 else if(DataEnableGumSelf != 0) {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
										lastReturnCode[0] = getReturnCodeGum(0x4300 | ErrCodeGumSelf, GumNumberGumSelf);
										if (microUpdateInfo.isCliMode()) {
											callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
										} else {
											showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
										}

										Dbg.HI_DBG_ERROR("DKCMAIN_IS_MICRO_UPDATING error: "
										+ "GumGumSelf="+GumNumberGumSelf
										+ " errorCodeGumSelf="+String.format("0x%x", ErrCodeGumSelf)
										+ " ");
									 }	
									// no error
									else {
										Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate of DKC is success.GUMSELF is updateSkip.");
										// The success branch at the top of the loop picks this up
										// after the next 10-second sleep.
										isOnlineMicroUpdateSuccess = true;
									 }

									if (!isOnlineMicroUpdateSuccess) {
										if (view != null)
											view.terminate();
										break;
									}

								}
							}
							else {
								Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
										"DKC or GUMSELF updating");

								int DataEnable = getDkcmainStatusResponse.getInt(16, 4);
								int GumNumber = getDkcmainStatusResponse.getInt(28, 4);
								int ErrCode = getDkcmainStatusResponse.getInt(32, 4);
								int DataEnableGumSelf = getDkcmainStatusResponse.getInt(76, 4);
								int GumNumberGumSelf = getDkcmainStatusResponse.getInt(88, 4);
								int ErrCodeGumSelf = getDkcmainStatusResponse.getInt(92, 4);

									Dbg.HI_DBG_ERROR("In Status, DataEnable="+String.format("0x%x",DataEnable)
												+ " GumNumber="+String.format("0x%x",GumNumber)
												+ " ErrCode="+String.format("0x%x",ErrCode)
												+ " DataEnableGumSelf="+DataEnableGumSelf
												+ " GumNumberGumSelf="+GumNumberGumSelf
												+ " ErrCodeGumSelf="+ErrCodeGumSelf);

								// GUM FW update with GUMSELF is hung up
								if(DkcMainStatus==0 && 
									gumFWUpdateHangupDetector !=null && 
									 gumFWUpdateHangupDetector.getIsGUMFWUpdateHanguped() ) {
								
										boolean MainDkcMainError = ((lastReturnCode[0].getErrorCode() | 0x200000) != 0x200000);

										if (MainDkcMainError) {
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroUpdate including GUMSELF is failure.");

												lastReturnCode[1] = getReturnCode(16384);
												uploadStatus = 7; // update failure
												setUpdateStateError();
												setErrTypeFlg(true);
												if (microUpdateInfo.isCliMode()) {
												// CLI mode, Show return code in an interruption message.
												callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
												} else {
												// Show return code a dialog when firmwere update is failed.
												new MultiErrorDialog(null, true).showGumSelf(lastReturnCode);
												}
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"GUMSelf FW Update is hanguped. ");
												if (view != null)
													view.terminate();
												break;
										}
										else {
												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
												
												lastReturnCode[0] = getReturnCode(16384);
												if (microUpdateInfo.isCliMode()) {
												// CLI mode, Show return code in an interruption message.
													callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
												} else {
												// Show return code a dialog when firmwere update is failed.
													showMessageDialog(lastReturnCode[0], lastReturnCode[1]);
												}

												Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"GUMSelf FW Update is hanguped. ");
												if (view != null)
													view.terminate();
												break;
										}
								}
							}
						}

					}

					// This check runs after every successful status round, whatever
					// ErrorMessageWait holds.
					if (isOnlineMicroUpdateError) {
						setUpdateStateError();
						callback.onInterruptThread(lastReturnCodeMain[0], lastReturnCodeMain[1]);
						Dbg.HI_DBG_ERROR("isOnlineMicroUpdateError, Break.");
						break;
					}
					// With GUMSELF on, success is never set here. It comes only from the status
					// check where both statuses are 0 and no error is reported.
					if (allCompleate & CompleateResp) {
						Dbg.HI_DBG_INFO("CompleateResp flag is on.");
						if (gumSelfFlg == 0){
							isOnlineMicroUpdateSuccess = true;
						}
					} else {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					}
					continue;
				}

			}//DKCMAIN_GET_PROGRESS success else end

			// Reached after the repeated progress failure path and after a communication error on
			// the status request. Only a status round that succeeds goes back to the top, through
			// the continue after the completion check.
			break;
		} //while (!isFinished) end

		Dbg.HI_DBG_INFO("Stop to monitor online udpate: "
				+ getTotalUpdateProgressMessage());

	}
}
