/*
 * Gathers the share dialog's view tree, rooted in a LinearLayout, into one object. It holds plain
 * views for the panel, cancel button, preview image and title, and nested ButtonBaseRoundedBinding
 * objects for the three rounded buttons. inflate builds R.layout.dialog_content_share and passes
 * it to bind, which must find every id before the private constructor runs. The first missing id
 * ends bind with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * Holds a nested binding rather than a view, so code reaches this button's inner views through
   * it, as it does for saveBtn and shareBtn.
   */
  @NonNull
  public final ButtonBaseRoundedBinding instagramBtn;

  @NonNull
  public final ImageView resultPreview;

  @NonNull
  public final ButtonBaseRoundedBinding saveBtn;

  @NonNull
  public final ButtonBaseRoundedBinding shareBtn;

  @NonNull
  public final TextView title;

  private DialogContentShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull MaterialButton cancelBtn,
      @NonNull ButtonBaseRoundedBinding instagramBtn, @NonNull ImageView resultPreview,
      @NonNull ButtonBaseRoundedBinding saveBtn, @NonNull ButtonBaseRoundedBinding shareBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelBtn = cancelBtn;
    this.instagramBtn = instagramBtn;
    this.resultPreview = resultPreview;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_panel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      // Fetched as a plain View, then handed to ButtonBaseRoundedBinding.bind so that the nested
      // binding, not this view, is what gets stored.
      View instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // resultPreview, save_btn, share_btn or title are checked.
      ButtonBaseRoundedBinding binding_instagramBtn = ButtonBaseRoundedBinding.bind(instagramBtn);

      id = R.id.resultPreview;
      ImageView resultPreview = ViewBindings.findChildViewById(rootView, id);
      if (resultPreview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      View saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }
      ButtonBaseRoundedBinding binding_saveBtn = ButtonBaseRoundedBinding.bind(saveBtn);

      id = R.id.share_btn;
      View shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }
      ButtonBaseRoundedBinding binding_shareBtn = ButtonBaseRoundedBinding.bind(shareBtn);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type throws
      // ClassCastException here even after every lookup succeeded.
      return new DialogContentShareBinding((LinearLayout) rootView, buttonPanel, cancelBtn,
          binding_instagramBtn, resultPreview, binding_saveBtn, binding_shareBtn, title);
    }
    // Reached only via break, with id left at the lookup that failed; a missing share_btn, for
    // example, yields a message ending in :id/share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
