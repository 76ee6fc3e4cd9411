/*
 * Registers the video guide's view model with Dagger so the fragment's view model can be built by
 * injection. The outer module is typed on the fragment, view model and EmptyState through
 * FragmentModule and pulls in the nested interface via includes.
 */
package com.peltalia.leto.features.videoguide.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment
import com.peltalia.leto.features.videoguide.presentation.VideoGuideViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        VideoGuideFragmentModule.ViewModelModule::class
    ]
)
class VideoGuideFragmentModule : FragmentModule<VideoGuideFragment, VideoGuideViewModel, EmptyState>() {

    @Module
    interface ViewModelModule {
        /**
         * Adds the injected VideoGuideViewModel to the multibound ViewModel map, keyed by its
         * class, so a lookup by VideoGuideViewModel::class finds it.
         */
        @Binds
        @IntoMap
        @ViewModelKey(VideoGuideViewModel::class)
        fun bindViewModel(viewModel: VideoGuideViewModel): ViewModel
    }
}
