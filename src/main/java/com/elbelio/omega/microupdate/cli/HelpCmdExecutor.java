/*
 * Handles the help sub command: it prints the usage from the shared option set, leaving out the
 * hidden options, and reports success.
 */
package com.elbelio.omega.microupdate.cli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;

/**
 * Prints the usage without the hidden options.
 */
public class HelpCmdExecutor extends SubCmdExecutor {

    public HelpCmdExecutor(CommandLine line) {
        super(line);
    }

    @Override
    public int execute() throws ParseException {
        HelpallCmdExecutor.displayUsage(HelpallCmdExecutor.createOptions(), false);
        return CliConstants.CLI_SUCCESS;
    }
}
