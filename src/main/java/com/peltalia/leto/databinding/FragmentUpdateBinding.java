/*
 * Binds the fragment_update layout into typed fields: a ConstraintLayout root holding a guideline,
 * an image, three text views, a CardView and two further text views. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up the eight children in order and throws a
 * NullPointerException naming the first one missing; otherwise it builds the instance through the
 * private constructor.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.vanniktech.emoji.EmojiTextView;

public final class FragmentUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a positioning helper of ConstraintLayout and draws nothing. It is still a
     * required lookup, so a layout without it fails bind.
     */
    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final TextView textView4;

    /**
     * Typed as EmojiTextView, a TextView subclass from the emoji library, so the view with this id
     * in the layout must be that class or a subclass.
     */
    @NonNull
    public final EmojiTextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final CardView updateButton;

    @NonNull
    public final TextView updateDialogExplainBtn;

    @NonNull
    public final TextView updateInfoButton;

    /**
     * Reached only from bind, after all eight lookups succeeded.
     */
    private FragmentUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
            @NonNull ImageView imageView7, @NonNull TextView textView4,
            @NonNull EmojiTextView textView5, @NonNull TextView textView7,
            @NonNull CardView updateButton, @NonNull TextView updateDialogExplainBtn,
            @NonNull TextView updateInfoButton) {
        this.rootView = rootView;
        this.guideline2 = guideline2;
        this.imageView7 = imageView7;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.updateButton = updateButton;
        this.updateDialogExplainBtn = updateDialogExplainBtn;
        this.updateInfoButton = updateInfoButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment is done separately so the returned
        // root is always the inflated layout. A null parent with attachToParent set to true throws
        // from addView.
        View root = inflater.inflate(R.layout.fragment_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, leaving id set to the missing view's id for
        // the message below.
        missingId: {
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            // findChildViewById casts to the declared type without checking. A view with this id
            // of another class therefore causes a ClassCastException on this assignment, not the
            // missing-view error.
            EmojiTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.updateButton;
            CardView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.updateDialogExplainBtn;
            TextView updateDialogExplainBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateDialogExplainBtn == null) {
                break missingId;
            }

            id = R.id.updateInfoButton;
            TextView updateInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (updateInfoButton == null) {
                break missingId;
            }

            // Casts the root, so a root that is not a ConstraintLayout gives a ClassCastException.
            return new FragmentUpdateBinding((ConstraintLayout) rootView, guideline2, imageView7,
                    textView4, textView5, textView7, updateButton, updateDialogExplainBtn,
                    updateInfoButton);
        }
        // Reached only via break; the message ends with the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
