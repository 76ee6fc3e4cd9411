/*
 * Declares the data-binding class for the edit screen header. It holds a back button kept as its
 * own nested binding, a `FavoriteButton`, how-to and share image buttons, a progress bar and the
 * share panel. Three bindable inputs, the title, an in-progress flag and favorite visibility, are
 * set through abstract setters and read back through plain getters. The static `inflate` and
 * `bind` helpers route to the data-binding library with `R.layout.view_header_edit`, using the
 * default component unless one is passed.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.main.content.button.FavoriteButton;

public abstract class ViewHeaderEditBinding extends ViewDataBinding {
  /**
   * The back button is typed as a binding rather than a view, so its views are reached through
   * that binding's fields or `getRoot`.
   */
  @NonNull
  public final ButtonBackBinding backBtn;

  @NonNull
  public final FavoriteButton favoriteBtn;

  @NonNull
  public final ImageButton howToBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final RelativeLayout sharePanel;

  /**
   * Null until `setTitle` is called, so `getTitle` can return null.
   */
  @Bindable
  protected String mTitle;

  /**
   * Both flags read false until their setters are called.
   */
  @Bindable
  protected boolean mInProgress;

  @Bindable
  protected boolean mIsFavoriteVisible;

  protected ViewHeaderEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBackBinding backBtn, FavoriteButton favoriteBtn, ImageButton howToBtn,
      ProgressBar progressBar, ImageButton shareBtn, RelativeLayout sharePanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.favoriteBtn = favoriteBtn;
    this.howToBtn = howToBtn;
    this.progressBar = progressBar;
    this.shareBtn = shareBtn;
    this.sharePanel = sharePanel;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setInProgress(boolean inProgress);

  public abstract void setIsFavoriteVisible(boolean isFavoriteVisible);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public boolean getInProgress() {
    return mInProgress;
  }

  public boolean getIsFavoriteVisible() {
    return mIsFavoriteVisible;
  }

  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The header is attached to root only when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the data-binding library, which creates the binding class registered
    // for `R.layout.view_header_edit`.
    return ViewDataBinding.<ViewHeaderEditBinding>inflateInternal(inflater, R.layout.view_header_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHeaderEditBinding>inflateInternal(inflater, R.layout.view_header_edit, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHeaderEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout ID.
    return (ViewHeaderEditBinding)bind(component, view, R.layout.view_header_edit);
  }
}
