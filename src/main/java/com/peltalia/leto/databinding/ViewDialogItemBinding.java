/*
 * Declares the abstract data-binding type for a dialog item layout with one bindable title, and
 * leaves setTitle to the generated subclass. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.view_dialog_item. Overloads without a
 * binding component pass DataBindingUtil's default component.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewDialogItemBinding extends ViewDataBinding {
    /**
     * Stores the last title passed to setTitle; getTitle returns this field and never reads the
     * view, so it can differ from the shown text until the pending rebind runs.
     */
    @Bindable
    @Nullable
    protected String mTitle;

    protected ViewDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value in mTitle and schedule a rebind so that the view shows it.
     */
    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }


    @NonNull
    public static ViewDialogItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDialogItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast depends on the binding mapper producing an instance of this type for
        // view_dialog_item.
        return (ViewDialogItemBinding) ViewDataBinding.inflateInternal(
                inflater,  R.layout.view_dialog_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must add the returned root to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewDialogItemBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.view_dialog_item, null, false, bindingComponent);
    }

    public static ViewDialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDialogItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the view having been inflated from view_dialog_item.
        return (ViewDialogItemBinding)bind(bindingComponent, view, R.layout.view_dialog_item);
    }
}
