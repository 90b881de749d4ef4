package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.SshIf.SshFileTransferCallback;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.Request;
import com.elbelio.omega.microupdate.core.Response;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.elbelio.omega.microupdate.microfile.MicroFileParser;
import com.elbelio.omega.microupdate.microfile.MicroGlobalHeader;
import com.elbelio.omega.microupdate.microfile.MicroHeader;
import com.elbelio.omega.microupdate.util.Util;
import com.elbelio.omega.microupdate.view.MessageDialog;

public class MicroUpdateLogic implements SshFileTransferCallback {
	Debug Dbg = new Debug();
	//GumIF
	protected GumIf gumIf = null;

	protected long model = 0;

	int uploadStatus = 1;

	protected HnasIf[] hnasIf;
	protected int[] VersionCheckState;
	boolean nasTempUserFlg = false;

	protected boolean hnaswf_find = false;

	public static int ifVer = 0;

	protected MicroUpdateInfo microUpdateInfo = null;

	protected MicroFileParser parser = null;

	/**
	 * [0] holds the code from getReturnCode, and [1] holds the device's own return code when the
	 * device answered with a failure.
	 */
	protected ReturnCode[] lastReturnCode = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
	protected ReturnCode returnCodeJava = ReturnCode.EMPTY_RETURN_CODE;
	protected ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
	protected int nasErrorCode = 0;

	private boolean checkUpdateAll(ProgressCallback waitProgressDialog){
		int			offset;
		Request		request;
		Response	responseget;

		// Only [0] is set by some failures below, so this keeps an earlier device code from being
		// reported with a new failure.
		lastReturnCode[1] = ReturnCode.EMPTY_RETURN_CODE;

		// HNASFW CFを含むかを判定
		boolean hnaswfcf_find = false;

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		MicroGlobalHeader globalHeader = this.parser.getGlobalHeader();
		if (globalHeader == null) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			this.lastReturnCode[0] = getReturnCode(2098178);
			return false;
		}

		//共通Header情報を追加
		for (int i = 0; i < this.parser.getMicroEntryCount(); i++){
			MicroEntry entry = this.parser.getMicroEntry(i);
			MicroHeader header = entry.getHeader();

			// An entry is kept only if its support mask contains every bit of model. With model 0,
			// every entry is kept.
			if ((header.getSupportModel() & model) != model)
				//対象モデル外のアイテムは除去
				continue;

			MicroUpdateInfo.MicroUpdateInfoItem item = new MicroUpdateInfo.MicroUpdateInfoItem();

			item.setAdditional(0);			// Additional
			item.setChangeAbleStatus(-1);
			item.setCurrentVersion("--------");
			item.setDownGrade(false);
			item.setMessage("");

			item.setMicroKind(header.getMicroKind());
			item.setNewVersion(header.getVersionInfo());
			if(header.getMicroKind() == 4294967296L){
				item.setNewVersionFullGUM(header.getVersionInfoFullGUM());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "header.getVersionInfoFullGUM() = "+header.getVersionInfoFullGUM());
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "item.getNewVersionFullGUM() = "+item.getNewVersionFullGUM());
			}
			item.setProductNumber(header.getProductNumber());
			item.setUpdateProgress(0);
			item.setUpdateState(1);			//合否チェックは実行していない状態
			item.setUpdateTarget(false);
			// The size counts 256 bytes beyond the header's micro size, so a micro size of 1000
			// gives 1256.
			item.setMicroSize(256L + header.getMicroSize());
			item.microEntry = entry;

			this.microUpdateInfo.getItems().add(item);

			if(item.getMicroKind() == 8388608L){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				hnaswfcf_find = true;
				item.setChangeAbleStatus(-1);
				item.setUpdateTarget(false);
			}else if (item.getMicroKind() == 67108864L){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				hnaswf_find = true;
				setHnasFwVersion(header.getVersionInfo());
			}else if (item.getMicroKind() == 1152921504606846976L){
				setDkcVersion(header.getVersionInfoDKCMAIN());
			}else if (item.getMicroKind() == 2305843009213693952L){
				item.setAdditional(header.getHddFwNum());
			}else if (item.getMicroKind() == 549755813888L){
				item.setAdditional(header.getCfmFwNum());
			}
		}

		//precheckコマンドの送受
		Dbg.HI_DBG_INFO("Firmware file is successfully parsed.");
		this.uploadStatus = 8;
		//GUM自己更新のチェック
		if(!Util.checkGumMicro(this, (byte) 16))
		{
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "GumFuncBit inconsistencies. can't GUMSELF Update.");
			this.microUpdateInfo.setUpdateFastMode(false);
		}
		//チェック実行中ダイアログの表示
		waitProgressDialog.show(1, 6);
		//PRECHECKコマンドの送受信
		request = new Request(3, 26928, 1920000);
		if (this.microUpdateInfo.getUpdateType() == 1){
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			request.putInt(1, 0, 4);
		} else {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			request.putInt(2, 0, 4);
		}
		request.putInt(26912, 4, 4);
		request.putInt(0, 8, 4);

		request.putBytes(globalHeader.getData(), 16, 26912);
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		responseget = this.gumIf.sendRequestMicro(request);

		if (responseget.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// The communication code fills the low bits, so communication code 0x05 reports
			// 0x201205.
			this.lastReturnCode[0] = getReturnCode(0x201200 | responseget.getCommunicationCode());
			// プログレスダイアログを終了
			waitProgressDialog.remove();
			return false;
		}
		if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// プログレスダイアログ終了
			waitProgressDialog.remove();
			this.lastReturnCode[1] = responseget.getReturnCode();
			this.lastReturnCode[0] = getReturnCode(2101763);
			return false;
		}
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		// The int at 0–4 is the interface version, and the 256 records of 16 bytes begin after it.
		// For record i, the kind sits at 24+16i, changeable at 32+16i and additional at 36+16i. So
		// i=0 has its kind at 24, i=1 at 40, and i=255 ends at byte 4120.
		offset = 4;

		StringBuilder prechkSummary = new StringBuilder();

		// Stored in a static field, so every instance sees the value from the last precheck.
		ifVer = responseget.getInt(0, 4);

		for (int i = 0; i < 256; i++){
			long mkind = responseget.getLong(offset + 20, 8);
			int changeable = responseget.getInt(offset + 28, 4);
			int addtional = responseget.getInt(offset + 32, 4);
			if (mkind != 0) {
				Dbg.HI_DBG_PRINT(
					Thread.currentThread().getStackTrace(),
					String.format(
							"MicroKind=%016X changeable=0x%x additional=0x%x ",
							mkind,
							changeable,
							addtional
					)
				);
				// There is no break here, so one record can update several items of the same kind.
				// The installed-version loop below does break after the first match.
				for (MicroUpdateInfo.MicroUpdateInfoItem item : this.microUpdateInfo.getItems()) {
					if (mkind != item.getMicroKind())
						continue;
					//HDD/CFMはadditionalが一致するアイテムのみ対象
					if (getIfver() && (
						   (mkind == 2305843009213693952L )||
						   (mkind == 549755813888L)) &&
						   addtional != item.getAdditional()){
						continue;
					 }

					item.setChangeAbleStatus(changeable);
					item.setAdditional(addtional);

					String gumSelfmsg = "";

					// The GUM prefix is added only when fast mode was turned off, for example by
					// the self-update check above, while the user had asked for it.
					if(!(microUpdateInfo.getUpdateFastMode()) &
						   item.getMicroKind() == 4294967296L)
					{
						if (microUpdateInfo.getUpdateFastModeUserSelect()) {
							gumSelfmsg = Util.isJapanease() ?
								       "GUM並列更新できません:":
									   "Can't GUM parallel update.:";
						}
					}

					// A status of 1 always selects the item. A status of 2 selects it unless
					// version-down checking is on. A status of 3 selects it only for update type 2
					// without version-down checking. 4 and unknown values never select it.
					switch(item.getChangeAbleStatus()){
					case 1:		//Revision OK
						item.setUpdateTarget(true);
						// The prefix ends in ":", which is dropped here because no status text
						// follows.
						item.setMessage(gumSelfmsg.replace(":", "")+"");
						break;
					case 2:		//Revision Warning
						if(microUpdateInfo.isVersionDownCheck() == true) {
							//バージョンダウンしている場合、更新対象には設定しない
							item.setUpdateTarget(false);
						} else {
							item.setUpdateTarget(true);
						}
						item.setMessage(gumSelfmsg+"Warning");
						break;
					case 3:		//Revision Error
						if(microUpdateInfo.isVersionDownCheck() == true) {
							item.setUpdateTarget(false);		//バージョンダウンしている場合、更新対象には設定しない
						} else {
							if(microUpdateInfo.getUpdateType() == 2){
								item.setUpdateTarget(true);
							}else{
								item.setUpdateTarget(false);
							}
						}
						item.setMessage(gumSelfmsg+"Revision Error");
						break;
					case 4:	//Version Error
						item.setUpdateTarget(false);
						item.setMessage(gumSelfmsg+"Version Error");
						break;
					default:
						item.setUpdateTarget(false);
						item.setMessage(gumSelfmsg+"Unkown Status");
						break;
					}
					item.setUpdateState(1);

					//Activate時、対象外のマイクロは更新対象にしない
					if (microUpdateInfo.getUpdateType() == 2 &&
							item.getMicroKind() != 576460752303423488L   &&
							item.getMicroKind() != 1152921504606846976L  &&
							item.getMicroKind() != 8589934592L           &&
							item.getMicroKind() != 17179869184L          &&
							item.getMicroKind() != 8796093022208L        &&
							item.getMicroKind() != 34359738368L          &&
							item.getMicroKind() != 16777216L             &&
							item.getMicroKind() != 33554432L             &&
							item.getMicroKind() != 67108864L)

					{
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}

					//additionalと"/60"版の組み合わせが合わないものは更新対象にしない
					if (item.getMicroKind() == 18014398509481984L
							&& item.getAdditional() == 96
							&& item.getNewVersion().indexOf("/60") == -1) {
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}
					else if (item.getMicroKind() == 18014398509481984L
							&& item.getAdditional() == 0
							&& item.getNewVersion().indexOf("/60") != -1) {
						item.setUpdateTarget(false);
						item.setChangeAbleStatus(-1);
					}

					//Updateモード以外の場合
					if(getMode() != 4L) {
						if (item.getMicroKind() == 16777216L ||
								item.getMicroKind() == 33554432L ){
							item.setUpdateTarget(false);
						}
						if (item.getMicroKind() == 67108864L){
							item.setUpdateTarget(false);
							item.setChangeAbleStatus(-1);
						}
					}

					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					prechkSummary.append(
							String.format("%n%s:[changeable:0x%x->0x%x, additional:0x%x, update:%b]",
									item.getPritableMicroName(),
									changeable, item.getChangeAbleStatus(),
									item.getAdditional(),
									item.isUpdateTarget()
						)
					);
				}
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			}
			offset += 16;
		}
		Dbg.HI_DBG_INFO("Precheck summary: " + prechkSummary.toString());
		// This runs after all records are applied, so it sees the final per-item targets of HDD
		// and CFM.
		microUpdateInfo.setUpdateTargetToSameValue(2305843009213693952L);
		microUpdateInfo.setUpdateTargetToSameValue(549755813888L);
		waitProgressDialog.show(2, 6);

		// The NAS check is skipped by default. It is enabled only in update mode when both the
		// HNASFW CF and HNASFW entries were found.
		setHnasSkip(true); //NAS除外ありとする
		boolean nasstop = false;
		//CLIでNASFW更新指定がない場合はNASFWを対象外とする
		if (microUpdateInfo.isCliUpdateNASFW() == false){
			if (microUpdateInfo.isCliMode() == true){
				hnaswf_find = false;
			}
		}

		// Failures that break out of this block leave nasstop set and fall through to the Force
		// check below. Failures that return skip that check and abort the whole check.
		nasCheck: {
			// UpdateモードでHNASFW CF/HNASFWがあれば一時ユーザを作成
			if (getMode() == 4L &&
				hnaswfcf_find == true &&
				hnaswf_find   == true) {
				setHnasSkip(false);
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				// NAS一時ユーザを作成
				Response getPreviousResponse = createNasTmpUser(hnasIf[0].getPassword());
				if (getPreviousResponse.getCommunicationCode() != 0){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse="+getPreviousResponse.getCommunicationCode());
					waitProgressDialog.remove();
					this.lastReturnCode[0] = getReturnCode(0x205100 | getPreviousResponse.getCommunicationCode());
					return false;
				}
				if (!getPreviousResponse.getReturnCode().isSuccessed()){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse="+getPreviousResponse.getReturnCode());
					//tempuser作成失敗の場合は、tempuserをdeleteしてから再作成する
					Response getPreviousResponse1 = deleteNasTmpUser(); // user削除
					if (getPreviousResponse1.getCommunicationCode() != 0){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse1="+getPreviousResponse1.getCommunicationCode());
						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(0x205200 | getPreviousResponse1.getCommunicationCode());
						return false;
					}
					if (!getPreviousResponse1.getReturnCode().isSuccessed()){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse1="+getPreviousResponse1.getReturnCode());
						waitProgressDialog.remove();
						this.lastReturnCode[1] = getPreviousResponse1.getReturnCode();
						// The delete and recreate failures report different codes but share
						// nasErrorCode, which the Force dialog shows.
						this.lastReturnCode[0] = getReturnCode(2118147);
						nasErrorCode = 2118403;
						nasstop = true;
						break nasCheck;
					}
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					// NAS一時ユーザを作成する
					Response getPreviousResponse2 = createNasTmpUser(hnasIf[0].getPassword());
					if (getPreviousResponse2.getCommunicationCode() != 0){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse2="+getPreviousResponse2.getCommunicationCode());
						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(0x205100 | getPreviousResponse2.getCommunicationCode());
						return false;
					}
					if (!getPreviousResponse2.getReturnCode().isSuccessed()){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "getPreviousResponse2="+getPreviousResponse2.getReturnCode());
						waitProgressDialog.remove();
						this.lastReturnCode[1] = getPreviousResponse2.getReturnCode();
						this.lastReturnCode[0] = getReturnCode(2117891);
						nasErrorCode = 2118403;
						nasstop = true;
						break nasCheck;
					}
					//成功したと判定
					nasTempUserFlg = true;
				}else{
					//成功したと判定
					nasTempUserFlg = true;
				}
				Dbg.HI_DBG_INFO("Created tmpuser for NAS.");
			}

			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
			// NASFWとDKCMAINのチェック
			waitProgressDialog.show(3, 6);
			if (getHnasSkip() == false){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				// HNASFWのオブジェクトを取得
				MicroEntry tgtmc = getMicroEntry(8388608L);
				MicroUpdateInfo.MicroUpdateInfoItem tgtmui = getMicroitem(67108864L);

				// The NAS check needs both the CF entry to transfer and the HNASFW item to receive
				// the result.
				if (tgtmc == null || tgtmui == null){
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					waitProgressDialog.remove();
					this.lastReturnCode[0] = getReturnCode(20515);
					return false;
				}

				//DKCMAINのバージョンが未取得の場合、DKCからバージョン情報を取得する
				String nowdkcver = getDkcFwVersion();
				if (null == nowdkcver) {
					// 現在のフォームウェアのバージョン照会
					request = new Request(2, 0, 240000);
					responseget = this.gumIf.sendRequestMicro(request);

					if (responseget.getCommunicationCode() != 0) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_GET_MICRO_VERSION communication error.");

						// プログレスダイアログを終了
						waitProgressDialog.remove();

						this.lastReturnCode[0] = getReturnCode(0x201100 | responseget.getCommunicationCode());
						return false;
					}
					if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "DKCMAIN_GET_MICRO_VERSION failure.");

						// プログレスダイアログ終了
						waitProgressDialog.remove();

						this.lastReturnCode[1] = responseget.getReturnCode();
						this.lastReturnCode[0] = getReturnCode(2101507);
						return false;
					}
					/* 現在のフォームウェアのバージョン照会レスポンス */
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
					offset = 0;
					for (int i = 0; i < 512; i++) {
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
						// 状態の判定
						if (responseget.getInt(offset + 16, 4) == 0x00000000) {
							// 情報なし→次へ
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
							offset += 48;
							continue;
						}

						// 情報取得
						long mkind = responseget.getLong(offset + 0, 8);

						if (mkind == 1152921504606846976L) {
							nowdkcver = Util.formatVersionDKCMAIN(responseget.getBytes(offset + 16, 16));
							setDkcVersion(nowdkcver);
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "MicroKind=" + mkind + ", version" + nowdkcver);
							break;
						}
						offset += 48;
					}
				}

				// A failed transfer sets no return code here. Without Force, the method just
				// stops.
				if(sendScpHNASFWCF()){
					//チェック実行中ダイアログの表示
					waitProgressDialog.show(4, 6);
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "NASFW version check start.");
					try{
						// This queries both controllers, so hnasIf and VersionCheckState must each
						// hold at least two elements.
						for (int i = 0; i < 2; i++)
						{
							VersionCheckState[i] =
									hnasIf[i].sendNasFwVersionCheckRequest(true, this.getHnasFwVersion());
							Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "HNASFW[" + i + "] version check. result=" + VersionCheckState[i]);
						}
					}catch (Exception e){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest Exception.", e);

						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(20529);
						nasErrorCode = 20532;
						nasstop = true;
					}
					Dbg.HI_DBG_INFO(String.format("NAS version check result: CTL1=%d CTL2=%d", VersionCheckState[0], VersionCheckState[1]));
					// The checks run in priority order, so an error (4 or 5) on either controller
					// outranks a warning (3 or 1) on the other. The item is OK only when both
					// controllers report 0 or 2, and any other mix is treated as status 4.
					if((VersionCheckState[0] == 4) ||
							(VersionCheckState[1] == 4) ||
							(VersionCheckState[0] == 5) ||
							(VersionCheckState[1] == 5)){
						Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendNasFwVersionCheckRequest HNAS_RESULT_ERROR.");

						waitProgressDialog.remove();
						this.lastReturnCode[0] = getReturnCode(20535);
						nasErrorCode = 20533;
						nasstop = true;
					}
					else
					if((VersionCheckState[0] == 3) ||
					   (VersionCheckState[1] == 3) ||
					   (VersionCheckState[0] == 1) ||
					   (VersionCheckState[1] == 1)){
						tgtmui.setChangeAbleStatus(2);
						if(microUpdateInfo.isVersionDownCheck() == true) {
							tgtmui.setUpdateTarget(false);
						} else {
							tgtmui.setUpdateTarget(true);
						}
						tgtmui.setMessage("Warning");
					}
					else
					if((VersionCheckState[0] == 0 || VersionCheckState[0] == 2) &&
					   (VersionCheckState[1] == 0 || VersionCheckState[1] == 2)){
						tgtmui.setChangeAbleStatus(1);
						tgtmui.setUpdateTarget(true);
						tgtmui.setMessage("");
					}
					else{
						tgtmui.setChangeAbleStatus(4);
						tgtmui.setUpdateTarget(false);
						tgtmui.setMessage("Unkown Status");
					}
				}else {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "sendScpHNASFWCF error.");
					// ダイアログを非表示
					waitProgressDialog.remove();

					nasstop  = true;
				}
			}
		}

		//NASのPrecheckエラー時、Force指定がなければ中断
		if(nasstop == true && microUpdateInfo.isForcePrecheck() == false){
			Dbg.HI_DBG_ERROR("Disabled NAS update because of precheck failure.");
			waitProgressDialog.remove();
			//これがないとさきにすすんでしまう
			return false;
		}

		waitProgressDialog.show(5, 6);

		// 現在のフォームウェアのバージョン照会
		request = new Request(2, 0, 240000);
		responseget = this.gumIf.sendRequestMicro(request);

		if (responseget.getCommunicationCode() != 0) {
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			// プログレスダイアログを終了
			waitProgressDialog.remove();

			this.lastReturnCode[0] = getReturnCode(0x201100 | responseget.getCommunicationCode());
			return false;
		}
		if (!responseget.getReturnCode().isSuccessed()) { // 正常ではない場合
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

			// プログレスダイアログ終了
			waitProgressDialog.remove();

			this.lastReturnCode[1] = responseget.getReturnCode();
			this.lastReturnCode[0] = getReturnCode(2101507);
			return false;
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());

		/* 現在のフォームウェアのバージョン照会レスポンス */

		StringBuilder fwVersionInfo = new StringBuilder();
		offset = 0;
		// This scans 512 records at a 48-byte stride. A zero int at +16 marks an empty slot. The
		// kind is at +0, the version at +16..+32 and the product at +32..+48. For example, i=2
		// starts at 96, with its version at 112 and its product at 128.
		for (int i = 0; i < 512; i++) {
			// 状態の判定
			if (responseget.getInt(offset + 16, 4) == 0) {
				// 情報なし→次へ
				offset += 48;
				continue;
			}

			// 情報取得
			long mkind = responseget.getLong(offset + 0, 8);
			String cver = Util.formatVersion(mkind, responseget.getBytes(offset + 16, 16));
			String cprod = Util.formatProductStr(responseget.getBytes(offset + 32, 16),16);
			boolean cvunmatch = Util.checkVersionUnMatch(mkind, responseget.getBytes(offset + 16, 16));

			for (MicroUpdateInfo.MicroUpdateInfoItem item : this.microUpdateInfo.getItems())
			{
				if (mkind != item.getMicroKind())
					continue;
				// HDD/CFM can appear as several items of one kind, so the product number picks the
				// matching one.
				if ((mkind == 2305843009213693952L) ||
				    (mkind == 549755813888L))
				{
					if (!item.getProductNumber().equals(cprod))
						continue;
				}
				if (mkind == 18014398509481984L &&
						  (( item.getAdditional() == 0 && item.getNewVersion().indexOf("/60") != -1) ||
						   (  item.getAdditional() == 96 &&  item.getNewVersion().indexOf("/60") == -1)))
				{
					continue;
				}
				item.setCurrentVersion(cver);
				item.setVersionUnMatch(cvunmatch);
				fwVersionInfo.append(
						String.format("%n%s: %s%s -> %s [%s]",
								item.getPritableMicroName(),
								item.getCurrentVersion(), cvunmatch ? "*" : "",
								item.getNewVersion(),
								item.getMessage())
				);
				// Each record fills only the first matching item.
				break;
			}
			offset += 48;
		}
		Dbg.HI_DBG_INFO(String.format("Installed firmware versions summary:%s", fwVersionInfo.toString()));

		// プログレスダイアログを終了
		waitProgressDialog.show(6, 6);
		waitProgressDialog.remove();

		// Forceチェック時のエラー処理
		if(nasstop && microUpdateInfo.isForcePrecheck()){

			MicroUpdateInfo.MicroUpdateInfoItem tgtmui = getMicroitem(67108864L);
			if (tgtmui == null){
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				waitProgressDialog.remove();
				this.lastReturnCode[0] = getReturnCode(20515);
				return false;
			}
			tgtmui.setChangeAbleStatus(4);
			tgtmui.setUpdateTarget(false);
			tgtmui.setMessage("Error");

			// These locals shadow the fields of the same names, so the fields keep their values.
			ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
			ReturnCode returnCodeJava = new ReturnCode(819, 97, nasErrorCode, 0, 0, "");

			MessageDialog msgdlg = new MessageDialog(null);
			msgdlg.show(returnCodeJava, returnCodeGum);
		}

		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		// This also returns true when Force kept a NAS precheck failure, after the error dialog
		// has been shown.
		return true;
	}


}
