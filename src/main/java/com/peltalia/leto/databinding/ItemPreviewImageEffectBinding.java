/*
 * Binds the item_preview_image_effect layout to typed references: the root ConstraintLayout, a
 * nested ConstraintLayout named effectContainer and an image named imageEffect. Both inflate
 * overloads pass the root to bind, which resolves the two children or throws.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemPreviewImageEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout effectContainer;

  @NonNull
  public final ImageView imageEffect;

  private ItemPreviewImageEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout effectContainer, @NonNull ImageView imageEffect) {
    this.rootView = rootView;
    this.effectContainer = effectContainer;
    this.imageEffect = imageEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned view as the layout root. Attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_image_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // effectContainer is checked before imageEffect, so when both are absent the message names
      // effectContainer.
      id = R.id.effectContainer;
      ConstraintLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectContainer == null) {
        break missingId;
      }

      id = R.id.imageEffect;
      ImageView imageEffect = ViewBindings.findChildViewById(rootView, id);
      if (imageEffect == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws a ClassCastException even though
      // both children were found.
      return new ItemPreviewImageEffectBinding((ConstraintLayout) rootView, effectContainer,
          imageEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
