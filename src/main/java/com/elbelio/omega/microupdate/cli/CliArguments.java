/*
 * Maps positional command-line arguments to the Args constants, matching each argument's position
 * to a constant's ordinal, so the order in which the constants are declared is the required
 * argument order. The first six constants are required and the last three optional, which means a
 * count check alone is enough to validate the array.
 */
package com.elbelio.omega.microupdate.cli;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * 引数の管理クラス。
 * 下記のような引数を順に指定
 * GUMのIP アドレス
 * HNASのIP アドレス
 * HNASのIP アドレス
 * ログインユーザーID
 * ログインパスワード
 * マイクロファイルのフルパス
 */
class CliArguments {
    
    /**
     * Fixed-size list view of the array passed to the constructor.
     */
    List<String> args;
    
    enum Args{
        GUM_ADDRESS("IP Address of GUM"), 
        HNAS_ADDRESS1("IP Address of HNAS 1"),
        HNAS_ADDRESS2("IP Address of HNAS 2"),
        LOGIN_ID("Login ID for GUM"),
        PASSWORD("Login password for GUM"),
        MICRO_FILE("Micro File Path ex. C:/microfile/micro.mda"),
        UPDATE_TYPE("Specify \"ONLINE\" or \"OFFLINE\". default \"OFFLINE\"", false),
        UPDATE_FIRMWARE_SELECTION("Specify \"GUM\" or \"ALL\". default \"ALL\"", false),
        UPDATE_TARGET("Specify UpdateTarget \"GUM\" or \"ALLFIRMWARE\". default \"ALL\" ", false);
        
        private String description;
        private boolean required;
        
        private Args(String desc) {
            this(desc, true);
        }

        private Args(String desc, boolean required) {
            description = desc;
            this.required = required;
        }
        
        /**
         * Starts from every constant and removes the optional ones, leaving the six from
         * GUM_ADDRESS to MICRO_FILE.
         */
        public static EnumSet<Args> required(){
            EnumSet<Args> ret = EnumSet.allOf(Args.class);
            for (Args arg : Args.values()) {
               if (!arg.required){
                   ret.remove(arg);
               }
            }
            return ret;
        }
        
        /**
         * Prints one line per constant in declaration order, adding "(optional)" where required is
         * false.
         */
        public static void printDescription(PrintStream out){
            for (Args arg : Args.values()) {
                out.println(
                    arg.toString() + "\t:" +
                    (arg.required?"\t\t":"  (optional)\t") + 
                    arg.description);
            }
        }
        
        public static void printDescription(){
            printDescription(System.out);
        }
    }
    
    public CliArguments(String[] args) {
        this.args = Arrays.asList(args);
    }
    
    /**
     * Returns null when fewer arguments were given than this position needs. For example, with 6
     * arguments, get(UPDATE_TYPE), which has ordinal 6, returns null.
     */
    public String get(Args arg) {
        if (arg.ordinal() >= args.size()) {
            return null;
        }
        
        return args.get(arg.ordinal());
    }
    
    /**
     * Valid when there are 6 to 9 arguments. For example, 5 or 10 arguments give false.
     */
    public boolean isValid() {
        // 必須数が違う
        if (args.size() < Args.required().size()) {
            return false;
        }
        // オプションが増えている
        if (args.size() > Args.values().length) {
            return false;
        }
        
        return true;
    }
}
