/*
 * Feeds a RecyclerView with content cards (static fonts, text fonts, stickers, backdrops) and
 * supports searching and swipe-deletion. setItems stores one list both as the shown list and as
 * the unfiltered source. searchRequest rebuilds the shown list from that source, and onItemDelete
 * removes the item from both, so a later search cannot bring a deleted item back. Each row's view
 * class is chosen from the item's content type ordinal. Binding hands the view the shared storage,
 * downloader, premium flag and a callback that forwards taps to the single content callback.
 */
package com.peltalia.leto.features.fonts.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.DownloadManager
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallBackdropView
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallCalligraphyView
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallStaticFontView
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallStickerView
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.ItemTouchHelperAdapter
import com.peltalia.leto.features.utils.view.ItemTouchHelperViewHolder
import com.peltalia.leto.utils.AppSettings
import java.io.File

class MainContentAdapter(
    private val appSettings: AppSettings,
    private val downloaderService: FileDownloadHandler,
    private val contentStorage: ContentStorage,
    private val downloadManager: DownloadManager? = null
) : RecyclerView.Adapter<MainContentAdapter.ContentItemViewHolder>(),
    ItemTouchHelperAdapter {
    /**
     * Shown list, possibly filtered; the positions RecyclerView passes in index into this one.
     */
    private var items: List<BaseContent> = emptyList()
    /**
     * Unfiltered source for searchRequest; only setItems and onItemDelete change it.
     */
    private var originalItems: List<BaseContent> = emptyList()

    /**
     * Receives the tapped item and an int; every view except the backdrop passes 0, while the
     * backdrop passes its own share type.
     */
    private var contentCallback: ((BaseContent, Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = items[position].contentType.ordinal

    override fun onItemDelete(position: Int) {
        // Ignores a position outside the current list, so a swipe that ends after the list shrank
        // does nothing.
        if (position !in items.indices) return
        val item = items[position]
        // A refused or failed delete rebinds the row, so the swiped view is drawn again at its
        // position.
        if (!canDeleteItem(item)) {
            notifyItemChanged(position)
            return
        }
        if (!deleteItemStorage(item)) {
            notifyItemChanged(position)
            return
        }
        // Removal is by item rather than index because originalItems may hold the item at a
        // different position while a filter is active.
        val mutableItems = items.toMutableList().apply { remove(item) }
        items = mutableItems
        val mutableOriginalItems = originalItems.toMutableList().apply { remove(item) }
        originalItems = mutableOriginalItems
        notifyItemRemoved(position)
    }

    /**
     * Deletable only when local data exists. For text fonts this is a non-empty file at
     * getFontFilePath; for the other three types it is any non-empty file anywhere under their
     * content folders; any other type is never deletable.
     */
    private fun canDeleteItem(item: BaseContent): Boolean {
        return when (item) {
            is TextFontItem -> {
                val active = File(item.getFontFilePath())
                if (item.isUserFont) {
                    active.exists() && active.length() > 0
                } else {
                    active.exists() && active.length() > 0
                }
            }
            is StaticFontItem -> hasLocalFiles(item)
            is StickerItem -> hasLocalFiles(item)
            is BackgroundItem -> hasLocalFiles(item)
            else -> false
        }
    }

    /** Удаление всех файлов внутри папок контента и сброс кэша пака. */
    private fun clearLocalContent(content: BaseContent) {
        // Empties the three folders but keeps the folders themselves; a folder for which listFiles
        // returns null is skipped.
        for (folder in listOf(
            content.rootContentFolder,
            content.scaledContentFolder,
            content.modifiedContentFolder
        )) {
            folder.listFiles()?.forEach { file ->
                if (file.isDirectory) file.deleteRecursively() else file.delete()
            }
        }
        when (content) {
            is StickerItem -> content.clearPackCache()
            is BackgroundItem -> content.clearPackCache()
        }
    }

    /**
     * Returns true only when a user text font reports a successful deletion. For the other handled
     * types the files are cleared, yet false is returned, so onItemDelete keeps the row and only
     * rebinds it.
     */
    private fun deleteItemStorage(item: BaseContent): Boolean {
        return when (item) {
            is TextFontItem -> if (item.isUserFont) {
                item.deleteUserFont()
            } else {
                clearLocalContent(item)
                false
            }
            is StaticFontItem -> {
                clearLocalContent(item)
                false
            }
            is StickerItem -> {
                clearLocalContent(item)
                false
            }
            is BackgroundItem -> {
                clearLocalContent(item)
                false
            }
            else -> false
        }
    }

    private fun hasLocalFiles(content: BaseContent): Boolean {
        return listOf(
            content.rootContentFolder,
            content.scaledContentFolder,
            content.modifiedContentFolder
        ).any { it.exists() && hasRealPayloadFiles(it) }
    }

    /**
     * Recursive check that ignores empty directories and zero-length files; for example, a folder
     * holding only an empty subfolder and a 0-byte file yields false.
     */
    private fun hasRealPayloadFiles(folder: File): Boolean {
        if (!folder.exists()) return false
        return folder.listFiles()?.any { file ->
            if (file.isDirectory) hasRealPayloadFiles(file) else file.length() > 0
        } ?: false
    }

    override fun getItemCount(): Int = items.size

    fun isEmpty(): Boolean = itemCount == 0

    override fun onBindViewHolder(holder: ContentItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * viewType values come from getItemViewType, so they are content type ordinals; any ordinal
     * other than the four listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentItemViewHolder {
        when (viewType) {
            TypeContentScreen.STATIC_FONT.ordinal -> {
                return ContentItemViewHolder(MainSmallStaticFontView(parent.context).apply {
                    setFileDownloader(downloaderService)
                    setContentStorage(this@MainContentAdapter.contentStorage)
                })
            }

            TypeContentScreen.TEXT_FONT.ordinal -> {
                return ContentItemViewHolder(MainSmallCalligraphyView(parent.context).apply {
                    setFileDownloader(downloaderService)
                    setContentStorage(this@MainContentAdapter.contentStorage)
                })
            }

            TypeContentScreen.STICKER.ordinal -> {
                // Sticker and backdrop views receive storage and downloader in bind instead of
                // here.
                return ContentItemViewHolder(MainSmallStickerView(parent.context))
            }

            TypeContentScreen.BACKGROUND.ordinal -> {
                return ContentItemViewHolder(MainSmallBackdropView(parent.context))
            }

            else -> {
                throw IllegalArgumentException("no such type")
            }
        }
    }

    fun searchRequest(request: String, tag: TagItem) {
        // Tag membership is checked against item ids, and the tag "systemTagAll" accepts every
        // item. With a request, localeName must also contain it ignoring case, so "ab" matches
        // "Abc".
        items = originalItems.filter { item ->
            if (request.isEmpty()) { // только фильтрация по тегу
                tag.contentNames.contains(item.id) || tag.tag.tag == "systemTagAll"
            } else { // поиск фильтрация по имени
                item.localeName.contains(request, true) &&
                        (tag.contentNames.contains(item.id) || tag.tag.tag == "systemTagAll")
            }
        }
        // Refreshes the whole list, since filtering can change any number of rows.
        notifyDataSetChanged()
    }

    fun setContentCallback(callback: ((BaseContent, Int) -> Unit)) {
        contentCallback = callback
    }

    /**
     * Both lists share the same reference, and any previous filter is dropped.
     */
    fun setItems(newItems: List<BaseContent>) {
        items = newItems
        originalItems = newItems
        notifyDataSetChanged()
    }

    inner class ContentItemViewHolder(private val contentView: View) : RecyclerView.ViewHolder(contentView),
        ItemTouchHelperViewHolder {

        private var item: BaseContent? = null

        fun bind(position: Int) {
            // Returns early if the list is empty when bind is called, for example after setItems
            // with an empty list or a search that matched nothing.
            if (items.isEmpty()) return
            val item = items[position]
            this.item = item
            when (contentView) {
                is MainSmallStaticFontView -> {
                    (contentView).run {
                        // The cast relies on the view having been created for this item's content
                        // type; premium is false when there is no active subscription.
                        setFont(item as StaticFontItem, appSettings.activeSubscription?.isPremium ?: false)
                        setFontCallback { contentCallback?.invoke(it, 0) }
                    }
                }

                is MainSmallCalligraphyView -> {
                    (contentView).run {
                            setFont(item as TextFontItem, appSettings.activeSubscription?.isPremium ?: false)
                        setFontCallback { contentCallback?.invoke(it, 0) }
                    }
                }

                is MainSmallStickerView -> {
                    (contentView).apply {
                        setContentStorages(this@MainContentAdapter.contentStorage)
                        setFileDownloader(this@MainContentAdapter.downloaderService)
                        setContent(item, appSettings.activeSubscription?.isPremium ?: false)
                        setStickerCallback { contentCallback?.invoke(it, 0) }
                    }
                }
                is MainSmallBackdropView -> {
                    (contentView).apply {
                        setFileDownloader(this@MainContentAdapter.downloaderService)
                        setContentStorage(this@MainContentAdapter.contentStorage)
                        // The backdrop forwards its own second value, while show-all always passes
                        // 0.
                        setBackdropCallback { itm, shareType -> contentCallback?.invoke(itm, shareType) }
                        setShowAllCallback { itm -> contentCallback?.invoke(itm, 0) }
                        setContent(item, appSettings.activeSubscription?.isPremium ?: false)
                    }
                }
            }
        }

        /**
         * False until bind has run for this holder, since item is still null.
         */
        override fun isDeletable(): Boolean = item?.let { canDeleteItem(it) } ?: false
    }
}
