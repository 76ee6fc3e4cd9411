/*
 * Declares the data-binding type for the dialog layout. It exposes a close button label and an
 * items container and carries one bindable variable, title. getTitle reads the stored value, while
 * setTitle is left to the concrete subclass, which stores it and schedules the view update. The
 * static factories inflate or bind the layout through ViewDataBinding, using the default binding
 * component unless one is passed.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class LayoutDialogBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setTitle. It is null until set, and a null title is passed
     * unchanged to the bound text view.
     */
    @Bindable
    protected String mTitle;


    // views
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final LinearLayout items;

    /**
     * Parameters arrive as the subclass reads them from its bindings array: closeBtn from slot 3
     * and items from slot 2.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    protected LayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeBtn, LinearLayout items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.items = items;
    }

    // getters and setters
    public String getTitle() {
        // Returns the last value given to setTitle without reading the view.
        return mTitle;
    }

    // variable setters
    public abstract void setTitle(@Nullable String Title);

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
								   @Nullable Object bindingComponent) {
        // Creates the tree without a parent, so the caller must attach the root itself.
        return (LayoutDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog, null, false, bindingComponent);
    }
	@NonNull
	public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
								   boolean attachToParent, @Nullable Object bindingComponent) {
		// Passing parent lets inflateInternal build layout parameters and attach when asked.
		return (LayoutDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog,
                parent, attachToParent, bindingComponent);
	}

	@NonNull
	public static LayoutDialogBinding bind(@NonNull View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Resolves the binding through the layout id; view is expected to be the root of
		// layout_dialog.
		return (LayoutDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_dialog);
	}
}
