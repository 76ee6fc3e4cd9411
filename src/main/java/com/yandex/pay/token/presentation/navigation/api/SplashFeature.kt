/*
 * Marker navigation graph type for splash, adding nothing to FeaturesGraph.
 */
package com.yandex.pay.token.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface SplashFeature : FeaturesGraph
