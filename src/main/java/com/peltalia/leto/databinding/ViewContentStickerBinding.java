/*
 * Declares the binding for the sticker item layout, with the previewStickerPack image and the
 * bound Sticker kept in mSticker. setSticker is left abstract for a concrete subclass, and
 * getSticker returns only the last stored value. The inflate and bind overloads all reach
 * ViewDataBinding with R.layout.view_content_sticker, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.sticker.Sticker;

public abstract class ViewContentStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewStickerPack;

  /**
   * Null until setSticker is first called.
   */
  @Bindable
  protected Sticker mSticker;

  /**
   * The subclass passes in the view it found for previewStickerPack along with the root and its
   * local field count.
   */
  protected ViewContentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewStickerPack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewStickerPack = previewStickerPack;
  }

  public abstract void setSticker(@Nullable Sticker sticker);

  @Nullable
  public Sticker getSticker() {
    return mSticker;
  }

  @NonNull
  public static ViewContentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewContentStickerBinding>inflateInternal(inflater, R.layout.view_content_sticker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewContentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContentStickerBinding>inflateInternal(inflater, R.layout.view_content_sticker, null, false, component);
  }

  public static ViewContentStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of view_content_sticker, whose layout id selects the
    // binding class.
    return (ViewContentStickerBinding)bind(component, view, R.layout.view_content_sticker);
  }
}
