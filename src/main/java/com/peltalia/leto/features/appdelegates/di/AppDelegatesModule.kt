/*
 * Bundles the delegate modules into one Dagger module, so a component that includes it gets every
 * AppDelegate they add to the multibound set.
 */
package com.peltalia.leto.features.appdelegates.di

import dagger.Module

@Module(
    includes = [
        AppInitDelegateModule::class,

        AdaptyDelegateModule::class,
        TimberAppDelegateModule::class,
        AppMetricaDelegateModule::class,

        EmojiDelegateModule::class,

        GeoDataDelegateModule::class,

        MigrateCloudPaymentSubscriptionDelegateModule::class,

        CheckCloudPaymentSubscriptionDelegateModule::class,

        AppInfoDelegateModule::class,
    ],
)
class AppDelegatesModule
