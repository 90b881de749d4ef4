/*
 * Decodes the fixed-size block at the start of a micro file: a 4-byte item count, 12 reserved
 * bytes, a 16-byte version area and 105 header slots of 256 bytes each, 26912 bytes in all. parse
 * reads that many bytes from the current pointer and rejects a shorter read. The constructor then
 * slices out the count, a formatted version string and the raw header slots, and keeps a copy of
 * the whole block for getData and getSize.
 */
package com.elbelio.omega.microupdate.microfile;

import com.elbelio.omega.microupdate.util.ByteBuffer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class MicroGlobalHeader {
   
    private final static int MICRO_COUNT_LEN = 4;
    private final static int MICRO_COUNT_LEN_RESERVED = 12;
    private final static int GLOBAL_VERSION_INFO_LEN = 16;
    private final static int MICRO_HEADER_COUNT = 105;
    public final static int GLOBAL_HEADER_LEN = MICRO_COUNT_LEN + MICRO_COUNT_LEN_RESERVED + GLOBAL_VERSION_INFO_LEN + (MICRO_HEADER_COUNT * MicroHeader.HEADER_LEN);
    
    private ByteBuffer data;
    private int microCount;
    private String globalVersionInfo;
    private byte[] microHeadersData;
    
    static MicroGlobalHeader parse(RandomAccessFile in) throws IOException, MicroFileParseException {
        ByteBuffer data = new ByteBuffer(MicroGlobalHeader.GLOBAL_HEADER_LEN);
        int readSize = in.read(data.getBuffer());
        if (readSize < data.getSize()) {
            throw new MicroFileParseException("Global header parse error : File size is too small.");
        }
        return new MicroGlobalHeader(data);
    }
    
    /**
     * The version string joins five 2-byte text fields from the start of the version area as
     * TU-VV-WW/YY-ZZ, decoded with the platform default charset. The last 6 bytes of that area are
     * not read.
     */
    protected MicroGlobalHeader(ByteBuffer in_data) {
        int offset = 0;
        this.microCount = in_data.getInt(offset, MICRO_COUNT_LEN);
        offset += MICRO_COUNT_LEN + MICRO_COUNT_LEN_RESERVED;
        
        String TU = new String(in_data.getBytes(offset+0, 2));
        String VV = new String(in_data.getBytes(offset+2, 2));
        String WW = new String(in_data.getBytes(offset+4, 2));
        String YY = new String(in_data.getBytes(offset+6, 2));
        String ZZ = new String(in_data.getBytes(offset+8, 2));
        globalVersionInfo = String.format("%s-%s-%s/%s-%s", TU, VV, WW, YY, ZZ );
        offset += GLOBAL_VERSION_INFO_LEN;
        // Copies 26880 bytes (105 times 256) starting at offset 32, which is the rest of the
        // block.
        microHeadersData = in_data.getBytes(offset, MICRO_HEADER_COUNT*MicroHeader.HEADER_LEN);
        data = new ByteBuffer(in_data.getBytes(), true);
    }
    
    public byte[] getData() {
        return data.getBytes();
    }
    
    public String getGlobalVersionInfo() {
        return globalVersionInfo;
    }
    
    public int getMicroCount() {
        return microCount;
    }
    
    public byte[] getMicroHeadersData() {
        return microHeadersData;
    }

    public int getSize() {
        return data.getSize();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MicroGlobalHeader [microCount=");
        builder.append(microCount);
        builder.append(", globalVersionInfo=");
        builder.append(globalVersionInfo);
        builder.append(", microHeadersData=");
        builder.append(Arrays.toString(microHeadersData));
        builder.append("]");
        return builder.toString();
    }
    
    
}
