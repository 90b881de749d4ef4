package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;
import com.elbelio.omega.microupdate.view.MessageDialog;

public class MicroUpdateLogic implements SshFileTransferCallback {
    Debug Dbg =new Debug();
    protected GumIf gumIf;
    protected MicroUpdateCallback callback;
    protected HnasIf[] hnasIf;
    protected int[] VersionCheckState;

    private static String nasErrorText="";
    protected MicroUpdateInfo microUpdateInfo;
    protected MicroFileParser parser	    = null;
    protected ReturnCode[]  lastReturnCode   = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
    protected ReturnCode[]  hnasFwUploadReturnCode   = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
    protected ReturnCode    returnCodeJava   = ReturnCode.EMPTY_RETURN_CODE;
    protected ReturnCode    returnCodeGum    = ReturnCode.EMPTY_RETURN_CODE;
    protected int    nasErrorCode   = 0;
    protected boolean       isFailed            = false;
    protected boolean isHnasFwUploadFailed = false;
    protected boolean isHnasFwUploadJavaError = false;
    protected boolean isHnasFwUploadError = false;

    protected int SendPlannedNumber = 0;
    protected int SendedNumber = 0;

    /**
     * Returns the first entry with the given kind, or null when none matches.
     */
    private MicroEntry getMicroEntry(long microkind) {
	MicroEntry entMicroEntry = null;
	for(int microEntryIndex = 0; microEntryIndex < parser.getMicroEntryCount(); microEntryIndex++){
	    MicroEntry entry = parser.getMicroEntry(microEntryIndex);
	    if(entry.getHeader().getMicroKind() == microkind){
		entMicroEntry = entry;
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		break;
	    }
	}
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	if(entMicroEntry == null){
	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	    return null;
	}
	return entMicroEntry;
    }

    /**
     * Returns the first item with the given kind, or null when none matches.
     */
    private MicroUpdateInfo.MicroUpdateInfoItem getMicroitem(long microkind) {
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
	MicroUpdateInfo.MicroUpdateInfoItem microitem = null;
	for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()){
	    if(item.getMicroKind() == microkind){
		microitem = item;
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		break;
	    }
	}
	return microitem;
    }

    /**
     * Sends to CTL1 then CTL2 and stops at the first failure, so CTL2 is not tried when CTL1
     * fails. An exception sets 20513/20516; a false result sets 20514/20517.
     */
    boolean sendScpHNASFWCF() {
        boolean  ret = true;
        boolean  btransfer = true;
        int hnas;

        MicroEntry entry = getMicroEntry(8388608L);
	Dbg.HI_DBG_INFO("Start to transfer NASFWCF");
        for(hnas=0; hnas<2; hnas++){
            try {
		// loop 2 times, first time to CTL1, second time to CTL2
                btransfer = hnasIf[hnas].sendNasFwCfTransferRequest(entry, getHnasFwVersion());
            }catch(Exception e2) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("HNAS[%d] sendNasFwCfTransferRequest Exception.", hnas+1), e2);
		lastReturnCode[0] = getReturnCode(20513);
		nasErrorCode = 20516;
		ret = false;
		break;
            }

	    // A heartbeat follows each successful transfer.
	    if(btransfer){
		sendHeartBeatToGum();
		continue;
	    }
	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("HNAS[%d] sendNasFwCfTransferRequest error.btransfer=%s.", hnas+1, btransfer));
	    lastReturnCode[0] = getReturnCode(20514);
	    nasErrorCode = 20517;
	    ret = false;
	    break;
        }

	Dbg.HI_DBG_INFO(String.format("Finish to transfer NASFWCF(%d, %d) [result=%b]", entry.getIn().hashCode(), entry.getFc().hashCode(), ret));
        return ret;
    }

    /**
     * Builds the total kind as an OR of bit flags and the total upload size over update targets.
     * It adds to SendPlannedNumber rather than resetting it.
     */
    boolean totalMicroParamSet() {
	long totalMicroKind = 0;
	long totalSize = 0;
	StringBuilder uploadInfo = new StringBuilder();

	for(MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()){
	    // A NAS item that is not a target turns on hnasSkip, so later NAS steps do nothing.
	    if( ! item.isUpdateTarget()){
		if(item.getMicroKind() == 67108864L){
		    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "setHnasSkip true.");
		    setHnasSkip(true);
		}
		continue;
	    }
	    // A change status above 1 marks the whole update as a downgrade.
	    if(item.getChangeAbleStatus() > 1){
		microUpdateInfo.setTotalDownGrade(true);
	    }
	    totalMicroKind |= item.getMicroKind();
	    SendPlannedNumber++;
	    totalSize += item.getMicroSize();
	    if(item.getMicroKind() == 67108864L){
		// The NAS item is uploaded to both controllers, so it counts twice in both the planned
		// number and the total size.
		SendPlannedNumber++;
		totalSize += item.getMicroSize();
		uploadInfo.append(String.format("%s:%d ", item.getPritableMicroName(), item.getMicroSize()*2)); // uploaded 2 times
	    }else{
		uploadInfo.append(String.format("%s:%d ", item.getPritableMicroName(), item.getMicroSize()));
	    }

	}
	microUpdateInfo.setTotalMicroKind(totalMicroKind);
	microUpdateInfo.setTotalUploadSize(totalSize);
	Dbg.HI_DBG_INFO(String.format("Uploading bytes: total:%d each:[%s]", totalSize, uploadInfo.toString()));

	boolean result = true;
	// No kind or zero size ends the run with code 20497.
	if((totalMicroKind == 0) || (totalSize == 0)){
	    isFailed = true;
	    setUpdateStateError();
	    lastReturnCode[0] = getReturnCode(20497);
	    result = false;
	    if(callback != null){
		callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
	    }
	}
	return result;
    }

    /**
     * Sends the control file, then asks each controller for its version state. State 2 later means
     * that controller is skipped. With hnasSkip set or no NAS entry, this does nothing and returns
     * true.
     */
    private boolean hnasVersionCheck() {
	MicroEntry entry = getMicroEntry(67108864L);

	boolean hnasSkip = getHnasSkip();
	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[START] hnasSkip="+hnasSkip+", entry="+entry);
        if(!hnasSkip && (entry != null)) {
	    if(!sendScpHNASFWCF()) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");

		isFailed=true;
		setUpdateStateError();
		if(callback != null){
		    callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		}
		return false;
	    }


	    for(int i=0; i<2; i++){
		try {
		    VersionCheckState[i] = hnasIf[i].sendNasFwVersionCheckRequest(true, getHnasFwVersion());
	    	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNASFW[" + i + "] version check. result=" + VersionCheckState[i]);
		}
		catch(Exception exception){
	    	    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest Exception.", exception);
		    isFailed=true;
		    setUpdateStateError();
		    lastReturnCode[0] = getReturnCode(20529);
		    
		    if(callback != null){
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		    return false;
		}
		Dbg.HI_DBG_INFO(String.format("NAS version check result: CTL1=%d CTL2=%d", VersionCheckState[0], VersionCheckState[1]));

		// check result code
		switch(VersionCheckState[i]){
		    case 0:
		    case 1:
		    case 2:
		    continue;
		    default:
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS_RESULT_ERROR_TEXT");

		isFailed=true;
		setUpdateStateError();
		// State 5 reports through local codes, so lastReturnCode stays unchanged. CLI mode goes
		// through the callback; otherwise it shows a dialog.
		if(VersionCheckState[i] == 5){
		    ReturnCode returnCodeJava = new ReturnCode(819,97,20530,0,0, nasErrorText);
		    ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
		    if(microUpdateInfo.isCliMode()){
			if(callback != null){
			    callback.onInterruptThread(returnCodeJava, returnCodeGum);
			}
		    }else{
			new MessageDialog(null).show(returnCodeJava, returnCodeGum);
		    }
		}else if(VersionCheckState[i] == 3){
		    lastReturnCode[0] = getReturnCode(20531);
		    if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		}else{
		    lastReturnCode[0] = getReturnCode(20535);

		    if(callback != null){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			callback.onInterruptThread(lastReturnCode[0], lastReturnCode[1]);
		    }
		}
		return false;
	    }

        }else{
	    Dbg.HI_DBG_INFO("Skip HNASFW upload.");
        }

	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[END]");
        return true;
    }

    /**
     * Runs upload, control-file resend, install with polling, then set-default, each over both
     * controllers in order. Failures only set the upload flags and a return code and return false;
     * onInterruptThread is never called here.
     */
    private boolean hnasUpdate() {
        boolean bret;
        int installRet;
	MicroEntry hnasFwdata;
	MicroUpdateInfo.MicroUpdateInfoItem item;
	int[] progress = {0, 0};
	long totalSize = microUpdateInfo.getTotalUploadSize();
	long uploadSize = microUpdateInfo.getUploadedSize();
	int hnas;

	Dbg.HI_DBG_INFO("Start to update NASFW");
        hnasFwdata = getMicroEntry(67108864L);
	boolean hnasSkip = getHnasSkip();
        if(!hnasSkip && (hnasFwdata != null)) {
            // start SCP
	    item = getMicroitem(67108864L);
	    item.setUpdateState(6);

	    for(hnas=0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("Skip to upload NASFW[%d].", hnas+1));
		} else {
		    Dbg.HI_DBG_INFO(String.format("Start to upload NASFW[%d]", hnas+1));
		    try{
			// Controller 1 is always sent directly. Controller 2 is sent directly only when
			// controller 1 was skipped; otherwise it is copied through hnasIf[0].
			if((hnas == 0) || ((hnas == 1) && (VersionCheckState[0] == 2))){
			    bret = hnasIf[hnas].sendNasFwTransferRequest(hnasFwdata, getHnasFwVersion(), this);
			}else{
			    ScpTransferNASFWCluster scp = new ScpTransferNASFWCluster(getHnasFwVersion(), hnasIf[0], gumIf);
			    bret = scp.scpTransferNASFW();
			}
		    }catch(Exception e){
            	    	Dbg.HI_DBG_ERROR(String.format("Failed to upload NASFW[%d].", hnas+1), e);
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20545);
			return false;
		    }
		    if(!bret){
            	    	Dbg.HI_DBG_ERROR(String.format("Failed to upload NASFW[%d].", hnas+1));
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20546);
			return false;
		    }
		    Dbg.HI_DBG_INFO(String.format("Finished to upload NASFW[%d]", hnas+1));
		    sendHeartBeatToGum();
		}

		// A direct upload adds only 256 here. The full item size is added when the controller was
		// skipped, or when controller 2 was filled by the cluster copy. Example: size 1000, CTL1
		// direct, CTL2 cluster gives 256+1000.
		uploadSize = microUpdateInfo.getUploadedSize();
		if(VersionCheckState[hnas] == 2){
		    uploadSize += item.getMicroSize();
		    microUpdateInfo.addUploadedSize(item.getMicroSize());
		}else if((hnas == 1) && (VersionCheckState[0] != 2)){
		    uploadSize += item.getMicroSize();
		    microUpdateInfo.addUploadedSize(item.getMicroSize());
		}else{
		    uploadSize += 256;
		    microUpdateInfo.addUploadedSize(256);
		}
		SendedNumber++;
		int upProgress = (int)((double)uploadSize / totalSize * 100);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "progress="+upProgress+"%, uploadSize="+uploadSize+", totalSize="+totalSize+", SendedNumber="+SendedNumber);
		if(callback != null){
		    callback.onUploadProgress(upProgress);
		}
	    }

            // send HNASFW_CF
            if(!sendScpHNASFWCF()) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");
		isHnasFwUploadFailed = true;
		hnasFwUploadReturnCode[0] = lastReturnCode[0];
		hnasFwUploadReturnCode[1] = lastReturnCode[1];
                return false;
            }

	    for(hnas=0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("Skip to update NASFW[%d].", hnas+1));
		}else{
		    Dbg.HI_DBG_INFO(String.format("Start to update NASFW[%d]", hnas+1));
		    try{
			installRet = hnasIf[hnas].sendNasFwVersionChangeRequest(true, getHnasFwVersion());
		    }catch(Exception e){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionChangeRequest Exception.", e);
			isHnasFwUploadFailed = true;
			isHnasFwUploadError = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20561);
			return false;
		    }
		    switch(installRet){
			case 0:
			    break;
			case 2:
			    // Result 2 marks the controller as state 2, so its progress poll and set-default
			    // are skipped and the final both-skipped check can match.
			    VersionCheckState[hnas] = 2;
			    break;
			case 5:
			    Dbg.HI_DBG_ERROR(String.format("hnas[%d] HNASFW Update Error. Result %d.", hnas+1, installRet));
			    isHnasFwUploadFailed = true;
			    isHnasFwUploadJavaError = true;
			    returnCodeJava = new ReturnCode(819,97,20562,0,0, nasErrorText);
			    returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			    return false;
			default:
			    Dbg.HI_DBG_ERROR(String.format("hnas[%d] HNASFW Update Error. Result %d.", hnas+1, installRet));
			    isHnasFwUploadFailed = true;
			    isHnasFwUploadError = true;
			    hnasFwUploadReturnCode[0] = getReturnCode(20563);
			    if(callback != null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			    }
			    return false;
		    }
		    sendHeartBeatToGum();

		    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}

		int CHECK_PROGRESS_PERIOD = 15000;
		int GUM_HB_PERIOD = 600000;
		long duration = 0;
		// Polls every 15000 ms and sends a heartbeat once 600000 ms have passed, about every 40
		// polls. A skipped controller gets 100 and leaves after one pass.
		do {
		    if(VersionCheckState[hnas] == 2){
			Dbg.HI_DBG_INFO(String.format("Skip to check progress of NASFW[%d].", hnas+1));
			progress[hnas] = 100;
		    }else{
			try{
			    Thread.sleep(CHECK_PROGRESS_PERIOD);
			    duration += CHECK_PROGRESS_PERIOD;
			    progress[hnas] = hnasIf[hnas].getNasFwVersionChangeProgress(getHnasFwVersion());
			    if( duration >= GUM_HB_PERIOD){
				sendHeartBeatToGum();
				duration = 0;
			    }
			}catch(Exception e){
			    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getNasFwVersionChangeProgress Exception.", e);
			    isHnasFwUploadFailed = true;
			    hnasFwUploadReturnCode[0] = getReturnCode(20577);
			    return false;
			}
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNAS update progress["+hnas+"]="+progress[hnas]+"%");
			// Any negative progress fails the update. -2 reports through returnCodeJava with
			// nasErrorText; other values set code 20579.
			if(progress[hnas] < 0){
			    Dbg.HI_DBG_ERROR(String.format("Failed to update NASFW[%d]: progress=%d", hnas+1, progress[hnas]));
			    isHnasFwUploadFailed = true;
			    if(progress[hnas] == -2){
				isHnasFwUploadJavaError = true;
				returnCodeJava = new ReturnCode(819,97,20578,0,0, nasErrorText);
				returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			    }else{
				hnasFwUploadReturnCode[0] = getReturnCode(20579);
				if(callback != null){
				    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				}
			    }
			    return false;
			}
		    }
		    item.setUpdateState(2);
		    // Averages both controllers and scales to at most 80, in integer steps. Example: 100
		    // and 50 give 150/2=75, 75*8=600, 600/10=60.
		    int hnasUpdateProgress = ((progress[0] + progress[1]) / 2 * 8/10);
		    item.setUpdateProgress(hnasUpdateProgress);
		    int sendNum = 0;
		    if(SendPlannedNumber > 0){
			sendNum = SendPlannedNumber - 1;
		    }else{
			sendNum = 1;
		    }
		    // The NAS item counts twice in SendPlannedNumber, so minus one counts it once.
		    // Example: SendPlannedNumber 3 and progress 60 give 60/2=30.
		    microUpdateInfo.setTotalUpdateProgress(hnasUpdateProgress/sendNum);
		    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
		}while(progress[hnas] < 100);

		Dbg.HI_DBG_INFO(String.format("Finished to update NASFW[%d]", hnas+1));
	    }

	    for(hnas = 0; hnas<2; hnas++){
		if(VersionCheckState[hnas] == 2){
		    Dbg.HI_DBG_INFO(String.format("hnas[%d] SetDefault Skip.", hnas+1));
		}else{
		    try{
			installRet = hnasIf[hnas].sendNasFwPackageSetDefault(getHnasFwVersion());
		    }catch(Exception e){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwPackageSetDefault Exception.", e);
			isHnasFwUploadFailed = true;
			hnasFwUploadReturnCode[0] = getReturnCode(20593);
			return false;
		    }
		    if(installRet == 0){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		    }else{
			Dbg.HI_DBG_ERROR(String.format("Failed to set default NASFW[%d]: result=%d", hnas+1, installRet));
			isHnasFwUploadFailed = true;
			if(installRet == 5){
			    isHnasFwUploadJavaError = true;
			    returnCodeJava = new ReturnCode(819,97,20594,0,0, nasErrorText);
			    returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			}else{
			    hnasFwUploadReturnCode[0] = getReturnCode(20595);
			    if(callback != null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			    }
			}
			return false;
		    }

		}
	    }

	    // When both controllers are state 2, the NAS bit (0x4000000 equals 67108864) is cleared
	    // from the total kind.
	    if((VersionCheckState[0] == 2) && (VersionCheckState[1] == 2)){
		item.setUpdateProgress(100);
		item.setUpdateState(4);
		long totalKind = microUpdateInfo.getTotalMicroKind();
		totalKind &= ~0x4000000L; 
		microUpdateInfo.setTotalMicroKind(totalKind);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), String.format("MicroKind:%016X => %016X", microUpdateInfo.getTotalMicroKind(), totalKind));
		int sendNum = 0;
		if(SendPlannedNumber > 0){
		    sendNum = SendPlannedNumber - 1;
		}else{
		    sendNum = 1;
		}
		microUpdateInfo.setTotalUpdateProgress(100/sendNum);
		if(callback != null){
		    callback.onProgress(item.getMicroKind(), item.getUpdateState(), item.getUpdateProgress());
		}
		// With no other kind left, this returns false with code 2102272 to stop the run even
		// though the update finished.
		if( totalKind == 0){
		    Dbg.HI_DBG_INFO(String.format("Micro Update Compleated. totalKind=%8x", totalKind));
		    isHnasFwUploadFailed = true;
		    hnasFwUploadReturnCode[0] = getReturnCode(2102272);
		    return false;
		}
	    }

        }else{
	    Dbg.HI_DBG_INFO("Skip to upload NASFW: hnasSkip="+hnasSkip+", hnasFwdata="+hnasFwdata);
        }
    	Dbg.HI_DBG_INFO("Finish to update NASFW");

        return true;
    }

}
