package com.yandex.pay.token

import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.token.di.session.SessionComponent

/**
 * Container with settings for presenting button [YPayButton] and further obtaining payment token.
 */
public class PaymentSession internal constructor(
    /**
     * Session Component
     */
    internal val sessionComponent: SessionComponent
) {

    /**
     * Bind to YPayButton
     *
     * @param button YPayButton
     */
    public fun bindTo(button: YPayButton) {
        // Each call of this lambda creates a new button component from the session component. Only
        // its buttonStoreHost is handed to the button.
        button.bindWithComponent {
            sessionComponent.buttonComponentFactory().create(it).buttonStoreHost
        }
    }
}
