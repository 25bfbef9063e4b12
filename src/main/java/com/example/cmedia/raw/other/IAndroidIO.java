/*
 * File-like IO contract with open, read, seek and close. seek takes a position and a whence mode
 * and returns a long.
 */
package com.example.cmedia.raw.other;

import java.io.IOException;

public interface IAndroidIO {
    public int open(String path) throws IOException;
    public int close() throws IOException;
    public int read(byte[] data,int len) throws IOException;
    public long seek(long pos,int whence) throws IOException;
}
