/*
 * Builds order-independent strings from maps and arrays by sorting keys or elements before
 * concatenating them, and adds hex encoding and an MD5 digest. Each map helper sorts the key set
 * in natural String order and then reads each value by key, so the result depends only on the
 * map's contents, not its iteration order. getParam combines in-place sorting with concatenation,
 * and MD5Convert hashes text and passes the digest to asHex.
 */
package com.example.cmedia.raw.other;

import android.util.Log;

import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringSort {

    //对数组进行升序排序
    public static String[] getStringDesc(String[] str) {
        // Sorts the caller's array in place in natural String order and returns that same array.
        Arrays.sort(str);
        return str;
    }

    //得到多个key值排序后的字符串拼接
    public static String getMapSortKey(Map<String,String>map){
        Object [] keys = map.keySet().toArray();
        // Natural String order compares UTF-16 code units, so ASCII uppercase keys sort before
        // lowercase ones; a null key makes the sort throw NullPointerException.
        Arrays.sort(keys);
        String strResult="";
        for (int i = 0; i < keys.length; i++) {
            strResult +=keys[i];
        }
        return strResult;
    }

    //得到hashmap中所有vaulue排序后的字符串
    public static String getMapSortValue(Map<String,String>map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        String strResult="";
        for (int i = 0; i < keys.length; i++) {
            // A null value is appended as the text "null".
            strResult +=map.get(keys[i]);
        }
        return strResult;
    }

    //首先根据key值的顺序排好序，然后再key值对应的value拼接在key值的后面，然后再拼接下一个key和value
    public static String getMapSortKeyValue(Map<String,String>map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        String strResult="";
        for (int i = 0; i < keys.length; i++) {
            strResult +=keys[i]+map.get(keys[i]);
        }
        return strResult;
    }
    public static String getMapSortKeyAndValue(Map<String,String>map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        String strResult="";
        for (int i = 0; i < keys.length; i++) {
            // The last pair gets no trailing "&": {b=2, a=1} gives "a=1&b=2", and an empty map
            // gives "".
            if(i==keys.length-1){
                strResult +=keys[i]+"="+map.get(keys[i]);
            }else{
                strResult +=keys[i]+"="+map.get(keys[i])+"&";
            }

        }
        return strResult;
    }

    //LinkedHashMap排序
    public static LinkedHashMap<String, String> sortMap(Map<String, String> map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        // LinkedHashMap keeps insertion order, so the returned map iterates in sorted key order.
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            String value = map.get(key);
            result.put(key,value);
        }
        return result;
    }

    //HashMap按key值排序
    public static String getHashMapSort(HashMap<String, String> map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        String strResult="";
        for (Object obj : keys) {
            String k = (String) obj;
            strResult +=k+map.get(k);
        }
        Log.i("test","hashmapsort:"+strResult);
        return strResult;
    }

    public static  HashMap<String, String> getHashMapSort(Map<String, String> map){
        Object [] keys = map.keySet().toArray();
        Arrays.sort(keys);
        // Declared as HashMap but built as a LinkedHashMap, so iteration follows the sorted keys.
        HashMap<String, String> result = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            String value = map.get(key);
            result.put(key,value);
        }
        return result;
    }




    //按中文排序规则排序后拼接
    public static String getListSort(String[] str){
        List<String> aa=new ArrayList();
        for (String arr:str
                ) {
            aa.add(arr);
        }
        // The collator for Locale.CHINA orders strings by Chinese locale collation rules rather
        // than by raw code units.
        Collections.sort(aa,Collator.getInstance(Locale.CHINA));
        Iterator it = aa.iterator();
        String result="";
        while(it.hasNext()) {
            Object obj = it.next();
            String bb= (String) obj;
            result+=bb;
        }
        Log.i("test"," list sortresult:"+result);
        return result;
    }


    /**
     * 获取要加密的字符串
     * @param str
     * @return
     */
    public static String getParam(String[] str){
        // The caller's array ends up reordered because getStringDesc sorts in place.
        str=StringSort.getStringDesc(str);
        String strResult="";
        for (int i = 0; i < str.length; i++)
            strResult +=str[i];
        Log.i("test","sort:"+strResult);
        return strResult;
    }

    private static String [] hexDigits=new String[] { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    private static String byteToHexString(byte value)
    {
        int n = value;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return StringSort.hexDigits[d1] + StringSort.hexDigits[d2];
    }
    public static String asHex(byte[] hash)
    {
        String result = new String();
        for (int i = 0; i < hash.length; i++)
        {
            // The shift and mask isolate the high nibble even for negative bytes: byte 0xAB gives
            // "a" then "b", so every byte yields exactly two hex digits.
            result += Integer.toHexString((hash[i] >>> 4) & 0xf);
            result += Integer.toHexString(hash[i] & 0xf);
        }
        return result;
    }

    // 将字符拼接成JSON格式
    public static String getJsonParm(HashMap<String, String> params){
        JSONObject json = new JSONObject();
        try {
            // Keys are added in HashMap iteration order, so the JSON text is not key-sorted.
            for (String key : params.keySet()) {
                json.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    public final static String byte2hexString(byte[] bytes){
        StringBuffer bf = new StringBuffer(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++) {
            // Values below 16 get a leading zero so each byte takes two characters: 0x0A becomes
            // "0a", 0xFF becomes "ff".
            if((bytes[i] & 0xFF) < 16) {
                bf.append("0");
            }
            bf.append(Long.toString(bytes[i] & 0xFF, 16));
        }
        return bf.toString();
    }


    public static String MD5Convert(String data)
    {
        if(data != null) {
            try {
                //计算md5函数
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset. The 16-byte digest becomes 32
                // lowercase hex characters, and null input or any exception returns null.
                byte[] encryptbyte = mdInst.digest(data.getBytes());

                return asHex(encryptbyte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
