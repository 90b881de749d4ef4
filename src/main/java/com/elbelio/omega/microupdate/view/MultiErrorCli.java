/*
 * Turns an error buffer and program return codes into one multi-line text message. getMessage
 * stores the return codes first, because updateErrorList resolves each code through
 * proReturnCode[0]. updateErrorList decodes up to 16 codes and resolves them through ErrorManager.
 * It then hides repeated multi-error entries and duplicate message pairs. getMessageResult instead
 * builds one entry per return code through MessageCli. Both paths append to the same three
 * parallel lists and format them identically.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.error.ErrorDef;
import com.elbelio.omega.microupdate.error.ErrorManager;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi Errorメッセージを表示するためのクラス。
 */
public class MultiErrorCli {

	/** メッセージ */
	private List<String> messages = new ArrayList<>();

	/** サブメッセージ */
	private List<String> subMessages = new ArrayList<>();

	/** エラーコード */
	private List<String> errCodes = new ArrayList<>();

	/**
	 * メインのメッセージを取得する。
	 * @return メインメッセージ。
	 */
	private String mainMessageText() {
		return (Util.isJapanease()) ? "エラーが検出されました。" : "Errors are detected.";
	}

	/**
	 * サブのメッセージを取得する。
	 * @return サブのメッセージ
	 */
	private String subMessageText() {
		return (Util.isJapanease()) ? "エラーリストのエラーコードをクリックして、詳細なエラー内容を確認してから対処を行ってください。"
				: "Click the error codes in the error list to verify the details, and then take the necessary actions.";
	}

	/**
	 * Index 0 holds the code whose getMainErrPart selects error definitions. getMessageResult puts
	 * the Gum code there and the Java code at index 1.
	 */
	protected ReturnCode[] proReturnCode = {ReturnCode.EMPTY_RETURN_CODE, ReturnCode.EMPTY_RETURN_CODE};
	
	/**
	 * Filled in order with the ERR_ strings of the entries that stay visible.
	 */
	String[] mainErrCode = new String[16];

	/**
	 * メッセージを取得する。
	 * @param returnCode プログラムのリターン・コード
	 * @param buffer ByteBuffer
	 * @return メッセージ
	 */
	public String getMessage(ReturnCode[] returnCode, ByteBuffer buffer) {
		// This must precede updateErrorList, which reads proReturnCode[0].
		proReturnCode = returnCode;
		updateErrorList(buffer);
		String separator = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append(mainMessageText());
		sb.append(separator);
		sb.append(subMessageText());
		sb.append(separator);
		sb.append(
				String.format("[%s, %s]", proReturnCode[0].toString(), proReturnCode[1].toString()));
		sb.append(separator);
		// messages, subMessages and errCodes are always appended together, so the same index
		// refers to one entry.
		for (int i = 0; i < messages.size(); i++) {
			String msg = messages.get(i);
			String subMsg = subMessages.get(i);
			String errCode = errCodes.get(i);
			sb.append(msg);
			sb.append(separator);
			sb.append(subMsg);
			sb.append(separator);
			sb.append(String.format("[%s]", errCode));
			sb.append(separator);
		}
		String message = sb.toString();
		// Only the exact tags "<BR>" and "<br>" become line breaks. trim then drops the trailing
		// separator.
		message = message.replaceAll("(<BR>)|(<br>)", separator);
		message = message.trim();
		return message;
	}
	
    /**
     * メッセージを取得する。
     * @param returnCodeJava プログラムのリターン・コード
     * @param returnCodeGum プログラムのリターン・コード
     * @return メッセージ
     */
	public String getMessageResult(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
		// The Gum code goes first, so the bracketed pair prints as [Gum, Java].
		proReturnCode[0] = returnCodeGum;
		proReturnCode[1] = returnCodeJava;
		for (int i = 0; i < proReturnCode.length; i++) {
			MessageCli resultMessageClitmp;
			resultMessageClitmp = new MessageCli();
			resultMessageClitmp.show(proReturnCode[i], proReturnCode[i]);
			messages.add(resultMessageClitmp.getMessage());
			subMessages.add(resultMessageClitmp.getSubMessage());
			errCodes.add(proReturnCode[i].toString());
		}
		String separator = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append(mainMessageText());
		sb.append(separator);
		sb.append(subMessageText());
		sb.append(separator);
		sb.append(
				String.format("[%s, %s]", proReturnCode[0].toString(), proReturnCode[1].toString()));
		sb.append(separator);
		for (int i = 0; i < messages.size(); i++) {
			String msg = messages.get(i);
			String subMsg = subMessages.get(i);
			String errCode = errCodes.get(i);
			sb.append(msg);
			sb.append(separator);
			sb.append(subMsg);
			sb.append(separator);
			sb.append(String.format("[%s]", errCode));
			sb.append(separator);
		}
		String message = sb.toString();
		message = message.replaceAll("(<BR>)|(<br>)", separator);
		message = message.trim();
		return message;
	}


	/**
	 * エラーリストを更新する。
	 * @param buffer エラー情報を含むバッファ
	 * @return 表示対象のエラー数
	 */
	private int updateErrorList(ByteBuffer buffer) {
		String[] errCodeStr = new String[16];
		int recvMsgNum = 0;
		int retnMsgNum = 0;	// エラー数
		// Any size other than exactly 400 bytes leaves the count at 0. No entries are then added
		// and 0 is returned.
		if (buffer != null && buffer.getSize() == 400) {
			// エラー個数受信
			recvMsgNum = buffer.getInt(0, 4);
		}
		
		// 受信エラー個数が16個を超えた場合、17個目以降は削除
		if (recvMsgNum > 16) {
			// Entries past the 16th are ignored, matching the 16-slot arrays.
			recvMsgNum = 16;
		}
		
		if (recvMsgNum > 0) {
			
			retnMsgNum = recvMsgNum;
			
			Object[] data = new Object[1];

			ErrorManager errorMng = ErrorManager.getInstance();
			boolean[] listFlag = new boolean[16];
			String[] errorCodeStr = new String[16];
			String[] mainMsg = new String[16];
			String[] subMsg = new String[16];
			
			for (int count = 0; count < recvMsgNum; count++) {
				// エラーコード(上位)・(下位)受信
				int division = buffer.getInt(16 + (8 * count) + 0, 4);
				// Each entry is two 4-byte words starting at offset 16, at 8 bytes per entry.
				int errinfo = buffer.getInt(16 + (8 * count) + 4, 4);
				
				// Example: division 0x1 and errinfo 0x2a give "ERR_00000001_0000002a".
				errCodeStr[count] = String.format("ERR_%08x_%08x", division, errinfo);
				
				// エラー定義取得
				ErrorDef errorDef = errorMng
						.getErrorDef(proReturnCode[0].getMainErrPart(), errCodeStr[count]);
				
				// エラーコード文字列(and表示)保存
				errorCodeStr[count] = errorDef.getErrorGumString();
				
				// メイン・サブメッセージ保存
				mainMsg[count] = errorMng.getMessage(errorDef.getMainMessageId());
				subMsg[count] = errorMng.getMessage(errorDef.getSubMessageId());
				

				// エラー情報が取得できなかった場合、不明エラー(30762-208001)とする
				// (メインメッセージ:ERR_UNKNOWN)
				if (errorCodeStr[count] == null) {
					errCodeStr[count] = "ERR_UNKNOWN";
					mainMsg[count] = "ERR_UNKNOWN";
					subMsg[count] = "ERR_UNKNOWN";
					errorCodeStr[count] = "30762-208001";
				}
				
				// エラーリスト標準表示(表示対象:true, 非表示対象:false)
				listFlag[count] = true;
				 
			}
			 
			// 複数エラーのメインメッセージが2つ以上あった場合の処理
			// 1つ目以外のメインメッセージを画面には表示しない
			boolean multiFlag = false;
			int mutliIndex = 0;
			
			// 複数エラーチェック用文字列取得
			String multiCheckStr = errorMng.getMessage("E0000303");
			// The first entry whose main message equals the E0000303 text stays visible. Each
			// later match is hidden and the kept entry is relabelled as a multi error. Example:
			// matches at 0, 2 and 5 keep 0 and hide 2 and 5.
			for (int count = 0; count < recvMsgNum; count++) {
				
				// 表示対象か判断 && メインメッセージが複数エラーの文字列なら
				if ((listFlag[count] == true) && (mainMsg[count].equals(multiCheckStr))) {
					
					if (multiFlag == false) {
						multiFlag = true;
						mutliIndex = count;	
					} else {
						
						// 各コード・メインメッセージ・サブメッセージ非表示
						listFlag[count] = false;
						retnMsgNum--;

						// 複数エラー保存させる
						errCodeStr[mutliIndex] = "ERR_MULTI";
						errorCodeStr[mutliIndex] = "30762-206010";
					}
				}
			}
			
			// 各メインメッセージ / サブメッセージの比較(エラーコードが違っても同じエラー文なら表示しない)
			// 2つがあった場合のエラーコード表示は 1つ目のみ
			for (int moto = 0; moto < (recvMsgNum - 1); moto++) {
				if (listFlag[moto] == true) {
					for (int saki = (moto + 1); saki < recvMsgNum; saki++) {

						// 同じメッセージの組は非表示
						if ((listFlag[saki] == true)
								&& (mainMsg[moto].equals(mainMsg[saki]) && (subMsg[moto]
										.equals(subMsg[saki])))) {
							listFlag[saki] = false;
							retnMsgNum--;
						}
					}
				}
			}
			
			// エラーコードのリスト表示(mainErrCode配列に保存)
			int setCount = 0;
			// Only visible entries are copied out, in their original order. setCount packs them
			// into mainErrCode from index 0.
			for (int count = 0; count < recvMsgNum; count++) {
				
				// 表示対象かつエラーコード文字列があるものを表示
				if ((errorCodeStr[count] != null) && (listFlag[count] == true)) {
					mainErrCode[setCount] = errCodeStr[count];
					data[0] = String.format(errorCodeStr[count]);
					setCount++;
					
					// メイン・サブメッセージ更新
					messages.add(mainMsg[count]);
					subMessages.add(subMsg[count]);
					errCodes.add(errorCodeStr[count]);
				}
				
			}
			
		}
		return retnMsgNum;
	}

}
