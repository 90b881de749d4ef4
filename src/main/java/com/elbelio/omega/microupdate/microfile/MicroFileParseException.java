/*
 * Checked error raised when a micro file header or item size is too short or invalid.
 */
package com.elbelio.omega.microupdate.microfile;

public class MicroFileParseException extends Exception {
    private static final long serialVersionUID = 5828276838361565375L;

    public MicroFileParseException(String message) {
        super(message);
    }
}
