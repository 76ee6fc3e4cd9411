/*
 * Binds the font picker layout to typed view references. inflate builds the view tree from
 * R.layout.view_unified_font_picker and hands its root to bind. bind looks up six child views by
 * ID and stores them, with the root, in one immutable holder. Callers then reach the views through
 * the public final fields and get the root from getRoot. If any required view is absent, bind
 * throws instead of returning a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewUnifiedFontPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView tagsList;

  private ViewUnifiedFontPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchText, @NonNull RecyclerView fontList,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.clearSearchText = clearSearchText;
    this.fontList = fontList;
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
  public static ViewUnifiedFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedFontPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand afterward, so passing
    // attachToParent as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_unified_font_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedFontPickerBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message below.
    int id;
    // Each lookup sets id before searching, and any miss breaks out of this labeled block past the
    // return, so the throw below reports the view tried last, in field order. For example, if
    // fontList is absent, the message names R.id.fontList and no later lookups run.
    missingId: {
      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.fontList;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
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

      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ViewUnifiedFontPickerBinding((ConstraintLayout) rootView, clearSearchText,
          fontList, imageView6, searchContainer, searchEditText, tagsList);
    }
    // Turns the numeric ID into its full resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
