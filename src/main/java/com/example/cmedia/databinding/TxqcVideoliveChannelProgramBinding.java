/*
 * Abstract binding for the txqc_videolive_channel_program layout. It exposes the TextView des, the
 * ImageView programLogo and the TextView programName as final fields that the constructor sets.
 * Every inflate overload goes through ViewDataBinding.inflateInternal, and every bind overload
 * goes through ViewDataBinding.bind, with that fixed layout id. The component defaults to
 * DataBindingUtil.getDefaultComponent() when none is passed.
 */
package com.example.cmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.cmedia.R;

/**
 * Binding of R.layout.txqc_videolive_channel_program (written by hand in the form the data binding compiler gives).
 */
public abstract class TxqcVideoliveChannelProgramBinding extends ViewDataBinding {
  /**
   * The TextView with id des; it is final, so it stays fixed for the life of the binding.
   */
  @NonNull
  public final TextView des;

  /**
   * The ImageView with id programLogo.
   */
  @NonNull
  public final ImageView programLogo;

  /**
   * The TextView with id programName.
   */
  @NonNull
  public final TextView programName;

  /**
   * The views come in already resolved, in the order des, programLogo, programName, matching the
   * field assignments.
   */
  protected TxqcVideoliveChannelProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView des,
      ImageView programLogo,
      TextView programName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.des = des;
    this.programLogo = programLogo;
    this.programName = programName;
  }

  @NonNull
  public static TxqcVideoliveChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only takes layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideoliveChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is cast, so the layout id must map to a subclass of this type.
    return ViewDataBinding.<TxqcVideoliveChannelProgramBinding>inflateInternal(inflater, R.layout.txqc_videolive_channel_program, root, attachToRoot, component);
  }

  @NonNull
  public static TxqcVideoliveChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxqcVideoliveChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and has no layout params.
    return ViewDataBinding.<TxqcVideoliveChannelProgramBinding>inflateInternal(inflater, R.layout.txqc_videolive_channel_program, null, false, component);
  }

  public static TxqcVideoliveChannelProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxqcVideoliveChannelProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated txqc_videolive_channel_program layout;
    // the result is cast to this type.
    return (TxqcVideoliveChannelProgramBinding)bind(component, view, R.layout.txqc_videolive_channel_program);
  }
}
