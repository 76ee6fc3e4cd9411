/*
 * Concrete binding for view_color_picker_sliders that shows the view model's hex color in the
 * included hex-input binding. setViewModel and changes reported by the included binding set bits
 * in mDirtyFlags and schedule a rebind. executeBindings takes and clears those bits under the
 * lock. It pushes the '#' prefix on a full rebind and the hex string whenever the view model or a
 * full rebind is pending, then runs the included binding's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to the included binding so parent and child
 * stay in step.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;

public class ViewColorPickerSlidersBindingImpl extends ViewColorPickerSlidersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the ConstraintLayout, contains the included view_color_input layout, whose
        // binding is placed in slot 2 of the seven-slot array.
        sIncludes.setIncludes(1, 
            new String[] {"view_color_input"},
            new int[] {2},
            new int[] {R.layout.view_color_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slider_red, 3);
        sViewsWithIds.put(R.id.slider_green, 4);
        sViewsWithIds.put(R.id.slider_blue, 5);
        sViewsWithIds.put(R.id.slider_alpha, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ViewColorPickerSlidersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewColorPickerSlidersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the switch in onFieldChange treats field 0 as hexInput. Slider slots
        // are passed in reverse order, so alpha is slot 6 and red is slot 3.
        super(bindingComponent, root, 1
            , (com.peltalia.leto.databinding.ViewColorInputBinding) bindings[2]
            , (com.peltalia.leto.ui.edit.color.sliders.SliderView) bindings[6]
            , (com.peltalia.leto.ui.edit.color.sliders.SliderView) bindings[5]
            , (com.peltalia.leto.ui.edit.color.sliders.SliderView) bindings[4]
            , (com.peltalia.leto.ui.edit.color.sliders.SliderView) bindings[3]
            );
        // Registers hexInput as a child of this binding so rebind requests from the included
        // binding are routed through this one.
        setContainedBinding(this.hexInput);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        hexInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hexInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the id this binding uses for its view model; any other id is rejected by returning
        // false.
        if (40 == variableId) {
            setViewModel((com.peltalia.leto.viewmodel.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peltalia.leto.viewmodel.ColorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed, so the next executeBindings reads its hex
            // color again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        hexInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHexInput((com.peltalia.leto.databinding.ViewColorInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHexInput(com.peltalia.leto.databinding.ViewColorInputBinding HexInput, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is recorded; returning true tells the base class this binding
                    // changed.
                    mDirtyFlags |= 0x1L;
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
        com.peltalia.leto.viewmodel.ColorViewModel viewModel = mViewModel;
        java.lang.String viewModelHexColor = null;

        // 0x6 covers both the view-model bit and the full-rebind bit. After setViewModel alone the
        // flags are 0x2: 0x2 & 0x6 is nonzero, so the hex is read and set, while 0x2 & 0x4 is
        // zero, so the prefix is not pushed again. A null view model leaves the hex string null,
        // and that null is set as the input.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    viewModelHexColor = viewModel.getHexColor();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.hexInput.setPrefix("#");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.hexInput.setInput(viewModelHexColor);
        }
        // Runs the included binding's pending work last, after its prefix and input have been set
        // in this pass.
        executeBindingsOn(hexInput);
    }
    // dirty flag; 0x1L: hexInput, 0x2L: viewModel, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
