/*
 * Holds direct references to the views of the font input layout: a clear button, a text input, the
 * card that frames the input, and a result container. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. The fields are final and set once, so they always point at the views that were found
 * when bind ran.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ViewStaticFontInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialCardView inputFrame;

  @NonNull
  public final AbsoluteLayout result;

  private ViewStaticFontInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearBtn, @NonNull TextInputEditText input,
      @NonNull MaterialCardView inputFrame, @NonNull AbsoluteLayout result) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.input = input;
    this.inputFrame = inputFrame;
    this.result = result;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaticFontInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaticFontInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent. The parent, if given, only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_static_font_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaticFontInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the first view
    // that is absent. Views after it are not searched.
    missingId: {
      id = R.id.clear_btn;
      ImageButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputFrame;
      MaterialCardView inputFrame = ViewBindings.findChildViewById(rootView, id);
      if (inputFrame == null) {
        break missingId;
      }

      id = R.id.result;
      AbsoluteLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new ViewStaticFontInputBinding((ConstraintLayout) rootView, clearBtn, input,
          inputFrame, result);
    }
    // Example: if clear_btn is found but input is not, id still holds R.id.input, and the message
    // reads "Missing required view with ID: <package>:id/input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
