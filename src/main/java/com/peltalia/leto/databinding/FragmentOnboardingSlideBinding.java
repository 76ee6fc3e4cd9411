/*
 * Gives typed access to twelve views of the fragment_onboarding_slide layout under a
 * ConstraintLayout root. inflate always inflates without attaching, adds the view to the parent
 * itself when asked, and then calls bind. bind looks up each view by id in a fixed order and
 * either builds the binding from all of them or throws, naming the first id it could not find.
 * Nothing here sets content; callers fill the views.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentOnboardingSlideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final FrameLayout featureCard;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final ImageView featureImage2;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final LinearLayout textBlock;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final LinearLayout welcomeGroup;

  @NonNull
  public final TextView welcomeHello;

  @NonNull
  public final ImageView welcomeIcon;

  @NonNull
  public final TextView welcomeThanks;

  private FragmentOnboardingSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull FrameLayout featureCard,
      @NonNull ImageView featureImage, @NonNull ImageView featureImage2,
      @NonNull Guideline imageBottomGuide, @NonNull LinearLayout textBlock,
      @NonNull TextView titleView, @NonNull TextView welcomeDescription,
      @NonNull LinearLayout welcomeGroup, @NonNull TextView welcomeHello,
      @NonNull ImageView welcomeIcon, @NonNull TextView welcomeThanks) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.featureCard = featureCard;
    this.featureImage = featureImage;
    this.featureImage2 = featureImage2;
    this.imageBottomGuide = imageBottomGuide;
    this.textBlock = textBlock;
    this.titleView = titleView;
    this.welcomeDescription = welcomeDescription;
    this.welcomeGroup = welcomeGroup;
    this.welcomeHello = welcomeHello;
    this.welcomeIcon = welcomeIcon;
    this.welcomeThanks = welcomeThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params, and attaching happens separately
    // below; parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a complete set
    // reaches the return.
    missingId: {
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.featureCard;
      FrameLayout featureCard = ViewBindings.findChildViewById(rootView, id);
      if (featureCard == null) {
        break missingId;
      }

      id = R.id.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.featureImage2;
      ImageView featureImage2 = ViewBindings.findChildViewById(rootView, id);
      if (featureImage2 == null) {
        break missingId;
      }

      id = R.id.imageBottomGuide;
      // A Guideline is itself a View, so it is looked up like any other child.
      Guideline imageBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGuide == null) {
        break missingId;
      }

      id = R.id.textBlock;
      LinearLayout textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.welcomeDescription;
      TextView welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcomeGroup;
      LinearLayout welcomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGroup == null) {
        break missingId;
      }

      id = R.id.welcomeHello;
      TextView welcomeHello = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHello == null) {
        break missingId;
      }

      id = R.id.welcomeIcon;
      ImageView welcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIcon == null) {
        break missingId;
      }

      id = R.id.welcomeThanks;
      TextView welcomeThanks = ViewBindings.findChildViewById(rootView, id);
      if (welcomeThanks == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOnboardingSlideBinding((ConstraintLayout) rootView, descriptionView,
          featureCard, featureImage, featureImage2, imageBottomGuide, textBlock, titleView,
          welcomeDescription, welcomeGroup, welcomeHello, welcomeIcon, welcomeThanks);
    }
    // Example: if welcomeIcon is absent, id is R.id.welcomeIcon and the message carries its full
    // resource name in package:id/welcomeIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
