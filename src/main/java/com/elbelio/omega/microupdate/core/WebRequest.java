/*
 * Builds the JSON request text by string concatenation: a header object holding service, action
 * and an empty returnCode, followed by a body.
 */
package com.elbelio.omega.microupdate.core;

public class WebRequest {
    private String service;
    private String action;
    private String requestBody;

    public WebRequest(String service, String action, String requestBody) {
        this.service = service;
        this.action = action;
        this.requestBody = requestBody;
    }

    public String getReuqestText() {
        StringBuilder buf = new StringBuilder();
        buf.append("{");
        buf.append("\"header\":{");
        buf.append("\"service\":\"").append(this.service).append("\",");
        buf.append("\"action\":\"").append(this.action).append("\",");
        buf.append("\"returnCode\":\"\"");
        buf.append("},");
        // A null body becomes an empty object, so the body key is always present; otherwise
        // requestBody is appended as is and must already be JSON text.
        if(this.requestBody != null){
            buf.append("\"body\":").append(this.requestBody);
        }else{
            buf.append("\"body\":{}");
        }
        buf.append("}");
        return buf.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WebRequest [service=");
        builder.append(service);
        builder.append(", action=");
        builder.append(action);
        builder.append(", requestBody=");
        builder.append(requestBody);
        builder.append("]");
        return builder.toString();
    }
}
