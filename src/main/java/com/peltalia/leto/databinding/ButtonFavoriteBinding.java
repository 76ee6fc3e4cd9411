/*
 * Typed entry point for the button_favorite layout, which carries three variables: a String id, an
 * int tint and a ContentType type. inflate builds the tree from R.layout.button_favorite and bind
 * wraps an existing view. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which call ViewDataBinding and cast. Getters read the protected fields
 * directly. The setters are abstract so the subclass stores, flags and rebinds in one call.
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
import com.peltalia.leto.model.content.ContentType;

@SuppressWarnings("unchecked")
public abstract class ButtonFavoriteBinding extends ViewDataBinding {

  @NonNull public static ButtonFavoriteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot return a detached view the caller must attach.
    return (ButtonFavoriteBinding)ViewDataBinding.<ButtonFavoriteBinding>inflateInternal(inflater, R.layout.button_favorite, null, false, component);
  }

  @NonNull public static ButtonFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonFavoriteBinding)ViewDataBinding.<ButtonFavoriteBinding>inflateInternal(inflater, R.layout.button_favorite, root, attachToRoot, component);
  }

  public static ButtonFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonFavoriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ButtonFavoriteBinding)bind(component, view, R.layout.button_favorite);
  }

  protected ButtonFavoriteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setId(String id);

  public String getId() {
    return this.mId;
  }

  /**
   * id and type, declared below, are passed together to the favorite check in the subclass, so
   * changing either reloads the icon.
   */
  @Bindable
  protected String mId;

  public abstract void setTint(int tint);

  public int getTint() {
    return this.mTint;
  }

  /**
   * Primitive, so it starts at 0 and cannot be null, unlike the boxed tint of the background
   * variant.
   */
  @Bindable
  protected int mTint;

  public abstract void setType(ContentType type);

  public ContentType getType() {
    return this.mType;
  }

  @Bindable
  protected ContentType mType;
}
