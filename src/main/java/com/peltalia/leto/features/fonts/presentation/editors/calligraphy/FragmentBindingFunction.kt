/*
 * Singleton function that turns a root view into the calligraphy editor view binding by calling
 * the static bind method. Its base class describes it as a reference to that one-argument bind
 * method taking a View.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.view.View
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object FragmentBindingFunction :
    FunctionReferenceImpl(1, FragmentCalligraphyEditorBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/peltalia/leto/databinding/FragmentCalligraphyEditorBinding;", 0),
    Function1<View, FragmentCalligraphyEditorBinding> {
    override fun invoke(rootView: View): FragmentCalligraphyEditorBinding {
        return FragmentCalligraphyEditorBinding.bind(rootView)
    }
}
