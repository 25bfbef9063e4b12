/*
 * Single callback that receives a View to act on.
 */
package com.example.cmedia.raw.other;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
