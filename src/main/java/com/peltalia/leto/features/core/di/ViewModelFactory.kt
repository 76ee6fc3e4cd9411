/*
 * Creates ViewModels for ViewModelProvider by calling the Provider injected for the requested
 * class.
 */
package com.peltalia.leto.features.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds ViewModels from the map each screen's component binds with @ViewModelKey.
 */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The exact class is tried first. Failing that, the first entry whose key is a subclass of
        // the request is used; failing that, IllegalArgumentException is thrown. Asking for a base
        // class returns whichever bound subclass the iteration meets first.
        val provider = viewModels[modelClass]
            ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No ViewModel bound for ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
