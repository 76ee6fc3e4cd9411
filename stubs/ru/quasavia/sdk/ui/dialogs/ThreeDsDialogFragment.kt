// Stand-in for the QuasaVia payments SDK (ru.quasavia.sdk; no registry serves it): only the members the app calls.
package ru.quasavia.sdk.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 3-D Secure step. The real dialog opens the bank's ACS page; here no bank can be reached, so once shown
 * the dialog reports the authentication as failed to its listener (the target fragment, else the parent
 * fragment, else the activity) and closes: nothing is ever confirmed or paid.
 */
class ThreeDsDialogFragment : DialogFragment() {

    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)
        fun onAuthorizationFailed(error: String?)
    }

    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        answered = savedInstanceState?.getBoolean(ANSWERED) ?: false
    }

    override fun onStart() {
        super.onStart()
        if (answered) return
        answered = true
        val acsUrl = arguments?.getString(ACS_URL).orEmpty()
        listener()?.onAuthorizationFailed("3-D Secure was not confirmed: the bank page $acsUrl cannot be reached")
        dismissAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ANSWERED, answered)
    }

    @Suppress("DEPRECATION")
    private fun listener(): ThreeDSDialogListener? =
        targetFragment as? ThreeDSDialogListener
            ?: parentFragment as? ThreeDSDialogListener
            ?: activity as? ThreeDSDialogListener

    companion object {
        private const val ACS_URL = "acs_url"
        private const val PA_REQ = "pa_req"
        private const val MD = "md"
        private const val ANSWERED = "answered"

        fun newInstance(acsUrl: String, paReq: String, transactionId: String) = ThreeDsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ACS_URL, acsUrl)
                putString(PA_REQ, paReq)
                putString(MD, transactionId)
            }
        }
    }
}
