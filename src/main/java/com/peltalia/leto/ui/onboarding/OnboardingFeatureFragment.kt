package com.peltalia.leto.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltalia.leto.databinding.FragmentOnboardingFeatureBinding
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType

private const val FEATURE_TYPE = "feature_type"

// The type travels in the arguments, so the fragment the system re-creates through the no-argument
// constructor (after a rotation or process death) still shows its page.
class OnboardingFeatureFragment() : Fragment() {
    constructor(onboardingFeatureType: OnboardingFeatureType) : this() {
        arguments = Bundle().apply { putSerializable(FEATURE_TYPE, onboardingFeatureType) }
    }

    private val onboardingFeatureType
        get() = requireArguments().getSerializable(FEATURE_TYPE) as OnboardingFeatureType

    lateinit var binding: FragmentOnboardingFeatureBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the pager's container attaches the returned view itself.
        binding = FragmentOnboardingFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type is assigned only here, after onCreateView has set binding, because reading the
        // lateinit binding earlier would throw.
        binding.type = onboardingFeatureType
    }
}
