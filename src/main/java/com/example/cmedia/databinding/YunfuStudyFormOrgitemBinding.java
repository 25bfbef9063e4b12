/*
 * Gives typed access to the yunfu_study_form_orgitem layout, which has one orgName TextView. Each
 * static factory ends in ViewDataBinding.inflateInternal or bind with this layout id, which
 * returns the concrete subclass. The forms without a component argument use DataBindingUtil's
 * default component. The protected constructor only stores the view that the subclass found.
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
 * Binding of R.layout.yunfu_study_form_orgitem (written by hand in the form the data binding compiler gives).
 */
public abstract class YunfuStudyFormOrgitemBinding extends ViewDataBinding {
  @NonNull
  public final TextView orgName;

  protected YunfuStudyFormOrgitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orgName) {
    super(_bindingComponent, _root, _localFieldCount);
    // orgName is set once here and never replaced, so callers may keep the reference.
    this.orgName = orgName;
  }

  @NonNull
  public static YunfuStudyFormOrgitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YunfuStudyFormOrgitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the returned root is the item
    // view.
    return ViewDataBinding.<YunfuStudyFormOrgitemBinding>inflateInternal(inflater, R.layout.yunfu_study_form_orgitem, root, attachToRoot, component);
  }

  @NonNull
  public static YunfuStudyFormOrgitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YunfuStudyFormOrgitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root's layout_* attributes get no params from a container.
    return ViewDataBinding.<YunfuStudyFormOrgitemBinding>inflateInternal(inflater, R.layout.yunfu_study_form_orgitem, null, false, component);
  }

  public static YunfuStudyFormOrgitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YunfuStudyFormOrgitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to the item binding to hold.
    return (YunfuStudyFormOrgitemBinding)bind(component, view, R.layout.yunfu_study_form_orgitem);
  }
}
