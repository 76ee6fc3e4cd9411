/*
 * Immutable description of a dialog: resource ids for title and buttons, optional callbacks that
 * receive the dialog, and flags. Every nullable field defaults to null, and the dialog is
 * cancelable by default.
 */
package com.peltalia.leto.features.core.dialog.domain.model

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

data class DialogRequest constructor(
    val title: Int? = null,
    val titleParams: List<Any>? = null,
    val messageId: Int? = null,
    val message: String? = null,
    val positiveButtonText: Int? = null,
    val negativeButtonText: Int? = null,
    val positiveButtonClickListener: ((dialog: DialogFragment) -> Unit)? = null,
    val negativeButtonClickListener: ((dialog: DialogFragment) -> Unit)? = null,
    val setOnShowListener: ((dialog: DialogInterface) -> Unit)? = null,
    val dismissClickListener: ((dialog: DialogFragment) -> Unit)? = null,
    val isCancelable: Boolean = true,
    val isColoredPositiveButton: Boolean = false,
)
