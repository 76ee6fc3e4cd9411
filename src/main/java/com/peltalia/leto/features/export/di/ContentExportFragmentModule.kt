/*
 * Wires the content export bottom sheet into Dagger. The fragment's own arguments are provided as
 * ContentExportScreenParams, and the nested ViewModelModule adds ContentExportViewModel to the
 * multibound ViewModel map under its class key.
 */
package com.peltalia.leto.features.export.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.BottomSheetDialogFragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.export.presentation.ContentExportFragment
import com.peltalia.leto.features.export.presentation.ContentExportScreenParams
import com.peltalia.leto.features.export.presentation.ContentExportState
import com.peltalia.leto.features.export.presentation.ContentExportViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [ContentExportFragmentModule.ViewModelModule::class])
class ContentExportFragmentModule :
    BottomSheetDialogFragmentModule<ContentExportFragment, ContentExportViewModel, ContentExportState>() {

    @Provides
    fun provideEditorParams(fragment: ContentExportFragment): ContentExportScreenParams {
        // Reads the argument set by ContentExportFragment.newInstance, so the fragment must have
        // been created that way before this is resolved.
        return fragment.initParams
    }

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(ContentExportViewModel::class)
        fun bindViewModel(viewModel: ContentExportViewModel): ViewModel
    }
}
