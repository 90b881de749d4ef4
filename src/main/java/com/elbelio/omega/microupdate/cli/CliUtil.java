package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.util.Util;

/**
 * Turns the option values of the CLI into the codes of the logic. null: the value is invalid.
 */
public class CliUtil {

    private static final CliUtil instance = new CliUtil();

    public static CliUtil getInstance() {
        return instance;
    }

    /**
     * ALL: every micro kind (-1); otherwise a firmware name (GUM, NASFW, DKCMAIN, ...).
     */
    public Long getMicroKindCode(String target) {
        if ("ALL".equalsIgnoreCase(target)) {
            return -1L;
        }
        for (int bit = 0; bit < 64; bit++) {
            String name = Util.getFirmwareMicrocode(1L << bit);
            if (name != null && name.equalsIgnoreCase(target)) {
                return 1L << bit;
            }
        }
        return null;
    }

    public Integer getUpdateTypeCode(String type) {
        if ("ONLINE".equalsIgnoreCase(type)) {
            return 1;
        }
        if ("OFFLINE".equalsIgnoreCase(type)) {
            return 2;
        }
        return null;
    }

    /**
     * 1/2, 1/4, 1/8, ONE: the reboot patterns By 1/2 (2), By 1/4 (3), By 1/8 (4) and By One (5).
     */
    public Integer getRebootPatternCode(String pattern) {
        String[] patterns = { "1/2", "1/4", "1/8", "ONE" };
        for (int i = 0; i < patterns.length; i++) {
            if (patterns[i].equalsIgnoreCase(pattern)) {
                return i + 2;
            }
        }
        return null;
    }
}
