/*
 * Typed view holder for the test_row_item layout, which holds one ImageView and one TextView under
 * a ConstraintLayout root. inflate creates the row unattached, optionally adds it to a parent, and
 * calls bind. bind finds both views or throws a NullPointerException naming the first missing ID.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class TestRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so rows are created only by bind after both views are confirmed present.
   */
  private TestRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView10,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the row's own ConstraintLayout rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.test_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names imageView10.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout.
      return new TestRowItemBinding((ConstraintLayout) rootView, imageView10, textView6);
    }
    // Gives the message the resource name of whichever of the two IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
