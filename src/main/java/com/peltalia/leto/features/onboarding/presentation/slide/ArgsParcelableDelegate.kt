/*
 * Property delegate that fetches a fragment's slide parameters from its arguments bundle each time
 * the property is read, falling back to a default and failing when neither is present.
 */
package com.peltalia.leto.features.onboarding.presentation.slide

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingSlideParams
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate<T>(
    private val key: String,
    private val defaultValue: Parcelable?
) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // requireArguments throws when the fragment has no bundle, and a stored value that is not
        // OnboardingSlideParams is ignored.
        thisRef.requireArguments().getParcelable<Parcelable>(key)?.let {
            (it as? OnboardingSlideParams)?.let { return it as T }
        }
        return defaultValue as? T ?: throw UnsupportedOperationException(
            "Require argument ${OnboardingSlideParams::class.java} is null"
        )
    }
}
