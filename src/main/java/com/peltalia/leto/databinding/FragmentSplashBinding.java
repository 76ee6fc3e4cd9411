/*
 * Binds the splash layout's three ImageViews to typed fields, inflating R.layout.fragment_splash
 * when needed and failing with a NullPointerException that names the first absent image.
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

/**
 * A view binding for {@code R.layout.fragment_splash}.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leto;

  @NonNull
  public final ImageView letoFonts;

  @NonNull
  public final ImageView logo;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leto,
      @NonNull ImageView letoFonts, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.leto = leto;
    this.letoFonts = letoFonts;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. Passing it to the inflater instead would make
    // inflate return the parent rather than the splash root.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; "id" then names the view that was not found.
    int id;
    missingId: {
      id = R.id.leto;
      ImageView leto = ViewBindings.findChildViewById(rootView, id);
      if (leto == null) {
        break missingId;
      }

      // Each lookup is guarded separately, so if both leto_fonts and logo are missing, only
      // leto_fonts is reported.
      id = R.id.leto_fonts;
      ImageView letoFonts = ViewBindings.findChildViewById(rootView, id);
      if (letoFonts == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the splash root to be a ConstraintLayout; from here on all three image
      // fields are non-null.
      return new FragmentSplashBinding((ConstraintLayout) rootView, leto, letoFonts, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound object escapes: the exception is thrown before any instance is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
