package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.util.Util;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Dialog that turns a numeric message id into localized text, a message type and a matching icon.
 * It also carries optional extra values that some messages read, so those values must be set
 * before the text is built.
 */
public class MessageDialog extends JDialog implements ActionListener, WindowListener {
	private JLabel lblMainMessage;

	/**
	 * Read only by message 10015, where it is inserted as the processor-usage percentage. It must
	 * be assigned before setMessage runs, or the text reads "exceeds 0%". For example, subData =
	 * 80 gives "exceeds 80%".
	 */
	private int subData = 0;

	/**
	 * Sets the dialog's message text, message type and icon from the message id.
	 * @return the message text
	 */
	private String setMessage() {
		// The language is checked once per call. A dialog already showing keeps its text until
		// setMessage runs again.
		boolean ja = Util.isJapanease();
		String msg = null;
		// Every branch, including default, sets both the type and the text, so msg is never null
		// after this switch and getMsgType always holds a value set by this call. Add both calls
		// to any new case.
		switch (getMsgId()) {
			case 10001:
				setMsgType(3);
				msg = ja ? "Webサーバとの間でタイムアウトエラーが発生しました。" : "A time-out error occurred during communication with the web server.";
				break;
			case 10002:
				setMsgType(3);
				msg = ja ? "Webサーバとの通信でエラーが発生しました。" : "An error occurred during communication with the web server.";
				break;
			case 10003:
				setMsgType(3);
				msg = ja ? "セッションタイムアウトです。" : "A time-out error occurred.";
				break;

			case 10004:
				setMsgType(3);
				msg = ja ? "メディアファイルにフォーマット異常を検出しました。" : "The media file is in the invalid format.";
				break;
			case 10005:
				setMsgType(3);
				msg = ja ? "ファームウェアファイルのアップロード中にエラーが発生しました。" : "An error occurred while uploading the firmware.";
				break;
			case 10006:
				setMsgType(3);
				msg = ja ? "ファームウェアのアップロードは完了しましたが、ファームウェア更新中にエラーが発生しました。"
						: "The firmware upload is complete, but an error occurred during the firmware update.";
				break;
			case 10007:
				setMsgType(1);
				// Type 1 is used for progress and success notices, such as GUM rebooting while the
				// update continues. It gets the information icon, not the error icon.
				msg = ja ? "GUMがリブートしました。ファームウェア更新は継続しています。" : "GUM is rebooted. The online firmware update continues.";
				break;
			case 10008:
				setMsgType(1);
				msg = ja ? "ファームウェア更新が完了しました。" : "The firmware update is complete.";
				break;
			case 10009:
				setMsgType(3);
				msg = ja ? "ファームウェア更新でエラーが発生しました。" : "An error occurred while updating the firmware.";
				break;
			case 10010:
				// Type 2 shows the warning icon. It is used where the update is stopped or needs
				// user action rather than failing outright.
				setMsgType(2);
				msg = ja ? "ファームウェア更新を実施するためにはGUMを強制リブートする必要があります。"
						: "To implement the firmware update, it is necessary to reboot the GUM forcibly.";
				break;
			case 10011:
				setMsgType(1);
				msg = ja ? "ファームウェア更新が完了し、リブートしました。" : "Firmware renewal was completed and reboot.";
				break;

			case 10012:
				setMsgType(3);
				msg = ja ? "異常が発生したため、処理を継続できません。"
						: "The processing cannot continue due to an internal logical contradiction.";
				break;
			case 10013:
				setMsgType(2);
				msg = ja ? "ファイルが選択されていません。" : "No files are selected.";
				break;

			// The same percentage appears in both language variants, so subData affects either
			// one.
			case 10015:
				setMsgType(2);
				msg = ja ? "プロセッサの稼働率が" + subData + "%を超えているため、ファームウェアの更新処理が中止されました。"
						: "The firmware cannot be updated because the processor usage rate exceeds " + subData + "%.";

				break;

			case 10016:
				setMsgType(2);
				msg = ja ? "バージョンダウングレードとなるファームウェアが検出されたため、ファームウェアの更新処理は中止されました。"
						: "The firmware cannot be updated because the version will be downgraded.";

				break;

			case 10017:
				setMsgType(2);
				msg = ja ? "他のユーザが操作中のため、操作できません。" : "The operation cannot be performed because an operation by a different user is in progress.";

				break;

			case 10018:
				setMsgType(2);
				msg = ja ? "ユーザセッションが有効ではありません。" : "The user session is not valid.";

				break;

			case 10019:
				setMsgType(3);
				msg = ja ? "サーバでエラーが発生しました。" : "An error occurred on the server.";

				break;

			case 10020:
				setMsgType(3);
				msg = ja ? "DKCでエラーが発生しました。" : "An error occurred on the storage system.";
				break;

			case 10021:
				setMsgType(3);
				// The GUM name from getGumNumberText is placed first in the Japanese text and in
				// mid-sentence in the English text. Change both when changing how the name is
				// used.
				msg = ja ? getGumNumberText() + "のVersion取得が失敗しました。" : "The " + getGumNumberText()
						+ " firmware version cannot be obtained.";
				break;
			case 10022:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新が失敗しました。 " : "The " + getGumNumberText()
						+ " firmware cannot be updated.";
				break;
			case 10023:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "へファームウェアを転送できませんでした。" : "The firmware cannot be transferred to the "
						+ getGumNumberText() + ".";
				break;
			case 10024:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "へファームウェアを書き込みできませんでした。" : "The firmware cannot be installed on the "
						+ getGumNumberText() + ".";
				break;
			case 10025:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイが失敗しました。 " : "The " + getGumNumberText() + " cannot be verified.";
				break;
			case 10026:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のリブートが失敗しました。 " : "The " + getGumNumberText() + " cannot be rebooted.";
				break;
			case 10027:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新を完了できませんでした。" : "The " + getGumNumberText()
						+ " firmware cannot be completely updated.";
				break;
			case 10028:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のバージョン取得が失敗したため、前回実行したファームウェア更新は失敗しました。"
						: "The firmware could not be updated last time because the " + getGumNumberText()
								+ " firmware version could not be obtained.";
				break;
			case 10029:
				setMsgType(3);
				// The "<br>" markers split the line in the shown label. Messages 10029 to 10034,
				// 10040, 10042 and 10079 rely on them to keep the "last time" part on its own
				// line.
				msg = ja ? getGumNumberText() + "のファームウェア更新が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be updated.";
				break;
			case 10030:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア転送が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the firmware could not be transferred to the "
								+ getGumNumberText() + ".";
				break;
			case 10031:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア書き込みが失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be installed.";
				break;
			case 10032:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " could not be verified.";
				break;
			case 10033:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のリブートが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " could not be rebooted.";
				break;
			case 10034:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新の終了が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " firmware could not be updated.";
				break;

			case 10035:
				setMsgType(1);
				msg = ja ? "前回実行したファームウェア更新が成功しました。" : "The firmware renewal carried out last time succeeded.";
				break;
			case 10036:
				setMsgType(3);
				msg = ja ? "GUMのタイムアウトを検出しました。" : "A time-out error occurred on the GUM.";
				break;
			case 10037:
				setMsgType(3);
				msg = ja ? "ファームウェア更新の終了処理が失敗しました。" : "The firmware update cannot be completed.";
				break;
			case 10038:
				// Type 4 is set only here. It shares the information icon with type 1.
				setMsgType(4);
				msg = ja ? "GUMのファームウェア更新中は、GUMをリブートするために<br>ネットワークを切断する場合があります。"
						: "The network may be disconnected to reboot the GUM <br>while the GUM firmware is being updated.";
				break;
			case 10039:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新進捗確認が失敗しました。" : "The update progress of the "
						+ getGumNumberText() + " firmware cannot be obtained.";
				break;
			case 10040:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のファームウェア更新進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the update progress of the " + getGumNumberText()
								+ " firmware could not be obtained.";
				break;
			case 10041:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイ進捗確認が失敗しました。" : "The progress of verifying the "
						+ getGumNumberText() + " cannot be obtained.";
				break;
			case 10042:
				setMsgType(3);
				msg = ja ? getGumNumberText() + "のベリファイ進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。"
						: "The firmware could not be updated last time<br>because the verification progress of the "
								+ getGumNumberText() + " could not be performed.";
				break;
			case 10043:
				setMsgType(2);
				msg = ja ? "DKCと通信ができないため、ファームウェア更新は実行できません。" : "The firmware cannot be updated because communication with DKC is not available.";

				break;

			case 10044:
				setMsgType(3);
				msg = ja ? "ファームウェアの更新チェックが失敗しました。" : "The firmware update files cannot be verified.";
				break;

			case 10045:
				setMsgType(2);
				msg = ja ? "DKCと通信ができないため、GUM単体以外のファームウェア更新は実行できません。"
						: "The firmware update is available only for GUM because communication with DKC is not available.";

				break;

			case 10046:
				setMsgType(2);
				msg = ja ? "DKCがReady状態でないため、GUM単体以外のファームウェア更新は実行できません。"
						: "The firmware update is available only for GUM because the DKC status is not Ready.";

				break;

			case 10047:
				setMsgType(2);
				msg = ja ? "DKCがReady状態でないため、ファームウェア更新は実行できません。"
						: "The firmware update is not available because the DKC status is not Ready.";

				break;

			// セッションタイムアウト時のメッセージ
			case 10048:
				setMsgType(2);
				msg = ja ? "セッションのタイムアウトエラーが発生しましたが、ファームウェア更新処理は継続中です。"
						: "A session time-out error occurred, but the firmware update still continues.";
				break;
			case 10049:
				setMsgType(2);
				msg = ja ? "セッションのタイムアウトエラーが発生したため、ファームウェア更新の処理は中断されました。"
						: "The firmware cannot be updated due to a session time-out error.";
				break;
			// ファームウェアの情報取得時のエラー
			case 10050:
				setMsgType(2);
				msg = ja ? "ファームウェアの情報取得中に論理矛盾が発生したため、処理を継続できません。"
						: "The processing cannot continue because a logic contradiction occurred during firmware information collection.";
				break;
			// ファームウェアのアップロード時のエラー
			case 10051:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中に通信エラーが発生しました。"
						: "A communication error occurred while uploading NASFWCF.";
				break;
			case 10052:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中にエラーが発生しました。"
						: "An error occurred while uploading NASFWCF.";
				break;
			case 10053:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中に論理矛盾が発生したため、処理を継続できません。"
						: "The processing cannot continue because a logic contradiction occurred while uploading NASFWCF.";
				break;
			case 10054:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェック中に通信エラーが発生しました。"
						: "A communication error occurred while checking for the NASFWCF version.";
				break;
			case 10055:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェックが失敗しました。"
						: "The NASFWCF version check cannot be performed.";
				break;
			case 10056:
				setMsgType(2);
				msg = ja ? "指定されたファームウェアの組み合わせではNASFWを更新できません。"
						: "NASFWCF cannot be updated with the combination of the specified firmware versions.";
				break;
			case 10057:
				setMsgType(2);
				// Same English text as 10051. The id is what distinguishes these messages.
				msg = ja ? "NASFWのアップロード中に通信エラーが発生しました。"
						: "A communication error occurred while uploading NASFWCF.";
				break;
			case 10058:
				setMsgType(2);
				msg = ja ? "NASFWのアップロード中にエラーが発生しました。"
						: "An error occurred while uploading NASFW.";
				break;
			case 10059:
				setMsgType(2);
				msg = ja ? "NASFWの更新中に通信エラーが発生しました。"
						: "A communication error occurred while updating NASFW.";
				break;
			case 10060:
				setMsgType(2);
				msg = ja ? "NASFWの更新中にエラーが発生しました。"
						: "An error occurred while updating NASFW.";
				break;
			case 10061:
				setMsgType(2);
				msg = ja ? "NASFW更新処理の進捗確認中に通信エラーが発生しました。"
						: "A communication error occurred while checking for NASFW update progress.";
				break;
			case 10062:
				setMsgType(2);
				msg = ja ? "NASFW更新処理の進捗確認中にエラーが発生しました。"
						: "An error occurred while checking for NASFW update progress.";
				break;
			case 10063:
				setMsgType(2);
				msg = ja ? "NASFW更新の処理中に通信エラーが発生しました。"
						: "A communication error occurred while processing the NASFW update.";
				break;
			case 10064:
				setMsgType(2);
				msg = ja ? "更新したNASFWを適用中にエラーが発生しました。"
						: "An error occurred while applying the NASFW update.";
				break;
			case 10066:
				setMsgType(3);
				msg = ja ? "オンラインヘルプ画面が開けませんでした。" : "The online help window cannot be opened.";
			break;

			case 10067:
				setMsgType(2);
				msg = ja ? "Webサーバとの間でタイムアウトエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A time-out error occurred during communication with the web server.<br>The NASFW cannot be updated.";
			break;
			case 10068:
				setMsgType(2);
				msg = ja ? "WebサーバでHTTPステータスエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "An HTTP error occurred on the web server.<br>The NASFW cannot be updated.";
			break;
			case 10069:
				setMsgType(2);
				msg = ja ? "エラーが発生したため、処理を継続できません。<br>NASFWの更新は実施できません。"
						: "The processing cannot continue due to an error.<br>The NASFW cannot be updated.";
			break;
			case 10070:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中に通信エラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A communication error occurred during the NASFWCF upload.<br>The NASFW cannot be updated.";
			break;
			case 10071:
				setMsgType(2);
				msg = ja ? "NASFWCFのアップロード中にエラーが発生しました。<br>NASFWの更新は実施できません。"
						: "An error occurred during the NASFWCF upload.<br>The NASFW cannot be updated.";
			break;
			case 10072:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェック中に通信エラーが発生しました。<br>NASFWの更新は実施できません。"
						: "A communication error occurred while the NASFW version is verified.<br>The NASFW cannot be updated.";
			break;
			case 10073:
				setMsgType(2);
				msg = ja ? "NASFWのバージョンチェックが失敗しました。<br>NASFWの更新は実施できません。"
						: "The NASFW version cannot be verified.<br>The NASFW cannot be updated.";
			break;
			case 10074:
				setMsgType(2);
				// Same Japanese text as 10056. The id, not the text, tells the two situations
				// apart.
				msg = ja ? "指定されたファームウェアの組み合わせではNASFWを更新できません。"
						: "The NASFW cannot be updated with the specified firmware combination.";
			break;
			case 10075:
				setMsgType(2);
				msg = ja ? "システムロックの解除が失敗しました。"
						: "The system lock cannot be released.";
			break;
			case 10076:
				setMsgType(2);
				msg = ja ? "GUM並列更新でエラーが発生しました。"
						: "GUM parallel firmware update cannot continue due to an error.";
			break;
			case 10077:
				setMsgType(2);
				msg = ja ? "GUMの更新は成功しリブートしましたが、DKCでエラーが発生しました。"
						: "GUM firmware update was completed and reboot, but an error occurred on the storage system.";
			break;
			case 10078:
				setMsgType(2);
				msg = ja ? "GUMの更新は成功しましたが、DKCでエラーが発生しました。"
						: "GUM firmware update was completed, but an error occurred on the storage system.";
			break;
			case 10079:
				setMsgType(2);
				msg = ja ? getGumNumberText() + "の並列更新が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 "
						: "The firmware could not be updated last time<br>because the " + getGumNumberText()
								+ " parallel firmware update could not continue due to an error.";
			break;
			case 10080:
				setMsgType(2);
				msg = ja ? "GUMのRAM Disk上にあるファームウェアのバージョンが不一致のため、処理を継続できません。"
						: "The processing cannot continue because the version of the firmware in the GUM RAM Disk does not match.";
			break;
			case 10081:
				setMsgType(2);
				msg = ja ? "GUM並列更新の実行に失敗したため、処理を継続できません。"
						: "The processing cannot continue because an error occurred on GUM Parallel firmware update.";
			break;
			case 10082:
				setMsgType(2);
				msg = ja ? "GUMのRAM Diskの状態が不正のため、処理を継続できません。"
						: "The processing cannot continue because the status of GUM RAM Disk is invalid.";
			break;
			case 10083:
				setMsgType(2);
				// The Japanese variant keeps a trailing space after the sentence, as several other
				// GUM messages do, so the compared text is not trimmed.
				msg = ja ? getGumNumberText()
						+ "の並列更新が失敗しました。 " : "An error occurred on the " + getGumNumberText()
						+ " parallel firmware update.";
			break;
			case 10084:
				setMsgType(1);
				msg = ja ? "ファームウェア更新が完了し, GUMがリブートしました。"
						: "The firmware update is complete, and GUM is rebooted.";
			break;
			case 10085:
				setMsgType(2);
				msg = ja ? "Webサーバとの通信でエラーが発生しました。ファームウェア更新は継続しています。"
						: "An error occurred during communication with the web server. The online firmware update continues.";
			break;
			case 10086:
				setMsgType(2);
				msg = ja ? "GUMとDKCの間でエラーが発生しました。" : "An error occurred between GUM and DKC.";
			break;
			case 10087:
				setMsgType(2);
				msg = ja ? "ファームウェア更新が可能なプロセッサ稼働率の上限を超えているため、ファームウェアの更新処理が中止されました。"
						: "The firmware cannot be updated, because the processor usage rate exceeds the upper limit for "
								+ "the firmware update.";
			break;

			case 10088:
				setMsgType(2);
				msg = ja ? "ファームウェア更新中です。"
						: "The firmware is being updated.";
			break;
			// Any id without a case ends up here as an error-type message, including 10014 and
			// 10065, which sit between the handled ids.
			default:
				setMsgType(3);
				msg = ja ? "不明なエラーコード" : "The error code is unknown.";
				break;
		}

		// Types 1 and 4 show the information icon, 2 and 5 the warning icon, all others the error icon
		Icon imgIcon;
		// This must run after the id switch, because the icon is chosen from the type that switch
		// just set. Type 5 is never set by this method but still maps to the warning icon.
		switch (getMsgType()) {
			case 1:
			case 4:
				// ClassLoader.getResource takes a path from the classpath root with no leading
				// slash. If the image is missing from the classpath, the URL passed to ImageIcon
				// is null.
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_information_s.png"));
				break;
			case 2:
			case 5:
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_warning_s.png"));
				break;
			default:
				imgIcon = new ImageIcon(getClass().getClassLoader().getResource(
						"com/elbelio/omega/microupdate/res/icon_error_s.png"));
				break;
		}

		// lblMainMessage must already be created before this method is called. It has no null
		// check.
		lblMainMessage.setIcon(imgIcon);
		// The label always shows the formatted text, while the caller gets the unformatted text
		// from the return value.
		lblMainMessage.setText(ViewUtil.medium(msg));
		// Returns the raw text, not the ViewUtil.medium result shown in the label. Any "<br>"
		// markers are still in the returned string.
		return msg;
	}

	private int subMsgId = 0;

	/**
	 * Not read by setMessage. It is kept alongside the message id for callers that need a second
	 * code.
	 */
	public int getSubMsgId() {
		return subMsgId;
	}

	public void setSubMsgId(int subMsgId) {
		this.subMsgId = subMsgId;
	}
}
