/*
 * Gives typed access to the settings layout's children: a version label, a close button, many
 * CardView entries, several icons and labels, and a SubscriptionInfoView from the settings
 * feature. inflate builds R.layout.fragment_settings and then calls bind. bind looks up all
 * sixteen children, throws on the first one missing, and only then calls the private constructor.
 * Every public field is therefore non-null and fixed for the life of the binding, and getRoot
 * returns the ConstraintLayout root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.settings.presentation.view.SubscriptionInfoView;

/**
 * A view binding for {@code R.layout.fragment_settings}.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final CardView bloggerBtn;

  @NonNull
  public final ImageButton closeProfileBtn;

  @NonNull
  public final CardView drawingStickersBtn;

  @NonNull
  public final CardView fontDesignerBtn;

  @NonNull
  public final CardView howToBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView instagramBtn;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final TextView instagramLabel;

  @NonNull
  public final CardView premiumBtn;

  @NonNull
  public final CardView promoCodeBtn;

  @NonNull
  public final CardView reviewBtn;

  @NonNull
  public final CardView shareBtn;

  /**
   * SubscriptionInfoView is the one project-specific view type here. findChildViewById's generic
   * return lets it be assigned without an explicit cast, so a view of another class under this ID
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SubscriptionInfoView subscriptionInfo;

  @NonNull
  public final CardView supportBtn;

  /**
   * The parameter order must match the order in which bind passes the views. Several parameters
   * share the CardView type, so a swapped pair would still compile.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersion, @NonNull CardView bloggerBtn,
      @NonNull ImageButton closeProfileBtn, @NonNull CardView drawingStickersBtn,
      @NonNull CardView fontDesignerBtn, @NonNull CardView howToBtn, @NonNull ImageView icon,
      @NonNull CardView instagramBtn, @NonNull ImageView instagramIcon,
      @NonNull TextView instagramLabel, @NonNull CardView premiumBtn, @NonNull CardView promoCodeBtn,
      @NonNull CardView reviewBtn, @NonNull CardView shareBtn,
      @NonNull SubscriptionInfoView subscriptionInfo, @NonNull CardView supportBtn) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bloggerBtn = bloggerBtn;
    this.closeProfileBtn = closeProfileBtn;
    this.drawingStickersBtn = drawingStickersBtn;
    this.fontDesignerBtn = fontDesignerBtn;
    this.howToBtn = howToBtn;
    this.icon = icon;
    this.instagramBtn = instagramBtn;
    this.instagramIcon = instagramIcon;
    this.instagramLabel = instagramLabel;
    this.premiumBtn = premiumBtn;
    this.promoCodeBtn = promoCodeBtn;
    this.reviewBtn = reviewBtn;
    this.shareBtn = shareBtn;
    this.subscriptionInfo = subscriptionInfo;
    this.supportBtn = supportBtn;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast performed in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams for the root; attachment is decided by
    // attachToParent below. A true value with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; "id" then names the view that was not found.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // The layout ID is blogger_btn while the field is bloggerBtn. Snake_case IDs in this layout
      // map to camelCase fields, so searching for the field name will not find the ID.
      id = R.id.blogger_btn;
      CardView bloggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bloggerBtn == null) {
        break missingId;
      }

      id = R.id.closeProfileBtn;
      ImageButton closeProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeProfileBtn == null) {
        break missingId;
      }

      id = R.id.drawing_stickers_btn;
      CardView drawingStickersBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawingStickersBtn == null) {
        break missingId;
      }

      id = R.id.font_designer_btn;
      CardView fontDesignerBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontDesignerBtn == null) {
        break missingId;
      }

      id = R.id.how_to_btn;
      CardView howToBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToBtn == null) {
        break missingId;
      }

      // icon is a generic ID, but findChildViewById searches only below this root, so a view with
      // the same ID elsewhere in the window is not picked up.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      CardView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.instagram_label;
      TextView instagramLabel = ViewBindings.findChildViewById(rootView, id);
      if (instagramLabel == null) {
        break missingId;
      }

      id = R.id.premium_btn;
      CardView premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = R.id.promo_code_btn;
      CardView promoCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeBtn == null) {
        break missingId;
      }

      id = R.id.review_btn;
      CardView reviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      CardView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      SubscriptionInfoView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.support_btn;
      CardView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      // All sixteen lookups have passed at this point. The root is cast to ConstraintLayout here,
      // so a settings layout with another root type fails with ClassCastException.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, appVersion, bloggerBtn,
          closeProfileBtn, drawingStickersBtn, fontDesignerBtn, howToBtn, icon, instagramBtn,
          instagramIcon, instagramLabel, premiumBtn, promoCodeBtn, reviewBtn, shareBtn,
          subscriptionInfo, supportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. For example, an absent
    // support_btn yields a message ending in id/support_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
