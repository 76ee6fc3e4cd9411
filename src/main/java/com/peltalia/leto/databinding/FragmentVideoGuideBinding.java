/*
 * Binds the fragment_video_guide layout: a back button, a VideoView, and an included progress bar
 * reached through its own binding. bind checks each id in order and throws a NullPointerException
 * naming the first one missing. The progress bar's root is found as a plain View and handed to
 * ViewProgressBarBinding.bind, so a missing view inside the included layout is reported by that
 * call. inflate always ends in bind on the inflated root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentVideoGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backBtn;

    /**
     * A nested binding for the included layout, not a view; reach the included views through its
     * fields.
     */
    @NonNull
    public final ViewProgressBarBinding progressBar;

    @NonNull
    public final VideoView video;

    private FragmentVideoGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backBtn, @NonNull ViewProgressBarBinding progressBar,
            @NonNull VideoView video) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.progressBar = progressBar;
        this.video = video;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout id is back_btn while the field is backBtn; the snake-case id maps to a
            // camel-case field.
            id = R.id.back_btn;
            ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Held as a plain View because only its presence is checked here; its type is left to
            // ViewProgressBarBinding.bind.
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a real view; any
            // exception it throws propagates out of this method unchanged.
            ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

            id = R.id.video;
            VideoView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentVideoGuideBinding((ConstraintLayout) rootView, backBtn,
                    binding_progressBar, video);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
