/*
 * Abstract binding for the baoniao_navlist_purtextitem_footer_x layout, with no exposed views and
 * no variables. The inflate overloads differ only in parent, attach flag and component, and the
 * bind overloads differ only in component. Each overload passes the fixed layout id to
 * ViewDataBinding and uses DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.example.cmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.cmedia.R;

/**
 * Binding of R.layout.baoniao_navlist_purtextitem_footer_x (written by hand in the form the data binding compiler gives).
 */
public abstract class BaoniaoNavlistPurtextitemFooterXBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, since no observable fields are tracked.
   */
  protected BaoniaoNavlistPurtextitemFooterXBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaoniaoNavlistPurtextitemFooterXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot keep the usual LayoutInflater meaning: attach when true, otherwise
    // only take layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaoniaoNavlistPurtextitemFooterXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast to this type holds only if the binding built for this layout id extends this class.
    return ViewDataBinding.<BaoniaoNavlistPurtextitemFooterXBinding>inflateInternal(inflater, R.layout.baoniao_navlist_purtextitem_footer_x, root, attachToRoot, component);
  }

  @NonNull
  public static BaoniaoNavlistPurtextitemFooterXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaoniaoNavlistPurtextitemFooterXBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no layout params.
    return ViewDataBinding.<BaoniaoNavlistPurtextitemFooterXBinding>inflateInternal(inflater, R.layout.baoniao_navlist_purtextitem_footer_x, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated baoniao_navlist_purtextitem_footer_x
   * layout.
   */
  public static BaoniaoNavlistPurtextitemFooterXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaoniaoNavlistPurtextitemFooterXBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaoniaoNavlistPurtextitemFooterXBinding)bind(component, view, R.layout.baoniao_navlist_purtextitem_footer_x);
  }
}
