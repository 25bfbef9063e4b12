/*
 * Base for detail-page component containers that keep a FragmentManager and a
 * NewsDetailComponentDataInvoker for subclasses; dataInvoker is not assigned here.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDetaiComponentView extends NewsDetailComponentContainer {

    protected FragmentManager fragmentManager;

    protected NewsDetailComponentDataInvoker dataInvoker;

    public BaseDetaiComponentView(@NonNull Context context) {
        super(context);
    }

    public BaseDetaiComponentView(@NonNull Context context, FragmentManager fragmentManager) {
        super(context);
        // Only this constructor gives the view a generated id and a fragment manager; the
        // one-argument constructor leaves both unset.
        setId(generateViewId());
        setFragmentManager(fragmentManager);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

}
