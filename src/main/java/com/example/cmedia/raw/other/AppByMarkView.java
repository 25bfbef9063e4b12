package com.example.cmedia.raw.other;

import android.app.Activity;
import android.view.View;

import com.google.android.factory2.model.Attribute;

/**
 * The appfac_buy_tag attribute: marks an inflated view as a purchase mark, which
 * InflateFactory2Impl.updateappfacBuyMark turns on or off; inflating it changes nothing.
 */
public class AppByMarkView extends Attribute {
    protected Activity activity;

    public AppByMarkView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(View view, String value) {
        // the factory keeps the view with this attribute; updateappfacBuyMark sets it
    }
}
