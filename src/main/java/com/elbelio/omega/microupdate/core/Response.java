/*
 * Wraps a raw reply byte array whose first 16 bytes form a header and whose remaining bytes form
 * the payload. Header readers use absolute offsets (function code at 0, data size at 4, return
 * code parts at 8, 10 and 12). getBytes, getInt and getLong add HEADER_LEN, so callers address the
 * payload from zero. A communication code is kept beside the bytes and only changes through its
 * setter.
 */
package com.elbelio.omega.microupdate.core;

import com.elbelio.omega.microupdate.util.ByteBuffer;

public class Response {
    /**
     * Starts as 0, the same value as COMMUNICATION_SUCCESS.
     */
    private int CommicationCode = 0;
    public static final int COMMUNICATION_SUCCESS = 0;
    public static final int COMMUNICATION_TIMEOUT = 1;
    public static final int COMMUNICATION_NOROUTE = 32;
    public static final int COMMUNICATION_FAIL    = 2;
    public static final int COMMUNICATION_AUTH_FAIL    = 151;
    public static final int HEADER_LEN = 16;

    public int getCommunicationCode() {
        return CommicationCode;
    }

    public void setCommunicationCode(int commicationCode) {
        CommicationCode = commicationCode;
    }

    private ByteBuffer buffer;

    Response(byte[] responseData) {
        buffer = new ByteBuffer(responseData, true);
    }

    /**
     * Offsets are payload-relative: getBytes(0, 4) returns buffer bytes 16 to 19.
     */
    public byte[] getBytes(int offset, int length) {
        return buffer.getBytes(HEADER_LEN+offset, length);
    }
    
    public int getDataSize() {
        // Absolute offset, not shifted by HEADER_LEN.
        return buffer.getInt(4, 4);
    }
    
    public int getFuncCode() {
        return buffer.getInt(0, 4);
    }

    /*Get int data.(offset relative header.)*/
    public int getInt(int offset, int length) {
        return buffer.getInt(HEADER_LEN+offset, length);
    }

    /*Get long data.(offset relative header.)*/
    public long getLong(int offset, int length) {
        return buffer.getLong(HEADER_LEN+offset, length);
    }
    
    public ReturnCode getReturnCode() {
        final int default_mainFuncCode = 0x0304;
        final int default_subfuncCode = 0x61;
        final int default_subSubFuncCode = 0x209999;
        
        int  mainFuncCode = default_mainFuncCode;
        int	 subFuncCode = default_subfuncCode;
        int	 subSubFuncCode = default_subSubFuncCode;
        
        // A reply shorter than the header keeps the fixed defaults instead of reading past its
        // end; byte 11 is never read.
        if (HEADER_LEN <= buffer.getSize()) {
            mainFuncCode = buffer.getInt(8, 2);
            subFuncCode = buffer.getInt(10, 1);
            subSubFuncCode = buffer.getInt(12, 4);
        }
                
        return new ReturnCode(mainFuncCode, subFuncCode, subSubFuncCode, 0, 0, null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Response [buffer=");
        builder.append(buffer);
        builder.append("]");
        return builder.toString();
    }

    public int getResponseSize() {
        return buffer.getSize();
    }
}
