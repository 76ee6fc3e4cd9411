/*
 * Dagger wiring for the projects screen. The base FragmentModule is typed with the fragment, view
 * model and state, and the nested module adds ProjectsViewModel to the multibound ViewModel map
 * under its own class key.
 */
package com.peltalia.leto.features.projects.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.projects.presentation.ProjectsFragment
import com.peltalia.leto.features.projects.presentation.ProjectsState
import com.peltalia.leto.features.projects.presentation.ProjectsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [ProjectsFragmentModule.ViewModelModule::class])
class ProjectsFragmentModule : FragmentModule<ProjectsFragment, ProjectsViewModel, ProjectsState>() {

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(ProjectsViewModel::class)
        fun bindViewModel(viewModel: ProjectsViewModel): ViewModel
    }
}
