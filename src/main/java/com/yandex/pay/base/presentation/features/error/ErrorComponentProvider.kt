/*
 * Supplies the error screen's DI component when invoked, so it can be passed wherever a component
 * factory function is expected.
 */
package com.yandex.pay.base.presentation.features.error

import androidx.fragment.app.Fragment
import com.yandex.pay.base.architecture.boilerplates.ComponentFinder
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.error.di.ErrorComponent

// Creates the error screen component from the hosting activity's component.
internal class ErrorComponentProvider(private val fragment: Fragment) :
        () -> ErrorComponent {
    /**
     * Finds the activity-level component host from the fragment; the `as` cast throws
     * ClassCastException if that host's component is not a BaseActivityComponent.
     */
    override fun invoke(): ErrorComponent {
        return (ComponentFinder.find(IActivityComponentHost::class.java, fragment)
            .component as BaseActivityComponent)
            .errorComponentFactory
            .create()
    }
}
