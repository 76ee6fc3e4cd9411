/*
 * Holds direct typed references to the root and the child views of the fragment_paywall_segment
 * layout, so callers reach each view as a field instead of looking it up. The two inflate methods
 * build the layout from a LayoutInflater and hand the new root to bind. bind resolves each
 * required child once and creates the instance through the private constructor. bind is also the
 * entry point when the view tree already exists. If any required child is absent, bind throws
 * instead of returning a partial object, so every public field of a returned instance refers to a
 * view in that tree.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. Inflating again yields a new, separate binding.
 */
public final class FragmentPaywallSegmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton blockedCloseBtn;

  @NonNull
  public final MaterialButton blockedManageBtn;

  @NonNull
  public final LinearLayout blockedSubscriptionContainer;

  @NonNull
  public final TextView blockedSubscriptionText;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView callToActionSubtitle;

  @NonNull
  public final TextView callToActionTitle;

  @NonNull
  public final TextView currentSubscriptionLabel;

  @NonNull
  public final MaterialCardView featuresCard;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout paywallContentLayout;

  /**
   * Not found by an id lookup: bind fills it by casting the root itself, so this field and
   * getRoot() always hold the same FrameLayout.
   */
  @NonNull
  public final FrameLayout paywallRoot;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final LinearLayout pricingContainer;

  @NonNull
  public final TextView pricingSubtitle;

  @NonNull
  public final TextView segmentBasic;

  @NonNull
  public final TextView segmentMax;

  @NonNull
  public final TextView segmentPro;

  @NonNull
  public final LinearLayout segmentedControl;

  @NonNull
  public final TextView termsText;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checks of its own.
   */
  private FragmentPaywallSegmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageButton blockedCloseBtn,
      @NonNull MaterialButton blockedManageBtn,
      @NonNull LinearLayout blockedSubscriptionContainer,
      @NonNull TextView blockedSubscriptionText, @NonNull ImageButton btnClose,
      @NonNull TextView btnRestore, @NonNull TextView callToActionSubtitle,
      @NonNull TextView callToActionTitle, @NonNull TextView currentSubscriptionLabel,
      @NonNull MaterialCardView featuresCard, @NonNull LinearLayout featuresContainer,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout paywallContentLayout,
      @NonNull FrameLayout paywallRoot, @NonNull TextView planTitle,
      @NonNull LinearLayout pricingContainer, @NonNull TextView pricingSubtitle,
      @NonNull TextView segmentBasic, @NonNull TextView segmentMax, @NonNull TextView segmentPro,
      @NonNull LinearLayout segmentedControl, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.blockedCloseBtn = blockedCloseBtn;
    this.blockedManageBtn = blockedManageBtn;
    this.blockedSubscriptionContainer = blockedSubscriptionContainer;
    this.blockedSubscriptionText = blockedSubscriptionText;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.callToActionSubtitle = callToActionSubtitle;
    this.callToActionTitle = callToActionTitle;
    this.currentSubscriptionLabel = currentSubscriptionLabel;
    this.featuresCard = featuresCard;
    this.featuresContainer = featuresContainer;
    this.headerRow = headerRow;
    this.paywallContentLayout = paywallContentLayout;
    this.paywallRoot = paywallRoot;
    this.planTitle = planTitle;
    this.pricingContainer = pricingContainer;
    this.pricingSubtitle = pricingSubtitle;
    this.segmentBasic = segmentBasic;
    this.segmentMax = segmentMax;
    this.segmentPro = segmentPro;
    this.segmentedControl = segmentedControl;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflater has no container to build the root's layout parameters
   * from, and the view is left detached, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentPaywallSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always deferred (false here) and done below, so bind receives the layout's own
    // root rather than the parent that LayoutInflater returns when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_paywall_segment, parent, false);
    // Precondition: parent must be non-null when attachToParent is true; otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view tree built from this layout, whether inflated above or created elsewhere.
   * Ids are checked in a fixed order and the first missing one ends the search. For example, if
   * actionButton is found but blockedCloseBtn is not, id still holds R.id.blockedCloseBtn when the
   * block is left, and that name goes into the exception.
   */
  @NonNull
  public static FragmentPaywallSegmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any missing view jump straight to the shared error path below;
    // reaching the return at its end means every lookup succeeded.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the views below rootView and returns null when nothing matches;
      // that null is what each check tests.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.blockedCloseBtn;
      ImageButton blockedCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockedCloseBtn == null) {
        break missingId;
      }

      id = R.id.blockedManageBtn;
      MaterialButton blockedManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockedManageBtn == null) {
        break missingId;
      }

      id = R.id.blockedSubscriptionContainer;
      LinearLayout blockedSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.blockedSubscriptionText;
      TextView blockedSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (blockedSubscriptionText == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.callToActionSubtitle;
      TextView callToActionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (callToActionSubtitle == null) {
        break missingId;
      }

      id = R.id.callToActionTitle;
      TextView callToActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (callToActionTitle == null) {
        break missingId;
      }

      id = R.id.currentSubscriptionLabel;
      TextView currentSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSubscriptionLabel == null) {
        break missingId;
      }

      id = R.id.featuresCard;
      MaterialCardView featuresCard = ViewBindings.findChildViewById(rootView, id);
      if (featuresCard == null) {
        break missingId;
      }

      id = R.id.featuresContainer;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.paywallContentLayout;
      LinearLayout paywallContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paywallContentLayout == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly. A root that is not a FrameLayout
      // throws ClassCastException here, and only after all the earlier lookups have succeeded.
      FrameLayout paywallRoot = (FrameLayout) rootView;

      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.pricingContainer;
      LinearLayout pricingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricingContainer == null) {
        break missingId;
      }

      id = R.id.pricingSubtitle;
      TextView pricingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingSubtitle == null) {
        break missingId;
      }

      id = R.id.segmentBasic;
      TextView segmentBasic = ViewBindings.findChildViewById(rootView, id);
      if (segmentBasic == null) {
        break missingId;
      }

      id = R.id.segmentMax;
      TextView segmentMax = ViewBindings.findChildViewById(rootView, id);
      if (segmentMax == null) {
        break missingId;
      }

      id = R.id.segmentPro;
      TextView segmentPro = ViewBindings.findChildViewById(rootView, id);
      if (segmentPro == null) {
        break missingId;
      }

      id = R.id.segmentedControl;
      LinearLayout segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Every view argument has passed its null check by this point, which backs the @NonNull
      // annotations on the fields.
      return new FragmentPaywallSegmentBinding((FrameLayout) rootView, actionButton,
          blockedCloseBtn, blockedManageBtn, blockedSubscriptionContainer,
          blockedSubscriptionText, btnClose, btnRestore, callToActionSubtitle,
          callToActionTitle, currentSubscriptionLabel, featuresCard, featuresContainer,
          headerRow, paywallContentLayout, paywallRoot, planTitle, pricingContainer,
          pricingSubtitle, segmentBasic, segmentMax, segmentPro, segmentedControl, termsText);
    }
    // id still holds the identifier of the first lookup that failed; getResourceName turns it into
    // its full resource name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so callers never get a binding with absent views; nothing
    // in this method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
