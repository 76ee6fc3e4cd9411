/*
 * Shows a full-screen dialog that previews one background, identified by id and tag, with share,
 * Instagram, save and cancel buttons. onCreate looks up the background in FontsColorRepository.
 * With no custom result, Glide loads the background straight into the preview. With one, Glide
 * delivers a bitmap that is masked and recoloured with the stored color, blend mode and mode
 * before display. Cancelling runs the onCancel callback before the dialog closes.
 */
package com.peltalia.leto.ui.edit.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogShareBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ShareDialog(
    private val activity: BaseEditActivity,
    private val path: String,
    private val type: ContentType,
    private val id: String,
    private val tag: String,
    private val onCancel: () -> Unit,
) : AppCompatDialog(activity) {

    /**
     * Inflated at construction with the dialog context so onCreate can set it as the content view.
     */
    val binding = DialogShareBinding.inflate(LayoutInflater.from(context))

    /**
     * The cancel button and any other cancel() call pass through here, so onCancel runs before the
     * dialog is dismissed.
     */
    override fun cancel() {
        onCancel()
        super.cancel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The window is nullable, hence the safe calls; the layout fills the screen, and the
        // transparent background leaves only the inflated layout visible.
        with(window) {
            this?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val repository = FontsColorRepository()

        // Null means no stored color effect, so the image is shown exactly as loaded.
        val customBackgroundResult =
            repository.getCustomBackground(id, type, tag)

        if (customBackgroundResult == null) Glide.with(context)
            .load(Background.getBackground(context, id, tag, isDownload = true))
            .into(binding.resultPreview)
        else {
            // A bitmap target is used so the effect can be applied before display.
            Glide.with(context)
                .asBitmap()
                .load(Background.getBackground(context, id, tag, isDownload = true))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        val image = getMaskedBitmap(resource)
                        // Rebuilds a ColorPallet from the stored color's value, gradient name, id
                        // and gradient flag.
                        val color = ColorPallet(
                            customBackgroundResult.customColor.color.color,
                            customBackgroundResult.customColor.color.gradientName,
                            customBackgroundResult.customColor.color.colorId,
                            customBackgroundResult.customColor.color.isGradient
                        )

                        // The original bitmap, its mask, the color and the stored blend mode and
                        // mode give the bitmap shown in the preview.
                        val result = applyEffectForPreviewAndCrop(
                            resource,
                            image,
                            color,
                            customBackgroundResult.customColor.blendMode,
                            customBackgroundResult.customColor.mode
                        )
                        binding.resultPreview.setImageBitmap(result)
                    }

                    // Empty: the preview keeps the last bitmap set.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // The three action buttons share one layout, so only their icons are set here; of all the
        // buttons, only cancel gets a click listener in this method.
        binding.shareBtn.buttonImage.setImageResource(R.drawable.ic_share)
        binding.instagramBtn.buttonImage.setImageResource(R.drawable.ic_instagram)
        binding.saveBtn.buttonImage.setImageResource(R.drawable.ic_save)

        binding.cancelBtn.setOnClickListener { cancel() }
    }
}
