/*
 * Wraps the inflated content item layout, whose root must be a ConstraintLayout, and holds its
 * error container, two images, progress bar and emoji text. The inflate overloads inflate the
 * layout and hand the root to bind. bind finds all five children by id before constructing, so an
 * instance never has a null view, and a layout without one of them makes bind throw.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class ViewContentItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmojiTextView textView20;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ViewContentItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout error, @NonNull ImageView image, @NonNull ImageView imageView24,
      @NonNull ProgressBar progressBar, @NonNull EmojiTextView textView20) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
    this.imageView24 = imageView24;
    this.progressBar = progressBar;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.error;
      // The ids are checked in field order, and the first null ends the block with id still set to
      // it.
      ConstraintLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView20;
      EmojiTextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewContentItemViewBinding((ConstraintLayout) rootView, error, image, imageView24,
          progressBar, textView20);
    }
    // Reports the missing view by its full resource name and not by the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
