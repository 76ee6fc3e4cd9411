/*
 * Binds the collage canvas layout to typed fields so callers reach each child view without their
 * own id lookups. A caller either uses inflate, which builds the tree from the layout resource and
 * hands its root to bind, or calls bind on a root it already has. bind finds every required child
 * by id in a fixed order and constructs the object only when all are present. The first absent id
 * stops the lookups and is named in an exception. The instance then only holds the references, and
 * getRoot returns the ConstraintLayout above them all.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.collage.presentation.canvas.CollageCanvasView;
import com.peltalia.leto.features.fonts.presentation.views.FloatingCloudsView;

/**
 * The private constructor leaves bind as the only way to get an instance, so once one exists none
 * of its view fields is null.
 */
public final class FragmentCollageCanvasBinding implements ViewBinding {
  /**
   * The same object bind was given, narrowed to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addMediaBtn;

  @NonNull
  public final ImageButton addMediaBtnText;

  @NonNull
  public final FloatingCloudsView animatedBackground;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton borderThicknessBtn;

  /**
   * A ConstraintLayout helper that positions other views rather than a visible control, yet bind
   * still requires it like any other id.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayout bottomToolbarMain;

  @NonNull
  public final LinearLayout bottomToolbarSlider;

  @NonNull
  public final LinearLayout bottomToolbarText;

  @NonNull
  public final FrameLayout canvasContainer;

  /**
   * Custom view class; the layout must declare this type or a subclass at this id, or assigning
   * the lookup result throws ClassCastException.
   */
  @NonNull
  public final CollageCanvasView collageCanvas;

  @NonNull
  public final ImageButton cornerRadiusBtn;

  /**
   * Declared as plain View, so the layout may use any widget class for this id without bind
   * failing on a cast.
   */
  @NonNull
  public final View dividerColorBtn;

  @NonNull
  public final CardView exportBtn;

  @NonNull
  public final ImageButton favoriteBtn;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView sizeSelector;

  @NonNull
  public final ImageView sliderApplyBtn;

  @NonNull
  public final SeekBar sliderBar;

  @NonNull
  public final TextView sliderValue;

  @NonNull
  public final ImageButton textAngleBtn;

  @NonNull
  public final View textColorBtn;

  @NonNull
  public final ImageButton textCornerRadiusBtn;

  @NonNull
  public final ImageButton textEditBtn;

  @NonNull
  public final ImageButton textVerticalOffsetBtn;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only stores what bind found. Many parameters share a type, such as the ImageButtons and
   * LinearLayouts, so arguments passed in the wrong order would still compile and point fields at
   * the wrong views.
   */
  private FragmentCollageCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addMediaBtn, @NonNull ImageButton addMediaBtnText,
      @NonNull FloatingCloudsView animatedBackground, @NonNull ImageButton backBtn,
      @NonNull ImageButton borderThicknessBtn, @NonNull Barrier bottomBarrier,
      @NonNull LinearLayout bottomToolbarMain, @NonNull LinearLayout bottomToolbarSlider,
      @NonNull LinearLayout bottomToolbarText, @NonNull FrameLayout canvasContainer,
      @NonNull CollageCanvasView collageCanvas, @NonNull ImageButton cornerRadiusBtn,
      @NonNull View dividerColorBtn, @NonNull CardView exportBtn, @NonNull ImageButton favoriteBtn,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView sizeSelector,
      @NonNull ImageView sliderApplyBtn, @NonNull SeekBar sliderBar, @NonNull TextView sliderValue,
      @NonNull ImageButton textAngleBtn, @NonNull View textColorBtn,
      @NonNull ImageButton textCornerRadiusBtn, @NonNull ImageButton textEditBtn,
      @NonNull ImageButton textVerticalOffsetBtn, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.addMediaBtn = addMediaBtn;
    this.addMediaBtnText = addMediaBtnText;
    this.animatedBackground = animatedBackground;
    this.backBtn = backBtn;
    this.borderThicknessBtn = borderThicknessBtn;
    this.bottomBarrier = bottomBarrier;
    this.bottomToolbarMain = bottomToolbarMain;
    this.bottomToolbarSlider = bottomToolbarSlider;
    this.bottomToolbarText = bottomToolbarText;
    this.canvasContainer = canvasContainer;
    this.collageCanvas = collageCanvas;
    this.cornerRadiusBtn = cornerRadiusBtn;
    this.dividerColorBtn = dividerColorBtn;
    this.exportBtn = exportBtn;
    this.favoriteBtn = favoriteBtn;
    this.loadingSpinner = loadingSpinner;
    this.sizeSelector = sizeSelector;
    this.sliderApplyBtn = sliderApplyBtn;
    this.sliderBar = sliderBar;
    this.sliderValue = sliderValue;
    this.textAngleBtn = textAngleBtn;
    this.textColorBtn = textColorBtn;
    this.textCornerRadiusBtn = textCornerRadiusBtn;
    this.textEditBtn = textEditBtn;
    this.textVerticalOffsetBtn = textVerticalOffsetBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding's getRoot with the narrower ConstraintLayout return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCollageCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
    // attributes on the root element are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCollageCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; with true,
    // LayoutInflater would return the parent instead and bind would search the wrong tree. The
    // parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_collage_canvas, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required id is missing the exception is thrown with
      // the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root the caller inflated, provided it is a ConstraintLayout and contains every id
   * checked below; otherwise it throws.
   */
  @NonNull
  public static FragmentCollageCanvasBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // A break jumps past the return to the throw after the block, so the constructor runs only
    // when all 26 lookups succeed.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the one that
      // failed. Lookups follow alphabetical field order: if both backBtn and toolbar were absent,
      // backBtn is reached first and only it is reported.
      id = R.id.addMediaBtn;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the type argument only sets the return type, and the class check happens at the
      // assignment.
      ImageButton addMediaBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (addMediaBtn == null) {
        break missingId;
      }

      id = R.id.addMediaBtnText;
      ImageButton addMediaBtnText = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (addMediaBtnText == null) {
        break missingId;
      }

      id = R.id.animatedBackground;
      FloatingCloudsView animatedBackground = ViewBindings.<FloatingCloudsView>findChildViewById(rootView, id);
      if (animatedBackground == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.borderThicknessBtn;
      ImageButton borderThicknessBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (borderThicknessBtn == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomToolbarMain;
      LinearLayout bottomToolbarMain = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (bottomToolbarMain == null) {
        break missingId;
      }

      id = R.id.bottomToolbarSlider;
      LinearLayout bottomToolbarSlider = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (bottomToolbarSlider == null) {
        break missingId;
      }

      id = R.id.bottomToolbarText;
      LinearLayout bottomToolbarText = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (bottomToolbarText == null) {
        break missingId;
      }

      id = R.id.canvasContainer;
      FrameLayout canvasContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      id = R.id.collageCanvas;
      CollageCanvasView collageCanvas = ViewBindings.<CollageCanvasView>findChildViewById(rootView, id);
      if (collageCanvas == null) {
        break missingId;
      }

      id = R.id.cornerRadiusBtn;
      ImageButton cornerRadiusBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (cornerRadiusBtn == null) {
        break missingId;
      }

      id = R.id.dividerColorBtn;
      // No type argument: whatever view carries this id is accepted, matching the field's View
      // type.
      View dividerColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerColorBtn == null) {
        break missingId;
      }

      id = R.id.exportBtn;
      CardView exportBtn = ViewBindings.<CardView>findChildViewById(rootView, id);
      if (exportBtn == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageButton favoriteBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.<ProgressBar>findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.sizeSelector;
      TextView sizeSelector = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (sizeSelector == null) {
        break missingId;
      }

      id = R.id.sliderApplyBtn;
      ImageView sliderApplyBtn = ViewBindings.<ImageView>findChildViewById(rootView, id);
      if (sliderApplyBtn == null) {
        break missingId;
      }

      id = R.id.sliderBar;
      SeekBar sliderBar = ViewBindings.<SeekBar>findChildViewById(rootView, id);
      if (sliderBar == null) {
        break missingId;
      }

      id = R.id.sliderValue;
      TextView sliderValue = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (sliderValue == null) {
        break missingId;
      }

      id = R.id.textAngleBtn;
      ImageButton textAngleBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (textAngleBtn == null) {
        break missingId;
      }

      id = R.id.textColorBtn;
      View textColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (textColorBtn == null) {
        break missingId;
      }

      id = R.id.textCornerRadiusBtn;
      ImageButton textCornerRadiusBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (textCornerRadiusBtn == null) {
        break missingId;
      }

      id = R.id.textEditBtn;
      ImageButton textEditBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (textEditBtn == null) {
        break missingId;
      }

      id = R.id.textVerticalOffsetBtn;
      ImageButton textVerticalOffsetBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (textVerticalOffsetBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class with all ids
      // present fails here with ClassCastException, not with the missing-view message.
      return new FragmentCollageCanvasBinding((ConstraintLayout) rootView, addMediaBtn,
          addMediaBtnText, animatedBackground, backBtn, borderThicknessBtn, bottomBarrier,
          bottomToolbarMain, bottomToolbarSlider, bottomToolbarText, canvasContainer,
          collageCanvas, cornerRadiusBtn, dividerColorBtn, exportBtn, favoriteBtn, loadingSpinner,
          sizeSelector, sliderApplyBtn, sliderBar, sliderValue, textAngleBtn, textColorBtn,
          textCornerRadiusBtn, textEditBtn, textVerticalOffsetBtn, toolbar);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entryName, so the
    // message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported and later ones are never checked, so restoring one
    // view may just expose the next absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
