package com.example.cmedia.raw.other;

/**
 * 说明: IjkMediaPlayer 扩展，允许开发者自已Load so 库。
 */

public interface IjkLibLoader {

    /**
     * Both declared throwables are unchecked, so callers are not forced to catch them.
     */
    void loadLibrary(String pLibName) throws UnsatisfiedLinkError, SecurityException;

}
