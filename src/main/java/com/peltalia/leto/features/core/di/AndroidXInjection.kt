package com.peltalia.leto.features.core.di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/**
 * Injects activities through the Application's injector and AndroidX fragments through the
 * nearest HasAndroidInjector: a parent fragment, else the activity, else the Application.
 */
object AndroidXInjection {

    fun inject(activity: Activity) = AndroidInjection.inject(activity)

    fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}
