package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.core.GumIf;

/**
 * The interfaces of one CLI run: the GUM (its CGIs on ip, which may carry a :port) and the two
 * NAS heads, built as MicroUpdate builds them for the GUI.
 */
public class Connections {
    private static final String MICRO_UPDATE_CGI = "/cgi-bin/microupdate.cgi";
    private static final String WEB_CGI = "/cgi-bin/web.cgi";

    private GumIf gumIf;
    private HnasIf[] hnasIf;

    public static Connections create(String ip, String hnasip1, String hnasip2, int hnasport1, int hnasport2,
            String session) {
        Connections con = new Connections();
        con.gumIf = createGumIf(ip, session);
        con.hnasIf = new HnasIf[] {
            new HnasIf(hnasip1, hnasport1, "gum_temp_user", session),
            new HnasIf(hnasip2, hnasport2, "gum_temp_user", session)
        };
        return con;
    }

    static GumIf createGumIf(String ip, String session) {
        return new GumIf("https://" + ip + MICRO_UPDATE_CGI, "https://" + ip + WEB_CGI, session);
    }

    public GumIf getGumIF() {
        return gumIf;
    }

    public HnasIf[] getHnasIF() {
        return hnasIf;
    }
}
