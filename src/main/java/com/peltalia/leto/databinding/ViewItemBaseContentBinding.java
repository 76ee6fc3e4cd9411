/*
 * Wraps one inflated view_item_base_content layout, whose root is a ConstraintLayout, with typed
 * references to its child views so callers need no lookups of their own. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves each required id under the root, wraps
 * the sticker child in a ViewContentStickerBinding, and passes everything to the private
 * constructor. bind can also be called alone on a tree that already exists, and the references it
 * stores are fixed at that moment.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ViewItemBaseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton author;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentBack;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageButton favoriteBtn;

  @NonNull
  public final RelativeLayout font;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  @NonNull
  public final ImageView previewStickerPack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final ConstraintLayout rootBaseContainer;

  @NonNull
  public final ViewContentStickerBinding sticker;

  @NonNull
  public final TextView stickerCount;

  @NonNull
  public final ConstraintLayout stickerView;

  @NonNull
  public final TextView stickersName;

  @NonNull
  public final ImageView textSamplePreview;

  /**
   * Private so that instances come only from bind, after every required view has been found; the
   * constructor itself only stores references and checks nothing.
   */
  private ViewItemBaseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton author, @NonNull RelativeLayout buttonPanel,
      @NonNull ConstraintLayout container, @NonNull ImageView contentBack,
      @NonNull TextView description, @NonNull ImageButton downloadBtn,
      @NonNull ImageButton favoriteBtn, @NonNull RelativeLayout font, @NonNull ImageView iconPro,
      @NonNull RelativeLayout labelPanel, @NonNull ImageView previewStickerPack,
      @NonNull ProgressBar progressBar, @NonNull TextView promoText,
      @NonNull ConstraintLayout rootBaseContainer, @NonNull ViewContentStickerBinding sticker,
      @NonNull TextView stickerCount, @NonNull ConstraintLayout stickerView,
      @NonNull TextView stickersName, @NonNull ImageView textSamplePreview) {
    this.rootView = rootView;
    this.author = author;
    this.buttonPanel = buttonPanel;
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
    this.sticker = sticker;
    this.stickerCount = stickerCount;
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
  public static ViewItemBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand below, so bind always receives
    // the new root rather than the parent; a non-null parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.view_item_base_content, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBaseContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view; for
    // example, if author and button_panel are found but container is not, the exception reports
    // the container id and no later ids are searched.
    missingId: {
      id = R.id.author;
      MaterialButton author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      ImageButton favoriteBtn = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself becomes rootBaseContainer instead of being looked up; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootBaseContainer = (ConstraintLayout) rootView;

      id = R.id.sticker;
      // Fetched as a plain View because ViewContentStickerBinding.bind resolves its inner views,
      // and that nested bind runs before stickerCount and the later ids are checked.
      View sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }
      ViewContentStickerBinding binding_sticker = ViewContentStickerBinding.bind(sticker);

      id = R.id.stickerCount;
      TextView stickerCount = ViewBindings.findChildViewById(rootView, id);
      if (stickerCount == null) {
        break missingId;
      }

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

      return new ViewItemBaseContentBinding((ConstraintLayout) rootView, author, buttonPanel,
          container, contentBack, description, downloadBtn, favoriteBtn, font, iconPro, labelPanel,
          previewStickerPack, progressBar, promoText, rootBaseContainer, binding_sticker,
          stickerCount, stickerView, stickersName, textSamplePreview);
    }
    // Reached only through a break; getResourceName turns the numeric id into a
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception instead of leaving a null field, so a binding
    // that is returned has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
