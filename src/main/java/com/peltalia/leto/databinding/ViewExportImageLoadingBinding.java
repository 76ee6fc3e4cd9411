/*
 * Holds typed references to the seven required views of the view_export_image_loading layout: a
 * close button, a ConstraintLayout, a progress bar, three TextViews and an EmojiTextView from the
 * vanniktech emoji library. inflate creates the layout, optionally adds it to the parent, and
 * passes the root to bind. bind looks each id up beneath the root and either constructs the
 * binding or throws a NullPointerException naming the first absent id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class ViewExportImageLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCloseExport;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  /**
   * Declared as EmojiTextView, so the view with this id must be that class or a subclass.
   * Otherwise bind fails with a ClassCastException at the assignment instead of reporting a
   * missing view.
   */
  @NonNull
  public final EmojiTextView textView5;

  /**
   * Private so that instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private ViewExportImageLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCloseExport, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull EmojiTextView textView5) {
    this.rootView = rootView;
    this.btnCloseExport = btnCloseExport;
    this.constraintLayout8 = constraintLayout8;
    this.progressBar2 = progressBar2;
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
  public static ViewExportImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the inflated root rather than the parent. parent
    // is still supplied so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.view_export_image_loading, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportImageLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor order. For example, with textView34 absent, the first five
      // lookups succeed, id is left as R.id.textView34, and textView5 is never looked up.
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

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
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
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView5;
      EmojiTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout.
      return new ViewExportImageLoadingBinding((ConstraintLayout) rootView, btnCloseExport,
          constraintLayout8, progressBar2, textView32, textView33, textView34, textView5);
    }
    // Builds the exception message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
