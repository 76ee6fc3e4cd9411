/*
 * Looks up the preview image, three included share buttons and a cancel button in dialog_share and
 * keeps them with the root. bind searches resultPreview, shareBtn, instagramBtn, saveBtn and
 * cancelBtn in that order. Each included button's root goes to ButtonBaseRoundedBinding.bind right
 * after it is found, before the next lookup. The first missing id ends the search and is named in
 * a NullPointerException. inflate builds the tree unattached, adds it to the parent on request,
 * then calls bind.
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

/**
 * Holds the views of dialog_share. The three share buttons are exposed as nested
 * ButtonBaseRoundedBinding objects, bound from the roots their includes carry the ids on.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cancelBtn;

  /**
   * Nested binding made from the include root that carries R.id.instagramBtn.
   */
  @NonNull
  public final ButtonBaseRoundedBinding instagramBtn;

  /**
   * bind casts the found view to ImageView, so a view of another type under this id throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView resultPreview;

  @NonNull
  public final ButtonBaseRoundedBinding saveBtn;

  @NonNull
  public final ButtonBaseRoundedBinding shareBtn;

  private DialogShareBinding(@NonNull View rootView, @NonNull View cancelBtn,
      @NonNull ButtonBaseRoundedBinding instagramBtn, @NonNull ImageView resultPreview,
      @NonNull ButtonBaseRoundedBinding saveBtn, @NonNull ButtonBaseRoundedBinding shareBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.instagramBtn = instagramBtn;
    this.resultPreview = resultPreview;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.resultPreview;
      ImageView resultPreview = ViewBindings.findChildViewById(rootView, id);
      if (resultPreview == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      View shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }
      // Called before the next lookup, so whatever this nested bind does on an unexpected include
      // happens before instagramBtn, saveBtn and cancelBtn are searched.
      ButtonBaseRoundedBinding binding_shareBtn = ButtonBaseRoundedBinding.bind(shareBtn);

      id = R.id.instagramBtn;
      View instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }
      ButtonBaseRoundedBinding binding_instagramBtn = ButtonBaseRoundedBinding.bind(instagramBtn);

      id = R.id.saveBtn;
      View saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }
      ButtonBaseRoundedBinding binding_saveBtn = ButtonBaseRoundedBinding.bind(saveBtn);

      id = R.id.cancelBtn;
      View cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // For the three buttons only the nested bindings are stored; the raw views found for them
      // are not kept as fields.
      return new DialogShareBinding(rootView, cancelBtn, binding_instagramBtn, resultPreview,
          binding_saveBtn, binding_shareBtn);
    }
    // Example: with saveBtn absent, shareBtn and instagramBtn are already bound when id is
    // R.id.saveBtn, and cancelBtn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
