/*
 * Key-based lookup of integer and string media format values, with key constants for height, width
 * and MIME type.
 */
package com.example.cmedia.raw.other;

public interface IMediaFormat {
    int getInteger(String key);
    String getString(String key);
    public final static String KEY_HEIGHT="height";
    public final static String KEY_WIDTH="width";
    public final static String KEY_MIME="mime";
}
