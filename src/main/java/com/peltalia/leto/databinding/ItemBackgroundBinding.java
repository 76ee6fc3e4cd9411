/*
 * Declares the data-binding contract for the item_background layout: one ImageView and three
 * bindable variables, an item string, a background id string and a Background.Companion. The
 * setters are abstract. ItemBackgroundBindingImpl stores each value, marks it dirty and schedules
 * a rebind that loads the image. The getters read the protected fields directly. The inflate and
 * bind factories go through ViewDataBinding with the default binding component; the overloads
 * taking an explicit component are deprecated.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.background.Background;

public abstract class ItemBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    /**
     * Protected so the subclass setters can write them; the getters return whatever was last set,
     * and null until then.
     */
    @Bindable
    protected String mItem;

    @Bindable
    protected String mBackgroundId;

    @Bindable
    protected Background.Companion mBackground;

    /**
     * _localFieldCount is the number of observable fields the binding listens to; the subclass
     * passes 0.
     */
    protected ItemBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    /**
     * Setting a variable marks the binding dirty; the image updates on the next rebind, not inside
     * this call.
     */
    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    public abstract void setBackgroundId(@Nullable String backgroundId);

    @Nullable
    public String getBackgroundId() {
        return mBackgroundId;
    }

    public abstract void setBackground(@Nullable Background.Companion background);

    @Nullable
    public Background.Companion getBackground() {
        return mBackground;
    }

    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with the default component, so both entry points
        // share one inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_background and returns the binding for it, attaching to
        // root only when attachToRoot is true.
        return ViewDataBinding.<ItemBackgroundBinding>inflateInternal(inflater, R.layout.item_background, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemBackgroundBinding>inflateInternal(inflater, R.layout.item_background, null, false, component);
    }

    public static ItemBackgroundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_background, whose layout id is passed
        // so the matching binding is created.
        return (ItemBackgroundBinding)bind(component, view, R.layout.item_background);
    }
}
