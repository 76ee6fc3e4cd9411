/*
 * Shows the update screen and reloads the remaining skip count from the view model each time the
 * fragment resumes. updateState renders that count into the skip button and hides the button once
 * no skips remain. The update button logs an analytics event and opens this app's store listing.
 * The skip button hands control to the view model, and the explain button opens a help dialog.
 */
package com.peltalia.leto.features.update.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentUpdateBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.utils.viewBinding
import com.google.firebase.analytics.FirebaseAnalytics

class UpdateFragment : BaseFragment<UpdateViewModel, UpdateState>() {

    companion object {
        fun newInstance(): UpdateFragment {
            return UpdateFragment()
        }
    }

    private val binding by viewBinding(FragmentUpdateBinding::bind)

    override fun viewModelClass() = UpdateViewModel::class.java

    override fun layoutResource(): Int = R.layout.fragment_update

    override fun onBackPressed(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means a stored count that changed while the screen was in the
        // background, for example from 2 to 1, is shown again.
        viewModel.requestUpdateLimit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.updateDialogExplainBtn.setOnClickListener { showExplainDialog() }
        binding.updateInfoButton.setOnClickListener {
            viewModel.navigateToApp()
        }
        binding.updateButton.setOnClickListener {
            val packageName = requireContext().packageName

            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                "UpdateScreen", bundleOf(
                    "AppVersion" to "3.2.9",
                    "action" to "click"
                )
            )

            // Prefer the Play Store app, fall back to the web page
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // This is reached only when no activity handles the market scheme. It uses the
                // same package id, so both routes lead to this app's listing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    override fun updateState(state: UpdateState) {
        // getQuantityString uses skipTimes both to pick the plural form and as the format
        // argument. For example, 1 gives the singular form filled with 1, and 3 gives the plural
        // form filled with 3.
        binding.updateInfoButton.text = getString(
            R.string.app_update_skip_update_btn,
            resources.getQuantityString(R.plurals.times, state.skipTimes, state.skipTimes)
        )
        // skipUpdate is false only when the stored count is zero, so the button disappears once no
        // skips are left.
        binding.updateInfoButton.isVisible = state.skipUpdate
    }

    private fun showExplainDialog() {
        AlertDialog.Builder(requireContext()).apply {
            val view = layoutInflater.inflate(R.layout.dialog_update_explain, null)
            setView(view)
            val alertDialog = create()
            // The lookup runs on the dialog's own inflated view, not on the fragment binding, so
            // this click only closes the dialog.
            view.findViewById<CardView>(R.id.updateButton)!!.setOnClickListener {
                alertDialog.dismiss()
            }
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }
    }
}
