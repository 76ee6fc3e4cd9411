/*
 * Abstract data binding for R.layout.view_settings_item: one bindable String title plus the
 * layout's icon ImageView, which is exposed as a final public field. The inflate and bind
 * overloads all resolve through the view_settings_item layout id. The title changes only through
 * the abstract setTitle, so the concrete subclass can mark it dirty and show it.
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

public abstract class ViewSettingsItemBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component comes from the caller; the non-deprecated overloads above
    // supply DataBindingUtil's default.
    return ViewDataBinding.<ViewSettingsItemBinding>inflateInternal(inflater, R.layout.view_settings_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a view
    // hierarchy itself.
    return ViewDataBinding.<ViewSettingsItemBinding>inflateInternal(inflater, R.layout.view_settings_item, null, false, component);
  }

  public static ViewSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from view_settings_item.
    return (ViewSettingsItemBinding)bind(component, view, R.layout.view_settings_item);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * Subclasses pass the icon found while mapping the layout, and the superclass handles the
   * component and local-field count.
   */
  protected ViewSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
