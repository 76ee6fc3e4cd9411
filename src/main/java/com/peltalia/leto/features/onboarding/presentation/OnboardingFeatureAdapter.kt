/*
 * Feeds the onboarding ViewPager2 with one OnboardingSlideFragment per enabled
 * OnboardingFeatureType. items is read once when the adapter is built, so the page count and order
 * stay fixed for its lifetime. OnboardingFragment also reads items to decide whether a page has an
 * after image.
 */
package com.peltalia.leto.features.onboarding.presentation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingSlideParams

class OnboardingFeatureAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items: List<OnboardingFeatureType> = OnboardingFeatureType.enabledValues()

    /**
     * The pager passes positions from 0 until getItemCount, so items[position] always names this
     * page's feature type.
     */
    override fun createFragment(position: Int): OnboardingSlideFragment {
        return OnboardingSlideFragment.newInstance(
            params = OnboardingSlideParams(
                type = items[position]
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
