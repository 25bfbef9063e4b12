/*
 * Holds an int type field plus one public, static, mutable four-entry int table shared by all
 * code.
 */
package com.example.cmedia.raw.other;

public class GroupImgItemExtendsType {


    public int type;


    public static int[] TypeReflected = {4, 2, 1, 3};
}
