// Stand-in for the factory2 inflation library (com.google.android.factory2), not the library: a
// LayoutInflater factory that creates views as AppCompat would, then for each attribute named in
// needCheckedAttributes asks createAttribute for a handler, applies it, and remembers the view.
package com.google.android.factory2.view.layoutInflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.factory2.model.IAttribute;
import com.google.android.factory2.model.InflatedView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Factory2Impl implements LayoutInflater.Factory2 {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    protected final Set<String> needCheckedAttributes = new HashSet<>();
    private final List<InflatedView> mInflatedViews = new ArrayList<>();
    private AppCompatActivity mActivity;

    public Factory2Impl(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = mActivity != null ? mActivity.getDelegate().createView(parent, name, context, attrs) : null;
        if (view == null) view = createPlainView(name, context, attrs);
        handleAttribute(attrs, view);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private View createPlainView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (name.indexOf('.') >= 0) {
            try {
                return inflater.createView(name, null, attrs);
            } catch (ClassNotFoundException | InflateException e) {
                return null;
            }
        }
        for (String prefix : PREFIXES) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException | InflateException e) {
                // try the next package
            }
        }
        return null;
    }

    /** Applies the handlers of the checked attributes found in attrs to the view. */
    public void handleAttribute(AttributeSet attrs, View view) {
        if (view == null || attrs == null || needCheckedAttributes.isEmpty()) return;
        List<IAttribute> found = new ArrayList<>();
        for (int i = 0, n = attrs.getAttributeCount(); i < n; i++) {
            String name = attrs.getAttributeName(i);
            if (!needCheckedAttributes.contains(name)) continue;
            IAttribute attribute = createAttribute(name);
            if (attribute == null) continue;
            attribute.apply(view, attrs.getAttributeValue(i));
            found.add(attribute);
        }
        if (!found.isEmpty()) mInflatedViews.add(new InflatedView(view, found));
    }

    /** The handler of a checked attribute; none by default. */
    public IAttribute createAttribute(String attribute) {
        return null;
    }

    public List<InflatedView> getInflatedViews() {
        return mInflatedViews;
    }

    /** Forgets the views and the activity. */
    public void destory() {
        mInflatedViews.clear();
        mActivity = null;
    }
}
