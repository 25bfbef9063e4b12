/*
 * Repeats the sorting, hex and MD5 helpers of StringSort and adds text, display and device
 * helpers. cutString and subString shorten a string to a byte budget, and dip2px and px2dip
 * convert units with the screen density. getAppInfo reads the package name or version, StringData
 * builds a localized date with weekday, and getRegisterChannel maps a channel name to a short
 * segment. The date parts live in static fields that each StringData call overwrites.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.example.cmedia.R;

import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    /**
     * Selector values for the code argument of getAppInfo.
     */
    public final static int GET_VERSION_NAME = 1;//版本号名称
    public final static int GET_VERSION_CODE = 2; //版本代码
    public final static int GET_PACKAGE_NAME = 3; //包名

    public static String[] getStringDesc(String[] str) {
        // Sorts in place in natural String order and returns the same array, so callers see their
        // own array reordered.
        Arrays.sort(str);
        return str;
    }

    //得到多个key值排序后的字符串拼接
    public static String getMapSortKey(Map<String,String>map){
        Object [] keys = map.keySet().toArray();
        // Keys sort in natural String order; a null key makes the sort throw NullPointerException.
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
            // Each value is read by its sorted key, and a null value appears as "null".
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
            // Example: {b=2, a=1} gives "a=1&b=2"; an empty map gives "".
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
        // The LinkedHashMap's insertion order preserves the sorted key order.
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
        // Built as a LinkedHashMap so the returned HashMap iterates in sorted key order.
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
        // Uses Chinese locale collation rather than code-unit order.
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
        // The sort happens on the caller's array itself.
        str=StringUtils.getStringDesc(str);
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
        return StringUtils.hexDigits[d1] + StringUtils.hexDigits[d2];
    }
    public static String asHex(byte[] hash)
    {
        String result = new String();
        for (int i = 0; i < hash.length; i++)
        {
            // The shift and mask take each nibble even of a negative byte; 0xAB gives "ab", always
            // two digits per byte.
            result += Integer.toHexString((hash[i] >>> 4) & 0xf);
            result += Integer.toHexString(hash[i] & 0xf);
        }
        return result;
    }

    // 将字符拼接成JSON格式
    public static String getJsonParm(HashMap<String, String> params){
        JSONObject json = new JSONObject();
        try {
            // Keys appear in HashMap iteration order in the JSON text.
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
            // The leading zero keeps each byte two characters wide; 0x05 gives "05".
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
                // Bytes come from the default charset. The digest becomes 32 lowercase hex
                // characters, and null input or any exception gives null.
                byte[] encryptbyte = mdInst.digest(data.getBytes());

                return asHex(encryptbyte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Steps the cut back over UTF-8 continuation bytes, so no character is split. A length beyond
     * the byte count throws, and a null origin throws.
     */
    public static String cutString(String origin, int length) {
        byte[] bt = origin.getBytes();
        int cnt = 0;

        // Example with the UTF-8 default charset: "a中" encodes to 4 bytes. With length 2, index 2
        // is a continuation byte, so the cut steps back to index 1, the lead byte, and returns
        // "a". A length equal to the byte count ends the loop at once and keeps the whole string.
        while (length - cnt < bt.length && (bt[length - cnt] & 0xC0) == 0x80) {
            cnt++;
        }

        return new String(bt, 0, length - cnt);

    }

    //获取指定长度的字符, 一个中文 2 个字节
    public static String subString(String src_str, int totalByte) {
        String newStr = null;
        int tempByte = 0,len = 0;
        char c;
        StringBuffer tempstr = new StringBuffer();
        for (int i = 0; i < src_str.length(); i++) {
            c = src_str.charAt(i);
            //中文两个字节
            tempByte = (c + "").getBytes().length;
            // Each character's byte count comes from the platform default charset; under UTF-8 a
            // common Chinese character counts as 3.
            len += tempByte;
            // Stops at the first character that would overflow, so nothing after it is kept. With
            // "ab中", totalByte 4 and UTF-8, the running total goes 1, 2, 5, and the method returns
            // "ab".
            if (len > totalByte){
                break;
            }else{
                tempstr.append( c );
            }
        }
        newStr = tempstr.toString();
        return newStr;
    }
    /**
     * Demonstration entry point that prints the result of subString for a 48-byte budget.
     */
    public static void main(String[] arg) {
        String srcStr = "abcd合格后符合规范和发挥发挥过符合规范化股份好几个复合弓返回键发挥更符合规范化股份胡椒粉和规范化个";
        srcStr = subString(srcStr,48);
        System.out.println("newStr : "+srcStr);

    }
    public static String loadResString(Context context, int resId){
        return context.getResources().getString(resId);
    }

    //判断字符串数据是否为null
    public static boolean  isStringDataNull(String type){
        boolean isXl=false;
        // True for null, the empty string or the literal text "null"; the equals calls run on the
        // literals, so a null argument does not throw.
        if("".equals(type)||type==null||"null".equals(type)||type==null){
            isXl=true;
        }
        return isXl;
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.3dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 25px at density 1.5 gives 16.67 + 0.5, so 17.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 获取当前客户端版本信息
     */
    public static String getAppInfo(Context context,int code) {
        try {
            String pkName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            int versionCode = context.getPackageManager()
                    .getPackageInfo(pkName, 0).versionCode;

            // Any code other than GET_PACKAGE_NAME or GET_VERSION_CODE, GET_VERSION_NAME included,
            // returns the version name. A package lookup failure returns null, even when only the
            // package name was asked for.
            if (code == GET_PACKAGE_NAME) {
                return pkName;
            } else if (code == GET_VERSION_CODE) {
                return versionCode + "";
            } else {
                return versionName;
            }
        } catch (Exception e) {

        }
        return null;
    }


    /*
	 * 星期一为数字2
	 */
    private static  String mYear;
    private static  String mMonth;
    private static  String mDay;
    private static  String mWay;
    public static String StringData(Context context) {

        // The time zone is set to a fixed GMT+8 offset, whatever the device's own zone.
        final Calendar c = Calendar.getInstance();
        // 获取东八区时间
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added; month and day are not zero-padded.
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value is replaced by a
        // weekday string resource, and 1 uses R.string.day.
        if ("1".equals(mWay)) {
            mWay = context.getResources().getString(R.string.day);
        } else if ("2".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_one);
        } else if ("3".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_two);
        } else if ("4".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_three);
        } else if ("5".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_four);
        } else if ("6".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_five);
        } else if ("7".equals(mWay)) {
            mWay = context.getResources().getString(R.string.big_write_six);
        }

        // Result: year-month-day, then the R.string.date text, the R.string.week text and the
        // weekday text.
        return mYear + "-" + mMonth + "-" + mDay + context.getResources().getString(R.string.date) + context.getResources().getString(R.string.week) + mWay;
    }

    /**
     * 获取本地mac地址
     */
    public static String  getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Returns the MAC address that WifiInfo reports for the current connection.
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getRegisterChannel(String channel) {
        String channelSeg = "other";
        // Checks run in this order and the first match wins, so "qq_mobile" maps to "tel". No
        // match gives "other", and a null channel throws NullPointerException.
        if (channel.toLowerCase().contains("mobile")) {
            channelSeg = "tel";
        } else if (channel.toLowerCase().contains("qq")) {
            channelSeg = "qq";
        } else if (channel.toLowerCase().contains("wx")) {
            channelSeg = "wechat";
        } else if (channel.toLowerCase().contains("weibo")) {
            channelSeg = "weibo";
        }
        return channelSeg;
    }
}
