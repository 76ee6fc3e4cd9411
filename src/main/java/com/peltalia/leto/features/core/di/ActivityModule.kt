/*
 * Generic Dagger module base that exposes the activity's restoredState as a nullable S binding, so
 * anything in that activity's graph can inject it.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.core.presentation.BaseActivity
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import dagger.Module
import dagger.Provides

@Module
abstract class ActivityModule<A : BaseActivity<VM, S>, VM : BaseViewModel<S>, S : BaseState> {

    @Provides
    fun provideRestoredState(activity: A): S? {
        return activity.restoredState
    }
}
