package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.Messages;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.view.MessageCli;

/**
 * Prints what the CLI shows a user. Texts come from res/Messages.properties; a text that is no
 * key there is printed as it is.
 */
public class CliLogger {

    public void outputMessage(String key, Object... args) {
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = (args[i] == null) ? "-" : String.valueOf(args[i]);
        }
        String message = Messages.getMessage(key, params);
        if (message.isEmpty()) {
            message = key;
        }
        // Placeholders without an argument are left out
        print(message.replaceAll(" ?\\{\\d+\\}", ""));
    }

    public void outputBasicError(ReturnCode returnCodeJava, ReturnCode returnCodeGum) {
        print(new MessageCli().getMessage(returnCodeJava, returnCodeGum));
    }

    private static synchronized void print(String text) {
        System.out.println(text);
    }
}
