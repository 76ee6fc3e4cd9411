/*
 * The two authentication modes for the restore flow: PASSWORD and LEGACY_EMAIL.
 */
package com.peltalia.leto.features.subscription.presentation.restore

enum class RestoreAuthMode {
    PASSWORD,

    LEGACY_EMAIL
}
