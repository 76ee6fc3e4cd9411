/*
 * Extends ActivityModule with an ARG binding taken from the launching intent, so an activity graph
 * can inject both restored state and its Parcelable start arguments.
 */
package com.peltalia.leto.features.core.di

import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseActivity
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import dagger.Module
import dagger.Provides

@Module
abstract class ActivityWithArgsModule<A, VM, S, ARG> : ActivityModule<A, VM, S>() where
        A : BaseActivity<VM, S>, VM : BaseViewModel<S>, S : BaseState, ARG : Parcelable {

    @Provides
    fun provideInitialArgs(activity: A): ARG? {
        // Null when the intent carries no extras or nothing under "INITIAL_ARGS".
        return activity.intent.extras?.getParcelable("INITIAL_ARGS")
    }
}
