/*
 * Maps contact-method ids "0" to "3" to their display labels; a null or unknown id yields null.
 */
package com.sytavel.base;

import java.util.HashMap;
import java.util.Map;

public class ContactWayMap {
    private static Map<String,String> map=new HashMap<>();
    static {
        map.put("0","邮箱");
        map.put("1","手机号");
        map.put("2","QQ");
        map.put("3","微信");
    }

    public static String getTextById(String id){
        if(id == null){
            return null;
        }
        return map.get(id);
    }
}
