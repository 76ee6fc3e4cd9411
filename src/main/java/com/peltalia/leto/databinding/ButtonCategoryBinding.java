/*
 * Typed binding for the button_category layout. It holds a category name and a selected flag,
 * which the implementation turns into card and text styling. The setters are abstract so the
 * concrete class can flag the change and request a rebind, and the getters return the stored
 * fields. Instances come from the inflate overloads, which all end in inflateInternal with
 * R.layout.button_category, or from bind on a view inflated from that layout.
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

public abstract class ButtonCategoryBinding extends ViewDataBinding {

  /**
   * Shown as the label text; the implementation's setter accepts null.
   */
  @Bindable
  protected String mName;

  /**
   * Chooses between two color pairs when the bindings run.
   */
  @Bindable
  protected boolean mIsSelected;

  protected ButtonCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(String name);

  public abstract void setIsSelected(boolean isSelected);

  public String getName() {
    return mName;
  }

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ButtonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonCategoryBinding>inflateInternal(inflater, R.layout.button_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, so the caller adds the root to a parent.
    return ViewDataBinding.<ButtonCategoryBinding>inflateInternal(inflater, R.layout.button_category, null, false, component);
  }

  public static ButtonCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonCategoryBinding)bind(component, view, R.layout.button_category);
  }
}
