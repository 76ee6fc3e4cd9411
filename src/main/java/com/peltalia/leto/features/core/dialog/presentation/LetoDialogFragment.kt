package com.peltalia.leto.features.core.dialog.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peltalia.leto.features.core.dialog.domain.model.DialogRequest

const val LETO_DIALOG_TAG = "LETO_DIALOG_TAG"

// The null default gives the no-argument constructor the system re-creates the fragment with
// (after a rotation or process death). The request's listeners cannot be kept in a Bundle, so such
// a copy closes itself at once.
class LetoDialogFragment(
    val dialogRequest: DialogRequest? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogRequest = dialogRequest
            ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        // A null button text becomes an empty string, and AlertDialog hides a button whose text is
        // empty.
        val dialog =
            AlertDialog.Builder(requireContext())
                .setCancelable(dialogRequest.isCancelable)
                .setPositiveButton(
                    dialogRequest.positiveButtonText?.let { getString(it) } ?: "",
                    { _, _ -> dialogRequest.positiveButtonClickListener?.invoke(this) }
                )
                .setNegativeButton(
                    dialogRequest.negativeButtonText?.let { getString(it) } ?: "",
                    { _, _ -> dialogRequest.negativeButtonClickListener?.invoke(this) }
                )
                .create()
                .apply {
                    dialogRequest.title?.let {
                        if (!dialogRequest.titleParams.isNullOrEmpty()) {
                            // Title params are used as format arguments only when present;
                            // otherwise the plain resource string is shown.
                            setTitle(getString(it, *dialogRequest.titleParams.toTypedArray()))
                        } else {
                            setTitle(getString(it))
                        }
                    }
                    dialogRequest.message?.let { setMessage(it) }
                    // Runs after message, so messageId wins when both are set.
                    dialogRequest.messageId?.let { setMessage(getString(it)) }
                    // Outside taps dismiss only when the dialog is cancelable.
                    setCanceledOnTouchOutside(dialogRequest.isCancelable)
                    setOnShowListener(
                        DialogInterface.OnShowListener { dialog ->
                        dialogRequest.setOnShowListener?.invoke(dialog)

                        // The dismiss listener is attached only once the dialog has been shown
                        setOnDismissListener {
                            dialogRequest.dismissClickListener?.invoke(this@LetoDialogFragment)
                            // Allowing state loss means dismissing after the host saved its state
                            // does not throw.
                            dismissAllowingStateLoss()
                        }
                    })
                }

        return dialog
    }
}
