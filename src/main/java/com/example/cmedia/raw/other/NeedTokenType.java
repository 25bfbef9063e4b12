/*
 * Holds three int constants, 0 to 2, used as token-need codes.
 */
package com.example.cmedia.raw.other;

public class NeedTokenType {
    public static final int Unnecessary = 0;
    public static final int RightNow = 1;
    public static final int Delayed = 2;
}
