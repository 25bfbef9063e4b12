// Stand-in for ARouter (com.alibaba.android.arouter), not the library: a service that ARouter
// hands out by its interface.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
