/*
 * Callbacks through which the billing manager reports product lists, purchase success and restored
 * subscription state.
 */
package com.peltalia.leto.playbilling

import com.peltalia.leto.ui.premium.model.ProductUI

interface ProductUIResponseListener {
    fun onProductUiUpdated(
            productUiList: List<ProductUI>
    )

    fun onPurchaseSuccess()
    fun onCurrentPurchasesRestored(hasActiveSub: Boolean)
}
