/*
 * Exposes the views of activity_gp_premium, including five nested bindings for included layouts,
 * along with static factories that inflate that layout or attach to a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default one. Every route ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_gp_premium. No bindable variable
 * is declared, so all state lives in the views and the nested bindings.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ActivityGpPremiumBinding extends ViewDataBinding {
  /**
   * Binding of the included view_gp_premium_buttons layout; reach its views through this binding
   * rather than through this class.
   */
  @NonNull
  public final ViewGpPremiumButtonsBinding buttons;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton closeErrorBtn;

  /**
   * Binding of the included activity_premium_header layout, which the implementation observes as a
   * child.
   */
  @NonNull
  public final ActivityPremiumHeaderBinding header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircularProgressIndicator mainProgressBar;

  @NonNull
  public final ConstraintLayout operationError;

  @NonNull
  public final ConstraintLayout operationWait;

  /**
   * Binding of the included activity_premium_plans layout, also observed as a child.
   */
  @NonNull
  public final ActivityPremiumPlansBinding plansLayout;

  @NonNull
  public final RecyclerView premiumFeatureList;

  @NonNull
  public final ConstraintLayout premiumPlanContainer;

  @NonNull
  public final TextView premiumPro;

  @NonNull
  public final ConstraintLayout premiumSuccess;

  /**
   * startUse and tryFreeBtn share the ViewButtonBinding type of the view_button layout; the
   * implementation sets their text from string resources.
   */
  @NonNull
  public final ViewButtonBinding startUse;

  @NonNull
  public final ViewButtonBinding tryFreeBtn;

  @NonNull
  public final MaterialCardView updateButton;

  /**
   * Receives every view and nested binding already resolved; _localFieldCount tells the base class
   * how many observed slots exist, and the implementation passes one per nested binding.
   */
  protected ActivityGpPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewGpPremiumButtonsBinding buttons, ImageButton closeBtn, ImageButton closeErrorBtn,
      ActivityPremiumHeaderBinding header, ImageView imageView, ImageView imageView8,
      KonfettiView konfettiView, LinearLayout linearLayout,
      CircularProgressIndicator mainProgressBar, ConstraintLayout operationError,
      ConstraintLayout operationWait, ActivityPremiumPlansBinding plansLayout,
      RecyclerView premiumFeatureList, ConstraintLayout premiumPlanContainer, TextView premiumPro,
      ConstraintLayout premiumSuccess, ViewButtonBinding startUse, ViewButtonBinding tryFreeBtn,
      MaterialCardView updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.closeBtn = closeBtn;
    this.closeErrorBtn = closeErrorBtn;
    this.header = header;
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.konfettiView = konfettiView;
    this.linearLayout = linearLayout;
    this.mainProgressBar = mainProgressBar;
    this.operationError = operationError;
    this.operationWait = operationWait;
    this.plansLayout = plansLayout;
    this.premiumFeatureList = premiumFeatureList;
    this.premiumPlanContainer = premiumPlanContainer;
    this.premiumPro = premiumPro;
    this.premiumSuccess = premiumSuccess;
    this.startUse = startUse;
    this.tryFreeBtn = tryFreeBtn;
    this.updateButton = updateButton;
  }

  @NonNull
  public static ActivityGpPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGpPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated path that lets a custom binding component be supplied; the non-deprecated
    // overloads delegate here.
    return ViewDataBinding.<ActivityGpPremiumBinding>inflateInternal(inflater, R.layout.activity_gp_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGpPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGpPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGpPremiumBinding>inflateInternal(inflater, R.layout.activity_gp_premium, null, false, component);
  }

  public static ActivityGpPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGpPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind finds for this layout id, so the view must come from
    // activity_gp_premium.
    return (ActivityGpPremiumBinding)bind(component, view, R.layout.activity_gp_premium);
  }
}
