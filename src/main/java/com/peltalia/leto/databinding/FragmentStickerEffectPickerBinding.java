/*
 * Gives the sticker effect picker layout typed, final references to its views. inflate creates the
 * layout detached, adds it to a parent when asked, and passes the root to bind. bind finds all
 * nine children by id and stops with the id of the first missing one; otherwise it builds the
 * instance through the private constructor. The root is a ConstraintLayout, returned by getRoot.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.stickers.presentation.effect.view.StickerPalleteView;

public final class FragmentStickerEffectPickerBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the passed root into this field, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeEffectPicker;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final LinearLayout removeEffectBtn;

  @NonNull
  public final StickerPalleteView stickerPalette;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * Private, so bind is the only source of instances. Some parameters share a type, such as
   * constraintLayout3 and constraintLayout4, or textView10 and textView11, so swapping arguments
   * here or in bind would compile yet wire the wrong views.
   */
  private FragmentStickerEffectPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeEffectPicker, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageView13,
      @NonNull RecyclerView previewEffectList, @NonNull LinearLayout removeEffectBtn,
      @NonNull StickerPalleteView stickerPalette, @NonNull TextView textView10,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.closeEffectPicker = closeEffectPicker;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.imageView13 = imageView13;
    this.previewEffectList = previewEffectList;
    this.removeEffectBtn = removeEffectBtn;
    this.stickerPalette = stickerPalette;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerEffectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It supplies layout params during
   * inflation and receives addView afterwards.
   */
  @NonNull
  public static FragmentStickerEffectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_effect_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast. Its children are searched with
   * ViewBindings.findChildViewById, which yields null when an id is absent.
   */
  @NonNull
  public static FragmentStickerEffectPickerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view in
    // this order. For example, a missing previewEffectList is reported even when stickerPalette is
    // missing too.
    missingId: {
      id = R.id.closeEffectPicker;
      ImageView closeEffectPicker = ViewBindings.findChildViewById(rootView, id);
      if (closeEffectPicker == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.previewEffectList;
      RecyclerView previewEffectList = ViewBindings.findChildViewById(rootView, id);
      if (previewEffectList == null) {
        break missingId;
      }

      id = R.id.removeEffectBtn;
      LinearLayout removeEffectBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeEffectBtn == null) {
        break missingId;
      }

      id = R.id.stickerPalette;
      StickerPalleteView stickerPalette = ViewBindings.findChildViewById(rootView, id);
      if (stickerPalette == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned views.
      return new FragmentStickerEffectPickerBinding((ConstraintLayout) rootView, closeEffectPicker,
          constraintLayout3, constraintLayout4, imageView13, previewEffectList, removeEffectBtn,
          stickerPalette, textView10, textView11);
    }
    // Converts the id to its full resource name, so the exception message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
