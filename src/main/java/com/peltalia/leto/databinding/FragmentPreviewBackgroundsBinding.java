/*
 * Gives typed access to the root and seventeen child views of the fragment_preview_backgrounds
 * layout, among them a RecyclerView, a ViewPager and a ProgressBar. The inflate methods build the
 * layout from a LayoutInflater and pass its root to bind. bind looks up each view once and
 * constructs the binding through the private constructor. bind throws when any required view is
 * missing, so a returned instance never holds a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.peltalia.leto.R;

/**
 * Every child field here comes from an id lookup. The root FrameLayout has no public field of its
 * own and is reached only through getRoot.
 */
public final class FragmentPreviewBackgroundsBinding implements ViewBinding {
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
  public final ViewPager previewsViewpager;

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
   * Reached only from bind after every lookup has succeeded, so the non-null annotations on the
   * fields hold for any instance.
   */
  private FragmentPreviewBackgroundsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ConstraintLayout buttonColorPicker,
      @NonNull ConstraintLayout buttonGridToggle, @NonNull ImageView buttonImage,
      @NonNull ImageView favoriteBtn, @NonNull LinearLayout floatingButtonsContainer,
      @NonNull ImageView gridToggleImage, @NonNull ConstraintLayout header,
      @NonNull ImageButton howToBtn, @NonNull RecyclerView list, @NonNull TextView packTitle,
      @NonNull ViewPager previewsViewpager, @NonNull ProgressBar progressBar,
      @NonNull CardView saveEditorBtn, @NonNull ImageButton shareBtn,
      @NonNull RelativeLayout sharePanel, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buttonColorPicker = buttonColorPicker;
    this.buttonGridToggle = buttonGridToggle;
    this.buttonImage = buttonImage;
    this.favoriteBtn = favoriteBtn;
    this.floatingButtonsContainer = floatingButtonsContainer;
    this.gridToggleImage = gridToggleImage;
    this.header = header;
    this.howToBtn = howToBtn;
    this.list = list;
    this.packTitle = packTitle;
    this.previewsViewpager = previewsViewpager;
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
  public static FragmentPreviewBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's own root; parent, if given, only
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_preview_backgrounds, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null jumps out of the labeled block with id still
   * set to that view's identifier. For example, a tree lacking the RecyclerView passes the first
   * nine checks and leaves with id equal to R.id.list.
   */
  @NonNull
  public static FragmentPreviewBackgroundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Resource ids do not all match the field names: snake_case ids such as back_btn are stored
      // in camelCase fields like backBtn, so searching the layout for a field name may miss its
      // id.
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

      id = R.id.previews_viewpager;
      ViewPager previewsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (previewsViewpager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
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

      // The root is cast only here, after all seventeen lookups have succeeded; a root of another
      // type throws ClassCastException at this point.
      return new FragmentPreviewBackgroundsBinding((FrameLayout) rootView, backBtn,
          buttonColorPicker, buttonGridToggle, buttonImage, favoriteBtn, floatingButtonsContainer,
          gridToggleImage, header, howToBtn, list, packTitle, previewsViewpager, progressBar,
          saveEditorBtn, shareBtn, sharePanel, textView29);
    }
    // getResourceName gives the full resource name of the failed id, so the message names the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
