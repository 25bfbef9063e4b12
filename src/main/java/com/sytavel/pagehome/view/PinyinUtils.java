/*
 * Converts Chinese text to lowercase pinyin, either full spelling or first letters only, with
 * visible ASCII characters copied through. A static block loads the asset "duoyinzi_pinyin.txt"
 * into `dictionary` once, when the class is first used. For characters with several readings, both
 * public methods use that map to pick one from the neighbouring characters. `chineseToPinYin` does
 * the per-character lookup through pinyin4j without tones, in lowercase, with ü written as "v".
 */
package com.sytavel.pagehome.view;

import android.content.res.AssetManager;

import com.sytavel.MyApplication;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang3.StringUtils;

/**
 * 解析中文，数字，英文
 */
public class PinyinUtils {

    /**
     * Filled only by the static block and read during reading selection; each reading from the
     * asset maps to the text in front of its '#'.
     */
    private static Map<String, String> dictionary = new HashMap<>();

    static {
        BufferedReader reader = null;
        try {

            AssetManager mngr = MyApplication.getgAppContext().getAssets();
            // Opening the asset needs the application context to be available when the class is
            // first loaded.
            InputStreamReader inputReader = new InputStreamReader(mngr.open("duoyinzi_pinyin.txt"), "UTF-8");
            reader = new BufferedReader(inputReader);
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line is split on '#'; the part after it holds space-separated readings, and
                // every non-empty reading becomes a key whose value is the part before '#'. A
                // reading that appears on a later line overwrites the earlier entry.
                String[] pair = line.split("#");

                if (StringUtils.isNotEmpty(pair[1])) {
                    for (String py : pair[1].split(" ")) {
                        if (StringUtils.isNotEmpty(py)) {
                            dictionary.put(py, pair[0]);
                        }
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private static String[] chineseToPinYin(char ch) throws BadHanyuPinyinOutputFormatCombination {
        String[] tmp = null;

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE); //输出小写
        format.setVCharType(HanyuPinyinVCharType.WITH_V);  //Ǜ的输出方式


        //ASCII 可见字符（空格到 '}'）原样输出
        if (ch >= 32 && ch <= 125){
            tmp = new String[]{String.valueOf(ch)};
        }else {
            // For a character outside that ASCII range, pinyin4j returns its readings, or null
            // when it has none; the callers skip null.
            tmp = PinyinHelper.toHanyuPinyinStringArray(ch, format);
        }
        return tmp;
    }


    /***
     * 转拼音全拼
     */
    public static String chineseToPinYinF(String str) throws BadHanyuPinyinOutputFormatCombination {
        // Null or empty input gives null, not an empty string.
        if (StringUtils.isEmpty(str)) {
            return null;
        }

        char[] hText = str.toCharArray();

        StringBuilder strPinyin = new StringBuilder();

        for (int i = 0; i < hText.length; i++) {

            char ch = hText[i];

            String[] tmp = chineseToPinYin(ch);
            if (tmp == null) {
                // 匹配不上的字符不要（空格、特殊符号等）
                strPinyin.append("");
                continue;
            }
            if (tmp.length == 1) {
                strPinyin.append(tmp[0]);
            } else {

                //非多字 多种读音 选择第一个
                if (tmp[0].equals(tmp[1])) {
                    strPinyin.append(tmp[0]);
                    continue;
                }
                //多字多种读音选 择上下文匹配的
                String t = str.substring(i, i + 1);
                String next = null;
                // `next` is the two-character window starting at this character and exists only
                // when a character follows. For a 3-character string, i = 2 gives `next` null and
                // `back` = `str.substring(1, 3)`.
                if (i <= str.length() - 2) {
                    next = str.substring(i, i + 2);
                }
                String back = null;
                if (i >= 1 && i + 1 <= str.length()) {
                    back = str.substring(i - 1, i + 1);
                }

                String pinyin = null;
                for (String py : tmp) {
                    if (StringUtils.isEmpty(py)) {
                        continue;
                    }

                    // The first reading equal to the map value under the `back` or `next` window
                    // wins at once. Otherwise a reading equal to the value under the character
                    // alone is kept, and a later such reading replaces an earlier one.
                    if ((back != null && py.equals(dictionary.get(back))) || (next != null && py.equals(dictionary.get(next)))) {
                        pinyin = py;
                        break;
                    } else if (py.equals(dictionary.get(t))) {
                        pinyin = py;
                    }
                }
                if (pinyin != null) {
                    strPinyin.append(pinyin);
                } else {
                    // With no dictionary match the first reading is used and the miss is
                    // logged.
                    strPinyin.append(tmp[0]);
                    LogUtils.LogE("missmo", "no answer ch=" + ch);
                }
            }
        }
        // Lowercasing also affects ASCII letters that were copied through, so "A" followed by a
        // Chinese character read "zhang" gives "azhang".
        return strPinyin.toString().toLowerCase();
    }


    /***
     * 转拼音首字母
     */
    public static String chineseToPinYinS(String str) throws BadHanyuPinyinOutputFormatCombination {

        // Same null result for null or empty input as `chineseToPinYinF`.
        if (StringUtils.isEmpty(str)) {
            return null;
        }

        char[] hText = str.toCharArray();

        StringBuilder strPinyin = new StringBuilder();

        for (int i = 0; i < hText.length; i++) {
            char ch = hText[i];

            String[] tmp = chineseToPinYin(ch);

            if (tmp == null) {
                // 匹配不上的字符不要（空格、特殊符号等）
                strPinyin.append("");
                continue;
            }
            if (tmp.length == 1) {
                // Only the first letter is kept, so an ASCII character passes through unchanged
                // and a Chinese reading such as "zhang" adds "z".
                strPinyin.append(tmp[0].charAt(0));
            } else {
                //非多字 多种读音 选择第一个
                if (tmp[0].equals(tmp[1])) {
                    strPinyin.append(tmp[0].charAt(0));
                    continue;
                }
                //多字多种读音选 择上下文匹配的
                String t = str.substring(i, i + 1);
                String next = null;
                if (i <= str.length() - 2) {
                    next = str.substring(i, i + 2);
                }
                String back = null;
                if (i >= 1 && i + 1 <= str.length()) {
                    back = str.substring(i - 1, i + 1);
                }

                String pinyin = null;
                for (String py : tmp) {
                    if (StringUtils.isEmpty(py)) {
                        continue;
                    }

                    // Same context choice as `chineseToPinYinF`; only the first letter of the
                    // chosen reading is appended.
                    if ((back != null && py.equals(dictionary.get(back))) || (next != null && py.equals(dictionary.get(next)))) {
                        pinyin = py;
                        break;
                    } else if (py.equals(dictionary.get(t))) {
                        pinyin = py;
                    }
                }
                if (pinyin != null) {
                    strPinyin.append(pinyin.charAt(0));
                } else {
                    strPinyin.append(tmp[0].charAt(0));
                    LogUtils.LogE("missmo", "no answer ch=" + ch);
                }
            }
        }
        // For the same input as above, the first-letter form is "az".
        return strPinyin.toString().toLowerCase();
    }

}
