/*
 * Binds the editor's slide preview content layout. inflate builds
 * R.layout.view_editor_slide_preview_content and hands its root to bind, which looks up nine views
 * by id and takes the root itself as rootAddContent. The result holds fixed, non-null references
 * to both RecyclerViews, the search field and the views around them, and stores nothing else.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorSlidePreviewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final ConstraintLayout containerAddContent;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView emptyList;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still required here: a layout without
   * it makes bind throw like any other missing view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView6;

  /**
   * The same object as the private rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootAddContent;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  /**
   * Filled from R.id.tags_list, which is spelled differently from the field; renaming that id in
   * the layout means changing the lookup in bind to match.
   */
  @NonNull
  public final RecyclerView tagsList;

  private ViewEditorSlidePreviewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchText, @NonNull ConstraintLayout containerAddContent,
      @NonNull RecyclerView contentList, @NonNull ImageView emptyList,
      @NonNull Guideline guideline, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout rootAddContent, @NonNull ConstraintLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.clearSearchText = clearSearchText;
    this.containerAddContent = containerAddContent;
    this.contentList = contentList;
    this.emptyList = emptyList;
    this.guideline = guideline;
    this.imageView6 = imageView6;
    this.rootAddContent = rootAddContent;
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
  public static ViewEditorSlidePreviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorSlidePreviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; it must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_editor_slide_preview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the listed order; for example, if searchEditText is missing but the earlier
   * views exist, the exception names searchEditText and tags_list is never looked up.
   */
  @NonNull
  public static ViewEditorSlidePreviewContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.containerAddContent;
      ConstraintLayout containerAddContent = ViewBindings.findChildViewById(rootView, id);
      if (containerAddContent == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.emptyList;
      ImageView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The cast comes after the first six lookups, so a root of another type throws
      // ClassCastException only when those six views exist.
      ConstraintLayout rootAddContent = (ConstraintLayout) rootView;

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

      // Last lookup; if it succeeds, every required reference is non-null and the constructor
      // runs.
      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      return new ViewEditorSlidePreviewContentBinding((ConstraintLayout) rootView, clearSearchText,
          containerAddContent, contentList, emptyList, guideline, imageView6, rootAddContent,
          searchContainer, searchEditText, tagsList);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
