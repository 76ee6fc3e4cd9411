/*
 * Shows a subscription paywall with three selectable plans (BASIC, PRO, MAX), or a panel
 * explaining that a subscription is blocked. onViewCreated resolves the payment method into
 * effectiveParams, wires every click to the view model and requests products only when there is no
 * active subscription. Each updateState call either switches to the blocked panel or rebuilds the
 * paywall in a fixed order: background, plan segments, feature list, pricing options, then texts.
 * Much of what is displayed (prices, badges, intro cycles, subtitles) is read from view model
 * getters during binding rather than from the state object.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.databinding.FragmentPaywallSegmentBinding
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.withArgs
import com.peltalia.leto.utils.viewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

class PaywallSegmentFragment : BaseFragment<PaywallSegmentViewModel, PaywallSegmentState>() {

    companion object {
        /**
         * Bundle key for the launch params; newInstance and argsParcelable must use this same key.
         */
        private const val PAYWALL_SEGMENT_PARAMS = "PAYWALL_SEGMENT_PARAMS"
        /**
         * Fraction of the screen height added as extra top padding; a 2400 px tall screen gets
         * 0.06 × 2400 = 144 px on top of the status bar inset.
         */
        private const val PAYWALL_TOP_PADDING_PERCENT = 0.06f

        /**
         * Stores the params in the arguments bundle; with no argument an empty SubscribeParams is
         * passed.
         */
        fun newInstance(params: SubscribeParams = SubscribeParams()) = PaywallSegmentFragment().withArgs(
            PAYWALL_SEGMENT_PARAMS to params,
        )
    }

    override fun layoutResource(): Int = R.layout.fragment_paywall_segment
    override fun viewModelClass(): Class<PaywallSegmentViewModel> = PaywallSegmentViewModel::class.java

    private val binding by viewBinding(FragmentPaywallSegmentBinding::bind)

    /**
     * Falls back to a default SubscribeParams when the argument is absent.
     */
    private val initParams by argsParcelable(PAYWALL_SEGMENT_PARAMS, SubscribeParams())

    /** Init params with the payment method resolved by the view model; used for payment operations. */
    private lateinit var effectiveParams: SubscribeParams

    /**
     * effectiveParams must be assigned before loadProducts reads it and before any click can fire;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolve the payment method to use on this screen.
        effectiveParams = initParams.copy(
            paymentMethod = viewModel.resolvePaymentMethod(initParams.paymentMethod),
        )

        with(binding) {
            btnClose.setOnClickListener { viewModel.onClose() }
            btnRestore.setOnClickListener { viewModel.onRestore(effectiveParams) }

            segmentBasic.setOnClickListener { viewModel.selectPlan(PaywallSegmentPlan.BASIC) }
            segmentPro.setOnClickListener { viewModel.selectPlan(PaywallSegmentPlan.PRO) }
            segmentMax.setOnClickListener { viewModel.selectPlan(PaywallSegmentPlan.MAX) }

            actionButton.setOnClickListener {
                viewModel.onAction(
                    params = effectiveParams,
                    activity = requireActivity(),
                    context = requireContext(),
                )
            }
            // Clears the tint so that the per-plan drawable applied in bindTexts is drawn with its
            // own colors.
            actionButton.backgroundTintList = null

            setupTermsLinks()

            // Products are loaded only when there is no active subscription
            if (!viewModel.checkActiveSubscription()) {
                // Products are requested with the resolved payment method, not the one passed in
                // the arguments.
                viewModel.loadProducts(effectiveParams.paymentMethod)
            }

            // Top padding: status bar height plus a share of the screen height
            ViewCompat.setOnApplyWindowInsetsListener(paywallContentLayout) { v, insets ->
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // The result is in pixels because it is derived from heightPixels, for example
                // 0.06 × 2000 = 120.
                val extraTopDp = (PAYWALL_TOP_PADDING_PERCENT * resources.displayMetrics.heightPixels).toInt()
                v.updatePadding(top = statusBarHeight + extraTopDp)
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }
    }

    /**
     * Hides the paywall and shows the blocked panel; the click listeners are set again on every
     * call, which simply replaces the previous ones.
     */
    private fun showSubscriptionBlocked(state: PaywallSegmentState) {
        binding.paywallContentLayout.isVisible = false
        binding.blockedSubscriptionContainer.isVisible = true

        // A non-blank end date selects the string that includes the date; a blank one selects the
        // variant with only the plan name.
        val blockedText = if (state.blockedEndDate.isNotBlank()) {
            getString(R.string.paywall_blocked_active_subscription, state.blockedPlanName, state.blockedEndDate)
        } else {
            getString(R.string.paywall_blocked_active_subscription_no_date, state.blockedPlanName)
        }
        binding.blockedSubscriptionText.text = blockedText

        binding.blockedManageBtn.setOnClickListener {
            viewModel.navigateToSettings()
        }
        binding.blockedCloseBtn.setOnClickListener {
            viewModel.onClose()
        }
    }

    /**
     * The early return leaves the paywall hidden; otherwise every section is rebuilt from scratch
     * on each update.
     */
    override fun updateState(state: PaywallSegmentState) {
        if (state.isSubscriptionBlocked) {
            showSubscriptionBlocked(state)
            return
        }
        binding.paywallContentLayout.isVisible = true
        binding.blockedSubscriptionContainer.isVisible = false

        val plan = state.selectedPlan
        bindBackground(plan)
        bindSegments(plan)
        bindFeatures(plan)
        // The selected pricing index is looked up per plan, so each plan keeps its own selection.
        bindPricing(plan, state.selectedIndexFor(plan))
        bindTexts(plan, state)
    }

    private fun bindBackground(plan: PaywallSegmentPlan) {
        binding.paywallRoot.setBackgroundResource(plan.backgroundRes)
        binding.featuresCard.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), plan.cardColorRes),
        )
    }

    private fun bindSegments(plan: PaywallSegmentPlan) {
        // Exactly one of the three segments matches the current plan and gets that plan's selected
        // background.
        updateSegment(binding.segmentBasic, plan == PaywallSegmentPlan.BASIC, PaywallSegmentPlan.BASIC.segmentSelectedRes)
        updateSegment(binding.segmentPro, plan == PaywallSegmentPlan.PRO, PaywallSegmentPlan.PRO.segmentSelectedRes)
        updateSegment(binding.segmentMax, plan == PaywallSegmentPlan.MAX, PaywallSegmentPlan.MAX.segmentSelectedRes)
    }

    /**
     * A selected segment gets the given background and black text; an unselected one loses its
     * background and uses translucent white text.
     */
    private fun updateSegment(view: android.widget.TextView, selected: Boolean, selectedBgRes: Int) {
        if (selected) {
            view.setBackgroundResource(selectedBgRes)
            view.setTextColor(Color.BLACK)
        } else {
            view.background = null
            view.setTextColor(Color.parseColor("#E6FFFFFF"))
        }
    }

    private fun bindFeatures(plan: PaywallSegmentPlan) {
        val inflater = layoutInflater
        // updateState runs repeatedly, so the old rows are removed first; without this, the
        // feature rows would pile up on each update.
        binding.featuresContainer.removeAllViews()
        plan.features().forEach { feature ->
            val itemView = inflater.inflate(R.layout.view_paywall_feature_item, binding.featuresContainer, false)
            val textView = itemView.requireViewById<android.widget.TextView>(R.id.featureText)
            val iconView = itemView.requireViewById<android.widget.ImageView>(R.id.featureIcon)
            val iconTextView = itemView.requireViewById<android.widget.TextView>(R.id.featureTextIcon)

            textView.setText(feature.textRes)

            // A struck-through feature is also dimmed to 55% opacity; otherwise the flag bit is
            // cleared with a mask and full opacity is restored.
            if (feature.isStrikethrough) {
                textView.paintFlags = textView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                textView.alpha = 0.55f
            } else {
                textView.paintFlags = textView.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                textView.alpha = 1f
            }

            // LAYERS and CAPTIONS show a drawable, while TEXT and FOUR_K show a short text glyph;
            // other icons keep the inflated row's default visibility.
            when (feature.icon) {
                PaywallSegmentFeatureIcon.LAYERS -> {
                    iconView.visibility = View.VISIBLE
                    iconTextView.visibility = View.GONE
                    iconView.setImageResource(R.drawable.ic_editor_layers)
                }
                PaywallSegmentFeatureIcon.CAPTIONS -> {
                    iconView.visibility = View.VISIBLE
                    iconTextView.visibility = View.GONE
                    iconView.setImageResource(R.drawable.ic_home_action_captions)
                }
                PaywallSegmentFeatureIcon.TEXT -> {
                    iconView.visibility = View.GONE
                    iconTextView.visibility = View.VISIBLE
                    iconTextView.text = "T"
                }
                PaywallSegmentFeatureIcon.FOUR_K -> {
                    iconView.visibility = View.GONE
                    iconTextView.visibility = View.VISIBLE
                    iconTextView.text = "4K"
                }
                else -> {
                    // no icon
                }
            }
            binding.featuresContainer.addView(itemView)
        }
    }

    private fun bindPricing(plan: PaywallSegmentPlan, selectedIndex: Int) {
        val inflater = layoutInflater
        // Cleared for the same reason as the feature list, because each update inflates every
        // option again.
        binding.pricingContainer.removeAllViews()

        val accentColor = ContextCompat.getColor(requireContext(), plan.accentColorRes)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.paywall_option_unselected)
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.paywall_option_stroke)
        val largeRadius = resources.getDimension(R.dimen.paywall_option_radius)

        plan.pricingOptions().forEachIndexed { index, option ->
            val itemView = inflater.inflate(R.layout.view_paywall_pricing_option, binding.pricingContainer, false)
            val badge = itemView.requireViewById<android.widget.TextView>(R.id.badgeView)
            val card = itemView.requireViewById<MaterialCardView>(R.id.optionCard)
            val title = itemView.requireViewById<android.widget.TextView>(R.id.optionTitle)
            val price = itemView.requireViewById<android.widget.TextView>(R.id.optionPrice)
            val radioRing = itemView.requireViewById<View>(R.id.radioRing)
            val radioDot = itemView.requireViewById<View>(R.id.radioDot)

            // Only the option whose position equals selectedIndex is highlighted; an index outside
            // the list highlights none.
            val isSelected = index == selectedIndex

            title.setText(option.titleRes)
            // For BASIC the option's own title is replaced: 3 intro cycles gives the dynamic title
            // formatted with 3, while null or 0 gives the regular title.
            if (plan == PaywallSegmentPlan.BASIC) {
                val introCycles = viewModel.getBasicIntroCycles()
                if (introCycles != null && introCycles > 0) {
                    title.text = getString(R.string.paywall_segment_price_basic_title_dynamic, introCycles)
                } else {
                    title.setText(R.string.paywall_segment_price_basic_title_regular)
                }
            }

            // Only the second option of PRO or MAX counts as the intro cycle: for PRO, index 0
            // gives false and index 1 gives true, and BASIC always gives false.
            val isIntroCycle = index == 1 && plan != PaywallSegmentPlan.BASIC
            val priceForOption = viewModel.getPriceForPlanOption(plan, isIntroCycle)
            // The price string is formatted only when its template has a %s placeholder; a missing
            // price is shown as an em dash.
            if (getString(option.priceRes).contains("%s")) {
                price.text = getString(option.priceRes, priceForOption ?: "\u2014")
            } else {
                price.setText(option.priceRes)
            }

            // Dynamic badge text for options that have a badge
            val dynamicBadge = if (option.badgeRes != null) {
                // The view model's badge text is only requested for options that declare a static
                // badge.
                viewModel.getBadgeTextForPlanOption(plan, isIntroCycle)
            } else null

            // Dynamic badge text wins over the static resource. The card's top corners are squared
            // so the badge can sit flush on top, and only the bottom corners keep the large
            // radius.
            if (option.badgeRes != null) {
                badge.visibility = View.VISIBLE
                if (dynamicBadge != null) {
                    badge.text = dynamicBadge
                } else {
                    badge.setText(option.badgeRes!!)
                }
                badge.setBackgroundResource(plan.badgeBackgroundRes)
                // Only the 2 bottom corners rounded when badge is visible
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                    .setTopRightCorner(CornerFamily.ROUNDED, 0f)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, largeRadius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, largeRadius)
                    .build()
            } else {
                // With no badge the card is fully rounded on all four corners.
                badge.visibility = View.GONE
                // All corners rounded when no badge
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(largeRadius)
                    .build()
            }

            // A selected card uses the accent color at alpha 45 of 255 (about 18%) plus an accent
            // stroke; unselected cards have no stroke.
            val bg = if (isSelected) ColorUtils.setAlphaComponent(accentColor, 45) else unselectedColor
            card.setCardBackgroundColor(bg)
            card.strokeWidth = if (isSelected) strokeWidth else 0
            card.strokeColor = if (isSelected) accentColor else Color.TRANSPARENT

            // The ring uses the accent color when selected, and otherwise white at alpha 89 (about
            // 35%).
            radioRing.background = createRingDrawable(
                color = if (isSelected) accentColor else ColorUtils.setAlphaComponent(Color.WHITE, 89),
                strokeWidth = strokeWidth,
            )
            // The dot drawable is only created for the selected option; hidden dots keep whatever
            // background they were inflated with.
            radioDot.visibility = if (isSelected) View.VISIBLE else View.GONE
            if (isSelected) {
                radioDot.background = createDotDrawable(accentColor)
            }

            // The index passed matches the option's position in pricingOptions(), which is the
            // same index compared against selectedIndex above.
            itemView.setOnClickListener { viewModel.selectPricing(index) }
            binding.pricingContainer.addView(itemView)
        }
    }

    private fun bindTexts(plan: PaywallSegmentPlan, state: PaywallSegmentState) {
        // Plan title from enum
        binding.planTitle.setText(plan.titleRes)

        // Current subscription label visibility
        binding.currentSubscriptionLabel.visibility =
            if (plan == PaywallSegmentPlan.BASIC && viewModel.shouldShowCurrentSubscriptionLabel()) View.VISIBLE else View.GONE

        val ctaResId = plan.callToActionRes
        // The empty call-to-action resource acts as a marker that hides the title; the text is set
        // only when the title is visible.
        binding.callToActionTitle.visibility = if (ctaResId != R.string.paywall_segment_call_to_action_empty) View.VISIBLE else View.GONE
        if (binding.callToActionTitle.isVisible) binding.callToActionTitle.setText(ctaResId)

        // Subtitle is shown only for Basic
        binding.callToActionSubtitle.isVisible = plan == PaywallSegmentPlan.BASIC

        val selectedIndex = state.selectedIndexFor(plan)
        val basicBase = viewModel.getBasePriceForBasic()
        // BASIC shows the after-intro price only when it has an intro offer and a base price. PRO
        // and MAX show their trial text only when the second option is selected. Every other
        // combination, including BASIC without an intro offer, hides the subtitle.
        if (plan == PaywallSegmentPlan.BASIC && viewModel.hasBasicIntroOffer() && basicBase != null) {
            binding.pricingSubtitle.isVisible = true
            binding.pricingSubtitle.text = getString(R.string.paywall_segment_basic_after_intro, basicBase)
        } else if (plan == PaywallSegmentPlan.PRO && selectedIndex == 1) {
            binding.pricingSubtitle.isVisible = true
            binding.pricingSubtitle.setText(R.string.paywall_segment_trial_pro)
        } else if (plan == PaywallSegmentPlan.MAX && selectedIndex == 1) {
            binding.pricingSubtitle.isVisible = true
            binding.pricingSubtitle.setText(R.string.paywall_segment_trial_max)
        } else {
            binding.pricingSubtitle.isVisible = false
        }

        // Action button from enum
        binding.actionButton.setText(plan.actionButtonRes)
        // The background is set per plan; this works because the tint was cleared in
        // onViewCreated.
        binding.actionButton.setBackgroundResource(plan.actionButtonBackgroundRes)
    }

    /**
     * Draws an unfilled oval outline with the given stroke, used for the radio ring.
     */
    private fun createRingDrawable(color: Int, strokeWidth: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.TRANSPARENT)
        setStroke(strokeWidth, color)
    }

    /**
     * Draws a solid oval in the given color, used for the selected radio dot.
     */
    private fun createDotDrawable(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /**
     * Builds the terms line from a format string and turns the two inserted phrases into clickable
     * spans.
     */
    private fun setupTermsLinks() {
        val termsUse = getString(R.string.paywall_segment_terms_use)
        val termsPrivacy = getString(R.string.paywall_segment_terms_privacy)
        val fullText = getString(R.string.paywall_segment_terms_format, termsUse, termsPrivacy)

        val spannable = SpannableString(fullText)

        fun applyClick(anchor: String, onClick: () -> Unit) {
            // Only the first occurrence of each phrase is linked; if the formatted text does not
            // contain it, that link is skipped.
            val start = fullText.indexOf(anchor)
            if (start < 0) return
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { onClick() }
                // Removes the underline and keeps the surrounding text color, so the links look
                // like plain text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = binding.termsText.currentTextColor
                }
            }, start, start + anchor.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        applyClick(termsUse) { viewModel.onOpenTerms() }
        applyClick(termsPrivacy) { viewModel.onOpenPrivacy() }

        binding.termsText.text = spannable
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered, and the transparent
        // highlight hides the tap highlight.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.highlightColor = Color.TRANSPARENT
    }
}
