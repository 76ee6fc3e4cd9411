/*
 * Concrete binding for view_content_background that puts a title in the TextView and hands one
 * Background to the label panel, the button panel and an AuthorButton. setTitle, setBackground and
 * changes from the two included bindings set bits in mDirtyFlags and schedule a rebind.
 * executeBindings takes and clears those bits and then chooses and sets the title text. It pushes
 * the background when that or a full rebind is pending, then runs the included bindings' own work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to both included bindings.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;

public class ViewContentBackgroundBindingImpl extends ViewContentBackgroundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the ConstraintLayout, holds both includes: the label binding goes to slot 4 and
        // the button binding to slot 5. Slots 2 and 3, the title and the AuthorButton, are found
        // by their binding tags, not by id.
        sIncludes.setIncludes(1, 
            new String[] {"view_content_label", "view_content_button"},
            new int[] {4, 5},
            new int[] {R.layout.view_content_label,
                R.layout.view_content_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.peltalia.leto.ui.main.content.button.AuthorButton mboundView3;

    public ViewContentBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewContentBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the switch in onFieldChange treats field 0 as buttonPanel and field 1
        // as labelPanel.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.peltalia.leto.databinding.ViewContentButtonBinding) bindings[5]
            , (com.peltalia.leto.databinding.ViewContentLabelBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The tag is cleared once the view has been mapped into its slot.
        this.backgroundTitle.setTag(null);
        setContainedBinding(this.buttonPanel);
        setContainedBinding(this.labelPanel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.peltalia.leto.ui.main.content.button.AuthorButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        labelPanel.invalidateAll();
        buttonPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (labelPanel.hasPendingBindings()) {
            return true;
        }
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 selects the title and 2 the background; any other id returns false.
        if (38 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setBackground((com.peltalia.leto.model.content.background.Background) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setBackground(@Nullable com.peltalia.leto.model.content.background.Background Background) {
        this.mBackground = Background;
        synchronized(this) {
            // 0x8 marks the background, which affects both the title fallback and the content
            // pushed to the panels.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        labelPanel.setLifecycleOwner(lifecycleOwner);
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonPanel((com.peltalia.leto.databinding.ViewContentButtonBinding) object, fieldId);
            case 1 :
                return onChangeLabelPanel((com.peltalia.leto.databinding.ViewContentLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonPanel(com.peltalia.leto.databinding.ViewContentButtonBinding ButtonPanel, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelPanel(com.peltalia.leto.databinding.ViewContentLabelBinding LabelPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 records a change reported by the label panel; returning true marks
                    // this binding dirty.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.peltalia.leto.model.content.background.Background background = mBackground;
        boolean titleIsNull = false;
        java.lang.String backgroundLocaleName = null;
        java.lang.String titleText = null;
        // 0x1c is the title, background and full-rebind bits. The title's null-ness is folded into
        // two extra bits for this pass only: 0x40 when it is null, which alone triggers reading
        // the background's locale name, and 0x20 otherwise.
        if ((dirtyFlags & 0x1cL) != 0) {
            titleIsNull = title == null;
            if (titleIsNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // Example: with the title null and setBackground(b) pending, the flags go from 0x8 to
        // 0x48; 0x40 is set, so b.getLocaleName() becomes the text. If the background is also
        // null, the text is set to null.
        if ((dirtyFlags & 0x40L) != 0) {
                if (background != null) {
                    backgroundLocaleName = background.getLocaleName();
                }
        }
        // without an explicit title the background's localized name is shown
        if ((dirtyFlags & 0x1cL) != 0) {
            titleText = titleIsNull ? backgroundLocaleName : title;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.backgroundTitle, titleText);
        }
        // 0x18 is the background and full-rebind bits. A setTitle alone (0x4, then 0x24) changes
        // the text but leaves all three content views untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            this.buttonPanel.setContent(background);
            this.labelPanel.setContent(background);
            this.mboundView3.setContent(background);
        }
        // Included bindings run after setContent so the background pushed above is applied in this
        // same pass.
        executeBindingsOn(labelPanel);
        executeBindingsOn(buttonPanel);
    }
    // dirty flag; 0x1L: buttonPanel, 0x2L: labelPanel, 0x4L: title, 0x8L: background,
    // 0x10L: full rebind, 0x20L: title set, 0x40L: title null
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
