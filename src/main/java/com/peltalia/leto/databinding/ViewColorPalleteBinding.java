/*
 * Holds direct references to the views of the view_color_pallete layout: a root ConstraintLayout,
 * a nested ConstraintLayout, three RecyclerViews and a TextView. The inflate overloads build the
 * layout, add it to a parent only when asked, and then hand the root to bind. bind looks up each
 * child by id and fails at once with the missing view's resource name if any lookup returns null.
 * The references are set at construction and never change.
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

public final class ViewColorPalleteBinding implements ViewBinding {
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

  private ViewColorPalleteBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewColorPalleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorPalleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching is done separately just below, and bind receives the inflated root either
    // way.
    View root = inflater.inflate(R.layout.view_color_pallete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorPalleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves the block early, skipping the constructor call and landing on the throw
    // with id still holding the lookup that failed; lookups run in field order, so only the first
    // missing view is reported.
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

      // The cast assumes the inflated root is a ConstraintLayout; bind on any other root type
      // throws ClassCastException, and only after all five lookups succeed.
      return new ViewColorPalleteBinding((ConstraintLayout) rootView, mixPanelRoot, palletList,
          previewEffectList, textView, topPalette);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
