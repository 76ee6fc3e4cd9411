package com.peltalia.leto.features.editor.presentation.layer

import android.view.View
import com.peltalia.leto.databinding.FragmentLayerEditorBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to FragmentLayerEditorBinding.bind, usable wherever a one-argument
 * View-to-binding function is expected.
 */
internal object LayerEditorBindingReference : FunctionReferenceImpl(
    1,
    FragmentLayerEditorBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/peltalia/leto/databinding/FragmentLayerEditorBinding;",
    0,
), Function1<View, FragmentLayerEditorBinding> {
    override fun invoke(p0: View): FragmentLayerEditorBinding = FragmentLayerEditorBinding.bind(p0)
}
