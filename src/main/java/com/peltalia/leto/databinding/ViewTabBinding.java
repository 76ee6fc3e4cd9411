/*
 * Declares the data-binding contract for the view_tab layout: the tabTitle view plus two bindable
 * variables, isSelected and title. The setters are abstract, so a generated implementation writes
 * the fields and schedules the view updates. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_tab. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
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

import com.peltalia.leto.R;

public abstract class ViewTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabTitle;

  /**
   * Written only by the subclass setters. The getters return the last value set, even if the views
   * have not been rebound yet.
   */
  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected String mTitle;

  protected ViewTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTitle = tabTitle;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component through unchanged; root may be null only when attachToRoot is false.
    return ViewDataBinding.<ViewTabBinding>inflateInternal(inflater, R.layout.view_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<ViewTabBinding>inflateInternal(inflater, R.layout.view_tab, null, false, component);
  }

  public static ViewTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the layout id and casts the result to this
    // type.
    return (ViewTabBinding)bind(component, view, R.layout.view_tab);
  }
}
