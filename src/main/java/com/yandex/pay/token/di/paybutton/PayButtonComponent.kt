/*
 * Declares the Dagger subcomponent for one pay button under ButtonScope. It is built from
 * BaseButtonModule and exposes the ButtonStoreHost.
 */
package com.yandex.pay.token.di.paybutton

import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.di.BaseButtonModule
import com.yandex.pay.core.di.scopes.ButtonScope
import dagger.BindsInstance
import dagger.Subcomponent
import kotlinx.coroutines.CoroutineScope

/**
 * Component for pay button
 */
@Subcomponent(
    modules = [
        BaseButtonModule::class
    ]
)
@ButtonScope
interface PayButtonComponent {

    fun getButtonStoreHost(): ButtonStoreHost

    @Subcomponent.Factory
    interface Factory {
        /**
         * The given CoroutineScope is bound as an instance, so button bindings can inject it. Its
         * lifetime stays with the caller.
         */
        fun create(
            @BindsInstance buttonCoroutineScope: CoroutineScope
        ): PayButtonComponent
    }
}
