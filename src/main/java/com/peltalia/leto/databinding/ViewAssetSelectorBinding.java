/*
 * Holds typed references to the view_asset_selector layout under a ConstraintLayout root. It binds
 * ten child views: a back button, a search area (container, text field, clear icon and a cancel
 * label), two ConstraintLayout containers, and two RecyclerViews for content and tags. The flow
 * matches the other bindings: inflate builds the views without attaching, optionally adds the root
 * to the parent, then calls bind. bind resolves each id in field order and returns the holder only
 * if all ten are present; otherwise it throws with the name of the first missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewAssetSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the incoming root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cancelInputMode;

  @NonNull
  public final ImageView clearSearchText;

  /**
   * Found as descendants of the root, so neither container may be the root view itself.
   */
  @NonNull
  public final ConstraintLayout containerAssetSelector;

  @NonNull
  public final ConstraintLayout containerPackViewer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Private, so every instance comes from bind, which rejects any null lookup before calling this.
   */
  private ViewAssetSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView cancelInputMode, @NonNull ImageView clearSearchText,
      @NonNull ConstraintLayout containerAssetSelector,
      @NonNull ConstraintLayout containerPackViewer, @NonNull RecyclerView contentList,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cancelInputMode = cancelInputMode;
    this.clearSearchText = clearSearchText;
    this.containerAssetSelector = containerAssetSelector;
    this.containerPackViewer = containerPackViewer;
    this.contentList = contentList;
    this.imageView6 = imageView6;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_asset_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssetSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is fixed, so when several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.backBtn;
      // The generic lookup casts to ImageView on assignment; a view of another class with this id
      // throws ClassCastException.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancelInputMode;
      TextView cancelInputMode = ViewBindings.findChildViewById(rootView, id);
      if (cancelInputMode == null) {
        break missingId;
      }

      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.containerAssetSelector;
      ConstraintLayout containerAssetSelector = ViewBindings.findChildViewById(rootView, id);
      if (containerAssetSelector == null) {
        break missingId;
      }

      id = R.id.containerPackViewer;
      ConstraintLayout containerPackViewer = ViewBindings.findChildViewById(rootView, id);
      if (containerPackViewer == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The layout id is tags_list while the field is tagsList, so the error message for this
      // lookup shows the underscore name.
      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewAssetSelectorBinding((ConstraintLayout) rootView, backBtn, cancelInputMode,
          clearSearchText, containerAssetSelector, containerPackViewer, contentList, imageView6,
          searchContainer, searchEditText, tagsList);
    }
    // id still holds the value set before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
