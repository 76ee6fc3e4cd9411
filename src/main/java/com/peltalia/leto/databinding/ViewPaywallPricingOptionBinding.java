/*
 * Holds typed references to the seven views of one paywall pricing option: badge, card, price,
 * title, and a radio made of a container, a dot and a ring, under a LinearLayout root. inflate
 * creates the view tree and always finishes in bind. bind checks every required child in a fixed
 * order and refuses a tree with any child missing. Callers reach the views through the public
 * final fields; the object itself holds nothing else.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewPaywallPricingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final MaterialCardView optionCard;

  @NonNull
  public final TextView optionPrice;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final FrameLayout radioContainer;

  @NonNull
  public final View radioDot;

  @NonNull
  public final View radioRing;

  private ViewPaywallPricingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeView, @NonNull MaterialCardView optionCard,
      @NonNull TextView optionPrice, @NonNull TextView optionTitle,
      @NonNull FrameLayout radioContainer, @NonNull View radioDot, @NonNull View radioRing) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.optionCard = optionCard;
    this.optionPrice = optionPrice;
    this.optionTitle = optionTitle;
    this.radioContainer = radioContainer;
    this.radioDot = radioDot;
    this.radioRing = radioRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaywallPricingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaywallPricingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is attached only when
    // asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_paywall_pricing_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaywallPricingOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the break always leaves id pointing at the view that
    // was not found. Lookups run in field order, badgeView first and radioRing last.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.optionCard;
      MaterialCardView optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      id = R.id.optionPrice;
      TextView optionPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionPrice == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.radioContainer;
      FrameLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      // radioDot and radioRing are typed as plain View, so the lookup accepts any view class with
      // these ids.
      id = R.id.radioDot;
      View radioDot = ViewBindings.findChildViewById(rootView, id);
      if (radioDot == null) {
        break missingId;
      }

      id = R.id.radioRing;
      View radioRing = ViewBindings.findChildViewById(rootView, id);
      if (radioRing == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ViewPaywallPricingOptionBinding((LinearLayout) rootView, badgeView, optionCard,
          optionPrice, optionTitle, radioContainer, radioDot, radioRing);
    }
    // getResourceName turns the numeric id kept in id into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
