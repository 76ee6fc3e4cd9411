/*
 * Gives typed access to the four image buttons of the rotate layout, whose root is a FrameLayout.
 * inflate builds R.layout.fragment_rotate_3d and passes the new root to bind. bind can also be
 * called on an existing tree; it requires all four buttons and throws before construction if one
 * is absent.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * A view binding for {@code R.layout.fragment_rotate_3d}.
 */
public final class FragmentRotate3dBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnHorizontalMirror;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final ImageButton btnVerticalMirror;

  private FragmentRotate3dBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnHorizontalMirror, @NonNull ImageButton btnReset,
      @NonNull ImageButton btnVerticalMirror) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHorizontalMirror = btnHorizontalMirror;
    this.btnReset = btnReset;
    this.btnVerticalMirror = btnVerticalMirror;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotate3dBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is given, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotate3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the binding always wraps the inflated
    // root. The root is added by hand below, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_rotate_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotate3dBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; "id" then names the view that was not found.
    int id;
    // Lookups follow field order. For example, with both btnReset and btnVerticalMirror missing,
    // the message names btnReset.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHorizontalMirror;
      ImageButton btnHorizontalMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnHorizontalMirror == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnVerticalMirror;
      ImageButton btnVerticalMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnVerticalMirror == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRotate3dBinding((FrameLayout) rootView, btnClose, btnHorizontalMirror,
          btnReset, btnVerticalMirror);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID, so the layout can be
    // corrected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
