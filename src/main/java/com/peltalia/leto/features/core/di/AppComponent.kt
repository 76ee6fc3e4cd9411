/*
 * Root singleton Dagger graph built from AppModule. Its builder requires both the Application and
 * a Context as bound instances before build(), it injects LetoApp, and it hands out builders for
 * the worker subcomponent, which can then see every app-level binding.
 */
package com.peltalia.leto.features.core.di

import android.app.Application
import android.content.Context
import com.peltalia.leto.LetoApp
import com.peltalia.leto.features.core.di.worker.WorkerSubcomponent
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent : AndroidInjector<LetoApp> {

    override fun inject(app: LetoApp)

    fun workerSubcomponentBuilder(): WorkerSubcomponent.Builder

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindApplication(application: Application): Builder

        @BindsInstance
        fun bindContext(context: Context): Builder

        fun build(): AppComponent
    }
}
