/*
 * Binds the checkout subscription layout to typed view references. inflate loads
 * R.layout.fragment_checkout_subscription and passes its root to bind. bind looks up every
 * required child by id, stops at the first one that is missing, and passes all of them in a fixed
 * order to the private constructor. The instance then holds one final field per view plus the
 * outer ConstraintLayout returned by getRoot. The start_use child is wrapped in its own
 * ViewButtonBinding instead of being stored as a plain view.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Instances come only from bind, because the constructor is private, and bind reaches the
 * constructor only after every lookup returned non-null, so none of the public fields is null on a
 * constructed binding.
 */
public final class FragmentCheckoutSubscriptionBinding implements ViewBinding {
  /**
   * Kept private; callers reach the outer layout through getRoot, the method the ViewBinding
   * interface defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The email field is held twice, as the TextInputLayout wrapper and as the TextInputEditText
   * inside it. The edit text carries the typed value, while Material keeps hint and error state on
   * the layout.
   */
  @NonNull
  public final TextInputLayout EmailInputLayout;

  @NonNull
  public final TextInputEditText EmailInputText;

  @NonNull
  public final ConstraintLayout cardContainerMain;

  @NonNull
  public final MaterialCardView cardCvvInputContainer;

  /**
   * The card number, expiry and CVV inputs each have the same triple of outer card,
   * TextInputLayout and TextInputEditText, so each input has three references to nested views of
   * one field.
   */
  @NonNull
  public final TextInputLayout cardCvvInputLayout;

  @NonNull
  public final TextInputEditText cardCvvInputText;

  @NonNull
  public final TextInputLayout cardEXPInputLayout;

  @NonNull
  public final MaterialCardView cardExpInputContainer;

  @NonNull
  public final TextInputEditText cardExpInputText;

  @NonNull
  public final MaterialCardView cardInputContainer;

  @NonNull
  public final TextInputLayout cardInputLayout;

  @NonNull
  public final TextInputEditText cardInputText;

  @NonNull
  public final ConstraintLayout checkoutContainer;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton closeErrorBtn;

  @NonNull
  public final MaterialCardView emailInputContainer;

  @NonNull
  public final LinearLayout emailToggleContainer;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  /**
   * A view class from the konfetti library, so the layout must declare that class under this id
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton payBtn;

  @NonNull
  public final ConstraintLayout premiumContainer;

  @NonNull
  public final TextView premiumPro;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SwitchCompat sendEmailToggle;

  /**
   * This is a nested binding object for the included layout, not a View, so its inner views are
   * reached through it.
   */
  @NonNull
  public final ViewButtonBinding startUse;

  @NonNull
  public final TextView subscriptionPeriodTitle;

  @NonNull
  public final MaterialCardView updateButton;

  @NonNull
  public final ConstraintLayout waitContainer;

  /**
   * Arguments are positional and several share a type, such as the TextInputLayouts and
   * MaterialCardViews, so a swap between two of the same type would compile and silently misassign
   * fields.
   */
  private FragmentCheckoutSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout EmailInputLayout, @NonNull TextInputEditText EmailInputText,
      @NonNull ConstraintLayout cardContainerMain,
      @NonNull MaterialCardView cardCvvInputContainer,
      @NonNull TextInputLayout cardCvvInputLayout, @NonNull TextInputEditText cardCvvInputText,
      @NonNull TextInputLayout cardEXPInputLayout,
      @NonNull MaterialCardView cardExpInputContainer,
      @NonNull TextInputEditText cardExpInputText,
      @NonNull MaterialCardView cardInputContainer, @NonNull TextInputLayout cardInputLayout,
      @NonNull TextInputEditText cardInputText, @NonNull ConstraintLayout checkoutContainer,
      @NonNull ImageButton closeBtn, @NonNull ImageButton closeErrorBtn,
      @NonNull MaterialCardView emailInputContainer, @NonNull LinearLayout emailToggleContainer,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView8, @NonNull KonfettiView konfettiView,
      @NonNull LinearLayout linearLayout, @NonNull MaterialButton payBtn,
      @NonNull ConstraintLayout premiumContainer, @NonNull TextView premiumPro,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView2,
      @NonNull SwitchCompat sendEmailToggle, @NonNull ViewButtonBinding startUse,
      @NonNull TextView subscriptionPeriodTitle, @NonNull MaterialCardView updateButton,
      @NonNull ConstraintLayout waitContainer) {
    this.rootView = rootView;
    this.EmailInputLayout = EmailInputLayout;
    this.EmailInputText = EmailInputText;
    this.cardContainerMain = cardContainerMain;
    this.cardCvvInputContainer = cardCvvInputContainer;
    this.cardCvvInputLayout = cardCvvInputLayout;
    this.cardCvvInputText = cardCvvInputText;
    this.cardEXPInputLayout = cardEXPInputLayout;
    this.cardExpInputContainer = cardExpInputContainer;
    this.cardExpInputText = cardExpInputText;
    this.cardInputContainer = cardInputContainer;
    this.cardInputLayout = cardInputLayout;
    this.cardInputText = cardInputText;
    this.checkoutContainer = checkoutContainer;
    this.closeBtn = closeBtn;
    this.closeErrorBtn = closeErrorBtn;
    this.emailInputContainer = emailInputContainer;
    this.emailToggleContainer = emailToggleContainer;
    this.errorContainer = errorContainer;
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.konfettiView = konfettiView;
    this.linearLayout = linearLayout;
    this.payBtn = payBtn;
    this.premiumContainer = premiumContainer;
    this.premiumPro = premiumPro;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
    this.sendEmailToggle = sendEmailToggle;
    this.startUse = startUse;
    this.subscriptionPeriodTitle = subscriptionPeriodTitle;
    this.updateButton = updateButton;
    this.waitContainer = waitContainer;
  }

  /**
   * Returns the outermost layout: the view that inflate created, or the view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce params
   * for. The three-argument form should be used when the parent is known.
   */
  @NonNull
  public static FragmentCheckoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Parent is still passed so that the root's layout params are built for that container
    // type.
    View root = inflater.inflate(R.layout.fragment_checkout_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view tree inflated elsewhere. rootView must be a ConstraintLayout that
   * contains every id looked up below, or the method throws.
   */
  @NonNull
  public static FragmentCheckoutSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks past the return and lands at the throw, with id
    // still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so that it names the missing view on a break. For example, if
      // pay_btn is absent, the first twenty-two lookups succeed, id holds R.id.pay_btn, and the
      // message ends with that id's resource name.
      id = R.id.EmailInputLayout;
      // The generic result is cast to TextInputLayout at this assignment, so a view with this id
      // but of another class raises ClassCastException here instead of yielding null.
      TextInputLayout EmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // reported even when later ids are also absent.
      if (EmailInputLayout == null) {
        break missingId;
      }

      id = R.id.EmailInputText;
      TextInputEditText EmailInputText = ViewBindings.findChildViewById(rootView, id);
      if (EmailInputText == null) {
        break missingId;
      }

      id = R.id.cardContainerMain;
      ConstraintLayout cardContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerMain == null) {
        break missingId;
      }

      id = R.id.cardCvvInputContainer;
      MaterialCardView cardCvvInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInputContainer == null) {
        break missingId;
      }

      id = R.id.cardCvvInputLayout;
      TextInputLayout cardCvvInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInputLayout == null) {
        break missingId;
      }

      id = R.id.cardCvvInputText;
      TextInputEditText cardCvvInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInputText == null) {
        break missingId;
      }

      id = R.id.cardEXPInputLayout;
      TextInputLayout cardEXPInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardEXPInputLayout == null) {
        break missingId;
      }

      id = R.id.cardExpInputContainer;
      MaterialCardView cardExpInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardExpInputContainer == null) {
        break missingId;
      }

      id = R.id.cardExpInputText;
      TextInputEditText cardExpInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardExpInputText == null) {
        break missingId;
      }

      id = R.id.cardInputContainer;
      MaterialCardView cardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInputContainer == null) {
        break missingId;
      }

      id = R.id.cardInputLayout;
      TextInputLayout cardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInputLayout == null) {
        break missingId;
      }

      id = R.id.cardInputText;
      TextInputEditText cardInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardInputText == null) {
        break missingId;
      }

      id = R.id.checkoutContainer;
      ConstraintLayout checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }

      // The field name is camelCase, but the lookup uses the underscored R.id name, which is what
      // the layout must declare.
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

      id = R.id.emailInputContainer;
      MaterialCardView emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }

      id = R.id.email_toggle_container;
      LinearLayout emailToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailToggleContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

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

      id = R.id.pay_btn;
      MaterialButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.premiumContainer;
      ConstraintLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.premium_pro;
      TextView premiumPro = ViewBindings.findChildViewById(rootView, id);
      if (premiumPro == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.send_email_toggle;
      SwitchCompat sendEmailToggle = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailToggle == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout. ViewButtonBinding.bind
      // then performs the lookups inside it.
      id = R.id.start_use;
      View startUse = ViewBindings.findChildViewById(rootView, id);
      if (startUse == null) {
        break missingId;
      }
      // This runs before the last three lookups, so anything ViewButtonBinding.bind rejects
      // surfaces before subscriptionPeriodTitle, updateButton and waitContainer are checked.
      ViewButtonBinding binding_startUse = ViewButtonBinding.bind(startUse);

      id = R.id.subscriptionPeriodTitle;
      TextView subscriptionPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodTitle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialCardView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.waitContainer;
      ConstraintLayout waitContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitContainer == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException even after all children were found.
      return new FragmentCheckoutSubscriptionBinding((ConstraintLayout) rootView, EmailInputLayout,
          EmailInputText, cardContainerMain, cardCvvInputContainer, cardCvvInputLayout,
          cardCvvInputText, cardEXPInputLayout, cardExpInputContainer, cardExpInputText,
          cardInputContainer, cardInputLayout, cardInputText, checkoutContainer, closeBtn,
          closeErrorBtn, emailInputContainer, emailToggleContainer, errorContainer, imageView,
          imageView8, konfettiView, linearLayout, payBtn, premiumContainer, premiumPro, progressBar,
          scrollView2, sendEmailToggle, binding_startUse, subscriptionPeriodTitle, updateButton,
          waitContainer);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package-qualified package:id/entry name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a caller must catch that type to
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
