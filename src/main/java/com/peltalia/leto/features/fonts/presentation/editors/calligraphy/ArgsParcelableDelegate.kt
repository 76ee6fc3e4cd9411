/*
 * Exposes a CalligraphyEditorParams stored in a fragment's arguments bundle as a read-only
 * property. It falls back to defaultValue when the argument is absent and throws when both are
 * absent.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate<T, V : CalligraphyEditorParams?>(
    private val key: String,
    private val defaultValue: V
) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // An argument of another type is treated as missing
        val value = thisRef.requireArguments().getParcelable<Parcelable>(key) as? CalligraphyEditorParams
        val exception = UnsupportedOperationException(
            "Require argument ${CalligraphyEditorParams::class.java} is null"
        )
        // The exception is created on every read but only thrown when the argument and
        // defaultValue are both null; the result is then cast unchecked to T.
        return (value ?: defaultValue ?: throw exception) as T
    }

}
