// Stand-in for the factory2 inflation library (com.google.android.factory2), not the library: a
// view the factory inflated and the handled attributes found on it.
package com.google.android.factory2.model;

import android.view.View;

import java.util.List;

public class InflatedView {
    public final View view;
    public final List<IAttribute> attributes;

    public InflatedView(View view, List<IAttribute> attributes) {
        this.view = view;
        this.attributes = attributes;
    }
}
