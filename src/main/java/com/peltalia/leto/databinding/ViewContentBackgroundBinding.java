/*
 * Declares the view references of the view_content_background layout: a title TextView, a preview
 * RecyclerView, and two included bindings for its label and button panels. It also holds the
 * layout's two variables, a title string and a Background. Both variables live in @Bindable
 * fields; the getters read them, and the abstract setters, implemented by the subclass, store them
 * and schedule a rebind. The static inflate and bind overloads route to ViewDataBinding with this
 * layout id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.background.Background;

public abstract class ViewContentBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final TextView backgroundTitle;

  /**
   * Included layouts are exposed as their own bindings, and each receives the Background when this
   * binding runs.
   */
  @NonNull
  public final ViewContentButtonBinding buttonPanel;

  @NonNull
  public final ViewContentLabelBinding labelPanel;

  @NonNull
  public final RecyclerView previewList;

  /**
   * May be null; the displayed title then falls back to the background's localized name.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected Background mBackground;

  protected ViewContentBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backgroundTitle, ViewContentButtonBinding buttonPanel,
      ViewContentLabelBinding labelPanel, RecyclerView previewList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundTitle = backgroundTitle;
    this.buttonPanel = buttonPanel;
    this.labelPanel = labelPanel;
    this.previewList = previewList;
  }

  /**
   * Each setter only marks its field dirty; the text and panels change on the next binding pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setBackground(@Nullable Background background);

  @Nullable
  public Background getBackground() {
    return mBackground;
  }

  @NonNull
  public static ViewContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewContentBackgroundBinding>inflateInternal(inflater, R.layout.view_content_background, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContentBackgroundBinding>inflateInternal(inflater, R.layout.view_content_background, null, false, component);
  }

  public static ViewContentBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_content_background; the data binding
    // library chooses the concrete class by this layout id.
    return (ViewContentBackgroundBinding)bind(component, view, R.layout.view_content_background);
  }
}
