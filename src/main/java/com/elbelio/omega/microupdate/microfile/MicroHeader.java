/*
 * Decodes one 256-byte item header into typed fields. parse reads exactly one header from the
 * current file position. The constructor takes the kind, model, size and checksum at fixed offsets
 * and formats the version bytes. It adds a full GUM version and function bits only for GUM, a
 * DKCMAIN version only for DKCMAIN, and vendor and product strings only for HDD and CFM. Fields
 * that a kind does not use stay null, except vendor and product, which become empty strings. The
 * raw bytes are kept so the reserved area can be read on demand.
 */
package com.elbelio.omega.microupdate.microfile;

import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.util.ByteBuffer;
import com.elbelio.omega.microupdate.util.Util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MicroHeader {
    /**
     * Matches the global header's count of 105 header slots.
     */
    public final static int HEADER_COUNT = 105;
    public final static int HEADER_OFFSET = 0;
    public final static int HEADER_LEN = 256;
    
    /**
     * Byte layout: kind 0-7, model 8-15, version 16-31, reserved 32-95, size 96-103, checksum
     * 104-107, reserved 108-111, vendor 112-127, product 128-143. Bytes 144-239 are not decoded
     * here.
     */
    private final static int MICRO_KIND_OFFSET   = HEADER_OFFSET + 0;
    private final static int MICRO_KIND_LEN      = 8;
    private final static int SUPPORT_MODEL_OFFSET= MICRO_KIND_OFFSET + MICRO_KIND_LEN;
    private final static int SUPPORT_MODEL_LEN   = 8;
    private final static int VERSION_INFO_OFFSET = SUPPORT_MODEL_OFFSET + SUPPORT_MODEL_LEN;
    private final static int VERSION_INFO_LEN    = 16;
    private final static int RESERVED1_OFFSET    = VERSION_INFO_OFFSET + VERSION_INFO_LEN;
    private final static int RESERVED1_LEN       = 64;
    private final static int MICRO_SIZE_OFFSET   = RESERVED1_OFFSET + RESERVED1_LEN;
    private final static int MICRO_SIZE_LEN      = 8;
    private final static int MICRO_SUM_OFFSET    = MICRO_SIZE_OFFSET + MICRO_SIZE_LEN;
    private final static int MICRO_SUM_LEN       = 4;
    private final static int RESERVED2_OFFSET    = MICRO_SUM_OFFSET + MICRO_SUM_LEN;
    private final static int RESERVED2_LEN       = 4;
    private final static int VENDOR_OFFSET       = RESERVED2_OFFSET + RESERVED2_LEN;
    private final static int VENDOR_LEN          = 16;
    private final static int PRODUCT_NUMBER_OFFSET = VENDOR_OFFSET + VENDOR_LEN;
    private final static int PRODUCT_NUMBER_LEN    = 16;
    // Function bits occupy the last 16 bytes of the header.
    private final static int FUNC_BIT_OFFSET     = 240;
    private final static int FUNC_BIT_LEN        = 16;    

    private ByteBuffer data;
    private long microKind;
    private long supportModel;
    private String versionInfo;
    private String versionInfoFullGUM;
    private String versionInfoDKCMAIN; 
    private long microSize;
    private long microSum;
    
    private String vendor;
    private String productNumber;
    private byte[] funcBit;
    
    

    /**
     * Both firmware counts are the first 4 bytes of the first reserved area, at offset 32, so the
     * two getters read the same bytes.
     */
    public final static int HDD_FW_NUM_OFFSET   = RESERVED1_OFFSET;
    public final static int HDD_FW_NUM_LEN      = 4;
    
    public final static int CFM_FW_NUM_OFFSET   = RESERVED1_OFFSET;
    public final static int CFM_FW_NUM_LEN      = 4;
    
    static MicroHeader parse(RandomAccessFile in) throws IOException, MicroFileParseException {
        ByteBuffer data = new ByteBuffer(MicroHeader.HEADER_LEN);
        // Reads one header from the current pointer, leaving it 256 bytes further on. A shorter
        // read fails the parse instead of leaving fields half-filled.
        int readSize = in.read(data.getBuffer());
        if (readSize < MicroHeader.HEADER_LEN) {
            throw new MicroFileParseException("Micro header parse error : File size is too small.");
        }
        return new MicroHeader(data);
    }
                  
    public String getVendor() {
        return vendor;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public byte[] getFuncBit() {
        return funcBit;
    }

    protected MicroHeader(ByteBuffer data) {
        this.data = data;
        // The kind is read first because every later branch depends on it.
        microKind = data.getLong(MICRO_KIND_OFFSET, MICRO_KIND_LEN);
        supportModel = data.getLong(SUPPORT_MODEL_OFFSET, SUPPORT_MODEL_LEN);
        versionInfo = Util.formatVersion(microKind, data.getBytes(VERSION_INFO_OFFSET, VERSION_INFO_LEN));
        if (microKind == MicroKindConstants.GUM) {
            versionInfoFullGUM = Util.formatVersionFullGUM(microKind, data.getBytes(VERSION_INFO_OFFSET, VERSION_INFO_LEN));
        }
        if (microKind == MicroKindConstants.DKCMAIN) {
        	versionInfoDKCMAIN = Util.formatVersionDKCMAIN(data.getBytes(VERSION_INFO_OFFSET,VERSION_INFO_LEN));
        }
        microSize = data.getLong(MICRO_SIZE_OFFSET, MICRO_SIZE_LEN);
        // The checksum is a 4-byte field widened into a long.
        microSum = data.getLong(MICRO_SUM_OFFSET, MICRO_SUM_LEN);
        // Only these kinds carry vendor and product strings.
        if (microKind == MicroKindConstants.HDD || microKind == MicroKindConstants.CFM) {
            vendor = Util.formatProductStr(data.getBytes(VENDOR_OFFSET, VENDOR_LEN), VENDOR_LEN);
            productNumber = Util.formatProductStr(data.getBytes(PRODUCT_NUMBER_OFFSET, PRODUCT_NUMBER_LEN), PRODUCT_NUMBER_LEN);
        } else {
            vendor = "";
            productNumber = "";
        }

        if (microKind == MicroKindConstants.GUM) {
            funcBit = data.getBytes(FUNC_BIT_OFFSET, FUNC_BIT_LEN);
        }
    }

    public long getMicroKind() {
        return microKind;
    }
    
    public long getMicroSize() {
        return microSize;
    }
    
    public long getSum() {
        return microSum;
    }

    public long getSupportModel() {
        return supportModel;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getVersionInfoFullGUM() {
        return versionInfoFullGUM;
    }
    public String getVersionInfoDKCMAIN() {
        return versionInfoDKCMAIN;
    }
    
    public byte[] getData() {
        return data.getBytes();
    }

    /**
     * Decoded from the stored bytes on each call rather than cached.
     */
    public int getHddFwNum() {
        return data.getInt(HDD_FW_NUM_OFFSET, HDD_FW_NUM_LEN);
    }

    public int getCfmFwNum() {
        return data.getInt(CFM_FW_NUM_OFFSET, CFM_FW_NUM_LEN);
    }
}
