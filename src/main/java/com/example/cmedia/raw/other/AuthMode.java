package com.example.cmedia.raw.other;

/**
 * How the video CDN signs its links: the signing type ("A") and the private key; code is the key
 * the live replay request carries.
 */
public class AuthMode {
    public String type = "A";
    public String key = "";
    public String code = "";

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }
}
