/*
 * A list-row view that previews one content item and shows one action control for its download
 * state. setContent fills the preview and author link by content type and hides every action
 * control. setButtonState must follow it to show the download button, the progress bar or the
 * favorite button. The favorite icon comes from the storage set through setContentStorages, so
 * that call should come before a DOWNLOADED state. Any disposable assigned to the row is disposed
 * when it leaves the window.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewEditorContentPackPreviewBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.utils.px
import io.reactivex.disposables.Disposable

open class BaseSmallContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the child views exist before init runs.
     */
    val binding = ViewEditorContentPackPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    private var contentPack: BaseContent? = null

    protected var contentStorage: ContentStorage? = null
    /**
     * Assigned from outside; disposed on detach only if it is still active.
     */
    var disposable: Disposable? = null

    var downloadHandler: FileDownloadHandler? = null
    protected var inProgress = false
    protected var progress = 0
    /**
     * Holds the last state given to setButtonState; updatePackageState does not store it.
     */
    protected var packageState = BaseContentItemState.NOT_DOWNLOADED
    protected var colorEffect: Pair<ColorEffect, BlendMode>? = null

    init {
        // Full width and a fixed height from the content_height resource; this replaces any params
        // set by the caller before init.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(R.dimen.content_height)
        )
        setPadding(4.px, 4.px, 4.px, 4.px)
        layoutParams = params
    }

    fun setColorMode(colorEffect: Pair<ColorEffect, BlendMode>?) {
        this.colorEffect = colorEffect
        // Forces a redraw so the new effect can be shown.
        invalidate()
    }

    open fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        // Hiding all buttons first keeps a reused row from showing the previous item's button
        // until setButtonState is called.
        resetButtonState()
        contentPack = content

        // The three font types show the font view, e.g. STATIC_FONT shows the font and sample
        // views but hides the promo text.
        binding.font.visibility = if (content.contentType == TypeContentScreen.TEXT_FONT ||
            content.contentType == TypeContentScreen.STATIC_FONT ||
            content.contentType == TypeContentScreen.ANIMATED_FONT
        ) VISIBLE else GONE
        binding.textSamplePreview.visibility =
            if (content.contentType != TypeContentScreen.TEXT_FONT) VISIBLE else GONE
        binding.promoText.visibility =
            if (content.contentType == TypeContentScreen.TEXT_FONT) VISIBLE else GONE
        val name = content.authorName
        // Hidden for null or any name containing the text "null", but a non-null name is still
        // set.
        binding.author.visibility = if (name == null || name.contains("null")) GONE else VISIBLE
        name?.let {
            binding.author.setText(it)
        }
        // Cleared so a reused row without an author URL does not open the previous item's link.
        binding.author.setOnClickListener(null)
        content.authorURL?.let { url ->
            binding.author.setOnClickListener {
                SocialProvider.goToInstagramUrl(context, url)
            }
        }
    }

    @SuppressLint("CheckResult")
    open fun setFileDownloader(fileDownloadHandler: FileDownloadHandler) {
        downloadHandler = fileDownloadHandler
    }

    fun setContentStorages(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    override fun onDetachedFromWindow() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.onDetachedFromWindow()
    }

    private fun resetButtonState() {
        binding.downloadBtn.visibility = GONE
        binding.favoriteBtn.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    fun setButtonState(state: BaseContentItemState) {
        this.packageState = state
        updatePackageState(state)
    }

    @DrawableRes
    protected fun isFavorite(): Int {
        val isFav = if (contentPack != null && contentStorage != null) {
            contentStorage!!.isContentFavorite(contentPack!!)
        } else {
            false
        }
        return if (isFav) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
    }

    protected fun updatePackageState(state: BaseContentItemState) {
        // Clears all three buttons so exactly one control stays visible for each state.
        resetButtonState()

        when (state) {
            BaseContentItemState.NOT_DOWNLOADED -> {
                binding.downloadBtn.visibility = VISIBLE
            }
            BaseContentItemState.DOWNLOADING -> {
                binding.progressBar.visibility = VISIBLE
            }
            BaseContentItemState.DOWNLOADED -> {
                binding.favoriteBtn.visibility = VISIBLE
                binding.favoriteBtn.setImageResource(isFavorite())
            }
        }
    }
}
