/*
 * Shows one background pack in the content list: a header with labels and a download button, and a
 * preview list whose taps open the share screen. setContent drives the view: it fills the panels,
 * may start a download at once, then builds the previews from the pack's own files or, when the
 * pack has no content, from the favorite backgrounds. A download tracks per-file progress in
 * progressList and counts finished files in readyCnt. Both are reset on each download, and the
 * completion callback runs only after every file has reported done.
 */
package com.peltalia.leto.ui.main.content.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewContentBackgroundBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.share.ShareActivity
import com.peltalia.leto.ui.main.MainActivity

class BackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ContentView(context, attrs, defStyleAttr) {

    /**
     * Per-file percentages written by the download progress callback; it is sized to the file
     * count when download starts.
     */
    private lateinit var progressList: IntArray
    /**
     * Files reported finished so far; the pack is complete when this equals the file count.
     */
    private var readyCnt: Int = 0
    private val FULL_PATH = "FULL_PATH"

    val backgroundBinding: ViewContentBackgroundBinding =
        ViewContentBackgroundBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // Leaves the inflated background layout as the only child.
        removeAllViews()
        val lParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val padding = context.resources.getDimensionPixelOffset(R.dimen.content_padding)
        setPadding(0, 0, 0, padding)
        layoutParams = lParam
        addView(backgroundBinding.root)
    }

    private fun initFavoriteBackgrounds() {
        backgroundBinding.apply {
            labelPanel.root.visibility = View.GONE
            buttonPanel.root.visibility = View.GONE
            setTitle(context.getString(R.string.favorite_backgrounds))
            // Null makes the previews come from the favorite backgrounds and makes taps share
            // without a pack id.
            initPreviews(null)
        }
    }

    private fun initPreviews(background: Background?, tint: Int? = null) {
        backgroundBinding.previewList.apply {
            adapter = BackgroundAdapter(tint) {
                // Favorites share directly, and a pack already on disk shares at once. Otherwise
                // the pack is downloaded first and sharing starts from its completion callback; it
                // is the tapped position.
                if (background == null)
                    startShare(null, it, null)
                else if (Content.isDownloaded(this@BackgroundView.context, background.id, ContentType.BACKGROUND))
                    startShare(background.id, it, background.content?.localeName)
                else
                    download(background) {
                        startShare(background.id, it, background.content?.localeName)
                    }
            }.apply {
                // Each file is paired with its pack id, so a pack with three files gives three
                // pairs sharing one id.
                val list = background?.backgrounds?.map { Pair(background.id, it) }
                    ?: ContentProvider.getFavoriteBackgrounds()
                updateContent(list)
            }
        }
    }

    override fun download(content: Content, onComplete: () -> Unit) {
        backgroundBinding.buttonPanel.setInProgress(true)
        // Any content other than a Background throws ClassCastException here.
        val background = content as Background
        val size = background.backgrounds.size

        // One progress slot per background file, reset to zero on each download, and the count starts again.
        progressList = IntArray(size) { 0 }
        readyCnt = 0

        FileUtil.downloadBackgrounds(context as MainActivity,
            background,
            { i, value ->
                try {
                    // An index outside the array is caught and logged, and the average is still
                    // computed from the stored values.
                    progressList[i] = value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // overall progress is the average over all background files
                val overallProgress = (progressList.sum() / progressList.size)
                progress = overallProgress
                refreshProgress()
            },
            {
                readyCnt++

                if (readyCnt == size) {
                    // Runs on the last finish, such as the third call for a three-file pack; the
                    // adapter refresh lets previews pick up the downloaded files.
                    backgroundBinding.buttonPanel.setIsDownloaded(content.isDownloaded(context))
                    (backgroundBinding.previewList.adapter as BackgroundAdapter).notifyAllItemsChanged()
                    onComplete()
                }
            })
    }

    override fun refreshProgress() = backgroundBinding.buttonPanel.setProgress(progress)

    override fun setContent(content: Content) {
        val background = content as Background
        backgroundBinding.apply {
            setBackground(background)
            labelPanel.setShared(ContentProvider.isFreeForFriends(content))
            // Hidden for premium users and for free content.
            labelPanel.iconPro.visibility =
                if (BillingRepository.isPremium() || content.free) View.GONE
                else View.VISIBLE

            buttonPanel.apply {
                setInProgress(false)
                setIsDownloaded(content.isDownloaded(context))
                setHideFavorite(true)
                setTint(ContextCompat.getColor(context, R.color.white))
                downloadBtn.root.setOnClickListener {
                    download(content)
                }
            }

            // A pack holding a favorite background starts downloading as soon as it is shown,
            // without a tap.
            if (ContentProvider.hasFavoriteBackground(content))
                download(content)

        }
        // Content with a null content field is shown as the favorites entry.
        if (background.content == null)
            initFavoriteBackgrounds()
        else initPreviews(background, content.getDescriptionColor(context))
    }

    /**
     * This view takes no text input, so there is nothing to start.
     */
    override fun startInput(content: Content) = Unit

    /**
     * id and packName are null for favorites; position is the index of the tapped preview.
     */
    fun startShare(id: String?, position: Int, packName: String? = null) {
        ShareActivity.startActivity(context, id, ContentType.BACKGROUND, position, packName)
    }
}
