/*
 * Base type for the view_choose_item binding, exposing its image view as a field. The static
 * inflate overloads create the binding for that layout, using the default component unless one is
 * passed. The bind overloads wrap a view already inflated from that layout.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

/**
 * Binding for the view_choose_item layout: one preview image.
 */
public abstract class ViewChooseItemBinding extends ViewDataBinding {
  /**
   * Set once by the subclass from slot 1 of the mapped bindings array, and final, so it cannot be
   * swapped after construction.
   */
  @NonNull
  public final ImageView image;

  protected ViewChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ViewChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the type argument must agree, since the result is the binding made for
    // that layout.
    return ViewDataBinding.<ViewChooseItemBinding>inflateInternal(inflater, R.layout.view_choose_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return ViewDataBinding.<ViewChooseItemBinding>inflateInternal(inflater, R.layout.view_choose_item, null, false, component);
  }

  public static ViewChooseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChooseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_choose_item layout; the cast relies on that.
    return (ViewChooseItemBinding)bind(component, view, R.layout.view_choose_item);
  }
}
