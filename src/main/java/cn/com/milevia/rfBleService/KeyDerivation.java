/*
 * Builds the 16-byte keys and data blocks for the door protocol. derive and finish chain two AES
 * encryptions through PayloadCipher, each over an input zero-padded or cut to 16 bytes. The three
 * block builders put their fields at the start and fill the rest with the leading bytes of a
 * SHA-256 digest. The class keeps no state besides the block size, so calls are independent.
 */
package cn.com.milevia.rfBleService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 门禁密钥生成。
 * 命令密钥：derive(厂商密钥, 设备MAC) 再 finish(…, APP随机数)，均为16字节；
 * 开门数据块（16字节，由命令密钥加密后发给设备）：各字段之后以 SHA-256 摘要的前几个字节补足16字节作校验。
 */
public class KeyDerivation {

    private static final int BLOCK = 16;

    /**
     * 设备密钥 = AES(厂商密钥, MAC补零至16字节)
     */
    public byte[] derive(byte[] keyVendor, byte[] mac) {
        // keyVendor is the AES key and the padded MAC is the single data block, so keyVendor must
        // have a length AES accepts or PayloadCipher throws.
        return new PayloadCipher().encrypt(pad(mac), keyVendor);
    }

    /**
     * 会话命令密钥 = AES(设备密钥, APP随机数补零至16字节)
     */
    public byte[] finish(byte[] devKey, byte[] appRand) {
        return new PayloadCipher().encrypt(pad(appRand), devKey);
    }

    /**
     * 手机密钥开门数据块：手机号(6) + 设备随机数(4) + 校验(6)
     */
    public byte[] deriveOpenKey(byte[] phone, byte[] randDev) {
        return block(phone, randDev);
    }

    /**
     * 动态（测试）密钥开门数据块：设备随机数(4) + 密钥类型(1) + 校验(11)，校验覆盖MAC与APP随机数
     */
    public byte[] deriveKeyWithRand(byte[] randDev, byte[] mac, byte keyType, byte[] appRand) {
        byte[] head = concat(randDev, new byte[]{keyType});
        byte[] out = new byte[BLOCK];
        System.arraycopy(head, 0, out, 0, head.length);
        // Unlike block(), the digest also covers mac and appRand, which are not themselves placed
        // in the output.
        byte[] digest = sha256(concat(head, concat(mac, appRand)));
        System.arraycopy(digest, 0, out, head.length, BLOCK - head.length);
        return out;
    }

    /**
     * 楼层/闸机控制数据块：手机号(6) + 设备随机数(4) + 控制参数(1) + 校验(5)
     */
    public byte[] derivePhoneKey(byte[] phone, byte[] randDev, byte param) {
        return block(phone, concat(randDev, new byte[]{param}));
    }

    /**
     * Precondition: a and b together must be at most 16 bytes or the arraycopy throws; for
     * derivePhoneKey, 6 + 4 + 1 = 11 bytes leave 5 digest bytes.
     */
    private byte[] block(byte[] a, byte[] b) {
        byte[] head = concat(a, b);
        byte[] out = new byte[BLOCK];
        System.arraycopy(head, 0, out, 0, head.length);
        byte[] digest = sha256(head);
        System.arraycopy(digest, 0, out, head.length, BLOCK - head.length);
        return out;
    }

    /**
     * Longer input is cut to 16 bytes and shorter input is zero-filled; a 9-byte MAC keeps its 9
     * bytes followed by 7 zeros.
     */
    private static byte[] pad(byte[] in) {
        byte[] out = new byte[BLOCK];
        System.arraycopy(in, 0, out, 0, Math.min(in.length, BLOCK));
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] sha256(byte[] in) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(in);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
