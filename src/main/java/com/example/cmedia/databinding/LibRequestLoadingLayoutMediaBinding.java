/*
 * Abstract binding for lib_request_loading_layout_media, with final handles to its imageLoading
 * ImageView and progressBar ProgressBar. Every inflate overload calls
 * ViewDataBinding.inflateInternal with this fixed layout id, and every bind overload calls
 * ViewDataBinding.bind with it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.example.cmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.cmedia.R;

/**
 * Binding of R.layout.lib_request_loading_layout_media (written by hand in the form the data binding compiler gives).
 */
public abstract class LibRequestLoadingLayoutMediaBinding extends ViewDataBinding {
  /**
   * The view with id imageLoading, taken from slot 1 of the concrete subclass's mapped views.
   */
  @NonNull
  public final ImageView imageLoading;

  /**
   * The view with id progressBar, taken from slot 2 of the mapped views.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The views are handed in already resolved, in the order imageLoading, progressBar.
   */
  protected LibRequestLoadingLayoutMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLoading,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoading = imageLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LibRequestLoadingLayoutMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibRequestLoadingLayoutMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast to this type, so the layout id must map to a subclass of it.
    return ViewDataBinding.<LibRequestLoadingLayoutMediaBinding>inflateInternal(inflater, R.layout.lib_request_loading_layout_media, root, attachToRoot, component);
  }

  @NonNull
  public static LibRequestLoadingLayoutMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibRequestLoadingLayoutMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view stays detached and has no layout params.
    return ViewDataBinding.<LibRequestLoadingLayoutMediaBinding>inflateInternal(inflater, R.layout.lib_request_loading_layout_media, null, false, component);
  }

  public static LibRequestLoadingLayoutMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibRequestLoadingLayoutMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated lib_request_loading_layout_media.
    return (LibRequestLoadingLayoutMediaBinding)bind(component, view, R.layout.lib_request_loading_layout_media);
  }
}
