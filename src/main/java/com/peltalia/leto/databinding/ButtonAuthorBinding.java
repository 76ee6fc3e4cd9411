/*
 * Typed binding for the button_author layout. It holds two bindable values, the author text and a
 * tint. The setters are abstract so the concrete binding decides how a change is recorded, and the
 * getters return the stored fields. Instances come from the inflate overloads, which all resolve
 * to inflateInternal with R.layout.button_author, or from bind on a view already inflated from
 * that layout.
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

public abstract class ButtonAuthorBinding extends ViewDataBinding {

  /**
   * Read by the implementation's executeBindings for both the button text and its visibility.
   */
  @Bindable
  protected String mAuthor;

  /**
   * Stored by the implementation's setter and returned by getTint.
   */
  @Bindable
  protected int mTint;

  protected ButtonAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTint(int tint);

  public abstract void setAuthor(String author);

  public int getTint() {
    return mTint;
  }

  public String getAuthor() {
    return mAuthor;
  }

  @NonNull
  public static ButtonAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAuthorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonAuthorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonAuthorBinding>inflateInternal(inflater, R.layout.button_author, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ButtonAuthorBinding>inflateInternal(inflater, R.layout.button_author, null, false, component);
  }

  public static ButtonAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonAuthorBinding)bind(component, view, R.layout.button_author);
  }
}
