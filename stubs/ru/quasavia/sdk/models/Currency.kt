// Stand-in for the QuasaVia payments SDK (ru.quasavia.sdk; no registry serves it): only the members the app calls.
package ru.quasavia.sdk.models

/** ISO 4217 currency codes the gateway takes. */
object Currency {
    const val CODE_RUB = "RUB"
}
