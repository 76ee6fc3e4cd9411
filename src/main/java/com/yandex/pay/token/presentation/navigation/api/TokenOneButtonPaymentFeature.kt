/*
 * Marker navigation graph type for one-button token payment, nothing added.
 */
package com.yandex.pay.token.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface TokenOneButtonPaymentFeature : FeaturesGraph
