/*
 * Contributes a singleton AppDelegate that, in onAppCreate, moves a subscription reference kept in
 * AppSettings.oldSubscription into the cloud payment fields. The lookup goes through
 * SubscriptionInteractor.getCloudPaymentSubscriptionById, and the result's model fills
 * cloudPaymentSubscription and userSubscriptionId. Success and failure are reported to Firebase
 * Analytics as Cloud_Migration.
 */
package com.peltalia.leto.features.appdelegates.di

import android.content.Context
import androidx.core.os.bundleOf
import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.debugConsole
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object MigrateCloudPaymentSubscriptionDelegateModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideMigrateCloudPaymentSubscription(
        appSettings: AppSettings,
        subscriptionInteractor: SubscriptionInteractor,
        context: Context
    ): AppDelegate {
        return object : AppDelegate {
            override fun onAppCreate() {
                // Runs only while neither a cloud payment nor a Google Play subscription is
                // stored, so a user with either never migrates; the debug message is logged even
                // when oldSubscription is null and nothing follows.
                if ((appSettings.cloudPaymentSubscription == null) && (appSettings.googlePlaySubscription == null)) {
                    debugConsole("CloudPayment migration started")
                    appSettings.oldSubscription?.let {
                        subscriptionInteractor.getCloudPaymentSubscriptionById(it)
                            .subscribe(
                                {
                                    // Here it is the lookup result, shadowing the outer
                                    // oldSubscription value; a null model still overwrites both
                                    // fields with null.
                                    appSettings.cloudPaymentSubscription = it.model
                                    appSettings.userSubscriptionId = it.model?.id
                                    FirebaseAnalytics.getInstance(context)
                                        .logEvent("Cloud_Migration", bundleOf("result" to "Success"))
                                    // Clearing oldSubscription only after success means a failed
                                    // lookup is tried again on the next onAppCreate, as long as
                                    // both subscription fields are still empty.
                                    appSettings.oldSubscription = null
                                    debugConsole("Migration subscription status success")
                                },
                                {
                                    FirebaseAnalytics.getInstance(context)
                                        .logEvent("Cloud_Migration", bundleOf("result" to "Failure"))
                                    debugConsole("Migration subscription status fail")
                                }
                            )
                    }
                }
            }
        }
    }

}
