/*
 * Wires the checkout card form's five nested bindings and its close view to the layout, and pushes
 * fixed input settings into the bindings. The constructor maps the view tree into a seven-slot
 * array, hands the slots to the parent's fields, adopts each include and queues a full refresh. A
 * change in an include sets that include's bit in mDirtyFlags through onFieldChange.
 * executeBindings takes and clears the bits under the lock, writes the input types and the email
 * title and hint only on a full refresh, then lets every include run its own pending bindings.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

/**
 * Dirty bits: 0x1 to 0x10 the five included bindings, 0x20 full refresh.
 */
public class ActivityCheckoutMainBindingImpl extends ActivityCheckoutMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 5 are the includes, 6 is the close button.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 5.
        sIncludes.setIncludes(0, 
            new String[] {"view_input_rounded", "view_input_rounded", "view_input_rounded", "view_input_rounded", "view_toggle"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.view_input_rounded, R.layout.view_input_rounded, R.layout.view_input_rounded, R.layout.view_input_rounded, R.layout.view_toggle});
        sViewsWithIds = new SparseIntArray();
        // closeBtn is found by id and goes in slot 6, after the include slots.
        sViewsWithIds.put(R.id.closeBtn, 6);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityCheckoutMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not slot order: slot 1 is cardNumber, 2
        // cardExp, 3 cardCvv, 4 email and 5 sendEmailBtn. The count 5 matches the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.peltalia.leto.databinding.ViewInputRoundedBinding) bindings[3]
            , (com.peltalia.leto.databinding.ViewInputRoundedBinding) bindings[2]
            , (com.peltalia.leto.databinding.ViewInputRoundedBinding) bindings[1]
            , (android.view.View) bindings[6]
            , (com.peltalia.leto.databinding.ViewInputRoundedBinding) bindings[4]
            , (com.peltalia.leto.databinding.ViewToggleBinding) bindings[5]
            );
        // Adopting each include makes this binding its container, so the include's passes are
        // driven from here.
        setContainedBinding(this.cardNumber);
        setContainedBinding(this.cardExp);
        setContainedBinding(this.cardCvv);
        setContainedBinding(this.email);
        setContainedBinding(this.sendEmailBtn);
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared before setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending include bits are dropped; the full pass
                // redoes everything anyway.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated as well, so its own bindings are redone in the same pass.
        cardNumber.invalidateAll();
        cardExp.invalidateAll();
        cardCvv.invalidateAll();
        email.invalidateAll();
        sendEmailBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock; the include checks then stop
        // at the first include that has work.
        if (cardNumber.hasPendingBindings()) {
            return true;
        }
        if (cardExp.hasPendingBindings()) {
            return true;
        }
        if (cardCvv.hasPendingBindings()) {
            return true;
        }
        if (email.hasPendingBindings()) {
            return true;
        }
        if (sendEmailBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: any id is accepted and ignored, and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every include, so their observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cardNumber.setLifecycleOwner(lifecycleOwner);
        cardExp.setLifecycleOwner(lifecycleOwner);
        cardCvv.setLifecycleOwner(lifecycleOwner);
        email.setLifecycleOwner(lifecycleOwner);
        sendEmailBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers 0 to 4 match the bits in the flag mapping; an unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardNumber((com.peltalia.leto.databinding.ViewInputRoundedBinding) object, fieldId);
            case 1 :
                return onChangeCardExp((com.peltalia.leto.databinding.ViewInputRoundedBinding) object, fieldId);
            case 2 :
                return onChangeCardCvv((com.peltalia.leto.databinding.ViewInputRoundedBinding) object, fieldId);
            case 3 :
                return onChangeEmail((com.peltalia.leto.databinding.ViewInputRoundedBinding) object, fieldId);
            case 4 :
                return onChangeSendEmailBtn((com.peltalia.leto.databinding.ViewToggleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardNumber(com.peltalia.leto.databinding.ViewInputRoundedBinding CardNumber, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1; any other field id reports no
        // change. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardExp(com.peltalia.leto.databinding.ViewInputRoundedBinding CardExp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardCvv(com.peltalia.leto.databinding.ViewInputRoundedBinding CardCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(com.peltalia.leto.databinding.ViewInputRoundedBinding Email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendEmailBtn(com.peltalia.leto.databinding.ViewToggleBinding SendEmailBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Include bits alone skip this block: with dirtyFlags of 0x1, only the executeBindingsOn
        // calls below run.
        if ((dirtyFlags & 0x20L) != 0) {
            // 2 is InputType.TYPE_CLASS_NUMBER; 33 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
            this.cardNumber.setInputType(((int) (2)));
            this.cardExp.setInputType(((int) (2)));
            this.cardCvv.setInputType(((int) (2)));
            this.email.setTitle(getRoot().getResources().getString(R.string.email));
            this.email.setHint(getRoot().getResources().getString(R.string.email_hint));
            this.email.setInputType(((int) (33)));
        }
        // The includes run after the setters above, so the new input types and texts take effect
        // in the same pass.
        executeBindingsOn(cardNumber);
        executeBindingsOn(cardExp);
        executeBindingsOn(cardCvv);
        executeBindingsOn(email);
        executeBindingsOn(sendEmailBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardNumber
        flag 1 (0x2L): cardExp
        flag 2 (0x4L): cardCvv
        flag 3 (0x8L): email
        flag 4 (0x10L): sendEmailBtn
        flag 5 (0x20L): null
    flag mapping end*/
}
