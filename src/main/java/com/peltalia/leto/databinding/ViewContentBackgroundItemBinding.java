/*
 * Data binding for the view_content_background_item layout, holding the two included child
 * bindings (the share-background preview and the favorite button) and three bindable variables.
 * Static bind and inflate factories resolve to that layout. Each shorter overload fills in
 * DataBindingUtil's default component and delegates to the longer one, which calls
 * ViewDataBinding's bind or inflateInternal and casts the result. The concrete subclass implements
 * the setters, and the getters here only return the stored fields.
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
import com.peltalia.leto.model.content.background.Background;

public abstract class ViewContentBackgroundItemBinding extends ViewDataBinding {
  @NonNull
  public final ItemShareBackgroundBinding backgroundPreview;

  @NonNull
  public final ButtonFavoriteBackgroundBinding favoriteBtn;

  /**
   * Holds Background's companion rather than a background instance; the concrete class calls its
   * isDownloaded with the root view's Context and mBackgroundId to decide the favorite button's
   * visibility.
   */
  @Bindable
  protected Background.Companion mBackground;

  @Bindable
  protected String mBackgroundId;

  @Bindable
  protected String mItem;

  protected ViewContentBackgroundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemShareBackgroundBinding backgroundPreview,
      ButtonFavoriteBackgroundBinding favoriteBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPreview = backgroundPreview;
    this.favoriteBtn = favoriteBtn;
  }

  /**
   * Binds a view that is already inflated; the layout id passed in the next overload ties the
   * lookup to view_content_background_item.
   */
  public static ViewContentBackgroundItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentBackgroundItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewContentBackgroundItemBinding)bind(component, view, R.layout.view_content_background_item);
  }

  @NonNull
  public static ViewContentBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * LayoutInflater rules apply: with attachToRoot true the new view is added to root, and a null
   * root gives no parent layout params.
   */
  @NonNull
  public static ViewContentBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewContentBackgroundItemBinding)inflateInternal(inflater, R.layout.view_content_background_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewContentBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false inflates the view detached, so the caller must add it to
    // a hierarchy itself.
    return (ViewContentBackgroundItemBinding)inflateInternal(inflater, R.layout.view_content_background_item, null, false, component);
  }

  /**
   * Every setter is abstract; the implementation stores the value, sets its dirty bit and
   * schedules a rebind.
   */
  public abstract void setBackground(@Nullable Background.Companion background);

  public abstract void setBackgroundId(@Nullable String backgroundId);

  public abstract void setItem(@Nullable String item);

  @Nullable
  public Background.Companion getBackground() {
    return mBackground;
  }

  @Nullable
  public String getBackgroundId() {
    return mBackgroundId;
  }

  @Nullable
  public String getItem() {
    return mItem;
  }
}
