/*
 * Has a single void getView, so implementations build their view as a side effect.
 */
package com.example.cmedia.raw.other;

public interface ICMSStyleView {
    void getView();
}
