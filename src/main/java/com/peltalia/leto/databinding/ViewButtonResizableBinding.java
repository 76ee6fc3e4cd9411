/*
 * Declares the typed fields and bindable state of view_button_resizable: the nested view_button
 * and view_button_resized bindings, plus the isResized flag and the text. The setters are abstract
 * and carry the change tracking, while the getters only read the stored fields. The static inflate
 * and bind methods create an instance for the layout through the data binding library, using the
 * default component when none is given.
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
 * Binding for the view_button_resizable layout. It holds the full button, which shows text, and
 * the compact one; isResized shows the compact one while the keyboard takes the screen.
 */
public abstract class ViewButtonResizableBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonBinding button;

  @NonNull
  public final ViewButtonResizedBinding buttonResized;

  /**
   * Written by the subclass setter and read when bindings run, to choose which of the two nested
   * buttons is shown.
   */
  @Bindable
  protected boolean mIsResized;

  /**
   * Passed on to the full button's text only, never to the compact one.
   */
  @Bindable
  protected String mText;

  protected ViewButtonResizableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonBinding button, ViewButtonResizedBinding buttonResized) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonResized = buttonResized;
  }

  public abstract void setIsResized(boolean isResized);

  public abstract void setText(@Nullable String text);

  public boolean getIsResized() {
    return mIsResized;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ViewButtonResizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewButtonResizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument and the layout id must agree, since the result is cast to the binding
    // created for R.layout.view_button_resizable.
    return ViewDataBinding.<ViewButtonResizableBinding>inflateInternal(inflater, R.layout.view_button_resizable, root, attachToRoot, component);
  }

  @NonNull
  public static ViewButtonResizableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewButtonResizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewButtonResizableBinding>inflateInternal(inflater, R.layout.view_button_resizable, null, false, component);
  }

  /**
   * Uses the default component, the same as the non-deprecated inflate overloads.
   */
  public static ViewButtonResizableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewButtonResizableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_button_resizable layout; the cast relies on that.
    return (ViewButtonResizableBinding)bind(component, view, R.layout.view_button_resizable);
  }
}
