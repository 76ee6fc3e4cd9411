/*
 * Supplies a fragment property delegate that pulls a parcelable from the fragment's arguments
 * bundle on every read, with no caching.
 */
package com.peltalia.leto.features.tabs.presentation

import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads a TabScreenParams argument from the fragment, falling back to the default value
class ArgsParcelableDelegate<T>(
    private val key: String,
    private val defaultValue: Parcelable?
) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.requireArguments()
        val parcelable = args.getParcelable<Parcelable>(key)
        // Fallback order is the stored value if it is a TabScreenParams, then defaultValue, then
        // an exception; with a null default, a missing or other-typed entry throws.
        val result = parcelable as? TabScreenParams ?: defaultValue ?: throw UnsupportedOperationException(
            "Require argument ${TabScreenParams::class.java} is null"
        )
        return result as T
    }
}
