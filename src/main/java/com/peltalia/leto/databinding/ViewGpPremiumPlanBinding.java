/*
 * Declares the data-binding class for one premium plan row. It exposes the discount card, the free
 * period text and the selection radio button, plus two bindable inputs: the `ProductUI` plan and
 * whether that plan is selected. The setters are abstract, so the implementation decides how a new
 * value is stored and redrawn, and the getters return the last stored value. The static `inflate`
 * and `bind` helpers route to the library with `R.layout.view_gp_premium_plan`, using the default
 * component unless one is passed.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.premium.model.ProductUI;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewGpPremiumPlanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView discount;

  @NonNull
  public final TextView freePeriod;

  @NonNull
  public final RadioButton selected;

  /**
   * Null until `setPlan` is called, so `getPlan` can return null.
   */
  @Bindable
  protected ProductUI mPlan;

  /**
   * False until `setIsSelected` is called.
   */
  @Bindable
  protected boolean mIsSelected;

  protected ViewGpPremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView discount, TextView freePeriod, RadioButton selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discount = discount;
    this.freePeriod = freePeriod;
    this.selected = selected;
  }

  /**
   * The implementation stores the value in mPlan, which `getPlan` reads back.
   */
  public abstract void setPlan(@Nullable ProductUI plan);

  public abstract void setIsSelected(boolean isSelected);

  @Nullable
  public ProductUI getPlan() {
    return mPlan;
  }

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ViewGpPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set through `DataBindingUtil`, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGpPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGpPremiumPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGpPremiumPlanBinding>inflateInternal(inflater, R.layout.view_gp_premium_plan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGpPremiumPlanBinding>inflateInternal(inflater, R.layout.view_gp_premium_plan, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout ID.
    return (ViewGpPremiumPlanBinding)bind(component, view, R.layout.view_gp_premium_plan);
  }
}
