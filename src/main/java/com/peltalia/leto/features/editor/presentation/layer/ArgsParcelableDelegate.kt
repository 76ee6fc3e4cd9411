/*
 * Property delegate that reads a LayerEditorParams from the fragment's arguments bundle under key
 * and casts it, unchecked, to the property type T.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate<T, V>(
    private val key: String,
    private val defaultValue: Parcelable?
) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A stored Parcelable of another type counts as missing, so defaultValue is used instead,
        // and the call throws if that is null too.
        return (thisRef
            .requireArguments()
            .getParcelable<Parcelable>(key) as? LayerEditorParams
            ?: defaultValue
            ?: throw UnsupportedOperationException(
                "Require argument ${LayerEditorParams::class.java} is null"
            )) as T
    }
}
