/*
 * One row type of a multi-type list: its layout id, a test for matching items, and binding.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.adapter.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
