/*
 * Wraps an effect preview layout: the root ConstraintLayout, exposed both as rootView and as
 * effectPreview, plus two RecyclerViews and a TextView. bind looks up previewEffectList, textView
 * and top_pallet in that order and stops at the first one missing, throwing an exception with its
 * resource name. The inflate overloads only build the tree and hand its root to bind, so binding
 * rules live in one place.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorBottomMenuEffectPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it from the root cast and not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout effectPreview;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final TextView textView;

  /**
   * Filled from the id top_pallet; the field name is that id converted to camel case.
   */
  @NonNull
  public final RecyclerView topPallet;

  private ViewEditorBottomMenuEffectPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout effectPreview, @NonNull RecyclerView previewEffectList,
      @NonNull TextView textView, @NonNull RecyclerView topPallet) {
    this.rootView = rootView;
    this.effectPreview = effectPreview;
    this.previewEffectList = previewEffectList;
    this.textView = textView;
    this.topPallet = topPallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorBottomMenuEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorBottomMenuEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_editor_bottom_menu_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorBottomMenuEffectPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return, with id still naming the view that was missing.
    missingId: {
      id = R.id.previewEffectList;
      RecyclerView previewEffectList = ViewBindings.findChildViewById(rootView, id);
      if (previewEffectList == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_pallet;
      RecyclerView topPallet = ViewBindings.findChildViewById(rootView, id);
      if (topPallet == null) {
        break missingId;
      }

      // This needs no null check, since it is the root passed in.
      ConstraintLayout effectPreview = (ConstraintLayout) rootView;

      return new ViewEditorBottomMenuEffectPreviewBinding((ConstraintLayout) rootView,
          effectPreview, previewEffectList, textView, topPallet);
    }
    // Only the first missing id is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
