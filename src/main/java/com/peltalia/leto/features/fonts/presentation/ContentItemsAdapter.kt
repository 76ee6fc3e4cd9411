/*
 * Feeds a RecyclerView with content items of four kinds and keeps two lists of them.
 * originalContent is the full set loaded by setupContentList. contents is the visible subset that
 * searchRequest rebuilds from originalContent by tag and then by name. Binding picks a content
 * view from each item's contentType, wires its clicks to the optional update listener and passes
 * subscription state to it. A swipe handler attached at construction works with onItemDelete,
 * which removes imported text fonts from both lists.
 */
package com.peltalia.leto.features.fonts.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.fonts.presentation.views.BackgroundClickListener
import com.peltalia.leto.features.fonts.presentation.views.BackgroundContentView
import com.peltalia.leto.features.fonts.presentation.views.BaseContentView
import com.peltalia.leto.features.fonts.presentation.views.CalligraphyClickListener
import com.peltalia.leto.features.fonts.presentation.views.CalligraphyContentView
import com.peltalia.leto.features.fonts.presentation.views.FontContentView
import com.peltalia.leto.features.fonts.presentation.views.StaticFontClickListener
import com.peltalia.leto.features.fonts.presentation.views.StickerClickListener
import com.peltalia.leto.features.fonts.presentation.views.StickerContentView
import com.peltalia.leto.features.utils.view.ItemTouchHelperAdapter
import com.peltalia.leto.tools.showWithFade
import com.peltalia.leto.ui.main.content.SimpleItemTouchHelperCallback
import com.peltalia.leto.utils.AppSettings

@Deprecated("will delete in future")
class ContentItemsAdapter(
    private val context: Context,
    recycler: RecyclerView,
    private val appSettings: AppSettings,
    private val fileDownloaderApi: FileDownloadHandler,
    private val contentStorage: ContentStorage,
    private val isInEditor: Boolean = false
) : RecyclerView.Adapter<ContentItemsAdapter.ContentItemViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * This is the list the RecyclerView shows. searchRequest clears it and refills it from
     * originalContent, and deletion removes items from both lists.
     */
    private val contents: MutableList<BaseContent> = mutableListOf()
    private val originalContent: MutableList<BaseContent> = mutableListOf()

    /**
     * While no listener is set, list updates and item clicks are dropped.
     */
    private var listener: OnBaseContentListUpdateListener? = null

    /**
     * The swipe handler is attached to the recycler once, here. Both callbacks only rebind the row
     * at the given position.
     */
    init {
        val callback = SimpleItemTouchHelperCallback(
            context,
            onBuildIn = { notifyItemChanged(it) },
            onDelete = { notifyItemChanged(it) }
        )
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentItemViewHolder {
        // The view type is the ordinal of the content's TypeContentScreen, so STATIC_FONT gets a
        // FontContentView and TEXT_FONT gets a CalligraphyContentView. Any other ordinal, for
        // example FAVORITES, throws.
        val viewHolder = when (viewType) {
            TypeContentScreen.STATIC_FONT.ordinal -> {
                ContentItemViewHolder(FontContentView(context))
            }
            TypeContentScreen.TEXT_FONT.ordinal -> {
                ContentItemViewHolder(CalligraphyContentView(context))
            }
            TypeContentScreen.STICKER.ordinal -> {
                ContentItemViewHolder(StickerContentView(context))
            }
            TypeContentScreen.BACKGROUND.ordinal -> {
                ContentItemViewHolder(BackgroundContentView(context))
            }
            else -> throw IllegalArgumentException("no such type")
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun getItemViewType(position: Int): Int {
        // This must produce one of the four ordinals that onCreateViewHolder handles.
        return contents[position].contentType.ordinal
    }

    override fun onBindViewHolder(holder: ContentItemViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setUpdateListener(listener: OnBaseContentListUpdateListener){
        this.listener = listener
    }

    /**
     * With isUpdateNotLocked false, a list is taken only while originalContent is empty. A first
     * call with 5 items loads them, and a second call with 6 items is ignored unless the flag is
     * true. An empty first list leaves the lock open.
     */
    fun setupContentList(contents: List<BaseContent>, isUpdateNotLocked: Boolean = false){
        if (isUpdateNotLocked) {
            originalContent.clear()
            originalContent.addAll(contents)

            this.contents.clear()
            this.contents.addAll(contents)

            notifyDataSetChanged()
            // The listener receives the adapter's own list object, which later searches and
            // deletions change in place.
            listener?.onListUpdate(this.contents)
        } else {
            if (originalContent.isEmpty()) {
                originalContent.addAll(contents)

                this.contents.clear()
                this.contents.addAll(contents)

                notifyDataSetChanged()
                listener?.onListUpdate(this.contents)
            }
        }
    }

    /**
     * Only TextFontItem rows react to deletion. They leave both lists only when deleteUserFont
     * returns true, which needs a user font whose file was deleted. The refresh runs either way,
     * so a bundled font's row is redrawn in place.
     */
    override fun onItemDelete(position: Int) {
        val content = contents[position]
        if (content is TextFontItem) {
            if (content.deleteUserFont()) {
                contents.remove(content)
                originalContent.remove(content)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Filtering always starts again from originalContent, so each search is independent of the
     * last. Items are first matched by whether the tag lists their id, then by case-insensitive
     * substring on localeName. For example, "ar" keeps both "Arial" and "Garamond".
     */
    fun searchRequest(request: String, tag: TagItem?, resultCallback: (Boolean)-> Unit){
        contents.clear()
        // No tag (none installed yet) or this tag skips the tag filter and keeps every item.
        if (tag == null || tag.tag.tag == "systemTagAll"){
            contents.addAll(originalContent)
        } else {
            contents.addAll(originalContent.filter {tag.contentNames.contains(it.id)})
        }

        if (request.isNotEmpty()){
            val filteredList = contents.filter { it.localeName.contains(request, true) }
            contents.clear()
            contents.addAll(filteredList)
        }

        // The callback gets true when nothing matched, and it runs before the list is redrawn.
        resultCallback.invoke(contents.isEmpty())

        notifyDataSetChanged()
    }

    inner class ContentItemViewHolder (
        private val contentView: View
    ) : RecyclerView.ViewHolder(contentView) {
        /**
         * This becomes true only when a user-imported TextFontItem is bound into a calligraphy
         * view. isDeletable reports it.
         */
        private var canDelete = false

        fun isDeletable() = canDelete

        fun bind(position: Int){
            // This guards against binding while the list is empty, for example right after a
            // search cleared it.
            if (contents.size == 0) return
            val contentItem = contents[position]
            // Views that are BaseContentView get the shared setup. The BackgroundContentView
            // branch runs only for views that are not BaseContentView.
            when (contentView) {
                is BaseContentView -> {
                    contentView.setSmallViewMode(isInEditor)
                    contentView.setContentStorages(contentStorage)
                    contentView.setFileDownloader(fileDownloaderApi)
                    // With no active subscription, the premium flag is false.
                    contentView.setContent(contentItem, appSettings.getActiveSubscription()?.isPremium ?: false)

                    if (contentView is FontContentView) {
                        contentView.setFontClickListener(object : StaticFontClickListener{
                            override fun onFontClick(content: BaseContent) {
                                listener?.onItemCLickListener(content)
                            }
                        })
                    }

                    // Each view kind forwards its clicks to the listener's single-argument
                    // onItemCLickListener.
                    if (contentView is FontContentView) {
                        contentView.setFontClickListener(object : StaticFontClickListener {
                            override fun onFontClick(content: BaseContent) {
                                listener?.onItemCLickListener(content)
                            }
                        })
                    } else if (contentView is StickerContentView) {
                        contentView.setStickerClickListener(object : StickerClickListener {
                            override fun onStickerClick(content: BaseContent) {
                                listener?.onItemCLickListener(content)
                            }
                        })
                    } else if (contentView is CalligraphyContentView) {
                        if (contentItem is TextFontItem) {
                            canDelete = contentItem.isUserFont
                        }
                        contentView.setCalligraphyClickListener(object : CalligraphyClickListener {
                            override fun onCalligraphyClick(content: BaseContent) {
                                listener?.onItemCLickListener(content)
                            }
                        })
                    }
                    // The container fades in only after the content and listeners have been set.
                    contentView.binding.container.showWithFade()
                }
                is BackgroundContentView -> {
                    contentView.setFileDownloader(fileDownloaderApi)
                    contentView.setBackgroundClickListener(object : BackgroundClickListener {
                        override fun onBackgroundClick(content: BaseContent, position: Int) {
                            // Background clicks use the two-argument listener call, which also
                            // passes the position reported by the view.
                            listener?.onItemCLickListener(content, position)
                        }
                    })
                    // For backgrounds, the content is set after the click listener, while the
                    // other views receive their content first.
                    contentView.setContent(contentItem, appSettings.getActiveSubscription()?.isPremium ?: false)
                }
            }
        }

    }
}
