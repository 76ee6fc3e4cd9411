/*
 * Wraps the export-idle layout. inflate builds the view tree, and bind resolves twenty-six
 * required child views by id. Those views include cards, image and text views, a ProgressBar, a
 * RelativeLayout and an editor background view. Each is stored in a final field, beside the root
 * ConstraintLayout returned by getRoot. bind either returns a binding with every field set or
 * throws naming the first id it could not find, so callers never see a partial binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.editor.presentation.views.EditorTransparentBackgroundView;

/**
 * Each of the twenty-six view fields is assigned once in the constructor and is non-null once bind
 * returns.
 */
public final class ViewContentExportIdleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCloseExport;

  @NonNull
  public final ConstraintLayout btnCopyImage;

  @NonNull
  public final ConstraintLayout btnImageShare;

  @NonNull
  public final ConstraintLayout btnPostStories;

  @NonNull
  public final ConstraintLayout btnSaveGallery;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView21;

  @NonNull
  public final CardView cardView2121;

  @NonNull
  public final CardView cardView21212;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final RelativeLayout containerPostStories;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView231;

  @NonNull
  public final ImageView imageView231212;

  @NonNull
  public final CardView mode4kBtn;

  @NonNull
  public final ImageView previewExportImage;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView351;

  @NonNull
  public final TextView textView35121;

  @NonNull
  public final TextView textView351212;

  @NonNull
  public final TextView textView36;

  /**
   * The only field whose type comes from the app's editor package; a view of another class under
   * this id fails when the lookup result is assigned.
   */
  @NonNull
  public final EditorTransparentBackgroundView transparentPlaceholder;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as these
   * parameters.
   */
  private ViewContentExportIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCloseExport, @NonNull ConstraintLayout btnCopyImage,
      @NonNull ConstraintLayout btnImageShare, @NonNull ConstraintLayout btnPostStories,
      @NonNull ConstraintLayout btnSaveGallery, @NonNull CardView cardView2,
      @NonNull CardView cardView21, @NonNull CardView cardView2121, @NonNull CardView cardView21212,
      @NonNull ConstraintLayout constraintLayout8, @NonNull RelativeLayout containerPostStories,
      @NonNull ImageView imageView21, @NonNull ImageView imageView23,
      @NonNull ImageView imageView231, @NonNull ImageView imageView231212,
      @NonNull CardView mode4kBtn, @NonNull ImageView previewExportImage,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView35, @NonNull TextView textView351, @NonNull TextView textView35121,
      @NonNull TextView textView351212, @NonNull TextView textView36,
      @NonNull EditorTransparentBackgroundView transparentPlaceholder) {
    this.rootView = rootView;
    this.btnCloseExport = btnCloseExport;
    this.btnCopyImage = btnCopyImage;
    this.btnImageShare = btnImageShare;
    this.btnPostStories = btnPostStories;
    this.btnSaveGallery = btnSaveGallery;
    this.cardView2 = cardView2;
    this.cardView21 = cardView21;
    this.cardView2121 = cardView2121;
    this.cardView21212 = cardView21212;
    this.constraintLayout8 = constraintLayout8;
    this.containerPostStories = containerPostStories;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imageView231 = imageView231;
    this.imageView231212 = imageView231212;
    this.mode4kBtn = mode4kBtn;
    this.previewExportImage = previewExportImage;
    this.progressBar2 = progressBar2;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView351 = textView351;
    this.textView35121 = textView35121;
    this.textView351212 = textView351212;
    this.textView36 = textView36;
    this.transparentPlaceholder = transparentPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed in by bind, the container of all the fields above.
    return rootView;
  }

  @NonNull
  public static ViewContentExportIdleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentExportIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always sees the same root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_content_export_idle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentExportIdleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the failed
    // view. Order matters: if only textView36 is missing, the twenty-four lookups before it
    // succeed, and transparentPlaceholder is never searched.
    missingId: {
      id = R.id.btnCloseExport;
      CardView btnCloseExport = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExport == null) {
        break missingId;
      }

      id = R.id.btnCopyImage;
      ConstraintLayout btnCopyImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyImage == null) {
        break missingId;
      }

      id = R.id.btnImageShare;
      ConstraintLayout btnImageShare = ViewBindings.findChildViewById(rootView, id);
      if (btnImageShare == null) {
        break missingId;
      }

      id = R.id.btnPostStories;
      ConstraintLayout btnPostStories = ViewBindings.findChildViewById(rootView, id);
      if (btnPostStories == null) {
        break missingId;
      }

      id = R.id.btnSaveGallery;
      ConstraintLayout btnSaveGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGallery == null) {
        break missingId;
      }

      // The four card views are checked one after another, so a missing cardView2 is reported even
      // if later cards also lack their ids.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView21;
      CardView cardView21 = ViewBindings.findChildViewById(rootView, id);
      if (cardView21 == null) {
        break missingId;
      }

      id = R.id.cardView2121;
      CardView cardView2121 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2121 == null) {
        break missingId;
      }

      id = R.id.cardView21212;
      CardView cardView21212 = ViewBindings.findChildViewById(rootView, id);
      if (cardView21212 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.containerPostStories;
      RelativeLayout containerPostStories = ViewBindings.findChildViewById(rootView, id);
      if (containerPostStories == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView231;
      ImageView imageView231 = ViewBindings.findChildViewById(rootView, id);
      if (imageView231 == null) {
        break missingId;
      }

      id = R.id.imageView231212;
      ImageView imageView231212 = ViewBindings.findChildViewById(rootView, id);
      if (imageView231212 == null) {
        break missingId;
      }

      id = R.id.mode4kBtn;
      CardView mode4kBtn = ViewBindings.findChildViewById(rootView, id);
      if (mode4kBtn == null) {
        break missingId;
      }

      id = R.id.previewExportImage;
      ImageView previewExportImage = ViewBindings.findChildViewById(rootView, id);
      if (previewExportImage == null) {
        break missingId;
      }

      // Typed as android.widget.ProgressBar, so a view of another class under this id fails at
      // this assignment, not later.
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

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView351;
      TextView textView351 = ViewBindings.findChildViewById(rootView, id);
      if (textView351 == null) {
        break missingId;
      }

      id = R.id.textView35121;
      TextView textView35121 = ViewBindings.findChildViewById(rootView, id);
      if (textView35121 == null) {
        break missingId;
      }

      id = R.id.textView351212;
      TextView textView351212 = ViewBindings.findChildViewById(rootView, id);
      if (textView351212 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // Last check: once this passes, all twenty-six ids have been found.
      id = R.id.transparentPlaceholder;
      EditorTransparentBackgroundView transparentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (transparentPlaceholder == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast fails only after every lookup has
      // succeeded.
      return new ViewContentExportIdleBinding((ConstraintLayout) rootView, btnCloseExport,
          btnCopyImage, btnImageShare, btnPostStories, btnSaveGallery, cardView2, cardView21,
          cardView2121, cardView21212, constraintLayout8, containerPostStories, imageView21,
          imageView23, imageView231, imageView231212, mode4kBtn, previewExportImage, progressBar2,
          textView32, textView33, textView35, textView351, textView35121, textView351212,
          textView36, transparentPlaceholder);
    }
    // Reached only through a break. The failed id becomes its full resource name so the message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
