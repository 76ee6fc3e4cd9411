/*
 * Binds the views of the project item layout to typed fields so callers reach them without
 * repeated lookups. The inflate overloads create the view tree and hand its root to bind. bind
 * finds ten required child views by id and passes them, together with the root, to the private
 * constructor. A missing view stops construction with a NullPointerException naming the absent id.
 * Once built, the object holds only final references to the views.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.projects.presentation.view.AspectRatioLayout;

public final class ItemProjectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as aspectRatioLayout, because bind casts
   * the one root view for both.
   */
  @NonNull
  private final AspectRatioLayout rootView;

  @NonNull
  public final AspectRatioLayout aspectRatioLayout;

  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final ImageView previewProject;

  @NonNull
  public final CardView projectBackground;

  @NonNull
  public final TextView projectDate;

  @NonNull
  public final ImageView projectDownloadBtn;

  @NonNull
  public final LinearLayout projectInfo;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ProgressBar projectProgressBar;

  @NonNull
  public final RelativeLayout projectResourceStatePanel;

  @NonNull
  public final ImageView selectionIndicator;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ItemProjectBinding(@NonNull AspectRatioLayout rootView,
      @NonNull AspectRatioLayout aspectRatioLayout, @NonNull View gradientOverlay,
      @NonNull ImageView previewProject, @NonNull CardView projectBackground,
      @NonNull TextView projectDate, @NonNull ImageView projectDownloadBtn,
      @NonNull LinearLayout projectInfo, @NonNull TextView projectName,
      @NonNull ProgressBar projectProgressBar,
      @NonNull RelativeLayout projectResourceStatePanel, @NonNull ImageView selectionIndicator) {
    this.rootView = rootView;
    this.aspectRatioLayout = aspectRatioLayout;
    this.gradientOverlay = gradientOverlay;
    this.previewProject = previewProject;
    this.projectBackground = projectBackground;
    this.projectDate = projectDate;
    this.projectDownloadBtn = projectDownloadBtn;
    this.projectInfo = projectInfo;
    this.projectName = projectName;
    this.projectProgressBar = projectProgressBar;
    this.projectResourceStatePanel = projectResourceStatePanel;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public AspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are built for it, but attach is always false.
    // With attach false, inflate returns the item root rather than the parent, and attaching
    // happens just below.
    View root = inflater.inflate(R.layout.item_project, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a break out of the labelled block leaves
    // the id of the view that was not found.
    int id;
    missingId: {
      // The root itself is the aspect-ratio layout. The cast throws ClassCastException if the
      // bound view is of another type.
      AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) rootView;

      id = R.id.gradientOverlay;
      // Searches the root's descendants for the id. The lookups run in a fixed order, so when
      // several views are missing only the first in this order is reported.
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.previewProject;
      ImageView previewProject = ViewBindings.findChildViewById(rootView, id);
      if (previewProject == null) {
        break missingId;
      }

      id = R.id.projectBackground;
      CardView projectBackground = ViewBindings.findChildViewById(rootView, id);
      if (projectBackground == null) {
        break missingId;
      }

      id = R.id.projectDate;
      TextView projectDate = ViewBindings.findChildViewById(rootView, id);
      if (projectDate == null) {
        break missingId;
      }

      id = R.id.projectDownloadBtn;
      ImageView projectDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectDownloadBtn == null) {
        break missingId;
      }

      id = R.id.projectInfo;
      LinearLayout projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectProgressBar;
      ProgressBar projectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (projectProgressBar == null) {
        break missingId;
      }

      id = R.id.projectResourceStatePanel;
      RelativeLayout projectResourceStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (projectResourceStatePanel == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed twice, once as the binding
      // root and once as the aspectRatioLayout field.
      return new ItemProjectBinding((AspectRatioLayout) rootView, aspectRatioLayout, gradientOverlay,
          previewProject, projectBackground, projectDate, projectDownloadBtn, projectInfo,
          projectName, projectProgressBar, projectResourceStatePanel, selectionIndicator);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
