package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.WebRequest;

/**
 * Logs the session out of the GUM over its web CGI.
 */
public class LogoutExecutor {
    private final String ip;
    private final String session;

    public LogoutExecutor(String ip, String session) {
        this.ip = ip;
        this.session = session;
    }

    public void execute() throws Exception {
        Connections.createGumIf(ip, session).sendRequestWeb(
            new WebRequest("Auth", "logout", "{}").getReuqestText(), 180000);
    }
}
