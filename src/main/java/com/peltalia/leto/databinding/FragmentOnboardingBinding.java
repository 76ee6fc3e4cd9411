/*
 * Binds the fragment_onboarding layout. bind finds a TextView, a ViewPager2 and a MaterialCardView
 * by id under the root and stores them with the root, which must be a ConstraintLayout. If any of
 * the three is missing, bind throws a NullPointerException naming the first missing id; inflate
 * only inflates the layout and then calls bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ViewPager2 features;

  @NonNull
  public final MaterialCardView nextBtn;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonText, @NonNull ViewPager2 features,
      @NonNull MaterialCardView nextBtn) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.features = features;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when parent is given; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order button_text, features, next_btn. If only next_btn is absent, the
      // first two succeed and the message names next_btn.
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.features;
      ViewPager2 features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialCardView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonText, features,
          nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
