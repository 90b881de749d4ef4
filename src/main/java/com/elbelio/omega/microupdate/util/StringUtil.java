/*
 * Joins strings with a delimiter, a comma by default, and returns null rather than an empty string
 * when the input is null or empty. The array overloads wrap the array as a list and reuse the
 * collection version.
 */
package com.elbelio.omega.microupdate.util;

import java.util.Arrays;
import java.util.Collection;

public class StringUtil {

    public static String join(String[] strArray){
        return join(strArray,",");
    }

    public static String join(String[] strArray, String delimiter){
        if(strArray==null || strArray.length==0)return null;
        return join(Arrays.asList(strArray),delimiter);
    }

    public static String join(Collection<String> strCol){
        return join(strCol,",");
    }

    public static String join(Collection<String> strCol, String delimiter) {
        String result = null;
        if (strCol != null && !strCol.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (String str : strCol) {
                // The delimiter goes before every element except the first, so ["a","b"] joins to
                // "a,b"; null elements are appended as "null".
                if(count > 0){
                    sb.append(delimiter);
                }
                sb.append(str);
                count ++;
            }
            result = sb.toString();
        }
        return result;
    }
}
