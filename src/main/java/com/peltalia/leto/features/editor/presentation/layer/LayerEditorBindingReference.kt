package com.peltalia.leto.features.editor.presentation.layer

import android.view.View
import com.peltalia.leto.databinding.FragmentLayerEditorBinding

/**
 * Stands for FragmentLayerEditorBinding::bind, usable wherever a one-argument
 * View-to-binding function is expected.
 */
internal object LayerEditorBindingReference : Function1<View, FragmentLayerEditorBinding> {
    override fun invoke(view: View): FragmentLayerEditorBinding = FragmentLayerEditorBinding.bind(view)
}
