/*
 * Builds a bottom bar holding the main button, an expandable plus points view and a license
 * agreement text whose annotated parts become coloured links. Callers set the three callback
 * properties and push a State through updateState. That call rebuilds the agreement text, enables
 * or disables the text and the plus view, animates the plus view's height open or shut, and copies
 * the button and plus states into the child views. isPlusViewExpanded keeps the plus view's last
 * target between calls, so repeating a state does not replay its animation.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.graphics.Outline
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.databinding.YpayViewBottomBarWithAgrementBinding
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.animations.ValueAnimationProperty
import com.yandex.pay.core.design.animations.valueAnimation
import com.yandex.pay.core.design.extensions.getDimension
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.core.widgets.view.PlusStateView

internal class ButtonBottomBarWithAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        YpayViewBottomBarWithAgrementBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts true, so a first State with showPlusView true starts no animation, while one with
     * false collapses the plus view.
     */
    private var isPlusViewExpanded: Boolean = true
    /**
     * Pixel height of the expanded plus view, read from resources on first use and then kept.
     */
    private val plusViewHeight by lazyUnsafe {
        context.resources.getDimensionPixelSize(
            R.dimen.ypay_plus_view_height
        )
    }

    /**
     * Callback, called, when button with annotation is clicked
     */
    var onAnnotationClick: ((AnnotationType) -> Unit)? = null

    /**
     * Callback, called, when main button, inside this view, is clicked
     */
    var onMainButtonClick: (() -> Unit)? = null

    /**
     * Callback, called, when plus points info button is clicked
     */
    var onPlusPointsViewClick: (() -> Unit)? = null

    init {
        with(binding.ypayButton) {
            // The callbacks are read at click time, so they can be set after construction; while
            // one is null, the click does nothing. The 800 ms value is passed to
            // setOnAwaitClickListener.
            setOnAwaitClickListener(MAIN_BUTTON_CLICK_AWAIT_IN_MILLIS) {
                onMainButtonClick?.invoke()
            }
        }
        with(binding.ypayPlusView) {
            setOnClickListener {
                onPlusPointsViewClick?.invoke()
            }
        }
        setAccessibilityNodeClass(binding.ypayButton, Button::class.java)
        elevation = ELEVATION
        outlineSpotShadowColor =
            resources.getColor(R.color.ypay_border_icon, null)
        outlineAmbientShadowColor =
            resources.getColor(R.color.ypay_border_icon, null)
        // Rounded outline raised above the view so the shadow is cast upwards
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Same geometry as the splash bottom bar: the outline spans from 30 px above the
                // top edge down to the bottom, with a 70 px corner radius.
                outline.setRoundRect(0, SHADOW_HEIGHT, view.width, view.height, SHADOW_RADIUS)
            }
        }
    }

    /**
     * Sets proper text to license agreement text view
     * @param legalTextId resource id of license agreement text from which
     * spannable text will be produced
     */
    private fun updateLicenseAgreementText(@StringRes legalTextId: Int) =
        with(binding.ypayLicenseAgreementText) {
            val desiredHeight = getDimension(
                context,
                R.dimen.ypay_license_agreement_height
            ).toInt()
            // Animates only when the text's layout height is not yet the target, so repeated
            // updates leave it still; the animation runs the height from 0 up to the dimension.
            if (this.layoutParams.height != desiredHeight) {
                valueAnimation(
                    ValueAnimationProperty.Height(
                        0,
                        getDimension(
                            context,
                            R.dimen.ypay_license_agreement_height
                        ).toInt()
                    )
                )
            }
            // Without LinkMovementMethod, the ClickableSpans added by getLicenseAgreementText
            // would not receive taps.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = getLicenseAgreementText(legalTextId)
        }

    /**
     * Returns spannable text by legal text string ID.
     * @param legalTextId legal text string resource ID from strings.xml.
     * @return spannable charsequence where every annotated part is clickable
     * and colored as a link
     */
    private fun getLicenseAgreementText(@StringRes legalTextId: Int): CharSequence {
        // The string resource must contain markup so that getText returns a SpannedString; a plain
        // string fails this cast.
        val legalText = context.getText(legalTextId) as SpannedString
        val spannable = SpannableString(legalText)
        val annotations = legalText.getSpans(0, legalText.length, Annotation::class.java)
        annotations?.forEach { annotation ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Each annotation's value must equal an AnnotationType constant name exactly,
                    // or valueOf throws when the link is tapped.
                    onAnnotationClick?.invoke(AnnotationType.valueOf(annotation.value))
                }
            }
            spannable.setSpan(
                clickableSpan,
                legalText.getSpanStart(annotation),
                legalText.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Colours the same range as the clickable span, using the link colour resolved against
            // the current theme.
            spannable.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.ypay_text_link_normal,
                        context.theme
                    )
                ),
                legalText.getSpanStart(annotation),
                legalText.getSpanEnd(annotation),
                0
            )
        }
        return spannable
    }

    fun updateState(bottomBarState: State) {
        updateLicenseAgreementText(bottomBarState.legalTextId)
        // True for every main button state except LOADING, so the agreement links and the plus
        // view stop taking input while loading.
        val isStubForError = bottomBarState.mainButtonState != MainButtonStateView.State.LOADING
        binding.ypayLicenseAgreementText.isEnabled = isStubForError
        binding.ypayPlusView.isEnabled = isStubForError
        // For a NO_LIMIT plus state, the height and isPlusViewExpanded are left as they were.
        if (bottomBarState.plusViewState.viewState != PlusStateView.State.NO_LIMIT) {
            if (bottomBarState.showPlusView) {
                if (!isPlusViewExpanded) {
                    // Expands from 0 to the full plus height over 200 ms. The flag flips at once
                    // rather than when the animation ends, so an immediate second call does not
                    // restart it.
                    binding.ypayPlusView.valueAnimation(
                        ValueAnimationProperty.Height(
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.ypay_plus_view_height)
                        ),
                        animationDuration = PLUS_VIEW_ANIMATION_TIME,
                        onEnd = {
                            with(binding.ypayPlusView) {
                                // Pins the layout height to plusViewHeight once the animation has
                                // ended.
                                updateLayoutParams<LayoutParams> {
                                    height = plusViewHeight
                                }
                            }
                        }
                    )
                    isPlusViewExpanded = true
                }
            } else {
                if (isPlusViewExpanded) {
                    // Example: when expanded, a State with showPlusView false shrinks the view
                    // from plusViewHeight to 0 and marks it collapsed; sending the same State
                    // again does nothing.
                    binding.ypayPlusView.valueAnimation(
                        ValueAnimationProperty.Height(plusViewHeight, 0),
                        animationDuration = PLUS_VIEW_ANIMATION_TIME,
                        forwardDirection = true,
                        onEnd = {
                            with(binding.ypayPlusView) {
                                updateLayoutParams<LayoutParams> {
                                    height = 0
                                }
                            }
                        }
                    )
                    isPlusViewExpanded = false
                }
            }
        }
        with(binding.ypayButton) {
            // copy keeps the rest of the button's current state and replaces only the property
            // passed positionally.
            this.state = this.state.copy(bottomBarState.mainButtonState)
        }
        // Applied on every call, including NO_LIMIT states that skip the height logic.
        binding.ypayPlusView.state = bottomBarState.plusViewState
    }

    /**
     * Reads and replaces the whole button state directly, without the agreement and plus view
     * updates that updateState performs.
     */
    var mainButtonState: MainButtonStateView
        get() = binding.ypayButton.state
        set(value) {
            binding.ypayButton.state = value
        }

    /**
     * legalTextId must name a string resource with annotation markup, as getLicenseAgreementText
     * requires.
     */
    internal data class State(
        @StringRes
        val legalTextId: Int,
        val showPlusView: Boolean,
        val mainButtonState: MainButtonStateView.State,
        val plusViewState: PlusStateView,
    )

    private companion object {
        const val MAIN_BUTTON_CLICK_AWAIT_IN_MILLIS = 800L
        const val ELEVATION = 80f
        const val SHADOW_RADIUS = 70f
        const val SHADOW_HEIGHT = -30
        const val PLUS_VIEW_ANIMATION_TIME = 200L
    }
}
