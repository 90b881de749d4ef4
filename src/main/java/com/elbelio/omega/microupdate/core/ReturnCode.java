/*
 * Defines numeric result codes and a small holder, ReturnCode, that pairs one such error code with
 * a function code, a module number and extra detail. Most codes are sums of three parts: the
 * module bit HI_SN2_CLIENT_SERVER (0x200000), a block base of the form EC_OPERATION + 0xXX00
 * naming an operation, and a detail offset such as 0x01 timeout, 0x02 IO error, 0x03 GUM error or
 * 0x20 no route, so the system-info timeout is 0x200000 + 0x0200 + 0x01 = 0x200201. Several
 * families leave out the module bit: the step codes of EC_GUM_MICRO, EC_LAST_TIME and their
 * GUMSELF twins, the HNAS codes, the bare block bases and the information codes from 0x9800. A
 * ReturnCode's fields are set once by the constructor and afterwards only read; isSuccessed
 * compares the error code against EC_SUCCESSED alone, and toString renders the three numbers as
 * hex text shaped FFFMM-EEEEEE.
 */
package com.elbelio.omega.microupdate.core;

/**
 * Everything here is static except six private per-instance fields, which only the constructor
 * assigns and which the getters, isSuccessed and toString read. The int constants carry no
 * behaviour of their own: a value means something only by comparison with another constant, so two
 * constants that add up to the same number cannot be told apart once stored in errorCode.
 */
public class ReturnCode  {

	/**
	 * The low-level communication results use the small values 0x00, 0x01, 0x02, 0x20 and 0x97,
	 * and the per-block detail offsets below reuse those same low numbers for timeout, IO error,
	 * no route and authentication failure, so the login auth failure ends in 0x97.
	 * COMMUNICATION_SUCCESS is 0, not EC_SUCCESSED (0x200000), so a ReturnCode whose errorCode is
	 * 0 is not reported as successful by isSuccessed.
	 */
	public static final int COMMUNICATION_SUCCESS = 0x000000;						//成功
	public static final int COMMUNICATION_TIMEOUT = 0x000001;						//タイムアウト
	/**
	 * The literal 0x0000002 has seven hex digits in the source but is simply 2, one above the
	 * timeout value.
	 */
	public static final int COMMUNICATION_FAIL= 0x0000002;							//FAIL
	public static final int COMMUNICATION_NOROUTE= 0x000020;						//ロケータが返せない
	public static final int COMMUNICATION_AUTH_FAIL = 0x000097;						//認証失敗

	/**
	 * 0x61 fits the two hex digits toString gives moduleNo; toString pads shorter values with
	 * zeros and widens longer ones rather than cutting them.
	 */
	public static final int HI_MODULE_NUMBER = 0x000061;							//モジュールナンバ(RMI番号)
	/**
	 * 0x00333 is 819 decimal and would fill exactly the three hex digits toString gives funcCode.
	 */
	public static final int HI_CONTROL_ID_MICRO_CHANGE_JAVA = 0x00333;				//画面表示に関わるID
	/**
	 * Bit 21, decimal 2097152. Added to a block base and a detail offset it yields the six-digit
	 * codes of most groups; every block base here is below 0x10000 and the offsets stay under
	 * 0x100, so the sum never carries into this bit and the 0x20 prefix survives, e.g. 0x200000 +
	 * 0x9900 + 0x99 = 0x209999, the largest code built this way.
	 */
	public static final int HI_SN2_CLIENT_SERVER = 0x200000;						//モジュール情報

	/*****************EC at CLIENT SERVER**************************************/
	public static final int EC_SUCCESSED = HI_SN2_CLIENT_SERVER;			// SUCCESSED :2097152 0x00200000
	/**
	 * EC_OPERATION is 0 and appears in every block base and most detail sums, so changing it would
	 * shift all of those codes together, while literals such as INFOMATION_CODE, EC_MAIN,
	 * EC_LAST_TIME_ERR_DKCMAIN and the ERRPART values would stay put. The block at base 0x0000
	 * holds EC_OPERATION_GUM_WAS_NOT_SELECTED (0x200001) and
	 * EC_OPERATION_ALL_MICRO_WAS_NOT_SELECTED (0x200002).
	 */
	public static final int EC_OPERATION = 0x000000; 				// BASE : 0

	//処理ブロックのベース値は EC_OPERATION + 0xXX00 とし、
	//エラー詳細は HI_SN2_CLIENT_SERVER + ベース値 + 詳細番号 で表す

	//MICRO_CHANGE(ERROR in DKCMAIN)
	public static final int EC_OPERATION_GUM_WAS_NOT_SELECTED = 		HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0001;				//GUMが選択されていない

	//以下対GUMエラー(GUM メインERROR)
	public static final int EC_OPERATION_ALL_MICRO_WAS_NOT_SELECTED = 	HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0002;				//マイクロ切替対象無し

	//login　* info system
	public static final int EC_LOGIN_USER_INFO_GET = 								EC_OPERATION + 0x0100;		//ログインユーザー情報取得
	/**
	 * Login block, base 0x0100: 0x200000 + 0 + 0x0101 = 0x200101, decimal 2097409. The base
	 * constant EC_LOGIN_USER_INFO_GET is 0x100 without the module bit, so a block base never
	 * equals one of its own detail codes.
	 */
	public static final int EC_LOGIN_USER_INFO_GET_COMMUNICATION_TIMETOU_ERROR = 	HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0101;		//通信タイムアウト
	public static final int EC_LOGIN_USER_INFO_GET_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0102;		//通信ERROR
	/**
	 * Offset 0x20 mirrors COMMUNICATION_NOROUTE and offset 0x97 on the next line mirrors
	 * COMMUNICATION_AUTH_FAIL, giving 0x200120 and 0x200197; the login block is the only one with
	 * an authentication-failure code.
	 */
	public static final int EC_LOGIN_USER_INFO_GET_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0120;		//対 horcmでの経路が見つからない
	public static final int EC_LOGIN_USER_INFO_GET_COMMUNICATION_AUTH_FAIL = 		HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0197;		//認証失敗
	//info system * info system
	public static final int EC_SYSTEM_INFO_GET = 								EC_OPERATION + 0x0200;		//システム情報取得
	/**
	 * System-info block, base 0x0200: timeout 0x200201, IO error 0x200202, no route 0x200220.
	 */
	public static final int EC_SYSTEM_INFO_GET_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0201;		//通信タイムアウト
	public static final int EC_SYSTEM_INFO_GET_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0202;		//通信ERROR
	public static final int EC_SYSTEM_INFO_GET_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0220;		//対 horcmでの経路が見つからない
	/**
	 * Here offset 0x03 means the model name was not obtained, whereas most blocks use 0x03 for a
	 * GUM error, so the meaning of an offset depends on its block; the power-on block at 0x0500
	 * makes the same choice with 0x200503.
	 */
	public static final int EC_SYSTEM_INFO_GET_MODEL_NAME_ERROR = 				HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x0203;		//モデル名 未取得エラー
	//Monitor
	public static final int EC_MONITOR =									EC_OPERATION + 0x0300;		//モニタ
	/**
	 * The monitor block, base 0x0300, has no timeout or IO codes; its two illegal codes sit at the
	 * top of the offset range and count down, 0x200399 here and 0x200398 on the next line.
	 */
	public static final int EC_MONITORING_ILLEGAL_ERROR =					HI_SN2_CLIENT_SERVER + EC_MONITOR + 0x0099;		//不正
	public static final int EC_PREMONITOR_ILLEGAL_ERROR =                   HI_SN2_CLIENT_SERVER + EC_MONITOR + 0x0098;        //不正

	//EC_MICRO_FILE_PASEING
	public static final int EC_MICRO_FILE_PASEING = 								EC_OPERATION + 0x0400;		//マイクロファイル解析系のセットNO追加はこのIDを基準にする　
	//maicrofileparserlib返り値の解釈後の定数群

	public static final int EC_MICRO_FILE_PASEING_ILLEGAL_ERROR =					HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0099;		//不正

	/**
	 * Micro-file parsing block, base 0x0400: the detailed results run 0x200401 to 0x200406, with
	 * the illegal code apart at 0x200499, so a new parsing result can take 0x07 onward without
	 * meeting it.
	 */
	public static final int EC_MICRO_FILE_PASEING_IOL_ERROR =						HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0001;		//microFileは存在するが　入出力エラー　が返ってきた
	public static final int EC_MICRO_FILE_PASEING_GLOBAL_DEHADER_NOT_FOUND =    	HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0002;		//グローバルヘッダが見つかりません場合
	public static final int EC_MICRO_FILE_DOSE_NOT_HAS_GUM_HEADER =    				HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0003;		//該当GUM機種タイプ毎のヘッダーが見つからない場合
	public static final int EC_MICRO_FILE_DOSE_NOT_HAS_GUM_ENTRY =    				HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0004;		//該当GUM機種タイプ毎のエントリーが見つからない場合
	public static final int EC_MICRO_FILE_DOSE_NOT_HAS_GUM_ITEM =	    			HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0005;		//GUM機種タイプ毎のアイテムのメソッドコールでエラーが合った場合見つからなかった場合全て
	public static final int EC_MICRO_FILE_NOT_FOUND =	    						HI_SN2_CLIENT_SERVER + EC_MICRO_FILE_PASEING + 0x0006;		//マイクロファイルの存在無し

	//EC_POWERON_MODE_GET
	public static final int EC_POWERON_MODE_GET = 									EC_OPERATION + 0x0500;	
	/**
	 * Power-on-mode block, base 0x0500: 0x200501 timeout, 0x200502 IO error, 0x200520 no route,
	 * 0x200503 model name.
	 */
	public static final int EC_POWERON_MODE_GET_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_POWERON_MODE_GET + 0x0001;	
	public static final int EC_POWERON_MODE_GET_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_POWERON_MODE_GET + 0x0002;	
	public static final int EC_POWERON_MODE_GET_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_POWERON_MODE_GET + 0x0020;		//対 horcmでの経路が見つからない
	public static final int EC_POWERON_MODE_GET_MODEL_NAME_ERROR = 					HI_SN2_CLIENT_SERVER + EC_POWERON_MODE_GET + 0x0003;		//モデル名 未取得エラー

	//ERROR in DKCMAIN
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING = 							EC_OPERATION + 0x1000;	
	/**
	 * The DKCMAIN blocks start at base 0x1000 and step by 0x0100 up to 0x1900, each with the
	 * offsets 0x01 timeout, 0x02 IO, 0x03 GUM error and 0x20 no route; this block gives 0x201001,
	 * 0x201002, 0x201020 and 0x201003.
	 */
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_IS_MICRO_UPDATING + 0x0001;	
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_IS_MICRO_UPDATING + 0x0002;
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_IS_MICRO_UPDATING + 0x0020;//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_IS_MICRO_UPDATING + 0x0003;
	/**
	 * Offset 0x99 puts the illegal code at 0x201099, far above the shared low offsets, the same
	 * slot the monitor and micro-file blocks use for their illegal codes.
	 */
	public static final int EC_DKCMAIN_IS_MICRO_UPDATING_GUM_ILLEGAL_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_IS_MICRO_UPDATING + 0x0099;

	/**
	 * Base 0x1100, e.g. no route = 0x200000 + 0x1100 + 0x20 = 0x201120.
	 */
	public static final int EC_DKCMAIN_GET_MICRO_VERSION = 							EC_OPERATION + 0x1100;	
	public static final int EC_DKCMAIN_GET_MICRO_VERSION_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_MICRO_VERSION + 0x0001;	
	public static final int EC_DKCMAIN_GET_MICRO_VERSION_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_MICRO_VERSION + 0x0002;
	public static final int EC_DKCMAIN_GET_MICRO_VERSION_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_MICRO_VERSION + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_GET_MICRO_VERSION_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_MICRO_VERSION + 0x0003;	//GUMのエラー(GUMメインERROR)
	
	public static final int EC_DKCMAIN_PRECHECK = 									EC_OPERATION + 0x1200;	
	public static final int EC_DKCMAIN_PRECHECK_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0001;	
	public static final int EC_DKCMAIN_PRECHECK_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0002;
	public static final int EC_DKCMAIN_PRECHECK_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_PRECHECK_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0003;
	/**
	 * This constant and EC_DKCMAIN_PRECHECK_GUM_ERROR both add offset 0x0003 and equal 0x201203,
	 * so a stored errorCode cannot show which of the two was meant, and a switch statement cannot
	 * use both as case labels.
	 */
	public static final int EC_DKCMAIN_PRECHECK_GUM_ILLEGAL_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0003;	//上記同じ
	/**
	 * Offsets 0x04 and 0x05 belong to the precheck block only: 0x201204 and 0x201205 on the next
	 * line.
	 */
	public static final int EC_DKCMAIN_PRECHECK_NO_UPDATE_TARGET = 					HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0004;	
	public static final int EC_DKCMAIN_PRECHECK_GUM_CLI_NOT_SUPPORT = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_PRECHECK + 0x0005;	

	/**
	 * Download block, base 0x1300: codes 0x201301 to 0x201305 plus 0x201320.
	 * EC_DKCMAIN_DOWNLOAD_GUMSELF at 0x4600 repeats the same six offsets, so 0x201304 and 0x204604
	 * are the matching function-bitmap errors of the two blocks.
	 */
	public static final int EC_DKCMAIN_DOWNLOAD = 									EC_OPERATION + 0x1300;	
	public static final int EC_DKCMAIN_DOWNLOAD_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0001;	
	public static final int EC_DKCMAIN_DOWNLOAD_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0002;
	public static final int EC_DKCMAIN_DOWNLOAD_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0020;
	public static final int EC_DKCMAIN_DOWNLOAD_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0003;
	public static final int EC_DKCMAIN_DOWNLOAD_FUNCTION_BITMAP_ERROR = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0004; 
	/**
	 * 0x201305 concerns micro-file IO, distinct from the communication IO error 0x201302 in the
	 * same block.
	 */
	public static final int EC_DKCMAIN_DOWNLOAD_MICROFILE_IO_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD + 0x0005;

	/**
	 * Online-update block, base 0x1400. Offset 0x0000 on the next line gives 0x201400, a
	 * completion code that is not EC_SUCCESSED (0x200000), so isSuccessed returns false for a
	 * ReturnCode carrying it; a test for it has to compare against this constant directly.
	 */
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE = 						EC_OPERATION + 0x1400;	
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_COMPLEATED = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0000;	
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0001;	
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0002;
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0003;
	/**
	 * 0x201404 and, on the next line, 0x201405, which differs only by the FORCLI suffix.
	 */
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_IO_50_OVER = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0004; 
	public static final int EC_DKCMAIN_ONLNE_MICRO_UPDATE_IO_50_OVER_FORCLI = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ONLNE_MICRO_UPDATE + 0x0005; 

	/**
	 * Progress block, base 0x1500: beyond the shared 0x01 to 0x03 and 0x20 it adds four reboot and
	 * GUMSELF variants at 0x201504 to 0x201507, leaving 0x08 to 0x1F free below the no-route
	 * offset.
	 */
	public static final int EC_DKCMAIN_GET_PROGRESS = 								EC_OPERATION + 0x1500;	
	public static final int EC_DKCMAIN_GET_PROGRESS_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0001;	
	public static final int EC_DKCMAIN_GET_PROGRESS_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0002;	
	public static final int EC_DKCMAIN_GET_PROGRESS_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0020;	//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_GET_PROGRESS_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0003;
	public static final int EC_DKCMAIN_GET_PROGRESS_REBOOT = 						HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0004; 
	public static final int EC_DKCMAIN_GET_PROGRESS_REBOOT_AUTO = 					HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0005; 
	public static final int EC_DKCMAIN_GET_PROGRESS_REBOOT_AUTO_GUMSELF = 			HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0006; 
	public static final int EC_DKCMAIN_GET_PROGRESS_COMMUNICATION_ERROR_GUMSELF = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_GET_PROGRESS + 0x0007; 

	/**
	 * Offline-update block, base 0x1600; 0x201604 at the end is a DKCMAIN timeout distinct from
	 * the communication timeout 0x201601.
	 */
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE = 						EC_OPERATION + 0x1600;	
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE + 0x0001;	//通信タイムアウト
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_COMMUNICATION_IO_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE + 0x0002; //通信ERROR
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE + 0x0003; //GUMエラー
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_DKCMAIN_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE + 0x0004; //DKCMAINタイムアウト

	/**
	 * All-MP-reboot block, base 0x1700; 0x201704 is again a timeout separate from the
	 * communication timeout 0x201701.
	 */
	public static final int EC_DKCMAIN_ALL_MP_REBOOT = 								EC_OPERATION + 0x1700;	
	public static final int EC_DKCMAIN_ALL_MP_REBOOT_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ALL_MP_REBOOT + 0x0001;	//通信タイムアウト
	public static final int EC_DKCMAIN_ALL_MP_REBOOT_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ALL_MP_REBOOT + 0x0002; //通信ERROR
	public static final int EC_DKCMAIN_ALL_MP_REBOOT_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ALL_MP_REBOOT + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_ALL_MP_REBOOT_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ALL_MP_REBOOT + 0x0003; //GUMエラー
	public static final int EC_DKCMAIN_ALL_MP_REBOOT_TIMEOUT = 						HI_SN2_CLIENT_SERVER + EC_DKCMAIN_ALL_MP_REBOOT + 0x0004; //タイムアウト

	/**
	 * Ready-check block, base 0x1800; 0x201804 is a timeout separate from 0x201801.
	 */
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK = 						EC_OPERATION + 0x1800;	
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_MP_ALL_READY_CHECK + 0x0001;	//通信タイムアウト
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_MP_ALL_READY_CHECK + 0x0002; //通信ERROR
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_MP_ALL_READY_CHECK + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_MP_ALL_READY_CHECK + 0x0003; //GUMエラー
	public static final int EC_DKCMAIN_MP_ALL_READY_CHECK_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_MP_ALL_READY_CHECK + 0x0004;

	/**
	 * Offline-update-check block, base 0x1900. Offset 0x0000 yields 0x201900, a completion code
	 * that isSuccessed does not treat as success; 0x201905, named FALIED, also belongs to this
	 * block although its name lacks _CHECK.
	 */
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK = 					EC_OPERATION + 0x1900;	
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_COMPLETED = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0000;	
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0001;	
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0002;
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_GUM_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0003;
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK_GUM_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0004;
	public static final int EC_DKCMAIN_OFFLNE_MICRO_UPDATE_FALIED = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_OFFLNE_MICRO_UPDATE_CHECK + 0x0005;

	//以下ERROR in GUM
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE = 					EC_OPERATION + 0x2000;	
	/**
	 * The GUM blocks run from base 0x2000 to 0x2900 in 0x0100 steps with the usual offsets; this
	 * one also has a pause code at offset 0x04, giving 0x202004.
	 */
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE_COMMUNICATION_TIMEOUT = HI_SN2_CLIENT_SERVER + EC_GUM_GET_PREVIOUS_FUNCTION_CODE + 0x0001;	
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE_COMMUNICATION_IO_ERROR = HI_SN2_CLIENT_SERVER + EC_GUM_GET_PREVIOUS_FUNCTION_CODE + 0x0002;
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_GUM_GET_PREVIOUS_FUNCTION_CODE + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE_GUM_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_GET_PREVIOUS_FUNCTION_CODE + 0x0003;
	public static final int EC_GUM_GET_PREVIOUS_FUNCTION_CODE_GUM_PAUSE = 			HI_SN2_CLIENT_SERVER + EC_GUM_GET_PREVIOUS_FUNCTION_CODE + 0x0004;

	/**
	 * Base 0x2100: 0x202101, 0x202102, 0x202120 and 0x202103.
	 */
	public static final int EC_GUM_GET_VERSION = 									EC_OPERATION + 0x2100;	
	public static final int EC_GUM_GET_VERSION_COMMUNICATION_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERSION + 0x0001;	
	public static final int EC_GUM_GET_VERSION_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERSION + 0x0002;
	public static final int EC_GUM_GET_VERSION_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERSION + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_GUM_GET_VERSION_GUM_ERROR = 							HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERSION + 0x0003; //GUMエラー

	/**
	 * Base 0x2200, no route at 0x202220.
	 */
	public static final int EC_GUM_GET_UPDATE_PERMITTION = 							EC_OPERATION + 0x2200;	
	public static final int EC_GUM_GET_UPDATE_PERMITTION_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PERMITTION + 0x0001;	
	public static final int EC_GUM_GET_UPDATE_PERMITTION_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PERMITTION + 0x0002; 
	public static final int EC_GUM_GET_UPDATE_PERMITTION_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PERMITTION + 0x0020;	
	public static final int EC_GUM_GET_UPDATE_PERMITTION_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PERMITTION + 0x0003; //GUMエラー

	/**
	 * Base 0x2300, GUM error at 0x202303.
	 */
	public static final int EC_GUM_START_UPDATE_MODE = 								EC_OPERATION + 0x2300;	
	public static final int EC_GUM_START_UPDATE_MODE_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE_MODE + 0x0001;	
	public static final int EC_GUM_START_UPDATE_MODE_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE_MODE + 0x0002; 
	public static final int EC_GUM_START_UPDATE_MODE_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE_MODE + 0x0020;	
	public static final int EC_GUM_START_UPDATE_MODE_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE_MODE + 0x0003; //GUMエラー

	/**
	 * Base 0x2400, timeout at 0x202401.
	 */
	public static final int EC_GUM_UPLOAD_FIRMWARE = 								EC_OPERATION + 0x2400;	
	public static final int EC_GUM_UPLOAD_FIRMWARE_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_UPLOAD_FIRMWARE + 0x0001;	
	public static final int EC_GUM_UPLOAD_FIRMWARE_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_UPLOAD_FIRMWARE + 0x0002; 
	public static final int EC_GUM_UPLOAD_FIRMWARE_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_UPLOAD_FIRMWARE + 0x0020;	
	public static final int EC_GUM_UPLOAD_FIRMWARE_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_UPLOAD_FIRMWARE + 0x0003; //GUMエラー

	/**
	 * Base 0x2500, IO error at 0x202502.
	 */
	public static final int EC_GUM_START_UPDATE = 									EC_OPERATION + 0x2500;	
	public static final int EC_GUM_START_UPDATE_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE + 0x0001;	
	public static final int EC_GUM_START_UPDATE_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE + 0x0002; 
	public static final int EC_GUM_START_UPDATE_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE + 0x0020;	
	public static final int EC_GUM_START_UPDATE_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_START_UPDATE + 0x0003; //GUMエラー

	/**
	 * Update-progress block, base 0x2600, has the most extra offsets among the GUM blocks: 0x04 no
	 * item, 0x05 GUM timeout, 0x06 unset timeout and 0x07 a communication error kept apart from
	 * the IO code 0x202602.
	 */
	public static final int EC_GUM_GET_UPDATE_PROGRESS = 							EC_OPERATION + 0x2600;	
	public static final int EC_GUM_GET_UPDATE_PROGRESS_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0001;	
	public static final int EC_GUM_GET_UPDATE_PROGRESS_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0002; 
	public static final int EC_GUM_GET_UPDATE_PROGRESS_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0020;	
	public static final int EC_GUM_GET_UPDATE_PROGRESS_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0003; //GUMエラー
	public static final int EC_GUM_GET_UPDATE_PROGRESS_NO_ITEM = 					HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0004; //アイテムなし
	public static final int EC_GUM_GET_UPDATE_PROGRESS_GUM_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0005; //GUMタイムアウト
	public static final int EC_GUM_GET_UPDATE_PROGRESS_UNSET_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0006; //未設定タイムアウト
	public static final int EC_GUM_GET_UPDATE_PROGRESS_COMMUNICATION_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_GET_UPDATE_PROGRESS + 0x0007; 

	/**
	 * Base 0x2700, codes 0x202701 to 0x202703 and 0x202720.
	 */
	public static final int EC_GUM_START_VERIFY = 									EC_OPERATION + 0x2700;	
	public static final int EC_GUM_START_VERIFY_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_START_VERIFY + 0x0001;	
	public static final int EC_GUM_START_VERIFY_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_START_VERIFY + 0x0002; 
	public static final int EC_GUM_START_VERIFY_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_START_VERIFY + 0x0020;	
	public static final int EC_GUM_START_VERIFY_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_START_VERIFY + 0x0003; //GUMエラー

	/**
	 * Base 0x2800, codes 0x202801 to 0x202803 and 0x202820.
	 */
	public static final int EC_GUM_GET_VERIFY_PROGRESS = 							EC_OPERATION + 0x2800;	
	public static final int EC_GUM_GET_VERIFY_PROGRESS_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERIFY_PROGRESS + 0x0001;	
	public static final int EC_GUM_GET_VERIFY_PROGRESS_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERIFY_PROGRESS + 0x0002; 
	public static final int EC_GUM_GET_VERIFY_PROGRESS_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERIFY_PROGRESS + 0x0020;	
	public static final int EC_GUM_GET_VERIFY_PROGRESS_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUM_GET_VERIFY_PROGRESS + 0x0003; //GUMエラー

	/**
	 * Base 0x2900, the last GUM block, codes 0x202901 to 0x202903 and 0x202920.
	 */
	public static final int EC_GUM_STOP_UPDATE_MODE = 								EC_OPERATION + 0x2900;	
	public static final int EC_GUM_STOP_UPDATE_MODE_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUM_STOP_UPDATE_MODE + 0x0001;	
	public static final int EC_GUM_STOP_UPDATE_MODE_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_STOP_UPDATE_MODE + 0x0002; 
	public static final int EC_GUM_STOP_UPDATE_MODE_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_STOP_UPDATE_MODE + 0x0020;	
	public static final int EC_GUM_STOP_UPDATE_MODE_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUM_STOP_UPDATE_MODE + 0x0003; //GUMエラー

	//以下　ERROR in GUMSELF(DKCMAIN)
	public static final int EC_GUM_RESET = 											EC_OPERATION + 0x3000;	
	/**
	 * From base 0x3000 several blocks carry their own success code at offset 0x0000, here
	 * 0x203000; like the other per-block successes it differs from EC_SUCCESSED, so isSuccessed
	 * returns false for a ReturnCode holding it.
	 */
	public static final int EC_GUM_RESET_COMMUNICATION_SUCCESS = 					HI_SN2_CLIENT_SERVER + EC_GUM_RESET + 0x0000;			//リソース解除成功
	public static final int EC_GUM_RESET_COMMUNICATION_TIMEOUT = 					HI_SN2_CLIENT_SERVER + EC_GUM_RESET + 0x0001;			//通信エラー
	public static final int EC_GUM_RESET_COMMUNICATION_IO_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUM_RESET + 0x0002;
	public static final int EC_GUM_RESET_COMMUNICATION_NOROUTE_ERROR = 				HI_SN2_CLIENT_SERVER + EC_GUM_RESET + 0x0020;			//ロケータエラー
	public static final int EC_GUM_RESET_GUM_ERROR = 								HI_SN2_CLIENT_SERVER + EC_GUM_RESET + 0x0003; 			//GUMエラー

	/**
	 * Lock block, base 0x3100, success 0x203100; it has the longest list of block-specific
	 * offsets, 0x04 through 0x16.
	 */
	public static final int EC_DKCLOCK = 											EC_OPERATION + 0x3100;	
	public static final int EC_DKCLOCK_COMMUNICATION_SUCCESS = 						HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0000;			//ロック成功
	public static final int EC_DKCLOCK_COMMUNICATION_TIMEOUT = 						HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0001;			//通信エラー
	public static final int EC_DKCLOCK_COMMUNICATION_IO_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0002;
	public static final int EC_DKCLOCK_COMMUNICATION_NOROUTE_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0020;			//ロケータエラー
	public static final int EC_DKCLOCK_GUM_ERROR = 									HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0003;			//GUMエラー
	public static final int EC_DKCLOCK_INVALID_HANDLENUM = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0004; 			//引数違い
	public static final int EC_DKCLOCK_UNDEFINED_ACTION = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0005;			//アクション違い
	public static final int EC_DKCLOCK_MULTI_CHAIN_ERROR_ON_DKCMAIN = 				HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0006; 			//マルチバージョン
	/**
	 * 0x203106 and 0x203107 differ only by the ON_DKCMAIN suffix and carry the same note.
	 */
	public static final int EC_DKCLOCK_MULTI_CHAIN_ERROR = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0007; 			//マルチバージョン
	public static final int EC_DKCLOCK_ILLEAGUM_SESSION = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0008;			//不明なハンドル
	public static final int EC_DKCLOCK_NON_RESOURCE_GROUP = 						HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0009;			//セッション情報なし

	/**
	 * The offsets are hexadecimal, so after 0x0009 (0x203109) this line jumps to 0x0010, which is
	 * 16, giving 0x203110; 0x20310A to 0x20310F stay unassigned. Offsets continue to 0x16, and a
	 * further entry must stay below 0x20, which EC_DKCLOCK_COMMUNICATION_NOROUTE_ERROR already
	 * holds as 0x203120.
	 */
	public static final int EC_DKCLOCK_BY_OTHER_SESSION = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0010; 			//他人にロック済みエラー
	public static final int EC_DKCLOCK_ILLEAGUL_PARMETER = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0011;			//引数エラー
	public static final int EC_DKCLOCK_UNKNOWN_ERROR = 								HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0012; 			//上記以外不明エラー
	public static final int EC_DKCLOCK_INVALID_ARGUMENT = 							HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0013;			//無効な引数
	/**
	 * 0x203114, with its GET counterpart 0x203115 on the next line.
	 */
	public static final int EC_DKCLOCK_SET_SEMIVOALTILE_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0014;
	public static final int EC_DKCLOCK_GET_SEMIVOALTILE_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0015;
	/**
	 * 0x203116, the last lock detail, differing from EC_DKCLOCK_BY_OTHER_SESSION (0x203110) by the
	 * GUM suffix.
	 */
	public static final int EC_DKCLOCK_BY_OTHER_SESSION_GUM = 						HI_SN2_CLIENT_SERVER + EC_DKCLOCK + 0x0016;			//GUM自身がロックしていて

	/**
	 * Release block, base 0x3200, success 0x203200.
	 */
	public static final int EC_DKCRELEASE = 										EC_OPERATION + 0x3200;	
	public static final int EC_DKCRELEASE_COMMUNICATION_SUCCESS = 					HI_SN2_CLIENT_SERVER + EC_DKCRELEASE + 0x0000;			//リリース成功
	public static final int EC_DKCRELEASE_COMMUNICATION_TIMEOUT = 					HI_SN2_CLIENT_SERVER + EC_DKCRELEASE + 0x0001;			//通信エラー
	public static final int EC_DKCRELEASE_COMMUNICATION_IO_ERROR = 					HI_SN2_CLIENT_SERVER + EC_DKCRELEASE + 0x0002;
	public static final int EC_DKCRELEASE_COMMUNICATION_NOROUTE_ERROR = 			HI_SN2_CLIENT_SERVER + EC_DKCRELEASE + 0x0020;			//ロケータエラー
	public static final int EC_DKCRELEASE_GUM_ERROR = 								HI_SN2_CLIENT_SERVER + EC_DKCRELEASE + 0x0003; 			//GUMエラー

	/**
	 * The GUM-micro step codes carry no module bit: base 0x3300 plus an odd offset from 0xB1 to
	 * 0xC9, so the get-version step is 0x33B1 (13233) and the permission-return step 0x33C9, and
	 * none can equal a code that has the 0x200000 bit. The offsets skip 0xBB, and the same offsets
	 * reappear under EC_LAST_TIME (0x3400), EC_GUMSELF_MICRO (0x4300) and EC_LAST_TIME_GUMSELF
	 * (0x4400), so a step keeps its low byte, e.g. 0xB1, across the four families.
	 */
	public static final int EC_GUM_MICRO = 											EC_OPERATION + 0x3300;
	public static final int EC_GUM_MICRO_ERR_GET_VERSION = 							EC_GUM_MICRO + 0x00B1;			//GUM内バージョン(GUM取得)
	public static final int EC_GUM_MICRO_ERR_GET_PERMITTION = 						EC_GUM_MICRO + 0x00B3;			//permitt取得 permitt-
	public static final int EC_GUM_MICRO_ERR_UPMODE_START = 						EC_GUM_MICRO + 0x00B5;			//アップデートモード開始要求(開始)
	public static final int EC_GUM_MICRO_ERR_UPMODE_RESTART = 						EC_GUM_MICRO + 0x00B7;			//アップデートモード開始要求(ReStart)
	public static final int EC_GUM_MICRO_ERR_UPLOAD_REQUEST = 						EC_GUM_MICRO + 0x00B9;			//アップロード要求
	public static final int EC_GUM_MICRO_ERR_UPDATE_START = 						EC_GUM_MICRO + 0x00BD;			//アップデート開始
	public static final int EC_GUM_MICRO_ERR_UPDATE_MONITOR = 						EC_GUM_MICRO + 0x00BF;			//アップデートステータス
	public static final int EC_GUM_MICRO_ERR_VERIFY_START = 						EC_GUM_MICRO + 0x00C1;			//ベリファイ開始
	public static final int EC_GUM_MICRO_ERR_VERIFY_MONITOR = 						EC_GUM_MICRO + 0x00C3;			//ベリファイステータス
	public static final int EC_GUM_MICRO_ERR_UPMODE_FINISH = 						EC_GUM_MICRO + 0x00C5;			//アップデートモード終了(終了)
	public static final int EC_GUM_MICRO_ERR_GUM_RESET = 							EC_GUM_MICRO + 0x00C7;			//資格解除
	public static final int EC_GUM_MICRO_ERR_PUT_PERMITTION = 						EC_GUM_MICRO + 0x00C9;			//permitt返却 permitt+

	public static final int EC_LAST_TIME = 											EC_OPERATION + 0x3400;
	/**
	 * The all-complete value is the base 0x3400 itself with offset zero, so it and EC_LAST_TIME
	 * are the same number; the error steps follow at 0x34B1 to 0x34C9.
	 */
	public static final int EC_LAST_TIME_ALL_COMPLETE = 							(EC_LAST_TIME);					
	public static final int EC_LAST_TIME_ERR_GET_VERSION = 							EC_LAST_TIME + 0x00B1;			//GUM内バージョン取得
	public static final int EC_LAST_TIME_ERR_GET_PERMITTION = 						EC_LAST_TIME + 0x00B3;			//permitt取得
	public static final int EC_LAST_TIME_ERR_UPMODE_START = 						EC_LAST_TIME + 0x00B5;			//アップデートモード開始要求(開始)
	public static final int EC_LAST_TIME_ERR_UPMODE_RESTART = 						EC_LAST_TIME + 0x00B7;			//アップデートモード開始要求(ReStart)
	public static final int EC_LAST_TIME_ERR_UPLOAD_REQUEST = 						EC_LAST_TIME + 0x00B9;			//アップロード要求
	public static final int EC_LAST_TIME_ERR_UPDATE_START = 						EC_LAST_TIME + 0x00BD;			//アップデート開始
	public static final int EC_LAST_TIME_ERR_UPDATE_MONITOR = 						EC_LAST_TIME + 0x00BF;			//アップデートステータス
	public static final int EC_LAST_TIME_ERR_VERIFY_START = 						EC_LAST_TIME + 0x00C1;			//ベリファイ開始
	public static final int EC_LAST_TIME_ERR_VERIFY_MONITOR = 						EC_LAST_TIME + 0x00C3;			//ベリファイステータス
	/**
	 * Offset 0xC5 is named VERIFY_FINISH here while the same offset under EC_GUM_MICRO is
	 * UPMODE_FINISH; both carry the same note, so the low byte, 0x34C5 against 0x33C5, is what
	 * links them.
	 */
	public static final int EC_LAST_TIME_ERR_VERIFY_FINISH = 						EC_LAST_TIME + 0x00C5;			//アップデートモード終了(終了)
	public static final int EC_LAST_TIME_ERR_GUM_RESET = 							EC_LAST_TIME + 0x00C7;			//資格解除
	public static final int EC_LAST_TIME_ERR_PUT_PERMITTION = 						EC_LAST_TIME + 0x00C9;			//permitt返却

	/**
	 * A bare literal 0xFF, decimal 255, built from no base; it is smaller than every block base
	 * and equals none of the step codes above.
	 */
	public static final int EC_LAST_TIME_ERR_DKCMAIN = 								0x000000ff;						//DKCMAINエラー詳細

	//以下　ERROR in GUM(DKCMAIN)
	public static final int EC_GUMSELF_UNSUPPORT_CHAIN = 							HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x3927; 		//オンラインマイクロ非対応チェイン	

	//Predefine online update HNasUpdatelib MICCODE 
	public static final int EC_HNAS = 												EC_OPERATION + 0x5000;			//ONLINE UPDATE
	/**
	 * The HNAS codes use a finer layout without the module bit: base 0x5000, a sub-block in steps
	 * of 0x10 from 0x10 parameters to 0x70 default, and a detail in the low nibble, so
	 * EC_HNAS_PARAM_SET_ERR_ENTRY_NONE = 0x5000 + 0x10 + 0x01 = 0x5011. A detail of 0x10 or more
	 * would spill into the next sub-block.
	 */
	public static final int EC_HNAS_PARAM_SET = 									EC_HNAS + 0x0010;					
	public static final int EC_HNAS_PARAM_SET_ERR_ENTRY_NONE = 						EC_HNAS_PARAM_SET + 0x0001;			//ENTRY なし(入力情報エラー)
	public static final int EC_HNAS_SEND_SCP = 										EC_HNAS + 0x0020;
	public static final int EC_HNAS_SEND_SCP_ERR_EXCEPTION = 						EC_HNAS_SEND_SCP + 0x0001;			//SCPファイル転送中　例外発生
	public static final int EC_HNAS_SEND_SCP_ERR_FAILURE = 							EC_HNAS_SEND_SCP + 0x0002;			//SCPファイル転送　失敗
	/**
	 * The SCP sub-block details are 0x5021 to 0x5023; the missing-entry case here matches the
	 * meaning of 0x5011 in the parameter sub-block.
	 */
	public static final int EC_HNAS_SEND_SCP_ERR_ENTRY_NONE = 						EC_HNAS_SEND_SCP + 0x0003;			//ENTRY　なし

	/**
	 * These two NAS control-file upload codes are filed under the SCP sub-block with details 0x04
	 * and 0x05, giving 0x5024 and 0x5025.
	 */
	public static final int EC_INFO_NASFWCF_UPLOAD_COMMUNICATION_IO_ERROR = 		EC_HNAS_SEND_SCP + 0x0004;			//NASのコントロールファイルアップロードエラー(DKCMAIN)
	public static final int EC_INFO_NASFWCF_UPLOAD_ERROR = 							EC_HNAS_SEND_SCP + 0x0005;			//NASのコントロールファイルアップロードエラー(PD)
	
	/**
	 * Version-check sub-block at 0x5030; details 0x5031 to 0x5033 follow.
	 */
	public static final int EC_HNAS_VERSION_CHECK = 								EC_HNAS + 0x0030;
	public static final int EC_HNAS_VERSION_CHECK_ERR_EXCEPTION = 					EC_HNAS_VERSION_CHECK + 0x0001;		//VERSION　例外発生
	public static final int EC_HNAS_VERSION_CHECK_ERR_NASMESSAGE = 					EC_HNAS_VERSION_CHECK + 0x0002;		//VERSIONチェック時のXMLチェック異常
	public static final int EC_HNAS_VERSION_CHECK_ERR_DISSALLOWED = 				EC_HNAS_VERSION_CHECK + 0x0003;		//オンラインマイクロ非サポート

	/**
	 * This line is 0x5037 yet is defined ahead of 0x5034 to 0x5036, so source order does not
	 * follow numeric order within the sub-block; 0x07 is the highest detail used in any HNAS
	 * sub-block.
	 */
	public static final int EC_HNAS_VERSION_CHECK_ERROR = 							EC_HNAS_VERSION_CHECK + 0x0007;		//Version check Error
	public static final int EC_INFO_NASFW_VERSION_CHECK_COMMUNICATION_IO_ERROR = 	EC_HNAS_VERSION_CHECK + 0x0004;		//NAS FW VERSIONチェックエラー(DKCMAIN)
	public static final int EC_INFO_NASFW_VERSION_CHECK_ERROR = 					EC_HNAS_VERSION_CHECK + 0x0005;		//NAS FW VERSIONチェックエラー(PD)
	public static final int EC_INFO_NASFW_VERSION_COMBINATION_ERROR = 				EC_HNAS_VERSION_CHECK + 0x0006;		//FW とマイクアップデート対応機種以外の組み合わせエラー(PD)

	/**
	 * Upload sub-block at 0x5040 with 0x5041 and 0x5042.
	 */
	public static final int EC_HNAS_UPLOAD = 										EC_HNAS + 0x0040;
	public static final int EC_HNAS_UPLOAD_ERR_EXCEPTION = 							EC_HNAS_UPLOAD + 0x0001;			//ファイルアップロード　例外発生
	public static final int EC_HNAS_UPLOAD_ERR_FAILURE = 							EC_HNAS_UPLOAD + 0x0002;			//ファイルアップロード　失敗

	/**
	 * Update sub-block at 0x5050 with 0x5051 to 0x5053.
	 */
	public static final int EC_HNAS_UPDATE = 										EC_HNAS + 0x0050;
	public static final int EC_HNAS_UPDATE_ERR_EXCEPTION = 							EC_HNAS_UPDATE + 0x0001;			//マイクロアップデート　例外発生
	public static final int EC_HNAS_UPDATE_ERR_NASMESSAGE = 						EC_HNAS_UPDATE + 0x0002;			//マイクロアップデート　XMLチェックエラー／実行エラー
	public static final int EC_HNAS_UPDATE_ERR_FAILURE = 							EC_HNAS_UPDATE + 0x0003;			//マイクロアップデート　失敗

	/**
	 * Progress sub-block at 0x5060 with 0x5061 to 0x5063.
	 */
	public static final int EC_HNAS_UPDATE_PROGRESS = 								EC_HNAS + 0x0060;
	public static final int EC_HNAS_UPDATE_PROGRESS_ERR_EXCEPTION = 				EC_HNAS_UPDATE_PROGRESS + 0x0001;	//マイクロアップデート進捗率更新　例外発生
	public static final int EC_HNAS_UPDATE_PROGRESS_ERR_NASMESSAGE = 				EC_HNAS_UPDATE_PROGRESS + 0x0002;	//マイクロアップデート進捗率更新　XMLチェック結果異常
	public static final int EC_HNAS_UPDATE_PROGRESS_ERR_FAILURE = 					EC_HNAS_UPDATE_PROGRESS + 0x0003;	//マイクロアップデート進捗率更新　失敗

	/**
	 * Default is the highest sub-block, 0x5070; its details 0x5071 to 0x5073 keep the whole HNAS
	 * family below 0x5100, where the temporary-user blocks begin.
	 */
	public static final int EC_HNAS_DEFAULT = 										EC_HNAS + 0x0070;
	public static final int EC_HNAS_DEFAULT_ERR_EXCEPTION = 						EC_HNAS_DEFAULT + 0x0001;			//マイクロアップデート失敗／SCEに戻す　例外発生
	public static final int EC_HNAS_DEFAULT_ERR_NASMESSAGE = 						EC_HNAS_DEFAULT + 0x0002;			//マイクロアップデート失敗／SCEに戻す　XMLチェック／実行エラー
	public static final int EC_HNAS_DEFAULT_ERR_FAILURE = 							EC_HNAS_DEFAULT + 0x0003;			//マイクロアップデート失敗／SCEに戻す　失敗


	//以下 UserInfoLib
	public static final int EC_GUM_CREATE_TMPUSER = 								EC_OPERATION + 0x5100;	
	/**
	 * The temporary-user blocks use bases 0x5100, 0x5200 and 0x5300 with the module bit and the
	 * usual offsets, e.g. 0x205101 for a create timeout.
	 */
	public static final int EC_GUM_CREATE_TMPUSER_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_CREATE_TMPUSER + 0x0001;	
	public static final int EC_GUM_CREATE_TMPUSER_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_CREATE_TMPUSER + 0x0002; 
	public static final int EC_GUM_CREATE_TMPUSER_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_CREATE_TMPUSER + 0x0020;	
	public static final int EC_GUM_CREATE_TMPUSER_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_CREATE_TMPUSER + 0x0003; //GUMエラー

	/**
	 * Delete block, base 0x5200, codes 0x205201 to 0x205203 and 0x205220.
	 */
	public static final int EC_GUM_DELETE_TMPUSER = 								EC_OPERATION + 0x5200;	
	public static final int EC_GUM_DELETE_TMPUSER_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_DELETE_TMPUSER + 0x0001;	
	public static final int EC_GUM_DELETE_TMPUSER_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_DELETE_TMPUSER + 0x0002; 
	public static final int EC_GUM_DELETE_TMPUSER_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUM_DELETE_TMPUSER + 0x0020;	
	public static final int EC_GUM_DELETE_TMPUSER_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_DELETE_TMPUSER + 0x0003; //GUMエラー

	/**
	 * The INFO create block at 0x5300 has no no-route code, so only 0x205301 to 0x205303 exist.
	 */
	public static final int EC_INFO_CREATE_TMPUSER = 								EC_OPERATION + 0x5300;	
	public static final int EC_INFO_CREATE_TMPUSER_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_INFO_CREATE_TMPUSER + 0x0001;	
	public static final int EC_INFO_CREATE_TMPUSER_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_INFO_CREATE_TMPUSER + 0x0002; 
	public static final int EC_INFO_CREATE_TMPUSER_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_INFO_CREATE_TMPUSER + 0x0003; //GUMエラー


	//大項目
	public static final int EC_MICRO_UPDATE_CHECK =									EC_OPERATION + 0x3500;		//UpdateCheckMain(GUMSELF)
	/**
	 * The update-check block sits at base 0x3500, between EC_LAST_TIME (0x3400) and
	 * EC_GUM_FWLIST_UP (0x3600); source order and numeric order differ from here on, so a new
	 * block has to be checked against the base values rather than its position in the file.
	 */
	public static final int EC_MICRO_UPDATE_CHECK_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_MICRO_UPDATE_CHECK + 0x0001;			//通信タイムアウト
	public static final int EC_MICRO_UPDATE_CHECK_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_MICRO_UPDATE_CHECK + 0x0002;			//通信ERROR
	public static final int EC_MICRO_UPDATE_CHECK_COMMUNICATION_NOROUTE_ERROR = 	HI_SN2_CLIENT_SERVER + EC_MICRO_UPDATE_CHECK + 0x0020;			//対 horcmでの経路が見つからない
	public static final int EC_MICRO_UPDATE_CHECK_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_MICRO_UPDATE_CHECK + 0x0003;			//GUMエラー(GUMメインERROR)


	//大項目サブFormat
	public static final int EC_GUM_FWLIST_UP = 										EC_OPERATION + 0x3600;			//FW List Up処理
	/**
	 * FW list-up block, base 0x3600; its illegal code uses offset 0x04 (0x203604) instead of the
	 * 0x99 other blocks use.
	 */
	public static final int EC_GUM_FWLIST_UP_COMMUNICATION_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_UP + 0x0001;		//通信タイムアウト
	public static final int EC_GUM_FWLIST_UP_COMMUNICATION_IO_ERROR = 				HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_UP + 0x0002;		//通信ERROR
	public static final int EC_GUM_FWLIST_UP_COMMUNICATION_NOROUTE_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_UP + 0x0020;		//対 dkcmainでの経路が見つからない
	public static final int EC_GUM_FWLIST_UP_GUM_ERROR = 							HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_UP + 0x0003;		//GUMエラー(GUMメインERROR)
	public static final int EC_GUM_FWLIST_UP_ILLEGAL_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_UP + 0x0004;		//GUM不正ERROR(GUM制御系)

	//64 constants.Err Format
	public static final int EC_GUM_FWLIST_DOWN = 									EC_OPERATION + 0x3700;			//FW List Down処理
	/**
	 * FW list-down block, base 0x3700, codes 0x203701 to 0x203703 and 0x203720.
	 */
	public static final int EC_GUM_FWLIST_DOWN_COMMUNICATION_TIMEOUT = 				HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_DOWN + 0x0001;	//通信タイムアウト
	public static final int EC_GUM_FWLIST_DOWN_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_DOWN + 0x0002;	//通信ERROR
	public static final int EC_GUM_FWLIST_DOWN_COMMUNICATION_NOROUTE_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_DOWN + 0x0020;	//対 horcmでの経路が見つからない
	public static final int EC_GUM_FWLIST_DOWN_GUM_ERROR = 							HI_SN2_CLIENT_SERVER + EC_GUM_FWLIST_DOWN + 0x0003;	//GUMエラー(GUMメインERROR)

	//64 constants.Err Format
	public static final int EC_GUM_UPDATE_RESULT = 									EC_OPERATION + 0x3800;			//Update Result処理
	/**
	 * Update-result block, base 0x3800, lacks a no-route code: 0x203801 to 0x203803 only.
	 */
	public static final int EC_GUM_UPDATE_RESULT_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUM_UPDATE_RESULT + 0x0001;	//通信タイムアウト
	public static final int EC_GUM_UPDATE_RESULT_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUM_UPDATE_RESULT + 0x0002;	//通信ERROR
	public static final int EC_GUM_UPDATE_RESULT_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUM_UPDATE_RESULT + 0x0003;	//GUMエラー(GUMメインERROR)

	//64 constants.Err Format
	public static final int EC_GUMSELF_GETPERMIT = 									EC_OPERATION + 0x3900;			//自環境マイクロ切替UserInfoLib
	/**
	 * Permit block, base 0x3900, success 0x203900; EC_GUMSELF_UNSUPPORT_CHAIN, defined earlier,
	 * falls in the same block at offset 0x27 as 0x203927.
	 */
	public static final int EC_GUMSELF_GETPERMIT_COMMUNICATION_SUCCESS = 			HI_SN2_CLIENT_SERVER + EC_GUMSELF_GETPERMIT + 0x0000;	//リソース取得
	public static final int EC_GUMSELF_GETPERMIT_COMMUNICATION_TIMEOUT = 			HI_SN2_CLIENT_SERVER + EC_GUMSELF_GETPERMIT + 0x0001;	//通信エラー
	public static final int EC_GUMSELF_GETPERMIT_COMMUNICATION_IO_ERROR = 			HI_SN2_CLIENT_SERVER + EC_GUMSELF_GETPERMIT + 0x0002;
	public static final int EC_GUMSELF_GETPERMIT_GUM_ERROR = 						HI_SN2_CLIENT_SERVER + EC_GUMSELF_GETPERMIT + 0x0003;	//GUMエラー

	/**
	 * The GUMSELF blocks at 0x3A00 to 0x3E00 share one pattern: success 0x00, timeout 0x01, IO
	 * 0x02, GUM error 0x03 and no no-route code, here 0x203A00 to 0x203A03.
	 */
	public static final int EC_GUMSELF_START_UPDATE_MODE =							EC_OPERATION + 0x3A00;
	public static final int EC_GUMSELF_START_UPDATE_MODE_COMMUNICATION_SUCCESS =	HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE_MODE + 0x0000;	//アップデートモード開始
	public static final int EC_GUMSELF_START_UPDATE_MODE_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE_MODE + 0x0001;	//通信タイムアウト
	public static final int EC_GUMSELF_START_UPDATE_MODE_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE_MODE + 0x0002;	//通信IOエラー
	public static final int EC_GUMSELF_START_UPDATE_MODE_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE_MODE + 0x0003;	//GUMエラー

	/**
	 * Base 0x3B00; offset 0x04 adds the need-reboot case as 0x203B04.
	 */
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK =							EC_OPERATION + 0x3B00;		//FW upload skip  チェック
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK_COMMUNICATION_SUCCESS = 	HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPLOAD_SKIP_CHECK + 0x0000;
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPLOAD_SKIP_CHECK + 0x0001;	//通信タイムアウト
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPLOAD_SKIP_CHECK + 0x0002;	//通信IOエラー
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPLOAD_SKIP_CHECK + 0x0003;	//GUMエラー
	public static final int EC_GUMSELF_UPLOAD_SKIP_CHECK_GUM_ERROR_NEED_REBOOT =	HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPLOAD_SKIP_CHECK + 0x0004;	//GUMエラー// 再起動が必要


	/**
	 * Base 0x3C00, codes 0x203C00 to 0x203C03.
	 */
	public static final int EC_GUMSELF_UPDATEFLAG_ON =								EC_OPERATION + 0x3C00;	
	public static final int EC_GUMSELF_UPDATEFLAG_ON_COMMUNICATION_SUCCESS = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPDATEFLAG_ON + 0x0000;
	public static final int EC_GUMSELF_UPDATEFLAG_ON_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPDATEFLAG_ON + 0x0001;	//通信タイムアウト	
	public static final int EC_GUMSELF_UPDATEFLAG_ON_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPDATEFLAG_ON + 0x0002;	//通信IOエラー
	public static final int EC_GUMSELF_UPDATEFLAG_ON_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUMSELF_UPDATEFLAG_ON + 0x0003;	//GUMエラー

	/**
	 * Base 0x3D00, codes 0x203D00 to 0x203D03.
	 */
	public static final int EC_GUMSELF_START_UPDATE =								EC_OPERATION + 0x3D00;	
	public static final int EC_GUMSELF_START_UPDATE_COMMUNICATION_SUCCESS = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE + 0x0000;	
	public static final int EC_GUMSELF_START_UPDATE_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE + 0x0001;	//通信タイムアウト
	public static final int EC_GUMSELF_START_UPDATE_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE + 0x0002;	//通信IOエラー 
	public static final int EC_GUMSELF_START_UPDATE_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUMSELF_START_UPDATE + 0x0003;	//GUMエラー


	/**
	 * Base 0x3E00; offset 0x04 is a failed pre-upload, 0x203E04.
	 */
	public static final int EC_GUMSELF_GUM_RAM_CHECK =								EC_OPERATION + 0x3E00;
	public static final int EC_GUMSELF_GUM_RAM_CHECK_COMMUNICATION_SUCCESS = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_GUM_RAM_CHECK + 0x0000;	//FW Versionチェック成功
	public static final int EC_GUMSELF_GUM_RAM_CHECK_COMMUNICATION_TIMEOUT = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_GUM_RAM_CHECK + 0x0001;	//通信タイムアウト
	public static final int EC_GUMSELF_GUM_RAM_CHECK_COMMUNICATION_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_GUMSELF_GUM_RAM_CHECK + 0x0002;	//通信IOエラー
	public static final int EC_GUMSELF_GUM_RAM_CHECK_GUM_ERROR = 					HI_SN2_CLIENT_SERVER + EC_GUMSELF_GUM_RAM_CHECK + 0x0003;	//GUMエラー
	public static final int EC_GUMSELF_GUM_RAM_CHECK_PRE_UPLOAD_FAILED = 			HI_SN2_CLIENT_SERVER + EC_GUMSELF_GUM_RAM_CHECK + 0x0004;	//事前アップロード失敗


	//64 constants.Err Format
	public static final int GUMSELF_GUM_ERW_START_COMMUNICATION_SUCCESS = 			HI_SN2_CLIENT_SERVER + EC_OPERATION + 0x3F00;	//コミュニケーション成功
	public static final int GUMSELF_GUM_ERW_START_COMMUNICATION_TIMEOUT = 			(GUMSELF_GUM_ERW_START_COMMUNICATION_SUCCESS) + 0x1;	//通信タイムアウト
	public static final int GUMSELF_GUM_ERW_START_COMMUNICATION_IO_ERROR = 			(GUMSELF_GUM_ERW_START_COMMUNICATION_SUCCESS) + 0x2;	//通信IOエラー
	public static final int GUMSELF_GUM_ERW_START_GUM_ERROR = 						(GUMSELF_GUM_ERW_START_COMMUNICATION_SUCCESS) + 0x3;	//GUMエラー	

	public static final int EC_GUMSELF_GUM_ERW_START = 								EC_OPERATION + 0x3F00;
	/**
	 * Each of these adds a whole 0x0100 to the previous constant, so the values take block-base
	 * positions rather than offsets: hang-up 0x4000, then DKC error with reboot 0x4100 and without
	 * reboot 0x4200.
	 */
	public static final int EC_GUMSELF_GUM_HANGUP = 								EC_GUMSELF_GUM_ERW_START + 0x0100;			//GUMハングアップ

	public static final int EC_GUMSELF_DKCERROR_GUM_REBOOT = 						EC_GUMSELF_GUM_HANGUP + 0x0100;					//ローカルDKC異常→GUM再起動
	public static final int EC_GUMSELF_DKCERROR_GUM_NOREBOOT = 						EC_GUMSELF_DKCERROR_GUM_REBOOT + 0x0100;		//ローカルDKC異常→GUM無再起動
	/**
	 * Built as EC_GUMSELF_DKCERROR_GUM_REBOOT plus 0x0400, giving 0x4500; that passes over 0x4300
	 * and 0x4400, which EC_GUMSELF_MICRO and EC_LAST_TIME_GUMSELF use, and stays below
	 * EC_DKCMAIN_DOWNLOAD_GUMSELF at 0x4600.
	 */
	public static final int EC_GUMSELF_NOERROR_GUM_REBOOT = 						EC_GUMSELF_DKCERROR_GUM_REBOOT + 0x0400;		//ローカルDKC異常なし→GUM再起動


	/**
	 * Same step offsets as EC_GUM_MICRO on base 0x4300 without the module bit; the steps 0xB5,
	 * 0xB7, 0xB9 and 0xC5 are absent and 0xBA is added, so 0x43BA is the kick-update step.
	 */
	public static final int EC_GUMSELF_MICRO = 										EC_OPERATION + 0x4300;
	public static final int EC_GUMSELF_MICRO_ERR_GET_VERSION = 						EC_GUMSELF_MICRO + 0x00B1;			//GUM内バージョン(GUM取得)
	public static final int EC_GUMSELF_MICRO_ERR_GET_PERMITTION = 					EC_GUMSELF_MICRO + 0x00B3;			//permitt取得 permitt-
	public static final int EC_GUMSELF_MICRO_ERR_UPDATE_START = 					EC_GUMSELF_MICRO + 0x00BD;			//アップデート開始
	public static final int EC_GUMSELF_MICRO_ERR_UPDATE_MONITOR = 					EC_GUMSELF_MICRO + 0x00BF;			//アップデートステータス
	public static final int EC_GUMSELF_MICRO_ERR_VERIFY_START = 					EC_GUMSELF_MICRO + 0x00C1;			//ベリファイ開始
	public static final int EC_GUMSELF_MICRO_ERR_VERIFY_MONITOR = 					EC_GUMSELF_MICRO + 0x00C3;			//ベリファイステータス
	public static final int EC_GUMSELF_MICRO_ERR_GUM_RESET = 						EC_GUMSELF_MICRO + 0x00C7;			//資格解除
	public static final int EC_GUMSELF_MICRO_ERR_PUT_PERMITTION = 					EC_GUMSELF_MICRO + 0x00C9;			//permitt返却 permitt+
	public static final int EC_GUMSELF_MICRO_ERR_KICK_UPDATE = 						EC_GUMSELF_MICRO + 0x00BA;			//uload初期化

	public static final int EC_LAST_TIME_GUMSELF = 									EC_OPERATION + 0x4400;								//最終関数
	/**
	 * As with EC_LAST_TIME, the all-complete value equals the base, 0x4400; the steps include both
	 * 0xB9 (0x44B9) and the adjacent 0xBA (0x44BA).
	 */
	public static final int EC_LAST_TIME_GUMSELF_ALL_COMPLETE = 					(EC_LAST_TIME_GUMSELF);					
	public static final int EC_LAST_TIME_GUMSELF_ERR_GET_VERSION = 					EC_LAST_TIME_GUMSELF + 0x00B1;			//GUM内バージョン取得
	public static final int EC_LAST_TIME_GUMSELF_ERR_GET_PERMITTION = 				EC_LAST_TIME_GUMSELF + 0x00B3;			//permitt取得
	public static final int EC_LAST_TIME_GUMSELF_ERR_UPMODE_START = 				EC_LAST_TIME_GUMSELF + 0x00B5;			//アップデートモード開始要求(開始)
	public static final int EC_LAST_TIME_GUMSELF_ERR_UPLOAD_REQUEST = 				EC_LAST_TIME_GUMSELF + 0x00B9;			//アップロード要求
	public static final int EC_LAST_TIME_GUMSELF_ERR_UPDATE_START = 				EC_LAST_TIME_GUMSELF + 0x00BD;			//アップデート開始
	public static final int EC_LAST_TIME_GUMSELF_ERR_UPDATE_MONITOR = 				EC_LAST_TIME_GUMSELF + 0x00BF;			//アップデートステータス
	public static final int EC_LAST_TIME_GUMSELF_ERR_VERIFY_START = 				EC_LAST_TIME_GUMSELF + 0x00C1;			//ベリファイ開始
	public static final int EC_LAST_TIME_GUMSELF_ERR_VERIFY_MONITOR = 				EC_LAST_TIME_GUMSELF + 0x00C3;			//ベリファイステータス
	public static final int EC_LAST_TIME_GUMSELF_ERR_VERIFY_FINISH = 				EC_LAST_TIME_GUMSELF + 0x00C5;			//アップデートモード終了(終了)
	public static final int EC_LAST_TIME_GUMSELF_ERR_GUM_RESET = 					EC_LAST_TIME_GUMSELF + 0x00C7;			//資格解除
	public static final int EC_LAST_TIME_GUMSELF_ERR_PUT_PERMITTION = 				EC_LAST_TIME_GUMSELF + 0x00C9;			//permitt返却
	public static final int EC_LAST_TIME_GUMSELF_ERR_KICK_UPDATE = 					EC_LAST_TIME_GUMSELF + 0x00BA;			//uload初期化

	//ERROR in DKCMAIN GUMSELF
	//共通
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF = 							EC_OPERATION + 0x4600;	
	/**
	 * Mirrors the DKCMAIN download block at 0x1300 offset for offset: 0x204601 to 0x204605 and
	 * 0x204620.
	 */
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_COMMUNICATION_TIMEOUT = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0001;	
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_COMMUNICATION_IO_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0002;
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_COMMUNICATION_NOROUTE_ERROR = HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0020;
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_GUM_ERROR = 				HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0003;
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_FUNCTION_BITMAP_ERROR = 	HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0004; 
	public static final int EC_DKCMAIN_DOWNLOAD_GUMSELF_MICROFILE_IO_ERROR = 		HI_SN2_CLIENT_SERVER + EC_DKCMAIN_DOWNLOAD_GUMSELF + 0x0005;


	//　↑以下自環境
	//共通
	//* GUMのエラー　共通
	public static final int EC_GUMSELF_LOGIC_ERROR = 								EC_OPERATION + 0x4700;	
	public static final int EC_GUMSELF_GET_PROGRESS_ERROR = 						EC_OPERATION + 0x4800;	


	//information
	public static final int INFOMATION_CODE = 										0x9800;	//informationコード群 EC_OPERATIONに依存しない
	/**
	 * The information codes start from the literal 0x9800 and ignore EC_OPERATION, so 0x9801 to
	 * 0x9805 stay fixed if EC_OPERATION changes; none carries the module bit.
	 */
	public static final int IC_VIEW_REBOOT_INFOMATION = 							INFOMATION_CODE + 0x0001;	//再起動通知
	public static final int IC_GUMONLY_MODE_NOT_READY = 							INFOMATION_CODE + 0x0002;	//GUMのみ　起動未完了▼User Mode遷移不可
	public static final int IC_GUMONLY_DKC_NOT_CONNECTED = 							INFOMATION_CODE + 0x0003;	//▼User Mode遷移不可
	public static final int IC_USERMODE_SYSTEM_NOT_READY = 							INFOMATION_CODE + 0x0004;
	public static final int IC_GUMONLY_SKIPMODE_FINISH = 							INFOMATION_CODE + 0x0005;


	/**
	 * Despite the EC_ prefix these two continue the information range at 0x9806 and 0x9807, so the
	 * next free information code is 0x9808.
	 */
	public static final int EC_DKCUNLOCK_COMMUNICATION_ERROR = 						INFOMATION_CODE + 0x0006;			//Ecのロック解除でエラー	
	public static final int EC_ONLINE_HELP_CANNOT_OPENED_ERROR = 					INFOMATION_CODE + 0x0007;			//オンラインヘルプを開けないエラー	

	/**
	 * EC_MAIN is another literal base, 0x9900, independent of EC_OPERATION; its illegal code adds
	 * the module bit and 0x99, giving 0x209999, which toString prints as the six digits 209999.
	 */
	public static final int EC_MAIN = 												0x9900;				//画面うごかし
	public static final int EC_MAIN_ILLEGAL_ERROR = 								HI_SN2_CLIENT_SERVER + EC_MAIN + 0x0099;				//内部ボタン実装不正系


	//DEFAULT
	public static final int NONE = 0x00000000;
	/**
	 * Printed first by toString as at least three hex digits; with moduleNo it forms the part
	 * before the dash.
	 */
	private int funcCode;
	/**
	 * Printed by toString as at least two hex digits, directly after funcCode.
	 */
	private int moduleNo;
	/**
	 * The only field isSuccessed inspects and the part after the dash in toString; the constructor
	 * accepts any int here, not only the codes above.
	 */
	private int errorCode;
	/**
	 * subData, mainErrPart and mainErrCode are reachable only through their getters; neither
	 * isSuccessed nor toString reads them.
	 */
	private int subData;

	private int mainErrPart;
	/**
	 * Stored exactly as passed, null included; no method here parses it.
	 */
	private String mainErrCode;

	//----------other -------------------
	public static final ReturnCode EMPTY_RETURN_CODE = new ReturnCode(NONE, NONE, EC_SUCCESSED,  NONE, NONE, "ERR_xxxxxxxx_xxxxxxxx");

	/**
	 * ERRPART_UPDATE_CHECK (0x200046) and ERRPART_ERROR_DETAIL (0x200065) use the module bit with
	 * no block base, so they share the 0x2000xx range with EC_OPERATION_GUM_WAS_NOT_SELECTED
	 * (0x200001) without equalling any defined code.
	 */
	public static final int ERRPART_UPDATE_CHECK = HI_SN2_CLIENT_SERVER + 0x0046;
	public static final int ERRPART_ERROR_DETAIL = HI_SN2_CLIENT_SERVER + 0x0065;
	/**
	 * 0x80000000 sets only the sign bit, so as a Java int it equals Integer.MIN_VALUE,
	 * -2147483648, and compares below zero; it shares no bit with 0x200046 or 0x200065.
	 */
	public static final int ERRPART_MULTI_ERROR = 0x80000000;

	/**
	 * Assigns the six values in order with no checks; the four int parameters ahead of mainErrPart
	 * are all int, so swapping two of them still compiles. EMPTY_RETURN_CODE above calls it with
	 * NONE for every number except errorCode, which is EC_SUCCESSED, and a fixed mainErrCode
	 * string.
	 */
	public ReturnCode(int funcCode, int moduleNo, int errorCode, int subData,int mainErrPart,String mainErrCode) {
		this.funcCode  = funcCode;
		this.moduleNo  = moduleNo;
		this.errorCode = errorCode;
		this.subData   = subData;
		this.mainErrPart = mainErrPart;
		this.mainErrCode = mainErrCode;
	}

	/**
	 * No setters exist, so once the constructor returns no code in this class changes a field and
	 * each getter returns the value passed in.
	 */
	public int getMainErrPart() {
		return mainErrPart;
	}
	public String getMainErrCode() {
		return mainErrCode;
	}
	public int getSubData() {
		return subData;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public int getFuncCode() {
		return funcCode;
	}

	public int getModuleNo() {
		return moduleNo;
	}

	/**
	 * Only the exact value EC_SUCCESSED, 0x200000, counts. Per-block success or completion codes
	 * such as 0x203000 or 0x201400, COMMUNICATION_SUCCESS and NONE (both 0) all give false;
	 * EMPTY_RETURN_CODE gives true because it was built with EC_SUCCESSED.
	 */
	public boolean isSuccessed() {
		if (errorCode == EC_SUCCESSED) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Writes funcCode as at least three uppercase hex digits, moduleNo as at least two, a
		// dash, then errorCode as at least six, each zero-padded. For funcCode 0x333, moduleNo
		// 0x61 and errorCode 0x201203 the result is 33361-201203, and EMPTY_RETURN_CODE prints
		// 00000-200000. Widths are minimums, so a longer value widens its field and shifts the
		// split, and a negative int prints as its eight-digit two's-complement form.
		return String.format("%03X%02X-%06X", getFuncCode(), getModuleNo(), getErrorCode());
	}
}
