/*
 * Binds the three export choice TextViews of the dialog_collage_export_quality layout (exportHD,
 * exportSD, exportShare) as public fields. Inflation funnels into bind. bind searches the root's
 * children for each id in declaration order, and the binding exists only when all three were
 * found. A missing view ends the search with a NullPointerException carrying its resource name.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogCollageExportQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exportHD;

  @NonNull
  public final TextView exportSD;

  @NonNull
  public final TextView exportShare;

  /**
   * Reachable only through bind, so every instance holds three non-null views and a LinearLayout
   * root.
   */
  private DialogCollageExportQualityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exportHD, @NonNull TextView exportSD, @NonNull TextView exportShare) {
    this.rootView = rootView;
    this.exportHD = exportHD;
    this.exportSD = exportSD;
    this.exportShare = exportShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageExportQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageExportQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself. The optional addView
    // keeps the parent from being returned in its place.
    View root = inflater.inflate(R.layout.dialog_collage_export_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageExportQualityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // If exportHD is present but exportSD is absent, the break happens with id equal to
    // R.id.exportSD, and exportShare is never looked up.
    missingId: {
      id = R.id.exportHD;
      TextView exportHD = ViewBindings.findChildViewById(rootView, id);
      if (exportHD == null) {
        break missingId;
      }

      id = R.id.exportSD;
      TextView exportSD = ViewBindings.findChildViewById(rootView, id);
      if (exportSD == null) {
        break missingId;
      }

      id = R.id.exportShare;
      TextView exportShare = ViewBindings.findChildViewById(rootView, id);
      if (exportShare == null) {
        break missingId;
      }

      return new DialogCollageExportQualityBinding((LinearLayout) rootView, exportHD, exportSD,
          exportShare);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
