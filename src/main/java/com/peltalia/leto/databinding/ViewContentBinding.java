/*
 * Data binding for the view_content layout, exposing the author button, the container and four
 * included child bindings (button panel, font, label panel and sticker), with one bindable Content
 * variable. Static bind and inflate factories resolve to that layout. The shorter overloads fill
 * in DataBindingUtil's default component and delegate to the longer ones, which cast the result of
 * bind or inflateInternal.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.Content;
import com.peltalia.leto.ui.main.content.button.AuthorButton;

public abstract class ViewContentBinding extends ViewDataBinding {
  @NonNull
  public final AuthorButton author;

  @NonNull
  public final ViewContentButtonBinding buttonPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewContentFontBinding font;

  @NonNull
  public final ViewContentLabelBinding labelPanel;

  @NonNull
  public final ViewContentStickerBinding sticker;

  /**
   * Changed only through setContent in the concrete class, which also marks it dirty; getContent
   * just reads it back.
   */
  @Bindable
  protected Content mContent;

  protected ViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuthorButton author, ViewContentButtonBinding buttonPanel, ConstraintLayout container,
      ViewContentFontBinding font, ViewContentLabelBinding labelPanel,
      ViewContentStickerBinding sticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.buttonPanel = buttonPanel;
    this.container = container;
    this.font = font;
    this.labelPanel = labelPanel;
    this.sticker = sticker;
  }

  /**
   * Expects a view already inflated from view_content; the overload below passes that layout id to
   * the lookup.
   */
  public static ViewContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewContentBinding)bind(component, view, R.layout.view_content);
  }

  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is returned unattached.
   */
  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewContentBinding)inflateInternal(inflater, R.layout.view_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return (ViewContentBinding)inflateInternal(inflater, R.layout.view_content, null, false, component);
  }

  /**
   * The implementation also schedules a rebind that feeds the content into the author button and
   * the child panels.
   */
  public abstract void setContent(@Nullable Content content);

  @Nullable
  public Content getContent() {
    return mContent;
  }
}
