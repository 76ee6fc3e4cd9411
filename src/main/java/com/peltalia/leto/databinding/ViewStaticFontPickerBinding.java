/*
 * Binds the font picker layout to typed references: a cancel text, a search container with its
 * edit field and clear icon, an image view, and two RecyclerViews for fonts and tags. Callers get
 * an instance from inflate or from bind on an already inflated root. Both paths run the same seven
 * lookups in declaration order. The first absent view stops the process with an exception, so a
 * returned binding always has all seven references non-null. Nothing here configures the views;
 * adapters, listeners and text are left to the caller.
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

public final class ViewStaticFontPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelInputMode;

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

  private ViewStaticFontPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelInputMode, @NonNull ImageView clearSearchText,
      @NonNull RecyclerView fontList, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.cancelInputMode = cancelInputMode;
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
  public static ViewStaticFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaticFontPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens in the next step, so
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.view_static_font_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaticFontPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.cancelInputMode;
      // The found view is cast to the declared type. If the layout gives this id to a view of
      // another type, ClassCastException is thrown instead of the missing-view error.
      TextView cancelInputMode = ViewBindings.findChildViewById(rootView, id);
      if (cancelInputMode == null) {
        break missingId;
      }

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

      // The id resource name is tags_list while the field is tagsList, so error messages show the
      // underscore form.
      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout for this cast to succeed.
      return new ViewStaticFontPickerBinding((ConstraintLayout) rootView, cancelInputMode,
          clearSearchText, fontList, imageView6, searchContainer, searchEditText, tagsList);
    }
    // Example: a layout without tags_list passes the first six checks and then fails here with
    // "Missing required view with ID: <package>:id/tags_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
