/*
 * Holds the shared names of sub-commands and options used by the parser and the executors, plus
 * the process exit codes. Sub-commands are parsed as ordinary options and matched by short name,
 * so each name here must be distinct from every other.
 */
package com.elbelio.omega.microupdate.cli;

public class CliConstants {
    
    /**
     * A new sub-command also needs entries in Cli.checkSubCommand, parseSubCommand and
     * createSubCmdInstance.
     */
    public static final String SUBCMD_UPDATE = "update";
    public static final String SUBCMD_UPLOAD = "upload";
    public static final String SUBCMD_STATUS = "status";
    public static final String SUBCMD_RESULT = "result";
    public static final String SUBCMD_CHECK = "check";
    public static final String SUBCMD_HELP = "help";
    public static final String SUBCMD_HELPALL = "helpall";

    /**
     * CheckCmdExecutor requires ip, user, pass and fpath.
     */
    public static final String OPTION_IP = "ip";
    public static final String OPTION_USER = "user";
    public static final String OPTION_PASS = "pass";
    public static final String OPTION_FPATH = "fpath";
    public static final String OPTION_HNASIP1 = "hnasip1";
    public static final String OPTION_HNASIP2 = "hnasip2";
    public static final String OPTION_HNASPORT1 = "hnasport1";
    public static final String OPTION_HNASPORT2 = "hnasport2";
    public static final String OPTION_TARGET = "target";
    public static final String OPTION_TYPE = "type";
    public static final String OPTION_REBOOTPTN = "rebootptn";
    public static final String OPTION_MPCHECK = "mpcheck";
    public static final String OPTION_VERCHECK = "vercheck";
    public static final String OPTION_NOLOCK = "nolock";

    // GUM自身アプを指定
    public static final String OPTION_GUMSELF = "gumself";
    // GUM自身アプをアップロードのみ行う（アップデートは行わない）
    public static final String OPTION_GUMSELFUPLOAD = "gumselfupload";
    // リモートメンテ用
    public static final String OPTION_REMOTE = "remote"; 

    // CLI正常終了
    public static final int CLI_SUCCESS = 0;
    // CLI異常終了
    public static final int CLI_ERROR = 1;
}
