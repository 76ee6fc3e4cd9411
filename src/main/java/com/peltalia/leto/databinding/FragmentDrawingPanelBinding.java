/*
 * Binds the drawing-panel layout to typed fields. The inflate overloads build the view tree from
 * R.layout.fragment_drawing_panel and hand its root to bind, which looks up each required child by
 * id and passes them all to the private constructor. Because bind is the only caller of that
 * constructor and returns only after every lookup succeeds, a binding never exists with an absent
 * view; a missing child ends in a NullPointerException naming that id instead.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds one final reference per required child plus the root. FragmentEditorBinding builds one of
 * these from its nested drawingPanel view through bind.
 */
public final class FragmentDrawingPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDrawClose;

  /**
   * Typed as plain View rather than ImageButton, so the layout entry with this id may be any view
   * class, and only View methods are available without a cast.
   */
  @NonNull
  public final View btnDrawColor;

  @NonNull
  public final ImageButton btnDrawDone;

  @NonNull
  public final ImageButton btnDrawRedo;

  @NonNull
  public final ImageButton btnDrawUndo;

  @NonNull
  public final ImageButton btnToolAirbrush;

  @NonNull
  public final ImageButton btnToolCalligraphy;

  @NonNull
  public final ImageButton btnToolEraser;

  @NonNull
  public final ImageButton btnToolMarker;

  @NonNull
  public final ImageButton btnToolPen;

  @NonNull
  public final ImageButton btnToolPencil;

  @NonNull
  public final ImageButton btnToolSoftEraser;

  @NonNull
  public final SeekBar seekBarBrushSize;

  /**
   * Arguments are positional and most share the ImageButton type, so reordering them here without
   * matching the call in bind would swap buttons with no compile error.
   */
  private FragmentDrawingPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDrawClose, @NonNull View btnDrawColor, @NonNull ImageButton btnDrawDone,
      @NonNull ImageButton btnDrawRedo, @NonNull ImageButton btnDrawUndo,
      @NonNull ImageButton btnToolAirbrush, @NonNull ImageButton btnToolCalligraphy,
      @NonNull ImageButton btnToolEraser, @NonNull ImageButton btnToolMarker,
      @NonNull ImageButton btnToolPen, @NonNull ImageButton btnToolPencil,
      @NonNull ImageButton btnToolSoftEraser, @NonNull SeekBar seekBarBrushSize) {
    this.rootView = rootView;
    this.btnDrawClose = btnDrawClose;
    this.btnDrawColor = btnDrawColor;
    this.btnDrawDone = btnDrawDone;
    this.btnDrawRedo = btnDrawRedo;
    this.btnDrawUndo = btnDrawUndo;
    this.btnToolAirbrush = btnToolAirbrush;
    this.btnToolCalligraphy = btnToolCalligraphy;
    this.btnToolEraser = btnToolEraser;
    this.btnToolMarker = btnToolMarker;
    this.btnToolPen = btnToolPen;
    this.btnToolPencil = btnToolPencil;
    this.btnToolSoftEraser = btnToolSoftEraser;
    this.seekBarBrushSize = seekBarBrushSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so parent can supply layout params while
    // bind still receives the inflated root; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_drawing_panel, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast at the end, after all lookups have passed.
   */
  @NonNull
  public static FragmentDrawingPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, and the first null result breaks out of this
    // block, so id still names the view that was absent. For example, if btnDrawColor is absent,
    // the break happens with id equal to R.id.btnDrawColor, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnDrawClose;
      // findChildViewById returns whatever view type the variable asks for. A view with this id of
      // another class therefore fails here with ClassCastException rather than returning null.
      ImageButton btnDrawClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawClose == null) {
        break missingId;
      }

      id = R.id.btnDrawColor;
      View btnDrawColor = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawColor == null) {
        break missingId;
      }

      id = R.id.btnDrawDone;
      ImageButton btnDrawDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawDone == null) {
        break missingId;
      }

      id = R.id.btnDrawRedo;
      ImageButton btnDrawRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawRedo == null) {
        break missingId;
      }

      id = R.id.btnDrawUndo;
      ImageButton btnDrawUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawUndo == null) {
        break missingId;
      }

      id = R.id.btnToolAirbrush;
      ImageButton btnToolAirbrush = ViewBindings.findChildViewById(rootView, id);
      if (btnToolAirbrush == null) {
        break missingId;
      }

      id = R.id.btnToolCalligraphy;
      ImageButton btnToolCalligraphy = ViewBindings.findChildViewById(rootView, id);
      if (btnToolCalligraphy == null) {
        break missingId;
      }

      id = R.id.btnToolEraser;
      ImageButton btnToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnToolEraser == null) {
        break missingId;
      }

      id = R.id.btnToolMarker;
      ImageButton btnToolMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnToolMarker == null) {
        break missingId;
      }

      id = R.id.btnToolPen;
      ImageButton btnToolPen = ViewBindings.findChildViewById(rootView, id);
      if (btnToolPen == null) {
        break missingId;
      }

      id = R.id.btnToolPencil;
      ImageButton btnToolPencil = ViewBindings.findChildViewById(rootView, id);
      if (btnToolPencil == null) {
        break missingId;
      }

      id = R.id.btnToolSoftEraser;
      ImageButton btnToolSoftEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnToolSoftEraser == null) {
        break missingId;
      }

      id = R.id.seekBarBrushSize;
      SeekBar seekBarBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrushSize == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all constructor arguments meet
      // their @NonNull marks.
      return new FragmentDrawingPanelBinding((FrameLayout) rootView, btnDrawClose, btnDrawColor,
          btnDrawDone, btnDrawRedo, btnDrawUndo, btnToolAirbrush, btnToolCalligraphy, btnToolEraser,
          btnToolMarker, btnToolPen, btnToolPencil, btnToolSoftEraser, seekBarBrushSize);
    }
    // Turns the integer id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
