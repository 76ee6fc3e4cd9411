/*
 * Declares the data-binding type for the tab panel layout, exposing a LinearLayout tab panel and a
 * MaterialCardView named tabPanelRoot. It has no variables. Its static factories inflate or bind
 * the layout by id through ViewDataBinding and cast the result to this type. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that take it.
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
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutTabPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout tabPanel;
    @NonNull
    public final MaterialCardView tabPanelRoot;

    /**
     * Stores both views as given by the subclass; the base constructor receives the root and the
     * count of observed fields.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    protected LayoutTabPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout tabPanel, MaterialCardView tabPanelRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabPanel = tabPanel;
        this.tabPanelRoot = tabPanelRoot;
    }

    @NonNull
    public static LayoutTabPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LayoutTabPanelBinding inflate(@NonNull LayoutInflater inflater,
								   @Nullable Object bindingComponent) {
        // The result is cast to this type, so a binding of another type for this layout id would
        // throw ClassCastException.
        return (LayoutTabPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tab_panel, null, false, bindingComponent);
    }
	@NonNull
	public static LayoutTabPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutTabPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
								   boolean attachToParent, @Nullable Object bindingComponent) {
		// Here parent and attachToParent reach inflateInternal directly, so attaching is done by
		// the library rather than by an explicit addView.
		return (LayoutTabPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tab_panel,
                parent, attachToParent, bindingComponent);
	}

	@NonNull
	public static LayoutTabPanelBinding bind(@NonNull View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static LayoutTabPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view already inflated from layout_tab_panel, resolving the binding through the
		// layout id.
		return (LayoutTabPanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_tab_panel);
	}
}
