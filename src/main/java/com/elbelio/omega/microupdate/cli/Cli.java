/*
 * Entry point of the command-line tool. main sets up logging (with the user name only when the
 * file separator is "/"), puts SshIf into CLI mode and installs a handler that reports uncaught
 * thread exceptions and exits with CLI_ERROR. It then parses the arguments with Apache Commons
 * CLI. Exactly one sub-command option must be present; the static flags set from it choose which
 * SubCmdExecutor to build, and that executor's options are read, checked for mandatory entries and
 * executed. A parse error prints usage, any other Throwable prints a fixed Java return code, and
 * main always ends in System.exit.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.SshIf.SshIf;
import com.elbelio.omega.microupdate.core.ReturnCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class Cli {
    private static final CliLogger stdLogger = new CliLogger();
    private static final Debug fLogger = new Debug();

    /**
     * Set by parseSubCommand; once checkSubCommand passes, exactly one of the seven is true.
     */
    private static boolean subCmdValUpdate = false;
    private static boolean subCmdValUpload = false;
    private static boolean subCmdValStatus = false;
    private static boolean subCmdValResult = false;
    private static boolean subCmdValCheck  = false;
    private static boolean subCmdValHelp   = false;
    private static boolean subCmdValHelpall   = false;

    public static void main(String[] args) {
        int ret = CliConstants.CLI_SUCCESS;
        Options options = null;
        try {
            String userName = null;
            if(isLinux()) {
                userName = System.getProperty("user.name");
            }
            else {
                userName = null;
            }
            fLogger.Init(userName);

            // Must come before any SshIf use, so remote stderr is not copied to the console in CLI
            // mode.
            SshIf.setCliMode(true);

            // Covers exceptions that escape other threads, which the catch blocks in main never
            // see.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // Java例外の場合、GUMからは戻りコードが取得できないため空の戻りコードを指定
                    ReturnCode returnCodeJava = new ReturnCode(819, 97, 2136473, 0, 0, null);
                    ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
                    stdLogger.outputBasicError(returnCodeJava, returnCodeGum);
                    fLogger.HI_DBG_ERROR(String.format("Exception occurred in thread %s(%d)", t.getName(), t.getId()), e);
                    // Ends the whole JVM from the failing thread with exit code 1.
                    System.exit(CliConstants.CLI_ERROR);
                }
            });

            // 引数のCmdLine化
            options = HelpallCmdExecutor.createOptions();
            CommandLineParser parser = new DefaultParser();
            // Unknown or malformed options throw ParseException here, which is caught below and
            // shows usage.
            CommandLine line = parser.parse(options, args);

            // サブコマンドの取得
            parseSubCommand(line);
            // サブコマンドの生成
            SubCmdExecutor cli = createSubCmdInstance(line);
            // cli is never null here: checkSubCommand required one of the seven sub-commands, and
            // createSubCmdInstance maps each of them.
            cli.getOptionValues();

            // mandatory指定されているかどうかチェック
            cli.checkMandatoryOptions();
            // サブコマンドの実行
            ret = cli.execute();
        } catch (ParseException e){
            stdLogger.outputMessage("usage error", e.getMessage());
            fLogger.HI_DBG_ERROR("usage error", e);
            HelpallCmdExecutor.displayUsage(options, false);
            ret = CliConstants.CLI_ERROR;
        }
        catch (Throwable e) {
            ReturnCode returnCodeJava = new ReturnCode(819, 97, 2136473, 0, 0, null);
            ReturnCode returnCodeGum = ReturnCode.EMPTY_RETURN_CODE;
            stdLogger.outputBasicError(returnCodeJava, returnCodeGum);
            fLogger.HI_DBG_ERROR("unexpected error", e);
            ret = CliConstants.CLI_ERROR;
        }
        // Exits with the sub-command's return value, or with 1 after any error.
        System.exit(ret);
    }

    private static SubCmdExecutor createSubCmdInstance(CommandLine line ){
        SubCmdExecutor cli = null;
        if (subCmdValUpdate){
            cli = new UpdateCmdExecutor(line);
        }
        else if (subCmdValUpload){
            cli = new UploadCmdExecutor(line);
        }
        else if (subCmdValStatus){
            cli = new StatusCmdExecutor(line);
        }
        else if (subCmdValResult){
            cli = new ResultCmdExecutor(line);
        }
        else if (subCmdValCheck){
            cli = new CheckCmdExecutor(line);
        }
        else if (subCmdValHelp){
            cli = new HelpCmdExecutor(line);
        }
        else if (subCmdValHelpall){
            cli =  new HelpallCmdExecutor(line);
        }
        return cli;
    }
    
    private static void parseSubCommand(CommandLine line ) throws ParseException {
        // Runs first, so the flags below are set only when exactly one sub-command was given.
        checkSubCommand(line);
        
        subCmdValUpdate = line.hasOption(CliConstants.SUBCMD_UPDATE);
        subCmdValUpload = line.hasOption(CliConstants.SUBCMD_UPLOAD);
        subCmdValStatus = line.hasOption(CliConstants.SUBCMD_STATUS);
        subCmdValResult = line.hasOption(CliConstants.SUBCMD_RESULT);
        subCmdValCheck  = line.hasOption(CliConstants.SUBCMD_CHECK);
        subCmdValHelp   = line.hasOption(CliConstants.SUBCMD_HELP);
        subCmdValHelpall = line.hasOption(CliConstants.SUBCMD_HELPALL);
    }

    private static void checkSubCommand(CommandLine line) throws ParseException {
        String[] subCmds = {
            CliConstants.SUBCMD_UPDATE,
            CliConstants.SUBCMD_UPLOAD,
            CliConstants.SUBCMD_STATUS,
            CliConstants.SUBCMD_RESULT,
            CliConstants.SUBCMD_CHECK,
            CliConstants.SUBCMD_HELP
        };
        String[] hiddenSubCmds = { CliConstants.SUBCMD_HELPALL };
        List<String> allSubCmds = new ArrayList<String>();
        allSubCmds.addAll(Arrays.asList(subCmds));
        allSubCmds.addAll(Arrays.asList(hiddenSubCmds));

        int cnt = 0;
        String firstSubCmd = null;
        // Counts options whose short name is a sub-command; a second match throws and names both.
        // For example, "-update -check" fails on check, reporting update as already selected.
        for (Option option : line.getOptions()) {
            String subCmd = option.getOpt();
            boolean isSubCmd = allSubCmds.contains((subCmd));
            if (isSubCmd) {
                if (firstSubCmd != null) {
                    throw new ParseException(String.format(
                        "The sub command '%s' was specified but a sub command  has already been selected: '%s'", subCmd, firstSubCmd)
                    );
                }
                firstSubCmd = subCmd;
                cnt++;
            }
        }

        if (cnt == 0) {
            // The message lists the visible sub-commands only; helpall stays out of it.
            throw new ParseException("Missing sub command: " + Arrays.toString(subCmds));
        }
    }

    private static boolean isLinux(){
        // Any system whose file separator is "/" counts as Linux here, not only Linux itself.
        String fileSeparator = System.getProperty("file.separator");
        if ("/".equals(fileSeparator)){
            return true;
        }
        return false;
    }

}
