/*
 * Builds a ResourceProvider around the Context bound in AppComponent's builder; being unscoped,
 * each injection gets a new ResourceProviderImpl.
 */
package com.peltalia.leto.features.core.di

import android.content.Context
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ResourceProviderModule {

    @Provides
    fun provideResourceProvider(context: Context): ResourceProvider {
        return ResourceProviderImpl(context)
    }
}
