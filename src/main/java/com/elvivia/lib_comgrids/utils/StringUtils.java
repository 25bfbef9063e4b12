/*
 * Validates passwords and 18-digit ID numbers and reads birth fields out of them by fixed
 * position: characters 6 to 9 hold the year, 10 to 11 the month and 12 to 13 the day, the same
 * offsets isIdCard checks. The getters assume that layout and throw on strings shorter than 14
 * characters, and getAgeByIdCard also throws on non-digits there.
 */
package com.elvivia.lib_comgrids.utils;

import java.util.Calendar;

/**
 * 密码与身份证号的校验和解析
 */
public class StringUtils {

    /**
     * 密码至少8位，且同时包含字母和数字
     */
    public static boolean checkPassword(String pwd) {
        // The lookaheads require at least one digit and one ASCII letter anywhere; any other
        // characters are allowed.
        return pwd != null && pwd.matches("^(?=.*\\d)(?=.*[a-zA-Z]).{8,}$");
    }

    /**
     * 18位身份证号：17位数字加校验位（数字或X），出生日期有效且校验码正确
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum gives the real length of that month, so day 30 in month 02 is rejected.
        if (day > c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        c.set(Calendar.DAY_OF_MONTH, day);
        // Birth dates after the current moment are rejected.
        if (c.after(Calendar.getInstance())) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, selects the expected last
        // character; remainder 2 requires X, and toUpperCase lets a lowercase x pass.
        return Character.toUpperCase(idCard.charAt(17)) == checkCodes[sum % 11];
    }

    /**
     * 出生年份，如 "1990"
     */
    public static String getYearByIdCard(String idCard) {
        return idCard.substring(6, 10);
    }

    /**
     * 出生月份，两位，如 "05"
     */
    public static String getMonthByIdCard(String idCard) {
        return idCard.substring(10, 12);
    }

    /**
     * 出生日，两位，如 "09"
     */
    public static String getDateByIdCard(String idCard) {
        return idCard.substring(12, 14);
    }

    /**
     * 按今天算的周岁
     */
    public static int getAgeByIdCard(String idCard) {
        int year = Integer.parseInt(getYearByIdCard(idCard));
        int month = Integer.parseInt(getMonthByIdCard(idCard));
        int day = Integer.parseInt(getDateByIdCard(idCard));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // Subtracts a year until this year's birthday is reached; on the day before the birthday,
        // the age is one less than the difference in years.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
