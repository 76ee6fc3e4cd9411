/*
 * Binds the sticker colour palette layout: a nested mix panel container, three RecyclerViews
 * (palette list, preview effect list and top palette) and a text view. inflate always inflates
 * detached, optionally adds the root to a parent, and then delegates to bind. bind resolves the
 * five children in declaration order, throws on the first absent one, and otherwise returns a
 * binding whose references are fixed for its lifetime.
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

public final class ViewStickerColorPalleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mixPanelRoot;

  @NonNull
  public final RecyclerView palletList;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView topPalette;

  private ViewStickerColorPalleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mixPanelRoot, @NonNull RecyclerView palletList,
      @NonNull RecyclerView previewEffectList, @NonNull TextView textView,
      @NonNull RecyclerView topPalette) {
    this.rootView = rootView;
    this.mixPanelRoot = mixPanelRoot;
    this.palletList = palletList;
    this.previewEffectList = previewEffectList;
    this.textView = textView;
    this.topPalette = topPalette;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerColorPalleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerColorPalleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.view_sticker_color_pallete, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerColorPalleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the first missing
    // child.
    missingId: {
      id = R.id.mixPanelRoot;
      ConstraintLayout mixPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (mixPanelRoot == null) {
        break missingId;
      }

      id = R.id.palletList;
      RecyclerView palletList = ViewBindings.findChildViewById(rootView, id);
      if (palletList == null) {
        break missingId;
      }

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

      id = R.id.topPalette;
      RecyclerView topPalette = ViewBindings.findChildViewById(rootView, id);
      if (topPalette == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise it throws
      // ClassCastException.
      return new ViewStickerColorPalleteBinding((ConstraintLayout) rootView, mixPanelRoot,
          palletList, previewEffectList, textView, topPalette);
    }
    // Example: if palletList and all earlier views exist but previewEffectList does not, the
    // message ends in "id/previewEffectList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
