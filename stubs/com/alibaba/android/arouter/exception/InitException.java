// Stand-in for ARouter (com.alibaba.android.arouter), not the library: ARouter used before init.
package com.alibaba.android.arouter.exception;

public class InitException extends RuntimeException {
    public InitException(String detailMessage) {
        super(detailMessage);
    }
}
