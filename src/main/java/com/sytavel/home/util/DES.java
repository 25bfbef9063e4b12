/*
 * Encrypts and decrypts strings with DES in CBC mode under one fixed key string. encryptDES
 * returns Base64 text and decryptDES takes that text back. Both derive key and IV the same way,
 * and both return null after printing the error if any step fails.
 */
package com.sytavel.home.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description : DES加解密工具类
 */
public class DES {
    private static final String DES_ALGORITHM = "DES";
    private static final String DES_TRANSFORMATION = "DES/CBC/PKCS7Padding";

    private static final String decryptKey = "CHANGEME";

    /**
     * 加密
     */
    public static String encryptDES(String encryptString) {
        try {
            // The key bytes come from the platform default charset; DES in CBC mode needs an
            // 8-byte IV, and a wrong length makes init throw, which ends in a null return.
            byte[] bytesKey = decryptKey.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytesKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytesKey, DES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers that compare
            // or embed the result must allow for that whitespace.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            System.out.println("DESUtils::encryptDES:" + e.fillInStackTrace());
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decryptDES(String decryptString) {
        try {
            byte[] bytesKey = decryptKey.getBytes();
            // Base64 decoding here accepts the line breaks that encryptDES adds.
            byte[] byte_str = Base64.decode(decryptString, Base64.DEFAULT);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytesKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytesKey, DES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] decryptedData = cipher.doFinal(byte_str);
            // Bytes are turned back into text with the default charset, mirroring the getBytes
            // call in encryptDES.
            return new String(decryptedData);
        } catch (Exception e) {
            System.out.println("DESUtils::decryptDES:" + e.fillInStackTrace());
            return null;
        }
    }
}
