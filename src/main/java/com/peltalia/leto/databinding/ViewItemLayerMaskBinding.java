/*
 * Binds view_item_layer_mask, a layout rooted in a ConstraintLayout, to typed references for four
 * image views, one text and a plain highlight view. inflate creates the tree and passes it to
 * bind. bind looks up the six ids in order and throws a NullPointerException naming the first
 * missing one; otherwise it passes all of them to the private constructor, which sets each final
 * field once.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewItemLayerMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMaskVisibility;

  @NonNull
  public final ImageView maskArrowIcon;

  @NonNull
  public final TextView maskName;

  @NonNull
  public final ImageView maskPreview;

  @NonNull
  public final ImageView maskToolIcon;

  @NonNull
  public final View selectedHighlight;

  private ViewItemLayerMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMaskVisibility, @NonNull ImageView maskArrowIcon,
      @NonNull TextView maskName, @NonNull ImageView maskPreview,
      @NonNull ImageView maskToolIcon, @NonNull View selectedHighlight) {
    this.rootView = rootView;
    this.btnMaskVisibility = btnMaskVisibility;
    this.maskArrowIcon = maskArrowIcon;
    this.maskName = maskName;
    this.maskPreview = maskPreview;
    this.maskToolIcon = maskToolIcon;
    this.selectedHighlight = selectedHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLayerMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLayerMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_layer_mask, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLayerMaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search so the error path can name the view that failed; for example,
    // a missing maskName leaves id at R.id.maskName after btnMaskVisibility and maskArrowIcon were
    // already found.
    missingId: {
      id = R.id.btnMaskVisibility;
      ImageView btnMaskVisibility = ViewBindings.findChildViewById(rootView, id);
      if (btnMaskVisibility == null) {
        break missingId;
      }

      id = R.id.maskArrowIcon;
      ImageView maskArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (maskArrowIcon == null) {
        break missingId;
      }

      id = R.id.maskName;
      TextView maskName = ViewBindings.findChildViewById(rootView, id);
      if (maskName == null) {
        break missingId;
      }

      id = R.id.maskPreview;
      ImageView maskPreview = ViewBindings.findChildViewById(rootView, id);
      if (maskPreview == null) {
        break missingId;
      }

      id = R.id.maskToolIcon;
      ImageView maskToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (maskToolIcon == null) {
        break missingId;
      }

      id = R.id.selectedHighlight;
      View selectedHighlight = ViewBindings.findChildViewById(rootView, id);
      if (selectedHighlight == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ViewItemLayerMaskBinding((ConstraintLayout) rootView, btnMaskVisibility,
          maskArrowIcon, maskName, maskPreview, maskToolIcon, selectedHighlight);
    }
    // Resolves the failed id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
