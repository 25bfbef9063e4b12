/*
 * Gives typed access to the views of the txqc_videolive_rightview_layout layout: two
 * RecyclerViews, a FrameLayout and a SmartRefreshLayout, held as final fields. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with this layout's id,
 * and those return the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil's default component. The constructor only stores views that the subclass has
 * already found in the tree.
 */
package com.example.cmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.cmedia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.txqc_videolive_rightview_layout (written by hand in the form the data binding compiler gives).
 */
public abstract class TxqcVideoliveRightviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final FrameLayout contentListView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refresh;

  protected TxqcVideoliveRightviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView channelList,
      FrameLayout contentListView,
      RecyclerView recyclerview,
      SmartRefreshLayout refresh) {
    // _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelList = channelList;
    this.contentListView = contentListView;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
  }

  @NonNull
  public static TxqcVideoliveRightviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload, with the app-wide default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideoliveRightviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the binding's root is then the
    // inflated view, not root.
    return ViewDataBinding.<TxqcVideoliveRightviewLayoutBinding>inflateInternal(inflater, R.layout.txqc_videolive_rightview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TxqcVideoliveRightviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideoliveRightviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root layout_* attributes get no params from a container, and
    // the caller must add the view itself.
    return ViewDataBinding.<TxqcVideoliveRightviewLayoutBinding>inflateInternal(inflater, R.layout.txqc_videolive_rightview_layout, null, false, component);
  }

  public static TxqcVideoliveRightviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxqcVideoliveRightviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from this layout; the cast assumes the lookup by layout
    // id returns this binding type.
    return (TxqcVideoliveRightviewLayoutBinding)bind(component, view, R.layout.txqc_videolive_rightview_layout);
  }
}
