/*
 * Declares the data-binding type for the button panel layout and exposes its LinearLayout with id
 * button_panel as a field. Every static factory routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and casts the result to this type. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that take it. Concrete instances come from a subclass such as LayoutButtonPanelBindingImpl.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class LayoutButtonPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout buttonPanel;

    /**
     * _localFieldCount is passed up unchanged; it tells the base class how many observable fields
     * the subclass tracks.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    protected LayoutButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPanel = buttonPanel;
    }

    @NonNull
    public static LayoutButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LayoutButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
								   @Nullable Object bindingComponent) {
        // Null parent with attach false: the returned root is unattached, and the caller adds it
        // where needed.
        return (LayoutButtonPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_button_panel, null, false, bindingComponent);
    }
	@NonNull
	public static LayoutButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
								   boolean attachToParent, @Nullable Object bindingComponent) {
		// Unlike the view-binding item classes, attaching here is left to inflateInternal along
		// with the parent.
		return (LayoutButtonPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_button_panel,
                parent, attachToParent, bindingComponent);
	}

	@NonNull
	public static LayoutButtonPanelBinding bind(@NonNull View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutButtonPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Resolves the binding for this layout id through the library and applies it to view,
		// which is expected to be the root of that layout.
		return (LayoutButtonPanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_button_panel);
	}
}
