package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.cli.CliCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.util.Util;
import com.elbelio.omega.microupdate.view.MultiErrorDialog;
import java.io.UnsupportedEncodingException;

public class MicroUpdateLogic implements SshFileTransferCallback {

	/**
	 * New Debug Class
	 */
	Debug Dbg = new Debug();

	/**
	 * Interface to GUM.
	 */
	protected GumIf gumIf;

	/**
	 * Callback instance to notify update progress to UI.
	 */
	protected MicroUpdateCallback callback;

	/**
	 * Interface to cli.
	 */
	public CliCallback cliCallback;

	/**
	 * File upload status
	 */
	int uploadStatus = 1;

	/**
	 * Filled by reqFwlistDownloadRequest and sent back unchanged by reqUpdateResult.
	 */
	byte[] fwlistByte;

	/**
	 * Micro update management information
	 */
	protected MicroUpdateInfo microUpdateInfo;

	/**
	 * Semaphore id sent with GUM_GET_VERIFY_PROGRESS.
	 */
	protected int semId;

	/**
	 * Error codes from GUM
	 */
	protected ReturnCode[] lastReturnCode = {ReturnCode.EMPTY_RETURN_CODE,
		ReturnCode.EMPTY_RETURN_CODE};

	protected boolean isFailed = false;

	protected boolean isLastUpdateFailed = false;

	/**
	 * Polls GUM once a second until progress reaches 100 or a request fails. lastReturnCode[0]
	 * holds the code reported to the UI and lastReturnCode[1] holds GUM's own return code.
	 */
	private void monitorVerifyGumOnly() {
		// / < Get progress from GUM thread.
		int progress = 0;


		// Clears the GUM code slot so a code from an earlier step is not reported with this step's
		// errors.
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
		Dbg.HI_DBG_INFO(String.format("Start to monitor verify progress."));

		while (progress < 100) {
			if (isFailed == true) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}

			Request getProgressVerifyRequest = new Request(
			-2147483637,
			/* request data size */0x4,
			123000);
			getProgressVerifyRequest.putInt(semId, 0,
						Integer.SIZE / Byte.SIZE);

			Response getProgressVerifyResponse = gumIf
						.sendRequestMicro(getProgressVerifyRequest);
			if (getProgressVerifyResponse.getCommunicationCode() != 0) {
				Dbg.HI_DBG_ERROR(String.format("GUM_GET_VERIFY_PROGRESS communication error."));
				setUpdateStateError();

				// The communication code is ORed into the base. A code below 0x100 fills the low
				// byte, so 3 gives 0x202803.
				lastReturnCode[0] = getReturnCode(
							0x202800
							| getProgressVerifyResponse.getCommunicationCode());
				// Show communication error code
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
							, String.format("GUM_GET_VERIFY_PROGRESS communication error end."));
				break;
			}

			if (getProgressVerifyResponse.getReturnCode().isSuccessed() != true) {
				Dbg.HI_DBG_ERROR("GUM_GET_VERIFY_PROGRESS failure: "
				+ getProgressVerifyResponse.getReturnCode().toString());
				setUpdateStateError();

				lastReturnCode[1] = getProgressVerifyResponse
							.getReturnCode();
				lastReturnCode[0] = getReturnCode(2107395);
				// Show communication error code
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
							, String.format("GUM_GET_VERIFY_PROGRESS failure end."));
				break;
			}

			progress = getProgressVerifyResponse.getInt(0,
						Integer.SIZE / Byte.SIZE);


			// Notify progress
			MicroUpdateInfo.MicroUpdateInfoItem item = microUpdateInfo.getItem(4294967296L);
			// Maps GUM's 0..100 verify progress onto 80..100 for this item. For example, 50 gives
			// (int)(50 * 0.2) + 80 = 90.
			item.setUpdateProgress((int) (progress * 0.2) + 80
						);
			item.setUpdateState(3);

			if (callback != null) {
				callback.onProgress(4294967296L,
							2, progress);
			}

			// Any value of 100 or more counts as completion.
			if (100 > progress) {
				// Wait for next timing

				try {
					// An interrupt is ignored, and polling carries on until completion or failure.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// Do nothing
				}
			} else {
				// Update successfully completed.
				item.setUpdateProgress(100);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					// Do nothing
				}

				microUpdateInfo.setTotalUpdateProgress(100);
				item.setUpdateState(4);
				if (callback != null) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					// The completion code is recorded only when a callback is registered.
					lastReturnCode[0] = getReturnCode(2109440);
				}
				Dbg.HI_DBG_INFO(String.format("Finish to monitor verify progress."));
				break;
			}
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	}

	/**
	 * Uploads the firmware list to GUM.
	 *
	 * @return true: uploaded
	 *         false: failed
	 */
	private boolean reqFwlistUploadRequest() {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// Layout of the 6996 bytes: 105 list entries at 0..3359, file path at 3360, four ints at
		// 3616..3631, 105 version entries at 3632..6991 (3632 + 105 * 32 = 6992), and fast mode at
		// 6992.
		Request gumFwDataUpRequestData = new Request(
					 -2147483631,
					6996,
					300000);
		byte[] filePathByte;
		try {
			String filePathStr = microUpdateInfo.getMicroFilepath();
			filePathByte = filePathStr.getBytes("UTF-8");
			gumFwDataUpRequestData.putBytes(filePathByte, 3360, filePathByte.length);
		} catch (UnsupportedEncodingException e) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			, e.getMessage(), e);
			setUpdateStateError();
			lastReturnCode[0] = getReturnCode(
						2110980);
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			return false;
		}

		//set update_type
		int functionInt = 2;	//TYPE_CTLTYPE
		// Firmware selection 2 always sends 2. Otherwise update type 1 sends 0 and any other type
		// sends 1. Remote CLI mode overrides every case with 3.
		if(microUpdateInfo.getFirmwareSelection() != 2)
		{
			if(microUpdateInfo.getUpdateType() ==1)//RDMA
			{
				functionInt = 0;
			}
			else//comfunction
			{
				functionInt = 1;
			}
		}
		if (microUpdateInfo.isCliUpdateRemote()) {
			functionInt = 3;	//TYPE_REMOTE
		}
		gumFwDataUpRequestData.putInt(functionInt, 3616,
					Integer.SIZE / Byte.SIZE);

		int rebootInt = microUpdateInfo.getRebootPattern();
		gumFwDataUpRequestData.putInt(rebootInt, 3620,
					Integer.SIZE / Byte.SIZE);
		// Force update is sent as 2/1 while force precheck is sent as 1/0. The two encodings
		// differ and must not be swapped.
		int forceUpInt = microUpdateInfo.getforceUpdate() ? 2 : 1;
		gumFwDataUpRequestData.putInt(forceUpInt, 3624,
					Integer.SIZE / Byte.SIZE);
		int forcePreInt = microUpdateInfo.isForcePrecheck() ? 1 : 0;
		gumFwDataUpRequestData.putInt(forcePreInt, 3628,
					Integer.SIZE / Byte.SIZE);

		//List set
		int listCount = 0;
		for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo
					.getItems()) {
			long kindLong = item.getMicroKind();
			String kindStr = Util.getFirmwareMicrocode(kindLong);
			String proNumStr = "-";	//MICRO_KIND
			// Only these two kinds carry a real product number. All others send "-".
			if (kindLong == 2305843009213693952L
						|| kindLong == 549755813888L) {
				proNumStr = item.getProductNumber();
			}

			String curVerStr = item.getCurrentVersion();
			String newVerStr = item.getNewVersion();

			// Skipped items take no slot, because listCount advances only for targets. Entries are
			// therefore packed from offset 0, which the download side needs since it stops at the
			// first zero kind.
			if (!item.isUpdateTarget()) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				,"List skip :" + kindStr + "[" + proNumStr + "]");
				continue;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"List set :" + kindStr + "[" + proNumStr + "]");

			
			//List
			gumFwDataUpRequestData.putLong(kindLong,
							0 + (32 * listCount),
							Long.SIZE / Byte.SIZE);
			try {
				//Product Number
				byte[] proNumByte = proNumStr.getBytes("UTF-8");
				// Product number and both versions each get a 16-byte slot in a 32-byte entry.
				// Nothing here shortens longer text, so callers must keep these strings within 16
				// bytes.
				gumFwDataUpRequestData.putBytes(proNumByte
							, 0 + (32 * listCount) + 16
							, proNumByte.length);
				//Current version
				byte[] curVerByte = curVerStr.getBytes("UTF-8");
				gumFwDataUpRequestData.putBytes(curVerByte
							,3632 + (32 * listCount)
							, curVerByte.length);
				//New version
				byte[] newVerByte = newVerStr.getBytes("UTF-8");
				gumFwDataUpRequestData.putBytes(newVerByte
							,3632 + (32 * listCount) + 16
							, newVerByte.length);
			} catch (UnsupportedEncodingException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				, e.getMessage(), e);
				setUpdateStateError();
				lastReturnCode[0] = getReturnCode(
				2110980);
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				return false;
			}
			listCount++;
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"listCount[" + listCount + "]");
		}//for

		//fastmode set
		int updateFastMode = !microUpdateInfo.getUpdateFastMode() ? 1 : 0;
		// The flag is inverted: 1 is sent when fast mode is off.
		gumFwDataUpRequestData.putInt(updateFastMode, 6992,
					Integer.SIZE / Byte.SIZE);

		Response gumFwDataUpResponseData = gumIf
					.sendRequestMicro(gumFwDataUpRequestData);
		if (gumFwDataUpResponseData.getCommunicationCode() != 0) {
			// Show communication error code & ER name upload return error code
			isFailed = true;
			uploadStatus = 7;
			lastReturnCode[0] = getReturnCode(
						0x203600
						| gumFwDataUpResponseData.getCommunicationCode());
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			Dbg.HI_DBG_ERROR(String.format("[End] Communication Error."));
			return false;
		}
		if (gumFwDataUpResponseData.getReturnCode().isSuccessed() != true) {
			// Show communication error code & ER name upload return not success
			// code
			uploadStatus = 7;
			lastReturnCode[1] = gumFwDataUpResponseData.getReturnCode();
			lastReturnCode[0] = getReturnCode(2110979);
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			Dbg.HI_DBG_ERROR(String.format("Not Successed Error: returnCode=%s"
			, gumFwDataUpResponseData.getReturnCode().toString()));
			isFailed = true;
			return false;
		}

		Dbg.HI_DBG_INFO("Firmware list is successfully uploaded.");
		return true;
	}

	/**
	 * Downloads the firmware list from GUM.
	 * @return		number of listed targets when listMake is set, 0 otherwise, -1 on failure
	 */
	public int reqFwlistDownloadRequest(boolean listMake) {
		int targetCount = 0;
		long KindOfMicro = 0;

		Request gumFwListDlRequestData = new Request(
					-2147483630,
					0,
					300000);

		Response getFwListDlResponse = gumIf
					.sendRequestMicro(gumFwListDlRequestData);
		if (getFwListDlResponse.getCommunicationCode() != 0) {
			// Show communication error code & ER name download return error
			// code
			uploadStatus = 7;
			lastReturnCode[0] = getReturnCode(
						0x203700
						| getFwListDlResponse.getCommunicationCode());
			// In CLI mode failures are not passed to the callback, so the caller must act on the
			// -1.
			if (microUpdateInfo.isCliMode() != true) {
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
			}
			Dbg.HI_DBG_ERROR(String.format("GUM_FWLIST_DL Communication error."));
			return -1;
		}
		if (getFwListDlResponse.getReturnCode().isSuccessed() != true) {

			// Show communication error code & ER name download return not
			// success code
			uploadStatus = 7;
			lastReturnCode[1] = getFwListDlResponse.getReturnCode();
			lastReturnCode[0] = getReturnCode(2111235);
			if (microUpdateInfo.isCliMode() != true) {
				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
			}
			Dbg.HI_DBG_ERROR(
			"GUM_FWLIST_DL failure: returnCode="
			+ getFwListDlResponse.getReturnCode().toString());
			return -1;
		}

		//Get byte array of entire response.
		fwlistByte = getFwListDlResponse.getBytes(0, 6996);

		//Make target Count
		if (listMake) {
			// At most 105 entries of 32 bytes, which is the 3360-byte list area of the 6996-byte
			// layout. The first entry with kind 0 ends the list, so targets must be packed from
			// entry 0.
			for (int i = 0; i <  105; i++) {
				//Classify as first kind
				KindOfMicro = getFwListDlResponse.getLong(
								(32 * i) + 0,
								Long.SIZE / Byte.SIZE);
				if (KindOfMicro == 0) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					break;
				}
				targetCount++;
			}
		}
		return targetCount;
	}

	/**
	 * Sends the downloaded firmware list back to GUM with the update result.
	 *
	 */
	public boolean reqUpdateResult() {
		boolean ret = true;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// The request is the 6996-byte list followed by a 4-byte result flag at offset 6996,
		// giving 7000 bytes. fwlistByte must already hold a list from reqFwlistDownloadRequest,
		// since its length is read here.
		Request sendAllHeadersRequest = new Request(
					-2147483629,
					/* request data size */6996 + (Integer.SIZE / Byte.SIZE),
					300000);

		//set buffer
		sendAllHeadersRequest.putBytes(fwlistByte, 0, fwlistByte.length);


		// Sends 1 when the last update failed and 0 on normal end.
		if(isLastUpdateFailed())
		{
			// GUM_FWLIST_UP_RESULT error
			sendAllHeadersRequest.putInt(1,
				6996, Integer.SIZE / Byte.SIZE);
		}
		else
		{
			// GUM_FWLIST_UP_RESULT Normal End
			sendAllHeadersRequest.putInt(0,
				6996, Integer.SIZE / Byte.SIZE);
		}

		Response sendAllHeadersResponse = gumIf
					.sendRequestMicro(sendAllHeadersRequest);
		// Failures here are only logged. lastReturnCode and the callback are left untouched, so
		// the caller sees only false.
		if (sendAllHeadersResponse.getCommunicationCode() != 0) {

			Dbg.HI_DBG_ERROR(String.format(
					"GUM_UPDATE_RESULT communication failure."));
			return false;
		}
		if (sendAllHeadersResponse.getReturnCode().isSuccessed() != true) {

			Dbg.HI_DBG_ERROR(
					"GUM_UPDATE_RESULT failure: returnCode="
					+ sendAllHeadersResponse.getReturnCode().toString());
			return false;
		}
		return ret;
	}
	/**
	 * Returns 0 at once. The update runs on a new thread, so the return value says nothing about
	 * its outcome.
	 */
	private int startUpdateAll() {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		// Start to update all.
		new Thread(new Runnable() {
			@Override
			public void run() {
				runStartUpdateAll();
			}
		}).start();

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		return 0;
	}


	/**
    *  communication number
    */
	protected int SendPlannedNumber = 0;
	protected int SendedNumber = 0;

/* ----------------------------------------------------------------- */
/*                     micro_update_check                    */
    /* ----------------------------------------------------------------- */
	private boolean micro_update_check() {
		// Sends a 32-byte request: total micro kind (8 bytes) at 0, then ints at 8, 12, 16, 20 and
		// 24 for update type, reboot pattern, downgrade, force update and force precheck.
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		long totalMicroKind = microUpdateInfo.getTotalMicroKind();

		Request sendUpdateCheckRequest = new Request(
					11,
					/* request size */32,
					1920000);


		// Set parameter

		sendUpdateCheckRequest.putLong(totalMicroKind, 0,
					Long.SIZE / Byte.SIZE);

		int update_type = 0;
		// This request encodes RDMA as 1 and other types as 2, which differs from the 0/1 used in
		// the firmware list upload.
		if(microUpdateInfo.getUpdateType() ==1)//RDMA
		{
			update_type = 1;
		}
		else//comfunction
		{
			update_type = 2;
		}
		sendUpdateCheckRequest.putInt(update_type, 8,
					Integer.SIZE / Byte.SIZE);

		int rebootPattern = microUpdateInfo.getRebootPattern();
		sendUpdateCheckRequest.putInt(rebootPattern, 12,
					Integer.SIZE / Byte.SIZE);

		int downgrade = microUpdateInfo.getTotalDownGrade() ? 2
				: 1;
		sendUpdateCheckRequest.putInt(downgrade, 16,
					Integer.SIZE / Byte.SIZE);

		int forceUpdate = microUpdateInfo.getforceUpdate() ? 2
				: 1;
		sendUpdateCheckRequest.putInt(forceUpdate, 20,
					Integer.SIZE / Byte.SIZE);

		int forcePrecheck = microUpdateInfo.isForcePrecheck()  ?  1 : 0;
		sendUpdateCheckRequest.putInt(forcePrecheck, 24,
					Integer.SIZE / Byte.SIZE);

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
					,String.format("Type=%dbyte, MicroKind=%016X ,Pattern=%d ,Down=%d ,Force=%d ,ForcePre=%d "
					,update_type,totalMicroKind,rebootPattern,downgrade,forceUpdate,forcePrecheck));
		// Send
		Response sendUpdateCheckResponse = gumIf.sendRequestMicro(sendUpdateCheckRequest);

		// Get responce
		if (sendUpdateCheckResponse.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"DKCMAIN_MICRO_UPDATE_CHECK communication error.");
			lastReturnCode[0] = getReturnCode(
						0x203500
						| sendUpdateCheckResponse.getCommunicationCode());
			uploadStatus = 7;
			isFailed = true;
			if (callback != null) {
				callback.onInterruptThread(lastReturnCode[0],
							lastReturnCode[1]);
			}
			return false;
		}
		// This error code counts as a pass. It returns true before the success check, so the
		// interface board tables are not parsed and the stored ifpkno/ifpkkind/update flash values
		// are left as they were.
		if(sendUpdateCheckResponse.getReturnCode().getErrorCode() ==
				2097224){
			Dbg.HI_DBG_INFO("DKCMAIN_MICRO_UPDATE_CHECK is skipped: returnCode=%s"
			, sendUpdateCheckResponse.getReturnCode().toString());
			 return true;

		}
		if (sendUpdateCheckResponse.getReturnCode().isSuccessed() != true) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
			,"DKCMAIN_MICRO_UPDATE_CHECK failure.");
			uploadStatus = 7;
			isFailed = true;
			setUpdateStateError();
			lastReturnCode[1] = sendUpdateCheckResponse.getReturnCode();
			int errorCode = sendUpdateCheckResponse.getReturnCode()
						.getErrorCode();
			// Error (Micro Internal Error)
			if (errorCode == 2097222) {
				Dbg.HI_DBG_ERROR(String.format("DKCMAIN_MICRO_UPDATE_CHECK failed: errorCode=0x%x"
				,errorCode));
				lastReturnCode[0] = getReturnCodeMainErr(
							2110723, errorCode, null);

				//Initialize multi-error
				ByteBuffer buffer = new ByteBuffer(400);
				buffer.setBuffer(sendUpdateCheckResponse.getBytes(0, 400));
				if (microUpdateInfo.isCliMode() == true) {
					if (cliCallback != null) {
						cliCallback.notifyMultiError(lastReturnCode, buffer);
					}
					if (callback != null) {
						callback.terminate();
					}
				} else {
					//Multi-ERROR
					(new MultiErrorDialog(null)).show(lastReturnCode, buffer);
				}

				return false;
			} else {

				// Error (Micro Return code error)
				if (errorCode == 2097253) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

					// Division and error info come from response offsets 16 and 20. For example,
					// 0x12 and 0x3 give "ERR_00000012_00000003".
					int devision = sendUpdateCheckResponse.getInt(16, Integer.SIZE / Byte.SIZE);

					int errinfo = sendUpdateCheckResponse.getInt(20, Integer.SIZE / Byte.SIZE);

					String mainErrCode = String.format("ERR_%08x_%08x", devision, errinfo);
					Dbg.HI_DBG_ERROR(String.format("DKCMAIN_MICRO_UPDATE_CHECK failed: errorCode=0x%x division=0x%x errInfo=0x%x"
					,errorCode,devision,errinfo));

					lastReturnCode[0] = getReturnCodeMainErr(
								2110723, errorCode,
								mainErrCode);

				}
				// Except Micro Internal Error
				else {
					Dbg.HI_DBG_ERROR(String.format("micro_update_check Communication Error.GUM<=>MAIN: errorCode=0x%x"
					, errorCode));
					lastReturnCode[0] = getReturnCode(
								2110723);
				}

				if (callback != null) {
					callback.onInterruptThread(lastReturnCode[0],
								lastReturnCode[1]);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace()
				,"DKCMAIN_MICRO_UPDATE_CHECK failure end.");
				return false;
			}
		}

		// Tests bits 33, 34 and 43 of the total micro kind (0x2<<32, 0x4<<32 and 0x80000000000).
		// The interface board tables below are parsed only when at least one of them is set.
		if ((0x00000002L <<32) == (totalMicroKind & (0x00000002L <<32))
				|| (0x00000004L <<32) == (totalMicroKind & (0x00000004L <<32))
				|| (0x80000000000L == (totalMicroKind & 0x80000000000L)))
		{	//++ CHB
			long ifpkno[] = new long[32];
			long ifpkkind[] = new long[32];
			int count = 0;

			Dbg.HI_DBG_INFO("Start to get update chb info");
			for(count = 0;count < 32;count++)
			{
				// There are up to 32 four-byte entries from offset 144, ending at 272. 4294967295
				// ends the table and is kept in the array, and slots after it stay 0.
				ifpkno[count] = sendUpdateCheckResponse.getLong(
							144 + (Integer.SIZE / Byte.SIZE * count),
							Integer.SIZE / Byte.SIZE);
				if(ifpkno[count] == 4294967295L)
				{
					Dbg.HI_DBG_INFO("Finish ifpkno");
					break;
				}
				Dbg.HI_DBG_INFO(String.format("ifpkno[%d]=%d", count, ifpkno[count]));
			}

			microUpdateInfo.setifpkno(ifpkno);


			long updateflash = 0;
			for(count = 0;count < 32;count++)
			{
				// The kind table runs from 272 to 400, with the same terminator and 32-entry
				// limit.
				ifpkkind[count] = sendUpdateCheckResponse.getLong(
							272 + (Integer.SIZE / Byte.SIZE * count),
							Integer.SIZE / Byte.SIZE);
				if(ifpkkind[count] == 4294967295L)
				{
					Dbg.HI_DBG_INFO("Finish ifpkkind");
					break;
				}
				Dbg.HI_DBG_INFO(String.format("ifpkkind[%d]=%d", count, ifpkkind[count]));

				// Kinds 48/51 set bit 31, 67/68 set bit 30 and 54 sets bit 29. Other kinds add
				// nothing. For example, kinds 48 and 54 give 0xA0000000.
				if(ifpkkind[count] == 48L 
					|| ifpkkind[count] == 51L)
				{
					updateflash |= 0x80000000L;
				}
				else if(ifpkkind[count] == 67L 
					|| ifpkkind[count] == 68L)
				{
					updateflash |= 0x40000000L;
				}
				else if(ifpkkind[count] == 54L)
				{
					updateflash |= 0x20000000L;
				}
			}
			microUpdateInfo.setifpkkind(ifpkkind);
			microUpdateInfo.setUpdateFlash(updateflash);
		}	//-- CHB

		Dbg.HI_DBG_INFO(String.format("Update check is passed."));

		return true;
	}

}
