/*
 * Feeds static font items into a RecyclerView, creating each row as a PreviewStaticFontItemView
 * that gets the download handler, and the content storage when present, at creation. The visible
 * list is the constructor list, narrowed by filterItems or replaced by setFonts. Each bind pushes
 * the premium flag, the selected id and a click relay into the row. The companion's disposeLoader
 * is a single slot shared by every instance of this adapter.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewStaticFontItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewStaticFontItemView
import com.peltalia.leto.utils.AppSettings
import io.reactivex.disposables.Disposable

class PreviewEditorStaticFontsAdapter(
    private val originalItems: List<StaticFontItem>,
    private val contentStorage: ContentStorage?,
    private var fileHandler: FileDownloadHandler,
    private val appSettings: AppSettings
) : RecyclerView.Adapter<PreviewEditorStaticFontsAdapter.ViewHolder>() {

    private var items = originalItems
    private var listener: OnFontClickListener? = null
    private var selectedFontId: String = ""

    companion object {
        var disposeLoader: Disposable? = null
    }

    /**
     * Always starts again from originalItems, so a list given to setFonts is replaced.
     * "systemTagAll" keeps every item; any other tag keeps only ids in contentNames, and an empty
     * request matches all names.
     */
    fun filterItems(tag: TagItem, request: String = "") {
        val tagFilterItems = originalItems.filter {
            if (tag.tag.tag == "systemTagAll") true else tag.contentNames.contains(it.id)
        }
        items = tagFilterItems.filter {
            it.localeName.contains(request, ignoreCase = true)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The subscription is looked up on every bind; a null subscription and an isPremium that
        // is not true both count as not premium.
        val purchase = appSettings.getActiveSubscription()
        holder.bind(item, (purchase?.isPremium == true))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = PreviewStaticFontItemView(context).apply {
            setFileDownloader(fileHandler)
            contentStorage?.let {
                setContentStorage(it)
            }

        }
        return ViewHolder(view)
    }

    /**
     * Rows that already exist keep the handler they were created with; only views made later by
     * onCreateViewHolder get this one.
     */
    fun setFileDownloader(fileHandler: FileDownloadHandler) {
        this.fileHandler = fileHandler
    }

    fun setFonts(items: List<StaticFontItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnFontClickListener(listener: OnFontClickListener) {
        this.listener = listener
    }

    /**
     * No notify call here, so the highlight changes only when rows are bound again.
     */
    fun setSelectedFont(selectedFont: StaticFontItem) {
        selectedFontId = selectedFont.id
    }

    inner class ViewHolder(private val contentView: PreviewStaticFontItemView) :
        RecyclerView.ViewHolder(contentView) {

        fun bind(item: StaticFontItem, isPremiumActive: Boolean) {
            contentView.setFont(item, isPremiumActive)
            contentView.setSelectedFontId(selectedFontId)
            contentView.setOnPreviewStaticFontItemViewEventListener(object :
                OnPreviewStaticFontItemViewEventListener {
                // The adapter's listener is looked up at click time, so replacing it also affects
                // rows that are already bound.
                override fun onFontClicked(font: StaticFontItem) {
                    listener?.onFontClicked(font)
                }
            })
        }
    }
}
