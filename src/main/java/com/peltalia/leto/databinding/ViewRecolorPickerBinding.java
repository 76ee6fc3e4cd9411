/*
 * View binding for view_recolor_picker: inflate loads the layout, and bind looks up nine views by
 * id before building the binding from them. The nine are three RecyclerViews, three TextView tabs
 * and three plain views. Lookups run in a fixed order, and the first one that finds nothing leaves
 * the labelled block with its id still in id, so the thrown NullPointerException names exactly
 * that view. Callers then read the public final fields, and getRoot returns the inflated root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of view_recolor_picker.
 */
public final class ViewRecolorPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nonSelectedContainer;

  @NonNull
  public final RecyclerView palletList;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final View selectedContainer;

  @NonNull
  public final TextView tabBrand;

  @NonNull
  public final TextView tabColors;

  @NonNull
  public final TextView tabGradients;

  /**
   * Typed as a plain View despite its name, so TextView methods need a cast.
   */
  @NonNull
  public final View textView;

  @NonNull
  public final RecyclerView topPalette;

  /**
   * The parameters follow field-name order, not lookup order, and the final call passes them by
   * position in this order.
   */
  private ViewRecolorPickerBinding(@NonNull View rootView, @NonNull View nonSelectedContainer,
      @NonNull RecyclerView palletList, @NonNull RecyclerView previewEffectList,
      @NonNull View selectedContainer, @NonNull TextView tabBrand, @NonNull TextView tabColors,
      @NonNull TextView tabGradients, @NonNull View textView, @NonNull RecyclerView topPalette) {
    this.rootView = rootView;
    this.nonSelectedContainer = nonSelectedContainer;
    this.palletList = palletList;
    this.previewEffectList = previewEffectList;
    this.selectedContainer = selectedContainer;
    this.tabBrand = tabBrand;
    this.tabColors = tabColors;
    this.tabGradients = tabGradients;
    this.textView = textView;
    this.topPalette = topPalette;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecolorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecolorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.view_recolor_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecolorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order decides which id is reported: if tabBrand and tabGradients are both missing, id is
    // R.id.tabBrand when the block is left.
    missingId: {
      id = R.id.topPalette;
      // ViewBindings.findChildViewById returns null for an absent id instead of throwing, which
      // the null checks rely on.
      RecyclerView topPalette = ViewBindings.findChildViewById(rootView, id);
      if (topPalette == null) {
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
      // Found as a plain View, so the layout may use any view type for this id.
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.nonSelectedContainer;
      View nonSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonSelectedContainer == null) {
        break missingId;
      }

      id = R.id.selectedContainer;
      View selectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainer == null) {
        break missingId;
      }

      id = R.id.tabBrand;
      TextView tabBrand = ViewBindings.findChildViewById(rootView, id);
      if (tabBrand == null) {
        break missingId;
      }

      id = R.id.tabColors;
      TextView tabColors = ViewBindings.findChildViewById(rootView, id);
      if (tabColors == null) {
        break missingId;
      }

      id = R.id.tabGradients;
      TextView tabGradients = ViewBindings.findChildViewById(rootView, id);
      if (tabGradients == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above.
      return new ViewRecolorPickerBinding(rootView, nonSelectedContainer, palletList,
          previewEffectList, selectedContainer, tabBrand, tabColors, tabGradients, textView,
          topPalette);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
