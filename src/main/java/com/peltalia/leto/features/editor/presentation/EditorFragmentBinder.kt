/*
 * Turns the fragment's inflated root view into its generated view binding, as a function value
 * that can be passed where a view-to-binding mapper is expected.
 */
package com.peltalia.leto.features.editor.presentation

import android.view.View
import com.peltalia.leto.databinding.FragmentEditorBinding

internal object EditorFragmentBinder : (View) -> FragmentEditorBinding {
  override fun invoke(view: View): FragmentEditorBinding = FragmentEditorBinding.bind(view)
}
