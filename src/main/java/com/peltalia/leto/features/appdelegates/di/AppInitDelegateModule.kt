/*
 * On app creation, this delegate initialises the FileWriter looper and then creates the root temp
 * folder.
 */
package com.peltalia.leto.features.appdelegates.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.FileWriter
import com.peltalia.leto.utils.createRootTempFolder
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object AppInitDelegateModule {

    @Provides
    @Singleton
    @IntoSet
    fun provideAppInit(
        appSettings: AppSettings,
    ): AppDelegate = object : AppDelegate {
        override fun onAppCreate() {
            // The AppInfo delegate also calls FileWriter.initLooper in its own onAppCreate.
            FileWriter.initLooper()
            createRootTempFolder()
        }
    }
}
