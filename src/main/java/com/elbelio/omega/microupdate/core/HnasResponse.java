/*
 * Wraps a reply byte array whose first 16 bytes form a header laid out like Request's: function
 * code at bytes 0-3, a size at 4-7 and a result code at 8-15. getReturnCode reads bytes 8-9, 10
 * and 12-15 of that result code. The payload accessors add HEADER_LEN to their offsets, so
 * position 0 means byte 16. The class also carries a communication code that GumIf sets after each
 * attempt.
 */
package com.elbelio.omega.microupdate.core;

import com.elbelio.omega.microupdate.util.ByteBuffer;

public class HnasResponse {
	/**
	 * Not part of the byte data. It stays 0, equal to COMMUNICATION_SUCCESS, until set.
	 */
	private int CommicationCode = 0;
	
	// 通信エラーコード
	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 0x97;
	
	public static final String HNAS_COMMAND_ERR	= "cmdstop";
	public static final String HNAS_RESULT				= "result=";
	public static final String HNAS_UPDATERFILE_ALLOWED	= "allowed";
	public static final String HNAS_UPDATERFILE_DISALOWED	= "disallowed";
	public static final String HNAS_UPDATERFILE_NOCHANGE	= "no_change";
	public static final String HNAS_UPDATERFILE_ERROR		= "error";
	public static final String HNAS_ERROR					= "error=";
	public static final String HNAS_ERRSTATE_NONE			= "none";		
	public static final String HNAS_PACKAGE_STATUS	= "hnas_package_status=";
	public static final String UPGRADE				= "upgrade";
	public static final String DWNGRADE				= "downgrade";
	public static final String SAME					= "same";
	public static final String SMU_PACKAGE_STATUS	= "smu_package_status=";
	public static final String HNAS_PERCENT_COMP		= "percentage_complete=";
	public static final String HNAS_PACKAGE_FILENAME	= "package_filename=";
	
	
	public static final int HNAS_RESULT_SUCCESS		= 0;
	public static final int HNAS_RESULT_DOWNGRADE		= 1;
	public static final int HNAS_RESULT_UNNECESSARY	= 2;
	public static final int HNAS_RESULT_DISALLOWED	= 3;
	public static final int HNAS_RESULT_ERROR		= 4;
	public static final int HNAS_RESULT_NASERROR	= 5;

	private ByteBuffer buffer;

	HnasResponse(byte[] responseData) {
		buffer = new ByteBuffer(responseData, true);
	}

	public int getCommunicationCode() {
		return CommicationCode;
	}
	public void setCommunicationCode(int commicationCode) {
		CommicationCode = commicationCode;
	}
	/**
	 * 固定長のデータからバイト配列を取り出す。
	 * @param pos バイト位置
	 * @param len 長さ
	 */
	public byte[] getBytes(int pos, int len) {
		return this.buffer.getBytes(HEADER_LEN + pos, len);
	}
	
	/**
	 * レスポンスデータのサイズを取得する。
	 * @return レスポンスデータのサイズ
	 */
	public int getDataSize(){
		// Request writes the header-inclusive total into this same slot, for example 116 for 100
		// data bytes.
		return buffer.getInt(4, 4);
	}
	
	public static final int HEADER_LEN = 16;
	
	public int getFuncCode() {
		return buffer.getInt(0, 4);
	}

	/**
	 * 固定長のデータから数値を取り出す。
	 * @param pos バイト位置
	 * @param len 長さ
	 */
	public int getInt(int pos, int len) {
		return buffer.getInt(HEADER_LEN + pos, len);
	}
	
	/**
	 * 固定長のデータから数値を取り出す。
	 * @param pos バイト位置
	 * @param len 長さ
	 */
	public long getLong(int pos, int len) {
		return buffer.getLong(HEADER_LEN + pos, len);
	}
		
	public ReturnCode getReturnCode() {
		int sscCode = 0x00000304;
		int eccCode = 0x61;
		int addCode = 0x00209999;
		// A buffer shorter than the header keeps the fixed codes above instead of reading header
		// bytes it does not have.
		if (HEADER_LEN <= buffer.getSize()) {
			sscCode = buffer.getInt(8, 2);
			eccCode = buffer.getInt(10, 1);
			addCode = buffer.getInt(12, 4);
		}
		
		return new ReturnCode(sscCode, eccCode, addCode, 0, 0, null);
	}
}
