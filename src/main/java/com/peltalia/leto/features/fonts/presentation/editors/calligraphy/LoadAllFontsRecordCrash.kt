/*
 * Error handler that passes any throwable to recordCrash and nothing else.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.utils.recordCrash

internal object LoadAllFontsRecordCrash : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.recordCrash()
}
