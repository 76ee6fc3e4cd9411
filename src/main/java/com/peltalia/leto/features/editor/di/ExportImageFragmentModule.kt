/*
 * Wires the export sheet into Dagger through the BottomSheetDialogFragmentModule base, typed to
 * its fragment, view model and state. It hands out the fragment's initParams as ExportImageParams
 * and adds ExportImageViewModel to a map keyed by its class.
 */
package com.peltalia.leto.features.editor.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.BottomSheetDialogFragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment
import com.peltalia.leto.features.editor.presentation.export.ExportImageParams
import com.peltalia.leto.features.editor.presentation.export.ExportImageState
import com.peltalia.leto.features.editor.presentation.export.ExportImageViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [ExportImageFragmentModule.ViewModelModule::class])
class ExportImageFragmentModule :
    BottomSheetDialogFragmentModule<ExportImageFragment, ExportImageViewModel, ExportImageState>() {

    /**
     * This is unscoped, so every request for ExportImageParams reads initParams from the fragment
     * instance held by the graph.
     */
    @Provides
    fun provideExportImageParams(fragment: ExportImageFragment): ExportImageParams {
        return fragment.initParams
    }

    @Module
    interface ViewModelModule {
        /**
         * Contributes an entry rather than a plain binding, so the map only resolves this key if
         * ViewModelKey names exactly ExportImageViewModel.
         */
        @Binds
        @IntoMap
        @ViewModelKey(ExportImageViewModel::class)
        fun bindViewModel(viewModel: ExportImageViewModel): ViewModel
    }
}
