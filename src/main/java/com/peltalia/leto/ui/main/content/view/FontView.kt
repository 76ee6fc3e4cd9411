/*
 * Specializes the list row for static fonts. A font counts as ready only after its webp asset has
 * finished, and also its letter-back asset when the font uses one. download resets the ready flags
 * and starts both fetches through FileUtil. The progress callbacks feed setProgress and then
 * refreshProgress, and the completion callbacks mark the row downloaded once isReady holds.
 * setContent also loads a promo image with Glide and tints it with any custom color saved for the
 * font.
 */
package com.peltalia.leto.ui.main.content.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.font.Font
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.input.InputActivity
import com.peltalia.leto.ui.main.MainActivity
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Вью для шрифтов в списке
 */
open class FontView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ContentView(context, attrs, defStyleAttr) {

    /**
     * Stays true until downloadLetterBack reads the font's useLetterBack flag; it decides both
     * readiness and how progress is averaged.
     */
    private var hasLetterBack: Boolean = true
    private var letterBackProgress = 0
    private var webpProgress = 0
    private var letterBackIsReady = false
    private var webpIsReady = false
    /**
     * Kept so that a new bind can clear the earlier Glide request, and a late result from it does
     * not overwrite the current preview.
     */
    private var sampleTextTarget: CustomTarget<Bitmap>? = null

    private fun applyColorOnSampleText(url: String, id: String, type: ContentType) {
        sampleTextTarget?.let { Glide.with(this).clear(it) }
        sampleTextTarget = Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The custom color is read when the bitmap arrives. With none saved, the
                        // raw bitmap is shown; otherwise it is recolored and cropped to its own
                        // mask.
                        val customColor = FontsColorRepository().getCustomColor(id, type)
                        binding.font.textSamplePreview.apply {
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

    private fun downloadWebp(font: StaticFont, onComplete: () -> Unit) = context.run {
        // The cast succeeds only when the hosting context is a MainActivity.
        FileUtil.downloadWebp(this as MainActivity, font,
                onComplete = {
                    webpIsReady = true
                    if (isReady()) {
                        this@FontView.binding.buttonPanel.setIsDownloaded(font.isDownloaded(this))
                        onComplete.invoke()
                    }
                },
                onProgress = {
                    webpProgress = it
                    setProgress()
                    refreshProgress()
                })
    }

    private fun downloadLetterBack(font: StaticFont, onComplete: () -> Unit) = context.run {
        hasLetterBack = font.useLetterBack
        // A font without a letter-back makes no request here, and isReady then ignores
        // letterBackIsReady.
        if (hasLetterBack) {
            FileUtil.downloadLetterBack(this as MainActivity, font,
                    onComplete = {
                        letterBackIsReady = true
                        if (isReady()) {
                            this@FontView.binding.buttonPanel.setIsDownloaded(font.isDownloaded(this))
                            onComplete.invoke()
                        }
                    },
                    onProgress = {
                        letterBackProgress = it
                        setProgress()
                        refreshProgress()
                    })
        }

    }

    private fun isReady(): Boolean {
        // Example: webp done and useLetterBack false gives true; webp done but letter-back pending
        // with useLetterBack true gives false.
        return webpIsReady && (letterBackIsReady || !hasLetterBack)
    }

    private fun setProgress() {
        // Averages both downloads when a letter-back exists, so webp at 80 and letter-back at 40
        // give 60; otherwise webp progress is used alone.
        progress = if (hasLetterBack)
            (webpProgress + letterBackProgress) / 2
        else
            webpProgress
    }

    protected open fun downloadFont(content: Content, onComplete: () -> Unit) {
        // Both flags are cleared before either fetch starts, so a repeat download waits for fresh
        // completions.
        webpIsReady = false
        letterBackIsReady = false
        // The cast requires a StaticFont; any other Content type throws ClassCastException.
        downloadWebp(content as StaticFont, onComplete)
        downloadLetterBack(content, onComplete)
    }

    override fun download(content: Content, onComplete: () -> Unit) {
        super.download(content, onComplete)
        downloadFont(content, onComplete)
    }

    override fun setContent(content: Content) {
        super.setContent(content)
        binding.font.setFont(content as Font)
        applyColorOnSampleText(url = content.getPromo(context, true), id = content.id, type = content.contentType)
    }

    override fun startInput(content: Content) {
        context.run {
            // A downloaded font opens InputActivity with its id and content type.
            InputActivity.startActivity(this, content.id, content.contentType)
        }
    }
}
