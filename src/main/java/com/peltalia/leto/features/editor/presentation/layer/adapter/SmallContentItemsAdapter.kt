/*
 * Shows a list of content items in a RecyclerView, building one of four preview views per item
 * from the ordinal of its content type. Items arrive through setItems, which swaps the list and
 * redraws everything only when the new list differs under a deep comparison. Each view holder
 * wires its view to the content storage, the downloader, the premium flag of the active
 * subscription and the click callbacks, reading the adapter's listener fields when it binds.
 * Backdrop views register a reset callback in itemsCallback, so a click on one backdrop clears
 * every other. selectedItem lets a matching backdrop restore its selection when bound.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.BaseSmallContentView
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.OnStickerPackClickListener
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.SmallBackdropContentView
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.SmallStickerContentView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewCalligraphyItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewStaticFontItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewCalligraphyFontItemView
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewStaticFontItemView
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.ItemTouchHelperAdapter
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil

internal class SmallContentItemsAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    private val appSettings: AppSettings,
    private val downloaderService: FileDownloadHandler,
    private val contentStorage: ContentStorage,
    private val onFontItemClicked: (BaseContent) -> Unit,
) :
    RecyclerView.Adapter<SmallContentItemsAdapter.ContentSmallItemViewHolder>(),
    ItemTouchHelperAdapter {
    /**
     * Starts empty and is replaced only by setItems; the given list reference is kept as is.
     */
    private var contents: List<BaseContent> = listOf()

    // Reset callbacks of the bound backdrop items, used to clear their selection
    private val itemsCallback =
        arrayListOf<Pair<BaseContent, (() -> Unit)?>>()
    private var onBackdropItemClickListener: ((content: ContentPackageInfo, image: Bitmap) -> Unit)? = null
    /**
     * The first value is compared with an item's corrected id, and the second is handed to
     * setSelection; for example ("abc", 3) selects the backdrop whose corrected id is "abc" with
     * 3.
     */
    var selectedItem: Pair<String, Int>? = null

    /**
     * Invokes every stored reset callback and skips null ones, so all registered backdrops drop
     * their selection.
     */
    fun clearSelection() = itemsCallback.forEach { it.second?.invoke() }
    private var onFetchColorEffect:
            ((contentId: String, contentCategory: TypeContentScreen) -> Pair<ColorEffect, BlendMode>)? =
        null

    private var onItemClickListener: ((content: BaseContent) -> Unit)? = null

    fun setOnBackdropItemClickListener(onBackdropItemClickListener: (content: ContentPackageInfo, image: Bitmap) -> Unit) {
        this.onBackdropItemClickListener = onBackdropItemClickListener
    }

    fun setOnFetchColorEffect(
        onFetchColorEffect: ((contentId: String, contentCategory: TypeContentScreen) -> Pair<ColorEffect, BlendMode>)?
    ) {
        this.onFetchColorEffect = onFetchColorEffect
    }

    fun setOnItemClickListener(onItemClickListener: (content: BaseContent) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Matches on getCorrectId of each item, not on the raw id. Returns -1 when id is null or no
     * item matches, because indexOf of the null result of find is -1.
     */
    fun getContentPosition(id: String?): Int {
        id?.let {
            val item = contents.find {
                it.getCorrectId(it.id) == id
            }
            return contents.indexOf(item)
        }
        return -1
    }

    override fun getItemCount(): Int = contents.size

    /**
     * The view type is the ordinal of the item's content type, which onCreateViewHolder maps back
     * to a view.
     */
    override fun getItemViewType(position: Int): Int = contents[position].contentType.ordinal

    override fun onBindViewHolder(
        holder: ContentSmallItemViewHolder,
        position: Int,
    ) {
        holder.bind(position)
    }

    /**
     * Each ordinal gets its own view class; for example STICKER builds a SmallStickerContentView.
     * Any other content type throws, so the list may only hold these four types.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ContentSmallItemViewHolder =
        when (viewType) {
            TypeContentScreen.STATIC_FONT.ordinal ->
                ContentSmallItemViewHolder(
                    PreviewStaticFontItemView(context),
                    onFontItemClicked,
                    onFetchColorEffect
                )

            TypeContentScreen.TEXT_FONT.ordinal ->
                ContentSmallItemViewHolder(
                    PreviewCalligraphyFontItemView(context),
                    onFontItemClicked,
                    onFetchColorEffect
                )

            TypeContentScreen.STICKER.ordinal ->
                ContentSmallItemViewHolder(
                    SmallStickerContentView(context),
                    onFontItemClicked,
                    onFetchColorEffect
                )

            TypeContentScreen.BACKGROUND.ordinal ->
                ContentSmallItemViewHolder(
                    SmallBackdropContentView(context),
                    onFontItemClicked,
                    onFetchColorEffect
                )

            else -> throw IllegalArgumentException("no such type small content editor")
        }

    /**
     * Dropping the callbacks releases the views they point to once the list leaves the
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemsCallback.clear()
    }

    inner class ContentSmallItemViewHolder(
        private val contentView: View,
        private val onFontItemClicked: (BaseContent) -> Unit,
        onFetchColorEffect: ((contentId: String, contentCategory: TypeContentScreen) -> Pair<ColorEffect, BlendMode>)?
    ) :
        RecyclerView.ViewHolder(contentView) {
        /**
         * Always false, so isDeletable reports every holder as not deletable.
         */
        private val canDelete = false

        fun isDeletable() = canDelete

        fun bind(position: Int) {
            // Guards against a bind arriving while the list is empty.
            if (contents.isEmpty()) {
                return
            }

            val font = contents[position]
            // Branches are tried in order and the first matching view type wins.
            when (contentView) {
                is BaseSmallContentView -> {
                    contentView.apply {
                        setContentStorages(contentStorage)
                        setFileDownloader(downloaderService)
                        // Passes null when no color-effect function has been set. The function is
                        // looked up on the adapter at bind time.
                        setColorMode(onFetchColorEffect?.invoke(font.id, font.contentType))
                        // Counts as not premium when there is no active subscription.
                        setContent(font, appSettings.getActiveSubscription()?.isPremium ?: false)

                    }

                    // Sticker clicks go to onItemClickListener, not to the onFontItemClicked
                    // constructor callback.
                    if (contentView is SmallStickerContentView) {
                        contentView.setOnStickerPackClickListener(
                            object : OnStickerPackClickListener {
                                override fun onStickerClick(content: BaseContent) {
                                    onItemClickListener?.invoke(content)
                                }
                            },
                        )
                    }
                }

                is SmallBackdropContentView -> {
                    contentView.apply {
                        setContentStorages(contentStorage)
                        setFileDownloader(downloaderService)
                        setContent(font, appSettings.getActiveSubscription()?.isPremium ?: false)
                        // On a click, every other registered backdrop is reset first, then the
                        // pack and image are forwarded to the backdrop listener, which may be
                        // null.
                        setOnBackdropClick { backdropPack, image ->
                            itemsCallback.forEach {
                                if (it.first != font) {
                                    it.second?.invoke()
                                }
                            }
                            onBackdropItemClickListener?.invoke(backdropPack, image)
                        }
                        // When selectedItem names this item, the other backdrops are cleared and
                        // this view enters selection mode with the stored second value, so the
                        // selection survives rebinding and scrolling.
                        if (selectedItem != null && selectedItem?.first == font.getCorrectId(font.id) && selectedItem != null) {
                            itemsCallback.forEach {
                                if (it.first != font) {
                                    it.second?.invoke()
                                }
                            }
                            selectedItem?.let {
                                selectionMode = true
                                setSelection(Pair(font, it.second))
                            }
                        }
                        // Replaces any existing pair for this item, so its reset callback points
                        // at the view that now shows it instead of adding a second entry.
                        itemsCallback.find { it.first == font }
                            ?.let {
                                itemsCallback.remove(it)
                                itemsCallback.add(Pair(font, onResetCallback))
                            } ?: itemsCallback.add(
                            Pair(
                                font,
                                onResetCallback,
                            ),
                        )
                    }
                }

                is PreviewStaticFontItemView -> {
                    contentView.apply {
                        setFileDownloader(downloaderService)
                        setContentStorage(contentStorage)
                        // The cast relies on STATIC_FONT items being StaticFontItem; any other
                        // class fails here with a ClassCastException.
                        setFont(
                            font as StaticFontItem,
                            appSettings.getActiveSubscription()?.isPremium ?: false
                        )
                        setOnPreviewStaticFontItemViewEventListener(object :
                            OnPreviewStaticFontItemViewEventListener {
                            override fun onFontClicked(font: StaticFontItem) =
                                onFontItemClicked.invoke(font)
                        })
                    }
                }

                is PreviewCalligraphyFontItemView
                -> contentView.apply {
                    setFileDownloader(downloaderService)
                    setContentStorage(contentStorage)
                    // As above, TEXT_FONT items must be TextFontItem for this cast to succeed.
                    setFont(
                        font as TextFontItem,
                        appSettings.getActiveSubscription()?.isPremium ?: false
                    )
                    setOnPreviewStaticFontItemViewEventListener(
                        object : OnPreviewCalligraphyItemViewEventListener {
                            override fun onFontClicked(font: TextFontItem) = onFontItemClicked(font)
                        },
                    )
                }
            }
        }
    }

    /**
     * Only TextFontItem entries react; any other item type is ignored. The list itself is not
     * changed here; the whole list is redrawn after the user font is deleted.
     */
    override fun onItemDelete(position: Int) {
        val item = contents[position]
        if (item is TextFontItem) {
            item.deleteUserFont()
            notifyDataSetChanged()
        }
    }

    fun setItems(items: List<BaseContent>) {

        // An unchanged list skips the full redraw that notifyDataSetChanged would cause. A changed
        // list replaces the contents and redraws every row.
        if (!CommonAppUtil.deepEquals(
                items,
                contents,
            )
        ) {
            contents = items
            notifyDataSetChanged()
        }
    }
}
