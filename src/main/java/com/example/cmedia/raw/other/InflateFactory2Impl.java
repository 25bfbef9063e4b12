/*
 * Layout inflater factory that extends Factory2Impl to post-process each inflated view. For
 * TextViews it applies the app font and sets gray text and hint colors unless the XML sets
 * textColor or textColorHint. It maps the textSize attribute and a custom appfac_buy_tag attribute
 * to their own IAttribute handlers, and registers appfac_buy_tag for checking in the constructor.
 * updateappfacBuyMark later walks the recorded views and toggles the enabled state of those
 * carrying that attribute.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.factory2.model.Attribute;
import com.google.android.factory2.model.IAttribute;
import com.google.android.factory2.model.InflatedView;
import com.google.android.factory2.view.layoutInflate.Factory2Impl;

import java.util.Iterator;
import java.util.List;

public class InflateFactory2Impl extends Factory2Impl {

    Activity activity;

    public InflateFactory2Impl(Activity activity) {
        // The superclass gets the activity only when it is an AppCompatActivity, otherwise null.
        // The plain Activity is kept here for AppByMarkView.
        super(activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null);
        this.activity = activity;
        needCheckedAttributes.add("appfac_buy_tag");
    }

    @Override
    public void handleAttribute(AttributeSet attrs, View view) {
        super.handleAttribute(attrs, view);
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            AppFontToolKt.setTextViewFont(textView);
            boolean setTextColor = false;
            boolean setTextHintColor = false;
            // Checks only the attribute names present in the AttributeSet, and a match stops the
            // loop early. The second loop does the same for the hint color.
            for (int i = 0, n = attrs.getAttributeCount(); i < n; i++) {
                String name = attrs.getAttributeName(i);
                if ("textColor".equals(name)) {
                    setTextColor = true;
                    break;
                }
            }
            for (int i = 0, n = attrs.getAttributeCount(); i < n; i++) {
                String name = attrs.getAttributeName(i);
                if ("textColorHint".equals(name)) {
                    setTextHintColor = true;
                    break;
                }
            }
            // Gray is applied only when the attribute was absent, so explicit colors in the layout
            // are kept.
            if (!setTextColor) {
                textView.setTextColor(Color.GRAY);
            }
            if (!setTextHintColor) {
                textView.setHintTextColor(Color.GRAY);
            }
        }
    }

    @Override
    public IAttribute createAttribute(String attribute) {
        // textSize goes to TextSize4AdapterTitle and appfac_buy_tag to an AppByMarkView bound to
        // the activity. Every other name is handled by the superclass.
        if (Attribute.AttributeNameEnum.textSize.toString().equals(attribute)) {
            return new TextSize4AdapterTitle();
        } else if ("appfac_buy_tag".equals(attribute)) {
            return new AppByMarkView(activity);
        }
        return super.createAttribute(attribute);
    }

    /**
     * Clears the activity before the superclass teardown, so a later appfac_buy_tag attribute
     * would be built with a null activity.
     */
    @Override
    public void destory() {
        activity = null;
        super.destory();
    }

    /**
     * For every recorded view, each AppByMarkView attribute sets the view's enabled state to
     * needCheck. A view with several such attributes is set once per attribute, always to the same
     * value.
     */
    public void updateappfacBuyMark(boolean needCheck) {
        List<InflatedView> viewList = this.getInflatedViews();
        for (InflatedView inflatedView : viewList) {
            Iterator<IAttribute> iterator = inflatedView.attributes.iterator();
            while (iterator.hasNext()) {
                IAttribute attribute = iterator.next();
                if (attribute instanceof AppByMarkView) {
                    inflatedView.view.setEnabled(needCheck);
                }
            }
        }
    }
}
