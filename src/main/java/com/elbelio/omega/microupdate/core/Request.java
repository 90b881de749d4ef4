package com.elbelio.omega.microupdate.core;

import com.elbelio.omega.microupdate.util.ByteBuffer;

/**
 * リクエストデータを表すクラス。
 * 
 */
public class Request {
	private static final int HEADER_LEN = 16;
	private static final int FUNC_CODE_LEN = 4;
	private static final int DATA_SIZE_LEN = 4;
	private static final int RESULT_CODE_LEN = 8;
	private static final byte EMPTY_RETURN_CODE[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

	private int funcCode;
	private ByteBuffer buffer;
	private int timeoutInMillis;

	/**
	 * コンストラクタ
	 * 
	 * @param funcCode
	 *            機能コード
	 * @param dataSize
	 *            データサイズ(データのみのサイズ。結果コード/データサイズ/機能コードなどは含まない。)
	 * @param timeoutInMillis
	 *            タイムアウト時間（ミリ秒）
	 */
	public Request(int funcCode, int dataSize, int timeoutInMillis) {
		this.funcCode = funcCode;
		this.timeoutInMillis = timeoutInMillis;

		int totalSize = HEADER_LEN + dataSize;
		buffer = new ByteBuffer(totalSize);

		int pos = 0;
		buffer.putInt(funcCode, pos, FUNC_CODE_LEN);
		pos += FUNC_CODE_LEN;
		buffer.putInt(totalSize, pos, DATA_SIZE_LEN);
		pos += DATA_SIZE_LEN;
		buffer.putBytes(EMPTY_RETURN_CODE, pos, RESULT_CODE_LEN);
	}

	/**
	 * 固定長のバイト配列をバッファに保存する。
	 * 
	 * @param value
	 *            バイト配列
	 * @param pos
	 *            バッファ内の位置
	 * @param len
	 *            長さ
	 */
	public void putBytes(byte[] value, int pos, int len) {
		buffer.putBytes(value, HEADER_LEN + pos, len);
	}

	/**
	 * 固定長の数値をバッファに保存する。
	 * 
	 * @param value
	 *            整数値
	 * @param pos
	 *            バッファ内の位置
	 * @param len
	 *            長さ
	 */
	public void putInt(int value, int pos, int len) {
		buffer.putInt(value, HEADER_LEN + pos, len);
	}

	/**
	 * 固定長の数値をバッファに保存する。
	 * 
	 * @param value
	 *            整数値
	 * @param pos
	 *            バッファ内の位置
	 * @param len
	 *            長さ
	 */
	public void putLong(long value, int pos, int len) {
		buffer.putLong(value, HEADER_LEN + pos, len);
	}

	/**
	 * リクエストのタイムアウト時間を返す。
	 * 
	 * @return リクエストのタイムアウト時間
	 */
	int getTimeoutInMillis() {
		return timeoutInMillis;
	}

	/**
	 * リクエストのバイト配列を取得する。
	 * 
	 * @return リクエストのバイト配列
	 */
	byte[] getBytes() {
		return buffer.getBuffer();
	}

	/**
	 * リクエストの機能コードを取得する。
	 * 
	 * @return リクエストの機能コード
	 */
	int getFuncCode() {
		return funcCode;
	}

	/**
	 * 文字列形式に変換する。
	 * 
	 * @return 文字列形式
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Request [funcCode=");
		sb.append(funcCode);
		sb.append(", buffer=");
		sb.append(buffer);
		sb.append(", timeoutInMillis=");
		sb.append(timeoutInMillis);
		sb.append("]");
		return sb.toString();
	}
}
