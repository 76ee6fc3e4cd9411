/*
 * Binds the collage editor layout, a ConstraintLayout root holding a RecyclerView, a
 * HorizontalScrollView and several ImageButtons and LinearLayouts, to typed fields. Instances come
 * from inflate, which builds the tree from the layout resource and passes its root to bind, or
 * from bind on an existing root. bind checks twelve ids in a fixed order and builds the object
 * only when each one is found. Otherwise it throws with the first missing id's resource name.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.fonts.presentation.views.FloatingCloudsView;

/**
 * Created only through bind via the private constructor, so every view field is non-null on any
 * instance.
 */
public final class FragmentCollageEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addMediaBtn;

  @NonNull
  public final FloatingCloudsView animatedBackground;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout categoryTabBar;

  @NonNull
  public final FrameLayout categoryTabBarContainer;

  @NonNull
  public final LinearLayout emptyFavoritesView;

  @NonNull
  public final ImageButton gridToggleBtn;

  /**
   * sizeTabsContainer is bound separately; since lookups search all descendants, bind requires
   * both ids regardless of how they nest.
   */
  @NonNull
  public final HorizontalScrollView sizeTabs;

  @NonNull
  public final LinearLayout sizeTabsContainer;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so it shows
   * no items until a caller attaches them.
   */
  @NonNull
  public final RecyclerView templateGrid;

  @NonNull
  public final ImageButton togglePreviewBtn;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Stores the lookups as passed; several parameters are ImageButton or LinearLayout, so a
   * reordered call still compiles.
   */
  private FragmentCollageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addMediaBtn, @NonNull FloatingCloudsView animatedBackground,
      @NonNull ImageButton backBtn, @NonNull LinearLayout categoryTabBar,
      @NonNull FrameLayout categoryTabBarContainer, @NonNull LinearLayout emptyFavoritesView,
      @NonNull ImageButton gridToggleBtn, @NonNull HorizontalScrollView sizeTabs,
      @NonNull LinearLayout sizeTabsContainer, @NonNull RecyclerView templateGrid,
      @NonNull ImageButton togglePreviewBtn, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.addMediaBtn = addMediaBtn;
    this.animatedBackground = animatedBackground;
    this.backBtn = backBtn;
    this.categoryTabBar = categoryTabBar;
    this.categoryTabBarContainer = categoryTabBarContainer;
    this.emptyFavoritesView = emptyFavoritesView;
    this.gridToggleBtn = gridToggleBtn;
    this.sizeTabs = sizeTabs;
    this.sizeTabsContainer = sizeTabsContainer;
    this.templateGrid = templateGrid;
    this.togglePreviewBtn = togglePreviewBtn;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes cannot be applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated root, not the parent, is what bind receives; parent
    // only contributes LayoutParams, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.fragment_collage_editor, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a missing id throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollageEditorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Reaching the return needs all twelve lookups to succeed; any break skips it and lands on the
    // throw.
    missingId: {
      // The order here decides which id is reported when several are absent: with gridToggleBtn
      // and topBar both missing, gridToggleBtn is the id set when the first break happens, so it
      // is the one named.
      id = R.id.addMediaBtn;
      ImageButton addMediaBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (addMediaBtn == null) {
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

      id = R.id.categoryTabBar;
      LinearLayout categoryTabBar = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (categoryTabBar == null) {
        break missingId;
      }

      id = R.id.categoryTabBarContainer;
      FrameLayout categoryTabBarContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
      if (categoryTabBarContainer == null) {
        break missingId;
      }

      id = R.id.emptyFavoritesView;
      LinearLayout emptyFavoritesView = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (emptyFavoritesView == null) {
        break missingId;
      }

      id = R.id.gridToggleBtn;
      ImageButton gridToggleBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (gridToggleBtn == null) {
        break missingId;
      }

      id = R.id.sizeTabs;
      HorizontalScrollView sizeTabs = ViewBindings.<HorizontalScrollView>findChildViewById(rootView, id);
      if (sizeTabs == null) {
        break missingId;
      }

      id = R.id.sizeTabsContainer;
      LinearLayout sizeTabsContainer = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (sizeTabsContainer == null) {
        break missingId;
      }

      id = R.id.templateGrid;
      // A view of another class under this id fails with ClassCastException on assignment, not
      // with the missing-view message.
      RecyclerView templateGrid = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (templateGrid == null) {
        break missingId;
      }

      id = R.id.togglePreviewBtn;
      ImageButton togglePreviewBtn = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (togglePreviewBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast runs last, so a non-ConstraintLayout root with every id present throws
      // ClassCastException here.
      return new FragmentCollageEditorBinding((ConstraintLayout) rootView, addMediaBtn,
          animatedBackground, backBtn, categoryTabBar, categoryTabBarContainer, emptyFavoritesView,
          gridToggleBtn, sizeTabs, sizeTabsContainer, templateGrid, togglePreviewBtn, topBar);
    }
    // Produces the package:id/entryName form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
