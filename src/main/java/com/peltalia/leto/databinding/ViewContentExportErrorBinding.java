/*
 * Wraps the export-error layout: inflate builds the view tree, and bind looks up seven required
 * child views by id and stores them as final fields. The root ConstraintLayout is kept for
 * getRoot. If any required view is absent, bind throws rather than returning a partial binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class ViewContentExportErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCloseExport;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final EmojiTextView textView34;

  @NonNull
  public final EmojiTextView textView5;

  private ViewContentExportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCloseExport, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ImageView imageView22, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull EmojiTextView textView34, @NonNull EmojiTextView textView5) {
    this.rootView = rootView;
    this.btnCloseExport = btnCloseExport;
    this.constraintLayout8 = constraintLayout8;
    this.imageView22 = imageView22;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentExportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentExportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself; when attachToParent is true, parent
    // must be non-null. bind runs after the add, on the same root.
    View root = inflater.inflate(R.layout.view_content_export_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentExportErrorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Checks run in field order, so the first missing id is reported. Example: with
      // btnCloseExport and textView5 both absent, the message names btnCloseExport.
      id = R.id.btnCloseExport;
      CardView btnCloseExport = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExport == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      EmojiTextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView5;
      EmojiTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast fails after all seven lookups
      // have succeeded.
      return new ViewContentExportErrorBinding((ConstraintLayout) rootView, btnCloseExport,
          constraintLayout8, imageView22, textView32, textView33, textView34, textView5);
    }
    // Reached only through a break, so id still holds the id that failed. It is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
