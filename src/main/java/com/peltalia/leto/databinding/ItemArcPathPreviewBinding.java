/*
 * Binds the item_arc_path_preview layout, a FrameLayout root with one ImageView, ivPreview.
 * inflate inflates the layout and calls bind. bind throws a NullPointerException naming ivPreview
 * if it is absent, and otherwise wraps the root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemArcPathPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivPreview;

    private ItemArcPathPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArcPathPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArcPathPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below when asked, and a
        // null parent with attachToParent set to true throws from addView.
        View root = inflater.inflate(R.layout.item_arc_path_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArcPathPreviewBinding bind(@NonNull View rootView) {
        // With a single required view a plain if is enough; no labeled block is needed to track
        // which lookup failed.
        int id = R.id.ivPreview;
        ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
        if (ivPreview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new ItemArcPathPreviewBinding((FrameLayout) rootView, ivPreview);
    }
}
