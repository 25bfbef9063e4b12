/*
 * Formats byte arrays as hex text.
 */
package cn.com.milevia.rfBleService.util;

/**
 * 字节工具
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串（大写，无分隔）
     */
    public static String byte2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension: byte -91 (0xA5) gives (b>>4)&0x0F = 10 and b&0x0F =
            // 5, so "A5".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
