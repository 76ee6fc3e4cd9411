/*
 * Abstract data-binding base for the view_color layout: four @Bindable fields hold the selected,
 * colour, picker and clear values that the getters read back. Static factories either inflate
 * R.layout.view_color through ViewDataBinding.inflateInternal or attach to an already inflated
 * root through bind. Each overload without a component argument forwards to its twin with
 * DataBindingUtil.getDefaultComponent(), so the default binding component is chosen in one place.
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

/**
 * Base type for the view_color layout. It holds the swatch variables; the concrete subclass
 * supplies the setters that schedule a rebind.
 */
public abstract class ViewColorBinding extends ViewDataBinding {
  @Bindable
  protected boolean mIsSelected;

  /**
   * Boxed, so unlike the three boolean flags, which start false, it starts null and can be set
   * back to null.
   */
  @Bindable
  protected Integer mColor;

  @Bindable
  protected boolean mIsPicker;

  @Bindable
  protected boolean mIsClear;

  /**
   * The local field count is passed straight to ViewDataBinding; the concrete class decides it.
   */
  protected ViewColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsSelected(boolean isSelected);

  public abstract void setColor(@Nullable Integer color);

  public abstract void setIsPicker(boolean isPicker);

  public abstract void setIsClear(boolean isClear);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  public boolean getIsPicker() {
    return mIsPicker;
  }

  public boolean getIsClear() {
    return mIsClear;
  }

  @NonNull
  public static ViewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload of this class yields a view_color
    // tree.
    return ViewDataBinding.<ViewColorBinding>inflateInternal(inflater, R.layout.view_color, root, attachToRoot, component);
  }

  @NonNull
  public static ViewColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ViewColorBinding>inflateInternal(inflater, R.layout.view_color, null, false, component);
  }

  public static ViewColorBinding bind(@NonNull View view) {
    // Reuses the component-taking bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_color layout; the cast relies on that.
    return (ViewColorBinding)bind(component, view, R.layout.view_color);
  }
}
