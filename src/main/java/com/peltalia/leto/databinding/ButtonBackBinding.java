/*
 * Typed binding for the button_back layout; it adds no views or variables beyond the root that
 * ViewDataBinding already holds. It is created through the inflate overloads, which all resolve to
 * inflateInternal with R.layout.button_back, or through bind on an existing view.
 * ActivityVideoBinding uses it for its included back button.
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

public abstract class ButtonBackBinding extends ViewDataBinding {

  /**
   * The local field count is passed through so the concrete binding can register observed fields.
   */
  protected ButtonBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ButtonBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonBackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBackBinding>inflateInternal(inflater, R.layout.button_back, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so no parent layout params apply to the root; the caller
    // attaches the root itself.
    return ViewDataBinding.<ButtonBackBinding>inflateInternal(inflater, R.layout.button_back, null, false, component);
  }

  public static ButtonBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from button_back.
    return (ButtonBackBinding)bind(component, view, R.layout.button_back);
  }
}
