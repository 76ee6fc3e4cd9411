/*
 * Base type for a binding of view_button_resized that exposes no views or variables, only the data
 * binding plumbing for the root. The inflate overloads create it for that layout, with or without
 * a parent, using the default component unless one is given. bind wraps an existing root.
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

/**
 * Binding for the view_button_resized layout, the compact button. It has no bound views or
 * variables.
 */
public abstract class ViewButtonResizedBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through; the subclass passes 0 because it observes
   * nothing.
   */
  protected ViewButtonResizedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewButtonResizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewButtonResizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must stay R.layout.view_button_resized.
    return ViewDataBinding.<ViewButtonResizedBinding>inflateInternal(inflater, R.layout.view_button_resized, root, attachToRoot, component);
  }

  @NonNull
  public static ViewButtonResizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewButtonResizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ViewButtonResizedBinding>inflateInternal(inflater, R.layout.view_button_resized, null, false, component);
  }

  public static ViewButtonResizedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewButtonResizedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_button_resized layout; the cast relies on that.
    return (ViewButtonResizedBinding)bind(component, view, R.layout.view_button_resized);
  }
}
