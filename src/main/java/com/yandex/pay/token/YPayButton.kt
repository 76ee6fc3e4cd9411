/*
 * A ConstraintLayout-based pay button that inflates its own layout, draws a rounded background
 * with a ripple for the chosen color scheme, and renders states that a store host delivers.
 * bindWithComponent stops any earlier collectors, builds a host from a scope made by subScope,
 * asks it to load personalized data and collects its state flow into render. render draws through
 * the configurator and then reports the state back to the host. Size, color scheme and
 * configurator changes redraw lastState, and attach and click events go to the host. Clicks reach
 * the host only after a binding, and the plain View listener setter throws.
 */
package com.yandex.pay.token

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import com.yandex.pay.base.api.extensions.currentPayLocale
import com.yandex.pay.base.databinding.YpayViewPayButtonBinding
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.base.presentation.ypaybutton.configurator.YandexPayClassicViewConfigurator
import com.yandex.pay.base.presentation.ypaybutton.configurator.YandexPayViewConfigurator
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonSideEffect
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange
import com.yandex.pay.base.presentation.ypaybutton.contract.cardOrNull
import com.yandex.pay.base.utils.getCode
import com.yandex.pay.base.utils.lazyMutable
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.spellOut
import com.yandex.pay.base.utils.subScope
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.getDp
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.token.base.converters.toBaseButtonColorScheme
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.strings.R as StringsR

@Suppress("TooManyFunctions")
class YPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: YpayViewPayButtonBinding =
        YpayViewPayButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built from the binding by the init lambda; the onChange lambda redraws lastState so that a
     * replaced configurator shows the current state at once.
     */
    private var configurator: YandexPayViewConfigurator by lazyMutable(
        init = { YandexPayClassicViewConfigurator(binding) },
        onChange = { setState(lastState) },
    )

    /**
     * Stays null until bindWithComponent runs. While it is null, render and onAttachedToWindow
     * skip their host callbacks and clicks only log an error.
     */
    private var storeHost: ButtonStoreHost? = null

    /**
     * Starts as LARGE and is recomputed from the real width in onSizeChanged; both the
     * configurator and the host receive it.
     */
    private var sizeRange = YandexPayButtonSizeRange.LARGE
    /**
     * Width in pixels, rounded; onMeasure never measures the button narrower than this.
     */
    private val minAllowedWidth =
        resources.getDimension(DesignR.dimen.ypay_button_min_width).roundToInt()

    /**
     * The SupervisorJob keeps one failed collector from cancelling the other or the scope.
     * Main.immediate runs collection on the main thread, without re-dispatching when already
     * there.
     */
    private val buttonScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Color scheme of the button
     */
    var colorScheme: YPayButtonColorScheme = extractColorSchemeAttributes(attrs)
        set(value) {
            // Skips the work when the value is unchanged. A new scheme needs both a redraw,
            // because the configurator takes the scheme, and a new background drawable.
            if (field != value) {
                field = value
                setState(lastState)
                applyBackground()
            }
        }

    /**
     * Corner radius of the button
     */
    var cornerRadius: Float = extractCornerRadiusAttributes(attrs)
        set(value) {
            // The radius only affects the background shape, so the state is not redrawn.
            if (field != value) {
                field = value
                applyBackground()
            }
        }

    /**
     * Default shown before the host emits anything; the init block reads it to build the first
     * accessibility description.
     */
    internal var lastState: YPayButtonState = YPayButtonState(
        buttonState = YPayButtonState.ButtonState.PERSONALIZED,
        userInformation = ButtonUserInformation.NoPersonalized,
        error = null,
        onboardingConfig = null
    )

    /**
     * Runs after the property initializers above, so binding and lastState already exist here.
     */
    init {
        binding.ypayAvatar.clipToOutline = true
        setAccessibilityNodeClass(binding.root, Button::class.java)
        updateAccessibilityDescription()
    }

    private fun applyBackground() {
        // Loads the light or dark shape drawable and throws IllegalStateException if the resource
        // is not a GradientDrawable.
        val backgroundDrawable =
            when (val background = getCompatDrawable(context, getBackgroundRes())) {
                is GradientDrawable -> {
                    background.apply {
                        // Mutating first keeps the new corner radius from changing other drawables
                        // that share the same resource state.
                        mutate()
                        cornerRadius = this@YPayButton.cornerRadius
                    }
                }
                else -> error(
                    "Wrong drawable res for YandexPayButton. You should define " +
                            "in an XML file with the <shape> element "
                )
            }
        val backgroundTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                DesignR.color.ypay_payment_button_edge_effect,
                context.theme
            )
        )
        // With a null mask, the ripple is clipped to the shape drawable, so it follows the rounded
        // corners.
        background = RippleDrawable(backgroundTintList, backgroundDrawable, null)
    }

    // Extract from attributes
    private fun extractColorSchemeAttributes(attrs: AttributeSet?): YPayButtonColorScheme =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.YPayButton, 0, 0
        ).run {
            // recycle runs in finally, so the TypedArray is returned even if reading fails; an
            // absent attribute reads as 0.
            val value = try {
                getInt(R.styleable.YPayButton_ypay_color_scheme, 0)
            } finally {
                recycle()
            }
            // The integer is used as an ordinal, so 0 picks the first constant. A value outside
            // the enum range throws instead of falling back.
            YPayButtonColorScheme.values().getOrNull(value) ?: error("Unsupported color scheme: $value")
        }

    // Extract from attributes
    private fun extractCornerRadiusAttributes(attrs: AttributeSet?): Float =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.YPayButton, 0, 0
        ).run {
            // The design dimension is the default when the XML does not set ypay_corner_radius.
            val cornerRadius = this@YPayButton.resources.getDimension(DesignR.dimen.ypay_corner_radius)
            try {
                getDimension(R.styleable.YPayButton_ypay_corner_radius, cornerRadius)
            } finally {
                recycle()
            }
        }

    private fun getBackgroundRes(): Int = if (isButtonDarkColorScheme()) {
        DesignR.drawable.ypay_bg_checkout_button_dark
    } else {
        DesignR.drawable.ypay_bg_checkout_button_light
    }

    private fun isButtonDarkColorScheme(): Boolean = when (colorScheme) {
        YPayButtonColorScheme.DARK -> true
        YPayButtonColorScheme.LIGHT -> false
        // SYSTEM follows the current night mode of the resources rather than a fixed choice.
        YPayButtonColorScheme.SYSTEM -> isDarkMode(context.resources)
    }

    /**
     * Launches one collector for each non-null callback; both run in buttonScope until its
     * children are cancelled.
     */
    private fun observe(
        host: StoreHost<YPayButtonState, YPayButtonSideEffect>,
        state: ((YPayButtonState) -> Unit)? = null,
        sideEffect: ((YPayButtonSideEffect) -> Unit)? = null,
    ) {
        state?.let {
            buttonScope.launch {
                host.store.stateFlow.collect {
                    state(it)
                }
            }
        }

        sideEffect?.let {
            buttonScope.launch {
                host.store.sideEffectFlow.collect {
                    sideEffect(it)
                }
            }
        }
    }

    /**
     * Used as the state collector: it draws the state and then reports it, together with the
     * current scheme, size range and night mode, to the host.
     */
    internal fun render(state: YPayButtonState) {
        setState(state)

        storeHost?.onPersonalizationFinished(
            colorScheme = colorScheme.toBaseButtonColorScheme(),
            sizeRange = sizeRange,
            personalization = state,
            isDarkMode = isDarkMode(context.resources),
        )
    }

    /**
     * Draws the state without notifying the host, so size and scheme changes can redraw without
     * reporting personalization again.
     */
    internal fun setState(state: YPayButtonState) {
        lastState = state
        configurator.render(
            sizeRange = sizeRange,
            colorScheme = colorScheme.toBaseButtonColorScheme(),
            localeCode = currentPayLocale().getCode(),
            state = state,
        )
        updateAccessibilityDescription()
    }

    /**
     * Joins the prompt and, when a card is present, a card sentence with ". ". For example, a
     * prompt P and card text C give "P. C".
     */
    private fun updateAccessibilityDescription() {
        val contentDescriptionList = mutableListOf(resources.getString(StringsR.string.ypay_accessibility_pay_button_prompt))
        val card = lastState.userInformation.cardOrNull()
        if (card != null) {
            val cardNetworkName: String = CardDetailsFormatter.getCardNetworkName(context, card.cardNetwork)
            // takeLast(4) keeps only four digits even if the field holds more.
            val spacedDigits = card.last4Digits.takeLast(4).spellOut()
            val cardInfo = resources.getString(
                StringsR.string.ypay_accessibility_pay_button_card_format,
                cardNetworkName,
                spacedDigits
            )
            contentDescriptionList.add(cardInfo)
        }
        val contentDescription: String = contentDescriptionList.joinToString(". ")
        binding.root.contentDescription = contentDescription
    }

    internal fun bindWithComponent(storeHostFactory: (CoroutineScope) -> ButtonStoreHost) {
        // Stops the previous host's collectors before the new host is bound, so an old store can
        // no longer render into this view.
        buttonScope.coroutineContext.job.cancelChildren()

        val host = storeHostFactory(buttonScope.subScope())
        // Assigned before loading and observing, so clicks and attach callbacks already reach the
        // new host.
        storeHost = host
        host.loadPersonalizedData()
        observe(host, ::render)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The background is built on attach, when theme and night mode can be resolved.
        applyBackground()
        storeHost?.onAttach(
            colorScheme = colorScheme.toBaseButtonColorScheme(),
            sizeRange = sizeRange,
            isDarkMode = isDarkMode(context.resources),
        )
    }

    override fun onDetachedFromWindow() {
        // Cancels only the scope's children, ending every collector launched by observe once the
        // view leaves the window while keeping the scope usable for a later binding.
        buttonScope.coroutineContext.job.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        // If the width is below the minimum, the view is measured at exactly the minimum. For
        // example, a 150 px spec with a 200 px minimum measures at 200 px.
        if (measuredWidth < minAllowedWidth) {
            // post defers the log to the message queue, outside the measure pass.
            post {
                Log.e(
                    TAG,
                    "YPayButton has incorrect width. Min width must be ${getDp(minAllowedWidth).roundToInt()} dp"
                )
            }
            val specWithMinAllowedWidth =
                MeasureSpec.makeMeasureSpec(minAllowedWidth, MeasureSpec.EXACTLY)
            super.onMeasure(specWithMinAllowedWidth, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The size range comes from the laid-out width, not from the measure spec.
        sizeRange = YandexPayButtonSizeRange.calculate(w)
        // Re-apply the state for the new size range before the next draw
        doOnPreDraw { setState(lastState) }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Always throws, which forces callers to use the typed overload so the host is notified of
        // clicks.
        error("Use setOnClickListener(YPayButton.OnClickListener) override for setting the listener")
    }

    interface OnClickListener {
        fun onClick()
    }

    /**
     * The wrapper calls the host's onButtonClick before the listener. A null listener still
     * installs a click handler, and without a host a click only logs an error.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            storeHost?.let { host ->
                host.onButtonClick()
                listener?.onClick()
            } ?: Log.e(
                TAG,
                "Please, bind YPayButton with the payment session " +
                        "via paymentSession::bindTo function"
            )
        }
    }

    private companion object {
        const val TAG = "YandexPayButton"
    }
}
