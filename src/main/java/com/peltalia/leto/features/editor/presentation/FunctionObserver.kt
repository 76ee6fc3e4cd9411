/*
 * Adapts a one-argument function into a LiveData Observer that passes each new value straight to
 * that function.
 */
package com.peltalia.leto.features.editor.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Exposes the wrapped function, which equals compares on both sides.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function compare equal.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals, so equal wrappers also
     * hash equally.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
