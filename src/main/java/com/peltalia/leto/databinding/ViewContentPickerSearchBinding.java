/*
 * Wraps the inflated content picker search bar, whose root must be a ConstraintLayout, and exposes
 * its clear-text image, EditText and search icon. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves all three ids before calling the constructor, so either
 * every field is set or the call throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewContentPickerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Only bind reaches this constructor, after all three views have been found.
   */
  private ViewContentPickerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchText, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.clearSearchText = clearSearchText;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentPickerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentPickerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root. A non-null
    // parent still provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_content_picker_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentPickerSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.clearSearchText;
      // Lookups go in field order, so with several ids missing the message names the first of
      // them.
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // rootView is cast, so a root other than a ConstraintLayout throws ClassCastException here.
      return new ViewContentPickerSearchBinding((ConstraintLayout) rootView, clearSearchText,
          searchEditText, searchIcon);
    }
    // id is the one that failed its lookup. Its resource name goes into the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
