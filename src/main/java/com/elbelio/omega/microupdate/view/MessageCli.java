/*
 * Turns the two ReturnCode results of a firmware update into a main message and a guidance
 * sub-message, in Japanese or English. show first asks ErrorManager for a definition keyed by the
 * masked main error part and the main error code. When that definition has an icon id, its main
 * and sub message ids are resolved through ErrorManager and used as the texts. Otherwise show
 * stores subData and, for codes with 0x50 in bits 8 to 15, the NAS error text; errorCodeConvert
 * then maps the numeric error code to a message id and a sub-message id, and setMessage and
 * setSubMessage build the texts from those ids and fields. getMessage runs show and joins both
 * texts with the platform line separator in place of br tags, followed by both return codes.
 * msgId, subMsgId, subData, msgType and nasErrText are instance fields, so their values carry over
 * from one show call to the next on the same instance.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.util.Util;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;

/**
 * Holds the last built message pair plus the inputs used to build it. Each show call rewrites
 * message and subMessage, and on the fallback path it also rewrites the ids, subData and msgType
 * that setMessage and setSubMessage read.
 */
public class MessageCli {
	/**
	 * Debug helper created per instance. show passes it a formatted summary of both return codes
	 * and, on the ErrorManager path, the resolved icon, main and sub ids together with the current
	 * stack trace.
	 */
	Debug Dbg = new Debug();
	/**
	 * message.
	 */
	private String message;
	/**
	 * sub message.
	 */
	private String subMessage;

	/**
	 * Each constant holds 10000 plus the two-digit suffix of its name, so MSG_01 equals the
	 * literal 10001 in setMessage's switch. There is no MSG_14 or MSG_65, and setMessage has no
	 * case for 10014 or 10065, so those ids would get the default unknown-code text, as would
	 * 10000 (MSG_00).
	 */
	private static final int MSG_00 = 10000;	// 10000
	private static final int MSG_01 = 10001;	// 10001
	private static final int MSG_02 = 10002;	// 10002
	private static final int MSG_03 = 10003;	// 10003
	private static final int MSG_04 = 10004;	// 10004
	private static final int MSG_05 = 10005;	// 10005
	private static final int MSG_06 = 10006;	// 10006
	private static final int MSG_07 = 10007;	// 10007
	private static final int MSG_08 = 10008;	// 10008
	private static final int MSG_09 = 10009;	// 10009
	private static final int MSG_10 = 10010;	// 10010
	private static final int MSG_11 = 10011;	// 10011
	private static final int MSG_12 = 10012;	// 10012
	private static final int MSG_13 = 10013;	// 10013
	private static final int MSG_15 = 10015;	// 10015
	private static final int MSG_16 = 10016;	// 10016
	private static final int MSG_17 = 10017;	// 10017
	private static final int MSG_18 = 10018;	// 10018
	private static final int MSG_19 = 10019;	// 10019
	private static final int MSG_20 = 10020;	// 10020
	private static final int MSG_21 = 10021;	// 10021
	private static final int MSG_22 = 10022;	// 10022
	private static final int MSG_23 = 10023;	// 10023
	private static final int MSG_24 = 10024;	// 10024
	private static final int MSG_25 = 10025;	// 10025
	private static final int MSG_26 = 10026;	// 10026
	private static final int MSG_27 = 10027;	// 10027
	private static final int MSG_28 = 10028;	// 10028
	private static final int MSG_29 = 10029;	// 10029
	private static final int MSG_30 = 10030;	// 10030
	private static final int MSG_31 = 10031;	// 10031
	private static final int MSG_32 = 10032;	// 10032
	private static final int MSG_33 = 10033;	// 10033
	private static final int MSG_34 = 10034;	// 10034
	private static final int MSG_35 = 10035;	// 10035
	private static final int MSG_36 = 10036;	// 10036
	private static final int MSG_37 = 10037;	// 10037
	private static final int MSG_38 = 10038;	// 10038
	private static final int MSG_39 = 10039;	// 10039
	private static final int MSG_40 = 10040;	// 10040
	private static final int MSG_41 = 10041;	// 10041
	private static final int MSG_42 = 10042;	// 10042
	private static final int MSG_43 = 10043;	// 10043
	private static final int MSG_44 = 10044;	// 10044
	private static final int MSG_45 = 10045;	// 10045
	private static final int MSG_46 = 10046;	// 10046
	private static final int MSG_47 = 10047;	// 10047
	private static final int MSG_48 = 10048;	// 10048
	private static final int MSG_49 = 10049;	// 10049
	private static final int MSG_50 = 10050;	// 10050
	private static final int MSG_51 = 10051;	// 10051
	private static final int MSG_52 = 10052;	// 10052
	private static final int MSG_53 = 10053;	// 10053
	private static final int MSG_54 = 10054;	// 10054
	private static final int MSG_55 = 10055;	// 10055
	private static final int MSG_56 = 10056;	// 10056
	private static final int MSG_57 = 10057;	// 10057
	private static final int MSG_58 = 10058;	// 10058
	private static final int MSG_59 = 10059;	// 10059
	private static final int MSG_60 = 10060;	// 10060
	private static final int MSG_61 = 10061;	// 10061
	private static final int MSG_62 = 10062;	// 10062
	private static final int MSG_63 = 10063;	// 10063
	private static final int MSG_64 = 10064;	// 10064
	private static final int MSG_66 = 10066;	// 10066
	private static final int MSG_67 = 10067;	// 10067
	private static final int MSG_68 = 10068;	// 10068
	private static final int MSG_69 = 10069;	// 10069
	private static final int MSG_70 = 10070;	// 10070
	private static final int MSG_71 = 10071;	// 10071
	private static final int MSG_72 = 10072;	// 10072
	private static final int MSG_73 = 10073;	// 10073

	/**
	 * Ids 10074 to 10090 cover the later cases of setMessage. 10090 is the highest id with its own
	 * case, so any larger msgId reaches the default branch and is shown as an unknown error code.
	 */
	private static final int MSG_74 = 10074;	// 10074
	private static final int MSG_75 = 10075;	// 10075
	private static final int MSG_76 = 10076;	// 10076
	private static final int MSG_77 = 10077;	// 10077
	private static final int MSG_78 = 10078;	// 10078
	private static final int MSG_79 = 10079;	// 10079
	private static final int MSG_80 = 10080;	// 10080
	private static final int MSG_81 = 10081;	// 10081
	private static final int MSG_82 = 10082;	// 10082
	private static final int MSG_83 = 10083;	// 10083
	private static final int MSG_84 = 10084;	// 10084
	private static final int MSG_85 = 10085;	// 10085
	private static final int MSG_86 = 10086;	// 10086
	private static final int MSG_87 = 10087;	// 10087
	private static final int MSG_88 = 10088;	// 10088
	private static final int MSG_89 = 10089;	// 10089
	private static final int MSG_90 = 10090;	// 10090

	/**
	 * Returns the main text stored by the last show call, with its br tags still in it. It stays
	 * null until show has run at least once, because the field has no initializer.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sub-message counterpart of getMessage(): also null before the first show call, and its br
	 * tags are not converted here. Only getMessage(ReturnCode, ReturnCode) replaces them with line
	 * separators.
	 */
	public String getSubMessage() {
		return subMessage;
	}

	/**
	 * Message-id.
	 */
	private int msgId = 0;
	/**
	 * get method for 'msgId'
	 */
	public int getMsgId() {
		// setMessage switches on this value. errorCodeConvert writes it on show's fallback path;
		// the ErrorManager path leaves it as it was, so after show it does not always match the
		// current message text.
		return msgId;
	}
	/**
	 * set method for 'msgId'
	 */
	public void setMsgId(int msgId) {
		// Public, so a caller can choose an id directly and read the result through setMessage's
		// cases. show overwrites it on the fallback path, though, because errorCodeConvert writes
		// msgId before setMessage reads it.
		this.msgId = msgId;
	}

	/**
	 * NAS error text
	 */
	private String nasErrText = "";
	/**
	 * Set method of 'nasErrText'
	 * @param nasErrText
	 */
	public void setNasErrText(String nasErrText) {
		// Stores the raw NAS text. show calls this only when bits 8 to 15 of the error code equal
		// 0x50, so for other codes the text from an earlier call remains. The value must not be
		// null, since getNasErrText reads its length without a check.
		this.nasErrText = nasErrText;
	}
	/**
	 * Get method of 'nasErrText'.
	 * Texts of 80 characters or more are split into chunks of 80 joined by "&lt;br&gt;".
	 * @return String
	 */
	private String getNasErrText() {
		// Builds the result by appending slices of at most 80 characters with a br tag between
		// them. In the shown code only sub-message 10038 calls it, appending the result after two
		// br tags.
		String retText = "";
		// Chunk width in characters. It also serves as the threshold in the early return below, so
		// changing it moves both the split points and the cut-off for unchanged text.
		int splitCount = 80;
		int len = nasErrText.length();
		// Texts shorter than 80 characters come back unchanged; for example, a 79-character text
		// comes back as is, and an empty text comes back empty. An 80-character text passes this
		// test but still comes out without a separator, because the loop stops after its single
		// slice.
		if (len < splitCount) return nasErrText;
		// Open-ended loop in which i counts slices. The break below ends it once the current slice
		// reaches the end of the text, so the number of passes is the length divided by 80,
		// rounded up.
		for (int i = 0;;++i) {
			int stIndex = i * splitCount;
			// Clamps the final slice to the text length. Example: for 170 characters the slices
			// are 0 to 80, 80 to 160 and 160 to 170, which gives three pieces and two br
			// separators.
			int edIndex = (len < (stIndex + splitCount)) ? len : stIndex + splitCount;
			retText += nasErrText.substring(stIndex, edIndex);
			// Ends the loop before a separator is added after the last slice, so the result never
			// ends with a br tag. When len equals edIndex exactly, as with 160 characters, the
			// break happens with no trailing separator as well.
			if (!(len > edIndex)) break;
			// Each br added here becomes a line break once getMessage(ReturnCode, ReturnCode)
			// converts the tags, so a long NAS text is shown as several lines of at most 80
			// characters.
			retText += "<br>";
		}
		// Returns the joined slices. Because the early return handles short texts, this path is
		// taken only for texts of 80 characters or more.
		return retText;
	}
	/**
	 * Auxiliary number that the code reads in several ways. getGumNumberText maps 0 and 1 to GUM1
	 * and GUM2, message 10015 prints it as a percentage, several sub-messages print subData + 1 as
	 * a controller board number, and errorCodeConvert compares it with 2. show copies it from
	 * returnCodeJava.getSubData() before any of these read it.
	 */
	private int subData = 0;
	/**
	 * Constant value of TYPE_INFORMATION.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_INFORMATION = 1;
	/**
	 * Constant value of TYPE_WARNING.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_WARNING = 2;
	/**
	 * Constant value of TYPE_ERROR.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_ERROR = 3;
	/**
	 * Constant value of TYPE_MESSAGE_INFORMATION.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_MESSAGE_INFORMATION = 4;
	/**
	 * Constant value of TYPE_MESSAGE_WARNING.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_MESSAGE_WARNING = 5;
	/**
	 * Constant value of TYPE_MESSAGE_ERROR.
	 * This value is used by an outside class to set the auxiliarry data.
	 */
	public static final int TYPE_MESSAGE_ERROR = 6;
	/**
	 * @return String
	 * GUM1 or GUM2 by 'subData', else GUM.
	 */
	public String getGumNumberText() {
		// Example: subData 1 gives GUM2, so message 10022 in English reads "The GUM2 firmware
		// cannot be updated." subData 0 gives GUM1, and any other value, including 2 or a negative
		// number, gives plain GUM.
		String msg = null;
		// Switches on the shared subData field rather than taking a parameter, so its result
		// depends on the last setSubData call, which show makes just before building texts.
		switch(subData) {
			case 0:
				msg = "GUM1";
				break;
			case 1:
				msg = "GUM2";
				break;
			// Any value other than 0 or 1 gives the generic name. This includes 2, the value that
			// errorCodeConvert treats specially in its low-byte-151 branch.
			default:
				msg = "GUM";
				break;
		}
		// Never returns null, since each branch assigns msg. Texts in setMessage concatenate it
		// directly.
		return msg;
	}
	/**
	 * Set value of 'subData'.
	 * @param subData
	 */
	public void setSubData(int subData) {
		// Must be called before errorCodeConvert and the two text builders, since all of them read
		// subData. show calls this, then errorCodeConvert, then setMessage and setSubMessage, in
		// that order.
		this.subData = subData;
	}

	/**
	 * Auxiliarry data.
	 */
	private int msgType = 1;
	/**
	 * get method for 'msgType'
	 */
	public int getMsgType() {
		// Returns the type last chosen by setMessage. The shown cases use only 1, 2, 3 and 4,
		// which equal TYPE_INFORMATION, TYPE_WARNING, TYPE_ERROR and TYPE_MESSAGE_INFORMATION. The
		// ErrorManager path in show leaves this value unchanged, and its starting value is 1.
		return msgType;
	}
	/**
	 * set method for 'msgType'
	 */
	public void setMsgType(int msgType) {
		// setMessage calls this at the start of every case, including the default, so on show's
		// fallback path the type always matches the id that produced the text.
		this.msgType = msgType;
	}

	/**
	 * Each constant holds 10000 plus its suffix and matches a literal id in setSubMessage; for
	 * example, SUB_MSG_38 equals the case that appends the NAS error text. SUB_MSG_02 has no case
	 * there, so sub-message 10002, which errorCodeConvert picks for code 2110980, gets the default
	 * text.
	 */
	private static final int SUB_MSG_00 = 10000;	// 10000
	private static final int SUB_MSG_01 = 10001;	// 10001
	private static final int SUB_MSG_02 = 10002;	// 10002
	private static final int SUB_MSG_04 = 10004;	// 10004
	private static final int SUB_MSG_05 = 10005;	// 10005
	private static final int SUB_MSG_06 = 10006;	// 10006
	private static final int SUB_MSG_07 = 10007;	// 10007
	private static final int SUB_MSG_08 = 10008;	// 10008
	private static final int SUB_MSG_10 = 10010;	// 10010
	private static final int SUB_MSG_11 = 10011;	// 10011
	private static final int SUB_MSG_15 = 10015;	// 10015
	private static final int SUB_MSG_16 = 10016;	// 10016
	private static final int SUB_MSG_17 = 10017;	// 10017
	private static final int SUB_MSG_18 = 10018;	// 10018
	private static final int SUB_MSG_19 = 10019;	// 10019
	private static final int SUB_MSG_20 = 10020;	// 10020

	/**
	 * SUB_MSG_21 matches the last of the sub-messages that print subData + 1 as a controller board
	 * number. From SUB_MSG_24 on, the cases give other guidance, such as refreshing parts status
	 * or rebooting both GUMs.
	 */
	private static final int SUB_MSG_21 = 10021;	// 10021
	private static final int SUB_MSG_24 = 10024;	// 10024
	private static final int SUB_MSG_25 = 10025;	// 10025
	private static final int SUB_MSG_26 = 10026;	// 10026
	private static final int SUB_MSG_27 = 10027;	// 10027
	private static final int SUB_MSG_28 = 10028;	// 10028
	private static final int SUB_MSG_29 = 10029;	// 10029
	private static final int SUB_MSG_30 = 10030;	// 10030
	private static final int SUB_MSG_31 = 10031;	// 10031
	private static final int SUB_MSG_32 = 10032;	// 10032
	private static final int SUB_MSG_33 = 10033;	// 10033
	private static final int SUB_MSG_34 = 10034;	// 10034
	private static final int SUB_MSG_35 = 10035;	// 10035
	private static final int SUB_MSG_36 = 10036;	// 10036

	/**
	 * SUB_MSG_38 is the only id here whose case in setSubMessage appends getNasErrText(). That
	 * text is written only by show, for codes with 0x50 in bits 8 to 15.
	 */
	private static final int SUB_MSG_37 = 10037;	// 10037
	private static final int SUB_MSG_38 = 10038;	// 10038
	private static final int SUB_MSG_39 = 10039;	// 10039
	private static final int SUB_MSG_41 = 10041;	// 10041
	private static final int SUB_MSG_42 = 10042;	// 10042
	private static final int SUB_MSG_43 = 10043;	// 10043
	private static final int SUB_MSG_45 = 10045;	// 10045
	private static final int SUB_MSG_46 = 10046;	// 10046
	private static final int SUB_MSG_47 = 10047;	// 10047
	private static final int SUB_MSG_48 = 10048;	// 10048
	private static final int SUB_MSG_49 = 10049;	// 10049
	private static final int SUB_MSG_50 = 10050;	// 10050
	private static final int SUB_MSG_51 = 10051;	// 10051
	private static final int SUB_MSG_52 = 10052;	// 10052
	private static final int SUB_MSG_53 = 10053;	// 10053
	private static final int SUB_MSG_54 = 10054;	// 10054

	/**
	 * SUB_MSG_55 to SUB_MSG_61 match the last cases in setSubMessage, which are paired with main
	 * ids 10086 to 10090 in errorCodeConvert.
	 */
	private static final int SUB_MSG_55 = 10055;	// 10055
	private static final int SUB_MSG_56 = 10056;	// 10056
	private static final int SUB_MSG_57 = 10057;	// 10057
	private static final int SUB_MSG_58 = 10058;	// 10058
	private static final int SUB_MSG_59 = 10059;	// 10059
	private static final int SUB_MSG_60 = 10060;	// 10060
	private static final int SUB_MSG_61 = 10061;	// 10061
	/**
	 * setSubMessage switches on this value. It starts at 0, which has no case and so gives the
	 * default text. errorCodeConvert always writes it together with msgId, so the two ids change
	 * as a pair.
	 */
	private int subMsgId = 0;

	/*
	 * Builds the Japanese or English message text for the current message ID
	 * and sets the matching message type.
	 */
	private String setMessage() {
		// Each case first sets msgType and then picks one of two literals. Some literals embed
		// subData directly or through getGumNumberText, so subData must already hold the value
		// copied by show. The result may contain br tags.
		String msg = null;

		// Read once, so every piece of one message uses the same language; Util.isJapanease()
		// returning true selects the Japanese literal in each case.
		boolean ja = Util.isJapanease();

		// Switches on literal ids rather than on the MSG constants. An id with no case, such as
		// 10000 from the errorCodeConvert default or the initial 0, reaches the default branch.
		switch (getMsgId()) {
		// Error type. errorCodeConvert selects it for many codes in the 0x20xxxx groups whose low
		// byte is 0x01, for example 2097409 (0x200101), usually paired with sub-message 10001.
		case 10001 :
			setMsgType(3);
			msg = ja ?
					"Webサーバとの間でタイムアウトエラーが発生しました。" :
					"A time-out error occurred during communication with the web server.";
			break;
		// Error type. It is selected for many codes whose low byte is 0x02 or 0x20, such as
		// 2097410 and 2097440. These are paired with sub-message 10001 in most groups and with
		// 10047 or 10056 in some later groups.
		case 10002 :
			setMsgType(3);
			msg = ja ?
					"Webサーバとの通信でエラーが発生しました。" :
					"An error occurred during communication with the web server.";
			break;
		// errorCodeConvert selects this id only for code 2097559. That code is tested before the
		// low-byte check because its low byte is also 151, and it is paired with sub-message
		// 10011.
		case 10003 :
			setMsgType(3);
			msg = ja ?
					"セッションタイムアウトです。" :
					"A time-out error occurred.";
			break;
		// Chosen for codes 2098177 to 2098181 and 2098329, each paired with sub-message 10006, the
		// short prompt to select files.
		case 10004 :
			setMsgType(3);
			msg = ja ?
					"メディアファイルにフォーマット異常を検出しました。" :
					"The media file is in the invalid format.";
			break;
		// Error type. It is selected for 2102019, 2102021 and 2110979 with sub-message 10001, and
		// for 2115075 and 2115077 with sub-message 10047.
		case 10005 :
			setMsgType(3);
			msg = ja ?
					"ファームウェアファイルのアップロード中にエラーが発生しました。" :
					"An error occurred while uploading the firmware.";
			break;
		// Chosen for 2102275 and 2102787, both paired with sub-message 10025, the longest guidance
		// text, which covers the network path, blocked parts and which firmware to select.
		case 10006 :
			setMsgType(3);
			msg = ja ?
					"ファームウェアのアップロードは完了しましたが、ファームウェア更新中にエラーが発生しました。" :
					"The firmware upload is complete, but an error occurred during the firmware update.";
			break;
		// Information type, even though it follows an interruption, because the text says the
		// update continues. errorCodeConvert pairs it with sub-message 10008 for 2102532 and with
		// 10036 for 2102533.
		case 10007 :
			setMsgType(1);
			msg = ja ?
					"GUMがリブートしました。ファームウェア更新は継続しています。" :
					"GUM is rebooted. The online firmware update continues.";
			break;
		// Information type. It is chosen for 2102272 and 2103552 with sub-message 10004, and for
		// 38917 with sub-message 10032.
		case 10008 :
			setMsgType(1);
			msg = ja ?
					"ファームウェア更新が完了しました。" :
					"The firmware update is complete.";
			break;
		// Error type. It is chosen for 2102788, 2103043, 2103044, 2103299, 2103300 and 2103555 to
		// 2103557, each paired with sub-message 10001.
		case 10009 :
			setMsgType(3);
			msg = ja ?
					"ファームウェア更新でエラーが発生しました。" :
					"An error occurred while updating the firmware.";
			break;
		// Warning type. errorCodeConvert chooses it only for 2105348, paired with sub-message
		// 10005, which tells the user to reboot the GUM from the System Management menu.
		case 10010 :
			setMsgType(2);
			msg = ja ?
					"ファームウェア更新を実施するためにはGUMを強制リブートする必要があります。" :
					"To implement the firmware update, it is necessary to reboot the GUM forcibly.";
			break;
		// Information type. It is chosen only for 2109440, paired with sub-message 10008, which
		// tells the user to wait about five minutes before checking the firmware window.
		case 10011 :
			setMsgType(1);
			msg = ja ?
					"ファームウェア更新が完了し、リブートしました。" :
					"Firmware renewal was completed and reboot.";
			break;
		// Error type used for many codes as a general failure. Many of them have a low byte of
		// 0x03 within the 0x20xxxx groups, and the sub-messages vary by code, for example 10001,
		// 10017, 10018 or 10047.
		case 10012 :
			setMsgType(3);
			msg = ja ?
					"異常が発生したため、処理を継続できません。" :
					"The processing cannot continue due to an internal logical contradiction.";
			break;
		// Warning type. It is chosen only for 2098182, paired with sub-message 10006, so the two
		// texts together report that no file is selected and ask for one.
		case 10013:
			setMsgType(2);
			msg = ja ?
					"ファイルが選択されていません。" :
					"No files are selected.";
			break;
		// Prints subData as a percentage; for example, subData 50 gives "exceeds 50%." Here
		// subData is a rate, not a GUM index, so what the field means depends on the id being
		// built. It is chosen for 2102276 with sub-message 10037.
		case 10015:
			setMsgType(2);
			msg = ja ?
					"プロセッサの稼働率が" + subData + "%を超えているため、" +
					"ファームウェアの更新処理が中止されました。" :
					"The firmware cannot be updated because the processor usage rate exceeds " + subData + "%.";
			break;
		// Chosen for 2102020, paired with sub-message 10007, which points the user to the function
		// codes shown on the window.
		case 10016:
			setMsgType(2);
			msg = ja ?
					"バージョンダウングレードとなるファームウェアが検出されたため、" +
					"ファームウェアの更新処理は中止されました。" :
					"The firmware cannot be updated because the version will be downgraded.";
			break;
		// Chosen for 2109712, paired with sub-message 10010, which asks the user to close the
		// window and retry after a while.
		case 10017:
			setMsgType(2);
			msg = ja ?
					"他のユーザが操作中のため、操作できません。" :
					"The operation cannot be performed because an operation by a different user is in progress.";
			break;
		// Chosen for 2109700 and 2109704, both paired with sub-message 10011, which asks the user
		// to log in to Maintenance Utility again.
		case 10018:
			setMsgType(2);
			msg = ja ?
					"ユーザセッションが有効ではありません。" :
					"The user session is not valid.";
			break;
		// Error type. It is chosen for 2109701, 2109703 and 2109715 to 2109717, each paired with
		// sub-message 10001.
		case 10019:
			setMsgType(3);
			msg = ja ?
					"サーバでエラーが発生しました。" :
					"An error occurred on the server.";
			break;
		// Error type. It is chosen for 2109702, 2109705, 2109713 and 2109714, each paired with
		// sub-message 10001.
		case 10020:
			setMsgType(3);
			msg = ja ?
					"DKCでエラーが発生しました。" :
					"An error occurred on the storage system.";
			break;
		// From here through 10034, and in 10039 to 10042, 10081 and 10085, the text names the GUM
		// through getGumNumberText. Example: with subData 0, the English text reads "The GUM1
		// firmware version cannot be obtained."
		case 10021:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のVersion取得が失敗しました。" :
					"The " + getGumNumberText() + " firmware version cannot be obtained.";
			break;
		// Chosen for 13235 (sub 10015), 13237, 13239 and 13253 (sub 10016), and 17331 (sub 10053).
		// The first two sub-messages print subData + 1, so the GUM name here and the board number
		// there come from the same field.
		case 10022:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア更新が失敗しました。 " :
					"The " + getGumNumberText() + " firmware cannot be updated.";
			break;
		// Chosen only for 13241, with sub-message 10016. Code 17337, which would mirror it in the
		// 17xxx group, has no case and gets the unknown-code text.
		case 10023:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "へファームウェアを転送できませんでした。" :
					"The firmware cannot be transferred to the " + getGumNumberText() + ".";
			break;
		case 10024:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "へファームウェアを書き込みできませんでした。" :
					"The firmware cannot be installed on the " + getGumNumberText() + ".";
			break;
		case 10025:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のベリファイが失敗しました。 " :
					"The " + getGumNumberText() + " cannot be verified.";
			break;
		case 10026:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のリブートが失敗しました。 " :
					"The " + getGumNumberText() + " cannot be rebooted.";
			break;
		case 10027:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア更新を完了できませんでした。" :
					"The " + getGumNumberText() + " firmware cannot be completely updated.";
			break;
		// Ids 10028 to 10034, with 10040 and 10042, describe a failure of the previous update.
		// errorCodeConvert reaches them from codes 13489 to 13513 and 17585 to 17609.
		case 10028:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のバージョン取得が失敗したため、前回実行したファームウェア更新は失敗しました。" :
					"The firmware could not be updated last time because the " + getGumNumberText() + " firmware version could not be obtained.";
			break;
		case 10029:
			setMsgType(3);
			// The br inside these literals splits the sentence; getMessage(ReturnCode, ReturnCode)
			// turns it into a line break, and other callers of getMessage() receive the tag
			// itself.
			msg = ja ?
					getGumNumberText() + "のファームウェア更新が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>because the " + getGumNumberText() + " firmware could not be updated.";
			break;
		case 10030:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア転送が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>because the firmware could not be transferred to the " + getGumNumberText() + ".";
			break;
		case 10031:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア書き込みが失敗したため、<br>前回実行したファームウェア更新が失敗しました。" :
					"The firmware could not be updated last time<br>because the " + getGumNumberText() + " firmware could not be installed.";
			break;
		case 10032:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のベリファイが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>because the " + getGumNumberText() + " could not be verified.";
			break;
		case 10033:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のリブートが失敗したため、<br>前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>because the " + getGumNumberText() + " could not be rebooted.";
			break;
		case 10034:
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア更新の終了が失敗したため、<br>前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>because the " + getGumNumberText() + " firmware could not be updated.";
			break;
		// Information type. It is reached from 13312 and 17408, both paired with sub-message
		// 10024, which asks the user to click OK and start a new update if needed.
		case 10035 :
			setMsgType(1);
			msg = ja ?
					"前回実行したファームウェア更新が成功しました。" :
					"The firmware renewal carried out last time succeeded.";
			break;
		// Error type. It is chosen for 2106885, 2106886 and 2106887, each paired with sub-message
		// 10005.
		case 10036 :
			setMsgType(3);
			msg = ja ?
					"GUMのタイムアウトを検出しました。" :
					"A time-out error occurred on the GUM.";
			break;
		// Chosen for 2109699 with sub-message 10011 and for 38918 with sub-message 10033, which
		// asks for a GUM reboot on both controller boards.
		case 10037 :
			setMsgType(3);
			msg = ja ?
					"ファームウェア更新の終了処理が失敗しました。" :
					"The firmware update cannot be completed.";
			break;
		// The only case here that sets type 4, TYPE_MESSAGE_INFORMATION. errorCodeConvert never
		// selects this id, so it is shown only when a caller sets msgId to 10038 through setMsgId
		// and then reaches setMessage.
		case 10038 :
			setMsgType(4);
			msg = ja ?
					"GUMのファームウェア更新中は、GUMをリブートするために<br>ネットワークを切断する場合があります。" :
					"The network may be disconnected to reboot the GUM <br>while the GUM firmware is being updated.";
			break;
		// Chosen for 13247 (sub 10017) and 17343 (sub 10053). Unlike most GUM-named ids, this text
		// puts the name after "of the".
		case 10039 :
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア更新進捗確認が失敗しました。" :
					"The update progress of the " + getGumNumberText() + " firmware cannot be obtained.";
			break;
		case 10040 :
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のファームウェア更新進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。" :
					"The firmware could not be updated last time<br>because the update progress of the " + getGumNumberText() + " firmware could not be obtained.";
			break;
		// Chosen for 13251 (sub 10016) and 17347 (sub 10053). The English literal contains a tab
		// character between the concatenated pieces, but the resulting text is unaffected.
		case 10041 :
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のベリファイ進捗確認が失敗しました。" :
					"The progress of verifying the " + getGumNumberText() +	" cannot be obtained.";
			break;
		case 10042 :
			setMsgType(3);
			msg = ja ?
					getGumNumberText() + "のベリファイ進捗確認が失敗したため、<br>前回実行したファームウェア更新が失敗しました。" :
					"The firmware could not be updated last time<br>because the verification progress of the " + getGumNumberText() + " could not be performed.";
			break;
		// Warning type. It is chosen for 2109698 and 2109728, both paired with sub-message 10027,
		// which asks the user to check parts status and alerts.
		case 10043:
			setMsgType(2);
			msg = ja ?
					"DKCと通信ができないため、ファームウェア更新は実行できません。" :
					"The firmware cannot be updated because communication with DKC is not available.";
			break;
		// Chosen only for 2110723, paired with sub-message 10028, which asks the user to restore
		// blocked parts.
		case 10044:
			setMsgType(3);
			msg = ja ?
					"ファームウェアの更新チェックが失敗しました。" :
					"The firmware update files cannot be verified.";
			break;
		// Chosen for 38915, paired with sub-message 10029. That sub-message, like 10030 and 10031,
		// offers guidance for firmware other than the GUM.
		case 10045:
			setMsgType(2);
			msg = ja ?
					"DKCと通信ができないため、GUM単体以外のファームウェア更新は実行できません。" :
					"The firmware update is available only for GUM because communication with DKC is not available.";
			break;
		// Chosen for 38914, paired with sub-message 10030, which asks the user to confirm that the
		// DKC is Ready.
		case 10046:
			setMsgType(2);
			msg = ja ?
					"DKCがReady状態でないため、GUM単体以外のファームウェア更新は実行できません。" :
					"The firmware update is available only for GUM because the DKC status is not Ready.";
			break;
		// Chosen for 38916, paired with sub-message 10031, which gives the same Ready check
		// without the reference to GUM-only updates.
		case 10047:
			setMsgType(2);
			msg = ja ?
					"DKCがReady状態でないため、ファームウェア更新は実行できません。" :
					"The firmware update is not available because the DKC status is not Ready.";
			break;
		// Picked by errorCodeConvert's low-byte-151 branch when subData is 2, and paired with
		// sub-message 10034.
		case 10048:
			setMsgType(2);
			msg = ja ?
					"セッションのタイムアウトエラーが発生しましたが、ファームウェア更新処理は継続中です。" :
					"A session time-out error occurred, but the firmware update still continues.";
			break;
		// The other outcome of that branch, for any subData other than 2, paired with sub-message
		// 10035, which lists a relogin, GUM reboots and a forced lock release.
		case 10049:
			setMsgType(2);
			msg = ja ?
					"セッションのタイムアウトエラーが発生したため、ファームウェア更新の処理は中断されました。" :
					"The firmware cannot be updated due to a session time-out error.";
			break;
		// Ids 10050 to 10064 are reached from codes 20497 to 20595. For that range show also
		// copies the main error code into nasErrText, but only the pairs with sub-message 10038
		// display it.
		case 10050:
			setMsgType(2);
			msg = ja ?
					"ファームウェアの情報取得中に論理矛盾が発生したため、処理を継続できません。" :
					"The processing cannot continue because a logic contradiction occurred during firmware information collection.";
			break;
		// Chosen for 20513 with sub-message 10001. Ids 10052 and 10053 follow the same pattern for
		// 20514 and 20515.
		case 10051:
			setMsgType(2);
			msg = ja ?
					"NASFWCFのアップロード中に通信エラーが発生しました。" :
					"A communication error occurred while uploading NASFWCF.";
			break;
		case 10052:
			setMsgType(2);
			msg = ja ?
					"NASFWCFのアップロード中にエラーが発生しました。" :
					"An error occurred while uploading NASFWCF.";
			break;
		case 10053:
			setMsgType(2);
			msg = ja ?
					"NASFWCFのアップロード中に論理矛盾が発生したため、処理を継続できません。" :
					"The processing cannot continue because a logic contradiction occurred while uploading NASFWCF.";
			break;
		// Chosen for 20529 with sub-message 10001. Id 10055 is chosen for 20530 (sub 10038) and
		// 20535 (sub 10045).
		case 10054:
			setMsgType(2);
			msg = ja ?
					"NASFWのバージョンチェック中に通信エラーが発生しました。" :
					"A communication error occurred while checking for the NASFWCF version.";
			break;
		case 10055:
			setMsgType(2);
			msg = ja ?
					"NASFWのバージョンチェックが失敗しました。" :
					"The NASFWCF version check cannot be performed.";
			break;
		case 10056:
			setMsgType(2);
			msg = ja ?
					"指定されたファームウェアの組み合わせではNASFWを更新できません。" :
					"NASFWCF cannot be updated with the combination of the specified firmware versions.";
			break;
		// Chosen for 20545 with sub-message 10001. Ids 10058 and 10059 come from 20546 and 20561,
		// also with sub-message 10001.
		case 10057:
			setMsgType(2);
			msg = ja ?
					"NASFWのアップロード中に通信エラーが発生しました。" :
					"A communication error occurred while uploading NASFWCF.";
			break;
		case 10058:
			setMsgType(2);
			msg = ja ?
					"NASFWのアップロード中にエラーが発生しました。" :
					"An error occurred while uploading NASFW.";
			break;
		case 10059:
			setMsgType(2);
			msg = ja ?
					"NASFWの更新中に通信エラーが発生しました。" :
					"A communication error occurred while updating NASFW.";
			break;
		case 10060:
			setMsgType(2);
			msg = ja ?
					"NASFWの更新中にエラーが発生しました。" :
					"An error occurred while updating NASFW.";
			break;
		// Chosen for 20577 with sub-message 10001. Id 10062 is chosen for 20578 (sub 10038) and
		// 20579 (sub 10001), and 10063 for 20593.
		case 10061:
			setMsgType(2);
			msg = ja ?
					"NASFW更新処理の進捗確認中に通信エラーが発生しました。" :
					"A communication error occurred while checking for NASFW update progress.";
			break;
		case 10062:
			setMsgType(2);
			msg = ja ?
					"NASFW更新処理の進捗確認中にエラーが発生しました。" :
					"An error occurred while checking for NASFW update progress.";
			break;
		case 10063:
			setMsgType(2);
			msg = ja ?
					"NASFW更新の処理中に通信エラーが発生しました。" :
					"A communication error occurred while processing the NASFW update.";
			break;
		case 10064:
			setMsgType(2);
			msg = ja ?
					"更新したNASFWを適用中にエラーが発生しました。" :
					"An error occurred while applying the NASFW update.";
			break;
		// Error type. It is chosen only for 38919, paired with sub-message 10041, which asks the
		// user to fix the browser.
		case 10066:
			setMsgType(3);
			msg = ja ?
					"オンラインヘルプ画面が開けませんでした。" :
					"The online help window cannot be opened.";
			break;
		// Ids 10067 to 10069 come from 2118401 to 2118403, and 10070 to 10074 from 20516, 20517
		// and 20532 to 20534. Each of these is paired with sub-message 10042, and each two-line
		// text uses a br tag.
		case 10067 :
			setMsgType(2);
			msg = ja ?
					"Webサーバとの間でタイムアウトエラーが発生しました。<br>" +
					"NASFWの更新は実施できません。" :
					"A time-out error occurred during communication with the web server.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10068 :
			setMsgType(2);
			msg = ja ?
					"WebサーバでHTTPステータスエラーが発生しました。<br>" +
					"NASFWの更新は実施できません。" :
					"An HTTP error occurred on the web server.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10069 :
			setMsgType(2);
			msg = ja ?
					"エラーが発生したため、処理を継続できません。<br>" +
					"NASFWの更新は実施できません。" :
					"The processing cannot continue due to an error.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10070 :
			setMsgType(2);
			msg = ja ?
					"NASFWCFのアップロード中に通信エラーが発生しました。<br>" +
					"NASFWの更新は実施できません。" :
					"A communication error occurred during the NASFWCF upload.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10071 :
			setMsgType(2);
			msg = ja ?
					"NASFWCFのアップロード中にエラーが発生しました。<br>" +
					"NASFWの更新は実施できません。" :
					"An error occurred during the NASFWCF upload.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10072 :
			setMsgType(2);
			msg = ja ?
					"NASFWのバージョンチェック中に通信エラーが発生しました。<br>" +
					"NASFWの更新は実施できません。" :
					"A communication error occurred while the NASFW version is verified.<br>" +
					"The NASFW cannot be updated.";
			break;
		case 10073 :
			setMsgType(2);
			msg = ja ?
					"NASFWのバージョンチェックが失敗しました。<br>" +
					"NASFWの更新は実施できません。" :
					"The NASFW version cannot be verified.<br>" +
					"The NASFW cannot be updated.";
			break;
		// Chosen for 20534 with sub-message 10042. Unlike 10067 to 10073, this literal has no
		// second line.
		case 10074 :
			setMsgType(2);
			msg = ja ?
					"指定されたファームウェアの組み合わせではNASFWを更新できません。" :
					"The NASFW cannot be updated with the specified firmware combination.";
			break;
		// Reached from 2109953, 2109954, 2109955 and 2109984, each paired with sub-message 10047,
		// which asks for GUM reboots and a forced lock release.
		case 10075 :
			setMsgType(2);
			msg = ja ?
					"システムロックの解除が失敗しました。" :
					"The system lock cannot be released.";
			break;
		// Chosen only for 2101764, paired with sub-message 10048, which refers to the console
		// output.
		case 10076 :
			setMsgType(2);
			msg = ja ?
					"更新可能なファームウェアがありません。" :
					"There is no updatable firmware.";
			break;
		// Chosen only for 2101765, paired with sub-message 10049 about downgrading through
		// Maintenance Utility.
		case 10077 :
			setMsgType(2);
			msg = ja ?
					"更新しようとしているGUMのファームウェアは" +
					"ファームウェア更新CLIをサポートしていない為、CLIでは更新できません。" :
					"Cannot update the GUM firmware via CLI, because it does not support Firmware Update CLI.";
			break;
		// Chosen for 16384 (0x4000) with sub-message 10053.
		case 10078 :
			setMsgType(2);
			msg = ja ?
					"GUM並列更新でエラーが発生しました。" :
					"GUM parallel firmware update cannot continue due to an error.";
			break;
		// Chosen for 16640 (0x4100) with sub-message 10051, which asks the user to wait five
		// minutes before troubleshooting the storage system.
		case 10079:
			setMsgType(2);
			msg = ja ?
					"GUMの更新は成功しリブートしましたが、DKCでエラーが発生しました。" :
					"GUM firmware update was completed and reboot, but an error occurred on the storage system.";
			break;
		// Chosen for 16896 (0x4200) with sub-message 10052.
		case 10080:
			setMsgType(2);
			msg = ja ?
					"GUMの更新は成功しましたが、DKCでエラーが発生しました。" :
					"GUM firmware update was completed, but an error occurred on the storage system.";
			break;
		// Chosen for 17594, an even code among the odd 17585 to 17609 group, with sub-message
		// 10053. Its text names the GUM through getGumNumberText.
		case 10081 :
			setMsgType(2);
			msg = ja ?
					getGumNumberText() + "の並列更新が失敗したため、<br>" +
					"前回実行したファームウェア更新が失敗しました。 " :
					"The firmware could not be updated last time<br>" +
					"because the " + getGumNumberText() + " parallel firmware update could not continue due to an error.";
			break;
		// Chosen for 2112260, paired with sub-message 10050, which asks for a GUM reboot on both
		// controller boards.
		case 10082 :
			setMsgType(2);
			msg = ja ?
					"GUMのRAM Disk上にあるファームウェアのバージョンが不一致のため、処理を継続できません。" :
					"The processing cannot continue because the version of the firmware in the GUM RAM Disk does not match.";
			break;
		// Chosen for 2112771, paired with sub-message 10047.
		case 10083 :
			setMsgType(2);
			msg = ja ?
					"GUM並列更新の実行に失敗したため、処理を継続できません。" :
					"The processing cannot continue because an error occurred on GUM Parallel firmware update.";
			break;
		// Chosen for 2113028, paired with sub-message 10054.
		case 10084 :
			setMsgType(2);
			msg = ja ?
					"GUMのRAM Diskの状態が不正のため、処理を継続できません。" :
					"The processing cannot continue because the status of GUM RAM Disk is invalid.";
			break;
		// Chosen for 17338, the even code in the 17329 to 17353 group, with sub-message 10053. It
		// names the GUM through getGumNumberText.
		case 10085 :
			setMsgType(2);
			msg = ja ?
					getGumNumberText() + "の並列更新が失敗しました。 " :
					"An error occurred on the " + getGumNumberText() + " parallel firmware update.";
			break;
		// Information type. It is chosen for 17664 with sub-message 10055 and for 2102534 with
		// sub-message 10057, so the same main text can come with different follow-up steps.
		case 10086 :
			setMsgType(1);
			msg = ja ?
					"ファームウェア更新が完了し, GUMがリブートしました。" :
					"The firmware update is complete, and GUM is rebooted.";
			break;
		// Chosen for 2102535, paired with sub-message 10058, which asks the user to connect to the
		// GUM.
		case 10087:
			setMsgType(2);
			msg = ja ?
					"Webサーバとの通信でエラーが発生しました。ファームウェア更新は継続しています。" :
					"An error occurred during communication with the web server. The online firmware update continues.";
			break;
		// Chosen for 18432, paired with sub-message 10059.
		case 10088:
			setMsgType(2);
			msg = ja ?
					"GUMとDKCの間でエラーが発生しました。" :
					"An error occurred between GUM and DKC.";
			break;
		// Chosen for 2102277, paired with sub-message 10060 about lowering processor usage below
		// 50%. Unlike 10015, this text does not print subData.
		case 10089:
			setMsgType(2);
			msg = ja ?
					"ファームウェア更新が可能なプロセッサ稼働率の上限を超えているため、" +
					"ファームウェアの更新処理が中止されました。" :
					"The firmware cannot be updated, because the processor usage rate exceeds the upper limit for the firmware update.";
			break;
		// The last id with its own case. It is chosen for 2109718 with sub-message 10061, which
		// asks the user to wait for the running update to finish.
		case 10090 :
			setMsgType(2);
			msg = ja ?
					"ファームウェア更新中です。" :
					"The firmware is being updated.";
			break;
		// Error type with the unknown-code text. It is reached for msgId 0 before any mapping, for
		// 10000 from the errorCodeConvert default, and for any id without a case, such as 10014 or
		// 10065.
		default :
			setMsgType(3);
			msg = ja ?
					"不明なエラーコード" :
					"The error code is unknown.";
		}
		// msg is assigned in every branch, so the result is never null; show stores it in message.
		return msg;
	}

	/**
	 * Returns the id that setSubMessage last switched on, or the value from an earlier call if
	 * show took the ErrorManager path.
	 */
	public int getSubMsgId() {
		return subMsgId;
	}

	/**
	 * Public setter. On show's fallback path errorCodeConvert overwrites it before setSubMessage
	 * reads it.
	 */
	public void setSubMsgId(int subMsgId) {
		this.subMsgId = subMsgId;
	}

    /**
     * Returns the sub-message text for the current sub-message ID,
     * in Japanese or English depending on the locale.
     */
    private String setSubMessage() {
        // Works like setMessage but leaves msgType alone. The Japanese literals here are written
        // as Unicode escapes split across concatenated pieces, and several English texts embed
        // subData + 1 or the NAS text.
        String subMsg = null;
        // Read once, so all pieces of the sub-message use the same language as each other;
        // setMessage reads the flag separately.
        final boolean ja = Util.isJapanease();
        // Switches on literal ids. An id without a case, such as 10000 from the errorCodeConvert
        // default or 10002 chosen for code 2110980, gets the default text.
        switch (getSubMsgId()) {
            // The most widely used retry advice. errorCodeConvert pairs it with main ids 10001,
            // 10002, 10005, 10009, 10012 and others, across many code groups.
            case 10001:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b"
                        + "\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057"
                        + "\u3066\u304f\u3060\u3055\u3044\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b"
                        + "\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a"
                        + "\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09"
                        + "\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                        + "<br>Wait for five minutes or longer, and then update the firmware again."
                        + "<br>If this problem persists, contact customer support provided in the manual.";
                break;
            // Paired with main id 10008 for codes 2102272 and 2103552.
            case 10004:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u66f4\u65b0\u3092\u6709\u52b9\u306b\u3059\u308b\u305f\u3081\u306b\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u306e\u30d6\u30e9\u30a6\u30b6\u3092"
                        + "\u9589\u3058\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>To enable"
                        + " the update, close the Firmware window.";
                break;
            // Paired with 10010 for 2105348 and with 10036 for 2106885 to 2106887. The English
            // text points to the Reboot GUM item under System Management.
            case 10005:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0"
                        + "\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078"
                        + "\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                        + "<br>Click [System Management] under Menu, and then click [Reboot GUM] to reboot"
                        + " the GUM.";
                break;
            // Short prompt paired with 10004 and 10013 for the codes 2098177 to 2098182 and
            // 2098329 (0x200401 to 0x200406 and 0x200499).
            case 10006:
                subMsg = ja ? "\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Select files.";
                break;
            // Paired with 10016 for 2102020.
            case 10007:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u691c\u51fa\u3055\u308c\u305f\u6a5f\u80fd"
                        + "\u30b3\u30fc\u30c9\u3068\u6a5f\u80fd\u540d\u79f0\u306e\u753b\u9762\u304c\u8868\u793a"
                        + "\u3055\u308c\u308b\u306e\u3067\u3001\u53c2\u7167\u3057\u3066\u554f\u984c\u3092\u89e3"
                        + "\u6c7a\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Fix the error referring to the function codes and names shown on the window,"
                        + " and then retry the operation.";
                break;
            // Paired with 10007 for 2102532 and with 10011 for 2109440. The English text contains
            // several br tags, so it becomes five lines in getMessage(ReturnCode, ReturnCode).
            case 10008:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u7d04"
                        + "5\u5206\u5f8c\u306bGUM\u306b\u63a5\u7d9a\u3057\u3001\uff3b\u7ba1\u7406\uff3d\u304b\u3089\uff3b\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\uff3d\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u3067\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u72b6"
                        + "\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d\u306a"
                        + "\u3044\u5834\u5408\u306f\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306fDKC"
                        + "\u969c\u5bb3\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3"
                        + "\u30c8\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for about five minutes, connect to GUM,"
                        + " select [Firmware] under Administration.<br>On the Firmware window,"
                        + " verify the firmware update settings.<br>If it is not possible"
                        + " to connect to the GUM, verify the network and the storage system "
                        + "<br>because an error might occur in the network or the storage system.";
                break;
            // Paired with 10017 for 2109712.
            case 10010:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>\u3057\u3070\u3089\u304f\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055"
                                + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Wait for a while,"
                                + " and then retry the operation.";
                break;
            // Paired with 10003 for 2097559, 10037 for 2109699, and 10018 for 2109700 and 2109704.
            case 10011:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>Maintenance Utility\u306b\u30ed\u30b0\u30a4\u30f3\u3057\u76f4\u3057\u3066\u304b"
                                + "\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Log in to Maintenance Utility"
                                + " again, and then retry the operation.";
                break;
            // The first case that prints subData + 1 as a controller board number. Example:
            // subData 0 gives "controller board 1" and subData 1 gives "controller board 2",
            // matching GUM1 and GUM2 in the main text. It is paired with 10022 for 13235.
            case 10015:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                                + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3"
                                + "\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u4ed6\u3067\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                                + "\u66f4\u65b0\u304c\u884c\u308f\u308c\u3066\u306a\u3044\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                                + "\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406"
                                + "\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM\u3092"
                                + "\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                                + "\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Verify that no other firmware updates are not being performed."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.<br>";
                break;
            // Also prints subData + 1. It is paired with 10022, 10023, 10026 and 10041 for the
            // 132xx codes, and with 10012 for 2109472.
            case 10016:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                                + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3"
                                + "\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1"
                                + "\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM"
                                + "\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7"
                                + "\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            // Prints subData + 1 and asks the user to wait about 30 minutes. It is paired with
            // 10024, 10039, 10031 and 10040, and with 10012 for 2106656 to 2107680 (0x202520 to
            // 0x202920).
            case 10017:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc"
                                + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea"
                                + "\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u7d0430\u5206\u7d4c\u904e\u5f8c\u306b\u30b3\u30f3"
                                + "\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9" + (subData + 1)
                                + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9"
                                + "\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e"
                                + "\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6"
                                + "\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM"
                                + "\u306e\u30ea\u30d6\u30fc\u30c8\u6642\u306b\u554f\u984c\u304c\u767a\u751f\u3059\u308b\u5834\u5408\u306f\u3001"
                                + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                                + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Wait for about 30 minutes, connect to the GUM on the controller board "
                                + (subData + 1) + ", select [System Management] under Menu and"
                                + " then [GUM Reboot] to reboot the GUM.<br>Then, update the firmware again."
                                + " If an error occurs at rebooting the GUM, contact customer support.";
                break;
            // Prints subData + 1. It is paired with 10025 and 10032, and with 10012 for 2105632,
            // 2105888, 2106144 and 2106400 (0x202120 to 0x202420).
            case 10018:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc"
                                + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea"
                                + "\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9"
                                + (subData + 1) + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7"
                                + "\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e"
                                + "\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7"
                                + "\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                                + "\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb"
                                + "\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057"
                                + "\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again. If this problem "
                                + "persists, contact customer support.";
                break;
            // Paired with 10028 for 13489.
            case 10019:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>Update the firmware again.";
                break;
            // Prints subData + 1 and first asks the user to confirm that no other update is
            // running. It is paired with 10029 for 13491.
            case 10020:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u4ed6\u3067\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u884c\u308f\u308c\u3066\u306a"
                        + "\u3044\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc"
                        + "\u30e9\u30dc\u30fc\u30c9" + (subData + 1) + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e"
                        + "\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078"
                        + "\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Verify that no other firmware updates are not being performed."
                                + "<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            // Prints subData + 1 like the earlier board cases. It is paired with 10029, 10030,
            // 10042 and 10033 for codes from 13493 to 13511.
            case 10021:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c9" + (subData + 1)
                        + "\u306eGUM\u306b\u63a5\u7d9a\u3057\u3001\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406"
                        + "\uff3d\u304b\u3089\uff3bGUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM"
                        + "\u3092\u30ea\u30d6\u30fc\u30c8\u3057\u305f\u5f8c\u3001<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                        + "\u3092\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to the GUM on the controller board " + (subData + 1)
                                + ", select [System Management] under Menu and then [GUM Reboot] to "
                                + "reboot the GUM.<br>Then, update the firmware again.";
                break;
            // Paired with 10035 for 13312 and 17408, the two codes that report that the previous
            // update succeeded.
            case 10024:
                subMsg = ja ? "\uff3bOK\uff3d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u65b0\u305f"
                        + "\u306b\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u884c\u3046\u5834\u5408\u306f\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u3092\u518d\u5b9f\u65bd\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Please click [OK].<br>When doing"
                                + " a firmware renewal newly, please put a firmware renewal into effect.";
                break;
            // The longest text. Its Japanese literal contains an upper-case BR tag, which is why
            // getMessage(ReturnCode, ReturnCode) matches both the lower-case and the upper-case
            // form. It is paired with 10006 for 2102275 and 2102787.
            case 10025:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u30d5"
                        + "\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf"
                        + "\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u305d\u306e"
                        + "\u5f8c\u3067\u3001\u6b21\u306e\u5bfe\u51e6\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>\u4fdd\u5b88\u7528PC\u3001SVP\u3001\u30b9\u30c8\u30ec\u30fc\u30b8\u30b7\u30b9\u30c6\u30e0\u9593\u306e"
                        + "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u69cb\u6210\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<BR>\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u69cb\u6210\u4e0a\u306b\u30d7\u30ed\u30ad\u30b7\u306a\u3069\u306e"
                        + "\u4e2d\u7d99\u30b5\u30fc\u30d0\u304c\u63a5\u7d9a\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u306f\u3001\u4e00"
                        + "\u6642\u7684\u306b\u4e2d\u7d99\u30b5\u30fc\u30d0\u3092\u7d4c\u7531\u3057\u306a\u3044\u30cd\u30c3\u30c8\u30ef"
                        + "\u30fc\u30af\u7d4c\u8def\u306b\u5909\u66f4\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>\u305d\u308c\u4ee5\u5916\u306e\u5834\u5408\u306f\u3001Maintenance Utility"
                        + "\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057"
                        + "\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d"
                        + "\u306e\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001"
                        + "DKCMAIN\u3001CHB\u3001DKB\u3092\u5bfe\u8c61\u306b\u3057\u3066\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                        + "\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u540c\u3058\u30d0\u30fc\u30b8\u30e7\u30f3"
                        + "\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u518d\u66f4\u65b0\u3057\u305f\u3068\u304d\u306f"
                        + "\u3001\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306f\u7701\u7565\u3055\u308c\u307e\u3059\u3002"
                        : "Click [OK], click the close button on the Update Firmware window, and then perform"
                                + " the following procedure.<br>Check the network configuration of the maintenance"
                                + " PC, SVP, and storage system.<br>If a relay server, such as a proxy server, "
                                + "is connected to the network , temporarily use a different network not through"
                                + " the relay server, and then retry the operation.<br>If it is not the case, click"
                                + " the refresh button to have the latest information displayed on the Maintenance"
                                + " Utility main window, and then verify the status of parts.<br>When a part is"
                                + " blocked, restore the part, and then retry the operation.<br>When no part is"
                                + " blocked, select DKCMAIN, CHB, and DKB, and then update the firmware.<br>If the"
                                + " update firmware version is the same as the current one, the upload processing"
                                + " is skipped.";
                break;
            // Short prompt asking the user to click OK to continue the operation.
            case 10026:
                subMsg = ja ? "\u64cd\u4f5c\u3092\u7d9a\u3051\u308b\u5834\u5408\u306f\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u4e0b\u3055\u3044\u3002"
                        : "When continuing the operation, please click [OK].";
                break;
            // Paired with 10043 for 2109698 and 2109728.
            case 10027:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2"
                        + "\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f"
                        + "\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d\u306e\u90e8\u54c1\u3092\u56de"
                        + "\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e"
                        + "\u305f\u306f\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u8a2d\u5b9a\u3092\u898b\u76f4\u3057\u3066\u304b\u3089\u518d\u64cd"
                        + "\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Click the refresh "
                                + "button to have the latest information displayed on the Maintenance Utility main window, and "
                                + "then verify the status of parts and alert information.<br>If an error or a blockage "
                                + "occurred in a part, restore the part, and then retry the operation.<br>If there is no error "
                                + "or blockage in any part, verify the firmware update setting, and then retry the operation.";
                break;
            // Paired with 10044 for 2110723.
            case 10028:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Click the refresh button"
                                + " to have the latest information displayed on the Maintenance Utility main window, and then verify"
                                + " the status of parts.<br>When a part is blocked, restore the blocked part, and then retry the"
                                + " operation.";
                break;
            // Paired with 10045 for 38915. The text addresses updates of firmware other than the
            // GUM.
            case 10029:
                subMsg = ja ? "GUM\u5358\u4f53\u4ee5\u5916\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3059"
                        + "\u308b\u5834\u5408\u306f\u3001Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3"
                        + "\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073"
                        + "\u30a2\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f"
                        + "\u9589\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u3068\u304d\u306f\u3001\u305d\u306e\u90e8\u54c1\u3092\u56de"
                        + "\u5fa9\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589\u585e\u304c\u767a\u751f\u3057"
                        + "\u3066\u3044\u306a\u3044\u3068\u304d\u306f\u3001\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u8a2d"
                        + "\u5b9a\u3092\u898b\u76f4\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To update firmware other than the GUM firmware, click the refresh button to have the latest information "
                                + "displayed on the Maintenance Utility main window, and then verify the status of parts and alert "
                                + "information.<br>If an error or a blockage occurred in a part, restore the part, and then retry "
                                + "the operation.<br>There is no error or blockage in any part, verify the firmware update setting,"
                                + " and then retry the operation.";
                break;
            // Paired with 10046 for 38914.
            case 10030:
                subMsg = ja ? "GUM\u5358\u4f53\u4ee5\u5916\u306e\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3059\u308b"
                        + "\u3068\u304d\u306f\u3001Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589"
                        + "\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u305d\u306e\u5f8c\u3001DKC\u306e\u72b6\u614b\u304cReady\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d"
                        + "\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To update firmware other than the GUM firmware, click the refresh button to have the latest information "
                                + "displayed on the Maintenance Utility main window, and then verify the status of parts and alert "
                                + "information.<br>If an error or a blockage occurred in a part, restore the part.<br>After that, "
                                + "verify that the DKC status is Ready, and then retry the operation.";
                break;
            // Paired with 10047 for 38916.
            case 10031:
                subMsg = ja ? "Maintenance Utility\u30e1\u30a4\u30f3\u753b\u9762\u306e\u66f4\u65b0\u30dc\u30bf\u30f3\u3092"
                        + "\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001\u5404\u90e8\u54c1\u306e\u72b6\u614b\u304a\u3088\u3073\u30a2"
                        + "\u30e9\u30fc\u30c8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u969c\u5bb3\u307e\u305f\u306f\u9589"
                        + "\u585e\u304c\u767a\u751f\u3057\u3066\u3044\u308b\u90e8\u54c1\u3092\u56de\u5fa9\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u305d\u306e\u5f8c\u3001DKC\u306e\u72b6\u614b\u304cReady\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d"
                        + "\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click the refresh button to have the latest information displayed on the Maintenance Utility"
                                + " main window, and then verify the status of parts and alert information.<br>If an error "
                                + "or a blockage occurred in a part, restore the part.<br>After that, verify that the DKC"
                                + " status is Ready, and then retry the operation.";
                break;
            // Paired with 10008 for 38917. Only the close-window step is given.
            case 10032:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.";
                break;
            // Paired with 10027 for 13257, 10034 for 13513 and 10037 for 38918. It names
            // controller boards 1 and 2 as fixed text rather than from subData.
            case 10033:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30b3\u30f3\u30c8\u30ed\u30fc"
                                + "\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM"
                                + "\u306b\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f"
                                + "\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb"
                                + "\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066"
                                + "\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to GUM on controller board 1 and that on controller board 2 respectively, and then"
                                + " perform Reboot GUM.<br>If the problem persists, contact customer support provided in the manual.";
                break;
            // Paired with 10048 by the low-byte-151 branch when subData is 2.
            case 10034:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b"
                        + "\u9762\u306e\u30d6\u30e9\u30a6\u30b6\u3092\u9589\u3058\u3066\u304b\u3089\u30015\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057"
                        + "\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c"
                        + "\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f"
                        + "\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Close the browser showing "
                                + "the Update Firmware window, wait for five minutes or longer, and then retry the operation.<br>If "
                                + "this problem persists, contact customer support provided in the manual.";
                break;
            // Paired with 10049 by the low-byte-151 branch for any other subData.
            case 10035:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>- Maintenance Utility\u306b\u518d\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8"
                        + "\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001"
                        + "GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>- \u30b7\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002<br>\u305d\u306e\u5f8c\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u3092\u66f4\u65b0"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d"
                        + "\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                        + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform the following"
                                + " procedure.<br>- Log in to Maintenance Utility again.<br>- Connect to GUM on controller board 1 "
                                + "and that on controller board 2 respectively, and then perform Reboot GUM."
                                + "<br>- Perform Force Release System Lock to unlock the system.<br>After that, update the firmware"
                                + " again.<br>If this problem persists, contact customer support provided in the manual.";
                break;
            // Bare OK prompt, paired with 10007 for 2102533.
            case 10036:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK].";
                break;
            // Paired with 10015 for 2102276, so the percentage from subData in the main text is
            // followed by advice to reduce I/O.
            case 10037:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>I/O\u51e6\u7406\u3092\u6e1b\u3089\u3057\u3066"
                        + "\u30d7\u30ed\u30bb\u30c3\u30b5\u306e\u7a3c\u50cd\u7387\u3092\u4e0b\u3052\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d"
                        + "\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b"
                        + "\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Reduce I/O to lower the"
                                + " processor usage rate, and then retry the operation.<br>If the problem persists, contact customer"
                                + " support provided in the manual.";
                break;
            // Appends the NAS text after two br tags. Example: a 170-character text becomes three
            // lines after getMessage(ReturnCode, ReturnCode). It is paired with 10055, 10060,
            // 10062 and 10064 for codes 20530, 20562, 20578 and 20594, each with 0x50 in bits 8 to
            // 15, so show refreshes nasErrText before this runs.
            case 10038:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u305d\u306e\u5f8c\u3001NAS\u30a8\u30e9\u30fc"
                        + "\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u308b\u30a8\u30e9\u30fc\u3092\u89e3\u6c7a\u3057"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u89e3\u6c7a\u65b9\u6cd5"
                        + "\u304c\u308f\u304b\u3089\u306a\u3044\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br><br>"
                        + getNasErrText()
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>After that, fix the error described in"
                                + " the NAS error message, and then retry the operation.<br>For information on how to fix the error, "
                                + "contact customer support provided in the manual.<br><br>" + getNasErrText();
                break;
            // Paired with 10056 for 20531.
            case 10039:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u66f4\u65b0\u3059\u308b\u30d5\u30a1\u30fc"
                        + "\u30e0\u30a6\u30a7\u30a2\u304cNAS\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u305f\u30d0\u30fc\u30b8\u30e7\u30f3"
                        + "\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001"
                        + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023"
                        + "\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Verify that the firmware version"
                                + " to install on the storage system supports NAS, and then retry the operation.<br>If this problem persists, "
                                + "contact customer support provided in the manual.";
                break;
            // Paired with 10066 for 38919. This is the only case whose text starts without an OK
            // prompt in English and refers to the browser.
            case 10041:
                subMsg = ja ? "\u30d6\u30e9\u30a6\u30b6\u304c\u8d77\u52d5\u3067\u304d\u308b\u3088\u3046\u306b\u554f\u984c\u3092"
                        + "\u89e3\u6c7a\u3057\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Fix the problem with the browser, verify that the browser starts up, and then retry the operation.";
                break;
            // The Japanese literal mixes upper-case and lower-case hex digits in its escapes; Java
            // reads both forms as the same characters. It is paired with 10067 to 10074.
            case 10042:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>NASFW\u4ee5\u5916\u3092\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u3053\u306e\u307e\u307e"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u64cd\u4f5c\u3092\u7d9a\u3051\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>NASFW\u3082\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u4e00\u5ea6\u30d5\u30A1"
                        + "\u30FC\u30E0\u30A6\u30A7\u30A2\u66F4\u65B0\u64CD\u4F5C\u3092\u30AD\u30E3\u30F3\u30BB\u30EB\u3057\u3001"
                        + "5\u5206\u4EE5\u4E0A\u7D4C\u904E\u3057\u3066\u304B\u3089\u518D\u64CD\u4F5C\u3057\u3066\u304F\u3060"
                        + "\u3055\u3044\u3002<br>\u3053\u306e\u554F\u984C\u304C\u518D\u767A\u3059\u308B\u3068\u304D\u306F\u3001"
                        + "\u30DE\u30CB\u30E5\u30A2\u30EB\u306B\u8A18\u8F09\u3059\u308B\u554F\u3044\u5408\u308F\u305B\u5148\u306B"
                        + "\u9023\u7D61\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>To update firmware other than NASFW, continue the update operation.<br>To update "
                                + "firmware including NASFW, cancel the update operation, wait for five minutes or longer, and "
                                + "then retry the operation.<br>If this problem persists, contact customer support.";
                break;
            case 10043:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>NASFW\u4ee5\u5916\u3092\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u3053\u306e\u307e\u307e"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u306e\u64cd\u4f5c\u3092\u7d9a\u3051\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>NASFW\u3082\u66f4\u65b0\u3059\u308b\u5834\u5408\u306f\u3001\u4e00\u5ea6\u30d5\u30A1"
                        + "\u30FC\u30E0\u30A6\u30A7\u30A2\u66F4\u65B0\u64CD\u4F5C\u3092\u30AD\u30E3\u30F3\u30BB\u30EB\u3057\u3001"
                        + "NAS\u30a8\u30e9\u30fc\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u305f\u30a8\u30e9\u30fc"
                        + "\u3092\u89e3\u6c7a\u3057\u3066\u304b\u3089\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb"
                        + "\u306b\u8a18\u8f09\u3059\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>To update firmware other than NASFW, continue the update operation.<br>To update firmware"
                                + " including NASFW, cancel the update operation, fix the error described in the NAS error message, "
                                + "and then retry the operation.<br>If this problem persists, contact customer support.";
                break;
            // Paired with 10055 for 20535 and with 10012 for 2136473.
            case 10045:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0"
                        + "\u30a6\u30a7\u30a2\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c"
                        + "\u304c\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then update the firmware again.<br>If this problem"
                                + " persists, contact customer support provided in the manual.";
                break;
            case 10046:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>\u30e1\u30cb\u30e5\u30fc\u306e\uff3b\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\uff3d\u304b\u3089\uff3b"
                        + "GUM\u30ea\u30d6\u30fc\u30c8\uff3d\u3092\u9078\u629e\u3057\u3066GUM\u3092\u30ea\u30d6\u30fc\u30c8\u3057"
                        + "\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Click [System Management] under Menu, and then click [Reboot GUM] to reboot the GUM.";
                break;
            // Paired with 10075, and with 10001, 10002, 10012, 10083 and 10005 for codes from
            // 2111745 to 2115077.
            case 10047:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u30d5\u30a1"
                        + "\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af"
                        + "\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f\u30b3\u30f3"
                        + "\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                        + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>- \u30b7\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform the following"
                                + " procedure.<br>- Connect to GUM on controller board 1 and that on controller board 2 "
                                + "respectively, and then perform Reboot GUM.<br>- Perform Force Release System Lock to "
                                + "unlock the system.";
                break;
            // Paired with 10076 for 2101764.
            case 10048:
                subMsg = ja ? "\u30b3\u30f3\u30bd\u30fc\u30eb\u51fa\u529b\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u30d5"
                        + "\u30a1\u30a4\u30eb\u306e\u5185\u5bb9\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u30d0\u30fc\u30b8\u30e7\u30f3\u30c0\u30a6\u30f3\u3092\u5b9f\u65bd\u3059\u308b\u5834\u5408\u306f\u3001"
                        + "\u30b3\u30de\u30f3\u30c9\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u5909\u66f4\u3057\u3066\u3001\u518d\u5b9f"
                        + "\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Verify the contents of the firmware file from the console output.<br>To perform version down, change the"
                                + " command parameters, and then retry the operation.";
                break;
            // Paired with 10077 for 2101765.
            case 10049:
                subMsg = ja
                        ? "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2" + "\u66f4\u65b0CLI\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u306a"
                                + "\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u3078\u30c0\u30a6\u30f3\u30b0\u30ec\u30fc\u30c9\u3057\u305f\u3044\u5834"
                                + "\u5408\u306f\u3001Maintenance Utility\u304b\u3089\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0"
                                + "\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "To downgrade to the version that does not support Firmware Update CLI,"
                                + " execute firmware update from Maintenance Utility.";
                break;
            // Paired with 10012 for 2112259 and with 10082 for 2112260.
            case 10050:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c91\uff0f"
                        + "\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b"
                        + "\u305d\u308c\u305e\u308c\u63a5\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092"
                        + "\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Perform"
                                + " the following procedure.<br>- Connect to GUM on controller board 1 and that on"
                                + " controller board 2 respectively, and then perform Reboot GUM.";
                break;
            // Paired with 10079 for 16640.
            case 10051:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001DKC\u306e\u5bfe\u51e6\u3092\u5b9f\u65bd"
                        + "\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then perform the troubleshooting of"
                                + " the storage system.";
                break;
            // Paired with 10080 for 16896.
            case 10052:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>DKC\u306e\u5bfe"
                                + "\u51e6\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the troubleshooting of the storage system.";
                break;
            // Paired with 10078 (16384), 10012 (18176), and with each code from 17329 to 17353 and
            // 17585 to 17609.
            case 10053:
                subMsg = ja
                        ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u6b21\u306e\u64cd"
                                + "\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc"
                                + "\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                                + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b7"
                                + "\u30b9\u30c6\u30e0\u30ed\u30c3\u30af\u3092\u5f37\u5236\u89e3\u9664\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the following procedure.<br>- Connect to GUM on controller board 1 and that on"
                                + " controller board 2 respectively, and then perform Reboot GUM.<br>- Perform Force Release"
                                + " System Lock to unlock the system.";
                break;
            // Paired with 10012 for 2113027 and with 10084 for 2113028.
            case 10054:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>"
                        + "\u6b21\u306e\u64cd\u4f5c\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002<br>- \u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc"
                        + "\u30fc\u30c91\uff0f\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30dc\u30fc\u30c92\u306eGUM\u306b\u305d\u308c\u305e\u308c\u63a5"
                        + "\u7d9a\u3057\u3001GUM\u30ea\u30d6\u30fc\u30c8\u3092\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Perform the following procedure.<br>- Connect to GUM on controller board 1 and that"
                                + " on controller board 2 respectively, and then perform Reboot GUM.";
                break;
            // Paired with 10086 for 17664.
            case 10055:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>\u7d045\u5206\u5f8c\u306bGUM\u306b\u63a5\u7d9a\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d\u306a\u3044\u5834\u5408\u306f"
                        + "\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306fDKC\u969c\u5bb3"
                        + "\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3\u30c8"
                        + "\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                        + "\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Wait for about "
                                + "five minutes, connect to GUM.<br>If it is not possible to connect to the GUM, verify "
                                + "the network and the storage system <br>because an error might occur in the network or "
                                + "the storage system.";
                break;
            // Paired with 10001 for 2113025, 10002 for 2113026, and 10001, 10002 and 10012 for
            // 2113281 to 2113283.
            case 10056:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>5\u5206\u4ee5\u4e0a\u7d4c\u904e\u3057\u3066\u304b\u3089\u3001\u518d\u5ea6\u30d5\u30a1\u30fc\u30e0\u30a6"
                        + "\u30a7\u30a2\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>\u3053\u306e\u554f\u984c\u304c"
                        + "\u518d\u767a\u3059\u308b\u3068\u304d\u306f\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059"
                        + "\u308b\u554f\u3044\u5408\u308f\u305b\u5148\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>Wait for five minutes or longer, and then update the firmware again.<br>If this problem "
                                + "persists, contact customer support provided in the manual.";
                break;
            // Paired with 10086 for 2102534.
            case 10057:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>Environmental Settings\u753b\u9762\u306e\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u306e\u72b6\u614b"
                        + "\u304cCompleted\u306b\u306a\u308b\u307e\u30675\u5206\u7a0b\u5ea6\u304a\u5f85\u3061\u304f\u3060\u3055\u3044"
                        + "\u3002"
                        : "Click [OK].<br>Wait for about five minutes until the update status on the"
                                + " Environmental Settings window changes to Completed.";
                break;
            // Paired with 10087 for 2102535.
            case 10058:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>GUM\u306b\u63a5\u7d9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002<br>GUM\u306b\u63a5\u7d9a\u3067\u304d"
                        + "\u306a\u3044\u5834\u5408\u306f\u3001\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u969c\u5bb3\u3082\u3057\u304f\u306f"
                        + "DKC\u969c\u5bb3\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u306e\u3067\u3001<br>\u30cd\u30c3"
                        + "\u30c8\u30ef\u30fc\u30af\u304a\u3088\u3073DKC\u306e\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002"
                        : "Click [OK].<br>Connect to GUM.<br>If it is not possible to connect to the GUM, verify the network "
                                + "and the storage system <br>because an error might occur in the network or the storage system.";
                break;
            // Paired with 10088 for 18432.
            case 10059:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044"
                        + "\u3002<br>DKC\u306e\u5bfe\u51e6\u3092\u5b9f\u884c\u3059\u308b\u524d\u306b\u3001\uff3b\u7ba1\u7406\uff3d"
                        + "\u304b\u3089\uff3b\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\uff3d\u3092\u9078\u629e\u3057\u3066"
                        + "\u304f\u3060\u3055\u3044\u3002<br>\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u753b\u9762\u3067\u3001\u30d5"
                        + "\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055"
                        + "\u3044\u3002<br>\u66f4\u65b0\u4e2d\u3067\u3042\u308c\u3070\u3001\u9032\u6357\u753b\u9762\u304c\u8868\u793a"
                        + "\u3055\u308c\u307e\u3059\u3002\u66f4\u65b0\u4e2d\u3067\u306a\u3051\u308c\u3070\u3001DKC\u306e\u5bfe\u51e6"
                        + "\u3092\u5b9f\u65bd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Click [OK].<br>connect to GUM, select [Firmware] under Administration.<br>On the Firmware window,"
                                + " verify the firmware update settings before Performing the troubleshooting of the storage system.<br>"
                                + "If it is being updated, a progress screen will be displayed.<br>"
                                + "If it is not being updated, Perform the troubleshooting of the storage system.";
                break;
            // Paired with 10089 for 2102277. The 50% in both texts is a fixed literal, not taken
            // from subData.
            case 10060:
                subMsg = ja ? "\uff3bOK\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u753b\u9762\u306e\uff3b"
                        + "\u00d7\uff3d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060"
                        + "\u3055\u3044\u3002<br>I/O \u51e6\u7406\u3092\u6e1b\u3089\u3057\u3066\u30d7\u30ed"
                        + "\u30bb\u30c3\u30b5\u306e\u7a3c\u50cd\u7387\u309250%\u672a\u6e80\u306b\u4e0b\u3052"
                        + "\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        + "<br>\u30ea\u30d6\u30fc\u30c8\u30d1\u30bf\u30fc\u30f3\u306b\u3088\u3063\u3066\u3001"
                        + "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u53ef\u80fd\u306a\u30D7"
                        + "\u30ED\u30BB\u30C3\u30B5\u7A3C\u50CD\u7387\u306E\u4E0A\u9650\u304C\u5909\u308F\u308A"
                        + "\u307E\u3059\u3002\u4FDD\u5B88\u7528PC\u304B\u3089\u64CD\u4F5C\u3057\u3066\u3044\u308B"
                        + "\u5834\u5408\u306F\u3001\u30EA\u30D6\u30FC\u30C8\u30D1\u30BF\u30FC\u30F3\u3092\u9078"
                        + "\u629E\u3067\u304D\u307E\u3059\u3002\u8A73\u7D30\u306F\u30E1\u30F3\u30C6\u30CA\u30F3"
                        + "\u30B9\u30DE\u30CB\u30E5\u30A2\u30EB\u306E\u30D5\u30A1\u30FC\u30E0\u30A6\u30A7\u30A2"
                        + "\u30BB\u30AF\u30B7\u30E7\u30F3\u3092\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044"
                        + "\u3002<br>\u3053\u306e\u554f\u984c\u304c\u518d\u767a\u3059\u308B\u3068\u304D\u306f\u3001"
                        + "\u30de\u30cb\u30e5\u30a2\u30eb\u306b\u8a18\u8f09\u3059\u308b\u554F\u3044\u5408\u308f\u305B"
                        + "\u5148\u306B\u9023\u7D61\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                        : "Click [OK], and then click the close button on the Update Firmware window.<br>Reduce the"
                                + " I/O load to lower the processor usage rate to less than 50%, and then retry the"
                                + " operation.<br>The upper limit of the processor usage rate with which the firmware"
                                + " update is available varies depending on the reboot pattern. If Maintenance Utility"
                                + " is opened from a maintenance PC, you can select a reboot pattern. For details, refer"
                                + " to the Firmware section of the Maintenance Manual.<br>If the problem persists, contact"
                                + " customer support provided in the manual.";
                break;
            // Paired with 10090 for 2109718.
            case 10061:
                subMsg = ja ? "\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u66f4\u65b0\u304c\u5b8c\u4e86\u3059\u308b"
                        + "\u306e\u3092\u5f85\u3063\u3066\u304b\u3089\u3001\u518d\u64cd\u4f5c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Wait until the firmware update is complete, and then retry the operation.";
                break;
            // Used for subMsgId 0, for 10000 from the errorCodeConvert default, and for any other
            // id without a case, such as 10002.
            default:
                subMsg = ja ? "\u30c6\u30af\u30cb\u30ab\u30eb\u30b5\u30dd\u30fc\u30c8\u90e8\u7f72\u306e\u652f\u63f4\u3092"
                        + "\u53d7\u3051\u3066\u304f\u3060\u3055\u3044\u3002"
                        : "Please call the Technical Support Division.";
                break;
        }

        // Every case assigns subMsg, so the result is never null; show stores it in subMessage.
        return subMsg;
    }

    // Maps an error code to a message id and a sub message id.
    private void errorCodeConvert(int errorCode) {
        // The exact test comes first because 2097559 (0x200197) also has a low byte of 151 and
        // would otherwise take the branch below. This code gives message 10003 with sub-message
        // 10011 instead.
        if (errorCode == 2097559) {
            setMsgId(10003);
            setSubMsgId(10011);
        } else if ((errorCode & 0xff) == 151) {
            // subData must already be set, which show does just before calling this method.
            // subData 2 selects 10048 with 10034; any other value selects 10049 with 10035.
            if (subData == 2) {
                setMsgId(10048);
                setSubMsgId(10034);
            } else {
                setMsgId(10049);
                setSubMsgId(10035);
            }
        } else {
            // Lookup of exact codes. Each path through this method writes both ids, so no id from
            // an earlier call survives. Codes not listed fall to the default, 10000 and 10000,
            // which gives the unknown-code texts.
            switch (errorCode) {
                // Codes 13233 to 13257 pair GUM-named main messages with sub-messages that mostly
                // print a controller board number from subData + 1.
                case 13233:
                    setMsgId(10021);
                    setSubMsgId(10001);
                    break;
                case 13235:
                    setMsgId(10022);
                    setSubMsgId(10015);
                    break;
                // Three codes share one outcome through fall-through, as do the other stacked case
                // labels below.
                case 13237:
                case 13239:
                case 13253:
                    setMsgId(10022);
                    setSubMsgId(10016);
                    break;
                case 13241:
                    setMsgId(10023);
                    setSubMsgId(10016);
                    break;
                case 13245:
                    setMsgId(10024);
                    setSubMsgId(10017);
                    break;
                case 13247:
                    setMsgId(10039);
                    setSubMsgId(10017);
                    break;
                case 13249:
                    setMsgId(10025);
                    setSubMsgId(10018);
                    break;
                case 13251:
                    setMsgId(10041);
                    setSubMsgId(10016);
                    break;
                case 13255:
                    setMsgId(10026);
                    setSubMsgId(10016);
                    break;
                case 13257:
                    setMsgId(10027);
                    setSubMsgId(10033);
                    break;
                // Code 13312 (0x3400) reports that the previous update succeeded; 17408, which is
                // 4096 higher, has the same pair.
                case 13312:
                    setMsgId(10035);
                    setSubMsgId(10024);
                    break;
                // Codes 13489 to 13513 select the previous-update failure messages 10028 to 10034,
                // 10040 and 10042, with board-numbered sub-messages.
                case 13489:
                    setMsgId(10028);
                    setSubMsgId(10019);
                    break;
                case 13491:
                    setMsgId(10029);
                    setSubMsgId(10020);
                    break;
                case 13493:
                case 13495:
                case 13509:
                    setMsgId(10029);
                    setSubMsgId(10021);
                    break;
                case 13497:
                    setMsgId(10030);
                    setSubMsgId(10021);
                    break;
                case 13501:
                    setMsgId(10031);
                    setSubMsgId(10017);
                    break;
                case 13503:
                    setMsgId(10040);
                    setSubMsgId(10017);
                    break;
                case 13505:
                    setMsgId(10032);
                    setSubMsgId(10018);
                    break;
                case 13507:
                    setMsgId(10042);
                    setSubMsgId(10021);
                    break;
                case 13511:
                    setMsgId(10033);
                    setSubMsgId(10021);
                    break;
                case 13513:
                    setMsgId(10034);
                    setSubMsgId(10033);
                    break;
                // Codes 16384, 16640 and 16896 (0x4000, 0x4100, 0x4200) select messages 10078 to
                // 10080, each with its own sub-message.
                case 16384:
                    setMsgId(10078);
                    setSubMsgId(10053);
                    break;
                case 16640:
                    setMsgId(10079);
                    setSubMsgId(10051);
                    break;
                case 16896:
                    setMsgId(10080);
                    setSubMsgId(10052);
                    break;
                // Codes 17329 to 17353 are each 4096 above a code in the 13233 to 13257 group.
                // Where both exist they select the same main id, but every one here uses
                // sub-message 10053.
                case 17329:
                    setMsgId(10021);
                    setSubMsgId(10053);
                    break;
                case 17331:
                    setMsgId(10022);
                    setSubMsgId(10053);
                    break;
                // 17338 is even, unlike its neighbours, and selects the parallel-update message
                // 10085.
                case 17338:
                    setMsgId(10085);
                    setSubMsgId(10053);
                    break;
                case 17341:
                    setMsgId(10024);
                    setSubMsgId(10053);
                    break;
                case 17343:
                    setMsgId(10039);
                    setSubMsgId(10053);
                    break;
                case 17345:
                    setMsgId(10025);
                    setSubMsgId(10053);
                    break;
                case 17347:
                    setMsgId(10041);
                    setSubMsgId(10053);
                    break;
                case 17351:
                    setMsgId(10026);
                    setSubMsgId(10053);
                    break;
                case 17353:
                    setMsgId(10027);
                    setSubMsgId(10053);
                    break;
                // Same pair as 13312, which is 4096 lower.
                case 17408:
                    setMsgId(10035);
                    setSubMsgId(10024);
                    break;
                // Codes 17585 to 17609 mirror 13489 to 13513 in their main ids, each 4096 higher,
                // and each uses sub-message 10053.
                case 17585:
                    setMsgId(10028);
                    setSubMsgId(10053);
                    break;
                case 17587:
                    setMsgId(10029);
                    setSubMsgId(10053);
                    break;
                case 17589:
                    setMsgId(10029);
                    setSubMsgId(10053);
                    break;
                case 17593:
                    setMsgId(10030);
                    setSubMsgId(10053);
                    break;
                // Even code in the 17585 to 17609 group; it selects parallel-update message 10081.
                case 17594:
                    setMsgId(10081);
                    setSubMsgId(10053);
                    break;
                case 17597:
                    setMsgId(10031);
                    setSubMsgId(10053);
                    break;
                case 17599:
                    setMsgId(10040);
                    setSubMsgId(10053);
                    break;
                case 17601:
                    setMsgId(10032);
                    setSubMsgId(10053);
                    break;
                case 17603:
                    setMsgId(10042);
                    setSubMsgId(10053);
                    break;
                case 17605:
                    setMsgId(10029);
                    setSubMsgId(10053);
                    break;
                case 17607:
                    setMsgId(10033);
                    setSubMsgId(10053);
                    break;
                case 17609:
                    setMsgId(10034);
                    setSubMsgId(10053);
                    break;
                // 17664 (0x4500) selects the completed-and-rebooted message with sub-message
                // 10055.
                case 17664:
                    setMsgId(10086);
                    setSubMsgId(10055);
                    break;
                // 18176 (0x4700) selects the general failure 10012 with sub-message 10053.
                case 18176:
                    setMsgId(10012);
                    setSubMsgId(10053);
                    break;
                // 18432 (0x4800) selects message 10088 with sub-message 10059.
                case 18432:
                    setMsgId(10088);
                    setSubMsgId(10059);
                    break;
                // Codes 20497 to 20595 have 0x50 in bits 8 to 15 (20497 is 0x5011), so show has
                // already copied the main error code into nasErrText. Only the pairs using
                // sub-message 10038 display that text.
                case 20497:
                    setMsgId(10050);
                    setSubMsgId(10001);
                    break;
                case 20513:
                    setMsgId(10051);
                    setSubMsgId(10001);
                    break;
                case 20514:
                    setMsgId(10052);
                    setSubMsgId(10001);
                    break;
                case 20515:
                    setMsgId(10053);
                    setSubMsgId(10001);
                    break;
                // 20516 and 20517 select the two-line NASFW messages 10070 and 10071 with
                // sub-message 10042.
                case 20516:
                    setMsgId(10070);
                    setSubMsgId(10042);
                    break;
                case 20517:
                    setMsgId(10071);
                    setSubMsgId(10042);
                    break;
                case 20529:
                    setMsgId(10054);
                    setSubMsgId(10001);
                    break;
                case 20530:
                    setMsgId(10055);
                    setSubMsgId(10038);
                    break;
                case 20531:
                    setMsgId(10056);
                    setSubMsgId(10039);
                    break;
                case 20532:
                    setMsgId(10072);
                    setSubMsgId(10042);
                    break;
                case 20533:
                    setMsgId(10073);
                    setSubMsgId(10042);
                    break;
                case 20534:
                    setMsgId(10074);
                    setSubMsgId(10042);
                    break;
                case 20535:
                    setMsgId(10055);
                    setSubMsgId(10045);
                    break;
                case 20545:
                    setMsgId(10057);
                    setSubMsgId(10001);
                    break;
                case 20546:
                    setMsgId(10058);
                    setSubMsgId(10001);
                    break;
                case 20561:
                    setMsgId(10059);
                    setSubMsgId(10001);
                    break;
                case 20562:
                    setMsgId(10060);
                    setSubMsgId(10038);
                    break;
                case 20563:
                    setMsgId(10060);
                    setSubMsgId(10001);
                    break;
                case 20577:
                    setMsgId(10061);
                    setSubMsgId(10001);
                    break;
                case 20578:
                    setMsgId(10062);
                    setSubMsgId(10038);
                    break;
                case 20579:
                    setMsgId(10062);
                    setSubMsgId(10001);
                    break;
                case 20593:
                    setMsgId(10063);
                    setSubMsgId(10001);
                    break;
                case 20594:
                    setMsgId(10064);
                    setSubMsgId(10038);
                    break;
                case 20595:
                    setMsgId(10064);
                    setSubMsgId(10001);
                    break;
                // Codes 38914 to 38919 (0x9802 to 0x9807) select DKC-state, completion, finish and
                // help-window messages.
                case 38914:
                    setMsgId(10046);
                    setSubMsgId(10030);
                    break;
                case 38915:
                    setMsgId(10045);
                    setSubMsgId(10029);
                    break;
                case 38916:
                    setMsgId(10047);
                    setSubMsgId(10031);
                    break;
                case 38917:
                    setMsgId(10008);
                    setSubMsgId(10032);
                    break;
                case 38918:
                    setMsgId(10037);
                    setSubMsgId(10033);
                    break;
                case 38919:
                    setMsgId(10066);
                    setSubMsgId(10041);
                    break;
                // From here the codes are 0x20xxxx values grouped by their middle byte. Within a
                // group, a low byte of 0x01 usually selects 10001, 0x02 or 0x20 selects 10002, and
                // 0x03 often selects 10012. Example: 2097409, 2097410, 2097440 and 2097667 are
                // 0x200101, 0x200102, 0x200120 and 0x200203.
                case 2097409:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                // 2097440 (0x200120) shares the case of 2097410 (0x200102) through fall-through;
                // later groups pair their 0x02 and 0x20 codes the same way.
                case 2097410:
                case 2097440:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2097665:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2097666:
                case 2097696:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2097667:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2098072 and 2098073 select 10012 with sub-message 10001, as does the 0x03 code
                // of several groups.
                case 2098072:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2098073:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // Codes 2098177 to 2098181 (0x200401 to 0x200405) select the invalid-format
                // message 10004, each with the select-files prompt.
                case 2098177:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                case 2098178:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                case 2098179:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                case 2098180:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                case 2098181:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                // 2098182 (0x200406) selects the no-file message 10013 with the same prompt.
                case 2098182:
                    setMsgId(10013);
                    setSubMsgId(10006);
                    break;
                case 2098329:
                    setMsgId(10004);
                    setSubMsgId(10006);
                    break;
                case 2098433:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2098434:
                case 2098464:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2098435:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2101249:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2101250:
                case 2101280:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2101251:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2101505:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2101506:
                case 2101536:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2101507:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2101761:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2101762:
                case 2101792:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2101763:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2101764 and 2101765 select the no-updatable-firmware and no-CLI-support messages
                // with their own sub-messages.
                case 2101764:
                    setMsgId(10076);
                    setSubMsgId(10048);
                    break;
                case 2101765:
                    setMsgId(10077);
                    setSubMsgId(10049);
                    break;
                case 2102017:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2102018:
                case 2102048:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2102019:
                    setMsgId(10005);
                    setSubMsgId(10001);
                    break;
                case 2102020:
                    setMsgId(10016);
                    setSubMsgId(10007);
                    break;
                case 2102021:
                    setMsgId(10005);
                    setSubMsgId(10001);
                    break;
                // 2102272 (0x201400) selects the update-complete message 10008 with sub-message
                // 10004.
                case 2102272:
                    setMsgId(10008);
                    setSubMsgId(10004);
                    break;
                case 2102273:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2102274:
                case 2102304:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                // 2102275 selects message 10006 with the long sub-message 10025.
                case 2102275:
                    setMsgId(10006);
                    setSubMsgId(10025);
                    break;
                // 2102276 selects 10015, whose text prints subData as a percentage.
                case 2102276:
                    setMsgId(10015);
                    setSubMsgId(10037);
                    break;
                case 2102277:
                    setMsgId(10089);
                    setSubMsgId(10060);
                    break;
                case 2102529:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2102530:
                case 2102560:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2102531:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2102532 and 2102533 both select 10007 but pair it with different sub-messages,
                // 10008 and 10036.
                case 2102532:
                    setMsgId(10007);
                    setSubMsgId(10008);
                    break;
                case 2102533:
                    setMsgId(10007);
                    setSubMsgId(10036);
                    break;
                // 2102534 and 2102535 select the completed-and-rebooted message 10086 and the
                // communication-error-but-continuing message 10087.
                case 2102534:
                    setMsgId(10086);
                    setSubMsgId(10057);
                    break;
                case 2102535:
                    setMsgId(10087);
                    setSubMsgId(10058);
                    break;
                case 2102785:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2102786:
                case 2102816:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2102787:
                    setMsgId(10006);
                    setSubMsgId(10025);
                    break;
                case 2102788:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103041:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2103042:
                case 2103072:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2103043:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103044:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103297:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2103298:
                case 2103328:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2103299:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103300:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103552:
                    setMsgId(10008);
                    setSubMsgId(10004);
                    break;
                case 2103553:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2103554:
                case 2103584:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2103555:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103556:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2103557:
                    setMsgId(10009);
                    setSubMsgId(10001);
                    break;
                case 2105345:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2105346:
                case 2105376:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2105347:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2105348 selects the forced-reboot warning 10010 with sub-message 10005.
                case 2105348:
                    setMsgId(10010);
                    setSubMsgId(10005);
                    break;
                case 2105601:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2105602:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2105603:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // Codes 2105632 to 2106400 (0x202120 to 0x202420) pair 10012 with sub-message
                // 10018.
                case 2105632:
                    setMsgId(10012);
                    setSubMsgId(10018);
                    break;
                case 2105857:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2105858:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2105859:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2105888:
                    setMsgId(10012);
                    setSubMsgId(10018);
                    break;
                case 2106113:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2106114:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2106115:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2106144:
                    setMsgId(10012);
                    setSubMsgId(10018);
                    break;
                case 2106369:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2106370:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2106371:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2106400:
                    setMsgId(10012);
                    setSubMsgId(10018);
                    break;
                case 2106625:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2106626:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2106627:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // Codes 2106656 to 2107680 (0x202520 to 0x202920) pair 10012 with sub-message
                // 10017.
                case 2106656:
                    setMsgId(10012);
                    setSubMsgId(10017);
                    break;
                case 2106881:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2106882:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2106883:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2106885 to 2106887 select the GUM time-out message 10036 with sub-message 10005.
                case 2106885:
                    setMsgId(10036);
                    setSubMsgId(10005);
                    break;
                case 2106886:
                    setMsgId(10036);
                    setSubMsgId(10005);
                    break;
                case 2106887:
                    setMsgId(10036);
                    setSubMsgId(10005);
                    break;
                case 2106912:
                    setMsgId(10012);
                    setSubMsgId(10017);
                    break;
                case 2107137:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2107138:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2107139:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2107168:
                    setMsgId(10012);
                    setSubMsgId(10017);
                    break;
                case 2107393:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2107394:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2107395:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2107424:
                    setMsgId(10012);
                    setSubMsgId(10017);
                    break;
                case 2107649:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2107650:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2107651:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2107680:
                    setMsgId(10012);
                    setSubMsgId(10017);
                    break;
                // 2109440 (0x203000) selects the information message 10011 with sub-message 10008.
                case 2109440:
                    setMsgId(10011);
                    setSubMsgId(10008);
                    break;
                case 2109441:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2109442:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2109443:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2109472:
                    setMsgId(10012);
                    setSubMsgId(10016);
                    break;
                case 2109697:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                // 2109698 and 2109728 select the DKC-communication message 10043 rather than
                // 10002, unlike the 0x02 and 0x20 codes of most groups.
                case 2109698:
                case 2109728:
                    setMsgId(10043);
                    setSubMsgId(10027);
                    break;
                // Codes 2109699 to 2109718 map to messages 10017 to 10020, 10037 and 10090, each
                // with its own sub-message.
                case 2109699:
                    setMsgId(10037);
                    setSubMsgId(10011);
                    break;
                case 2109700:
                    setMsgId(10018);
                    setSubMsgId(10011);
                    break;
                case 2109701:
                    setMsgId(10019);
                    setSubMsgId(10001);
                    break;
                case 2109702:
                    setMsgId(10020);
                    setSubMsgId(10001);
                    break;
                case 2109703:
                    setMsgId(10019);
                    setSubMsgId(10001);
                    break;
                case 2109704:
                    setMsgId(10018);
                    setSubMsgId(10011);
                    break;
                case 2109705:
                    setMsgId(10020);
                    setSubMsgId(10001);
                    break;
                case 2109712:
                    setMsgId(10017);
                    setSubMsgId(10010);
                    break;
                case 2109713:
                    setMsgId(10020);
                    setSubMsgId(10001);
                    break;
                case 2109714:
                    setMsgId(10020);
                    setSubMsgId(10001);
                    break;
                case 2109715:
                    setMsgId(10019);
                    setSubMsgId(10001);
                    break;
                case 2109716:
                    setMsgId(10019);
                    setSubMsgId(10001);
                    break;
                case 2109717:
                    setMsgId(10019);
                    setSubMsgId(10001);
                    break;
                case 2109718:
                    setMsgId(10090);
                    setSubMsgId(10061);
                    break;
                // 2109953, 2109954, 2109955 and 2109984 select the lock-release message 10075,
                // each with sub-message 10047.
                case 2109953:
                    setMsgId(10075);
                    setSubMsgId(10047);
                    break;
                case 2109954:
                case 2109984:
                    setMsgId(10075);
                    setSubMsgId(10047);
                    break;
                case 2109955:
                    setMsgId(10075);
                    setSubMsgId(10047);
                    break;
                case 2110721:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2110722:
                case 2110752:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                // 2110723 selects the update-check failure 10044 with sub-message 10028.
                case 2110723:
                    setMsgId(10044);
                    setSubMsgId(10028);
                    break;
                case 2110977:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2110978:
                case 2111008:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2110979:
                    setMsgId(10005);
                    setSubMsgId(10001);
                    break;
                // 2110980 pairs 10012 with sub-message 10002, which has no case in setSubMessage
                // and so gives the default text.
                case 2110980:
                    setMsgId(10012);
                    setSubMsgId(10002);
                    break;
                case 2111233:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2111234:
                case 2111264:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2111235:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2111489:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2111490:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2111491:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // Codes from 2111745 onward pair 10001, 10002 and 10012 with sub-message 10047,
                // unlike the earlier groups that use 10001.
                case 2111745:
                    setMsgId(10001);
                    setSubMsgId(10047);
                    break;
                case 2111746:
                    setMsgId(10002);
                    setSubMsgId(10047);
                    break;
                case 2111747:
                    setMsgId(10012);
                    setSubMsgId(10047);
                    break;
                case 2112001:
                    setMsgId(10001);
                    setSubMsgId(10047);
                    break;
                case 2112002:
                    setMsgId(10002);
                    setSubMsgId(10047);
                    break;
                case 2112003:
                    setMsgId(10012);
                    setSubMsgId(10047);
                    break;
                case 2112257:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2112258:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                // 2112259 and 2112260 use sub-message 10050 with 10012 and 10082.
                case 2112259:
                    setMsgId(10012);
                    setSubMsgId(10050);
                    break;
                case 2112260:
                    setMsgId(10082);
                    setSubMsgId(10050);
                    break;
                case 2112513:
                    setMsgId(10001);
                    setSubMsgId(10047);
                    break;
                case 2112514:
                    setMsgId(10002);
                    setSubMsgId(10047);
                    break;
                case 2112515:
                    setMsgId(10012);
                    setSubMsgId(10047);
                    break;
                case 2112769:
                    setMsgId(10001);
                    setSubMsgId(10047);
                    break;
                case 2112770:
                    setMsgId(10002);
                    setSubMsgId(10047);
                    break;
                case 2112771:
                    setMsgId(10083);
                    setSubMsgId(10047);
                    break;
                // 2113025 and 2113026 use sub-message 10056 while 2113027 uses 10054, so the low
                // byte alone does not decide the sub-message.
                case 2113025:
                    setMsgId(10001);
                    setSubMsgId(10056);
                    break;
                case 2113026:
                    setMsgId(10002);
                    setSubMsgId(10056);
                    break;
                case 2113027:
                    setMsgId(10012);
                    setSubMsgId(10054);
                    break;
                case 2113028:
                    setMsgId(10084);
                    setSubMsgId(10054);
                    break;
                case 2113281:
                    setMsgId(10001);
                    setSubMsgId(10056);
                    break;
                case 2113282:
                    setMsgId(10002);
                    setSubMsgId(10056);
                    break;
                case 2113283:
                    setMsgId(10012);
                    setSubMsgId(10056);
                    break;
                case 2115073:
                    setMsgId(10001);
                    setSubMsgId(10047);
                    break;
                case 2115074:
                case 2115104:
                    setMsgId(10002);
                    setSubMsgId(10047);
                    break;
                case 2115075:
                    setMsgId(10005);
                    setSubMsgId(10047);
                    break;
                case 2115077:
                    setMsgId(10005);
                    setSubMsgId(10047);
                    break;
                case 2117889:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2117890:
                case 2117920:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2117891:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                case 2118145:
                    setMsgId(10001);
                    setSubMsgId(10001);
                    break;
                case 2118146:
                case 2118176:
                    setMsgId(10002);
                    setSubMsgId(10001);
                    break;
                case 2118147:
                    setMsgId(10012);
                    setSubMsgId(10001);
                    break;
                // 2118401 to 2118403 select the NASFW messages 10067 to 10069, each with
                // sub-message 10042.
                case 2118401:
                    setMsgId(10067);
                    setSubMsgId(10042);
                    break;
                case 2118402:
                    setMsgId(10068);
                    setSubMsgId(10042);
                    break;
                case 2118403:
                    setMsgId(10069);
                    setSubMsgId(10042);
                    break;
                // 2136473 selects 10012 with sub-message 10045.
                case 2136473:
                    setMsgId(10012);
                    setSubMsgId(10045);
                    break;
                // Any unlisted code gives 10000 for both ids, which setMessage and setSubMessage
                // show as the unknown-code text and the support-contact text.
                default:
                    setMsgId(10000);
                    setSubMsgId(10000);
                    break;
            }
        }
    }

    public String getMessage(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        // Calls show first so that message and subMessage hold current text. Both return codes
        // must be non-null, because show calls methods on them.
        show(returnCodeJava, returnCodeGum);
        // Uses the platform line separator, "\r\n" on Windows and "\n" on Unix-like systems.
        String separator = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        // The pattern matches only the exact br and BR forms in angle brackets; a mixed-case tag
        // such as Br or a self-closing br would stay as text.
        sb.append(message.replaceAll("(<BR>)|(<br>)", separator));
        sb.append(separator);
        sb.append(subMessage.replaceAll("(<BR>)|(<br>)", separator));
        sb.append(separator);
        // Appends both codes through their toString, in a form such as "[x, y]".
        sb.append(String.format("[%s, %s]", returnCodeJava, returnCodeGum));
        return sb.toString();
    }

    public void show(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        // Builds the debug text from methods on both arguments, so a null argument fails here
        // before any field is changed.
        Dbg.HI_DBG_INFO(String.format(
                "Show message: returnCodeJava=%s(subData=%d mainErrPart=0x%X mainErrCode=%s) returnCodeGum=%s",
                returnCodeJava.toString(),
                returnCodeJava.getSubData(),
                returnCodeJava.getMainErrPart(), returnCodeJava.getMainErrCode(),
                returnCodeGum.toString()));
        boolean setFlg;
        setFlg = false;
        // A main error part of 0 skips the table lookup and goes straight to the numeric mapping
        // below.
        if (returnCodeJava.getMainErrPart() != 0) {
            // Look up the message definition for the error part and code
            ErrorManager errorMng = ErrorManager.getInstance();
            // Keeps the low 24 bits; for example, 0x01ABCDEF becomes 0xABCDEF before the lookup.
            int errorPart = returnCodeJava.getMainErrPart() & 0xFFFFFF;
            String mainErrCode = returnCodeJava.getMainErrCode();
            // The definition is looked up by the masked part together with the main error code as
            // a string.
            ErrorDef errorDef = errorMng.getErrorDef(errorPart, mainErrCode);
            String iId = errorDef.getIconId();
            String mId = errorDef.getMainMessageId();
            String sId = errorDef.getSubMessageId();
            // Passes the current stack trace and the resolved ids to the debug helper, so the
            // output shows which definition was chosen.
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),
                    "mainErrCode[" + mainErrCode + "], iId[" + iId + "], mId[" + mId + "], sId[" + sId + "]");
            // A non-null icon id is the test for a usable definition. With a null icon id, the ids
            // read above are ignored and the fallback below runs. This path changes neither
            // msgType nor msgId or subMsgId.
            if (errorDef.getIconId() != null) {
                // Both texts come from ErrorManager by their string ids, instead of from the
                // switches in this class.
                String mainMsg = errorMng.getMessage(mId);
                String subMsg  = errorMng.getMessage(sId);
                message    = mainMsg;
                subMessage = subMsg;
                setFlg = true;
            }
        }
        // Runs when the main error part is 0 or the definition has no icon id.
        if (!setFlg) {
            // Bits 8 to 15 equal to 0x50 select the codes whose main error code is kept as NAS
            // text. Example: 20530 (0x5032) passes, while 2117889 (0x205101) gives 0x5100 and does
            // not, so nasErrText keeps its earlier value.
            if ((returnCodeJava.getErrorCode() & 0xFF00) == 0x5000) {
                setNasErrText(returnCodeJava.getMainErrCode());
            }
            // Set before errorCodeConvert, which reads subData in its low-byte-151 branch, and
            // before the text builders, which embed it.
            setSubData(returnCodeJava.getSubData());
            // Writes msgId and subMsgId, the two values that the next two calls switch on.
            errorCodeConvert(returnCodeJava.getErrorCode());
            // setMessage also sets msgType, so getMsgType reflects the current error only after
            // this step.
            message    = setMessage();
            // Built after setMessage but independent of it; it reads subMsgId, subData and
            // nasErrText.
            subMessage = setSubMessage();
            setFlg = true;
        }
    }
}
