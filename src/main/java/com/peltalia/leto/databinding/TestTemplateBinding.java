/*
 * Holds typed references to the views of the test_template layout, whose root is a
 * ConstraintLayout. A caller either inflates the layout, which passes the new root straight into
 * bind, or hands an existing root to bind directly. bind looks up five child views by id in a
 * fixed order. Only when all five are found does it build the holder; otherwise it throws an
 * exception naming the first id that is missing. getRoot returns the same root the lookups ran
 * against.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class TestTemplateBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout there; if the root is another type, bind
   * throws ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView createNewProject;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private TestTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView createNewProject,
      @NonNull ImageView imageView15, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView12, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.createNewProject = createNewProject;
    this.imageView15 = imageView15;
    this.linearLayout3 = linearLayout3;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and the attach is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.test_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestTemplateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Worked case: if createNewProject and imageView15 are found but linearLayout3 is not, id
    // still holds R.id.linearLayout3 when the break runs. The message then names that id, and the
    // two views already found are dropped.
    missingId: {
      id = R.id.createNewProject;
      CardView createNewProject = ViewBindings.findChildViewById(rootView, id);
      if (createNewProject == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new TestTemplateBinding((ConstraintLayout) rootView, createNewProject, imageView15,
          linearLayout3, textView12, textView13);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
