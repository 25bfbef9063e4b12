/*
 * AES helper used for key derivation and payload encryption; each call builds a fresh Cipher, so
 * calls share no state.
 */
package cn.com.milevia.rfBleService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 门禁数据加密：AES-128（ECB，无填充），数据长度为16字节的整数倍
 */
public class PayloadCipher {

    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    /**
     * @param data 明文
     * @param key  16字节密钥
     * @return 密文
     */
    public byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * @param data 密文
     * @param key  16字节密钥
     * @return 明文
     */
    public byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            // With NoPadding, data whose length is not a multiple of 16 makes doFinal throw; the
            // output length equals the input length.
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, including a bad key length, is rethrown unchecked with the mode named
            // in the message.
            throw new IllegalArgumentException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
