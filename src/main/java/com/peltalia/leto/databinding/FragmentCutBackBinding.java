/*
 * Binds a ConstraintLayout root that holds two sub-trees, each wrapped in its own binding class
 * instead of exposed as a raw view. bind finds stateEditMode and then statePickMode by id, hands
 * each found view to the matching binding's bind, and throws naming the first id that is absent.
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

public final class FragmentCutBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CutbackEditModeBinding stateEditMode;

  @NonNull
  public final CutbackPickModeBinding statePickMode;

  /**
   * Private, so instances come only from bind with both nested bindings present.
   */
  private FragmentCutBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CutbackEditModeBinding stateEditMode,
      @NonNull CutbackPickModeBinding statePickMode) {
    this.rootView = rootView;
    this.stateEditMode = stateEditMode;
    this.statePickMode = statePickMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets this layout's root, not the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cut_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCutBackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.stateEditMode;
      View stateEditMode = ViewBindings.findChildViewById(rootView, id);
      if (stateEditMode == null) {
        break missingId;
      }
      // Called before statePickMode is searched, so anything this nested bind throws comes before
      // a missing statePickMode could be reported.
      CutbackEditModeBinding binding_stateEditMode = CutbackEditModeBinding.bind(stateEditMode);

      id = R.id.statePickMode;
      View statePickMode = ViewBindings.findChildViewById(rootView, id);
      if (statePickMode == null) {
        break missingId;
      }
      CutbackPickModeBinding binding_statePickMode = CutbackPickModeBinding.bind(statePickMode);

      // Both lookups succeeded here; the cast still fails with ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentCutBackBinding((ConstraintLayout) rootView, binding_stateEditMode,
          binding_statePickMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
