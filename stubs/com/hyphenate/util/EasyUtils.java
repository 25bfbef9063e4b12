// Stand-in for the Easemob IM SDK's EasyUtils (com.hyphenate.util), not the vendor SDK.
package com.hyphenate.util;

public class EasyUtils {

    /** "appkey_user@domain/resource" style ids: the user part. */
    public static String useridFromJid(String jid) {
        if (jid == null) {
            return null;
        }
        String id = jid;
        int at = id.indexOf('@');
        if (at >= 0) {
            id = id.substring(0, at);
        }
        int underscore = id.indexOf('_');
        if (underscore >= 0) {
            id = id.substring(underscore + 1);
        }
        return id;
    }
}
