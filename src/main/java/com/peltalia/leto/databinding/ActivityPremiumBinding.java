/*
 * Declares the typed handle on the activity_premium layout that the data binding runtime fills. It
 * holds eight final fields: the close button, the confetti view, the feature list, the plan
 * container, the success view and three nested bindings for included layouts. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_premium, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the concrete subclass supplies all
 * field values through the protected constructor.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binding for the activity_premium layout: the feature list, the plans, the restore/cancel/terms
 * buttons and the success screen with its confetti.
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  /**
   * Nested binding for the included activity_premium_buttons layout, with its own views and dirty
   * state.
   */
  @NonNull
  public final ActivityPremiumButtonsBinding buttons;

  @NonNull
  public final View closeBtn;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final ActivityPremiumPlansBinding plansLayout;

  @NonNull
  public final RecyclerView premiumFeatureList;

  @NonNull
  public final View premiumPlanContainer;

  @NonNull
  public final View premiumSuccess;

  /**
   * Nested binding of the included view_button layout; the subclass sets its text on each full
   * refresh.
   */
  @NonNull
  public final ViewButtonBinding tryFreeBtn;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 3, matching the three
   * nested bindings it watches in onFieldChange.
   */
  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityPremiumButtonsBinding buttons, View closeBtn, KonfettiView konfettiView,
      ActivityPremiumPlansBinding plansLayout, RecyclerView premiumFeatureList,
      View premiumPlanContainer, View premiumSuccess, ViewButtonBinding tryFreeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.closeBtn = closeBtn;
    this.konfettiView = konfettiView;
    this.plansLayout = plansLayout;
    this.premiumFeatureList = premiumFeatureList;
    this.premiumPlanContainer = premiumPlanContainer;
    this.premiumSuccess = premiumSuccess;
    this.tryFreeBtn = tryFreeBtn;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout and creates the matching binding, keyed by
    // R.layout.activity_premium; the type argument fixes the returned type.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached, and the layout params on its XML root are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, component);
  }

  public static ActivityPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_premium layout; the cast relies on that.
    return (ActivityPremiumBinding)bind(component, view, R.layout.activity_premium);
  }
}
