/*
 * Defines the numbers that code building and parsing request and response buffers for micro-update
 * and firmware operations relies on: function codes, timeouts, polling intervals, value codes and
 * the byte offset and size of each field. Codes fall into two families by their top byte: GUM
 * codes have 0x80 there and DKC codes have 0x00, and GET_TARGET_MASK with TARGET_GUM and TARGE_DKC
 * separates them. Each operation groups a code, a timeout, and request and response layouts. Most
 * layouts chain each offset as the previous offset plus the previous size, so an ALL_SIZE constant
 * ends up as the first byte after the last field.
 */
package com.elbelio.omega.microupdate.core;

/**
 * Every field of an interface is implicitly public static final, and these are compile-time
 * constants, so their values are inlined into any class that reads them; after changing a value,
 * recompile every reader. Java rejects an initializer that names, by simple name, a field declared
 * further down. Chained OFFSET definitions must therefore stay below the constants they add up.
 */
public interface FuncCodeConstants {

    // 基本コード
    public static final int DEFAULT = 0;

    // 平均時間の設定
    public static final int GUM_OVER_HEAD_TOV = 120;
    /**
     * Evaluates to 120 * 16 = 1920, in whatever unit GUM_OVER_HEAD_TOV is used in.
     */
    public static final int GUM_OVER_HEAD_AND_RETRY_TOV = GUM_OVER_HEAD_TOV * 16;
    // GUM_CLEAR_FUNCTION_CODE_REQ = -2147483393
    public static final int GUM_CLEAR_FUNCTION_CODE = 0x800000FF;
    public static final int GUM_CLEAR_FUNCTION_CODE_REQ_TIMEOUT = 123000;
    /**
     * Clear carries no request bytes and gets no response bytes back, so the exchange consists of
     * the code and its timeout alone.
     */
    public static final int GUM_CLEAR_FUNCTION_CODE_REQ_ALL_SIZE = 0;
    public static final int GUM_CLEAR_FUNCTION_CODE_RES_ALL_SIZE = 0;

    // GUM_GET_FUNCTION_CODE_REQ = -2147483648
    public static final int GUM_GET_PREVIOUS_FUNCTION_CODE = 0x80000000;
    public static final int GUM_GET_PREVIOUS_FUNCTION_CODE_REQ_TIMEOUT = 123000;
    public static final int GUM_GET_FUNCTION_CODE_REQ_ALL_SIZE = 0;

    /**
     * The response is three consecutive 4-byte words: previous function code at 0, SEMID at 4 and
     * result at 8. Together they fill the 12 bytes of GUM_GET_FUNCTION_CODE_RES_ALL_SIZE.
     */
    public static final int GUM_GET_FUNCTION_CODE_RES_PREVIOUS_FUNCTION_CODE_OFFSET = 0;
    public static final int GUM_GET_FUNCTION_CODE_RES_PREVIOUS_FUNCTION_CODE_SIZE = 4;
    public static final int GUM_GET_FUNCTION_CODE_RES_SEMID_OFFSET = 4;
    public static final int GUM_GET_FUNCTION_CODE_RES_SEMID_SIZE = 4;
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_OFFSET = 8;
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_SIZE = 4;
    /**
     * The result word holds 0 to 3; any other value has no name here, so a reader has nothing to
     * map it to.
     */
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_UNKNOWN = 0;
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_EXECUTING = 1;
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_SUCCESSED = 2;
    public static final int GUM_GET_FUNCTION_CODE_RES_RESULT_FAILED = 3;
    public static final int GUM_GET_FUNCTION_CODE_RES_ALL_SIZE = 12;

    // 処理コード
    // DKCMAIN_IS_MICRO_UPDATING_REQ = 1
    public static final int DKCMAIN_IS_MICRO_UPDATING = 1;
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_TIMEOUT = 240000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_CLEARFLAG_OFFSET = 0;
    /**
     * The request is a single 4-byte clear-flag word at offset 0, matching
     * DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE of 4.
     */
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_CLEARFLAG_SIZE = 4;

    //サーバ側のameCode
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_FWUPJAVAFLAG = 2;

    // DKCMAIN_IS_MICRO_UPDATING_REQ_CLEARFLAG_SIZEに定義されてるFWフラグは別途参照のこと
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_CLEARFLAG_ON = DKCMAIN_IS_MICRO_UPDATING_REQ_FWUPJAVAFLAG + 1;
    /**
     * OFF is FWUPJAVAFLAG (2) and ON is FWUPJAVAFLAG + 1 (3), so the two differ only in the lowest
     * bit. Changing FWUPJAVAFLAG moves both values together.
     */
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_CLEARFLAG_OFF = DKCMAIN_IS_MICRO_UPDATING_REQ_FWUPJAVAFLAG;
    public static final int DKCMAIN_IS_MICRO_UPDATING_REQ_ALL_SIZE = 4;

    /**
     * Response fields here are not chained. The DKC state word is at 0, an error code at 16, the
     * support-bitmap error code at 56, the GUMSELF state word at 60, the GUMSELF flag at 64 and
     * the GUMSELF error code at 76. Bytes between these offsets have no names.
     */
    public static final int DKCMAIN_IS_MICRO_UPDATING_OFFSET = 0;
    public static final int GUMSELF_IS_MICRO_UPDATING_OFFSET = 60;
    public static final int DKCMAIN_IS_MICRO_UPDATING_GUMSELF_FLAG_OFFSET = 64;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_IS_MICRO_UPDATING_SIZE = 4;
    public static final int GUMSELF_IS_MICRO_UPDATING_SIZE = 4;
    public static final int DKCMAIN_IS_MICRO_UPDATING_GUMSELF_FLAG_SIZE = 4;
    public static final int DKCMAIN_IS_MICRO_UPDATING_ERRCODE_OFFSET = 16;
    public static final int DKCMAIN_IS_MICRO_UPDATING_ERRCODE_GUMSELF_SUPPORTBMP_OFFSET = 56;
    public static final int DKCMAIN_IS_MICRO_UPDATING_ERRCODE_GUMSELF_OFFSET = 76;

    /**
     * Values of the word at DKCMAIN_IS_MICRO_UPDATING_OFFSET: 0 for not updating, 155 for online
     * and 171 for offline. Any other value matches none of the three names.
     */
    public static final int DKCMAIN_NOT_MICRO_UPDATING = 0;
    public static final int DKCMAIN_ONLINE_MICRO_UPDATING = 155;
    public static final int DKCMAIN_OFFLINE_MICRO_UPDATING = 171;

    // GUMSELF updateflag ON
    public static final int GUMSELF_MICRO_UPDATING = 1;
    /**
     * NOT_GUMSELF_MICRO_UPDATING_MODE is also 0, so a zero word matches both zero names and the
     * value alone cannot tell them apart.
     */
    public static final int GUMSELF_NOT_MICRO_UPDATING = 0;
    public static final int NOT_GUMSELF_MICRO_UPDATING_MODE = 0;

    /**
     * Only the sign bit is set, so test it as (word & GUMSELF_SUPPORT_BMP) != 0. A word with this
     * bit set reads as a negative int, and a greater-than-zero test would miss it.
     */
    public static final int GUMSELF_SUPPORT_BMP = 0x80000000;

    // GET_MICRO_VERSION_REQ = 2
    public static final int DKCMAIN_GET_MICRO_VERSION = 2;
    public static final int DKCMAIN_GET_MICRO_VERSION_REQ_TIMEOUT = 240000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_GET_MICRO_VERSION_REQ_ALL_SIZE = 0;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_COUNT = 512;

    /**
     * Each of the 512 response entries is 48 bytes: kind at 0 (8 bytes), reserved at 8 (8),
     * version at 16 (16) and product number at 32 (16). 8 + 8 + 16 + 16 = 48 = RES_A_SIZE, so
     * these offsets fall within one entry; entry i's version starts at 48 * i + 16, e.g. 112 for
     * entry 2.
     */
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_KIDN_OF_MICRO_OFFSET = 0;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_KIDN_OF_MICRO_SIZE = 8;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_RESERVED1_OFFSET = 8;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_RESERVED1_SIZE = 8;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_VERSION_OFFSET = 16;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_VERSION_SIZE = 16;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_PRODUCT_NUMBER_OFFSET = 32;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_PRODUCT_NUMBER_SIZE = 16;
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_A_SIZE = 48;
    /**
     * 512 * 48 = 24576 bytes, while the request for this code carries 0 bytes.
     */
    public static final int DKCMAIN_GET_MICRO_VERSION_RES_ALL_SIZE = DKCMAIN_GET_MICRO_VERSION_RES_COUNT * DKCMAIN_GET_MICRO_VERSION_RES_A_SIZE;

    // PRECHECK_REQ = 3
    public static final int DKCMAIN_PRECHECK = 3;
    public static final int DKCMAIN_PRECHECK_REQ_TIMEOUT = 1920000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_PRECHECK_REQ_CHANGE_MODE_OFFSET = 0;
    /**
     * The first request word selects the mode: 1 for online, 2 for offline. 0 has no name.
     */
    public static final int DKCMAIN_PRECHECK_REQ_CHANGE_MODE_SIZE = 4;
    public static final int DKCMAIN_PRECHECK_REQ_CHANGE_MODE_ONLINE = 1;
    public static final int DKCMAIN_PRECHECK_REQ_CHANGE_MODE_OFFLINE = 2;

    public static final int DKCMAIN_PRECHECK_REQ_SEND_SIZE_OFFSET = 4;
    public static final int DKCMAIN_PRECHECK_REQ_SEND_SIZE_SIZE = 4;
    /**
     * The value written into the SEND_SIZE word. It equals DKCMAIN_PRECHECK_ALL_HEADERS_SIZE
     * (26912) but is declared separately, so changing one leaves the other as it was.
     */
    public static final int DKCMAIN_PRECHECK_REQ_SEND_SIZE_VALUE = 26912;

    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_OFFSET = 8;
    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_SIZE = 4;

    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_NORMAL = 0;

    /**
     * Each execution bit is a single high bit (bits 29, 30 and 31) and NORMAL is 0, so they
     * combine with |; for example, STATUS | FORCE = 0x60000000. DEBUG is the sign bit and makes
     * the word negative.
     */
    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_STATUS = 0x20000000;
    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_FORCE = 0x40000000;
    public static final int DKCMAIN_PRECHECK_REQ_EXEC_BIT_DEBUG = 0x80000000;

    /**
     * Reserved1 follows the execution-bit word at 8 + 4 = 12.
     */
    public static final int DKCMAIN_PRECHECK_RESERVED1_OFFSET = DKCMAIN_PRECHECK_REQ_EXEC_BIT_OFFSET
            + DKCMAIN_PRECHECK_REQ_EXEC_BIT_SIZE;
    public static final int DKCMAIN_PRECHECK_REQ_RESERVED1_SIZE = 4;

    /**
     * The headers area starts at 12 + 4 = 16 and spans 26912 bytes, so
     * DKCMAIN_PRECHECK_REQ_ALL_SIZE = 16 + 26912 = 26928.
     */
    public static final int DKCMAIN_PRECHECK_ALL_HEADERS_OFFSET = DKCMAIN_PRECHECK_RESERVED1_OFFSET
            + DKCMAIN_PRECHECK_REQ_RESERVED1_SIZE;
    public static final int DKCMAIN_PRECHECK_ALL_HEADERS_SIZE = 26912;

    public static final int DKCMAIN_PRECHECK_REQ_ALL_SIZE = DKCMAIN_PRECHECK_ALL_HEADERS_OFFSET
            + DKCMAIN_PRECHECK_ALL_HEADERS_SIZE;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_PRECHECK_RES_FUNC_VERSION = 0;
    public static final int DKCMAIN_PRECHECK_RES_FUNC_VERSION_SIZE = 4;
    /**
     * FUNC_VERSION has no _OFFSET suffix but is the word at offset 0. Value 1 is the one named
     * PRECHECK2.
     */
    public static final int DKCMAIN_PRECHECK_RES_FUNC_VERSION_PRECHECK2 = 1;

    /**
     * Total version follows the 4-byte function version word and occupies bytes 4 to 19. Kind of
     * micro is then at 20 (20 to 27), change-able at 28 (28 to 31) and additional at 32 (32 to
     * 35).
     */
    public static final int DKCMAIN_PRECHECK_RES_TOTAL_VERSION_OFFSET = DKCMAIN_PRECHECK_RES_FUNC_VERSION_SIZE;
    public static final int DKCMAIN_PRECHECK_RES_TOTAL_VERSION_SIZE = 16;

    public static final int DKCMAIN_PRECHECK_RES_COUNT = 256;

    public static final int DKCMAIN_PRECHECK_RES_KIND_OF_MICRO_OFFSET =
            DKCMAIN_PRECHECK_RES_TOTAL_VERSION_OFFSET
            + DKCMAIN_PRECHECK_RES_TOTAL_VERSION_SIZE;
    public static final int DKCMAIN_PRECHECK_RES_KIND_OF_MICRO_SIZE = 8;

    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_OFFSET = DKCMAIN_PRECHECK_RES_KIND_OF_MICRO_OFFSET
            + DKCMAIN_PRECHECK_RES_KIND_OF_MICRO_SIZE;
    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_SIZE = 4;
    /**
     * Change-able codes are -1 and 1 to 4; 0 has no name. The HNAS_PRECHECK_RES constants below
     * repeat these values as separate fields.
     */
    public static final int DKCMAIN_PRECHECK_RES_NOT_TARGET = -1;
    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_NORMAL = 1;
    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_WARNING = 2;
    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_REVSION_ERROR = 3;
    public static final int DKCMAIN_PRECHECK_RES_CHANGE_ABLE_VERSION_ERROR = 4;

    public static final int DKCMAIN_PRECHECK_RES_ADDITIONAL_OFFSET = DKCMAIN_PRECHECK_RES_CHANGE_ABLE_OFFSET
            + DKCMAIN_PRECHECK_RES_CHANGE_ABLE_SIZE;
    public static final int DKCMAIN_PRECHECK_RES_ADDITIONAL_SIZE = 4;

    /**
     * The kind, change-able and additional widths add up to 8 + 4 + 4 = 16 = RES_A_SIZE, and
     * DKCMAIN_PRECHECK_RES_ALL_SIZE = 256 * 16 = 4096. That product covers the 256 entries only,
     * not the 20 bytes of function version and total version that come before the first kind
     * field.
     */
    public static final int DKCMAIN_PRECHECK_RES_A_SIZE = 16;
    public static final int DKCMAIN_PRECHECK_RES_ALL_SIZE = DKCMAIN_PRECHECK_RES_COUNT * DKCMAIN_PRECHECK_RES_A_SIZE;

    // DOWNLOAD_REQ = 4;
    public static final int DKCMAIN_DOWNLOAD = 4;
    public static final int DKCMAIN_DOWNLOAD_REQ_TIMEOUT = 1320000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_DOWNLOAD_REQ_KIND_OF_MICRO_OFFSET = 0;
    public static final int DKCMAIN_DOWNLOAD_REQ_KIND_OF_MICRO_SIZE = 8;
    /**
     * The 4-byte send-status word follows the 8-byte kind field at offset 8.
     */
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_OFFSET = 8;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_SIZE = 4;

    /**
     * The non-GUMSELF statuses TOP, MIDLE and LAST are 1, 2 and 3. The GUMSELF variants below use
     * 4 to 9 and then 16; 10 to 15 have no name.
     */
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_TOP = 1;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_MIDLE = 2;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_LAST = 3;
  //最新GUM 向け
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_TOP_FOR_GUMSELF = 4;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_MIDLE_FOR_GUMSELF = 5;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_LAST_FOR_GUMSELF = 6;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_MIDLE_FOR_GUMSELF_GUMRAMONLY = 7;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_LAST_FOR_GUMSELF_GUMRAMONLY = 8;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_FIRST_OF_MIDLE_FOR_GUMSELF = 9;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_FIRST_OF_MIDLE_FOR_GUMSELF_GUMRAMONLY = 16;

    /**
     * The chain continues from the status word at 8: send size at 12, the 16-byte funcbit block at
     * 16, and data at 16 + 16 = 32.
     */
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_SIZE_OFFSET = DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_OFFSET
            + DKCMAIN_DOWNLOAD_REQ_SEND_STATUS_SIZE;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_SIZE_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_FUNCBIT_OFFSET = DKCMAIN_DOWNLOAD_REQ_SEND_SIZE_OFFSET
            + DKCMAIN_DOWNLOAD_REQ_SEND_SIZE_SIZE;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_FUNCBIT_SIZE = 16;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_DATA_OFFSET = DKCMAIN_DOWNLOAD_REQ_SEND_FUNCBIT_OFFSET
            + DKCMAIN_DOWNLOAD_REQ_SEND_FUNCBIT_SIZE;
    /**
     * The data area has a fixed width of 256 * 1024 = 262144 bytes. The force-upload flag after it
     * is therefore always at 32 + 262144 = 262176, and DKCMAIN_DOWNLOAD_REQ_ALL_SIZE is 262180.
     */
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_DATA_SIZE = 256 * 1024;

    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_FILEUPLOADFORCEFLG_OFFSET = DKCMAIN_DOWNLOAD_REQ_SEND_DATA_OFFSET
            + DKCMAIN_DOWNLOAD_REQ_SEND_DATA_SIZE;
    public static final int DKCMAIN_DOWNLOAD_REQ_SEND_FILEUPLOADFORCEFLG_SIZE = 4;

    public static final int DKCMAIN_DOWNLOAD_REQ_ALL_SIZE = DKCMAIN_DOWNLOAD_REQ_SEND_FILEUPLOADFORCEFLG_OFFSET
            + DKCMAIN_DOWNLOAD_REQ_SEND_FILEUPLOADFORCEFLG_SIZE;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE_OFFSET = 0;
    public static final int DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE_SIZE = 4;
    /**
     * The first response word is 0 to continue and 9 to abort; no other value has a name.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE = 0;
    public static final int DKCMAIN_DOWNLOAD_RES_SEND_ABORT = 9;
  //最新GUM 向け
    public static final int GUMSELF_DOWNLOAD_RES_VER_MATCH = 0;
    /**
     * These three GUMSELF values reuse 0, the same number as DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE.
     * Which word they are compared against is decided by the reader.
     */
    public static final int GUMSELF_DOWNLOAD_RES_VER_UNMATCH = 1;
    public static final int GUMSELF_DOWNLOAD_RES_EMPTY = 2;

    /**
     * Reserved is at 4, division at 8 and error info at 12. The function-bit header then starts at
     * 16.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_RSV_OFFSET = DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE_OFFSET
            + DKCMAIN_DOWNLOAD_RES_SEND_CONTINUE_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_RSV_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_DEVISION_OFFSET = DKCMAIN_DOWNLOAD_RES_RSV_OFFSET
            + DKCMAIN_DOWNLOAD_RES_RSV_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_DEVISION_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_ERRINFO_OFFSET = DKCMAIN_DOWNLOAD_RES_DEVISION_OFFSET
            + DKCMAIN_DOWNLOAD_RES_DEVISION_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_ERRINFO_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_NUMBER_OF_MESSAGE_OFFSET = DKCMAIN_DOWNLOAD_RES_ERRINFO_OFFSET
            + DKCMAIN_DOWNLOAD_RES_ERRINFO_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_NUMBER_OF_MESSAGE_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_NUMBER_OF_MESSAGE_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_NUMBER_OF_MESSAGE_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_SIZE = 4;
    /**
     * The level word at offset 20 holds 1 or 2; other values have no name.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_VALUE_WARNING = 1; // 注意
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_VALUE_ABORT = 2; // 中止

    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_RSV_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_LEVEL_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_RSV_SIZE = 8;

    /**
     * The function-bit header is 16 bytes (16 to 31): message count at 16, level at 20 and 8
     * reserved bytes at 24.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_TOTAL_SIZE = 16;

    /**
     * TABLE_ID1_OFFSET is absolute and comes right after the header at 16. In the first entry, ID2
     * is at 36, the reserved bytes at 40 (8 bytes) and the message at 48 (64 bytes); 4 + 4 + 8 +
     * 64 = 80 = TABLE_SIZE. Entry i starts at 32 + 80 * i, so the last of the 100, entry 99, spans
     * 7952 to 8031.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID1_OFFSET = 32;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID1_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID2_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID1_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID1_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID2_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_RSV_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID2_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_ID2_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_RSV_SIZE = 8;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_MSG_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_RSV_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_RSV_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_MSG_SIZE = 64;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_SIZE = 80;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_TOTAL_COUNT = 100;
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_OFFSET = 16;
    /**
     * TABLE_OFFSET (16) marks where the header begins, and TOTAL_SIZE = 16 + 80 * 100 = 8016, so
     * the function-bit area spans bytes 16 to 8031.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_TOTAL_SIZE = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_HEADER_TOTAL_SIZE
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_SIZE
            * DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_TOTAL_COUNT;

    /**
     * The version-bit block starts right after the function-bit area, at 16 + 8016 = 8032. Its
     * message count uses bytes 8032 to 8035 and its 12 reserved bytes run from 8036 to 8047.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_NUMBER_OF_MESSAGE_OFFSET = DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_OFFSET
            + DKCMAIN_DOWNLOAD_RES_FUNCTION_BIT_TABLE_TOTAL_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_NUMBER_OF_MESSAGE_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_RSV_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_NUMBER_OF_MESSAGE_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_NUMBER_OF_MESSAGE_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_RSV_SIZE = 12;

    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_TOTAL_SIZE = 16;

    /**
     * Version entries start at 8036 + 12 = 8048: ID1 at 8048, ID2 at 8052, reserved at 8056 and
     * the message from 8064 to 8127. At 80 bytes each, entry 19, the last of the 20, spans 9568 to
     * 9647.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID1_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_RSV_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_RSV_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID1_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID2_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID1_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID1_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID2_SIZE = 4;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_RSV_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID2_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_ID2_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_RSV_SIZE = 8;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_MSG_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_RSV_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_RSV_SIZE;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_MSG_SIZE = 64;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_SIZE = 80;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_TOTAL_COUNT = 20;
    /**
     * The table offset reuses the header start, 8032, and TOTAL_SIZE = 16 + 80 * 20 = 1616.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_OFFSET = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_NUMBER_OF_MESSAGE_OFFSET;
    public static final int DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_TOTAL_SIZE = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_HEADER_TOTAL_SIZE
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_SIZE
            * DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_TOTAL_COUNT;

    /**
     * 8032 + 1616 = 9648, the first byte after version entry 19.
     */
    public static final int DKCMAIN_DOWNLOAD_RES_ALL_SIZE = DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_OFFSET
            + DKCMAIN_DOWNLOAD_RES_VERSION_BIT_TABLE_TOTAL_SIZE;

    // ONLNE_MICRO_UPDATE_REQ = 5
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE = 5;
  //最新GUM 向け
    public static final int DKCMAIN_CLI_ONLNE_MICRO_UPDATE = 0x0800_0005;

    /**
     * DKCMAIN_CLI_ONLNE_MICRO_UPDATE above is 0x08000005. Its low bits equal
     * DKCMAIN_ONLNE_MICRO_UPDATE (5), and its top byte has the same value as GUM_FUNC_BIT_FWUPCLI
     * (0x08).
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_TIMEOUT = 43320000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_OFFSET = 0;
    /**
     * Request chain: kind at 0 to 7, reboot pattern at 8, downgrade at 12, force update at 16,
     * force precheck at 20, update flash at 24 and forcibly update at 28. Each word is 4 bytes, so
     * DKCMAIN_ONLNE_MICRO_UPDATE_REQ_ALL_SIZE is 28 + 4 = 32.
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_SIZE = 8;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_SIZE = 4;
    /**
     * Reboot-pattern values are 5, 2, 3 and 4; no name uses 1.
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_BY_ONE = 5;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_HALF = 2;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_QUARTER = 3;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_ONE_EIGHTH = 4;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_REBOOT_PATTERN_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_SIZE = 4;
    /**
     * DOWNGRADE and FORCEUPDATE encode NO and YES as 1 and 2, while FORCEPRECHECK and
     * FORCIBLYUPDATE use 0 and 1. Writing 1 therefore means NO in the first pair and YES in the
     * second.
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_NO = 1;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_YES = 2;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_DOWNGRADE_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_SIZE = 4;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_NO = 1;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_YES = 2;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEUPDATE_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_SIZE = 4;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_NO = 0;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_YES = 1;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_UPDATEFLASH_SIZE = 4;
    /**
     * The update-flash word sits at 20 + 4 = 24. It has a size and an offset but no named values,
     * so the value written there comes from the caller.
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_UPDATEFLASH_OFFSET =
            DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_SIZE;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_UPDATEFLASH_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_UPDATEFLASH_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_SIZE = 4;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_NO = 0;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_YES = 1;

    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_REQ_ALL_SIZE = DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_REQ_FORCIBLYUPDATE_SIZE;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_ERROR_NUMBER_IO_50_OWER = 2097204;

    /**
     * The response is two 4-byte words, division at 0 and error info at 4, for 8 bytes in total.
     */
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_DEVISION_OFFSET = 0;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_DEVISION_SIZE = 4;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_ERRINFO_OFFSET = DKCMAIN_ONLNE_MICRO_UPDATE_RES_DEVISION_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_RES_DEVISION_SIZE;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_ERRINFO_SIZE = 4;
    public static final int DKCMAIN_ONLNE_MICRO_UPDATE_RES_ALL_SIZE = DKCMAIN_ONLNE_MICRO_UPDATE_RES_ERRINFO_OFFSET
            + DKCMAIN_ONLNE_MICRO_UPDATE_RES_ERRINFO_SIZE;

    // GET_PROGRESS = 6
    public static final int DKCMAIN_GET_PROGRESS = 6;
    public static final int DKCMAIN_GET_PROGRESS_REQ_TIMEOUT = 240000;
    /**
     * Against the 240000 request timeout, 240000 / 10000 = 24 polling intervals fit in one
     * timeout.
     */
    public static final int DKCMAIN_GET_PROGRESS_REQ_INTERVAL = 10000;
    public static final int DKCMAIN_GET_PROGRESS_DATA_UNSET_TIMEOUT = 30;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_GET_PROGRESS_REQ_ALL_SIZE = 4;
    /**
     * The request is one 4-byte clear-flag word at 0, matching DKCMAIN_GET_PROGRESS_REQ_ALL_SIZE.
     */
    public static final int DKCMAIN_GET_PROGRESS_REQ_CLEARFLAG_OFFSET = 0;
    public static final int DKCMAIN_GET_PROGRESS_REQ_CLEARFLAG_SIZE = 4;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_GET_PROGRESS_RES_COUNT = 20;

    /**
     * Each of the 20 response entries is 16 bytes: kind at 0 to 7, progress at 8 to 11 (where -1
     * means error) and reserved at 12 to 15. DKCMAIN_GET_PROGRESS_RES_A_SIZE is computed as 12 + 4
     * = 16.
     */
    public static final int DKCMAIN_GET_PROGRESS_RES_KIND_OF_MICRO_OFFSET = 0;
    public static final int DKCMAIN_GET_PROGRESS_RES_KIND_OF_MICRO_SIZE = 8;
    public static final int DKCMAIN_GET_PROGRESS_RES_PROGRESS_OFFSET = DKCMAIN_GET_PROGRESS_RES_KIND_OF_MICRO_OFFSET
            + DKCMAIN_GET_PROGRESS_RES_KIND_OF_MICRO_SIZE;
    public static final int DKCMAIN_GET_PROGRESS_RES_PROGRESS_SIZE = 4;
    public static final int DKCMAIN_GET_PROGRESS_RES_PROGRESS_ERROR = -1;
    public static final int DKCMAIN_GET_PROGRESS_RES_RESERVED1_OFFSET = DKCMAIN_GET_PROGRESS_RES_PROGRESS_OFFSET
            + DKCMAIN_GET_PROGRESS_RES_PROGRESS_SIZE;
    public static final int DKCMAIN_GET_PROGRESS_RESERVED1_SIZE = 4;

    public static final int DKCMAIN_GET_PROGRESS_RES_A_SIZE = DKCMAIN_GET_PROGRESS_RES_RESERVED1_OFFSET
            + DKCMAIN_GET_PROGRESS_RESERVED1_SIZE;

    /**
     * The error-code area follows all entries, at 16 * 20 = 320; 320 + 40 gives a total of 360.
     * Entry i's progress word is at 16 * i + 8, e.g. 56 for entry 3.
     */
    public static final int DKCMAIN_GET_PROGRESS_RES_KIND_OF_ERRCODE_OFFSET = DKCMAIN_GET_PROGRESS_RES_A_SIZE
            * DKCMAIN_GET_PROGRESS_RES_COUNT;
    public static final int DKCMAIN_GET_PROGRESS_RES_KIND_OF_ERRCODE_SIZE = 40;

    public static final int DKCMAIN_GET_PROGRESS_RES_ALL_SIZE = DKCMAIN_GET_PROGRESS_RES_KIND_OF_ERRCODE_OFFSET
            + DKCMAIN_GET_PROGRESS_RES_KIND_OF_ERRCODE_SIZE;

    // OFLNE_MICRO_UPDATE_REQ = 7
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE = 7;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_TIMEOUT = 65655000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_OFFSET = 0;
    /**
     * The request is the 8-byte kind followed by the force-precheck word at 8 (0 for NO, 1 for
     * YES), so 8 + 4 = 12 bytes.
     */
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_SIZE = 8;

    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_OFFSET = DKCMAIN_OFLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_OFFSET
            + DKCMAIN_OFLNE_MICRO_UPDATE_REQ_KIND_OF_MICRO_SIZE;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_SIZE = 4;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_NO = 0;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_YES = 1;

    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_REQ_ALL_SIZE = DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_OFFSET
            + DKCMAIN_OFLNE_MICRO_UPDATE_REQ_FORCEPRECHECK_SIZE;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_RES_DEVISION_OFFSET = 0;
    /**
     * Same 8-byte response shape as the online update: division at 0, error info at 4.
     */
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_RES_DEVISION_SIZE = 4;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_RES_ERRINFO_OFFSET = DKCMAIN_OFLNE_MICRO_UPDATE_RES_DEVISION_OFFSET
            + DKCMAIN_OFLNE_MICRO_UPDATE_RES_DEVISION_SIZE;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_RES_ERRINFO_SIZE = 4;
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_RES_ALL_SIZE = DKCMAIN_OFLNE_MICRO_UPDATE_RES_ERRINFO_OFFSET
            + DKCMAIN_OFLNE_MICRO_UPDATE_RES_ERRINFO_SIZE;

    // MP_ALL_REBOOT = 8
    public static final int DKCMAIN_MP_ALL_REBOOT = 8;

    // リクエスト  送信サイズ  持無し
    public static final int DKCMAIN_MP_ALL_REBOOT_REQ_TIMEOUT = 1140000;
    /**
     * No bytes go either way; the timeout has the same value as the ready-check timeout below.
     */
    public static final int DKCMAIN_MP_ALL_REBOOT_REQ_ALL_SIZE = 0;

    // レスポンス  受信サイズ  持無し
    public static final int DKCMAIN_MP_ALL_REBOOT_RES_ALL_SIZE = 0;

    // MP_ALL_READY_CHECK_REQ = 9
    public static final int DKCMAIN_MP_ALL_READY_CHECK = 9;
    /**
     * 1140000 / 10000 = 114 intervals fit in one timeout.
     */
    public static final int DKCMAIN_MP_ALL_READY_CHECK_INTERVAL = 10000;
    public static final int DKCMAIN_MP_ALL_READY_CHECK_REQ_TIMEOUT = 1140000;

    // リクエスト  送信サイズ  持無し
    public static final int DKCMAIN_MP_ALL_READY_CHECK_REQ_ALL_SIZE = 0;

    // レスポンス  受信サイズ
    public static final int DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_OFFSET = 0;
    public static final int DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_SIZE = 4;
    /**
     * The single response word at 0 is 1 when ready and 0 when not; other values have no name.
     */
    public static final int DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_NOT_READY = 0;
    public static final int DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_READY = 1;
    public static final int DKCMAIN_MP_ALL_READY_CHECK_RES_ALL_SIZE = DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_OFFSET
            + DKCMAIN_MP_ALL_READY_CHECK_RES_MP_READY_STATUS_SIZE;

    // OFFLINE_MICRO_UPDATE_CHECK_REQ = 10
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_CHECK = 10;
    /**
     * Like the reboot, this check carries no bytes in either direction.
     */
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_CHECK_REQ_TIMEOUT = 1140000;

    // リクエスト  送信サイズ  持無し
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_CHECK_REQ_ALL_SIZE = 0;

    // レスポンス  受信サイズ  持無し
    public static final int DKCMAIN_OFLNE_MICRO_UPDATE_CHECK_RES_ALL_SIZE = 0;

    // MICRO_UPDATE_CHECK_REQ = 11
    public static final int DKCMAIN_MICRO_UPDATE_CHECK = 11;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_TIMEOUT = 1920000;

    // リクエスト  送信サイズ
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_KIND_OF_MICRO_OFFSET = 0;
    /**
     * Request chain: kind at 0 to 7, change mode at 8 (1 online, 2 offline), reboot pattern at 12,
     * downgrade at 16, force update at 20, force precheck at 24 and reserved at 28, for a total of
     * 32. The total matches the online update request, but the extra change-mode word moves every
     * later field by 4; downgrade, for example, is at 16 here and at 12 there.
     */
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_KIND_OF_MICRO_SIZE = 8;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_KIND_OF_MICRO_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_KIND_OF_MICRO_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_ONLINE = 1;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_OFFLINE = 2;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_CHANGE_MODE_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_BY_ONE = 5;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_HALF = 2;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_QUARTER = 3;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_ONE_EIGHTH = 4;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_REBOOT_PATTERN_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_NO = 1;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_YES = 2;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_DOWNGRADE_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_NO = 1;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_YES = 2;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEUPDATE_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_NO = 0;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_YES = 1;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_RESERVED_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_FORCEPRECHECK_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_RESERVED_SIZE = 4;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_REQ_ALL_SIZE = DKCMAIN_MICRO_UPDATE_CHECK_REQ_RESERVED_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_REQ_RESERVED_SIZE;

    // レスポンス 受信サイズ
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRCOUNT_OFFSET = 0;
    /**
     * The error count word is at 0, 12 reserved bytes follow at 4 to 15, and the error data starts
     * at 4 + 12 = 16.
     */
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRCOUNT_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_RESV_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRCOUNT_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRCOUNT_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_RESV_SIZE = 12;

    /**
     * Division and error info cover bytes 0 to 7, the same bytes named by the error count and the
     * first half of the reserved area, so both sets of names read the same bytes.
     */
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_DEVISION_OFFSET = 0;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_DEVISION_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRINFO_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_RES_DEVISION_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_DEVISION_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRINFO_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_ONE_SIZE = 8;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_ONE_COUNT = 16;
    /**
     * The error data is 16 items of 8 bytes = 128 bytes at 16 to 143; item i starts at 16 + 8 * i.
     */
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_RES_RESV_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_RESV_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_SIZE = DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_ONE_SIZE
            * DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_ONE_COUNT;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_COUNT = 32;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_ONE_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_SIZE = DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_ONE_SIZE
            * DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_COUNT;
    /**
     * IFPKNO is 32 words of 4 bytes at 144 to 271 and IFPKKIND is 32 more at 272 to 399, so
     * DKCMAIN_MICRO_UPDATE_CHECK_RES_ALL_SIZE = 272 + 128 = 400.
     */
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_ERRDATA_SIZE;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_COUNT = 32;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_ONE_SIZE = 4;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_SIZE = DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_ONE_SIZE
            * DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_COUNT;
    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_OFFSET = DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKNO_SIZE;

    public static final int DKCMAIN_MICRO_UPDATE_CHECK_RES_ALL_SIZE = DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_OFFSET
            + DKCMAIN_MICRO_UPDATE_CHECK_RES_IFPKKIND_SIZE;

    /**
     * 0x0C is 12, the next number after DKC code 11. Its top byte is 0, so it routes to TARGE_DKC,
     * and it carries no bytes in either direction.
     */
    public static final int GUMSELF_GUM_ERW_START = 0x0C;
    public static final int GUMSELF_GUM_ERW_START_REQ_TIMEOUT = 183000;

    // リクエスト  送信サイズ
    public static final int GUMSELF_GUM_ERW_START_REQ_ALL_SIZE = 0;
    //  レスポンス  受信サイズ
    public static final int GUMSELF_GUM_ERW_START_RES_ALL_SIZE = 0;

    // GUMバージョン取得
    public static final int GUM_GET_VERSION = 0x8000_0001;
    /**
     * The response is six consecutive 4-byte words at 0, 4, 8, 12, 16 and 20, totalling 24 bytes.
     */
    public static final int GUM_GET_VERSION_REQ_TIMEOUT = 123000;
    public static final int GUM_GET_VERSION_REQ_ALL_SIZE = 0;
    public static final int GUM_GET_VERSION_RES_TU_OFFSET = 0;
    public static final int GUM_GET_VERSION_RES_TU_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_VV_OFFSET = 4;
    public static final int GUM_GET_VERSION_RES_VV_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_WW_OFFSET = 8;
    public static final int GUM_GET_VERSION_RES_WW_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_YY_OFFSET = 12;
    public static final int GUM_GET_VERSION_RES_YY_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_ZZ_OFFSET = 16;
    public static final int GUM_GET_VERSION_RES_ZZ_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_RR_OFFSET = 20;
    public static final int GUM_GET_VERSION_RES_RR_SIZE = 4;
    public static final int GUM_GET_VERSION_RES_ALL_SIZE = 24;

    // 更新権の取得
    public static final int GUM_GET_UPDATE_PERMITTION = 0x8000_0002;
    public static final int GUM_GET_UPDATE_PERMITTION_REQ_TIMEOUT = 123000;
    public static final int GUM_GET_UPDATE_PERMITTION_REQ_ALL_SIZE = 0;
    /**
     * Release, start, stop and restart update mode, upload, start update, both progress queries,
     * verify and reset each take a 4-byte SEMID at request offset 0, the same width as this
     * response field.
     */
    public static final int GUM_GET_UPDATE_PERMITTION_RES_SEMID_OFFSET = 0;
    public static final int GUM_GET_UPDATE_PERMITTION_RES_SEMID_SIZE = 4;
    public static final int GUM_GET_UPDATE_PERMITTION_RES_ALL_SIZE = 4;

    // 更新権の解放
    public static final int GUM_RELEASE_UPDATE_PERMITTION = 0x8000_0003;
    public static final int GUM_RELEASE_UPDATE_PERMITTION_REQ_TIMEOUT = 123000;
    public static final int GUM_RELEASE_UPDATE_PERMITTION_REQ_SEMID_OFFSET = 0;
    public static final int GUM_RELEASE_UPDATE_PERMITTION_REQ_SEMID_SIZE = 4;
    public static final int GUM_RELEASE_UPDATE_PERMITTION_REQ_ALL_SIZE = 4;
    public static final int GUM_RELEASE_UPDATE_PERMITTION_RES_ALL_SIZE = 0;

    // 更新モード開始
    public static final int GUM_START_UPDATE_MODE = 0x8000_0004;
    /**
     * This timeout is 180000, while the neighbouring GUM codes use 123000.
     */
    public static final int GUM_START_UPDATE_MODE_REQ_TIMEOUT = 180000;
    public static final int GUM_START_UPDATE_MODE_REQ_SEMID_OFFSET = 0;
    public static final int GUM_START_UPDATE_MODE_REQ_SEMID_SIZE = 4;
    public static final int GUM_START_UPDATE_MODE_REQ_ALL_SIZE = 4;
    public static final int GUM_START_UPDATE_MODE_RES_ALL_SIZE = 0;

    // 更新モード停止
    public static final int GUM_STOP_UPDATE_MODE = 0x8000_0005;
    public static final int GUM_STOP_UPDATE_MODE_REQ_TIMEOUT = 123000;
    public static final int GUM_STOP_UPDATE_MODE_REQ_SEMID_OFFSET = 0;
    public static final int GUM_STOP_UPDATE_MODE_REQ_SEMID_SIZE = 4;
    public static final int GUM_STOP_UPDATE_MODE_REQ_ALL_SIZE = 4;
    public static final int GUM_STOP_UPDATE_MODE_RES_ALL_SIZE = 0;

    // 更新モード再開
    public static final int GUM_RESTART_UPDATE_MODE = 0x8000_0006;
    public static final int GUM_RESTART_UPDATE_MODE_REQ_TIMEOUT = 123000;
    public static final int GUM_RESTART_UPDATE_MODE_REQ_SEMID_OFFSET = 0;
    public static final int GUM_RESTART_UPDATE_MODE_REQ_SEMID_SIZE = 4;
    public static final int GUM_RESTART_UPDATE_MODE_REQ_ALL_SIZE = 4;
    public static final int GUM_RESTART_UPDATE_MODE_RES_ALL_SIZE = 0;

    // ファームウェアのアップロード
    public static final int GUM_UPLOAD_FIRMWARE = 0x8000_0007;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TIMEOUT = 123000;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_SEMID_OFFSET = 0;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_SEMID_SIZE = 4;
    /**
     * The upload type word at 4 uses 0, 1 and 2 for TOP, MIDLE and LAST, whereas DKC download
     * statuses use 1, 2 and 3 for the same names, so the two sets must not be mixed.
     */
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TYPE_OFFSET = 4;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TYPE_SIZE = 4;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TYPE_TOP = 0;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TYPE_MIDLE = 1;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_TYPE_LAST = 2;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_DATA_SIZE_OFFSET = 8;
    public static final int GUM_UPLOAD_FIRMWARE_REQ_DATA_SIZE_SIZE = 4;
    /**
     * Data starts after three 4-byte words (SEMID, type and data size), at 12. With no fixed
     * total, a payload of n bytes ends at 12 + n.
     */
    public static final int GUM_UPLOAD_FIRMWARE_REQ_DATA_OFFSET = 12;
    public static final int GUM_UPLOAD_FIRMWARE_RES_ALL_SIZE = 0;

    // 更新開始
    public static final int GUM_START_UPDATE = 0x8000_0008;
    public static final int GUM_START_UPDATE_REQ_TIMEOUT = 123000;
    public static final int GUM_START_UPDATE_REQ_SEMID_OFFSET = 0;
    public static final int GUM_START_UPDATE_REQ_SEMID_SIZE = 4;
    public static final int GUM_START_UPDATE_REQ_ALL_SIZE = 4;
    public static final int GUM_START_UPDATE_RES_ALL_SIZE = 0;

    // 更新進捗取得
    public static final int GUM_GET_UPDATE_PROGRESS = 0x8000_0009;
    public static final int GUM_GET_UPDATE_PROGRESS_REQ_TIMEOUT = 123000;
    /**
     * 123000 / 1000 = 123 progress polls fit in one request timeout; the response is a single
     * progress word at 0.
     */
    public static final int GUM_GET_UPDATE_PROGRESS_REQ_INTERVAL = 1000;
    public static final int GUM_GET_UPDATE_PROGRESS_REQ_SEMID_OFFSET = 0;
    public static final int GUM_GET_UPDATE_PROGRESS_REQ_SEMID_SIZE = 4;
    public static final int GUM_GET_UPDATE_PROGRESS_REQ_ALL_SIZE = 4;
    public static final int GUM_GET_UPDATE_PROGRESS_RES_PROGRESS_OFFSET = 0;
    public static final int GUM_GET_UPDATE_PROGRESS_RES_PROGRESS_SIZE = 4;
    public static final int GUM_GET_UPDATE_PROGRESS_RES_ALL_SIZE = 4;

    // ベリファイ開始
    public static final int GUM_START_VERIFY = 0x8000_000A;
    public static final int GUM_START_VERIFY_REQ_TIMEOUT = 123000;
    public static final int GUM_START_VERIFY_REQ_SEMID_OFFSET = 0;
    public static final int GUM_START_VERIFY_REQ_SEMID_SIZE = 4;
    public static final int GUM_START_VERIFY_REQ_ALL_SIZE = 4;
    public static final int GUM_START_VERIFY_RES_ALL_SIZE = 0;

    // ベリファイ進捗取得
    public static final int GUM_GET_VERIFY_PROGRESS = 0x8000_000B;
    public static final int GUM_GET_VERIFY_PROGRESS_REQ_TIMEOUT = 123000;
    public static final int GUM_GET_VERIFY_PROGRESS_REQ_INTERVAL = 1000;
    public static final int GUM_GET_VERIFY_PROGRESS_REQ_SEMID_OFFSET = 0;
    public static final int GUM_GET_VERIFY_PROGRESS_REQ_SEMID_SIZE = 4;
    public static final int GUM_GET_VERIFY_PROGRESS_REQ_ALL_SIZE = 4;
    public static final int GUM_GET_VERIFY_PROGRESS_RES_PROGRESS_OFFSET = 0;
    public static final int GUM_GET_VERIFY_PROGRESS_RES_PROGRESS_SIZE = 4;
    public static final int GUM_GET_VERIFY_PROGRESS_RES_ALL_SIZE = 4;

    // リセット
    public static final int GUM_RESET = 0x8000_000C;
    public static final int GUM_RESET_REQ_TIMEOUT = 123000;
    public static final int GUM_RESET_REQ_SEMID_OFFSET = 0;
    public static final int GUM_RESET_REQ_SEMID_SIZE = 4;
    public static final int GUM_RESET_REQ_ALL_SIZE = 4;
    public static final int GUM_RESET_RES_ALL_SIZE = 0;

    // DKCロック
    public static final int GUM_DKCLOCK = 0x8000_000D;
    /**
     * The maintenance-code word at 0 is 0 for none and 1 for lock pass mode, so the request is 4
     * bytes.
     */
    public static final int GUM_DKCLOCK_REQ_TIMEOUT = 1980000;
    public static final int GUM_DKCLOCK_REQ_MAINTENANCECODE_NONE = 0;
    public static final int GUM_DKCLOCK_REQ_MAINTENANCECODE_LOCK_PASS_MODE = 1;
    public static final int GUM_DKCLOCK_REQ_MAINTENANCECODE_OFFSET = 0;
    public static final int GUM_DKCLOCK_REQ_MAINTENANCECODE_SIZE = 4;
    public static final int GUM_DKCLOCK_REQ_ALL_SIZE = 4;
    public static final int GUM_DKCLOCK_RES_ALL_SIZE = 0;

    // DKCロック解除
    public static final int GUM_DKCRELEASE = 0x8000_000E;
    /**
     * Releasing the lock carries no bytes in either direction and allows 180000, against 1980000
     * for taking it.
     */
    public static final int GUM_DKCRELEASE_REQ_TIMEOUT = 180000;
    public static final int GUM_DKCRELEASE_REQ_ALL_SIZE = 0;
    public static final int GUM_DKCRELEASE_RES_ALL_SIZE = 0;

    // 処理コードの宛先判定
    public static final int GET_TARGET_MASK = 0xFF000000;
    /**
     * Route a code with (code & GET_TARGET_MASK) == TARGET_GUM. For example, GUM_RESET 0x8000000C
     * masks to 0x80000000 and goes to GUM, while DKCMAIN_PRECHECK 3 masks to 0 = TARGE_DKC. The
     * masked GUM value is negative as an int, so compare with ==, not with a sign or ordering
     * test.
     */
    public static final int TARGET_GUM = 0x80000000;
    public static final int TARGE_DKC = 0;

    /**
     * These have the same values as the DKCMAIN_PRECHECK_RES change-able codes (-1 and 1 to 4) but
     * are separate fields, so a change to one set does not carry over to the other.
     */
    public static final int HNAS_PRECHECK_RES_NOT_TARGET = -1;
    public static final int HNAS_PRECHECK_RES_CHANGE_ABLE_NORMAL = 1;
    public static final int HNAS_PRECHECK_RES_CHANGE_ABLE_WARNING = 2;
    public static final int HNAS_PRECHECK_RES_CHANGE_ABLE_REVSION_ERROR = 3;
    public static final int HNAS_PRECHECK_RES_CHANGE_ABLE_VERSION_ERROR = 4;

  //GUMUpdate関連 リクエストのファンクションビット
    public static final byte GUM_FUNC_BIT_FWUPCLI = 0x08;

    /*
      * 続行要求 定義 最新GUM向け
      */
    public static final int GUMSELF_START_UPDATE = 0x8000_0016;
    /**
     * Code 0x80000016 carries no request bytes and allows 423000.
     */
    public static final int GUMSELF_START_UPDATE_REQ_ALL_SIZE = 0;
    public static final int GUMSELF_START_UPDATE_REQ_TIMEOUT = 423000;

    //FW更新実行フラグ ONリクエスト
    public static final int GUMSELF_UPDATEFLAG_ON = 0x8000_0017;
    /**
     * 12 bytes: the 4-byte 9B function-code flag at 0, then the 8-byte new-version field at 0 + 4
     * = 4.
     */
    public static final int GUMSELF_UPDATE_FLAG_ON_REQ_ALL_SIZE = 12;
    public static final int GUMSELF_UPDATE_FLAG_ON_REQ_TIMEOUT = 143000;

    //9B Function code属性
    public static final int GUMSELF_EXEC9B_FUNCCODE_FLG_OFFSET = 0;
    public static final int GUMSELF_EXEC9B_FUNCCODE_FLG_SIZE = 4;
    // 新旧Version情報属性
    public static final int GUMSELF_UPDATEFLAG_ON_REQ_NEWVER_OFFSET = GUMSELF_EXEC9B_FUNCCODE_FLG_OFFSET + GUMSELF_EXEC9B_FUNCCODE_FLG_SIZE;
    public static final int GUMSELF_UPDATEFLAG_ON_REQ_NEWVER_SIZE = 8;
    //FW更新有効フラグ レスポンス
    public static final int GUMSELF_UPDATEFLAG_ON_RES_FLAG_OFFSET = 0;
    /**
     * The response flag is a single 4-byte word at offset 0.
     */
    public static final int GUMSELF_UPDATEFLAG_ON_RES_FLAG_SIZE = 4;

    //アップロードスキップの可否
    public static final int GUMSELF_UPLOAD_SKIP_CHECK = 0x8000_0018;
    /**
     * The 8-byte request is just the new-version field at 0; the reply is one 4-byte flag word at
     * 0.
     */
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_REQ_ALL_SIZE = 8;
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_REQ_TIMEOUT = 423000;
    // 新旧Version情報属性
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_REQ_NEWVER_OFFSET = 0;
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_REQ_NEWVER_SIZE = 8;
    //FW更新有効フラグ レスポンス
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_RES_FLAG_OFFSET = 0;
    public static final int GUMSELF_UPLOAD_SKIP_CHECK_RES_FLAG_SIZE = 4;

    //GUM RAMのファイルチェック
    public static final int GUMSELF_GUM_RAM_CHECK = 0x8000_0019;
    /**
     * The request carries 0 bytes; the response flag is 4 bytes wide.
     */
    public static final int GUMSELF_GUM_RAM_CHECK_REQ_ALL_SIZE = 0;
    public static final int GUMSELF_GUM_RAM_CHECK_REQ_TIMEOUT = 423000;
    // 新旧Version情報属性
    public static final int GUMSELF_GUM_RAM_CHECK_REQ_NEWVER_OFFSET = 0;
    //FW更新有効フラグ レスポンス
    public static final int GUMSELF_GUM_RAM_CHECK_RES_FLAG_SIZE = 4;

    //排他権を取得
    public static final int GUMSELF_GET_UPDATE_PERMITTION = 0x8000_001A;
    /**
     * Codes 0x1A and 0x1B both carry no request bytes and allow 603000, the longest of the GUMSELF
     * timeouts.
     */
    public static final int GUMSELF_GET_UPDATE_PERMITTION_REQ_ALL_SIZE = 0;
    public static final int GUMSELF_GET_UPDATE_PERMITTION_REQ_TIMEOUT = 603000;

    //更新モード開始
    public static final int GUMSELF_START_UPDATE_MODE = 0x8000_001B;
    public static final int GUMSELF_START_UPDATE_MODE_REQ_ALL_SIZE = 0;
    public static final int GUMSELF_START_UPDATE_MODE_REQ_TIMEOUT = 603000;

    public static final int DKCMAIN_MICRO_UPDATING_RES_ERRDATA_ONE_COUNT = 2;

    /**
     * GUMSELF_FUNCBIT 0x10 and GUM_FUNC_BIT_FWUPCLI 0x08 are different single bits of one byte, so
     * both can be set at once as 0x18. Both fit a Java byte without a cast because they are below
     * 0x80.
     */
    public static final byte GUMSELF_FUNCBIT = 0x10;

    /**
     * 全体Versionの容量
     */
    public static final int GUM_FUNCBIT_SIZE = 16;

    /**
     * Declared as long, unlike every other constant here, so it compares with long values without
     * widening.
     */
    public static final long GUMSELF_TOTALKIND_IS_EMPTY = 0L;
  /**
    *FWファイル一覧取得(GUMSELF)
    */
   public static final int GUM_FWLIST_DATA_OFFSET = 0;
     //NAME
   public static final int GUM_FWLIST_DATA_NAME_SIZE = 16;
     //プロダクト
   public static final int GUM_FWLIST_DATA_PRODUCT_SIZE = 16;
     //プロダクト数
   public static final int GUM_FWLIST_DATA_PRODUCTNUM_SIZE = 32;
   /**
    * Each product item is name (16) plus product (16) = 32 bytes, and 105 of them take 105 * 32 =
    * 3360 bytes at 0 to 3359. The 256-byte file name then follows at 3360 to 3615.
    */
   public static final int GUM_FWLIST_UP_RES_PRODUCTNUM_MAXNUM = 105;
     //プロダクト全体
   public static final int GUM_FWLIST_DATA_ALL_PRODUCTNUM_SIZE = GUM_FWLIST_UP_RES_PRODUCTNUM_MAXNUM * GUM_FWLIST_DATA_PRODUCTNUM_SIZE;
     //FWファイル名
   public static final int GUM_FWLIST_DATA_FILENAME_OFFSET = GUM_FWLIST_DATA_OFFSET + GUM_FWLIST_DATA_ALL_PRODUCTNUM_SIZE;
   public static final int GUM_FWLIST_DATA_FILENAME_SIZE = 256;
     //FW種別
   public static final int GUM_FWLIST_DATA_FUNCTION_OFFSET = GUM_FWLIST_DATA_FILENAME_OFFSET + GUM_FWLIST_DATA_FILENAME_SIZE;
   /**
    * Four 4-byte words follow the file name: function at 3616, reboot pattern at 3620, force
    * update at 3624 and force precheck at 3628. The firmware version list starts at 3632.
    */
   public static final int GUM_FWLIST_DATA_FUNCTION_SIZE = 4;
     //リブートパターン
   public static final int GUM_FWLIST_DATA_REBOOTPATTERN_OFFSET = GUM_FWLIST_DATA_FUNCTION_OFFSET + GUM_FWLIST_DATA_FUNCTION_SIZE;
   public static final int GUM_FWLIST_DATA_REBOOTPATTERN_SIZE = 4;
     //強制更新フラグ
   public static final int GUM_FWLIST_DATA_FORCEUPDATE_OFFSET = GUM_FWLIST_DATA_REBOOTPATTERN_OFFSET + GUM_FWLIST_DATA_REBOOTPATTERN_SIZE;
   public static final int GUM_FWLIST_DATA_FORCEUPDATE_SIZE = 4;
     //強制プリチェックフラグ
   public static final int GUM_FWLIST_DATA_FORCEPRECHECK_OFFSET = GUM_FWLIST_DATA_FORCEUPDATE_OFFSET + GUM_FWLIST_DATA_FORCEUPDATE_SIZE;
   public static final int GUM_FWLIST_DATA_FORCEPRECHECK_SIZE = 4;
   //新旧Version
   public static final int GUM_FWLIST_DATA_ALL_FIRM_OFFSET = GUM_FWLIST_DATA_FORCEPRECHECK_OFFSET + GUM_FWLIST_DATA_FORCEPRECHECK_SIZE;
   public static final int GUM_FWLIST_DATA_OLDVER_SIZE = 16;
   public static final int GUM_FWLIST_DATA_NEWVER_SIZE = 16;
   public static final int GUM_FWLIST_DATA_FIRM_SIZE = 32;
   public static final int GUM_FWLIST_DATA_FIRM_MAXNUM = 105;
   /**
    * Each firmware item is old version (16) plus new version (16) = 32 bytes, so 105 items take
    * 3360 bytes at 3632 to 6991. The fast-mode flag then sits at 6992 to 6995.
    */
   public static final int GUM_FWLIST_DATA_ALL_FIRM_SIZE = GUM_FWLIST_DATA_FIRM_SIZE * GUM_FWLIST_DATA_FIRM_MAXNUM;
   //高速モードフラグ
   public static final int GUM_FWLIST_DATA_UPDATEFASTMODE_OFFSET = GUM_FWLIST_DATA_ALL_FIRM_OFFSET + GUM_FWLIST_DATA_ALL_FIRM_SIZE;
   public static final int GUM_FWLIST_DATA_UPDATEFASTMODE_SIZE = 4;

   /**
    * 6992 + 4 = 6996 bytes for the whole FW list record.
    */
   public static final int GUM_FWLIST_DATA_ALL_SIZE = GUM_FWLIST_DATA_UPDATEFASTMODE_OFFSET + GUM_FWLIST_DATA_UPDATEFASTMODE_SIZE;

     //FWファイル一覧取得
   public static final int GUM_FWLIST_UP = 0x8000_0011;
       //タイムアウト
   public static final int GUM_FWLIST_UP_REQ_TIMEOUT = 300000;
         //レスポンスサイズ
   public static final int GUM_FWLIST_UP_RES_ALL_SIZE = 0;

      //FWファイルDL
   public static final int GUM_FWLIST_DL  = 0x8000_0012;
        //タイムアウト
   public static final int GUM_FWLIST_DL_REQ_TIMEOUT = 300000;
        //リクエストサイズ
    public static final int GUM_FWLIST_DL_REQ_ALL_SIZE = 0;

     //FW更新/FTPGET後の結果
    public static final int GUM_UPDATE_RESULT_REQ = 0x8000_0013;
    //タイムアウト
    public static final int GUM_UPDATE_RESULT_REQ_TIMEOUT = 300000;
    //リクエストサイズ
    public static final int GUM_UPDATE_RESULT_REQ_RESULT_OFFSET = GUM_FWLIST_DATA_UPDATEFASTMODE_OFFSET + GUM_FWLIST_DATA_UPDATEFASTMODE_SIZE;
    /**
     * The result offset is 6992 + 4 = 6996, the same value as GUM_FWLIST_DATA_ALL_SIZE, so the
     * result word follows a complete FW list record. The request totals 7000 bytes, with 0 for
     * success and 1 for failure.
     */
    public static final int GUM_UPDATE_RESULT_REQ_RESULT_SIZE = 4;
    public static final int GUM_UPDATE_RESULT_REQ_RESULT_SUCCESS = 0;
    public static final int GUM_UPDATE_RESULT_REQ_RESULT_FAIL = 1;

    public static final int GUM_UPDATE_RESULT_REQ_ALL_SIZE = GUM_UPDATE_RESULT_REQ_RESULT_OFFSET + GUM_UPDATE_RESULT_REQ_RESULT_SIZE;
    //レスポンスサイズ
    public static final int GUM_UPDATE_RESULT_RES_ALL_SIZE = 0;

    //ユーザ作成
    public static final int GUM_CREATE_TMPUSER = 0x8000_000F;
    //タイムアウト
    public static final int GUM_CREATE_TMPUSER_TIMEOUT = 180000;
    //リクエストサイズ
    public static final int GUM_CREATE_TMPUSER_PASSWORD_OFFSET = 0;
    /**
     * The request is a single 256-byte area at offset 0, so its total equals that size; the
     * response carries no bytes.
     */
    public static final int GUM_CREATE_TMPUSER_PASSWORD_SIZE = 256;
    public static final int GUM_CREATE_TMPUSER_ALL_SIZE = GUM_CREATE_TMPUSER_PASSWORD_SIZE;
    //レスポンスサイズ
    public static final int GUM_CREATE_TMPUSER_RES_ALL_SIZE = 0;


    //ユーザ削除
    public static final int GUM_DELETE_TMPUSER = 0x8000_0010;
    //タイムアウト
    public static final int GUM_DELETE_TMPUSER_TIMEOUT = 180000;
    //リクエストサイズ
    public static final int GUM_DELETE_TMPUSER_ALL_SIZE = 0;
    //レスポンスサイズ
    public static final int GUM_DELETE_TMPUSERL_ALL_SIZE = 0;


    //FWのロック
    public static final int GUM_FWLOCK = 0x8000_0014;
    //タイムアウト
    public static final int GUM_FWLOCK_REQ_TIMEOUT = 180000;
    //リクエストサイズ
    public static final int GUM_FWLOCK_REQ_ALL_SIZE = 0;

    //FWのアンロック
    public static final int GUM_FWUNLOCK = 0x8000_0015;
    //タイムアウト
    public static final int GUM_FWUNLOCK_REQ_TIMEOUT = 180000;
    //リクエストサイズ
    public static final int GUM_FWUNLOCK_REQ_ALL_SIZE = 0;

}
