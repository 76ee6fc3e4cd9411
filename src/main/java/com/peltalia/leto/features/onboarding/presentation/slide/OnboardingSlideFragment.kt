/*
 * Shows one onboarding slide from the OnboardingSlideParams given to newInstance. onViewCreated
 * fills either the welcome group or the feature card according to the slide type, and lays out any
 * second image fully transparent. The public showAfterImage later crossfades the first image into
 * the second, at most once per instance.
 */
package com.peltalia.leto.features.onboarding.presentation.slide

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentOnboardingSlideBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingSlideParams
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs

class OnboardingSlideFragment :
    BaseFragment<OnboardingSlideViewModel, EmptyState>() {

    /**
     * Read from the arguments on every access; with a null default, a fragment built without
     * newInstance throws when this is read.
     */
    private val initParams: OnboardingSlideParams
            by ArgsParcelableDelegate(FEATURE_TYPE_KEY, null)

    override fun viewModelClass(): Class<OnboardingSlideViewModel> = OnboardingSlideViewModel::class.java

    override fun onBackPressed(): Boolean = false

    override fun layoutResource(): Int = R.layout.fragment_onboarding_slide

    private val binding: FragmentOnboardingSlideBinding by viewBinding(FragmentOnboardingSlideBinding::bind)

    /**
     * Guards showAfterImage so the crossfade runs at most once; a recreated fragment instance
     * starts false again.
     */
    var isAfterShown = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = initParams.type

        with(binding) {
            titleView.text = type.getTitle(requireContext())
            descriptionView.text = getText(type.descriptionRes)

            // Welcome slides hide the feature card and text block and show the welcome group
            // instead.
            if (type.isWelcome) {
                featureCard.isVisible = false
                welcomeGroup.isVisible = true

                welcomeHello.text = getText(type.titleRes)
                welcomeThanks.text = getText(R.string.onboarding_welcome_thanks)
                welcomeDescription.text = getText(type.descriptionRes)

                textBlock.isVisible = false
            } else {
                featureCard.isVisible = true
                welcomeGroup.isVisible = false

                // Set the main image
                featureImage.setImageResource(type.imageRes)

                // A zero resource id means the type has no second image; otherwise the image
                // starts fully transparent so showAfterImage can fade it in.
                if (type.imageRes2 != 0) {
                    featureImage2.isVisible = true
                    featureImage2.setImageResource(type.imageRes2)
                    featureImage2.alpha = 0f
                }
            }
        }
    }

    fun showAfterImage() {
        if (isAfterShown) return
        isAfterShown = true

        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 600
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            // The view can be gone before the 600 ms animation ends, and any frames after that are
            // skipped.
            if (view == null) return@addUpdateListener
            val value = it.animatedValue as Float
            // The two alphas always sum to 1: at value 0.25 the first image is at 0.75 and the
            // second is at 0.25.
            binding.featureImage.alpha = 1f - value
            binding.featureImage2.alpha = value
        }
        anim.start()
    }

    override fun updateState(state: EmptyState) {
        /* Do nothing */
    }

    companion object {
        private const val FEATURE_TYPE_KEY = "FEATURE_TYPE_KEY"

        fun newInstance(params: OnboardingSlideParams): OnboardingSlideFragment {
            return OnboardingSlideFragment().withArgs(FEATURE_TYPE_KEY to params)
        }
    }
}
