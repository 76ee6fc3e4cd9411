/*
 * Failure callback that drops the throwable without logging and reports null, so the caller still
 * gets a result.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class ResolveTextFontFailure(private val onResult: (BaseContent?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(null)
    }
}
