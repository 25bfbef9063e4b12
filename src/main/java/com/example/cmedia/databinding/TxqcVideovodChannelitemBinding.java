/*
 * Gives typed access to the txqc_videovod_channelitem layout, which has a single title TextView.
 * The inflate and bind factories pass this layout's id to ViewDataBinding, which builds the
 * concrete subclass. The overloads without a component argument use DataBindingUtil's default
 * component. The protected constructor just stores the title view the subclass has found.
 */
package com.example.cmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.cmedia.R;

/**
 * Binding of R.layout.txqc_videovod_channelitem (written by hand in the form the data binding compiler gives).
 */
public abstract class TxqcVideovodChannelitemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected TxqcVideovodChannelitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // title is final and set once, so a holder can keep the binding and set its text on each
    // reuse.
    this.title = title;
  }

  @NonNull
  public static TxqcVideovodChannelitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideovodChannelitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false is the usual choice for list item views, because the list adds the view
    // itself.
    return ViewDataBinding.<TxqcVideovodChannelitemBinding>inflateInternal(inflater, R.layout.txqc_videovod_channelitem, root, attachToRoot, component);
  }

  @NonNull
  public static TxqcVideovodChannelitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideovodChannelitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent here, so no layout params come from a container.
    return ViewDataBinding.<TxqcVideovodChannelitemBinding>inflateInternal(inflater, R.layout.txqc_videovod_channelitem, null, false, component);
  }

  public static TxqcVideovodChannelitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxqcVideovodChannelitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from txqc_videovod_channelitem for the cast to hold.
    return (TxqcVideovodChannelitemBinding)bind(component, view, R.layout.txqc_videovod_channelitem);
  }
}
