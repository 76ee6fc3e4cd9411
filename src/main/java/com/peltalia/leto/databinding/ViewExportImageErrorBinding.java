/*
 * Binds the export image error layout, R.layout.view_export_image_error, whose root must be a
 * ConstraintLayout. inflate creates the tree and calls bind. bind finds seven views in a fixed
 * order, two of them EmojiTextView instances from the vanniktech emoji library, and throws
 * NullPointerException naming the first id it cannot find. No public field refers to the root; it
 * is reached only through getRoot.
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

public final class ViewExportImageErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView: the view with this id must be a CardView, or the assignment in bind fails
   * with ClassCastException.
   */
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

  /**
   * An EmojiTextView from the emoji library, so the view under this id must be of that class; a
   * plain TextView would not match.
   */
  @NonNull
  public final EmojiTextView textView34;

  @NonNull
  public final EmojiTextView textView5;

  private ViewExportImageErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewExportImageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is inflated unattached and then
   * added with addView.
   */
  @NonNull
  public static ViewExportImageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_export_image_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only in the return, after all seven lookups succeed, so a
   * missing view is reported before a wrong root type.
   */
  @NonNull
  public static ViewExportImageErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The root cast here throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ViewExportImageErrorBinding((ConstraintLayout) rootView, btnCloseExport,
          constraintLayout8, imageView22, textView32, textView33, textView34, textView5);
    }
    // id still holds the lookup that broke out, e.g. R.id.textView33 if that view is absent, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
