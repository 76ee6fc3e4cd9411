/*
 * Binds the cloud sign-in layout to typed view references. inflate loads
 * R.layout.fragment_cloud_auth and hands its root to bind. bind looks up each required child by
 * id, stops at the first one missing, and passes the views in a fixed order to the private
 * constructor. The result exposes one final field per view, including the paired email and
 * password wrappers and edit texts, and returns the outer ConstraintLayout from getRoot.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is reached only from bind after all lookups succeeded, so no public field of a
 * constructed instance is null.
 */
public final class FragmentCloudAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView emailCard;

  /**
   * The email and password inputs each come as an outer card, a TextInputLayout and the
   * TextInputEditText inside it.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorOkBtn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final MaterialCardView passwordCard;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final TextView restoreLegacyBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout waitOverlay;

  /**
   * Many arguments share the TextView type, so the positional order must match the call at the end
   * of bind exactly; a swap would compile and misassign fields.
   */
  private FragmentCloudAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView description,
      @NonNull MaterialCardView emailCard, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailInputText, @NonNull ConstraintLayout errorContainer,
      @NonNull TextView errorOkBtn, @NonNull TextView errorText, @NonNull MaterialButton loginBtn,
      @NonNull MaterialCardView passwordCard, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordInputText, @NonNull TextView restoreLegacyBtn,
      @NonNull TextView title, @NonNull ConstraintLayout waitOverlay) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.description = description;
    this.emailCard = emailCard;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.errorContainer = errorContainer;
    this.errorOkBtn = errorOkBtn;
    this.errorText = errorText;
    this.loginBtn = loginBtn;
    this.passwordCard = passwordCard;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputText = passwordInputText;
    this.restoreLegacyBtn = restoreLegacyBtn;
    this.title = title;
    this.waitOverlay = waitOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to become params for.
   */
  @NonNull
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cloud_auth, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below, or the method throws.
   */
  @NonNull
  public static FragmentCloudAuthBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break jumps past the return to the throw, with id left at the view that
    // was missing.
    missingId: {
      // For example, if restoreLegacyBtn is absent, twelve lookups succeed, id holds
      // R.id.restoreLegacyBtn, and the error names it. Later ids are never checked.
      id = R.id.close_btn;
      // The generic result is cast to ImageButton here, so a view of another class under this id
      // throws ClassCastException rather than being treated as missing.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailCard;
      MaterialCardView emailCard = ViewBindings.findChildViewById(rootView, id);
      if (emailCard == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInputText;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorOkBtn;
      TextView errorOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorOkBtn == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordCard;
      MaterialCardView passwordCard = ViewBindings.findChildViewById(rootView, id);
      if (passwordCard == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInputText;
      TextInputEditText passwordInputText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputText == null) {
        break missingId;
      }

      id = R.id.restoreLegacyBtn;
      TextView restoreLegacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreLegacyBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waitOverlay;
      ConstraintLayout waitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (waitOverlay == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentCloudAuthBinding((ConstraintLayout) rootView, closeBtn, description,
          emailCard, emailInputLayout, emailInputText, errorContainer, errorOkBtn, errorText,
          loginBtn, passwordCard, passwordInputLayout, passwordInputText, restoreLegacyBtn, title,
          waitOverlay);
    }
    // getResourceName yields the package:id/entry form, so the NullPointerException message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
