/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using the ASCII bytes of the
 * given key and iv strings, and writes the cipher bytes as Base64 or lowercase hex. getInstance
 * hands out one shared instance. The instance keeps no state, and each call builds its own Cipher,
 * so encrypt and decrypt can be called in any order.
 */
package com.example.cmedia.raw.other;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a text key and iv (16 characters each), as the other configuration
 * uses it for its secrets. Cipher text is Base64 when base64 is set, else hex.
 */
public class AesCBC {
    private static AesCBC instance;

    /**
     * Synchronized so that two threads on first use cannot each create an instance.
     */
    public static synchronized AesCBC getInstance() {
        if (instance == null) {
            instance = new AesCBC();
        }
        return instance;
    }

    public String encrypt(String plain, String encoding, String key, String iv, boolean base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs a key of 16, 24 or 32 ASCII bytes and an iv of exactly 16; any other
            // length makes init throw, and the method then returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(iv.getBytes("ASCII")));
            byte[] out = cipher.doFinal(plain.getBytes(encoding));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return base64 ? Base64.encodeToString(out, Base64.NO_WRAP) : toHex(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The plain text, or null when the input is empty or does not decrypt.
     */
    public String decrypt(String cipherText, String encoding, String key, String iv, boolean base64) {
        if (cipherText == null || cipherText.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(iv.getBytes("ASCII")));
            // The form must match what encrypt produced; hex text of odd length loses its last
            // character, since fromHex reads length / 2 pairs.
            byte[] in = base64 ? Base64.decode(cipherText, Base64.DEFAULT) : fromHex(cipherText);
            return new String(cipher.doFinal(in), encoding);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a byte of -1 into 255, so it prints as "ff" with no sign.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A pair such as "ff" parses to 255 and the cast stores -1; a pair that is not hex
            // throws, and decrypt then returns null.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
