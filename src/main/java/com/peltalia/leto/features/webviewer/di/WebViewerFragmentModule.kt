/*
 * Registers the web viewer with dependency injection, typing the FragmentModule base by fragment,
 * view model and EmptyState and including the nested view model binding.
 */
package com.peltalia.leto.features.webviewer.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment
import com.peltalia.leto.features.webviewer.presentation.WebViewerViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        WebViewerFragmentModule.ViewModelModule::class
    ]
)
class WebViewerFragmentModule :
    FragmentModule<WebViewerFragment, WebViewerViewModel, EmptyState>() {

    @Module
    interface ViewModelModule {
        /**
         * Puts WebViewerViewModel into a multibound map keyed by its class, matching the class
         * WebViewerFragment returns from viewModelClass().
         */
        @Binds
        @IntoMap
        @ViewModelKey(WebViewerViewModel::class)
        fun bindViewModel(viewModel: WebViewerViewModel): ViewModel
    }
}
