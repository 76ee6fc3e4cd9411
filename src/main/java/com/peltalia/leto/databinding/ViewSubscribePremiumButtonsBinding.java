/*
 * Binds the premium subscription button row: a LinearLayout root with a divider image and four
 * text views for cancel, privacy, restore and terms. inflate produces the root detached, attaches
 * it if requested, and calls bind. bind checks the five children in declaration order and fails on
 * the first one absent. A binding is therefore only created when the layout holds all of them.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewSubscribePremiumButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDivider;

  /**
   * Declared as a TextView here. The same R.id.cancel_btn is an ImageView in the subscription info
   * binding, so the type depends on which layout is bound.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView privacyBtn;

  @NonNull
  public final TextView restoreBtn;

  @NonNull
  public final TextView termsBtn;

  private ViewSubscribePremiumButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDivider, @NonNull TextView cancelBtn, @NonNull TextView privacyBtn,
      @NonNull TextView restoreBtn, @NonNull TextView termsBtn) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.cancelBtn = cancelBtn;
    this.privacyBtn = privacyBtn;
    this.restoreBtn = restoreBtn;
    this.termsBtn = termsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribePremiumButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribePremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. attachToRoot stays false so the layout root is
    // returned for bind.
    View root = inflater.inflate(R.layout.view_subscribe_premium_buttons, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribePremiumButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so the error message always names the view that stopped the
    // lookup.
    missingId: {
      id = R.id.btnDivider;
      ImageView btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      // If cancel_btn exists in this layout but is not a TextView, the assignment throws
      // ClassCastException rather than reporting a missing view.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      TextView privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      TextView restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.terms_btn;
      TextView termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new ViewSubscribePremiumButtonsBinding((LinearLayout) rootView, btnDivider, cancelBtn,
          privacyBtn, restoreBtn, termsBtn);
    }
    // Example: if btnDivider and cancel_btn are found but privacy_btn is not, the message ends in
    // "id/privacy_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
