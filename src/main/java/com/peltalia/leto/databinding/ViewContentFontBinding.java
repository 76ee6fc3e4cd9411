/*
 * Declares the binding for the font item layout. It has three view fields, the bound Font kept in
 * mFont, and static inflate and bind entry points that all reach ViewDataBinding with
 * R.layout.view_content_font. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * getFont returns only what the concrete setFont last stored.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.font.Font;

public abstract class ViewContentFontBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final ImageView textSamplePreview;

  /**
   * Null until setFont is called. The views are refreshed from this value during binding, not at
   * assignment.
   */
  @Bindable
  protected Font mFont;

  protected ViewContentFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView promoText, ImageView textSamplePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.promoText = promoText;
    this.textSamplePreview = textSamplePreview;
  }

  /**
   * An implementation has to store the font and request a rebind, because assigning mFont alone
   * changes nothing on screen.
   */
  public abstract void setFont(@Nullable Font font);

  @Nullable
  public Font getFont() {
    return mFont;
  }

  @NonNull
  public static ViewContentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ViewContentFontBinding>inflateInternal(inflater, R.layout.view_content_font, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewContentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContentFontBinding>inflateInternal(inflater, R.layout.view_content_font, null, false, component);
  }

  public static ViewContentFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of view_content_font, whose layout id selects the binding
    // class.
    return (ViewContentFontBinding)bind(component, view, R.layout.view_content_font);
  }
}
