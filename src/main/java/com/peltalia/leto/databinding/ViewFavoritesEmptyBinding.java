/*
 * Declares the two views of the view_favorites_empty layout, an image and a title, for the data
 * binding framework. Every inflate and bind entry point is routed through ViewDataBinding. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one explicitly.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewFavoritesEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Called by a subclass that has already located both views. _localFieldCount is handed to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected ViewFavoritesEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ViewFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_favorites_empty and returns the binding the framework
    // associates with that layout id, typed here as ViewFavoritesEmptyBinding.
    return ViewDataBinding.<ViewFavoritesEmptyBinding>inflateInternal(inflater, R.layout.view_favorites_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFavoritesEmptyBinding>inflateInternal(inflater, R.layout.view_favorites_empty, null, false, component);
  }

  public static ViewFavoritesEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoritesEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) resolves the binding from the layout id. The cast requires
    // that binding to be this type.
    return (ViewFavoritesEmptyBinding)bind(component, view, R.layout.view_favorites_empty);
  }
}
