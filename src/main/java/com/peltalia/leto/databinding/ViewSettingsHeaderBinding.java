/*
 * Abstract data binding for the R.layout.view_settings_header layout that carries one bindable
 * String, the title. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * the static ViewDataBinding.bind with that layout id, so the data-binding runtime picks the
 * concrete subclass. Callers read the title through getTitle and change it only through the
 * abstract setTitle, whose implementation marks the binding dirty and schedules the view update.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewSettingsHeaderBinding extends ViewDataBinding {
  /**
   * Last value passed to setTitle, and null until then; the subclass reads it when it writes the
   * text.
   */
  @Bindable
  protected String mTitle;

  @NonNull
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the overload below inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the one below take a caller-given component, while the overloads above
    // pass DataBindingUtil's default.
    return ViewDataBinding.<ViewSettingsHeaderBinding>inflateInternal(inflater, R.layout.view_settings_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSettingsHeaderBinding>inflateInternal(inflater, R.layout.view_settings_header, null, false, component);
  }

  public static ViewSettingsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from view_settings_header.
    return (ViewSettingsHeaderBinding)bind(component, view, R.layout.view_settings_header);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  protected ViewSettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
