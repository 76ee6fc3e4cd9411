/*
 * Base row view for font and content lists. It inflates one layout and sizes itself to a fixed
 * content height. setContent resets the buttons, then shows the preview and author views that
 * match the content type. A ContentStorage supplies the favorite state, and any Disposable that
 * was set is disposed when the view leaves the window. The download-related fields are shared with
 * subclasses, and this class only raises inProgress.
 */
package com.peltalia.leto.features.fonts.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewItemBaseContentBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.DownloadManager
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.tools.SocialProvider
import io.reactivex.disposables.Disposable

@SuppressLint("ViewConstructor")
open class BaseContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: ViewItemBaseContentBinding

    protected var isSmallMode: Boolean = false
    protected var contentStorage: ContentStorage? = null
    var disposable: Disposable? = null
    var downloadManager: DownloadManager? = null
    protected var progress = 0
    protected var inProgress = false
    var downloadHandler: FileDownloadHandler? = null

    /**
     * Inflates without attaching so that binding.root can be added once, by hand, after the
     * children are cleared. Every row gets full width, the content_height dimension, and
     * content_padding below it.
     */
    init {
        binding = ViewItemBaseContentBinding.inflate(LayoutInflater.from(context), this, false)
        removeAllViews()
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(R.dimen.content_height)
        )
        setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.content_padding))
        layoutParams = params
        addView(binding.root)
    }

    /**
     * Hides the download, favorite and progress views. Each setContent then starts from the same
     * hidden state.
     */
    private fun resetButtonState() {
        binding.downloadBtn.visibility = GONE
        binding.favoriteBtn.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    /**
     * Open, so a subclass can perform the download. This version only sets inProgress, and it
     * never calls onComplete.
     */
    protected open fun download(content: BaseContent, onComplete: () -> Unit = { }) {
        inProgress = true
    }

    /**
     * Returns a drawable id, not a boolean. When no storage is set, it returns the unchecked icon.
     */
    protected fun isFavorite(content: BaseContent): Int {
        return if(contentStorage?.isContentFavorite(content) == true)
            R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
    }

    /**
     * Disposes the held subscription so it cannot outlive the detached view.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    open fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        resetButtonState()

        val type = content.contentType
        // The font view shows only for the three font types. For example, STATIC_FONT shows the
        // font and the sample preview and hides the promo text, while TEXT_FONT hides the sample
        // and shows the promo.
        binding.font.visibility = if (type == TypeContentScreen.TEXT_FONT ||
            type == TypeContentScreen.STATIC_FONT ||
            type == TypeContentScreen.ANIMATED_FONT) VISIBLE else GONE
        binding.textSamplePreview.visibility = if (type != TypeContentScreen.TEXT_FONT) VISIBLE else GONE
        binding.promoText.visibility = if (type == TypeContentScreen.TEXT_FONT) VISIBLE else GONE

        binding.favoriteBtn.visibility = GONE

        binding.downloadBtn.setOnClickListener {
            download(content)
        }
        val authorName = content.authorName
        // Hidden when the name is null or contains "null" anywhere in it.
        binding.author.visibility = if (authorName == null || authorName.contains("null"))
            GONE else VISIBLE
        authorName?.let {
            binding.author.text = it
        }
        // Clears the old listener first, so a reused view with no authorURL does not open the
        // previous author's link.
        binding.author.setOnClickListener(null)
        content.authorURL?.let { url ->
            binding.author.setOnClickListener {
                SocialProvider.goToInstagramUrl(context, url)
            }
        }
    }

    fun setSmallViewMode(smallMode: Boolean) {
        this.isSmallMode = smallMode
    }

    /**
     * Until this is called, contentStorage is null and isFavorite reports unchecked.
     */
    fun setContentStorages(storage: ContentStorage) {
        contentStorage = storage
    }

    open fun setFileDownloader(handler: FileDownloadHandler) {
        this.downloadHandler = handler
    }
}
