/*
 * Gives callers a typed binding object for the button_close layout. The inflate overloads build
 * the view tree from R.layout.button_close, and the bind overloads wrap a view that was already
 * inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin does the work through
 * ViewDataBinding and casts the result to this type. The layout declares no variables, so a
 * subclass only has to track whether a rebind is pending.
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
public abstract class ButtonCloseBinding extends ViewDataBinding {

  @NonNull public static ButtonCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view comes back detached, and the caller
    // must add getRoot() to a parent itself.
    return (ButtonCloseBinding)ViewDataBinding.<ButtonCloseBinding>inflateInternal(inflater, R.layout.button_close, null, false, component);
  }

  @NonNull public static ButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonCloseBinding)ViewDataBinding.<ButtonCloseBinding>inflateInternal(inflater, R.layout.button_close, root, attachToRoot, component);
  }

  public static ButtonCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonCloseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build for the given view.
    return (ButtonCloseBinding)bind(component, view, R.layout.button_close);
  }

  protected ButtonCloseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
