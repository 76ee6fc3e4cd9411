/*
 * Holds typed references to the views of the fragment_editor_resize_canvas layout. Either inflate
 * overload inflates that layout and passes its root to bind. Bind looks up eleven child views by
 * id in a fixed order and builds the object only when every one is found; otherwise it throws,
 * naming the first missing id. The customResizePanel view is wrapped in its own nested binding, so
 * its children are reached through that object. All fields are final and set once in the private
 * constructor.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentEditorResizeCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnEditorResizeBack;

  @NonNull
  public final CardView btnSaveResolution;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ViewBottomMenuResizerBinding customResizePanel;

  @NonNull
  public final RecyclerView framesList;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ConstraintLayout parentFrameMain;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final ConstraintLayout topEditorMenu;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null
   * checks.
   */
  private FragmentEditorResizeCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnEditorResizeBack, @NonNull CardView btnSaveResolution,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ViewBottomMenuResizerBinding customResizePanel,
      @NonNull RecyclerView framesList, @NonNull ImageView imageView18,
      @NonNull ConstraintLayout parentFrameMain, @NonNull FrameLayout previewFrame,
      @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull ConstraintLayout topEditorMenu) {
    this.rootView = rootView;
    this.btnEditorResizeBack = btnEditorResizeBack;
    this.btnSaveResolution = btnSaveResolution;
    this.constraintLayout6 = constraintLayout6;
    this.customResizePanel = customResizePanel;
    this.framesList = framesList;
    this.imageView18 = imageView18;
    this.parentFrameMain = parentFrameMain;
    this.previewFrame = previewFrame;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.topEditorMenu = topEditorMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorResizeCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorResizeCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // parent, and leaves attaching to the addView call below.
    View root = inflater.inflate(R.layout.fragment_editor_resize_canvas, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent is dereferenced here, so that case needs
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorResizeCanvasBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still set to the lookup that failed; only the return
    // inside skips the throw below. For example, if framesList is absent, the block exits with id
    // equal to R.id.framesList, and imageView18 onward are never searched.
    missingId: {
      id = R.id.btnEditorResizeBack;
      ConstraintLayout btnEditorResizeBack = ViewBindings.findChildViewById(rootView, id);
      if (btnEditorResizeBack == null) {
        break missingId;
      }

      id = R.id.btnSaveResolution;
      CardView btnSaveResolution = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveResolution == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.customResizePanel;
      View customResizePanel = ViewBindings.findChildViewById(rootView, id);
      if (customResizePanel == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so anything thrown by its own
      // bind surfaces before framesList and later ids are checked.
      ViewBottomMenuResizerBinding binding_customResizePanel = ViewBottomMenuResizerBinding.bind(customResizePanel);

      id = R.id.framesList;
      RecyclerView framesList = ViewBindings.findChildViewById(rootView, id);
      if (framesList == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.parentFrameMain;
      ConstraintLayout parentFrameMain = ViewBindings.findChildViewById(rootView, id);
      if (parentFrameMain == null) {
        break missingId;
      }

      id = R.id.previewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.topEditorMenu;
      ConstraintLayout topEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (topEditorMenu == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all lookups have passed.
      return new FragmentEditorResizeCanvasBinding((ConstraintLayout) rootView, btnEditorResizeBack,
          btnSaveResolution, constraintLayout6, binding_customResizePanel, framesList, imageView18,
          parentFrameMain, previewFrame, textView24, textView25, topEditorMenu);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
