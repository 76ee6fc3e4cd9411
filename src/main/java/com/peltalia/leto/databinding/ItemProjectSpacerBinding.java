package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltalia.leto.R;

/**
 * Binding for item_project_spacer. The layout's root is a FrameLayout with no referenced children,
 * so the binding holds only the root.
 */
public final class ItemProjectSpacerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProjectSpacerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemProjectSpacerBinding} from layout files.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The root {@link ItemProjectSpacerBinding}.
   */
  public static ItemProjectSpacerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemProjectSpacerBinding} from layout files.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The parent view used for the layout parameters.
   * @param attachToParent {@code true} if the inflated view is to be the child of the {@code parent} view.
   * @return The root {@link ItemProjectSpacerBinding}.
   */
  public static ItemProjectSpacerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. A true attachToParent adds the root afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_project_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the layout of type {@code View} to the {@link ItemProjectSpacerBinding}.
   * <p>
   * The view passed into this method will be returned as the root of {@link ItemProjectSpacerBinding}.
   *
   * @param rootView A View of type {@code View} from which to bind.
   * @return The root {@link ItemProjectSpacerBinding}.
   * @throws NullPointerException if {@code rootView} is {@code null}.
   */
  public static ItemProjectSpacerBinding bind(View rootView) {
    // Casting null to FrameLayout succeeds in Java, so without this check a binding with a null
    // root would be built. A root of any other type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProjectSpacerBinding((FrameLayout) rootView);
  }
}
