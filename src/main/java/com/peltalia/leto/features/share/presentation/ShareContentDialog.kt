/*
 * Shows a full-screen dialog previewing a bitmap, with share, Instagram, save and cancel buttons.
 * Each action button passes its ShareActionButton value, the same bitmap and the dialog itself to
 * onButtonClicked, so the caller chooses the action and whether to dismiss. Any call to cancel(),
 * including from the cancel button, runs onCancel before the normal cancel.
 */
package com.peltalia.leto.features.share.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogContentShareBinding
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.utils.CommonAppUtil

class ShareContentDialog(
    private val activity: FragmentActivity,
    private val type: TypeContentScreen,
    private val fileName: String,
    private val onCancel: () -> Unit,
    private val bitmap: Bitmap,
    private val onButtonClicked: (ShareActionButton, Bitmap, AppCompatDialog) -> Unit
) : AppCompatDialog(activity) {

    /**
     * Runs the caller's onCancel first, then the standard cancel handling.
     */
    override fun cancel() {
        onCancel()
        super.cancel()
    }

    /**
     * Inflated with the dialog's context when the object is built, before onCreate makes it the
     * content view.
     */
    private val binding = DialogContentShareBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Stretches the window over the whole screen and clears the default dialog background so
        // only the layout's own drawing shows.
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // When that package is missing, the Instagram button is hidden rather than removed.
        val instagramIsPresent =
            CommonAppUtil.isPackageInstalled("com.instagram.android", binding.root.context)
        binding.instagramBtn.root.isVisible = instagramIsPresent

        binding.resultPreview.setImageBitmap(bitmap)
        binding.shareBtn.buttonImage.setImageResource(R.drawable.ic_share)
        binding.instagramBtn.buttonImage.setImageResource(R.drawable.ic_instagram)
        binding.saveBtn.buttonImage.setImageResource(R.drawable.ic_save)

        binding.shareBtn.buttonImage.setOnClickListener {
            onButtonClicked(ShareActionButton.SHARE, bitmap, this@ShareContentDialog)
        }
        binding.instagramBtn.buttonImage.setOnClickListener {
            onButtonClicked(ShareActionButton.SHARE_IG, bitmap, this@ShareContentDialog)
        }
        binding.saveBtn.buttonImage.setOnClickListener {
            onButtonClicked(ShareActionButton.SAVE, bitmap, this@ShareContentDialog)
        }

        binding.cancelBtn.setOnClickListener { cancel() }
    }
}
