/*
 * Binds the settings screen. The constructor maps the inflated view tree into an 18-slot array,
 * keeps the plain views and six nested bindings (close button, progress bar, premium section and
 * three headers), and then marks everything dirty. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to those nested bindings, so the screen and its includes
 * behave as one unit. executeBindings writes the fixed titles, icons and version text only when
 * bit 0x8 is set, and it runs the nested bindings on every pass. A change to a nested binding sets
 * bit 0x1, 0x2 or 0x4 through onFieldChange, which leads only to that forwarding.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 18 matches the count passed to mapBindings. Each setIncludes call gives the
        // index of a parent view, the include tag names, the array slots their bindings occupy and
        // their layout ids. For example, parent 2 (the LinearLayout) holds four includes in slots
        // 13 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"view_progress_bar"},
            new int[] {17},
            new int[] {R.layout.view_progress_bar});
        sIncludes.setIncludes(1, 
            new String[] {"button_close"},
            new int[] {12},
            new int[] {R.layout.button_close});
        sIncludes.setIncludes(2, 
            new String[] {"view_settings_header", "activity_settings_premium", "view_settings_header", "view_settings_header"},
            new int[] {13, 14, 15, 16},
            new int[] {R.layout.view_settings_header, R.layout.activity_settings_premium, R.layout.view_settings_header, R.layout.view_settings_header});
        // Null means no view is looked up by id alone, so every bound view comes from a binding
        // tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.peltalia.leto.databinding.ViewSettingsHeaderBinding mboundView21;
    @NonNull
    private final com.peltalia.leto.databinding.ViewSettingsHeaderBinding mboundView22;
    @NonNull
    private final com.peltalia.leto.databinding.ViewSettingsHeaderBinding mboundView23;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[18]. The private constructor then casts
        // entries by index, so these indices must stay in step with sIncludes and the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 progressBar, 1 closeBtn and 2
        // subscriptionInfo. These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[8]
            , (com.peltalia.leto.databinding.ButtonCloseBinding) bindings[12]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[9]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[10]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[4]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[7]
            , (com.peltalia.leto.databinding.ViewProgressBarBinding) bindings[17]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[6]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[5]
            , (com.peltalia.leto.databinding.ActivitySettingsPremiumBinding) bindings[14]
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[3]
            );
        // Clears the tag that marked this view for mapping, now that the view is held in a field.
        this.bloggerBtn.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed here.
        setContainedBinding(this.closeBtn);
        this.drawingStickersBtn.setTag(null);
        this.fontDesignerBtn.setTag(null);
        this.howToBtn.setTag(null);
        this.instagramBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.peltalia.leto.databinding.ViewSettingsHeaderBinding) bindings[13];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.peltalia.leto.databinding.ViewSettingsHeaderBinding) bindings[15];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.peltalia.leto.databinding.ViewSettingsHeaderBinding) bindings[16];
        setContainedBinding(this.mboundView23);
        setContainedBinding(this.progressBar);
        this.reviewBtn.setTag(null);
        this.shareBtn.setTag(null);
        setContainedBinding(this.subscriptionInfo);
        this.supportBtn.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches the nested bindings and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the initial all-ones value with
                // only bit 0x8, the bit executeBindings checks for the fixed text.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so each one has work pending when
        // executeBindingsOn reaches it.
        closeBtn.invalidateAll();
        mboundView21.invalidateAll();
        subscriptionInfo.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the flag read, and the children are asked outside it. Any one child
        // with pending work is enough: if only progressBar is pending, the result is still true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (closeBtn.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (subscriptionInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        closeBtn.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        subscriptionInfo.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed nested binding: 0 progressBar, 1 closeBtn, 2
        // subscriptionInfo. Any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((com.peltalia.leto.databinding.ViewProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeCloseBtn((com.peltalia.leto.databinding.ButtonCloseBinding) object, fieldId);
            case 2 :
                return onChangeSubscriptionInfo((com.peltalia.leto.databinding.ActivitySettingsPremiumBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(com.peltalia.leto.databinding.ViewProgressBarBinding ProgressBar, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A change to a
        // specific property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseBtn(com.peltalia.leto.databinding.ButtonCloseBinding CloseBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionInfo(com.peltalia.leto.databinding.ActivitySettingsPremiumBinding SubscriptionInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so changes that arrive during
        // this pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 comes only from invalidateAll. Bits 0x1 to 0x4 from nested changes skip this
        // block and reach only the forwarding calls below.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bloggerBtn.setTitle(bloggerBtn.getResources().getString(R.string.blogger));
            this.bloggerBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(bloggerBtn.getContext(), R.drawable.ic_blogger));
            this.drawingStickersBtn.setTitle(drawingStickersBtn.getResources().getString(R.string.drawing_stickers));
            this.drawingStickersBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(drawingStickersBtn.getContext(), R.drawable.ic_drawing_stickers));
            this.fontDesignerBtn.setTitle(fontDesignerBtn.getResources().getString(R.string.font_designer));
            this.fontDesignerBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(fontDesignerBtn.getContext(), R.drawable.ic_font_designer));
            this.howToBtn.setTitle(howToBtn.getResources().getString(R.string.how_to));
            this.howToBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(howToBtn.getContext(), R.drawable.ic_how_to));
            this.instagramBtn.setTitle(instagramBtn.getResources().getString(R.string.leto_instagram));
            this.instagramBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(instagramBtn.getContext(), R.drawable.ic_instagram));
            // The literal "3.2.9" fills the placeholder in the app_version string resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, String.format(mboundView11.getResources().getString(R.string.app_version), "3.2.9"));
            // The header titles take their resources from getRoot(), because the headers are
            // bindings rather than views.
            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.profile));
            this.mboundView22.setTitle(getRoot().getResources().getString(R.string.more));
            this.mboundView23.setTitle(getRoot().getResources().getString(R.string.participate));
            this.reviewBtn.setTitle(reviewBtn.getResources().getString(R.string.review));
            this.reviewBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(reviewBtn.getContext(), R.drawable.ic_review));
            this.shareBtn.setTitle(shareBtn.getResources().getString(R.string.tell_friends));
            this.shareBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(shareBtn.getContext(), R.drawable.ic_tell_friends));
            this.supportBtn.setTitle(supportBtn.getResources().getString(R.string.support));
            this.supportBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(supportBtn.getContext(), R.drawable.ic_support));
        }
        // The nested bindings run after this binding's own work, on every pass, whatever the dirty
        // bits are.
        executeBindingsOn(closeBtn);
        executeBindingsOn(mboundView21);
        executeBindingsOn(subscriptionInfo);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): closeBtn
        flag 2 (0x4L): subscriptionInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
