/*
 * Resolves a Fragment's CheckoutParams from its arguments bundle by key, falling back to a default
 * and throwing when neither yields a value.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgsParcelableDelegate(private val key: String, private val defaultValue: Parcelable?) :
    ReadOnlyProperty<Fragment, CheckoutParams> {

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): CheckoutParams {
        // Each property read re-reads the bundle, and a stored value that is not a CheckoutParams
        // falls through to the default.
        return thisRef.requireArguments().getParcelable<Parcelable>(key) as? CheckoutParams
            ?: defaultValue as CheckoutParams?
            ?: throw UnsupportedOperationException("Require argument ${CheckoutParams::class.java} is null")
    }
}
