/*
 * Keeps one lazily built SdkComponent for the whole process. getInstance returns the cached
 * component, or builds it under a lock from the context's BaseDeps and a WebViewFacadeProvider.
 */
package com.yandex.pay.token.di.sdk

import android.content.Context
import com.yandex.pay.base.di.BaseDepsProvider
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProviderImpl
import com.yandex.pay.token.utils.isStageFlavor

internal object SdkComponentHolder {
    @Volatile
    private var sdkComponent: SdkComponent? = null

    private fun buildComponent(context: Context, webViewFacadeProvider: WebViewFacadeProvider): SdkComponent {
        val baseDeps = BaseDepsProvider.getBaseDeps(context)
        return DaggerSdkComponent.factory().create(baseDeps, webViewFacadeProvider)
    }

    fun getInstance(
        context: Context,
        webViewFacadeProvider: WebViewFacadeProvider = WebViewFacadeProviderImpl(isStageFlavor()),
    ): SdkComponent {
        // Double-checked locking: the volatile read skips the lock once the component is built,
        // and the second check inside synchronized stops two threads from each building one.
        // Arguments passed after the first build are ignored.
        return sdkComponent ?: synchronized(this) {
            sdkComponent ?: run {
                val component = buildComponent(context, webViewFacadeProvider)
                sdkComponent = component
                component
            }
        }
    }
}
