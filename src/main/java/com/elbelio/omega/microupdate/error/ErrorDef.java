/*
 * Holds the icon and message ids that describe one error, plus the key they were looked up by.
 */
package com.elbelio.omega.microupdate.error;

public class ErrorDef {
    private String iconId;
    private String mainMessageId;
    private String subMessageId;
    private String errorGumString;
    
    public ErrorDef(String iconId, String mainMessageId, String subMessageId, String errorGumString) {
        this.iconId = iconId;
        this.mainMessageId = mainMessageId;
        this.subMessageId = subMessageId;
        this.errorGumString = errorGumString;
    }

    public String getIconId() {
        return iconId;
    }

    public String getMainMessageId() {
        return mainMessageId;
    }

    public String getSubMessageId() {
        return subMessageId;
    }
    
    public String getErrorGumString() {
        String retStr = null;
        // Only 16-character keys are reformatted: "ERR_30762_206010" becomes "30762-206010" from
        // characters 4-8 and 10-15. Any other length, or null, gives null.
        if (errorGumString != null && errorGumString.length() == 16) {
            retStr = String.format("%s-%s", errorGumString.substring(4, 9), errorGumString.substring(10, 16));
        }
        return retStr;
    }
}
