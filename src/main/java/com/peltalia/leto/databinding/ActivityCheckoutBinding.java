/*
 * Declares the binding type for the activity_checkout layout. The resolved child views and the
 * nested include bindings are held as final fields, and the plan is kept in a bindable field. Each
 * inflate and bind factory ends in ViewDataBinding with the activity_checkout layout id. The forms
 * without a component use DataBindingUtil's default component, and the Object variants pass theirs
 * through. The concrete subclass supplies setPlan and the actual binding logic.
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
import com.peltalia.leto.model.premium.PremiumPlan;
import com.peltalia.leto.ui.checkout.ResizableButton;

/**
 * Binding for the activity_checkout layout: the card form (main), the pay button, the progress
 * overlay and the wait screen shown until the first charge is recorded. The plan variable
 * labels the pay button.
 */
public abstract class ActivityCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final View checkoutWait;

  @NonNull
  public final ActivityCheckoutMainBinding main;

  @NonNull
  public final ResizableButton payBtn;

  @NonNull
  public final ViewProgressBarBinding progressBar;

  /**
   * Written only by the subclass's setPlan; getPlan simply reads it back.
   */
  @Bindable
  protected PremiumPlan mPlan;

  protected ActivityCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View checkoutWait, ActivityCheckoutMainBinding main, ResizableButton payBtn,
      ViewProgressBarBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutWait = checkoutWait;
    this.main = main;
    this.payBtn = payBtn;
    this.progressBar = progressBar;
  }

  /**
   * Abstract so the subclass can set the field, mark it dirty and schedule a rebind in one place.
   */
  public abstract void setPlan(@Nullable PremiumPlan plan);

  @Nullable
  public PremiumPlan getPlan() {
    return mPlan;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root; attachToRoot also adds it to
    // that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, R.layout.activity_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout params declared on the XML root are
    // not applied.
    return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, R.layout.activity_checkout, null, false, component);
  }

  public static ActivityCheckoutBinding bind(@NonNull View view) {
    // Goes through the default component, like the inflate forms without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_checkout layout; the cast relies on that.
    return (ActivityCheckoutBinding)bind(component, view, R.layout.activity_checkout);
  }
}
