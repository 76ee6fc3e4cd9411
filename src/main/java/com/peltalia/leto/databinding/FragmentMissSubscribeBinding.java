/*
 * Binds the fragment_miss_subscribe layout to twenty typed fields. inflate inflates the layout
 * without attaching, and bind looks up each child by id in field order. It wraps the four included
 * layouts (buttons, header, plans_layout, start_use) in their own binding objects and passes
 * everything to the private constructor. The first id that cannot be found ends bind with a
 * NullPointerException carrying that id's resource name. Besides platform views, the lookups
 * expect a KonfettiView, a CircularProgressIndicator and a MaterialCardView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class FragmentMissSubscribeBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout under id buttons, not a view, and its inner views are
   * reached through it; header, plansLayout and startUse follow the same pattern.
   */
  @NonNull
  public final ViewSubscribePremiumButtonsBinding buttons;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton closeErrorBtn;

  @NonNull
  public final ViewSubscribeHeaderBinding header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  /**
   * Typed as the konfetti library's KonfettiView, so the view with id konfettiView must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Comes from the Material library; as with every typed field here, the view found must match
   * this class.
   */
  @NonNull
  public final CircularProgressIndicator mainProgressBar;

  @NonNull
  public final ConstraintLayout operationError;

  @NonNull
  public final ConstraintLayout operationWait;

  @NonNull
  public final ViewSubscribePremiumPlansBinding plansLayout;

  @NonNull
  public final RecyclerView premiumFeatureList;

  @NonNull
  public final ConstraintLayout premiumPlanContainer;

  @NonNull
  public final TextView premiumPro;

  @NonNull
  public final ConstraintLayout premiumSuccess;

  @NonNull
  public final ViewButtonBinding startUse;

  @NonNull
  public final LinearLayout tryFreeBtn;

  /**
   * tryFreeBtn (a LinearLayout) and tryFreeButton (a TextView) are separate views with different
   * ids, try_free_btn and tryFreeButton.
   */
  @NonNull
  public final TextView tryFreeButton;

  @NonNull
  public final MaterialCardView updateButton;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded.
   */
  private FragmentMissSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSubscribePremiumButtonsBinding buttons, @NonNull ImageButton closeBtn,
      @NonNull ImageButton closeErrorBtn, @NonNull ViewSubscribeHeaderBinding header,
      @NonNull ImageView imageView, @NonNull ImageView imageView8,
      @NonNull KonfettiView konfettiView, @NonNull LinearLayout linearLayout,
      @NonNull CircularProgressIndicator mainProgressBar,
      @NonNull ConstraintLayout operationError, @NonNull ConstraintLayout operationWait,
      @NonNull ViewSubscribePremiumPlansBinding plansLayout,
      @NonNull RecyclerView premiumFeatureList,
      @NonNull ConstraintLayout premiumPlanContainer, @NonNull TextView premiumPro,
      @NonNull ConstraintLayout premiumSuccess, @NonNull ViewButtonBinding startUse,
      @NonNull LinearLayout tryFreeBtn, @NonNull TextView tryFreeButton,
      @NonNull MaterialCardView updateButton) {
    this.rootView = rootView;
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
    this.tryFreeButton = tryFreeButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root rather than parent, while
    // parent can still supply layout params; attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.fragment_miss_subscribe, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before each lookup. For example, if close_error_btn is absent, buttons and
      // close_btn pass, the block is left with id set to R.id.close_error_btn, and the message
      // ends in id/close_error_btn.
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The included layout is bound immediately, so anything its bind throws surfaces before the
      // later ids are checked.
      ViewSubscribePremiumButtonsBinding binding_buttons = ViewSubscribePremiumButtonsBinding.bind(buttons);

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_error_btn;
      ImageButton closeErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeErrorBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewSubscribeHeaderBinding binding_header = ViewSubscribeHeaderBinding.bind(header);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, but the field names are camelCase either
      // way; for example, main_progress_bar becomes mainProgressBar.
      id = R.id.main_progress_bar;
      CircularProgressIndicator mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.operationError;
      ConstraintLayout operationError = ViewBindings.findChildViewById(rootView, id);
      if (operationError == null) {
        break missingId;
      }

      id = R.id.operationWait;
      ConstraintLayout operationWait = ViewBindings.findChildViewById(rootView, id);
      if (operationWait == null) {
        break missingId;
      }

      // plans_layout maps to plansLayout and, like buttons, is wrapped in its own binding class.
      id = R.id.plans_layout;
      View plansLayout = ViewBindings.findChildViewById(rootView, id);
      if (plansLayout == null) {
        break missingId;
      }
      ViewSubscribePremiumPlansBinding binding_plansLayout = ViewSubscribePremiumPlansBinding.bind(plansLayout);

      id = R.id.premium_feature_list;
      RecyclerView premiumFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureList == null) {
        break missingId;
      }

      id = R.id.premiumPlanContainer;
      ConstraintLayout premiumPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanContainer == null) {
        break missingId;
      }

      id = R.id.premium_pro;
      TextView premiumPro = ViewBindings.findChildViewById(rootView, id);
      if (premiumPro == null) {
        break missingId;
      }

      id = R.id.premium_success;
      ConstraintLayout premiumSuccess = ViewBindings.findChildViewById(rootView, id);
      if (premiumSuccess == null) {
        break missingId;
      }

      id = R.id.start_use;
      View startUse = ViewBindings.findChildViewById(rootView, id);
      if (startUse == null) {
        break missingId;
      }
      // startUse is the fourth and last included layout bound in this method.
      ViewButtonBinding binding_startUse = ViewButtonBinding.bind(startUse);

      id = R.id.try_free_btn;
      LinearLayout tryFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeBtn == null) {
        break missingId;
      }

      id = R.id.tryFreeButton;
      TextView tryFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeButton == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialCardView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentMissSubscribeBinding((ConstraintLayout) rootView, binding_buttons,
          closeBtn, closeErrorBtn, binding_header, imageView, imageView8, konfettiView, linearLayout,
          mainProgressBar, operationError, operationWait, binding_plansLayout, premiumFeatureList,
          premiumPlanContainer, premiumPro, premiumSuccess, binding_startUse, tryFreeBtn,
          tryFreeButton, updateButton);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
