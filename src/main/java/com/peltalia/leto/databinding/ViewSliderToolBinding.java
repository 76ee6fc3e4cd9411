/*
 * View binding with no data variables for R.layout.view_slider_tool. inflate builds the layout and
 * hands the root to bind. bind looks up four required children by id (two image buttons, a SeekBar
 * and a value TextView) and wraps them with the LinearLayout root. The first child not found stops
 * the lookup and throws a NullPointerException naming its id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewSliderToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommit;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvValue;

  private ViewSliderToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommit,
      @NonNull ImageView btnSettings, @NonNull SeekBar seekBar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnSettings = btnSettings;
    this.seekBar = seekBar;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSliderToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds afterwards when asked; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_slider_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSliderToolBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so the error after a break names the view that was not found.
    int id;
    // Labeled block: a null lookup breaks out early, so later ids are never searched once one is
    // missing.
    missingId: {
      id = R.id.btnCommit;
      ImageView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewSliderToolBinding((LinearLayout) rootView, btnCommit, btnSettings, seekBar,
          tvValue);
    }
    // Example: if seekBar is absent, the lookups stop there, id equals R.id.seekBar, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
