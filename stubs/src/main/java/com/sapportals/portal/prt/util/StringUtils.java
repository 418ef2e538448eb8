// Stand-in for the portal runtime: string escaping.
package com.sapportals.portal.prt.util;

public class StringUtils {
    //escape text for use inside a quoted JavaScript string
    public static String escapeToJS(String text) {
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': case '\'': case '"': escaped.append('\\').append(c); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
