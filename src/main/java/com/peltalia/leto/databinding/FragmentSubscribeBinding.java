/*
 * Holds typed references to the views of the fragment_subscribe layout, including four included
 * sub-layouts that are exposed as their own nested bindings. The inflate methods inflate the
 * layout and pass the root to bind, while bind alone also works on a root that is already
 * inflated. bind looks up each required child by id in a fixed order, wraps the included views in
 * their bindings, and constructs the object only once everything is found. The first id that
 * cannot be found ends the process with a NullPointerException that carries that id's resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Implements ViewBinding. getRoot is the only method on instances, and all view references are
 * public final fields fixed at construction.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the incoming root to ConstraintLayout, so a root of
     * any other class cannot produce an instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding, not a view. bind creates it from the view with id buttons through
     * ViewSubscribePremiumButtonsBinding.bind.
     */
    @NonNull
    public final ViewSubscribePremiumButtonsBinding buttons;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final ImageButton closeErrorBtn;

    @NonNull
    public final TextView errorDetailText;

    /**
     * Another nested binding, built in bind from the header view. Children of the included header
     * are reached through this object rather than as fields of this class.
     */
    @NonNull
    public final ViewSubscribeHeaderBinding header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final KonfettiView konfettiView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CircularProgressIndicator mainProgressBar;

    @NonNull
    public final ConstraintLayout operationError;

    @NonNull
    public final ConstraintLayout operationWait;

    @NonNull
    public final ConstraintLayout payBtn;

    @NonNull
    public final TextView payButtonText;

    /**
     * Nested binding made from the plans_layout view through
     * ViewSubscribePremiumPlansBinding.bind.
     */
    @NonNull
    public final ViewSubscribePremiumPlansBinding plansLayout;

    /**
     * Only the RecyclerView is bound. Nothing in this class sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView premiumFeatureList;

    @NonNull
    public final ConstraintLayout premiumPlanContainer;

    @NonNull
    public final TextView premiumPro;

    @NonNull
    public final ConstraintLayout premiumSuccess;

    @NonNull
    public final ViewButtonBinding startUse;

    @NonNull
    public final LinearLayout tryFreeBtn;

    @NonNull
    public final TextView tryFreeButton;

    @NonNull
    public final MaterialCardView updateButton;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has been
     * checked there. The body only copies each argument into its field.
     */
    private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ViewSubscribePremiumButtonsBinding buttons, @NonNull ImageButton closeBtn,
        @NonNull ImageButton closeErrorBtn, @NonNull TextView errorDetailText,
        @NonNull ViewSubscribeHeaderBinding header, @NonNull ImageView imageView,
        @NonNull ImageView imageView8, @NonNull KonfettiView konfettiView,
        @NonNull LinearLayout linearLayout, @NonNull CircularProgressIndicator mainProgressBar,
        @NonNull ConstraintLayout operationError, @NonNull ConstraintLayout operationWait,
        @NonNull ConstraintLayout payBtn, @NonNull TextView payButtonText,
        @NonNull ViewSubscribePremiumPlansBinding plansLayout,
        @NonNull RecyclerView premiumFeatureList, @NonNull ConstraintLayout premiumPlanContainer,
        @NonNull TextView premiumPro, @NonNull ConstraintLayout premiumSuccess,
        @NonNull ViewButtonBinding startUse, @NonNull LinearLayout tryFreeBtn,
        @NonNull TextView tryFreeButton, @NonNull MaterialCardView updateButton) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.closeBtn = closeBtn;
        this.closeErrorBtn = closeErrorBtn;
        this.errorDetailText = errorDetailText;
        this.header = header;
        this.imageView = imageView;
        this.imageView8 = imageView8;
        this.konfettiView = konfettiView;
        this.linearLayout = linearLayout;
        this.mainProgressBar = mainProgressBar;
        this.operationError = operationError;
        this.operationWait = operationWait;
        this.payBtn = payBtn;
        this.payButtonText = payButtonText;
        this.plansLayout = plansLayout;
        this.premiumFeatureList = premiumFeatureList;
        this.premiumPlanContainer = premiumPlanContainer;
        this.premiumPro = premiumPro;
        this.premiumSuccess = premiumSuccess;
        this.startUse = startUse;
        this.tryFreeBtn = tryFreeBtn;
        this.tryFreeButton = tryFreeButton;
        this.updateButton = updateButton;
    }

    /**
     * Always returns the instance stored at construction. After inflate, this is the inflated
     * layout, not the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The returned root has no parent-derived layout
     * params until the caller adds it.
     */
    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gets layout params from the parent while
        // LayoutInflater still returns the inflated view, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
        // Attaching is done here instead. This needs a non-null parent whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root that is already inflated, for example one returned by inflate. Lookups are
     * made relative to rootView, so it must be the layout's root.
     */
    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each miss breaks out of this block to the single error path after it. id always holds
        // the id of the lookup that just ran, so at that point it names the missing view.
        missingId: {
            // The check order is fixed, with buttons first. When several ids are absent, the
            // exception reports only the earliest one in this order.
            id = R.id.buttons;
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // The included view is wrapped at once, before the remaining lookups. An exception
            // from the nested bind therefore stops this method before any later id is checked.
            ViewSubscribePremiumButtonsBinding binding_buttons = ViewSubscribePremiumButtonsBinding.bind(buttons);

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

            id = R.id.errorDetailText;
            TextView errorDetailText = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailText == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Same pattern as buttons: the raw header view is checked for null and then replaced
            // by its nested binding.
            ViewSubscribeHeaderBinding binding_header = ViewSubscribeHeaderBinding.bind(header);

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

            id = R.id.main_progress_bar;
            CircularProgressIndicator mainProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mainProgressBar == null) {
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

            id = R.id.pay_btn;
            ConstraintLayout payBtn = ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            id = R.id.payButtonText;
            TextView payButtonText = ViewBindings.findChildViewById(rootView, id);
            if (payButtonText == null) {
                break missingId;
            }

            id = R.id.plans_layout;
            View plansLayout = ViewBindings.findChildViewById(rootView, id);
            if (plansLayout == null) {
                break missingId;
            }
            // The plans layout is also stored only as its nested binding. The raw View is not
            // kept.
            ViewSubscribePremiumPlansBinding binding_plansLayout = ViewSubscribePremiumPlansBinding.bind(plansLayout);

            id = R.id.premium_feature_list;
            RecyclerView premiumFeatureList = ViewBindings.findChildViewById(rootView, id);
            if (premiumFeatureList == null) {
                break missingId;
            }

            id = R.id.premiumPlanContainer;
            ConstraintLayout premiumPlanContainer = ViewBindings.findChildViewById(rootView, id);
            if (premiumPlanContainer == null) {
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

            id = R.id.start_use;
            View startUse = ViewBindings.findChildViewById(rootView, id);
            if (startUse == null) {
                break missingId;
            }
            // start_use is wrapped by ViewButtonBinding.bind, the same call the operations screen
            // binding uses for its start_use view.
            ViewButtonBinding binding_startUse = ViewButtonBinding.bind(startUse);

            id = R.id.try_free_btn;
            LinearLayout tryFreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tryFreeBtn == null) {
                break missingId;
            }

            id = R.id.tryFreeButton;
            TextView tryFreeButton = ViewBindings.findChildViewById(rootView, id);
            if (tryFreeButton == null) {
                break missingId;
            }

            id = R.id.updateButton;
            MaterialCardView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            // Reached only when every required view and nested binding exists. The root cast
            // happens last, so a wrong root class surfaces as ClassCastException only after all
            // ids were found.
            return new FragmentSubscribeBinding((ConstraintLayout) rootView, binding_buttons,
                closeBtn, closeErrorBtn, errorDetailText, binding_header, imageView, imageView8,
                konfettiView, linearLayout, mainProgressBar, operationError, operationWait, payBtn,
                payButtonText, binding_plansLayout, premiumFeatureList, premiumPlanContainer,
                premiumPro, premiumSuccess, binding_startUse, tryFreeBtn, tryFreeButton,
                updateButton);
        }
        // Reached only through a break. getResourceName converts the stored id to its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers either get a binding whose fields are all filled, or this exception. A binding
        // is never returned with some fields missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
