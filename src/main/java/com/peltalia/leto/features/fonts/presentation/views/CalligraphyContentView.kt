package com.peltalia.leto.features.fonts.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.tools.ImageUtil
import com.peltalia.leto.utils.debugConsole
import java.io.File

/**
 * Row for one calligraphy (text) font: the promo text is drawn with the font once its file is
 * downloaded into rootContentFolder; a tap on a ready font reports it to the listener.
 */
class CalligraphyContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseContentView(context, attrs, defStyleAttr) {
    private var listener: CalligraphyClickListener? = null

    private fun isFontReady(content: TextFontItem): Boolean =
        File(content.fontFilePath).let { it.exists() && it.length() > 0 }

    private fun showFontState(content: TextFontItem) {
        val isReady = isFontReady(content)
        binding.promoText.typeface = content.typeface
        binding.promoText.text = content.localeName
        binding.progressBar.visibility = View.GONE
        binding.downloadBtn.visibility = if (isReady) View.GONE else View.VISIBLE
        binding.favoriteBtn.visibility = if (isReady) View.VISIBLE else View.GONE
        binding.favoriteBtn.setImageResource(isFavorite(content))
    }

    override fun download(content: BaseContent, onComplete: () -> Unit) {
        super.download(content, onComplete)
        content as TextFontItem
        if (disposable?.isDisposed == false) return
        val folder = context.getString(R.string.content_folder, context.getString(content.contentType.nameRes))
        val id = content.getCorrectId(content.id)
        binding.downloadBtn.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        disposable = downloadHandler?.downloadfile("$folder/$id/${content.fontFileName}", content.fontFilePath)
            ?.subscribe({
                inProgress = false
                showFontState(content)
                onComplete()
            }, {
                inProgress = false
                debugConsole("PACK_DIAG download error: ${content.buildPackDiagnostic()}")
                debugConsole(it)
                showFontState(content)
            })
    }

    override fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        super.setContent(content, isPremiumActive)
        // Throws ClassCastException for any content that is not a TextFontItem.
        content as TextFontItem
        binding.description.text = content.getDescription(context)
        binding.description.setTextColor(content.getDescriptionColor(context))
        ImageUtil.loadImage(binding.contentBack, content.getBack(context))
        binding.iconPro.visibility =
            if (content.free || content.isUserFont || isPremiumActive) View.GONE else View.VISIBLE
        showFontState(content)

        binding.favoriteBtn.setOnClickListener {
            if (contentStorage?.isContentFavorite(content) == true) contentStorage?.removeFromFavorites(content)
            else contentStorage?.putToFavorites(content)
            binding.favoriteBtn.setImageResource(isFavorite(content))
        }

        binding.root.setOnClickListener {
            if (isFontReady(content)) listener?.onCalligraphyClick(content)
            else download(content) { listener?.onCalligraphyClick(content) }
        }
    }

    fun setCalligraphyClickListener(listener: CalligraphyClickListener) {
        this.listener = listener
    }
}
