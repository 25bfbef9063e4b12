/*
 * getType reads up to twelve leading bytes of the file and checks them against five image
 * signatures in a fixed order, returning UNKNOWN when none matches. A missing or unreadable file
 * gives UNKNOWN, and so does a first read of fewer than four bytes.
 */
package com.example.cmedia.raw.other;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The real type of an image file, from its first bytes.
 */
public class FileFormatUtils {
    public enum FileType {
        JPEG, PNG, GIF, WEBP, BMP, UNKNOWN
    }

    public static FileType getType(String path) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 4) {
                return FileType.UNKNOWN;
            }
        } catch (IOException e) {
            return FileType.UNKNOWN;
        }
        // Java bytes are signed, so 0xFF is read as -1; masking with 0xFF lets it compare equal to
        // the int 0xFF.
        if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) return FileType.JPEG;
        if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return FileType.PNG;
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') return FileType.GIF;
        if (head[0] == 'B' && head[1] == 'M') return FileType.BMP;
        // A file of only 4 to 9 bytes leaves bytes 8 and 9 of head at zero, so it fails this
        // check.
        if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E') {
            return FileType.WEBP;
        }
        return FileType.UNKNOWN;
    }
}
