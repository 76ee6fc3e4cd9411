/*
 * Exposes the views of the activity_restore_or_cancel_subscription layout: the action and close
 * buttons, the description and title texts, and nested bindings for the email input and progress
 * bar. It also holds a bindable type value that decides which title and button texts appear.
 * setType is abstract so the concrete binding can mark the type dirty and request a rebind, while
 * getType just reads the stored field. The static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with this layout id, substituting DataBindingUtil's
 * default component when none is given.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.checkout.ResizableButton;
import com.peltalia.leto.ui.checkout.RestoreOrCancelSubscriptionActivity;

public abstract class ActivityRestoreOrCancelSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ResizableButton actionBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView description;

  /**
   * A nested binding of an included layout rather than a plain view; its views and variables are
   * reached through it.
   */
  @NonNull
  public final ViewInputRoundedBinding email;

  /**
   * Also an included layout's binding, so progress indicator state is set through its own members.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setType and read when bindings execute.
   */
  @Bindable
  protected RestoreOrCancelSubscriptionActivity.Companion.Type mType;

  protected ActivityRestoreOrCancelSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizableButton actionBtn, ImageButton closeBtn, TextView description,
      ViewInputRoundedBinding email, ViewProgressBarBinding progressBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.closeBtn = closeBtn;
    this.description = description;
    this.email = email;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Implementations store the value and schedule a rebind, so the screen only updates when callers
   * go through this setter.
   */
  public abstract void setType(@Nullable RestoreOrCancelSubscriptionActivity.Companion.Type type);

  @Nullable
  public RestoreOrCancelSubscriptionActivity.Companion.Type getType() {
    // Null until setType has been called with a value.
    return mType;
  }

  @NonNull
  public static ActivityRestoreOrCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRestoreOrCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreOrCancelSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only contributes layout params.
    return ViewDataBinding.<ActivityRestoreOrCancelSubscriptionBinding>inflateInternal(inflater, R.layout.activity_restore_or_cancel_subscription, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreOrCancelSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller attaches the root view.
    return ViewDataBinding.<ActivityRestoreOrCancelSubscriptionBinding>inflateInternal(inflater, R.layout.activity_restore_or_cancel_subscription, null, false, component);
  }

  public static ActivityRestoreOrCancelSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestoreOrCancelSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the binding class is chosen by layout id.
    return (ActivityRestoreOrCancelSubscriptionBinding)bind(component, view, R.layout.activity_restore_or_cancel_subscription);
  }
}
