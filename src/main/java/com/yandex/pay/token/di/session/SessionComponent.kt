/*
 * Declares the Dagger subcomponent for one payment session in SessionScope, combining
 * SessionModule and BaseSessionDataModule with the SDK component's bindings. It exposes the
 * session lifecycle observer and intent factory, and it is the parent that hands out the activity
 * and pay button subcomponent factories.
 */
package com.yandex.pay.token.di.session

import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.data.di.BaseSessionDataModule
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.di.paybutton.PayButtonComponent
import com.yandex.pay.token.presentation.navigation.IntentFactory
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Component for single payment session.
 * Contains all session lifetime dependencies.
 */
@SessionScope
@Subcomponent(
    modules = [
        SessionModule::class,
        BaseSessionDataModule::class
    ],
)
interface SessionComponent {

    val sessionLifecycleObserver: ISessionLifecycleObserver

    val intentFactory: IntentFactory

    fun activityComponentFactory(): ActivityComponent.Factory

    fun buttonComponentFactory(): PayButtonComponent.Factory

    @Subcomponent.Factory
    interface Factory {
        /**
         * The session key and both configs are bound as instances. hiddenConfig may be null, in
         * which case SessionModule gives no merchant origin and generates the session id.
         */
        fun create(
            @BindsInstance sessionKey: PaymentSessionKey,
            @BindsInstance config: BaseConfig,
            @BindsInstance hiddenConfig: HiddenConfig?,
        ): SessionComponent
    }
}
