package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;
import com.elbelio.omega.microupdate.microfile.MicroGlobalHeader;
import com.elbelio.omega.microupdate.microfile.MicroHeader;

/**
 * Finds the GUM firmware in a parsed update file and records a version-change item for it.
 */
public class MicroUpdateLogic implements SshFileTransferCallback {

	Debug Dbg = new Debug();
	
	/** GUM interface instance */
	protected GumIf gumIf;

	/**
	 * When set, the GUM update is skipped if the current GUM version equals the new one.
	 */
	public boolean gumSkipCheck = true;
	
	// Set when the GUM update is to be skipped.
	public boolean gumSkipMode = false;
	
	/** parsed update firmware file information */
	protected MicroUpdateInfo microUpdateInfo;
	
	/** micro file parser instance */
	protected MicroFileParser parser = null;
	
	/** last return code */
	protected ReturnCode[] lastReturnCode = new ReturnCode[] {
		ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE
	};
		
	/**
	 * Check the GUM firmware in the parsed update file against the current GUM version
	 * and add an update item for it.
	 * @param waitProgressDialog progress callback
	 * @return true if the update item was added. Otherwise the cause is stored in lastReturnCode.
	 */
	private boolean checkUpdateGUMOnly(ProgressCallback waitProgressDialog) {
		
		// analyze updates for each micros using parsed update file
		
		boolean result = false;
		String gumVersion_Z1;
		// Slot 1 holds only the device return code and is cleared first, so a failure here never
		// reports one left from an earlier call.
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;
		
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		MicroGlobalHeader globalHeader = parser.getGlobalHeader();
		if (globalHeader == null) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// Without a global header, no entries are read and no item is added.
			lastReturnCode[0] = getReturnCode(2098178);
			
		} else {
			
			String newGumVersion = null;
			long MicroSize = 0L;
			// Only the first entry with the GUM micro kind is used; later ones are ignored.
			for (int i = 0; i < parser.getMicroEntryCount(); i++) {
				MicroHeader header = parser.getMicroEntry(i).getHeader();
				// micro kind of the GUM firmware
				if (header.getMicroKind() == 4294967296L) {
					newGumVersion = header.getVersionInfo();
					// The stored size is the header's micro size plus 256, so a size of 1000 is
					// stored as 1256.
					MicroSize = header.getMicroSize()+256L;
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					break;
				}
			}
			
			if (newGumVersion == null) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				lastReturnCode[0] = getReturnCode(2098179);
			
			} else {
				
				Dbg.HI_DBG_INFO("Firmware file is successfully parsed.");
				
				// query the current GUM firmware version.
				Request getGumFwVersionRequest = new Request(-2147483647, 0, 123000);
				Response getGumFwVersionResponse = gumIf.sendRequestMicro(getGumFwVersionRequest);
				// A nonzero communication code is OR'ed into 0x202100, so code 5 yields 0x202105.
				if (getGumFwVersionResponse.getCommunicationCode() != 0) {
					lastReturnCode[0] = getReturnCode(0x202100
						| getGumFwVersionResponse.getCommunicationCode());
				
				} else if (!getGumFwVersionResponse.getReturnCode().isSuccessed()) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					lastReturnCode[1] = getGumFwVersionResponse.getReturnCode();
					lastReturnCode[0] = getReturnCode(2105603);
				
				} else {
					
					// Construct GUM firmware version in String format: "NN-NN-NN/NN"
					// Skip the update when it equals the new version.
					
					String currentGumVersion = String.format("%02d-%02d-%02d/%02d",
							getGumFwVersionResponse.getInt(0, 4),
							getGumFwVersionResponse.getInt(4, 4),
							getGumFwVersionResponse.getInt(8, 4),
							getGumFwVersionResponse.getInt(12, 4));
					
					// gumSkipMode is only ever set here, never cleared, so once set it stays set
					// for later calls; the item below is still added.
					if(gumSkipCheck && currentGumVersion.equals(newGumVersion)){
						Dbg.HI_DBG_INFO("GUM update will be skipped.");
						gumSkipMode = true;
					}
					
					gumVersion_Z1 = String.format("%02d", getGumFwVersionResponse.getInt(16, 4)); // read version_Z1 of current GUM
					
				
					////////////////////////////////////////////////////////
					// Add new version item
					////////////////////////////////////////////////////////
					
					MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();
					item.setVersionUnMatch(gumVersion_Z1.substring(0, 1).equals("*"));
					item.setMicroKind(4294967296L);
					item.setCurrentVersion(currentGumVersion);
					item.setNewVersion(newGumVersion);
					item.setMicroSize(MicroSize);
					microUpdateInfo.getItems().add(item);
					Dbg.HI_DBG_INFO(String.format("GUM version change: %s%s -> %s",
							item.getCurrentVersion(), (item.getVersionUnMatch())? "*": "", item.getNewVersion()));
					result = true;
				}
	            
			}
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		
		return result;		
	}
	
	/**
	 * Shared by every instance, since it is static.
	 */
	private static int gumProgress = 0;
	public static int getGumProgress(){
		return gumProgress;
	}

}
