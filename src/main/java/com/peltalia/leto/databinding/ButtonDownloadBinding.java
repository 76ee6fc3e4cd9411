/*
 * Typed entry point for the button_download layout, which carries one int variable, tint. The
 * inflate overloads build the view tree from R.layout.button_download, and the bind overloads wrap
 * an existing view. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding and cast the result. getTint reads mTint directly,
 * while setTint is abstract so the concrete subclass can store the value and schedule the view
 * update in one step.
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
public abstract class ButtonDownloadBinding extends ViewDataBinding {

  @NonNull public static ButtonDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that the caller attaches.
    return (ButtonDownloadBinding)ViewDataBinding.<ButtonDownloadBinding>inflateInternal(inflater, R.layout.button_download, null, false, component);
  }

  @NonNull public static ButtonDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonDownloadBinding)ViewDataBinding.<ButtonDownloadBinding>inflateInternal(inflater, R.layout.button_download, root, attachToRoot, component);
  }

  public static ButtonDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ButtonDownloadBinding)bind(component, view, R.layout.button_download);
  }

  protected ButtonDownloadBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTint(int tint);

  public int getTint() {
    return this.mTint;
  }

  @Bindable
  protected int mTint;
}
