/*
 * Supplies a fragment's BackgroundScreenParams argument as a read-only delegated property, reading
 * the argument Bundle again on every access, falling back to the default and throwing when both
 * are null.
 */
package com.peltalia.leto.features.backgrounds.presentation

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ArgsParcelableDelegate<T>(
    private val key: String,
    private val defaultValue: Parcelable?,
) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val any = thisRef.requireArguments().getParcelable<Parcelable?>(key)
        // Any other Parcelable under the key counts as absent and falls through to defaultValue;
        // the cast to T is unchecked.
        val entity = any as? BackgroundScreenParams
        return (
            entity
                ?: defaultValue
                ?: throw UnsupportedOperationException("Require argument ${BackgroundScreenParams::class.java} is null")
        ) as T
    }
}
