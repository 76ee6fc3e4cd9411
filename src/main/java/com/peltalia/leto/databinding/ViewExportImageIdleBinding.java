/*
 * Holds typed references to the views of the view_export_image_idle layout, so callers can reach
 * the export screen's buttons, preview, progress bar and labels without repeated lookups. Either
 * inflate overload creates the layout and hands its root to bind. bind looks up every required id
 * beneath that root, stops at the first one it cannot find, and only when all thirty-three are
 * present calls the private constructor. The resulting object never changes: every field is final
 * and set once, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ViewExportImageIdleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is non-null once an instance exists, because bind
   * constructs the binding only after each lookup has returned a view.
   */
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
  public final ConstraintLayout btnSendProject;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView21;

  @NonNull
  public final CardView cardView212;

  @NonNull
  public final CardView cardView2121;

  @NonNull
  public final CardView cardView21212;

  @NonNull
  public final CardView cardView4;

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
  public final ConstraintLayout previewAreaContainer;

  @NonNull
  public final FrameLayout previewCanvasHolder;

  @NonNull
  public final ImageView previewExportImage;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView projectResolution;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView351;

  @NonNull
  public final TextView textView3512;

  @NonNull
  public final TextView textView35121;

  @NonNull
  public final TextView textView351212;

  @NonNull
  public final TextView textView36;

  /**
   * Typed as the project's EditorTransparentBackgroundView, so the layout entry with this id must
   * be that class or a subclass. The lookup result is assigned without a check, so a mismatch
   * surfaces as a ClassCastException inside bind rather than as a missing-view error.
   */
  @NonNull
  public final EditorTransparentBackgroundView transparentPlaceholder;

  /**
   * Private so that instances come only from bind, which has already rejected any null view. The
   * arguments are stored exactly as passed, with no copying or further validation, in the same
   * order bind looks them up.
   */
  private ViewExportImageIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCloseExport, @NonNull ConstraintLayout btnCopyImage,
      @NonNull ConstraintLayout btnImageShare, @NonNull ConstraintLayout btnPostStories,
      @NonNull ConstraintLayout btnSaveGallery, @NonNull ConstraintLayout btnSendProject,
      @NonNull CardView cardView2, @NonNull CardView cardView21, @NonNull CardView cardView212,
      @NonNull CardView cardView2121, @NonNull CardView cardView21212, @NonNull CardView cardView4,
      @NonNull ConstraintLayout constraintLayout8,
      @NonNull RelativeLayout containerPostStories, @NonNull ImageView imageView21,
      @NonNull ImageView imageView23, @NonNull ImageView imageView231,
      @NonNull ImageView imageView231212, @NonNull CardView mode4kBtn,
      @NonNull ConstraintLayout previewAreaContainer, @NonNull FrameLayout previewCanvasHolder,
      @NonNull ImageView previewExportImage, @NonNull ProgressBar progressBar2,
      @NonNull TextView projectResolution, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView textView351,
      @NonNull TextView textView3512, @NonNull TextView textView35121,
      @NonNull TextView textView351212, @NonNull TextView textView36,
      @NonNull EditorTransparentBackgroundView transparentPlaceholder) {
    this.rootView = rootView;
    this.btnCloseExport = btnCloseExport;
    this.btnCopyImage = btnCopyImage;
    this.btnImageShare = btnImageShare;
    this.btnPostStories = btnPostStories;
    this.btnSaveGallery = btnSaveGallery;
    this.btnSendProject = btnSendProject;
    this.cardView2 = cardView2;
    this.cardView21 = cardView21;
    this.cardView212 = cardView212;
    this.cardView2121 = cardView2121;
    this.cardView21212 = cardView21212;
    this.cardView4 = cardView4;
    this.constraintLayout8 = constraintLayout8;
    this.containerPostStories = containerPostStories;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imageView231 = imageView231;
    this.imageView231212 = imageView231212;
    this.mode4kBtn = mode4kBtn;
    this.previewAreaContainer = previewAreaContainer;
    this.previewCanvasHolder = previewCanvasHolder;
    this.previewExportImage = previewExportImage;
    this.progressBar2 = progressBar2;
    this.projectResolution = projectResolution;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView351 = textView351;
    this.textView3512 = textView3512;
    this.textView35121 = textView35121;
    this.textView351212 = textView351212;
    this.textView36 = textView36;
    this.transparentPlaceholder = transparentPlaceholder;
  }

  /**
   * Returns the view that was passed to bind, not any parent it was added to, and the same object
   * on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied until the caller adds it to a
   * parent.
   */
  @NonNull
  public static ViewExportImageIdleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportImageIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build layout params
    // suited to that container.
    View root = inflater.inflate(R.layout.view_export_image_idle, parent, false);
    // Attaching happens only after inflation, so calling with attachToParent true requires a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing, bind throws with
    // the root already attached to the parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order that matches the constructor's parameters. If every lookup
   * succeeds it returns the new binding; otherwise control falls through to the exception after
   * the block.
   */
  @NonNull
  public static ViewExportImageIdleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // For example, if btnCloseExport is found but btnCopyImage is not, the second check breaks
      // with id equal to R.id.btnCopyImage, and none of the later ids are looked up.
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

      id = R.id.btnSendProject;
      ConstraintLayout btnSendProject = ViewBindings.findChildViewById(rootView, id);
      if (btnSendProject == null) {
        break missingId;
      }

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

      id = R.id.cardView212;
      CardView cardView212 = ViewBindings.findChildViewById(rootView, id);
      if (cardView212 == null) {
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

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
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

      id = R.id.previewAreaContainer;
      ConstraintLayout previewAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewAreaContainer == null) {
        break missingId;
      }

      id = R.id.previewCanvasHolder;
      FrameLayout previewCanvasHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewCanvasHolder == null) {
        break missingId;
      }

      id = R.id.previewExportImage;
      ImageView previewExportImage = ViewBindings.findChildViewById(rootView, id);
      if (previewExportImage == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.projectResolution;
      TextView projectResolution = ViewBindings.findChildViewById(rootView, id);
      if (projectResolution == null) {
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

      id = R.id.textView3512;
      TextView textView3512 = ViewBindings.findChildViewById(rootView, id);
      if (textView3512 == null) {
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

      // This is the last required lookup, so a missing transparentPlaceholder is reported only
      // when every earlier id was found. Any earlier failure breaks out first and names that id
      // instead.
      id = R.id.transparentPlaceholder;
      EditorTransparentBackgroundView transparentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (transparentPlaceholder == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast requires rootView itself to be a
      // ConstraintLayout; any other root type throws ClassCastException here, after all lookups
      // have already succeeded.
      return new ViewExportImageIdleBinding((ConstraintLayout) rootView, btnCloseExport,
          btnCopyImage, btnImageShare, btnPostStories, btnSaveGallery, btnSendProject, cardView2,
          cardView21, cardView212, cardView2121, cardView21212, cardView4, constraintLayout8,
          containerPostStories, imageView21, imageView23, imageView231, imageView231212, mode4kBtn,
          previewAreaContainer, previewCanvasHolder, previewExportImage, progressBar2,
          projectResolution, textView32, textView33, textView35, textView351, textView3512,
          textView35121, textView351212, textView36, transparentPlaceholder);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form that
    // Resources.getResourceName returns, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException at bind time, so the
    // mismatch appears before any caller can read a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
