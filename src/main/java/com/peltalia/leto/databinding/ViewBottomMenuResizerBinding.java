/*
 * Holds typed references to the view_bottom_menu_resizer layout, a resize menu under a
 * ConstraintLayout root. It binds thirteen child views: width and height containers with their
 * EditTexts, a proportion lock icon, a status label, a proportions button, a
 * ResizerProportionsView, a done label, a clickable area and other layout parts. inflate builds
 * the views detached, attaches them only on request, and hands the root to bind. bind resolves the
 * ids in field order and either returns the full holder or throws on the first missing id, so no
 * caller sees a partly bound menu.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.editor.presentation.resize.views.ResizerProportionsView;

public final class ViewBottomMenuResizerBinding implements ViewBinding {
  /**
   * Returned from getRoot; bind casts the incoming root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickableArea;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final LinearLayout heightContainer;

  @NonNull
  public final EditText heightEditText;

  @NonNull
  public final ImageView proportionLock;

  @NonNull
  public final TextView proportionStatus;

  @NonNull
  public final ConstraintLayout proportionsButton;

  /**
   * Typed as the app's own ResizerProportionsView, so the layout must use that class at this id
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final ResizerProportionsView resizerProportionsView;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final LinearLayout widthContainer;

  @NonNull
  public final EditText widthEditText;

  /**
   * Private; bind is the only caller and checks all thirteen views for null first, which keeps the
   * NonNull annotations on the fields true.
   */
  private ViewBottomMenuResizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableArea, @NonNull ConstraintLayout constraintLayout7,
      @NonNull TextView doneBtn, @NonNull LinearLayout heightContainer,
      @NonNull EditText heightEditText, @NonNull ImageView proportionLock,
      @NonNull TextView proportionStatus, @NonNull ConstraintLayout proportionsButton,
      @NonNull ResizerProportionsView resizerProportionsView, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull LinearLayout widthContainer,
      @NonNull EditText widthEditText) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.constraintLayout7 = constraintLayout7;
    this.doneBtn = doneBtn;
    this.heightContainer = heightContainer;
    this.heightEditText = heightEditText;
    this.proportionLock = proportionLock;
    this.proportionStatus = proportionStatus;
    this.proportionsButton = proportionsButton;
    this.resizerProportionsView = resizerProportionsView;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.widthContainer = widthContainer;
    this.widthEditText = widthEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuResizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the menu detached and without parent layout params; the caller positions it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuResizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the inflater use the parent's layout params without adding the view;
    // the add happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_bottom_menu_resizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuResizerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Worked case: if heightContainer is found but heightEditText is not, id equals
    // R.id.heightEditText at the break. The message names that id, and the four views already
    // found are dropped.
    missingId: {
      id = R.id.clickableArea;
      ConstraintLayout clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.heightContainer;
      LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightEditText;
      EditText heightEditText = ViewBindings.findChildViewById(rootView, id);
      if (heightEditText == null) {
        break missingId;
      }

      id = R.id.proportionLock;
      ImageView proportionLock = ViewBindings.findChildViewById(rootView, id);
      if (proportionLock == null) {
        break missingId;
      }

      id = R.id.proportionStatus;
      TextView proportionStatus = ViewBindings.findChildViewById(rootView, id);
      if (proportionStatus == null) {
        break missingId;
      }

      id = R.id.proportionsButton;
      ConstraintLayout proportionsButton = ViewBindings.findChildViewById(rootView, id);
      if (proportionsButton == null) {
        break missingId;
      }

      id = R.id.resizerProportionsView;
      // The assignment casts the generic lookup result, so a plain View or another class at this
      // id throws ClassCastException instead of breaking out.
      ResizerProportionsView resizerProportionsView = ViewBindings.findChildViewById(rootView, id);
      if (resizerProportionsView == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.widthContainer;
      LinearLayout widthContainer = ViewBindings.findChildViewById(rootView, id);
      if (widthContainer == null) {
        break missingId;
      }

      id = R.id.widthEditText;
      EditText widthEditText = ViewBindings.findChildViewById(rootView, id);
      if (widthEditText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ViewBottomMenuResizerBinding((ConstraintLayout) rootView, clickableArea,
          constraintLayout7, doneBtn, heightContainer, heightEditText, proportionLock,
          proportionStatus, proportionsButton, resizerProportionsView, textView26, textView27,
          widthContainer, widthEditText);
    }
    // Reached only by a break, so id is the first lookup in field order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
