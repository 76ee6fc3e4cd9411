/*
 * Holds typed references to the eleven required child views of the view_toolbar_main layout, whose
 * root is a LinearLayout. The views are four divider containers, two icons, two clickable
 * ConstraintLayouts, two titles and a RecyclerView. The inflate overloads build the tree and hand
 * its root to bind. bind looks up every child by id in declaration order, then builds the
 * instance; the first id that cannot be found stops the lookup and produces a NullPointerException
 * naming that resource.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewToolbarMainBinding implements ViewBinding {
  /**
   * Returned by getRoot(); set by casting the view given to bind, never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider3;

  @NonNull
  public final LinearLayout divider4;

  @NonNull
  public final LinearLayout dividerOne;

  @NonNull
  public final LinearLayout dividerTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ConstraintLayout saveButton;

  @NonNull
  public final ConstraintLayout showToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final RecyclerView toolbar;

  /**
   * Only stores the references; all presence checks happen in bind before this constructor is
   * reached.
   */
  private ViewToolbarMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider3,
      @NonNull LinearLayout divider4, @NonNull LinearLayout dividerOne,
      @NonNull LinearLayout dividerTwo, @NonNull ImageView icon, @NonNull ImageView icon1,
      @NonNull ConstraintLayout saveButton, @NonNull ConstraintLayout showToolbar,
      @NonNull TextView title, @NonNull TextView title1, @NonNull RecyclerView toolbar) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.icon = icon;
    this.icon1 = icon1;
    this.saveButton = saveButton;
    this.showToolbar = showToolbar;
    this.title = title;
    this.title1 = title1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root, then adds it manually.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before the lookup, so after a break id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.divider3;
      LinearLayout divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      LinearLayout divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // The resource id is named divider_one while the field is dividerOne, so an error message
      // for this view shows the underscore form.
      id = R.id.divider_one;
      LinearLayout dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      LinearLayout dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ConstraintLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.showToolbar;
      ConstraintLayout showToolbar = ViewBindings.findChildViewById(rootView, id);
      if (showToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // Last lookup, so a missing toolbar is reported only after all ten earlier views were found.
      id = R.id.toolbar;
      RecyclerView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a non-LinearLayout root throws
      // ClassCastException instead of the missing-view error.
      return new ViewToolbarMainBinding((LinearLayout) rootView, divider3, divider4, dividerOne,
          dividerTwo, icon, icon1, saveButton, showToolbar, title, title1, toolbar);
    }
    // Example: if icon1 is absent, id is R.id.icon1 and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
