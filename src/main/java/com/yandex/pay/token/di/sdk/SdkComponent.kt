/*
 * Declares the root Dagger component for SDK-lifetime objects, built from BaseAppDataModule and
 * the BaseDeps component dependency. It exposes the PaymentSessionFacade and the SessionComponent
 * factory, so each session subcomponent inherits these bindings.
 */
package com.yandex.pay.token.di.sdk

import com.yandex.pay.base.data.di.BaseAppDataModule
import com.yandex.pay.base.di.BaseDeps
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.token.data.session.PaymentSessionFacade
import com.yandex.pay.token.di.session.SessionComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Component for Yandex Pay SDK.
 * Contains all SDK lifetime dependencies.
 */
@Component(
    modules = [
        BaseAppDataModule::class,
    ],
    dependencies = [
        BaseDeps::class
    ]
)
@SdkScope
internal interface SdkComponent {

    fun getPaymentSessionFacade(): PaymentSessionFacade

    fun sessionComponentFactory(): SessionComponent.Factory

    @Component.Factory
    interface Factory {
        /**
         * The provision methods of baseDeps become available to the graph, while the
         * WebViewFacadeProvider is bound directly as an instance.
         */
        fun create(
            baseDeps: BaseDeps,
            @BindsInstance webViewFacadeProvider: WebViewFacadeProvider,
        ): SdkComponent
    }
}
