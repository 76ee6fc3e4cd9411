/*
 * Binds the fragment_web_viewer layout, whose LinearLayout root contains a WebView, a close
 * ImageButton and a title TextView. inflate inflates the layout and calls bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing id. Otherwise
 * it builds the instance with the root cast to LinearLayout, which getRoot then returns.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentWebViewerBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView changePhoneWeb;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentWebViewerBinding(@NonNull LinearLayout rootView,
            @NonNull WebView changePhoneWeb, @NonNull ImageButton closeBtn,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.changePhoneWeb = changePhoneWeb;
        this.closeBtn = closeBtn;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so the binding wraps the layout root and not
        // the parent. attachToParent set to true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_web_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewerBinding bind(@NonNull View rootView) {
        int id;
        // A missing view jumps past the return to the throw, with id still naming it.
        missingId: {
            id = R.id.changePhoneWeb;
            WebView changePhoneWeb = ViewBindings.findChildViewById(rootView, id);
            if (changePhoneWeb == null) {
                break missingId;
            }

            // The layout id close_btn maps to the field closeBtn.
            id = R.id.close_btn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a LinearLayout.
            return new FragmentWebViewerBinding((LinearLayout) rootView, changePhoneWeb, closeBtn,
                    toolbarTitle);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
