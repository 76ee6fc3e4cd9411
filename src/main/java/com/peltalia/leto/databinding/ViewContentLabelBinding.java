/*
 * Declares the binding for the content label layout, with the iconPro image, the bound Content, a
 * BillingRepository.Companion and a shared flag. The setters are abstract, so the concrete
 * subclass decides which of them refresh the views, and each getter returns only the last stored
 * value. Every inflate and bind overload reaches ViewDataBinding with R.layout.view_content_label,
 * and the component-less ones substitute DataBindingUtil.getDefaultComponent().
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
import com.peltalia.leto.model.content.Content;
import com.peltalia.leto.playbilling.BillingRepository;

public abstract class ViewContentLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconPro;

  @Bindable
  protected Content mContent;

  @Bindable
  protected BillingRepository.Companion mRepository;

  /**
   * A primitive that defaults to false until setShared runs.
   */
  @Bindable
  protected boolean mShared;

  protected ViewContentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPro = iconPro;
  }

  /**
   * Content may be null. The concrete binding then treats its free-for-friends value as false.
   */
  public abstract void setContent(@Nullable Content content);

  @Nullable
  public Content getContent() {
    return mContent;
  }

  /**
   * Stores the companion object handed in. Whether storing it triggers a rebind is up to the
   * implementation.
   */
  public abstract void setRepository(@Nullable BillingRepository.Companion repository);

  @Nullable
  public BillingRepository.Companion getRepository() {
    return mRepository;
  }

  public abstract void setShared(boolean shared);

  public boolean getShared() {
    return mShared;
  }

  @NonNull
  public static ViewContentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching it to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ViewContentLabelBinding>inflateInternal(inflater, R.layout.view_content_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContentLabelBinding>inflateInternal(inflater, R.layout.view_content_label, null, false, component);
  }

  public static ViewContentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContentLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of view_content_label, since that layout id picks the binding
    // class being cast to.
    return (ViewContentLabelBinding)bind(component, view, R.layout.view_content_label);
  }
}
