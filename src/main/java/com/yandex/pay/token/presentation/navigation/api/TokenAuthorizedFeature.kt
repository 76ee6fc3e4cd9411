/*
 * Marker navigation graph type for authorized token screens, nothing added.
 */
package com.yandex.pay.token.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface TokenAuthorizedFeature : FeaturesGraph
