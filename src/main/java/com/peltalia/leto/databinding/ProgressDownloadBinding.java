/*
 * Abstract data binding for the download progress layout. It exposes two int variables, progress
 * and tint. Subclasses implement the setters, which store the value, mark it dirty and request a
 * rebind; the getters read the protected fields directly. The static inflate and bind methods hand
 * R.layout.progress_download to ViewDataBinding, which creates the concrete binding. The overloads
 * without a component pass DataBindingUtil's default component.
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

public abstract class ProgressDownloadBinding extends ViewDataBinding {
  /**
   * Last value given to setProgress, or 0 until then, as int fields default to zero.
   */
  @Bindable
  protected int mProgress;

  /**
   * Last value given to setTint. The subclass applies it as the indicator color.
   */
  @Bindable
  protected int mTint;

  protected ProgressDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setTint(int tint);

  public int getTint() {
    return mTint;
  }

  /**
   * Inflates the layout and returns its binding whether or not the view is attached to parent.
   */
  @NonNull
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ProgressDownloadBinding>inflateInternal(inflater, R.layout.progress_download, parent, attachToParent, component);
  }

  @NonNull
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressDownloadBinding>inflateInternal(inflater, R.layout.progress_download, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ProgressDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from progress_download, since that layout ID is what
    // is passed to bind.
    return (ProgressDownloadBinding)bind(component, view, R.layout.progress_download);
  }
}
