/*
 * Registers the main activity's injector subcomponent under ActivityScope with
 * LetoMainActivityModule and FragmentBindingModule, making every fragment injector a child that
 * shares the activity's scoped instances.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.core.di.activity.LetoMainActivityModule
import com.peltalia.leto.features.main.LetoMainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface LetoActivityBindingModule {

    @ActivityScope
    @ContributesAndroidInjector(modules = [LetoMainActivityModule::class, FragmentBindingModule::class])
    fun bindLetoMainActivity(): LetoMainActivity
}
