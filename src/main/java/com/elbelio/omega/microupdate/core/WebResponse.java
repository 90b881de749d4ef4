/*
 * Pulls service, action, return code and body out of a JSON reply with four independent regular
 * expressions rather than a JSON parser. Each pattern is applied once with find, so the first
 * match anywhere in the text wins. A field whose pattern does not match stays null. After
 * construction the object is only read through its getters.
 */
package com.elbelio.omega.microupdate.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebResponse {

    private static final String PATTERN_SERVICE     = "\"service\":\"(\\w+)\"";
    private static final String PATTERN_ACTION      = "\"action\":\"(\\w+)\"";
    /**
     * Needs exactly five digits, a hyphen and six digits, split 3/2/6: "12345-678901" gives 123,
     * 45 and 678901. An empty returnCode, as WebRequest sends, leaves returnCode null.
     */
    private static final String PATTERN_RETURN_CODE= "\"returnCode\":\"(\\d{3})(\\d{2})-(\\d{6})\"";
    /**
     * The greedy group runs from the first brace after body to the last "}}" on that line and
     * drops the final closing brace. Because '.' stops at line breaks, a body spread over several
     * lines does not match.
     */
    private static final String PATTERN_RESPONSE_BODY = "\"body\":(\\{.*\\})\\}";

    private String     service      = null;
    private String     action       = null;
    private ReturnCode returnCode   = null;
    private String     responseBody = null;

    protected WebResponse() {
        super();
    }

    public WebResponse(String resposeText) {
        this();

        Pattern serviceCodePattern = Pattern.compile(PATTERN_SERVICE);
        Matcher serviceCodeMatcher = serviceCodePattern.matcher(resposeText);
        if (serviceCodeMatcher.find()) {
            this.service = serviceCodeMatcher.group(1);
        }

        Pattern actionCodePattern = Pattern.compile(PATTERN_ACTION);
        Matcher actionCodeMatcher = actionCodePattern.matcher(resposeText);
        if (actionCodeMatcher.find()) {
            this.action = actionCodeMatcher.group(1);
        }

        Pattern returnCodePattern = Pattern.compile(PATTERN_RETURN_CODE);
        Matcher returnCodeMatcher = returnCodePattern.matcher(resposeText);
        if (returnCodeMatcher.find()) {
            int     mainFuncCode    = Integer.parseInt(returnCodeMatcher.group(1));
            int     subFuncCode     = Integer.parseInt(returnCodeMatcher.group(2));
            int     subSubFuncCode  = Integer.parseInt(returnCodeMatcher.group(3));
            this.returnCode = new ReturnCode(mainFuncCode, subFuncCode, subSubFuncCode, 0, 0, null);
        }

        Pattern resopnseBodyPattern = Pattern.compile(PATTERN_RESPONSE_BODY);
        Matcher resposneBodyMatcher = resopnseBodyPattern.matcher(resposeText);
        if (resposneBodyMatcher.find()) {
            this.responseBody = resposneBodyMatcher.group(1);
        }
    }

    public String getService() {
        return service;
    }

    public String getAction() {
        return action;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WebResponse [service=");
        builder.append(service);
        builder.append(", action=");
        builder.append(action);
        builder.append(", returnCode=");
        builder.append(returnCode);
        builder.append(", responseBody=");
        builder.append(responseBody);
        builder.append("]");
        return builder.toString();
    }
}
