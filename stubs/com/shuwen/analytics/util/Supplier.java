// Stand-in for the Shuwen analytics SDK's Supplier (com.shuwen.analytics.util), not the vendor SDK.
package com.shuwen.analytics.util;

public interface Supplier<T> {
    T get();
}
