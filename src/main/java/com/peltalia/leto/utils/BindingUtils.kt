/*
 * Lets a fragment declare a binding property by delegation, pairing the fragment with a factory
 * that maps a View to a binding.
 */
package com.peltalia.leto.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.peltalia.leto.features.core.binding.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
