/*
 * Turns a binary result buffer into readable "function bit error" lines. Two record tables are
 * read: a count at offset 16 with 80-byte records from 32, and a count at 8032 with records from
 * 8048. Each record holds two IDs and 64 bytes of text. getMessage rebuilds the map on each call
 * and returns its entries as lines, or an empty string when nothing is read.
 */
package com.elbelio.omega.microupdate.view;

import com.elbelio.omega.microupdate.util.ByteBuffer;

import java.util.LinkedHashMap;
import java.util.Map;

public class FunctionBitmapListCli {
	/**
	 * A LinkedHashMap keeps records in buffer order; a repeated ID replaces the earlier text but
	 * keeps its first position.
	 */
	private Map<String, String> messageMap;

	public String getMessage(ByteBuffer buffer) {
		messageMap = new LinkedHashMap<String, String>();

		updateFunctionBitmapList(buffer);

		StringBuilder strBuilder = new StringBuilder();
		String separator = System.getProperty("line.separator");

		for (Map.Entry<String, String> entry : messageMap.entrySet()) {
			String funcBitId = entry.getKey();
			String description = entry.getValue();

			if (description != null) {
				description = description.trim();
			}

			strBuilder.append(String.format("function bit error [%s, %s]", funcBitId, description));
			strBuilder.append(separator);
		}

		// trim drops the final line separator and returns "" when no records were read.
		return strBuilder.toString().trim();
	}

	private void updateFunctionBitmapList(ByteBuffer buffer) {

		// Buffers shorter than 9648 bytes are ignored entirely.
		if (buffer == null || buffer.getSize() < 9648) {
			return;
		}

		int numberOfMessage = buffer.getInt(16, 4);
		int numberOfVerMsg = buffer.getInt(8032, 4);

		if ((numberOfMessage == 0) && (numberOfVerMsg == 0)) {
			return;
		}
		
		byte[] msg;
		int id1, id2;
		
		// messageID message
		if(numberOfMessage > 0){
			for (int y = 0; y < numberOfMessage; y++) {
				Object[] data = new Object[2];
				
				// Only the low 16 bits of the first ID are kept; IDs 3 and 7 give the key "03-07".
				id1 = buffer.getInt((80 * y) + 32, 4) & 0xFFFF; //integer		major ID	0-65535
				id2 = buffer.getInt((80 * y) + 36, 4); 			//integer		sub ID
				data[0] = String.format("%02d-%02d", id1, id2);
				
				msg = buffer.getBytes((80 * y) + 48, 64);
				boolean isNullReplace = false;
				// Zeroes every byte from the first zero byte on, so only the text up to the first
				// zero remains; the zero characters that remain are removed later by trim.
				for (int c = 0; c < 64; c++) {
					if (msg[c] == 0x00) {
						isNullReplace = true;
					}
					if (isNullReplace) {
						msg[c] = 0x00;
					}
				}

				// Decodes with the platform default charset.
				String formatStr = new String(msg);				//string(64)	message
				data[1] = formatStr;
				
				messageMap.put(data[0].toString(), data[1].toString());
			}
		}
		
		// version messages (2nd element)
		if (numberOfVerMsg > 0) {
			for (int y = 0; y < numberOfVerMsg; y++) {
				Object[] data = new Object[2];
				
				id1 = buffer.getInt((80 * y) + 8048, 4) & 0xFFFF;
				id2 = buffer.getInt((80 * y) + 8052, 4);
				// The "G" prefix keeps these keys apart from the first table's keys, e.g.
				// "G03-07".
				data[0] = String.format("G%02d-%02d", id1, id2);

				msg = buffer.getBytes((80 * y) + 8064, 64);

				boolean isNullReplace = false;
				for (int c = 0; c < 64; c++) {
					if (msg[c] == 0x00) {
						isNullReplace = true;
					}
					if (isNullReplace) {
						msg[c] = 0x00;
					}
				}

				String formatStr = new String(msg);
				data[1] = formatStr;

				messageMap.put(data[0].toString(), data[1].toString());
			}
		}
	}
}
