package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.debug.Debug;

/**
 * Holds one message for the command-line view: main and sub text, numeric id, type, NAS error text
 * and the GUM selector. No field is validated when set.
 */
public class MessageCli {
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
	 * Each MSG_nn holds 10000 plus nn. The series skips 14 and 65, so there is no MSG_14 or
	 * MSG_65.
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

	public String getMessage() {
		return message;
	}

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
		return msgId;
	}
	/**
	 * set method for 'msgId'
	 */
	public void setMsgId(int msgId) {
		// Any int is accepted. The default of 0 lies outside the 10000-based MSG_ codes.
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
		// The text is stored as given. Splitting into 80-character chunks happens only when it is
		// read.
		this.nasErrText = nasErrText;
	}
	/**
	 * Get method of 'nasErrText'.
	 * Texts of 80 characters or more are split into chunks of 80 joined by "&lt;br&gt;".
	 * @return String
	 */
	private String getNasErrText() {
		String retText = "";
		int splitCount = 80;
		int len = nasErrText.length();
		// Texts shorter than 80 characters come back as they are. A text of exactly 80 also comes
		// back unchanged, because the loop appends one full chunk and stops before adding "<br>".
		// A null text fails here on length(), since the setter stores null without a check.
		if (len < splitCount) return nasErrText;
		// The loop has no condition and ends only at the break once a chunk reaches the end of the
		// text. For example, 170 characters give chunks 0-80, 80-160 and 160-170, joined by two
		// "<br>".
		for (int i = 0;;++i) {
			int stIndex = i * splitCount;
			// The last chunk is clipped to the text length so substring never reads past the end.
			int edIndex = (len < (stIndex + splitCount)) ? len : stIndex + splitCount;
			retText += nasErrText.substring(stIndex, edIndex);
			// "<br>" is added only between chunks, so the result never ends with one.
			if (!(len > edIndex)) break;
			retText += "<br>";
		}
		return retText;
	}

	/**
	 * The variable to determine to use a message for GUM#1 or GUM#2.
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
		String msg = null;
		// 0 selects GUM1 and 1 selects GUM2; any other value gives the plain "GUM". Because
		// subData starts at 0, the result is GUM1 until setSubData is called.
		switch(subData) {
			case 0:
				msg = "GUM1";
				break;
			case 1:
				msg = "GUM2";
				break;
			default:
				msg = "GUM";
				break;
		}
		return msg;
	}
	/**
	 * Set value of 'subData'.
	 * @param subData
	 */
	public void setSubData(int subData) {
		// No range check is made. Values other than 0 and 1 are kept and map to "GUM".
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
		return msgType;
	}
	/**
	 * set method for 'msgType'
	 */
	public void setMsgType(int msgType) {
		// Any int is stored; nothing limits it to the TYPE_ constants 1 to 6. The default of 1
		// equals TYPE_INFORMATION.
		this.msgType = msgType;
	}

	/**
	 * SUB_MSG_nn follows the same rule of 10000 plus nn but covers only a subset. It skips 03, 09,
	 * 12 to 14, 22, 23, 40 and 44.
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

	private static final int SUB_MSG_55 = 10055;	// 10055
	private static final int SUB_MSG_56 = 10056;	// 10056
	private static final int SUB_MSG_57 = 10057;	// 10057
	private static final int SUB_MSG_58 = 10058;	// 10058
	private static final int SUB_MSG_59 = 10059;	// 10059
	private static final int SUB_MSG_60 = 10060;	// 10060
	private static final int SUB_MSG_61 = 10061;	// 10061

}
