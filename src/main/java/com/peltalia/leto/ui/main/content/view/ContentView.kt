/*
 * Base list row for a content item: it binds a Content to a shared layout and sends clicks either
 * to input or to a download. Subclasses override download, startInput and refreshProgress. They
 * write into the shared progress field and call super.download first, so the button panel enters
 * its in-progress state.
 */
package com.peltalia.leto.ui.main.content.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewContentBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.tools.ContentProvider

/**
 * Базовая вью для контента в списке
 */
open class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so that init can clear any children and then add this root
     * itself.
     */
    val binding = ViewContentBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Overall progress that subclasses compute from their own downloads; refreshProgress passes it
     * to the button panel.
     */
    protected var progress = 0

    init {
        removeAllViews()
        val params = LayoutParams(LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.content_height))
        setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.content_padding))
        layoutParams = params
        addView(binding.root)
    }

    protected open fun download(content: Content, onComplete: () -> Unit = {}) {
        binding.buttonPanel.setInProgress(true)
    }

    protected open fun startInput(content: Content) {}

    protected open fun refreshProgress() {
        binding.buttonPanel.setProgress(progress)
    }

    open fun setContent(content: Content) {
        with(binding) {
            this.content = content
            labelPanel.setShared(ContentProvider.isFreeForFriends(content))
            buttonPanel.run {
                setInProgress(false)
                setIsDownloaded(content.isDownloaded(context))
                downloadBtn.root.setOnClickListener { download(content) }
                favoriteBtn.setContent(content.id, content.contentType)
                // Favorite items start downloading as soon as they are bound.
                if (ContentProvider.isFavorite(content))
                    download(content)
            }

            root.setOnClickListener {
                if (content.isDownloaded(context))
                    startInput(content)
                else
                    download(content) {
                        root.performClick()
                    }
            }

            // The pro badge shows only for non-premium users, on content that is neither free nor
            // free for friends.
            labelPanel.iconPro.visibility = if (!BillingRepository.isPremium() && !content.free && !content.freeForFriends)
                VISIBLE
            else
                GONE
        }
    }

}
