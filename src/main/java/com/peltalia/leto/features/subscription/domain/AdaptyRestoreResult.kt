/*
 * Three outcomes of a restore: success, a general error, or a restore-specific error.
 */
package com.peltalia.leto.features.subscription.domain

enum class AdaptyRestoreResult { SUCCESS, ERROR, ERROR_RESTORE }
