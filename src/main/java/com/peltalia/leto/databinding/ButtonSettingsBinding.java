/*
 * Gives callers a typed binding object for the button_settings layout. The inflate overloads build
 * the view tree from R.layout.button_settings, and the bind overloads wrap a view already inflated
 * from it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins, which work through ViewDataBinding and cast the result to this type. The
 * layout declares no variables, so a subclass only has to track whether a rebind is pending.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

@SuppressWarnings("unchecked")
public abstract class ButtonSettingsBinding extends ViewDataBinding {

  @NonNull public static ButtonSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached; the caller adds
    // getRoot() to a parent.
    return (ButtonSettingsBinding)ViewDataBinding.<ButtonSettingsBinding>inflateInternal(inflater, R.layout.button_settings, null, false, component);
  }

  @NonNull public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonSettingsBinding)ViewDataBinding.<ButtonSettingsBinding>inflateInternal(inflater, R.layout.button_settings, root, attachToRoot, component);
  }

  public static ButtonSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build for the view.
    return (ButtonSettingsBinding)bind(component, view, R.layout.button_settings);
  }

  protected ButtonSettingsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
