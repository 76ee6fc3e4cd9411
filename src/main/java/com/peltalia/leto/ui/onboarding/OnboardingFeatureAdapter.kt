/*
 * Shows one page per OnboardingFeatureType constant, in declaration order; createFragment picks
 * the constant at that position, so positions must stay below getItemCount.
 */
package com.peltalia.leto.ui.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType

class OnboardingFeatureAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = OnboardingFeatureType.values().size

    override fun createFragment(position: Int): OnboardingFeatureFragment =
        OnboardingFeatureFragment(OnboardingFeatureType.values()[position])
}
