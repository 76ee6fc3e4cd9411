/*
 * Typed entry point for the button_favorite_background layout, which carries three variables: a
 * nullable Integer tint and two strings, item and backgroundId. inflate builds the tree from
 * R.layout.button_favorite_background and bind wraps an existing view. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding. Getters read the protected fields directly. The setters are abstract, so the
 * subclass can store the value, flag it and rebind together.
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

@SuppressWarnings("unchecked")
public abstract class ButtonFavoriteBackgroundBinding extends ViewDataBinding {

  @NonNull public static ButtonFavoriteBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFavoriteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot give a detached root view.
    return (ButtonFavoriteBackgroundBinding)ViewDataBinding.<ButtonFavoriteBackgroundBinding>inflateInternal(inflater, R.layout.button_favorite_background, null, false, component);
  }

  @NonNull public static ButtonFavoriteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFavoriteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonFavoriteBackgroundBinding)ViewDataBinding.<ButtonFavoriteBackgroundBinding>inflateInternal(inflater, R.layout.button_favorite_background, root, attachToRoot, component);
  }

  public static ButtonFavoriteBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonFavoriteBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ButtonFavoriteBackgroundBinding)bind(component, view, R.layout.button_favorite_background);
  }

  protected ButtonFavoriteBackgroundBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTint(Integer tint);

  public Integer getTint() {
    return this.mTint;
  }

  /**
   * Boxed, so tint may be null; the subclass converts null to 0 when it binds.
   */
  @Bindable
  protected Integer mTint;

  public abstract void setItem(String item);

  public String getItem() {
    return this.mItem;
  }

  /**
   * item and backgroundId, declared below, are passed together to the favorite check in the
   * subclass, so changing either one reloads the icon.
   */
  @Bindable
  protected String mItem;

  public abstract void setBackgroundId(String backgroundId);

  public String getBackgroundId() {
    return this.mBackgroundId;
  }

  @Bindable
  protected String mBackgroundId;
}
