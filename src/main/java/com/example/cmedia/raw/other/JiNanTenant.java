/*
 * Reads two string resource flags and treats the exact value "1" as on and anything else as off.
 * isJiNanAll is true when either flag is on.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.R;

public class JiNanTenant {
    public static boolean isJiNanAll(Context context){
        return "1".equals(context.getResources().getString(R.string.is_quancheng)) || "1".equals(context.getResources().getString(R.string.is_dangjian));
    }
    public static boolean isJiNanQunCheng(Context context){
       return "1".equals(context.getResources().getString(R.string.is_quancheng));
    }
    public static boolean isParty(Context context){
       return "1".equals(context.getResources().getString(R.string.is_dangjian));
    }
}
