/*
 * Prints the full usage and builds the option set that both help commands print. createOptions
 * makes every sub command an option without an argument and every setting an option with one
 * argument. displayUsage copies into a separate Options only the options to show: those not named
 * in HIDDEN_OPTIONS, or all of them when all is true. It then prints them in the order that
 * OptionComparator gives. HelpCmdExecutor calls the same two static methods with all set to false.
 */
package com.elbelio.omega.microupdate.cli;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Prints the usage with every option, the hidden ones included. Holds the option set of the
 * parser.
 */
public class HelpallCmdExecutor extends SubCmdExecutor {

    /** shown only by helpall: the hidden sub command and the maintenance-only options */
    private static final List<String> HIDDEN_OPTIONS = Arrays.asList(
        CliConstants.SUBCMD_HELPALL, CliConstants.OPTION_NOLOCK, CliConstants.OPTION_GUMSELF,
        CliConstants.OPTION_GUMSELFUPLOAD, CliConstants.OPTION_REMOTE);

    /**
     * The parsed command line goes to the base class; execute does not read it.
     */
    public HelpallCmdExecutor(CommandLine line) {
        super(line);
    }

    @Override
    public int execute() throws ParseException {
        displayUsage(createOptions(), true);
        return CliConstants.CLI_SUCCESS;
    }

    /**
     * Builds a new Options on every call, so a caller can filter or change the result without
     * affecting any other caller.
     */
    public static Options createOptions() {
        Options options = new Options();
        options.addOption(flag(CliConstants.SUBCMD_UPDATE, "Uploads the firmware files and updates the firmware."));
        options.addOption(flag(CliConstants.SUBCMD_UPLOAD, "Uploads the firmware files only."));
        options.addOption(flag(CliConstants.SUBCMD_STATUS, "Shows the state of the firmware update."));
        options.addOption(flag(CliConstants.SUBCMD_RESULT, "Shows the result of the last firmware update."));
        options.addOption(flag(CliConstants.SUBCMD_CHECK, "Shows the firmware to be updated."));
        options.addOption(flag(CliConstants.SUBCMD_HELP, "Shows this usage."));
        options.addOption(flag(CliConstants.SUBCMD_HELPALL, "Shows the usage with all options."));
        options.addOption(value(CliConstants.OPTION_IP, "address", "IP address of GUM."));
        options.addOption(value(CliConstants.OPTION_USER, "user", "User ID of GUM."));
        options.addOption(value(CliConstants.OPTION_PASS, "password", "Password of GUM."));
        options.addOption(value(CliConstants.OPTION_FPATH, "file", "Path of the firmware file."));
        options.addOption(value(CliConstants.OPTION_HNASIP1, "address", "IP address of NAS head 1."));
        options.addOption(value(CliConstants.OPTION_HNASIP2, "address", "IP address of NAS head 2."));
        // The defaults named in these descriptions are only text; nothing in this method applies
        // them.
        options.addOption(value(CliConstants.OPTION_HNASPORT1, "port", "SSH port of NAS head 1 (default 22)."));
        options.addOption(value(CliConstants.OPTION_HNASPORT2, "port", "SSH port of NAS head 2 (default 22)."));
        options.addOption(value(CliConstants.OPTION_TARGET, "firmware", "ALL (default) or a firmware name, e.g. GUM, NASFW."));
        options.addOption(value(CliConstants.OPTION_TYPE, "type", "ONLINE (default) or OFFLINE."));
        options.addOption(value(CliConstants.OPTION_REBOOTPTN, "pattern", "Reboot pattern: 1/2, 1/4 (default), 1/8 or ONE."));
        options.addOption(value(CliConstants.OPTION_MPCHECK, "ON|OFF", "Checks the operating status of processors (default ON)."));
        options.addOption(value(CliConstants.OPTION_VERCHECK, "ON|OFF", "Checks for a version downgrade (default ON)."));
        options.addOption(value(CliConstants.OPTION_NOLOCK, "value", "Maintenance only."));
        options.addOption(value(CliConstants.OPTION_GUMSELF, "ON|OFF", "Updates GUM in parallel (default ON)."));
        options.addOption(value(CliConstants.OPTION_GUMSELFUPLOAD, "ON|OFF", "Uploads GUM's own firmware only (default OFF)."));
        // remote is built as a flag with no argument, even though it is a setting and not a sub
        // command.
        options.addOption(flag(CliConstants.OPTION_REMOTE, "For remote maintenance."));
        return options;
    }

    public static void displayUsage(Options options, boolean all) {
        Options shown = new Options();
        for (Option option : options.getOptions()) {
            // Hidden names are matched against getOpt, the short name each option was built with.
            // helpall is itself in HIDDEN_OPTIONS, so plain help does not advertise it.
            if (all || !HIDDEN_OPTIONS.contains(option.getOpt())) {
                shown.addOption(option);
            }
        }
        HelpFormatter formatter = new HelpFormatter();
        // Without a comparator, HelpFormatter sorts the options by name; OptionComparator sets the
        // order shown here instead.
        formatter.setOptionComparator(new OptionComparator<Option>());
        // The first argument is the usage line printed above the option table.
        formatter.printHelp("Cli -<sub command> [options]", shown);
    }

    private static Option flag(String name, String description) {
        return Option.builder(name).desc(description).build();
    }

    private static Option value(String name, String argName, String description) {
        return Option.builder(name).hasArg().argName(argName).desc(description).build();
    }
}
