/*
 * Binds the item_content_tag layout to typed references: the root ConstraintLayout, an
 * EmojiTextView from the vanniktech emoji library named emojiTag, and a nested ConstraintLayout
 * named rootTag. Both inflate overloads route through bind, which resolves each child by id or
 * throws.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class ItemContentTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView emojiTag;

  /**
   * rootTag is a separate ConstraintLayout found by id beneath the root. It is not the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootTag;

  private ItemContentTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView emojiTag, @NonNull ConstraintLayout rootTag) {
    this.rootView = rootView;
    this.emojiTag = emojiTag;
    this.rootTag = rootTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_content_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emojiTag is looked up first, so when both children are missing the message reports
      // emojiTag.
      id = R.id.emojiTag;
      EmojiTextView emojiTag = ViewBindings.findChildViewById(rootView, id);
      if (emojiTag == null) {
        break missingId;
      }

      id = R.id.rootTag;
      ConstraintLayout rootTag = ViewBindings.findChildViewById(rootView, id);
      if (rootTag == null) {
        break missingId;
      }

      return new ItemContentTagBinding((ConstraintLayout) rootView, emojiTag, rootTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
