// Stand-in for the factory2 inflation library (com.google.android.factory2), not the library: one
// handled XML attribute, applied to the view it was found on with the attribute's raw value.
package com.google.android.factory2.model;

import android.view.View;

public interface IAttribute {
    void apply(View view, String value);
}
