// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: how a header or
// footer moves while the content is pulled (Translate: with the content; FixedFront: stays put, in front).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, FixedFront
}
