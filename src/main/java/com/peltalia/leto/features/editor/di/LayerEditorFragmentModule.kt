/*
 * Wires the layer editor sheet into Dagger through the BottomSheetDialogFragmentModule base, typed
 * to its fragment, view model and state. The fragment's initParams are exposed as
 * LayerEditorParams, and LayerEditorViewModel goes into a map keyed by its class.
 */
package com.peltalia.leto.features.editor.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.BottomSheetDialogFragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorState
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [LayerEditorFragmentModule.ViewModelModule::class])
class LayerEditorFragmentModule :
    BottomSheetDialogFragmentModule<LayerEditorFragment, LayerEditorViewModel, LayerEditorState>() {

    /**
     * The name matches the one in EditorFragmentModule, but this method returns LayerEditorParams
     * and is a separate binding.
     */
    @Provides
    fun provideEditorParams(fragment: LayerEditorFragment): LayerEditorParams {
        return fragment.initParams
    }

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(LayerEditorViewModel::class)
        fun bindViewModel(viewModel: LayerEditorViewModel): ViewModel
    }
}
