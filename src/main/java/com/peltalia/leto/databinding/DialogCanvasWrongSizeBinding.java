/*
 * Binds the dialog_canvas_wrong_size layout, with a root ConstraintLayout and four required
 * children: two EmojiTextViews, a TextView and a CardView. inflate creates the tree and delegates
 * to bind, which checks each id in order. bind builds the object only when all four views exist.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class DialogCanvasWrongSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this field and wrongCanvasSize are EmojiTextView; a plain text view under either id fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final EmojiTextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final CardView updateButton;

  @NonNull
  public final EmojiTextView wrongCanvasSize;

  private DialogCanvasWrongSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView textView6, @NonNull TextView textView7, @NonNull CardView updateButton,
      @NonNull EmojiTextView wrongCanvasSize) {
    this.rootView = rootView;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.updateButton = updateButton;
    this.wrongCanvasSize = wrongCanvasSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanvasWrongSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanvasWrongSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the returned root is attached separately if
    // requested.
    View root = inflater.inflate(R.layout.dialog_canvas_wrong_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanvasWrongSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if textView6 and textView7 exist but updateButton does not, id holds
    // R.id.updateButton and wrongCanvasSize is never looked up.
    missingId: {
      id = R.id.textView6;
      EmojiTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.updateButton;
      CardView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.wrongCanvasSize;
      EmojiTextView wrongCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (wrongCanvasSize == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the four children are already known to be
      // non-null here.
      return new DialogCanvasWrongSizeBinding((ConstraintLayout) rootView, textView6, textView7,
          updateButton, wrongCanvasSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
