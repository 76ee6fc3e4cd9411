/*
 * Declares the data-binding contract for the view_toggle layout: the toggle switch and one
 * bindable text variable. setText is abstract, so the generated implementation stores the value
 * and schedules the view update. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_toggle. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewToggleBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggle;

  /**
   * Set only through the subclass setText; getText returns the last value set, whether or not it
   * has been drawn yet.
   */
  @Bindable
  protected String mText;

  protected ViewToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; the component is passed through unchanged.
    return ViewDataBinding.<ViewToggleBinding>inflateInternal(inflater, R.layout.view_toggle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewToggleBinding>inflateInternal(inflater, R.layout.view_toggle, null, false, component);
  }

  public static ViewToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.view_toggle through ViewDataBinding and casts it to this
    // type.
    return (ViewToggleBinding)bind(component, view, R.layout.view_toggle);
  }
}
