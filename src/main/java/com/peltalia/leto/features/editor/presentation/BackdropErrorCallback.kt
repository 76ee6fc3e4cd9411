/*
 * Handles a failed backdrop load by showing the transparent placeholder in place of the preview
 * and passing the throwable, possibly null, to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import android.view.View

import com.peltalia.leto.databinding.FragmentEditorBinding
import com.peltalia.leto.utils.recordCrash

internal class BackdropErrorCallback(
    private val binding: FragmentEditorBinding
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        binding.transparentPlaceholder.visibility = View.VISIBLE
        binding.backdropPreview.visibility = View.GONE
        recordCrash(e)
    }
}
