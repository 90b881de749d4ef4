package com.elbelio.omega.microupdate.cli;

import java.util.Comparator;

import org.apache.commons.cli.Option;

/**
 * Option compare utility
 * 
 */
class OptionComparator<T extends Option> implements Comparator<T> {

    /**
     * Options are ranked by the character offset of their short name in this string, not by list
     * position. Keep earlier names from occurring inside later ones.
     */
    private static final String OPTS_ORDER =
        "update,upload,status,result,check,help,helpall,ip,user,pass,fpath,hnasip1,hnasip2,hnasport1,hnasport2,target,type,rebootptn,mpcheck,vercheck,gumself,gumselfupload,remote";
    /**
     * Option compare routine
     * 
     * @param opt1
     *            The 1st option
     * @param opt2
     *            The 2nd option
     * 
     * @return difference of the positions of both options in OPTS_ORDER
     */
    @Override
    public int compare(T opt1, T opt2) {
        // A name absent from OPTS_ORDER gives -1 and sorts before every listed option.
        return OPTS_ORDER.indexOf(opt1.getOpt()) - OPTS_ORDER.indexOf(opt2.getOpt());
    }
}
