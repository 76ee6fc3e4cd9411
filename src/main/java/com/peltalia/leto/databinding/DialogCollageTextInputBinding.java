/*
 * Binds the text-entry dialog layout dialog_collage_text_input. Its parts are a done TextView, a
 * RecyclerView font grid, a preview TextView and an EditText for input. The inflate overloads
 * create the view tree and delegate to bind. bind finds the four children by id, each cast to its
 * declared widget type, and only then constructs the binding. The first missing child produces a
 * NullPointerException naming it.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogCollageTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final RecyclerView fontGrid;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final EditText textInput;

  /**
   * Private constructor. Only bind calls it, after each lookup has returned a non-null view.
   */
  private DialogCollageTextInputBinding(@NonNull LinearLayout rootView, @NonNull TextView doneBtn,
      @NonNull RecyclerView fontGrid, @NonNull TextView previewText,
      @NonNull EditText textInput) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.fontGrid = fontGrid;
    this.previewText = previewText;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it is also used for addView,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_collage_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageTextInputBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The lookups run in the order doneBtn, fontGrid, previewText, textInput. Because id is set
    // before each search, a missing textInput, for example, reports R.id.textInput even though the
    // first three were found.
    missingId: {
      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.fontGrid;
      RecyclerView fontGrid = ViewBindings.findChildViewById(rootView, id);
      if (fontGrid == null) {
        break missingId;
      }

      id = R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.textInput;
      // The result is assigned to EditText, so a view with this id of another type fails with a
      // ClassCastException rather than being treated as missing.
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new DialogCollageTextInputBinding((LinearLayout) rootView, doneBtn, fontGrid,
          previewText, textInput);
    }
    // Reached only through a break; a successful lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
