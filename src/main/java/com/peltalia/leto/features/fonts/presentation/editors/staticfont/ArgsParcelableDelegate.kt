/*
 * Property delegate that reads a fragment's parcelable argument under key on every access, falls
 * back to defaultValue and throws when both are missing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate<T : Any, V : Parcelable>(
    private val key: String,
    private val defaultValue: V? = null
) : ReadOnlyProperty<Fragment, T> {
    @Suppress("TooGenericExceptionThrown", "UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.requireArguments()
        // A stored parcelable of any type other than StaticFontEditorParams fails the safe cast
        // and is handled like a missing one, so defaultValue is used.
        return (args.getParcelable<Parcelable>(key) as? StaticFontEditorParams ?: defaultValue
            ?: throw UnsupportedOperationException("Require argument ${StaticFontEditorParams::class.java} is null")) as T
    }
}
