/*
 * Wraps the root of dialog_unsupported_chars and its two required children, a close button and a
 * font text view, so callers reach them as fields instead of looking them up by id. Callers either
 * inflate the layout through one of the inflate overloads, which then bind it, or hand an already
 * inflated root to bind. Every path ends in bind, which fails as soon as a view is absent.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of dialog_unsupported_chars.
 */
public final class DialogUnsupportedCharsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView fontText;

  private DialogUnsupportedCharsBinding(@NonNull View rootView, @NonNull View closeButton,
      @NonNull TextView fontText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fontText = fontText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsupportedCharsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsupportedCharsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the layout's own root is returned rather
    // than the parent, and attaching is then done by hand. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_unsupported_chars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsupportedCharsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fontText;
      TextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogUnsupportedCharsBinding(rootView, closeButton, fontText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
