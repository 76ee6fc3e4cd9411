/*
 * Binds the cutback_mode_switcher layout, with a root ConstraintLayout and three required
 * children: two CardViews and a TextView. The inflate overloads create the tree and pass it to
 * bind. bind looks up each child and builds the instance only when all three exist, and each view
 * reference stays final afterwards.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class CutbackModeSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView modeA;

  @NonNull
  public final CardView modeB;

  @NonNull
  public final TextView textView40;

  private CutbackModeSwitcherBinding(@NonNull ConstraintLayout rootView, @NonNull CardView modeA,
      @NonNull CardView modeB, @NonNull TextView textView40) {
    this.rootView = rootView;
    this.modeA = modeA;
    this.modeB = modeB;
    this.textView40 = textView40;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutbackModeSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutbackModeSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind expects; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.cutback_mode_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutbackModeSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order modeA, modeB, textView40. If both cards were absent, only modeA
    // would be reported, because the first failure leaves the block.
    missingId: {
      id = R.id.modeA;
      CardView modeA = ViewBindings.findChildViewById(rootView, id);
      if (modeA == null) {
        break missingId;
      }

      id = R.id.modeB;
      CardView modeB = ViewBindings.findChildViewById(rootView, id);
      if (modeB == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      return new CutbackModeSwitcherBinding((ConstraintLayout) rootView, modeA, modeB, textView40);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the NullPointerException message, named by the resource
    // string resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
