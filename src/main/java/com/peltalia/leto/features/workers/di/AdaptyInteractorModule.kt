/*
 * Dagger module that provides AdaptyInteractor by calling its constructor with the Application
 * taken from the graph.
 */
package com.peltalia.leto.features.workers.di

import android.app.Application
import com.peltalia.leto.features.workers.domain.AdaptyInteractor
import dagger.Module
import dagger.Provides

@Module
class AdaptyInteractorModule {

    @Provides
    fun bindAdaptyInteractor(application: Application): AdaptyInteractor {
        return AdaptyInteractor(application = application)
    }

}
