/*
 * Holds typed references to the views of the fragment_sub_operations layout, so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root that is
 * already inflated. bind resolves every required child by id in a fixed order and calls the
 * private constructor only after all of them are found. Every public field of a returned binding
 * therefore refers to a view that existed under that root. If any id is absent, no binding is
 * produced and a NullPointerException naming the first absent id is thrown.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Implements ViewBinding, whose only contract is getRoot. Every other member is a final field
 * assigned once in the constructor, so a binding keeps pointing at the same view objects for its
 * whole life.
 */
public final class FragmentSubOperationsBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is typed ConstraintLayout because bind casts
     * the root it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The NonNull marks on these public fields hold because bind reaches the constructor only
     * after each lookup has returned a non-null view.
     */
    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final ImageButton closeErrorBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialCardView emailInputCard;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText emailInputText;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final KonfettiView konfettiView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final TextView modeLegacyBtn;

    @NonNull
    public final TextView modePasswordBtn;

    @NonNull
    public final ConstraintLayout operationBtn;

    @NonNull
    public final ConstraintLayout operationError;

    @NonNull
    public final ConstraintLayout operationWait;

    @NonNull
    public final MaterialCardView passwordInputCard;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final TextInputEditText passwordInputText;

    @NonNull
    public final TextView premiumPro;

    @NonNull
    public final ConstraintLayout premiumSuccess;

    @NonNull
    public final TextView restoreButtonText;

    @NonNull
    public final LinearLayout restoreModeToggle;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view. bind builds it from
     * the start_use view with ViewButtonBinding.bind, so children of that included view are
     * reached through this object.
     */
    @NonNull
    public final ViewButtonBinding startUse;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialCardView updateButton;

    @NonNull
    public final TextView updateButtonText;

    /**
     * Private, so instances come only from bind, which has already checked each argument. The
     * constructor does no checks of its own and only copies each argument into the matching field.
     */
    private FragmentSubOperationsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton closeBtn,
        @NonNull ImageButton closeErrorBtn,
        @NonNull TextView description,
        @NonNull MaterialCardView emailInputCard,
        @NonNull TextInputLayout emailInputLayout,
        @NonNull TextInputEditText emailInputText,
        @NonNull TextView errorMessage,
        @NonNull ImageView imageView,
        @NonNull ImageView imageView8,
        @NonNull KonfettiView konfettiView,
        @NonNull LinearLayout linearLayout,
        @NonNull ConstraintLayout mainContainer,
        @NonNull TextView modeLegacyBtn,
        @NonNull TextView modePasswordBtn,
        @NonNull ConstraintLayout operationBtn,
        @NonNull ConstraintLayout operationError,
        @NonNull ConstraintLayout operationWait,
        @NonNull MaterialCardView passwordInputCard,
        @NonNull TextInputLayout passwordInputLayout,
        @NonNull TextInputEditText passwordInputText,
        @NonNull TextView premiumPro,
        @NonNull ConstraintLayout premiumSuccess,
        @NonNull TextView restoreButtonText,
        @NonNull LinearLayout restoreModeToggle,
        @NonNull ViewButtonBinding startUse,
        @NonNull TextView title,
        @NonNull MaterialCardView updateButton,
        @NonNull TextView updateButtonText
    ) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.closeErrorBtn = closeErrorBtn;
        this.description = description;
        this.emailInputCard = emailInputCard;
        this.emailInputLayout = emailInputLayout;
        this.emailInputText = emailInputText;
        this.errorMessage = errorMessage;
        this.imageView = imageView;
        this.imageView8 = imageView8;
        this.konfettiView = konfettiView;
        this.linearLayout = linearLayout;
        this.mainContainer = mainContainer;
        this.modeLegacyBtn = modeLegacyBtn;
        this.modePasswordBtn = modePasswordBtn;
        this.operationBtn = operationBtn;
        this.operationError = operationError;
        this.operationWait = operationWait;
        this.passwordInputCard = passwordInputCard;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordInputText = passwordInputText;
        this.premiumPro = premiumPro;
        this.premiumSuccess = premiumSuccess;
        this.restoreButtonText = restoreButtonText;
        this.restoreModeToggle = restoreModeToggle;
        this.startUse = startUse;
        this.title = title;
        this.updateButton = updateButton;
        this.updateButtonText = updateButtonText;
    }

    /**
     * Returns the same layout instance on every call. For a binding made by inflate, this is the
     * freshly inflated view, not the parent that was passed in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the inflated root gets no layout params from a parent
     * and stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentSubOperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubOperationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is wanted. Passing parent still
        // lets the parent supply layout params. With false, LayoutInflater returns the inflated
        // view itself rather than the parent, and that view is what bind needs.
        View root = inflater.inflate(R.layout.fragment_sub_operations, parent, false);
        // Attachment is done by hand here instead. When attachToParent is true, parent must be
        // non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the inflated root. A layout that lacks any required id fails
        // here with the exception thrown by bind.
        return bind(root);
    }

    /**
     * Accepts any view that is already inflated and does no inflation itself. The caller must pass
     * the layout's root view, because children are looked up relative to it.
     */
    @NonNull
    public static FragmentSubOperationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets every failed lookup jump to the shared error path after the
        // block. id is assigned before each lookup, so at the jump it still holds the id that was
        // not found.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. If several ids are
            // absent, only the first one in this order is reported.
            id = R.id.close_btn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.close_error_btn;
            ImageButton closeErrorBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeErrorBtn == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The card, its TextInputLayout and its TextInputEditText are each looked up by their
            // own id. Each must carry that id in the layout; being nested inside one another is
            // not enough.
            id = R.id.emailInputCard;
            MaterialCardView emailInputCard = ViewBindings.findChildViewById(rootView, id);
            if (emailInputCard == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.emailInputText;
            TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
            if (emailInputText == null) {
                break missingId;
            }

            id = R.id.errorMessage;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.konfettiView;
            KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
            if (konfettiView == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.modeLegacyBtn;
            TextView modeLegacyBtn = ViewBindings.findChildViewById(rootView, id);
            if (modeLegacyBtn == null) {
                break missingId;
            }

            id = R.id.modePasswordBtn;
            TextView modePasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (modePasswordBtn == null) {
                break missingId;
            }

            id = R.id.operation_btn;
            ConstraintLayout operationBtn = ViewBindings.findChildViewById(rootView, id);
            if (operationBtn == null) {
                break missingId;
            }

            id = R.id.operationError;
            ConstraintLayout operationError = ViewBindings.findChildViewById(rootView, id);
            if (operationError == null) {
                break missingId;
            }

            id = R.id.operationWait;
            ConstraintLayout operationWait = ViewBindings.findChildViewById(rootView, id);
            if (operationWait == null) {
                break missingId;
            }

            id = R.id.passwordInputCard;
            MaterialCardView passwordInputCard = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputCard == null) {
                break missingId;
            }

            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }

            id = R.id.passwordInputText;
            TextInputEditText passwordInputText = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputText == null) {
                break missingId;
            }

            id = R.id.premium_pro;
            TextView premiumPro = ViewBindings.findChildViewById(rootView, id);
            if (premiumPro == null) {
                break missingId;
            }

            id = R.id.premium_success;
            ConstraintLayout premiumSuccess = ViewBindings.findChildViewById(rootView, id);
            if (premiumSuccess == null) {
                break missingId;
            }

            id = R.id.restoreButtonText;
            TextView restoreButtonText = ViewBindings.findChildViewById(rootView, id);
            if (restoreButtonText == null) {
                break missingId;
            }

            id = R.id.restoreModeToggle;
            LinearLayout restoreModeToggle = ViewBindings.findChildViewById(rootView, id);
            if (restoreModeToggle == null) {
                break missingId;
            }

            id = R.id.start_use;
            // start_use is fetched as a plain View because only its nested binding is stored. The
            // null check runs first, so the nested bind is never handed null.
            View startUse = ViewBindings.findChildViewById(rootView, id);
            if (startUse == null) {
                break missingId;
            }
            // The nested binding replaces the raw view in the constructor call. Any exception
            // thrown by ViewButtonBinding.bind passes straight out of this method, because nothing
            // here catches it.
            ViewButtonBinding binding_startUse = ViewButtonBinding.bind(startUse);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.updateButton;
            MaterialCardView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.updateButtonText;
            TextView updateButtonText = ViewBindings.findChildViewById(rootView, id);
            if (updateButtonText == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The cast of rootView happens here,
            // after the children are found, so a root of another class shows up as
            // ClassCastException rather than as the missing-view error.
            return new FragmentSubOperationsBinding((ConstraintLayout) rootView, closeBtn,
                    closeErrorBtn, description, emailInputCard, emailInputLayout, emailInputText,
                    errorMessage, imageView, imageView8, konfettiView, linearLayout, mainContainer,
                    modeLegacyBtn, modePasswordBtn, operationBtn, operationError, operationWait,
                    passwordInputCard, passwordInputLayout, passwordInputText, premiumPro,
                    premiumSuccess, restoreButtonText, restoreModeToggle, binding_startUse, title,
                    updateButton, updateButtonText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure happens at bind time, right after inflation, rather than later at the first
        // use of a field. Callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
