/*
 * Specializes the list row for sticker packs. A download fetches the pack's stickers through
 * FileUtil, keeping one progress slot per sticker and counting completions. Once the count reaches
 * the number of stickers, the row is marked downloaded and onComplete runs. setContent binds the
 * pack and loads its promo image with Glide, tinted with any saved custom color, and clicking a
 * downloaded pack opens ChooseActivity.
 */
package com.peltalia.leto.ui.main.content.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.sticker.Sticker
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.choose.ChooseActivity
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.main.MainActivity
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Вью для стикеров в списке
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ContentView(context, attrs, defStyleAttr) {

    /**
     * Number of sticker downloads completed in the current run.
     */
    private var readyCnt = 0
    /**
     * lateinit, so it holds a value only after the first download call.
     */
    private lateinit var progressList: IntArray
    private var previewTarget: CustomTarget<Bitmap>? = null
    private fun applyColorOnSampleText(url: String, id: String, type: ContentType) {
        // Clears the earlier preview request so its result cannot overwrite the image for the new
        // content.
        Glide.with(this).clear(previewTarget)
        previewTarget = Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The color is looked up when the bitmap arrives; without one, the bitmap is
                    // shown as loaded.
                    val customColor = FontsColorRepository().getCustomColor(id, type)
                    binding.sticker.previewStickerPack.apply {
                        if (customColor == null)
                            setImageBitmap(resource)
                        else
                            setImageBitmap(applyEffectForPreviewAndCrop(
                                resource,
                                cropMask = resource.getMaskedBitmap(),
                                customColor.color,
                                customColor.blendMode,
                                customColor.mode))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun download(content: Content, onComplete: () -> Unit) {
        super.download(content, onComplete)
        content as Sticker
        val stickerCount = content.stickers.size
        // One progress slot per sticker, refilled with zeros on each download, and the count starts again.
        progressList = IntArray(stickerCount)
        readyCnt = 0
        context.run {
            // The cast requires the hosting context to be a MainActivity.
            FileUtil.downloadStickers(this as MainActivity,
                    content,
                    onComplete = {
                        readyCnt++
                        if (readyCnt == stickerCount) {
                            this@StickerView.binding.buttonPanel.setIsDownloaded(content.isDownloaded(this))
                            onComplete.invoke()
                        }
                    },
                    onProgress = { i, p ->
                        try {
                            // Index i selects the sticker's slot; an out-of-range index is caught
                            // and ignored, which leaves the array unchanged.
                            progressList[i] = p
                        } catch (e: Exception) {
                        }
                        progress = progressList.sum() / progressList.size
                        refreshProgress()
                    })
        }
    }

    override fun setContent(content: Content) {
        super.setContent(content)
        binding.sticker.setSticker(content as Sticker)
        applyColorOnSampleText(url = content.getPromo(context, true), id = content.id, type = content.contentType)
    }

    override fun startInput(content: Content) {
        // A downloaded pack opens ChooseActivity with the whole content object.
        context.run { ChooseActivity.startActivity(this, content) }
    }
}
