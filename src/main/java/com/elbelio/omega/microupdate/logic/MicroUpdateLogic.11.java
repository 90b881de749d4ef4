package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;
import java.io.IOException;

/**
 * Runs a GUM-only firmware update as a fixed request sequence: permission, start update mode,
 * file-list upload, chunked image upload, start update. Every failure sets isFailed, marks the
 * state as error, stores codes in lastReturnCode and returns at once.
 */
public class MicroUpdateLogic implements SshFileTransferCallback{

  	Debug Dbg = new Debug();
	protected GumIf gumIf;
	protected MicroUpdateCallback callback;
	
	int uploadStatus = 1;

	boolean dialogOpen = false;
	boolean DKClock = false;
    
    protected int gumMode ;

    public boolean gumSkipMode = false;
	
	protected int previousStatus = 0;          /* GUM update's previous status */

	protected MicroUpdateInfo microUpdateInfo;
	protected MicroFileParser parser = null;
	protected int semId;
	/**
	 * Slot 0 holds the code this class builds for the failing step. Slot 1 holds the code the GUM
	 * returned, and stays EMPTY on communication errors.
	 */
	protected ReturnCode[] lastReturnCode = {
			ReturnCode.EMPTY_RETURN_CODE,
			ReturnCode.EMPTY_RETURN_CODE
	};
	
	/**
	 * GUM update failure flag
	 */
	protected boolean isFailed = false;
	
	private int checkUpdateErrorCode = 0;

	/**
	 * GUM-only update.
	 */
	private int startUpdateGUMOnly() {

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		/* Start update */
		new Thread(new Runnable() {
			public void run() {
				runStartUpdateGUMOnly();
			}
		}).start();

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		return 0;
	}

	private void runStartUpdateGUMOnly() {

		MicroEntry gumMicroEntry = null;

		// Clears the GUM code left by an earlier run, so a failure that sets only slot 0 is not
		// paired with a stale GUM code.
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		Dbg.HI_DBG_INFO("Start GUM-only update.");
	
		// Wait setting callback
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait start.");
        // Polls once a second until a callback is set. Interrupts are swallowed, so this loop ends
        // only when callback becomes non-null.
        while (callback == null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
   	
        }
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "callback setting wait end.");

		// Find GUM MicroEntry.
		int microEntryIndex = 0;
		// Takes the first entry whose micro kind matches. Later entries with the same kind are
		// ignored.
		for (microEntryIndex = 0; microEntryIndex < parser.getMicroEntryCount(); microEntryIndex++) {

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			MicroEntry entry = parser.getMicroEntry(microEntryIndex);
			
			if (entry.getHeader().getMicroKind() == 4294967296L) {
				gumMicroEntry = entry;

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

				break;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}
		if(gumMicroEntry == null) {

			Dbg.HI_DBG_ERROR("NOT_HAS_GUM_HEADER.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2098179);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NOT_HAS_GUM_HEADER end.");
			
			return;
		}

		// The item is looked up with the same kind value used to find the entry above, so entry
		// and item describe the same firmware.
		MicroUpdateInfo.MicroUpdateInfoItem gumItem = microUpdateInfo.getItem(4294967296L);
		if(gumItem == null) {
			
			Dbg.HI_DBG_ERROR("NOT_HAS_GUM_ENTRY.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2098180);
            if (callback != null) {
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NOT_HAS_GUM_ENTRY end.");
            
			return;
		}

		if (!gumItem.isUpdateTarget()) {

			Dbg.HI_DBG_ERROR("GUM_WAS_NOT_SELECTED.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(2097153);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_WAS_NOT_SELECTED end.");
            
			return;
		}
		gumItem.setUpdateState(1);

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		// Skip mode sends no request to the GUM. It reports 100% upload and completion for every
		// target item, pauses 500 ms, then ends through onInterruptThread. Callback is
		// dereferenced without a check because the wait loop above ended with it set.
		if(gumSkipMode) {

			microUpdateInfo.setTotalUploadSize(100);
            microUpdateInfo.setUploadedSize(100);
            callback.onUploadProgress(100);
            
            uploadStatus = 10;
			gumItem.setUpdateState(2);

			for(MicroUpdateInfo.MicroUpdateInfoItem item:microUpdateInfo.getItems()){

				if (!item.isUpdateTarget()) {
		   			continue;
				}
				item.setUpdateState(2);
		   		item.setUpdateProgress(100);
		   		callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());				
			}
			
		    try {
		   		Thread.sleep(500);
		   	} catch (InterruptedException e) {
		    }			

			// Skip mode leaves uploadStatus at 7, not the 10 set just before.
			uploadStatus = 7;
			
			lastReturnCode[0] = getReturnCode(38917);
            callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
			
			Dbg.HI_DBG_INFO("GUM skip mode finished.");

			return;
		}

		// Get GUM update permittion.
		Request getGumUpdatePetmittionRequest = new Request(-2147483646, 0, 123000);
		
		Response getGumUpdatePermittionResponse =gumIf.sendRequestMicro(getGumUpdatePetmittionRequest);

		if (getGumUpdatePermittionResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PERMITTION communication error.");
			
			isFailed = true;
			setUpdateStateError();
			
			// The communication code is ORed into the low byte of the base, so a code of 5 becomes
			// 0x202205. The other request steps use the same pattern with their own bases.
			lastReturnCode[0] = getReturnCode(0x202200 | getGumUpdatePermittionResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PERMITTION communication error end.");
            
			return;
		}
		if (!getGumUpdatePermittionResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_GET_UPDATE_PERMITTION failure.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[1] = getGumUpdatePermittionResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2105859);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_GET_UPDATE_PERMITTION failure end.");
            
			return;
		}
		// The semaphore id from bytes 0..3 of the permission reply is sent as the first 4 bytes of
		// every later request, so it must be kept until the mode is stopped.
		semId = getGumUpdatePermittionResponse.getInt(0, 4);

		Dbg.HI_DBG_INFO("Acquired GUM update permission: semId=" + semId);

		// Sart GUM update mode.
		Request startGumUpdateModeRequest = new Request(-2147483644, 4, 180000);
		startGumUpdateModeRequest.putInt(semId, 0, 4);
		Response startGumUpdateModeResponse =gumIf.sendRequestMicro(startGumUpdateModeRequest);
		if (startGumUpdateModeResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE_MODE communication error.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(0x202300 | startGumUpdateModeResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
    		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE_MODE communication error end.");
            
			return;
		}
		if (!startGumUpdateModeResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE_MODE failure.");

			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[1] = startGumUpdateModeResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2106115);
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE_MODE failure end.");
            
			return;
		}

		// Request Fwlist Upload
		boolean fwlistRet = reqFwlistUploadRequest();
		// Returns without notifying the callback here.
		if(fwlistRet != true) {
		
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"reqFwlistUploadRequest ["+ fwlistRet+"]" );
			
			return;
		}
		
		// Upload GUM Micro.
		Dbg.HI_DBG_INFO("Start to upload GUM firmware.");

		gumItem.setUpdateState(6);
		
		// Image chunks are 1048576 bytes (1 MiB). The last chunk may be shorter.
		int uploadSize = 1048576;
		long totalSize = gumMicroEntry.getHeader().getMicroSize();		
		long sendSize = 0;
		microUpdateInfo.setTotalUploadSize(totalSize);
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		byte[] data;
		int counter = 0;
		// Rewinds the entry so reading starts at byte 0 even if it was read before.
		gumMicroEntry.reset();
		while (gumMicroEntry.hasRemaining()) {

			try {
				data = gumMicroEntry.readBytes(uploadSize);
			} catch (IOException e) {

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(2102021);
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }

	    		return;
			}
			// 0: First
			// 1: Middle
			// 2: Final
			int requestType = 1;
			// The first chunk is always type 0. A one-chunk image is therefore sent only as type
			// 0, and type 2 is never sent. With 3 chunks the types are 0, 1, 2.
			if (counter == 0) {
				requestType = 0;
			} else if (gumMicroEntry.hasRemaining()) {
				requestType = 1;
			} else {
				requestType = 2;
			}
			
			Dbg.HI_DBG_TRACE("gum upload firmware: request type", requestType);
			
			Request gumUpdateRequestData = new Request(-2147483641,
													   (12 + data.length), 123000);
			
			gumUpdateRequestData.putInt(semId, 0, 4);				/* semid */
			gumUpdateRequestData.putInt(requestType, 4, 4);			/* requestType */
			gumUpdateRequestData.putInt(data.length, 8, 8);			/* Update Image Size */
			gumUpdateRequestData.putBytes(data, 12, data.length);	/* Update Image */
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			Response gumUpdateResponseData =gumIf.sendRequestMicro(gumUpdateRequestData);
			
			if (gumUpdateResponseData.getCommunicationCode() != 0) {

				Dbg.HI_DBG_ERROR("GUM_UPLOAD_FIRMWARE communication error: " + getUploadedSizeMessage(gumItem));

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202400 | gumUpdateResponseData.getCommunicationCode());
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_UPLOAD_FIRMWARE communication error end.");
				
	    		return;
			}
			if (!gumUpdateResponseData.getReturnCode().isSuccessed()) {

				Dbg.HI_DBG_ERROR("GUM_UPLOAD_FIRMWARE failure: " + getUploadedSizeMessage(gumItem));

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[1] = gumUpdateResponseData.getReturnCode();
				lastReturnCode[0] = getReturnCode(2106371);
                if (callback != null) {
                    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
                }
                
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_UPLOAD_FIRMWARE failure end.");
				
	    		return;
			}
			
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			
			// Counters advance only after the GUM accepts a chunk, so a failure leaves them at the
			// last accepted total.
			sendSize  += data.length;
			gumItem.addUploadedSize(data.length);
			microUpdateInfo.setUploadedSize(sendSize);
			
			if (callback != null) {
				// Truncates toward zero. For example, 3 MiB sent of 4 MiB gives 75.
				int progressRate = (int) (((double) sendSize / (double) totalSize) * 100);
				callback.onUploadProgress(progressRate);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
			counter++;
		}	

		
		microUpdateInfo.setUploadedSize(sendSize);
		if (callback != null) {	
			// Reports 100 even when the image size is zero and the loop never runs.
			callback.onUploadProgress(100);

			Dbg.HI_DBG_INFO("Finish to upload all.");
		}

		
		// Start GUM update.
		Dbg.HI_DBG_INFO("Start to update.");

		// Start-update is held back while a dialog is open. The loop polls once a second until
		// setDialogOpen(false) is called.
		while(dialogOpen) {		
	   		try {
	   			Thread.sleep(1000);
	   		} catch (InterruptedException e) {
	    	}
		}
		
		uploadStatus = 10;
		Request startGumUpdateRequest =new Request(-2147483640,
				   													   4, // semid(4)			 
				   													   123000);
		startGumUpdateRequest.putInt(semId, 0, 4);

		Response startGumUpdateResponse
				= gumIf.sendRequestMicro(startGumUpdateRequest);
		if (startGumUpdateResponse.getCommunicationCode() != 0) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE communication error.");
			
			isFailed = true;
			setUpdateStateError();
			
			lastReturnCode[0] = getReturnCode(0x202500 | startGumUpdateResponse.getCommunicationCode());
            if (callback != null) {
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
            
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE communication error end.");
            
			return;
		}
		if (!startGumUpdateResponse.getReturnCode().isSuccessed()) {
			
			Dbg.HI_DBG_ERROR("GUM_START_UPDATE failure.");

			setUpdateStateError();
			
			lastReturnCode[1] = startGumUpdateResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2106627);
            if (callback != null) {
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
            	
                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
            }
            isFailed = true;
            
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_UPDATE failure end.");
             
			return;
		} else {
			gumItem.setUpdateState(2);

			Dbg.HI_DBG_INFO("Finished GUM-only update.");
		}
				
		return;
	}

	/**
	 * Returns 0 after monitoring, 1 on a communication error and 2 when the GUM rejects verify.
	 * The verify request is sent only if the previous function code differs from the verify
	 * request code. Otherwise it goes straight to monitoring.
	 */
	private int startVerifyGumOnly() {	
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		/*---------------------------------------------------*/
		/* Process by condition of previous function code    */
		/*---------------------------------------------------*/
		if(getPreviousFunctionCode() != -2147483638){
			
			Dbg.HI_DBG_INFO("Start to verify.");
			
			/*-----------------------------------*/
			/*	Request GUM_START_VERIFY to GUM	 */
			/*-----------------------------------*/
			Request startGumVerifyRequest =new Request(-2147483638, 4, 123000);

			startGumVerifyRequest.putInt(semId, 0, 4);

			Response startGumVerifyResponse =gumIf.sendRequestMicro(startGumVerifyRequest);
			
			if (startGumVerifyResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_START_VERIFY communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202700 | startGumVerifyResponse.getCommunicationCode());
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	            
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_VERIFY communication error end.");
				 
				return 1;				
			}

			if (!startGumVerifyResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_START_VERIFY failure: returnCode=" + startGumVerifyResponse.getReturnCode().toString());

				setUpdateStateError();
				
				lastReturnCode[1] = startGumVerifyResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107139);
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	    		
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_START_VERIFY failure end.");
				 
				return 2;
			}
						
			Dbg.HI_DBG_INFO("Finish to verify.");
		}


		/*------------------------------*/
		/* Monitor the verification     */
		/*------------------------------*/
		monitorVerifyGumOnly();
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		 
		return 0;
	}
	
	/**
	 * Request to finish GUM update.
	 */
	public void finishGumMicroUpdateMode() {

		Dbg.HI_DBG_INFO("Request to finish GUM update.");

		if (microUpdateInfo.getFirmwareSelection() != 2) {
			
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			
			return;
		}
		
		Request stopGumUpdateModeRequest =new Request(-2147483643,
                           									 4, // semid(4)
                           									 123000 );		
			stopGumUpdateModeRequest.putInt(semId, 0, 4);
			Response stopGumUpdateModeResponse =gumIf.sendRequestMicro(stopGumUpdateModeRequest);
			// On a communication error the code is only recorded, and the callback is not
			// notified.
			if (stopGumUpdateModeResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_STOP_UPDATE_MODE communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x202900 | stopGumUpdateModeResponse.getCommunicationCode());
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_STOP_UPDATE_MODE communication error end.");
				  
				return;
			}
			if (!stopGumUpdateModeResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_STOP_UPDATE_MODE failure: returnCode=" + stopGumUpdateModeResponse.getReturnCode().toString());
				
				setUpdateStateError();
				
				lastReturnCode[1] = stopGumUpdateModeResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107651);
	            if (callback != null) {
					
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }

				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_STOP_UPDATE_MODE failure end.");
				
				return;
			}
			

	}
	
	/**
	 * Request to reset GUM.
	 */
	public void ResetGum() {

		if (microUpdateInfo.getFirmwareSelection() == 2) {

			Dbg.HI_DBG_INFO("Request to reset GUM.");
			
			Request resetGumUpdateModeRequest =new Request(-2147483636,
	                								 4, // semid(4)
	                								 	123000 );	
			resetGumUpdateModeRequest.putInt(semId, 0, 4);
			Response resetGumUpdateModeResponse =gumIf.sendRequestMicro(resetGumUpdateModeRequest);
			if (resetGumUpdateModeResponse.getCommunicationCode() != 0) {
				
				Dbg.HI_DBG_ERROR("GUM_RESET communication error.");
				
				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[0] = getReturnCode(0x203000 | resetGumUpdateModeResponse.getCommunicationCode());
				
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_RESET communication error end.");
				  
				return;
			}
			if (!resetGumUpdateModeResponse.getReturnCode().isSuccessed()) {
				
				Dbg.HI_DBG_ERROR("GUM_RESET failure: returnCode=" + resetGumUpdateModeResponse.getReturnCode().toString());

				isFailed = true;
				setUpdateStateError();
				
				lastReturnCode[1] = resetGumUpdateModeResponse.getReturnCode();
				lastReturnCode[0] = getReturnCode(2109443);
	            if (callback != null) {
	                callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	            }
	    		
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GUM_RESET failure end.");
				
				return;
			}
		} else {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}
	}	

	/**
	 * Sets semId to -1, so any later request carries -1 as its semaphore id.
	 */
	public void setSemidForce() {
		semId = -1;			
		Dbg.HI_DBG_PARENT_CALLER_INFO("SemID is forcibly cleared." );
	}
	
	private boolean isMonitorOnly = false;
	
	public boolean isMonitorOnly() {
		return isMonitorOnly;
	}

	public void setMonitorOnly(boolean isMonitorOnly) {
		this.isMonitorOnly = isMonitorOnly;
	}
	
	// Checks whether each number of function bitmap messages is zero.
    private boolean isFunctionBitmapNormal(Response res) {
    	boolean ret = true;
    	
    	long numberOfMessage = res.getLong(16, 4);
        if(numberOfMessage != 0) {
        	ret = false;
        }
		long numberOfMessageGUM = res.getLong(8032, 4);
		 if(numberOfMessageGUM != 0) {
			 ret = false;
	     }
		Dbg.HI_DBG_INFO("Number of function bitmap messages: DKCMAIN=" + numberOfMessage + " GUM=" + numberOfMessageGUM);
    	return ret;
    }
	public int getCheckUpdateErrorCode() {
		return checkUpdateErrorCode;
	}

	public void setCheckUpdateErrorCode(int checkUpdateErrorCode) {
		this.checkUpdateErrorCode = checkUpdateErrorCode;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setDialogOpen(boolean setOpen) {
		dialogOpen = setOpen;
	}
	
	public boolean getDKClock() {
		return DKClock;
	}
	
	public int getGumMode()	{
		return gumMode;
	}
	MicroUpdateCallback view = null;

	public void setMicroUpdateView(MicroUpdateCallback v){
		this.view = v; 
	}
	
	public int getPreviousStatus() {
		return previousStatus;
	}

}
