/*
 * Holds typed references to the checkout card form: four rounded input bindings, one toggle
 * binding and a close view. The constructor sets all six fields once, and they are final. The
 * static inflate and bind overloads are the ways to get an instance. Each one passes the
 * activity_checkout_main layout id to the library's inflateInternal or bind, uses the default
 * binding component when the caller gives none, and returns the result as this type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

/**
 * Binding for the activity_checkout_main layout, the card form included in activity_checkout.
 * The four inputs are view_input_rounded bindings and the receipt switch a view_toggle binding.
 */
public abstract class ActivityCheckoutMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewInputRoundedBinding cardCvv;

  @NonNull
  public final ViewInputRoundedBinding cardExp;

  @NonNull
  public final ViewInputRoundedBinding cardNumber;

  /**
   * The close button is a plain View, not a nested binding, because the subclass finds it by id
   * rather than through an include.
   */
  @NonNull
  public final View closeBtn;

  @NonNull
  public final ViewInputRoundedBinding email;

  @NonNull
  public final ViewToggleBinding sendEmailBtn;

  /**
   * _localFieldCount is the number of observed slots the subclass reserves; the subclass passes 5,
   * one for each nested binding.
   */
  protected ActivityCheckoutMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewInputRoundedBinding cardCvv, ViewInputRoundedBinding cardExp,
      ViewInputRoundedBinding cardNumber, View closeBtn, ViewInputRoundedBinding email,
      ViewToggleBinding sendEmailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCvv = cardCvv;
    this.cardExp = cardExp;
    this.cardNumber = cardNumber;
    this.closeBtn = closeBtn;
    this.email = email;
    this.sendEmailBtn = sendEmailBtn;
  }

  @NonNull
  public static ActivityCheckoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutMainBinding>inflateInternal(inflater, R.layout.activity_checkout_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached to any
    // view group.
    return ViewDataBinding.<ActivityCheckoutMainBinding>inflateInternal(inflater, R.layout.activity_checkout_main, null, false, component);
  }

  public static ActivityCheckoutMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_checkout_main layout; the cast relies on that.
    return (ActivityCheckoutMainBinding)bind(component, view, R.layout.activity_checkout_main);
  }
}
