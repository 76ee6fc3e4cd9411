/*
 * Binds the dialog_about_author layout, whose root is a LinearLayout. Four children are found by
 * id, while outsideArea is the root view itself. inflate builds the tree and passes it to bind,
 * which constructs the binding only when all four lookups succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class DialogAboutAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView16;

  /**
   * Refers to the same object as the private rootView, because bind takes it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final LinearLayout outsideArea;

  @NonNull
  public final TextView shareAppBtn;

  @NonNull
  public final TextView takeReviewBtn;

  @NonNull
  public final EmojiTextView textView30;

  private DialogAboutAuthorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView16,
      @NonNull LinearLayout outsideArea, @NonNull TextView shareAppBtn,
      @NonNull TextView takeReviewBtn, @NonNull EmojiTextView textView30) {
    this.rootView = rootView;
    this.imageView16 = imageView16;
    this.outsideArea = outsideArea;
    this.shareAppBtn = shareAppBtn;
    this.takeReviewBtn = takeReviewBtn;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the LinearLayout root; attaching happens
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.dialog_about_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutAuthorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // There is no lookup and no null check here; the root is cast directly. A root of another
      // type throws ClassCastException at this point, after imageView16 was already found.
      LinearLayout outsideArea = (LinearLayout) rootView;

      id = R.id.shareAppBtn;
      TextView shareAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAppBtn == null) {
        break missingId;
      }

      id = R.id.takeReviewBtn;
      TextView takeReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeReviewBtn == null) {
        break missingId;
      }

      id = R.id.textView30;
      // Expects the emoji library's EmojiTextView; a plain TextView under this id fails at this
      // assignment.
      EmojiTextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      return new DialogAboutAuthorBinding((LinearLayout) rootView, imageView16, outsideArea,
          shareAppBtn, takeReviewBtn, textView30);
    }
    // Reports only the first missing id, resolved to its resource name, as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
