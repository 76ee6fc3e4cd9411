/*
 * Holds typed, final references to the views of the sticker pack preview layout, whose root is a
 * FrameLayout. Either inflate overload inflates the layout without attaching it, adds it to the
 * parent on request, and calls bind. bind looks up all seventeen children by id, reports the first
 * missing one by resource name, and otherwise passes them to the private constructor. Fields never
 * change after construction, so an instance stays tied to the one tree it was bound to.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Implements ViewBinding; getRoot narrows its return type to FrameLayout, so callers need no cast.
 */
public final class FragmentStickerPreviewPackBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, not by an id lookup, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ConstraintLayout buttonColorPicker;

  @NonNull
  public final ConstraintLayout buttonGridToggle;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final LinearLayout floatingButtonsContainer;

  @NonNull
  public final ImageView gridToggleImage;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageButton howToBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView packTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView saveEditorBtn;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final RelativeLayout sharePanel;

  @NonNull
  public final TextView textView29;

  /**
   * Arguments follow field order. Four ImageViews, three ConstraintLayouts and three ImageButtons
   * are among them, so a reordering here or in bind would still compile; keep both in step.
   */
  private FragmentStickerPreviewPackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ConstraintLayout buttonColorPicker,
      @NonNull ConstraintLayout buttonGridToggle, @NonNull ImageView buttonImage,
      @NonNull ImageView error, @NonNull ImageView favoriteBtn,
      @NonNull LinearLayout floatingButtonsContainer, @NonNull ImageView gridToggleImage,
      @NonNull ConstraintLayout header, @NonNull ImageButton howToBtn, @NonNull RecyclerView list,
      @NonNull TextView packTitle, @NonNull ProgressBar progressBar,
      @NonNull CardView saveEditorBtn, @NonNull ImageButton shareBtn,
      @NonNull RelativeLayout sharePanel, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buttonColorPicker = buttonColorPicker;
    this.buttonGridToggle = buttonGridToggle;
    this.buttonImage = buttonImage;
    this.error = error;
    this.favoriteBtn = favoriteBtn;
    this.floatingButtonsContainer = floatingButtonsContainer;
    this.gridToggleImage = gridToggleImage;
    this.header = header;
    this.howToBtn = howToBtn;
    this.list = list;
    this.packTitle = packTitle;
    this.progressBar = progressBar;
    this.saveEditorBtn = saveEditorBtn;
    this.shareBtn = shareBtn;
    this.sharePanel = sharePanel;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPreviewPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPreviewPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; attaching happens
    // just below.
    View root = inflater.inflate(R.layout.fragment_sticker_preview_pack, parent, false);
    // Requires a non-null parent when true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Looks up children under rootView with ViewBindings.findChildViewById and needs rootView to be
   * a FrameLayout for the final cast. Ids here mix snake and camel case, such as back_btn and
   * saveEditorBtn, and each lookup uses the id as written, which can differ from the field name.
   */
  @NonNull
  public static FragmentStickerPreviewPackBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Before each lookup, id records the view being sought, so a break carries that id out. Checks
    // run top to bottom and the first absent view ends the search; for example, a layout lacking
    // both header and list reports header.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.buttonColorPicker;
      ConstraintLayout buttonColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorPicker == null) {
        break missingId;
      }

      id = R.id.buttonGridToggle;
      ConstraintLayout buttonGridToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonGridToggle == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.floatingButtonsContainer;
      LinearLayout floatingButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonsContainer == null) {
        break missingId;
      }

      id = R.id.grid_toggle_image;
      ImageView gridToggleImage = ViewBindings.findChildViewById(rootView, id);
      if (gridToggleImage == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.how_to_btn;
      ImageButton howToBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.packTitle;
      TextView packTitle = ViewBindings.findChildViewById(rootView, id);
      if (packTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveEditorBtn;
      CardView saveEditorBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveEditorBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_panel;
      RelativeLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded.
      return new FragmentStickerPreviewPackBinding((FrameLayout) rootView, backBtn,
          buttonColorPicker, buttonGridToggle, buttonImage, error, favoriteBtn,
          floatingButtonsContainer, gridToggleImage, header, howToBtn, list, packTitle, progressBar,
          saveEditorBtn, shareBtn, sharePanel, textView29);
    }
    // The numeric id is turned into its resource name for the message, for example one ending in
    // id/back_btn when the back button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails immediately here, instead of surfacing later as a null field on the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
