package com.peltalia.leto.ui.main.content

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.main.content.view.BackgroundView
import com.peltalia.leto.ui.main.content.view.CalligraphyView
import com.peltalia.leto.ui.main.content.view.ContentView
import com.peltalia.leto.ui.main.content.view.FontView
import com.peltalia.leto.ui.main.content.view.StickerView

/**
 * Список контента одной вкладки: по вью на тип контента. Свайп влево удаляет скачанные файлы
 * (встроенная каллиграфия только перерисовывается).
 */
class ContentAdapter(
    private val context: Context,
    recycler: RecyclerView,
    isFavorite: Boolean
) : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

    private val contents = mutableListOf<Content>()

    var updateListener: OnContentListUpdateListener? = null

    init {
        val callback = SimpleItemTouchHelperCallback(
            context,
            onBuildIn = { notifyItemChanged(it) },
            onDelete = { position ->
                FileUtil.deleteContent(context, contents[position])
                notifyItemChanged(position)
            }
        )
        ItemTouchHelper(callback).attachToRecyclerView(recycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            when (viewType) {
                ContentType.STATIC_FONT.ordinal -> FontView(context)
                ContentType.TEXT_FONT.ordinal -> CalligraphyView(context)
                ContentType.STICKER.ordinal -> StickerView(context)
                ContentType.BACKGROUND.ordinal -> BackgroundView(context)
                else -> throw IllegalArgumentException("no such type")
            }
        )

    override fun getItemCount(): Int = contents.size

    override fun getItemViewType(position: Int): Int = contents[position].contentType.ordinal

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.contentView.setContent(contents[position])
    }

    /**
     * Новый список контента, слушатель получает его копию; без аргумента — перерисовка текущего
     * (он может быть отфильтрован, поэтому слушатель не вызывается).
     */
    fun updateContent(contents: List<Content>? = null) {
        setList(contents ?: this.contents.toList())
        if (contents != null) updateListener?.onListUpdate(this.contents.toList())
    }

    /**
     * Показ отфильтрованного списка (теги, поиск); слушатель не вызывается, исходный список
     * фрагмента остаётся прежним.
     */
    fun resetList(contents: List<Content>) = setList(contents)

    private fun setList(contents: List<Content>) {
        this.contents.clear()
        this.contents.addAll(contents)
        notifyDataSetChanged()
    }

    class ViewHolder(val contentView: ContentView) : RecyclerView.ViewHolder(contentView)
}
