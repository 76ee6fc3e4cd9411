/*
 * Feeds calligraphy font items into a RecyclerView, building each row as a
 * PreviewCalligraphyFontItemView that gets the download handler, and the content storage when one
 * exists, at creation. The visible list is the constructor list, narrowed by filterItems or
 * replaced by setFonts. Each bind pushes the premium state, the selected id and a click relay into
 * the row.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewCalligraphyItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewCalligraphyFontItemView
import com.peltalia.leto.utils.AppSettings

class PreviewEditorCalligraphyFontsAdapter(
    private val originalItems: List<TextFontItem>,
    private val contentStorage: ContentStorage?,
    private var fileHandler: FileDownloadHandler,
    private val appSettings: AppSettings
) : RecyclerView.Adapter<PreviewEditorCalligraphyFontsAdapter.ViewHolder>()
{
    /**
     * Starts as the full constructor list; filterItems and setFonts replace it, and getItemCount
     * and onBindViewHolder read it.
     */
    private var items = originalItems
    private var listener: OnCalligraphyClickListener? = null
    private var selectedFontId: String = ""

    /**
     * Always filters from originalItems, so a list given to setFonts is dropped. A tag whose
     * tag.tag.tag is "systemTagAll" keeps every item; otherwise an id must be in contentNames. An
     * empty request matches every localeName.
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
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = PreviewCalligraphyFontItemView(context).apply {
            setFileDownloader(fileHandler)
            contentStorage?.let {
                setContentStorage(it)
            }
        }
        return ViewHolder(view)
    }

    /**
     * Only rows created after this call get the new handler, since onCreateViewHolder hands it
     * over at creation.
     */
    fun setFileDownloader(fileHandler: FileDownloadHandler) {
        this.fileHandler = fileHandler
    }

    fun setFonts(items: List<TextFontItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnFontClickListener(listener: OnCalligraphyClickListener) {
        this.listener = listener
    }

    /**
     * Does not notify the adapter, so rows show the new id only when next bound.
     */
    fun setSelectedFont(selectedFont: TextFontItem) {
        selectedFontId = selectedFont.id
    }

    inner class ViewHolder(private val contentView: PreviewCalligraphyFontItemView) :
        RecyclerView.ViewHolder(contentView) {

        fun bind(item: TextFontItem) {
            val purchase = appSettings.getActiveSubscription()
            contentView.setFont(item, (purchase?.isPremium == true))
            contentView.setSelectedFontId(selectedFontId)
            contentView.setOnPreviewStaticFontItemViewEventListener(object :
                OnPreviewCalligraphyItemViewEventListener {
                // Reads the adapter's listener at click time, so a listener set after binding
                // still gets clicks; with none set the click is ignored.
                override fun onFontClicked(font: TextFontItem) {
                    listener?.onFontClicked(font)
                }
            })
        }
    }
}
