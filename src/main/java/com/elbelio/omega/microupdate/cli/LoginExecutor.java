/*
 * Logs in to the GUM: execute sends a JSON login request through a GumIf built with no session. It
 * turns an IOException whose message is 401 into a wrong-credentials error and takes the session
 * id out of the response body with a regular expression. getSessionId returns null until execute
 * has succeeded.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logs in to the GUM over its web CGI and keeps the session id it hands out.
 */
public class LoginExecutor {
    /**
     * Captures the quoted value after "sessionId":, e.g. {"sessionId":"ABC"} gives ABC; an empty
     * value does not match.
     */
    private static final Pattern PATTERN_SESSION_ID = Pattern.compile("\"sessionId\":\"([^\"]+)\"");

    private final String ip;
    private String sessionId = null;

    public LoginExecutor(String ip) {
        this.ip = ip;
    }

    public void execute(String user, String pass) throws Exception {
        String body = String.format("{\"userId\":\"%s\",\"password\":\"%s\"}", escape(user), escape(pass));
        String responseText;
        try {
            responseText = Connections.createGumIf(ip, "").sendRequestWeb(
                new WebRequest("Auth", "login", body).getReuqestText(), 180000);
        } catch (IOException e) {
            if ("401".equals(e.getMessage())) {
                throw new Exception("The user ID or the password is wrong.", e);
            }
            throw e;
        }
        String responseBody = new WebResponse(responseText).getResponseBody();
        // A null body is matched as empty text, so it ends in the no-session-id exception instead
        // of a NullPointerException.
        Matcher m = PATTERN_SESSION_ID.matcher(responseBody == null ? "" : responseBody);
        if (!m.find()) {
            throw new Exception("GUM returned no session id.");
        }
        sessionId = m.group(1);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Backslashes are escaped before quotes, because the reverse order would double the backslash
     * added for each quote. For example, a"b becomes a\"b.
     */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
