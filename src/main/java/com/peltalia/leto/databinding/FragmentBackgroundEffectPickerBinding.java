/*
 * Binds the root of fragment_background_effect_picker to six required children: a
 * StickerPalleteView, an ImageView, and the plain views closeEffectPicker, removeEffectBtn,
 * progressBarPreview and materialCardView2. The inflate overloads produce the root unattached,
 * optionally add it to a parent, then call bind. bind resolves each id in turn. It either returns
 * a binding with all six fields set or throws naming the first missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.stickers.presentation.effect.view.StickerPalleteView;

/**
 * Holds the views of fragment_background_effect_picker.
 */
public final class FragmentBackgroundEffectPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Resolved through the generic findChildViewById, so the view under R.id.backgroundPalette must
   * really be a StickerPalleteView, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final StickerPalleteView backgroundPalette;

  @NonNull
  public final View closeEffectPicker;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View materialCardView2;

  @NonNull
  public final View progressBarPreview;

  @NonNull
  public final View removeEffectBtn;

  private FragmentBackgroundEffectPickerBinding(@NonNull View rootView,
      @NonNull StickerPalleteView backgroundPalette, @NonNull View closeEffectPicker,
      @NonNull ImageView image, @NonNull View materialCardView2, @NonNull View progressBarPreview,
      @NonNull View removeEffectBtn) {
    this.rootView = rootView;
    this.backgroundPalette = backgroundPalette;
    this.closeEffectPicker = closeEffectPicker;
    this.image = image;
    this.materialCardView2 = materialCardView2;
    this.progressBarPreview = progressBarPreview;
    this.removeEffectBtn = removeEffectBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundEffectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundEffectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background_effect_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundEffectPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, which differs from the field order. Only the first missing id
      // is reported: with progressBarPreview and image both absent, for example, the message names
      // progressBarPreview.
      id = R.id.materialCardView2;
      View materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.progressBarPreview;
      View progressBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPreview == null) {
        break missingId;
      }

      id = R.id.closeEffectPicker;
      View closeEffectPicker = ViewBindings.findChildViewById(rootView, id);
      if (closeEffectPicker == null) {
        break missingId;
      }

      id = R.id.backgroundPalette;
      StickerPalleteView backgroundPalette = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPalette == null) {
        break missingId;
      }

      id = R.id.removeEffectBtn;
      View removeEffectBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeEffectBtn == null) {
        break missingId;
      }

      id = R.id.image;
      // Same typed lookup as backgroundPalette: a view under R.id.image that is not an ImageView
      // fails with ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The four plain
      // View arguments would still compile if swapped, so their positions need care.
      return new FragmentBackgroundEffectPickerBinding(rootView, backgroundPalette,
          closeEffectPicker, image, materialCardView2, progressBarPreview, removeEffectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
