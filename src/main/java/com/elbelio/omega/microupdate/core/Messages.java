/*
 * Looks up text in a resource bundle loaded once when the class initializes, and returns an empty
 * string for unknown keys. Numbered {i} placeholders are filled from the parameters, each of which
 * is first tried as a bundle key itself.
 */
package com.elbelio.omega.microupdate.core;

import java.util.ResourceBundle;

/**
 * リソースバンドルからメッセージを取得するためのクラス。
 */
public class Messages {
	private static final String EMPTY_STRING = "";
	private static final String RES = "com.elbelio.omega.microupdate.res.Messages";
	private static ResourceBundle messages = ResourceBundle.getBundle(RES);
	
	/**
	 * メッセージを取得する。
	 * @param key リソースバンドルのキー
	 * @param params パラメーター
	 * @return メッセージ
	 */
	public static String getMessage(String key, String... params) {
		String message = messages.containsKey(key) ? messages.getString(key) : null;
		if (null == message) {
			// リソースバンドルに存在しない場合
			return EMPTY_STRING;
		}

		// パラメーター置換
		for (int i = 0; i < params.length; i++) {
			String paramMessage = messages.containsKey(params[i]) ? messages.getString(params[i]) : null;
			if (null == paramMessage) {
				// パラメーターが定数でない場合
				paramMessage = params[i];
			}
			String replacement = "{" + i + "}";
			
			// Replacement runs one index at a time on the growing result, so inserted text can be
			// replaced again later. For example, "{0}-{1}" with params "{1}" and "B", neither a
			// key, gives "B-B".
			message = message.replace(replacement, paramMessage);
		}
		
		return message;
	}
}
