/*
 * Base class for the CLI subcommands. It holds the parsed option values and the helper steps that
 * each subcommand's execute chains together. getOptionValues turns option strings into the optVal
 * fields, and setupUpdateInfo later copies those fields into a MicroUpdateInfo. The shown execute
 * methods log in with gumLogin, build a MicroUpdateLogic with createLogic, configure it with
 * setupUpdateInfo and log out with gumLogout, sharing the session field between these steps.
 * Invalid option values surface as a ParseException whose message reads "<name> parameter is
 * invalid.".
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.logic.ProgressCallback;
import com.elbelio.omega.microupdate.util.Util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.ParseException;

public abstract class SubCmdExecutor {

    protected final CliLogger stdLogger = new CliLogger();

    protected final Debug dbg = new Debug();

    protected String optValIp = null;
    protected String optValUser = null;
    protected String optValPass = null;
    protected String optValFpath = null;
    protected String optValHnasip1 = null;
    protected String optValHnasip2 = null;
    protected int optValHnasport1 = 0;
    protected int optValHnasport2 = 0;

    protected long optValTargetCode = -1;     // -1: not specified (all micro kinds)
    /**
     * Update type code; stays 1 unless the type option maps to another code through CliUtil.
     */
    protected int optValType = 1;
    /**
     * Reboot pattern code; stays 3 unless the rebootptn option maps to another code.
     */
    protected int optValRebootptn = 3;

    protected boolean optValMpcheck = true;     // true = ON
    protected boolean optValVercheck = true;    // true = ON
    /**
     * getOptionValues replaces this value, and there an absent gumself option yields true.
     */
    protected boolean optValGumSelf = false;      // false = OFF
    protected boolean optValGumSelfUpload = false;  // false = OFF
    protected boolean optValRemote = false;  // false = OFF

    /**
     * Passed to MicroUpdateLogic.initialize by the shown subcommands.
     */
    protected String client = "client=MAINTENANCE";
    /**
     * Empty by default, so checkMandatoryOptions passes until a subclass constructor supplies
     * names.
     */
    protected String[] mandatoryOptionNames = new String[] {
    };
    /**
     * Login session id; it is null before login and after a failed login, which is how execute
     * decides whether to log out.
     */
    protected String session = null;

    protected CommandLine line = null;

    /**
     * Traces each option exactly as given, before getOptionValues validates anything, so a value
     * that is later rejected still appears in the trace.
     */
    public SubCmdExecutor(CommandLine line1) {
        this.line = line1;

        Option[] opts = this.line.getOptions();
        for (Option opt1 : opts) {
            String optName = opt1.getOpt();
            // Values of secret options are not traced
            if (!"pass".equals(optName) && !"nolock".equals(optName)) {
                dbg.HI_DBG_TRACE("Option value \"" + optName + "\" is " + opt1.getValue());
            }
        }
    }

    protected void setMandatoryOptionNames(String[] optionNames) {
        this.mandatoryOptionNames = optionNames;
    }
    public void checkMandatoryOptions() throws ParseException {
        checkOptions(this.mandatoryOptionNames);
    }
    /**
     * Checks the names in array order and throws on the first absent one, e.g. a missing user with
     * {ip, user, pass} gives "user is not specified.".
     */
    public void checkOptions(String[] optionNames) throws ParseException {
        for (String optName : optionNames)  {
            if (!this.line.hasOption(optName)) {
                throw new ParseException(String.format("%s is not specified.", optName));
            }
        }
    }

    public abstract int execute() throws ParseException;

    /**
     * Must follow getOptionValues, since it copies the optVal fields. forceUpdate is the inverse
     * of mpcheck and forcibly-update is the inverse of vercheck, so vercheck OFF turns
     * forcibly-update on.
     */
    protected void setupUpdateInfo(MicroUpdateLogic muLogic) {
        MicroUpdateInfo muInfo = muLogic.getMicroUpdateInfo();

        muInfo.setMicroFilepath(this.optValFpath);
        muInfo.setFirmwareSelection(1);
        muInfo.setUpdateType(this.optValType);
        muInfo.setForcePrecheck(false);
        muInfo.setforceUpdate(!optValMpcheck);
        muInfo.setRebootPattern(this.optValRebootptn);
        muInfo.setVersionDownCheck(this.optValVercheck);
        if (muInfo.isVersionDownCheck()) {
            muInfo.setForciblyUpdate(false);
        } else {
            muInfo.setForciblyUpdate(true);
        }
        muInfo.setCliMode(true);
        muInfo.setCliUpdateFastMode(this.optValGumSelf);
        muInfo.setCliUpdateFastModeUpload(this.optValGumSelfUpload);
        muInfo.setCliUpdateRemote(this.optValRemote);

        // These two flags are only switched on here and never reset to false; an unspecified
        // target (-1) enables the NAS firmware flag but not the GUM one.
        if (MicroKindConstants.GUM == this.optValTargetCode) {
            muInfo.setCliUpdateGUM(true);
        }
        if (this.optValTargetCode == MicroKindConstants.HNASFW || this.optValTargetCode == -1 ) {
            muInfo.setCliUpdateNASFW(true);
        }  
    }

    /**
     * Clears the target flag of each item whose kind bits are not all present in the target code.
     * For example, target 0b0110 keeps kind 0b0010 but drops 0b1000, and the default -1 (all bits
     * set) keeps every item. Util then adjusts fast mode for the remaining target set.
     */
    protected void setTargetMicro(MicroUpdateLogic muLogic) {
        MicroUpdateInfo muInfo = muLogic.getMicroUpdateInfo();
        for (MicroUpdateInfo.MicroUpdateInfoItem muItem : muInfo.getItems()) {
            long kind = muItem.getMicroKind();
            if ((this.optValTargetCode & kind) != kind) {
                muItem.setUpdateTarget(false);
            }
        }
        Util.checkAndSetUpdateFastMode(muLogic.getMicroUpdateInfo());
    }

    /**
     * True as soon as any item is still an update target; an empty item list gives false.
     */
    protected boolean isValidTargetMicro(MicroUpdateLogic muLogic) {
        for (MicroUpdateInfo.MicroUpdateInfoItem item : muLogic.getMicroUpdateInfo().getItems()) {
            if (item.isUpdateTarget()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns true when there is no GUM item or it is not targeted; only a targeted GUM item is
     * checked through Util.checkGumMicro.
     */
    protected boolean checkGumMicro(MicroUpdateLogic muLogic) {
        MicroUpdateInfo.MicroUpdateInfoItem item = muLogic.getMicroUpdateInfo().getItem(MicroKindConstants.GUM);
        if (item != null) {
            if (item.isUpdateTarget()){
                return Util.checkGumMicro(muLogic, (byte) 8);
            }
        }
        return true;
    }

    /**
     * Prints one line per item, skipping items whose changeable status is -1 and micro kinds that
     * Util cannot name. A null or empty item message is printed as "-".
     */
    protected void printUpdateInfo(MicroUpdateInfo microUpdateInfo) {
        for (MicroUpdateInfo.MicroUpdateInfoItem item : microUpdateInfo.getItems()) {
            if (-1 == item.getChangeAbleStatus()) {
                continue;
            }
            
            String microName = Util.getFirmwareMicrocode(item.getMicroKind());
            
            if (microName == null) {
                continue;
            }
            
            // A trailing "*" marks a version mismatch
            String currentVersion = item.getCurrentVersion();
            if (item.getVersionUnMatch()) {
                currentVersion = currentVersion + "*";
            }
            
            // Product number is shown only for the two controller micro kinds
            String productNumber ="-";
            long microKind = item.getMicroKind();
            if ((microKind == MicroKindConstants.HDD) || (microKind == MicroKindConstants.CFM)) {
               productNumber = item.getProductNumber();
            }
            
            String message = item.getMessage();
            if (message == null || message.isEmpty()) {
                message = "-";
            }

            this.stdLogger.outputMessage("firmware update info",
                item.isUpdateTarget(), microName, productNumber, currentVersion, item.getNewVersion(), message);
        }
    }

    /**
     * Returns the session id on success. Any exception is caught, printed as a login error ("-"
     * when the exception has no message) and turned into null, so callers test for null instead of
     * catching.
     */
    protected String gumLogin(String ip, String user, String passwd) {
        LoginExecutor login = new LoginExecutor(ip);
        try {
            login.execute(user, passwd);
        } catch (Exception e) {
            String message = e.getMessage();
            if (null == message) {
                message = "-";
            }
            this.stdLogger.outputMessage("login error", message);
            this.dbg.HI_DBG_ERROR("login error", e);
            return null;
        }
        String session1 = login.getSessionId();
        this.stdLogger.outputMessage("login success", user, session1);
        return session1;
    }

    /**
     * Failures are printed and swallowed, so an Exception from logout never escapes the finally
     * blocks that call this.
     */
    protected void gumLogout(String ip, String session1) {
        LogoutExecutor logout = new LogoutExecutor(ip, session1);
        try {
            logout.execute();
        } catch (Exception e) {
            String message = e.getMessage();
            if (null == message) {
                message = "-";
            }
            this.stdLogger.outputMessage("logout error", session1, message);
            this.dbg.HI_DBG_ERROR("logout error", e);
            return;
        }
        this.stdLogger.outputMessage("logout success", session1);
    }

    /**
     * The anonymous subclass routes the logic's dialog hooks to the console: progress dialogs
     * become a CliProgressCallback, and message dialogs print through this executor's stdLogger.
     */
    protected MicroUpdateLogic createLogic(GumIf gum, HnasIf[] hnas) {
        MicroUpdateLogic muLogic = new MicroUpdateLogic(gum, hnas) {
            @Override
            protected ProgressCallback createProgressDialog() {
                return new CliProgressCallback();
            }
            @Override
            protected void showMessageDialog(ReturnCode my, ReturnCode gum) {
                SubCmdExecutor.this.stdLogger.outputBasicError(my, gum);
            }
        };
        return muLogic;
    }

    /**
     * String options must be at least one character long; ports default to 22 and accept 0 to
     * Integer.MAX_VALUE. Brackets are stripped after the length check, so "[]" passes and becomes
     * an empty string.
     */
    public void getOptionValues() throws ParseException {
        this.optValIp = getStringValue(this.line, "ip", null, 1, Integer.MAX_VALUE);
        this.optValUser = getStringValue(this.line, "user", null, 1, Integer.MAX_VALUE);
        this.optValPass = getStringValue(this.line, "pass", null, 1, Integer.MAX_VALUE);
        this.optValFpath = getStringValue(this.line, "fpath", null, 1, Integer.MAX_VALUE);
        this.optValHnasip1 = getStringValue(this.line, "hnasip1", null, 1, Integer.MAX_VALUE);
        this.optValHnasip2 = getStringValue(this.line, "hnasip2", null, 1, Integer.MAX_VALUE);
        this.optValHnasport1 = getIntValue(this.line, "hnasport1", 22, 0, Integer.MAX_VALUE);
        this.optValHnasport2 = getIntValue(this.line, "hnasport2", 22, 0, Integer.MAX_VALUE);
        this.optValHnasip1 = removeSquareBrackets(this.optValHnasip1);
        this.optValHnasip2 = removeSquareBrackets(this.optValHnasip2);

        CliUtil cliUtil = CliUtil.getInstance();

        // target, type and rebootptn are names that CliUtil maps to codes; an unknown name (null
        // code) throws ParseException, leaving the fields read earlier already set.
        if (this.line.hasOption("target")) {
            String targetStr = this.line.getOptionValue("target");
            Long code = cliUtil.getMicroKindCode(targetStr);
            if (null == code) {
                throw new ParseException(String.format("%s parameter is invalid.", "target"));
            }
            this.optValTargetCode = code;
        }

        if (this.line.hasOption("type")) {
            String updateTypeStr = this.line.getOptionValue("type");
            Integer updateTypeCode = cliUtil.getUpdateTypeCode(updateTypeStr);
            if (null == updateTypeCode) {
                throw new ParseException(String.format("%s parameter is invalid.", "type"));
            }
            this.optValType = updateTypeCode;
        }

        if (this.line.hasOption("rebootptn")) {
            String rebootptnStr = this.line.getOptionValue("rebootptn");
            Integer rebootPatternCode = cliUtil.getRebootPatternCode(rebootptnStr);
            if (null == rebootPatternCode) {
                throw new ParseException(String.format("%s parameter is invalid.", "rebootptn"));
            }
            this.optValRebootptn = rebootPatternCode;
        }

        // Values must be exactly ON or OFF. An absent mpcheck, vercheck or gumself means ON, and
        // an absent gumselfupload means OFF; remote is a flag with no value.
        this.optValMpcheck = getBooleanValue(this.line, "mpcheck", true, "ON", "OFF");
        this.optValVercheck = getBooleanValue(this.line, "vercheck", true, "ON", "OFF");
        this.optValGumSelf = getBooleanValue(this.line, "gumself", true, "ON", "OFF");
        this.optValGumSelfUpload = getBooleanValue(this.line, "gumselfupload", false, "ON", "OFF");
        this.optValRemote = this.line.hasOption("remote");
    }

    /**
     * Reads an ON/OFF style option; returns the default when the option is absent.
     */
    private static boolean getBooleanValue(CommandLine line1, String optName, boolean defaultValue, String trueStr, String falseStr) throws ParseException {
        boolean bValue = defaultValue;
        if (line1.hasOption(optName)) {
            String value = line1.getOptionValue(optName);
            // The comparison is case-sensitive, so "on" is rejected with a ParseException rather
            // than falling back to the default.
            if (value.equals(trueStr)) {
                bValue = true;
            } else if (value.equals(falseStr)) {
                bValue = false;
            } else {
                throw new ParseException(String.format("%s parameter is invalid.", optName));
            }
        }
        return bValue;
    }

    /**
     * Reads an integer option and checks it against the given range.
     */
    private static int getIntValue(CommandLine line1, String optName, int defaultValue, int minValue, int maxValue) throws ParseException {
        int intValue = defaultValue;
        // Read before the presence check, but only used when the option is present.
        String tempStr = line1.getOptionValue(optName);
        if (line1.hasOption(optName)) {
            try {
                // Non-numeric text or text outside the int range, such as "99999999999", raises
                // NumberFormatException and is reported as the same ParseException as a range
                // error.
                intValue = Integer.parseInt(tempStr);
            } catch (NumberFormatException e) {
                throw new ParseException(String.format("%s parameter is invalid.", optName));
            }

            // Both bounds are inclusive, e.g. with min 0 a port of -1 is rejected and 0 is
            // accepted.
            if ((intValue < minValue) || (maxValue < intValue)) {
                throw new ParseException(String.format("%s parameter is invalid.", optName));
            }
        }
        return intValue;
    }

    /**
     * Reads a string option and checks its length against the given range.
     */
    private static String getStringValue(CommandLine line1, String optName, String defaultValue, int minLen, int maxLen) throws ParseException {
        String str = defaultValue;
        if (line1.hasOption(optName)) {
            str = line1.getOptionValue(optName);
            int length = str.length();
            // Inclusive length bounds; with minLen 1, an empty string value is rejected.
            if ((length < minLen) || (maxLen < length)) {
                throw new ParseException(String.format("%s parameter is invalid.", optName));
            }
        }
        return str;
    }

    /**
     * [ip1.ip2.ip3.ip4] -> ip1.ip2.ip3.ip4
     * 
     */
    private static String removeSquareBrackets(String src) {
        String dst = src;
        if (null == src) {
            return null;
        }
        if (src.startsWith("[") && src.endsWith("]")) {
            dst = src.substring(1, src.length() - 1);
        }
        return dst;
    }
}
