/*
 * Lets a fragment property read its launch parameters straight from the fragment's arguments
 * bundle on every access, falling back to a default or failing when they are absent.
 */
package com.peltalia.leto.features.videoguide.presentation

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate<T>(
    private val key: String,
    private val defaultValue: Parcelable? = null
) : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val error = UnsupportedOperationException("Require argument ${VideoGuideParams::class.java} is null")
        // requireArguments throws if the fragment has no bundle; a missing key or a
        // non-VideoGuideParams value falls to defaultValue, and only when that is null too is the
        // exception thrown.
        val value = thisRef.requireArguments().getParcelable<Parcelable>(key) as? VideoGuideParams ?: defaultValue ?: throw error
        return value as T
    }
}
