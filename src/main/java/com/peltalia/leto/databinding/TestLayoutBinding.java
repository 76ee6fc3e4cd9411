/*
 * Typed view holder for the test_layout screen. It exposes its two header layouts, a RecyclerView
 * and a title TextView. inflate builds the layout unattached and attaches it to the parent only on
 * request; bind then finds the four views by ID. The first one missing stops the lookup and raises
 * a NullPointerException with its resource name, so a TestLayoutBinding always holds all four
 * views.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class TestLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. It must be a ConstraintLayout, or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout compactHeader;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView recyclerViewStatus;

  @NonNull
  public final TextView titleContent;

  /**
   * Private, so bind is the only way to obtain an instance with all views present.
   */
  private TestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout compactHeader, @NonNull ConstraintLayout header,
      @NonNull RecyclerView recyclerViewStatus, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.compactHeader = compactHeader;
    this.header = header;
    this.recyclerViewStatus = recyclerViewStatus;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned root is the layout itself, which bind needs. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: compactHeader, header, recyclerViewStatus, titleContent. For example,
    // if only header is absent, compactHeader is found, id is left at R.id.header, and the error
    // names it.
    missingId: {
      id = R.id.compactHeader;
      ConstraintLayout compactHeader = ViewBindings.findChildViewById(rootView, id);
      if (compactHeader == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerViewStatus;
      RecyclerView recyclerViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStatus == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new TestLayoutBinding((ConstraintLayout) rootView, compactHeader, header,
          recyclerViewStatus, titleContent);
    }
    // Converts the failing ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
