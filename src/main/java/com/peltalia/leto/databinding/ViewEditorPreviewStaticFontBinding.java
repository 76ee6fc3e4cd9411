/*
 * Binds the static-font preview layout and keeps ten child references. The set matches the
 * calligraphy preview except that an ImageView sample preview replaces the text preview. inflate
 * creates the tree and hands it to bind, which finds each child by id in a fixed order. bind calls
 * the private constructor only when every lookup returns a view. When a lookup fails, bind stops
 * and throws a NullPointerException naming that id. getRoot returns the ConstraintLayout root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorPreviewStaticFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonPanel;

  /**
   * Looked up by id under the root, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentBack;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final FrameLayout fontSelection;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An ImageView rather than a TextView, so the sample is shown as an image, not as styled text.
   */
  @NonNull
  public final ImageView textSamplePreview;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private ViewEditorPreviewStaticFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonPanel, @NonNull ConstraintLayout container,
      @NonNull ImageView contentBack, @NonNull ImageButton downloadBtn,
      @NonNull ImageView favoriteBtn, @NonNull FrameLayout fontSelection,
      @NonNull ImageView iconPro, @NonNull RelativeLayout labelPanel,
      @NonNull ProgressBar progressBar, @NonNull ImageView textSamplePreview) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.container = container;
    this.contentBack = contentBack;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.fontSelection = fontSelection;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.progressBar = progressBar;
    this.textSamplePreview = textSamplePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorPreviewStaticFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorPreviewStaticFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only supplies layout params, and attaching with a
    // null parent would throw at addView.
    View root = inflater.inflate(R.layout.view_editor_preview_static_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child causes a throw after the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ViewEditorPreviewStaticFontBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Uses the same button_panel and label_panel ids as the calligraphy preview. Each bind
      // searches only its own root, so the two layouts do not interfere.
      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentBack;
      ImageView contentBack = ViewBindings.findChildViewById(rootView, id);
      if (contentBack == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      // A view with this id that is not an ImageButton causes a ClassCastException on assignment,
      // not the missing-view error.
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.fontSelection;
      FrameLayout fontSelection = ViewBindings.findChildViewById(rootView, id);
      if (fontSelection == null) {
        break missingId;
      }

      id = R.id.iconPro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.label_panel;
      RelativeLayout labelPanel = ViewBindings.findChildViewById(rootView, id);
      if (labelPanel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // textSamplePreview is checked last. If it and progressBar were both absent, the message
      // would name progressBar.
      id = R.id.textSamplePreview;
      ImageView textSamplePreview = ViewBindings.findChildViewById(rootView, id);
      if (textSamplePreview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewEditorPreviewStaticFontBinding((ConstraintLayout) rootView, buttonPanel,
          container, contentBack, downloadBtn, favoriteBtn, fontSelection, iconPro, labelPanel,
          progressBar, textSamplePreview);
    }
    // Only reached through a break, where id still holds the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
