/*
 * Wraps the content pack preview layout and holds typed references to eighteen views beside the
 * root, so callers avoid repeated findViewById calls. bind looks up seventeen children by id in a
 * fixed order and fills rootBaseContainer from the root itself. At the first missing child, it
 * throws a NullPointerException carrying that id's resource name. The inflate overloads only
 * create the tree and pass its root to bind, so every instance comes from bind with all fields
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ViewEditorContentPackPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, not a plain TextView, so Material button styling and methods are available
   * to callers.
   */
  @NonNull
  public final MaterialButton author;

  @NonNull
  public final RelativeLayout buttonPanel;

  /**
   * A MaterialCardView, so card properties such as corner radius and stroke can be set on it
   * directly.
   */
  @NonNull
  public final MaterialCardView colorWrapper;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentBack;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final ImageView favoriteBtn;

  /**
   * font is a RelativeLayout container, not a text view, so text is set on its children, not on
   * it.
   */
  @NonNull
  public final RelativeLayout font;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  /**
   * Resolved from R.id.previewStickerPack, the same id that ViewContentStickerBindingImpl maps to
   * slot 3.
   */
  @NonNull
  public final ImageView previewStickerPack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promoText;

  /**
   * The same object as rootView; it is filled from the root cast and not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootBaseContainer;

  @NonNull
  public final ConstraintLayout stickerView;

  @NonNull
  public final TextView stickersName;

  @NonNull
  public final ImageView textSamplePreview;

  /**
   * The constructor is private, so bind is the only place that creates instances, and it passes
   * only lookups that succeeded.
   */
  private ViewEditorContentPackPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton author, @NonNull RelativeLayout buttonPanel,
      @NonNull MaterialCardView colorWrapper, @NonNull ConstraintLayout container,
      @NonNull ImageView contentBack, @NonNull TextView description, @NonNull ImageView downloadBtn,
      @NonNull ImageView favoriteBtn, @NonNull RelativeLayout font, @NonNull ImageView iconPro,
      @NonNull RelativeLayout labelPanel, @NonNull ImageView previewStickerPack,
      @NonNull ProgressBar progressBar, @NonNull TextView promoText,
      @NonNull ConstraintLayout rootBaseContainer, @NonNull ConstraintLayout stickerView,
      @NonNull TextView stickersName, @NonNull ImageView textSamplePreview) {
    this.rootView = rootView;
    this.author = author;
    this.buttonPanel = buttonPanel;
    this.colorWrapper = colorWrapper;
    this.container = container;
    this.contentBack = contentBack;
    this.description = description;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.font = font;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.previewStickerPack = previewStickerPack;
    this.progressBar = progressBar;
    this.promoText = promoText;
    this.rootBaseContainer = rootBaseContainer;
    this.stickerView = stickerView;
    this.stickersName = stickersName;
    this.textSamplePreview = textSamplePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorContentPackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorContentPackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind receives the layout root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_editor_content_pack_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorContentPackPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; each failure breaks out of this block with id holding the
    // id that failed, for example R.id.colorWrapper if the card view is absent.
    missingId: {
      id = R.id.author;
      MaterialButton author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // Resource id button_panel maps to field buttonPanel; the ids with underscores follow this
      // pattern, so the Java names differ from the XML names.
      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.colorWrapper;
      MaterialCardView colorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (colorWrapper == null) {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.font;
      RelativeLayout font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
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

      id = R.id.previewStickerPack;
      ImageView previewStickerPack = ViewBindings.findChildViewById(rootView, id);
      if (previewStickerPack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      // Assigned between lookups with no check, since it is the root view itself and cannot be
      // missing.
      ConstraintLayout rootBaseContainer = (ConstraintLayout) rootView;

      id = R.id.stickerView;
      ConstraintLayout stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.stickersName;
      TextView stickersName = ViewBindings.findChildViewById(rootView, id);
      if (stickersName == null) {
        break missingId;
      }

      id = R.id.textSamplePreview;
      ImageView textSamplePreview = ViewBindings.findChildViewById(rootView, id);
      if (textSamplePreview == null) {
        break missingId;
      }

      // Reached only after all seventeen child lookups have returned non-null.
      return new ViewEditorContentPackPreviewBinding((ConstraintLayout) rootView, author,
          buttonPanel, colorWrapper, container, contentBack, description, downloadBtn, favoriteBtn,
          font, iconPro, labelPanel, previewStickerPack, progressBar, promoText, rootBaseContainer,
          stickerView, stickersName, textSamplePreview);
    }
    // Only the first missing id is named, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
