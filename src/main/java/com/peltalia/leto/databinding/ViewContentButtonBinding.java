/*
 * Data binding for the view_content_button layout, exposing the download-button include, a
 * FavoriteButton view and the progress include, plus six bindable variables for content, favorite
 * hiding, progress state and tint. The static factories resolve to view_content_button, and the
 * shorter overloads fill in DataBindingUtil's default component before delegating. The setters are
 * left to a concrete subclass, and the getters return the stored fields unchanged.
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
import com.peltalia.leto.model.content.Content;
import com.peltalia.leto.ui.main.content.button.FavoriteButton;

public abstract class ViewContentButtonBinding extends ViewDataBinding {
  @NonNull
  public final ButtonDownloadBinding downloadBtn;

  @NonNull
  public final FavoriteButton favoriteBtn;

  @NonNull
  public final ProgressDownloadBinding progressBar;

  /**
   * ViewContentBindingImpl passes the card's content in here through setContent on every content
   * refresh.
   */
  @Bindable
  protected Content mContent;

  /**
   * The primitive fields start at false or 0 until their setters run.
   */
  @Bindable
  protected boolean mHideFavorite;

  @Bindable
  protected boolean mInProgress;

  @Bindable
  protected boolean mIsDownloaded;

  @Bindable
  protected int mProgress;

  /**
   * Boxed, so unlike the primitive fields it can be null; it stays null until setTint is called.
   */
  @Bindable
  protected Integer mTint;

  protected ViewContentButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonDownloadBinding downloadBtn, FavoriteButton favoriteBtn,
      ProgressDownloadBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.progressBar = progressBar;
  }

  /**
   * Needs a view inflated from view_content_button, since the overload below passes that layout
   * id.
   */
  public static ViewContentButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewContentButtonBinding)bind(component, view, R.layout.view_content_button);
  }

  @NonNull
  public static ViewContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inherits DataBindingUtil's default component; attachToRoot true adds the new view to root.
   */
  @NonNull
  public static ViewContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewContentButtonBinding)inflateInternal(inflater, R.layout.view_content_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return (ViewContentButtonBinding)inflateInternal(inflater, R.layout.view_content_button, null, false, component);
  }

  /**
   * Setters are abstract; the variables above change only through a concrete subclass's
   * implementation of them.
   */
  public abstract void setContent(@Nullable Content content);

  public abstract void setHideFavorite(boolean hideFavorite);

  public abstract void setInProgress(boolean inProgress);

  public abstract void setIsDownloaded(boolean isDownloaded);

  public abstract void setProgress(int progress);

  public abstract void setTint(@Nullable Integer tint);

  @Nullable
  public Content getContent() {
    return mContent;
  }

  public boolean getHideFavorite() {
    return mHideFavorite;
  }

  public boolean getInProgress() {
    return mInProgress;
  }

  public boolean getIsDownloaded() {
    return mIsDownloaded;
  }

  public int getProgress() {
    return mProgress;
  }

  @Nullable
  public Integer getTint() {
    return mTint;
  }
}
