// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not the library: the views of one
// banner page; initView finds them once, updateUI shows one item in them.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    public final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
