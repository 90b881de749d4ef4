/*
 * Holds the settings and per-firmware state for one micro-update run, read and written through
 * plain getters and setters by package code. The outer object holds a list of MicroUpdateInfoItem
 * entries, each keyed by a long micro-kind plus a product number and carrying its own version
 * strings, state, progress and upload counters. Lookup methods search that list linearly by kind,
 * or by kind and product. setUpdateTargetToSameValue keeps the update-target flag consistent
 * across entries of one kind. Static tables turn STATE_ codes into display text and build the
 * window title from a shared label.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroUpdateInfo {
	/**
	 * One firmware entry in the update list; the outer class finds it by microKind, or by
	 * microKind together with productNumber.
	 */
	public static class MicroUpdateInfoItem {
		private long microKind = 0;				// Micro-Entry - Micro-Kind (EntryPointFPGA etc)
		private String currentVersion = "";		// Present Micro-Entry - FPGA-Version
		private String newVersion = "";			// New Micro-Entry - FPGA-Version
		private String message = "";			// Message
		/**
		 * Cleared for every entry of a kind by setUpdateTargetToSameValue as soon as one entry of
		 * that kind is unset.
		 */
		private boolean updateTarget = false;
		private boolean downGrade = false;		// false - update ;true - down grade

		private boolean versionUnMatch = false;	// true - version unMatch

		/**
		 * Holds one of the outer STATE_ constants; the constructor sets it to
		 * STATE_WAITING_FOR_UPLOAD.
		 */
		private int updateState = 0;
		private int updateProgress = 0;
		private int changeAbleStatus = 0;
		private int additional = 0;
		private long MicroSize = 0;
		private long uploadedSize = 0;
		private boolean isUpdateStartNotified = false;
		private boolean isUpdateFinishNotified = false;
		private String productNumber = "";
		private String newVersionFullGUM = "";

		/**
		 * Package-private and never assigned in this class, so getMicroEntry returns null until
		 * package code sets the field directly.
		 */
		MicroEntry microEntry;

		public String getProductNumber() {
			return productNumber;
		}

		public void setProductNumber(String productNumber) {
			this.productNumber = productNumber;
		}

		public MicroEntry getMicroEntry() {
			return microEntry;
		}

		/**
		 * Package-private, so only code in this package creates entries. versionUnMatch,
		 * uploadedSize and the two notified flags are not set here and keep their field defaults
		 * of false or 0.
		 */
		MicroUpdateInfoItem() {
			microKind = 0;
			currentVersion = "";
			newVersion = "";
			message = "";
			updateTarget = false;
			downGrade = false;
			updateState = STATE_WAITING_FOR_UPLOAD;
			updateProgress = 0;
			changeAbleStatus = 0;
			additional = 0;
			MicroSize = 0;
			productNumber = "";
			newVersionFullGUM = "";
		}

		public String getCurrentVersion() {
			return currentVersion;
		}

		public String getMessage() {
			return message;
		}

		public long getMicroKind() {
			return microKind;
		}

		public String getNewVersion() {
			return newVersion;
		}

		public int getUpdateProgress() {
			return updateProgress;
		}

		public int getUpdateState() {
			return updateState;
		}

		public boolean isUpdateTarget() {
			return updateTarget;
		}

		public boolean isDownGrade() {
			return downGrade;
		}
		public String getNewVersionFullGUM() {
			return newVersionFullGUM;
		}
		public void setCurrentVersion(String currentVersion) {
			this.currentVersion = currentVersion;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setMicroKind(long microKind) {
			this.microKind = microKind;
		}

		public void setNewVersion(String newVersion) {
			this.newVersion = newVersion;
		}
		public void setNewVersionFullGUM(String newVersionFullGUM) {
			this.newVersionFullGUM = newVersionFullGUM;
		}

		public void setUpdateProgress(int updateProgress) {
			this.updateProgress = updateProgress;
		}

		public void setUpdateState(int updateState) {
			this.updateState = updateState;
		}

		public void setUpdateTarget(boolean updateTarget) {
			this.updateTarget = updateTarget;
		}
		public void setDownGrade(boolean downGrade) {
			this.downGrade = downGrade;
		}
		/**
		 * Returns the same field as isDownGrade.
		 */
		public boolean getDownGrade() {
			return downGrade;
		}

		public int getChangeAbleStatus(){
			return changeAbleStatus;
		}

		public void setChangeAbleStatus(int Status){
			this.changeAbleStatus = Status;
		}

		public int getAdditional(){
			return additional;
		}

		public void setAdditional(int Status){
			this.additional = Status;
		}

		public long getMicroSize(){
			return MicroSize;
		}

		public void setMicroSize(long MicroSize){
			this.MicroSize = MicroSize;
		}

		public void setVersionUnMatch(boolean versionUnMatch){
			this.versionUnMatch = versionUnMatch;
		}

		public boolean getVersionUnMatch(){
			return versionUnMatch;
		}

		public void setUploadedSize(long uploadedSize) {
			this.uploadedSize = uploadedSize;
		}

		/**
		 * Goes through the getter and setter rather than the field, so a per-entry running total
		 * grows by each chunk; for example 0, then adding 512 and 256, gives 768.
		 */
		public void addUploadedSize(long uploadedSize) {
			setUploadedSize(getUploadedSize() + uploadedSize);
		}

		public long getUploadedSize() {
			return this.uploadedSize;
		}
		public boolean isUpdateStartNotified() {
			return isUpdateStartNotified;
		}

		public void setUpdateStartNotified(boolean isUpdateStartNotified) {
			this.isUpdateStartNotified = isUpdateStartNotified;
		}

		public boolean isUpdateFinishNotified() {
			return isUpdateFinishNotified;
		}

		public void setUpdateFinishNotified(boolean isUpdateFinishNotified) {
			this.isUpdateFinishNotified = isUpdateFinishNotified;
		}

		/**
		 * Builds a display name from the code that Util returns for microKind, falling back to
		 * "Unknown". When productNumber is set it is appended in parentheses, so a null code with
		 * product "P1" gives "Unknown(P1)".
		 */
		public String getPritableMicroName() {
			StringBuilder sb = new StringBuilder();

			String microCode = Util.getFirmwareMicrocode(this.microKind);

			if (microCode == null) {
				microCode = "Unknown";
			}
			sb.append(microCode);

			// Both null and empty product numbers leave out the parentheses entirely.
			if (this.productNumber != null && !this.productNumber.isEmpty()) {
				sb.append("(" + this.productNumber +")");
			}

			return sb.toString();
		}
	}

	/**
	 * Whole-run flag and progress, stored separately and not computed from the items' downGrade or
	 * updateProgress values.
	 */
	private boolean TotalDownGrade = false;
	private int TotalUpdateProgress = 0;

	private String fileNameStr = "";
	private int functionInt = 0;
	private int rebootInt = 0;
	private int forceUpInt = 0;
	private int forcePreInt = 0;
	private int forceFileupInt = 0;
	private long[] ifpkno;
	private long[] ifpkkind;
	private long updateflash = 0;
	private String helpURL = "";
	private long model;

	/**
	 * Per-instance debug logger, used by setUpdateFastMode.
	 */
	Debug Dbg = new Debug();

	/**
	 * STATE_SELECT_TARGET and STATE_WAITING_FOR_UPDATE both have the value 8, so an item in either
	 * state reads back as the same code and maps to the same status text.
	 */
	public static final int STATE_WAITING_FOR_UPLOAD = 1;
	public static final int STATE_UPDATING = 2;
	public static final int STATE_GUM_UPDATING = 10;
	public static final int STATE_VERIFING = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_SKIPPED = 5;
	public static final int STATE_SELECT_TARGET = 8;
	public static final int STATE_UPLODEING = 6;
	public static final int STATE_GUM_UPLOADING = 9;
	public static final int STATE_ERRORG = 7;
	public static final int STATE_WAITING_FOR_UPDATE = 8;


	public static final int	FIRMWARE_SELECTION_ALL = 1;
	public static final int	FIRMWARE_SELECTION_GUM_ONLY = 2;

	public static final int UPDATE_TYPE_ONLINE = 1;
	public static final int UPDATE_TYPE_OFFLINE = 2;

	public static final int REBOOT_PATTERN_1_2 = 2;
	public static final int REBOOT_PATTERN_1_4 = 3;
	public static final int REBOOT_PATTERN_1_8 = 4;
	public static final int REBOOT_PATTERN_ONE = 5;

	public static final int FINLEUPLOAD_FORCEFLG_OFF = 0;
	public static final int FINLEUPLOAD_FORCEFLG_ON = 1;
	public static final int MICRO_UPDATING_CHECK_OPTION_NONE = 0;
	public static final int MICRO_UPDATING_CHECK_OPTION_CLEAR = 1;


	private String currentFirmwareVersion;
	private String microFilepath;
	private String newFirmwareVersion;
	private boolean skipConfirmation;
	private boolean forceUpdate;
	private boolean forcePrecheck;
	private boolean forciblyUpdate;
	private boolean cliMode;
	private boolean cliUpdateGUM;
	private boolean cliUpdateNASFW;
	private boolean cliUploadCmd;
	private boolean cliCheckCmd;
	private boolean cliUpdateFastMode;
	private boolean cliUpdateFastModeUpload;
	private boolean cliUpdateRemote;
	private boolean cliUnexclusiveMode;
	private boolean cliResultCmd;

	private boolean versionDownCheck = true;
	private int microUpdatingCheckOption = MICRO_UPDATING_CHECK_OPTION_CLEAR;

	private int firmwareSelection;
	private int rebootPattern;
	private int updateType;
	private long totalUploadSize;
	private long uploadedSize;

	private boolean maintenance;

	private List<MicroUpdateInfoItem> items;

	/**
	 * Maps STATE_ codes to display text; filled once by the static block and only read afterwards.
	 */
	private static final Map<Integer, String> updateStatusMap;

	private boolean updateFastMode;
	private boolean updateFastModeUserSelect;

	/**
	 * Static, so one label is shared by every instance and used in the title that
	 * getTitleLabelText builds.
	 */
	private static String titleLabelText;
	
	private long totalMicroKind; 

	static {
		updateStatusMap = new HashMap<Integer, String>();
		updateStatusMap.put(STATE_FINISHED, "Finished");
		updateStatusMap.put(STATE_SKIPPED, "Skipped");
		updateStatusMap.put(STATE_UPDATING, "Updating");
		// Verifying shows the same text as updating, so the user sees no separate verify step.
		updateStatusMap.put(STATE_VERIFING, "Updating");
		updateStatusMap.put(STATE_WAITING_FOR_UPLOAD, "Waiting for Upload");
		updateStatusMap.put(STATE_WAITING_FOR_UPDATE, "Waiting for Update");
		updateStatusMap.put(STATE_UPLODEING, "Uploading");
		updateStatusMap.put(STATE_ERRORG, "Error");
	}

	/**
	 * Returns null for any code without a map entry, such as STATE_GUM_UPLOADING (9) and
	 * STATE_GUM_UPDATING (10); callers that show the text must handle that.
	 */
	public static String getUpdateStatusText(int updateStatus) {
		return updateStatusMap.get(updateStatus);
	}

	/**
	 * Package-private. Sets the defaults: all firmware selected, online update, reboot pattern
	 * 1_4, zero sizes and an empty item list. versionDownCheck and microUpdatingCheckOption start
	 * as true and CLEAR from their field initializers; the other flags start false.
	 */
	MicroUpdateInfo() {
		microFilepath = null;
		firmwareSelection = FIRMWARE_SELECTION_ALL;
		skipConfirmation = false;
		updateType = UPDATE_TYPE_ONLINE;
		rebootPattern = REBOOT_PATTERN_1_4;
		totalUploadSize = 0;
		uploadedSize = 0;
		totalMicroKind=0;

		items = new ArrayList<MicroUpdateInfoItem>();
	}

	public String getCurrentFirmwareVersion() {
		return currentFirmwareVersion;
	}

	public int getFirmwareSelection() {
		return firmwareSelection;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change this object's contents.
	 */
	public List<MicroUpdateInfoItem> getItems() {
		return items;
	}

	public String getMicroFilepath() {
		return microFilepath;
	}

	public String getNewFirmwareVersion() {
		return newFirmwareVersion;
	}

	public int getRebootPattern() {
		return rebootPattern;
	}

	public long getTotalUploadSize() {
		return totalUploadSize;
	}

	public int getUpdateType() {
		return updateType;
	}

	public long getUploadedSize() {
		return this.uploadedSize;
	}

	public boolean isSkipConfirmation() {
		return skipConfirmation;
	}

	public void setCurrentFirmwareVersion(String currentFirmwareVersion) {
		this.currentFirmwareVersion = currentFirmwareVersion;
	}

	public void setFirmwareSelection(int firmwareSelection) {
		this.firmwareSelection = firmwareSelection;
	}

	public void setMicroFilepath(String microFilepath) {
		this.microFilepath = microFilepath;
	}

	public void setNewFirmwareVersion(String newFirmwareVersion) {
		this.newFirmwareVersion = newFirmwareVersion;
	}

	public void setRebootPattern(int rebootPattern) {
		this.rebootPattern = rebootPattern;
	}

	public void setSkipConfirmation(boolean skipConfirmation) {
		this.skipConfirmation = skipConfirmation;
	}

	public void setforceUpdate(boolean value) {
	    this.forceUpdate = value;
	}

	public boolean getforceUpdate() {
	    return this.forceUpdate;
	}

	public boolean isForcePrecheck() {
		return forcePrecheck;
	}

	public void setForcePrecheck(boolean forcePrecheck) {
		this.forcePrecheck = forcePrecheck;
	}

	public boolean isForciblyUpdate() {
		return forciblyUpdate;
	}

	public void setForciblyUpdate(boolean forciblyUpdate) {
		this.forciblyUpdate = forciblyUpdate;
	}

	/**
	 * Turns the flag into 1 or 0 for callers that need a number.
	 */
	public int getForciblyUpdateValue() {
		return this.forciblyUpdate ? 1 : 0;
	}

	public boolean isCliMode() {
		return cliMode;
	}

	public void setCliMode(boolean cliMode) {
		this.cliMode = cliMode;
	}
	public boolean isCliUpdateGUM() {
		return cliUpdateGUM;
	}

	public void setCliUpdateGUM(boolean cliUpdateGUM) {
		this.cliUpdateGUM = cliUpdateGUM;
	}

	public boolean isCliUpdateNASFW() {
		return cliUpdateNASFW;
	}

	public void setCliUpdateNASFW(boolean cliUpdateNASFW) {
		this.cliUpdateNASFW = cliUpdateNASFW;
	}

	public boolean isCliUploadCmd() {
		return cliUploadCmd;
	}

	public void setCliUploadCmd(boolean cliUploadCmd) {
		this.cliUploadCmd = cliUploadCmd;
	}

	public boolean isCliCheckCmd() {
		return cliCheckCmd;
	}

	public void setCliCheckCmd(boolean cliCheckCmd) {
		this.cliCheckCmd = cliCheckCmd;
	}

	public boolean isCliUpdateFastMode() {
		return cliUpdateFastMode;
	}

	public void setCliUpdateFastMode(boolean cliUpdateFastMode) {
		this.cliUpdateFastMode = cliUpdateFastMode;
	}

	public boolean isCliUpdateFastModeUpload() {
		return cliUpdateFastModeUpload;
	}

	public void setCliUpdateFastModeUpload(boolean cliUpdateFastModeUpload) {
		this.cliUpdateFastModeUpload = cliUpdateFastModeUpload;
	}

	public boolean isCliUpdateRemote() {
		return cliUpdateRemote;
	}

	public void setCliUpdateRemote(boolean cliUpdateRemote) {
		this.cliUpdateRemote = cliUpdateRemote;
	}

	public boolean isCliUnexclusiveMode() {
		return cliUnexclusiveMode;
	}

	public void setCliUnexclusiveMode(boolean cliUnexclusiveMode) {
		this.cliUnexclusiveMode = cliUnexclusiveMode;
	}

	public boolean isCliResultCmd() {
		return cliResultCmd;
	}

	public void setCliResultCmd(boolean cliResultCmd) {
		this.cliResultCmd = cliResultCmd;
	}

	public boolean isVersionDownCheck() {
		return versionDownCheck;
	}

	public void setVersionDownCheck(boolean versionDownCheck) {
		this.versionDownCheck = versionDownCheck;
	}

	public int getMicroUpdatingCheckOption() {
		return microUpdatingCheckOption;
	}

	public void setMicroUpdatingCheckOption(int microUpdatingCheckOption) {
		this.microUpdatingCheckOption = microUpdatingCheckOption;
	}

	/**
	 * Stores the caller's array reference itself, and the getters hand back that same array, so
	 * changes to its elements are shared on both sides.
	 */
	public void setifpkno(long[] ifpkno) {
		this.ifpkno = ifpkno;
	}

	public void setifpkkind(long[] ifpkkind) {
		this.ifpkkind = ifpkkind;
	}

	public void setUpdateFlash(long updateflash) {
		this.updateflash = updateflash;
	}

	public long[] getifpkno() {
		return ifpkno;
	}

	public long[] getifpkkind() {
		return ifpkkind;
	}

	public long getUpdateFlash() {
		return updateflash;
	}

	public void setHelpUrl(String _HelpUrlStr) {
		helpURL = _HelpUrlStr;
	}

	public String getHelpUrl() {
		return helpURL;
	}

	public void setModel(long UseModel) {
		this.model = UseModel;
	}

	public long getModel() {
		return model;
	}

	public void setTotalUploadSize(long totalUploadSize) {
		this.totalUploadSize = totalUploadSize;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public void setUploadedSize(long uploadedSize) {
		this.uploadedSize = uploadedSize;
	}

	/**
	 * Synchronized on this object so several threads can add chunk sizes without losing
	 * increments; the per-item addUploadedSize has no such locking.
	 */
	public synchronized void addUploadedSize(long addSize) {
		this.uploadedSize += addSize;
	}

	/**
	 * Replaces the first entry whose microKind equals in_item's, without comparing product
	 * numbers, so when several entries share a kind only the earliest is replaced. Returns false
	 * and adds nothing when no kind matches.
	 */
	public boolean updateItem(MicroUpdateInfoItem in_item) {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).getMicroKind() == in_item.microKind) {
				this.items.set(i, in_item);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first entry of that kind in list order, or null; the other entries of the same
	 * kind are not reachable through this overload.
	 */
	public MicroUpdateInfoItem getItem(long microKind) {
		for (MicroUpdateInfoItem item : this.items){
			if (item.getMicroKind() == microKind) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Matches on kind and exact product text; product numbers default to "" so a "" argument finds
	 * entries whose product was never set.
	 */
	public MicroUpdateInfoItem getItem(long microKind, String product) {
		for (MicroUpdateInfoItem item : this.items){
			if ((item.getMicroKind() == microKind) && item.getProductNumber().equals(product)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Returns a new list of every entry of the kind, in list order; an unknown kind gives an empty
	 * list, never null. The capacity is sized to the full list, so no regrowth is needed.
	 */
	public List<MicroUpdateInfoItem> getItems(long microKind) {
		ArrayList<MicroUpdateInfoItem> list = new ArrayList<MicroUpdateInfoItem>(this.items.size());

		for (MicroUpdateInfoItem item : this.items){
			if (item.getMicroKind() == microKind) {
				list.add(item);
			}
		}

		return list;
	}

	/**
	 * Can only clear targets, never set them. Entries of the kind that are already targets are
	 * collected, and flgSelect drops to false if any entry of the kind is not a target. Example:
	 * targets true, false, true for kind K give false, false, false; all true, or no entry of that
	 * kind, leaves everything unchanged.
	 */
	public void setUpdateTargetToSameValue(long microKind) {
		boolean flgSelect = true;
		List<MicroUpdateInfoItem> list = new ArrayList<MicroUpdateInfoItem>(this.items.size());

		for (MicroUpdateInfoItem item : this.items){
			if (item.getMicroKind() == microKind) {
				if (item.isUpdateTarget()) {
					list.add(item);
				}
				else {
					flgSelect = false;
				}
			}
		}

		// Assigns flgSelect, which is false inside this branch, to every collected entry.
		if (!flgSelect) {
			for (MicroUpdateInfoItem item : list) {
				item.setUpdateTarget(flgSelect);
			}
		}
	}

	public boolean getTotalDownGrade() {

		return TotalDownGrade;
	}

	public void setTotalDownGrade(boolean isTotalDownGrade) {
		TotalDownGrade = isTotalDownGrade;
	}

	public int getTotalUpdateProgress() {
		return TotalUpdateProgress;
	}

	public void setTotalUpdateProgress(int totalUpdateProgress) {
		TotalUpdateProgress = totalUpdateProgress;
	}

	public void setMaintenance(boolean maintenance) {
		this.maintenance = maintenance;
	}

	public boolean getMaintenance() {
		return this.maintenance;
	}

	public String getFileName() {
		return fileNameStr;
	}

	public void setFileName(String _fileNameStr) {
		fileNameStr = _fileNameStr;
	}

	public int get_functionInt() {
		return functionInt;
	}

	public void set_functionInt(int _functionInt) {
		functionInt = _functionInt;
	}

	public int get_rebootInt() {
		return rebootInt;
	}

	public void set_rebootInt(int _rebootInt) {
		rebootInt = _rebootInt;
	}

	public int get_forceUpInt() {
		return forceUpInt;
	}

	public void set_forceUpInt(int _forceUpInt) {
		forceUpInt = _forceUpInt;
	}

	public int get_forcePreInt() {
		return forcePreInt;
	}

	public void set_forcePreInt(int _forcePreInt) {
		forcePreInt = _forcePreInt;
	}

	public void set_forceFileupInt(int _forceFileupInt) {
		forceFileupInt = _forceFileupInt;
	}

	public int get_forceFileupInt() {
		return forceFileupInt;
	}

	public long getTotalMicroKind() {
		return totalMicroKind;
	}


	public void setTotalMicroKind(long totalMicroKind) {
		this.totalMicroKind=totalMicroKind;
	}

	public static void setTitleLabelText(String setText) {
		titleLabelText = setText;
	}

	/**
	 * Without a label this gives "Maintenance Utility"; with label "X" it gives "Maintenance
	 * Utility (X)".
	 */
	public static String getTitleLabelText() {
		String retText = "Maintenance Utility";
		if (titleLabelText != null) {
			retText += " (" + titleLabelText + ")";
		}
		return retText;
	}

	public boolean getUpdateFastMode()
	{
		return this.updateFastMode;
	}

	public void setUpdateFastMode(boolean updateFastMode)
	{
		// Logs before the assignment so the message shows the old value next to the new one.
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace() ,
				"Update Fast Mode has changed from [" + this.updateFastMode + "] to [" + updateFastMode + "]");
		this.updateFastMode = updateFastMode;
	}

	public boolean getUpdateFastModeUserSelect(){
		return this.updateFastModeUserSelect;
	}

	/**
	 * A separate flag from updateFastMode, which this setter leaves untouched even though its
	 * parameter has the same name.
	 */
	public void setUpdateFastModeUserSelect(boolean updateFastMode){
		this.updateFastModeUserSelect = updateFastMode;
	}
}
