/*
 * Writes one of two fixed colour palettes into preferences and reads single shades back by index.
 * Each save method stores a theme code, id and name, a main colour, eleven theme shades numbered 0
 * to 10, a base grey and eleven grey shades, all through SPUtils.saveStringNotClear. The two
 * getters map an index to the matching key and read it with getStringNotClear. They therefore
 * return whatever the most recent save wrote, so a palette must be saved before the shades mean
 * anything.
 */
package com.sytavel.utils;

import android.util.Log;

public class ThemeUtils {
    /**
     * The orange palette uses code "1" and id "t01". themeColor equals themeSub5Color (#FF5607),
     * so shade 5 is the main colour. Shades 0 to 9 run from lightest (#FFFAF7) to darkest
     * (#7C2700), and shade 10 (#F42829) does not follow that run.
     */
    public static void saveTheme4Orange() {
        Log.e("ThemeUtils", "saveTheme4Orange");
        SPUtils.saveStringNotClear("theme", "1");
        SPUtils.saveStringNotClear("themeId", "t01");
        SPUtils.saveStringNotClear("themeName", "\u6d3b\u529b\u6a59");
        SPUtils.saveStringNotClear("themeColor", "#FF5607");
        SPUtils.saveStringNotClear("themeSub0Color", "#FFFAF7");
        SPUtils.saveStringNotClear("themeSub1Color", "#FFE2D4");
        SPUtils.saveStringNotClear("themeSub2Color", "#FFC3A6");
        SPUtils.saveStringNotClear("themeSub3Color", "#FFA87F");
        SPUtils.saveStringNotClear("themeSub4Color", "#FF702E");
        SPUtils.saveStringNotClear("themeSub5Color", "#FF5607");
        SPUtils.saveStringNotClear("themeSub6Color", "#DE4700");
        SPUtils.saveStringNotClear("themeSub7Color", "#B03800");
        SPUtils.saveStringNotClear("themeSub8Color", "#983000");
        SPUtils.saveStringNotClear("themeSub9Color", "#7C2700");
        SPUtils.saveStringNotClear("themeSub10Color", "#F42829");
        // The grey entries are identical in saveTheme4Blue, so switching palette leaves the greys
        // unchanged. greyColor equals greySub1Color, and the shades run from #FFFFFF at 0 to
        // #000000 at 10.
        SPUtils.saveStringNotClear("greyColor", "#F6F6F6");
        SPUtils.saveStringNotClear("greySub0Color", "#FFFFFF");
        SPUtils.saveStringNotClear("greySub1Color", "#F6F6F6");
        SPUtils.saveStringNotClear("greySub2Color", "#EEEEEE");
        SPUtils.saveStringNotClear("greySub3Color", "#CBCBCB");
        SPUtils.saveStringNotClear("greySub4Color", "#AEAEAE");
        SPUtils.saveStringNotClear("greySub5Color", "#757575");
        SPUtils.saveStringNotClear("greySub6Color", "#545454");
        SPUtils.saveStringNotClear("greySub7Color", "#333333");
        SPUtils.saveStringNotClear("greySub8Color", "#1F1F1F");
        SPUtils.saveStringNotClear("greySub9Color", "#141414");
        SPUtils.saveStringNotClear("greySub10Color", "#000000");
    }

    /**
     * The blue palette uses code "2" and id "t02", with the same key set as orange. Here too
     * themeColor equals shade 5 (#0B7AFF), shades 0 to 9 go from light to dark (#001733), and
     * shade 10 (#1653EE) lies outside that run.
     */
    public static void saveTheme4Blue() {
        Log.e("ThemeUtils", "saveTheme4Blue");
        SPUtils.saveStringNotClear("theme", "2");
        SPUtils.saveStringNotClear("themeId", "t02");
        SPUtils.saveStringNotClear("themeName", "\u79d1\u6280\u84dd");
        SPUtils.saveStringNotClear("themeColor", "#0B7AFF");
        SPUtils.saveStringNotClear("themeSub0Color", "#F4F9FF");
        SPUtils.saveStringNotClear("themeSub1Color", "#E2EFFF");
        SPUtils.saveStringNotClear("themeSub2Color", "#A4CDFF");
        SPUtils.saveStringNotClear("themeSub3Color", "#64ABFF");
        SPUtils.saveStringNotClear("themeSub4Color", "#3792FF");
        SPUtils.saveStringNotClear("themeSub5Color", "#0B7AFF");
        SPUtils.saveStringNotClear("themeSub6Color", "#0065DE");
        SPUtils.saveStringNotClear("themeSub7Color", "#0054B9");
        SPUtils.saveStringNotClear("themeSub8Color", "#003F8C");
        SPUtils.saveStringNotClear("themeSub9Color", "#001733");
        SPUtils.saveStringNotClear("themeSub10Color", "#1653EE");
        SPUtils.saveStringNotClear("greyColor", "#F6F6F6");
        SPUtils.saveStringNotClear("greySub0Color", "#FFFFFF");
        SPUtils.saveStringNotClear("greySub1Color", "#F6F6F6");
        SPUtils.saveStringNotClear("greySub2Color", "#EEEEEE");
        SPUtils.saveStringNotClear("greySub3Color", "#CBCBCB");
        SPUtils.saveStringNotClear("greySub4Color", "#AEAEAE");
        SPUtils.saveStringNotClear("greySub5Color", "#757575");
        SPUtils.saveStringNotClear("greySub6Color", "#545454");
        SPUtils.saveStringNotClear("greySub7Color", "#333333");
        SPUtils.saveStringNotClear("greySub8Color", "#1F1F1F");
        SPUtils.saveStringNotClear("greySub9Color", "#141414");
        SPUtils.saveStringNotClear("greySub10Color", "#000000");
    }

    /**
     * Indexes 0 to 10 select themeSubNColor. Any other value, for example 11 or -1, falls back to
     * shade 5, which both palettes set equal to themeColor.
     */
    public static String getThemeColor4Number(int number) {
        String key;
        switch (number) {
            case 0: {
                key = "themeSub0Color";
                break;
            }
            case 1: {
                key = "themeSub1Color";
                break;
            }
            case 2: {
                key = "themeSub2Color";
                break;
            }
            case 3: {
                key = "themeSub3Color";
                break;
            }
            case 4: {
                key = "themeSub4Color";
                break;
            }
            case 5: {
                key = "themeSub5Color";
                break;
            }
            case 6: {
                key = "themeSub6Color";
                break;
            }
            case 7: {
                key = "themeSub7Color";
                break;
            }
            case 8: {
                key = "themeSub8Color";
                break;
            }
            case 9: {
                key = "themeSub9Color";
                break;
            }
            case 10: {
                key = "themeSub10Color";
                break;
            }
            default: {
                key = "themeSub5Color";
            }
        }
        return SPUtils.getStringNotClear(key);
    }

    /**
     * Out-of-range indexes fall back to greySub1Color here, not shade 5 as in the theme getter;
     * for example, 15 returns #F6F6F6 after either save.
     */
    public static String getGrayColor4Number(int number) {
        String key;
        switch (number) {
            case 0: {
                key = "greySub0Color";
                break;
            }
            case 1: {
                key = "greySub1Color";
                break;
            }
            case 2: {
                key = "greySub2Color";
                break;
            }
            case 3: {
                key = "greySub3Color";
                break;
            }
            case 4: {
                key = "greySub4Color";
                break;
            }
            case 5: {
                key = "greySub5Color";
                break;
            }
            case 6: {
                key = "greySub6Color";
                break;
            }
            case 7: {
                key = "greySub7Color";
                break;
            }
            case 8: {
                key = "greySub8Color";
                break;
            }
            case 9: {
                key = "greySub9Color";
                break;
            }
            case 10: {
                key = "greySub10Color";
                break;
            }
            default: {
                key = "greySub1Color";
            }
        }
        return SPUtils.getStringNotClear(key);
    }
}
