/*
 * Contributes a singleton AppDelegate to a Dagger set; its onAppCreate re-checks the stored cloud
 * payment subscription with the server through SubscriptionInteractor. The saved id and auth email
 * come from AppSettings, and only an active result is written back there. Every outcome is logged
 * to Firebase Analytics as Update_Cloud_Sub with a result value.
 */
package com.peltalia.leto.features.appdelegates.di

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.peltalia.leto.features.core.api.InternalServerException
import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.utils.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object CheckCloudPaymentSubscriptionDelegateModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideCheckSubscriptionStatus(
        appSettings: AppSettings,
        subscriptionInteractor: SubscriptionInteractor,
        context: Context
    ): AppDelegate {
        return object : AppDelegate {
            override fun onAppCreate() {
                val userSubscriptionId = appSettings.userSubscriptionId
                val cloudPaymentAuthEmail = appSettings.cloudPaymentAuthEmail

                Log.w("SUB_CHECK", "onAppCreate: userSubscriptionId=$userSubscriptionId, email=$cloudPaymentAuthEmail, hasCachedSub=${appSettings.cloudPaymentSubscription != null}")

                // Returns without a request only when both values are missing; a saved id with a
                // null or blank email still fetches, passing that email unchanged. Example:
                // id=null, email="  " stops here.
                if (userSubscriptionId == null && cloudPaymentAuthEmail.isNullOrBlank()) return

                subscriptionInteractor.fetchCloudSubscriptionStatus(cloudPaymentAuthEmail).subscribe({ subscription ->
                    if (subscription != null && subscription.isSubscriptionActive()) {
                        // An active subscription replaces the cache and its id becomes
                        // userSubscriptionId, keeping both stored values in step.
                        appSettings.cloudPaymentSubscription = subscription
                        appSettings.userSubscriptionId = subscription.id
                        Log.w("SUB_CHECK", "Server verified: id=${subscription.id} plan=${subscription.plan} active=${subscription.isSubscriptionActive()}")
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("Update_Cloud_Sub", bundleOf("result" to "Success"))
                    } else {
                        // Null or inactive replies never clear cloudPaymentSubscription, so a
                        // previously cached subscription survives a server answer of inactive.
                        Log.w("SUB_CHECK", "Server returned non-active/null sub — keeping local cache")
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("Update_Cloud_Sub", bundleOf("result" to "Inactive"))
                    }
                }, { error ->
                    val isDeviceLimitExceeded = error is InternalServerException && error.code == 403
                    // Only an InternalServerException with code 403 counts as the device limit; it
                    // sets pendingDeviceLimitWarning, which nothing here resets.
                    if (isDeviceLimitExceeded) {
                        Log.w("SUB_CHECK", "DEVICE_LIMIT_EXCEEDED — keeping local cache, will show warning")
                        appSettings.pendingDeviceLimitWarning = true
                    } else {
                        Log.w("SUB_CHECK", "Server check FAILED: ${error.message}, keeping local cache")
                    }
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("Update_Cloud_Sub", bundleOf("result" to if (isDeviceLimitExceeded) "DeviceLimit" else "Failure"))
                })
            }
        }
    }
}
