/*
 * Shows folder and project cards in one RecyclerView grid, and always places every folder before
 * every project, whatever the input order. updateList splits the incoming items and stores the
 * counts. It then works out a span (out of 6) and a display aspect ratio for each project's
 * adapter position from its thumbnail bounds, and only after that notifies the RecyclerView. The
 * grid layout manager reads the spans through getProjectSpan, and the view holders read the stored
 * ratios and ask the change listener for thumbnails, resource state and folder previews.
 * isEditMode switches both card types from opening items to toggling selection.
 */
package com.peltalia.leto.features.projects.presentation.adapter

import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemFolderBinding
import com.peltalia.leto.databinding.ItemProjectBinding
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.features.projects.presentation.ProjectResourcesState
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProjectsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder builds a project holder for any view type other than
         * VIEW_TYPE_FOLDER.
         */
        const val VIEW_TYPE_PROJECT = 0
        const val VIEW_TYPE_FOLDER = 1
    }

    /**
     * Only updateList sets these counts. Because folders come first, folderCount is also the
     * adapter position of the first project.
     */
    var projectCount = 0
        private set
    var folderCount = 0
        private set

    /**
     * Read only while a card is bound, and the setter does not notify the adapter, so a change
     * shows only on cards bound after it.
     */
    var isEditMode: Boolean = false
    var onItemSelectionToggle: ((ProjectItem) -> Unit)? = null

    // Список карточек разных типов для RecyclerView.
    private var uiItems = listOf<UiItem>()

    // Overrides Из adapter position проекта -> spanSize в сетке 6.
    private var projectSpanByPosition: Map<Int, Int> = emptyMap()

    // Overrides Из adapter position проекта -> aspectRatio для отображения.
    // >1 = больше высота (вертикальное), <1 = больше ширина (горизонтальное).
    private var projectDisplayRatio: Map<Int, Float> = emptyMap()

    override fun getItemViewType(position: Int): Int {
        return when (uiItems[position]) {
            is UiItem.ProjectEntry -> VIEW_TYPE_PROJECT
            is UiItem.FolderEntry -> VIEW_TYPE_FOLDER
        }
    }

    override fun getItemCount(): Int = uiItems.size

    // Возвращает spanSize для проектной карточки (для GridLayoutManager).
    // Если item не является проектом или результата нет, возвращает дефолтный span 2.
    fun getProjectSpan(position: Int): Int {
        // After updateList every project position has an entry, so the default 2 applies to folder
        // positions and to positions outside the list.
        return projectSpanByPosition[position] ?: 2
    }

    /**
     * getOrNull makes an out-of-range position return false instead of throwing.
     */
    fun isFolderAt(position: Int): Boolean = uiItems.getOrNull(position) is UiItem.FolderEntry

    fun isProjectAt(position: Int): Boolean = uiItems.getOrNull(position) is UiItem.ProjectEntry

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_FOLDER) {
            val binding = ItemFolderBinding.inflate(inflater, parent, false)
            FolderViewHolder(binding)
        } else {
            val binding = ItemProjectBinding.inflate(inflater, parent, false)
            ProjectViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProjectViewHolder) {
            // The cast holds because getItemViewType maps each entry type to the matching holder
            // type.
            val projectItem = uiItems[position] as UiItem.ProjectEntry
            holder.bind(projectItem.item)
        } else if (holder is FolderViewHolder) {
            val folderItem = uiItems[position] as UiItem.FolderEntry
            holder.bind(folderItem.item)
        }
    }

    private var changeListener: OnProjectListChangeListener? = null
    private var folderListener: FolderOperations? = null
    private var projectListener: ProjectOperations? = null
    /**
     * Keeps the raw list as passed in; it is used only to report whether the list is empty.
     */
    private var items: List<ProjectItem> = emptyList()

    fun setChangeListener(listener: OnProjectListChangeListener) {
        changeListener = listener
        // Reports the current emptiness at once, so a newly attached listener does not wait for
        // the next updateList.
        listener.onListSizeChanged(items.isEmpty())
    }

    fun setFolderActions(listener: FolderOperations) {
        folderListener = listener
    }

    fun setProjectActions(listener: ProjectOperations) {
        projectListener = listener
    }

    fun updateList(newItems: List<ProjectItem>) {
        items = newItems
        val folders = newItems.filterIsInstance<ProjectItem.Folder>().map { UiItem.FolderEntry(it) }
        val projects = newItems.filterIsInstance<ProjectItem.Project>().map { UiItem.ProjectEntry(it) }
        folderCount = folders.size
        projectCount = projects.size
        // Folders keep their relative order and so do projects, but all folders now come first.
        uiItems = folders + projects
        changeListener?.onListSizeChanged(items.isEmpty())
        // Must run before notifyDataSetChanged so that binds read the new span and ratio maps; it
        // also calls the listener for thumbnail paths.
        precomputeProjectLayout(projects)
        notifyDataSetChanged()
    }


    // Вычисляет дисплейный ratio и span для каждого проектного item.
    private fun precomputeProjectLayout(projectItems: List<UiItem.ProjectEntry>) {
        val overrides = mutableMapOf<Int, Int>()
        val displayRatios = mutableMapOf<Int, Float>()

        val folderPos = folderCount
        // With an odd folder count the first project is laid out on its own, and the rest are
        // grouped in threes from the next project.
        val startsAfterFolders = folderPos % 2 != 0
        val startIndex = if (startsAfterFolders) 1 else 0

        val projInfo = projectItems.mapIndexed { i, pi ->
            val adapterPos = folderPos + i
            val thumbPath = changeListener?.getProjectThumbnailPath(pi.item.id)
            // The ratio is height divided by width, so a 1080x1920 portrait thumbnail gives about
            // 1.78. The 16/9 fallback covers a missing path, a missing or empty file, and
            // unreadable bounds.
            val ratio = if (!thumbPath.isNullOrEmpty()) {
                val file = File(thumbPath)
                if (file.exists() && file.length() > 0) {
                    // inJustDecodeBounds fills only outWidth and outHeight and loads no pixels.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, opts)
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        opts.outHeight.toFloat() / opts.outWidth
                    } else 16f / 9f
                } else 16f / 9f
            } else 16f / 9f
            ProjInfo(adapterPos, ratio)
        }

        // Первый элемент (если число папок нечётное) -> span=3
        if (startsAfterFolders && projInfo.isNotEmpty()) {
            val p = projInfo[0]
            overrides[p.adapterPos] = 3
            // This first project gets a fixed ratio whatever its thumbnail is.
            displayRatios[p.adapterPos] = 0.8988764f
        }

        // Остальные с блоками по 3
        val rest = projInfo.drop(startIndex)
        // Only the last chunk can have fewer than 3 items.
        val chunks = rest.chunked(3)

        for (chunk in chunks) {
            // The spans fill a 6-wide row: three cards of 2, two cards of 3, or one leftover card
            // of 6.
            val span = when (chunk.size) {
                3 -> 2
                2 -> 3
                else -> 6
            }
            // The cap shrinks as cards get wider: span 2 gives 2.0, span 3 gives about 1.33, and
            // span 6 gives about 0.67.
            val threshold = 4f / span

            // Берём максимальный ratio в блоке и ограничиваем его порогом.
            val chunkMaxRatio = chunk.maxOf { it.ratio }
            // Every card in a block gets the same ratio so the row lines up. For example, ratios
            // 1.78, 0.56 and 2.5 at span 2 become 2.0 for all three.
            val blockRatio = chunkMaxRatio.coerceAtMost(threshold)

            for (p in chunk) {
                overrides[p.adapterPos] = span
                displayRatios[p.adapterPos] = blockRatio
            }
        }

        // Both maps are replaced as a whole, so entries for old positions do not carry over.
        projectSpanByPosition = overrides
        projectDisplayRatio = displayRatios
    }

    private data class ProjInfo(val adapterPos: Int, val ratio: Float)

    private sealed class UiItem {
        data class ProjectEntry(val item: ProjectItem.Project) : UiItem()
        data class FolderEntry(val item: ProjectItem.Folder) : UiItem()
    }

    inner class ProjectViewHolder(
        private val itemBinding: ItemProjectBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Holders are recycled, so listeners, optional views and the previous bitmap are cleared
         * before each bind.
         */
        private fun resetView() {
            itemBinding.root.setOnClickListener(null)
            itemBinding.root.setOnLongClickListener(null)
            itemBinding.projectInfo.visibility = View.GONE
            itemBinding.previewProject.visibility = View.GONE
            itemBinding.previewProject.setImageBitmap(null)
            itemBinding.gradientOverlay.visibility = View.GONE
            itemBinding.projectDownloadBtn.visibility = View.GONE
            itemBinding.projectProgressBar.visibility = View.GONE
            itemBinding.selectionIndicator.visibility = View.GONE
            itemBinding.root.isEnabled = true
        }

        fun bind(item: ProjectItem.Project) {
            resetView()

            // UI заполнения
            val position = bindingAdapterPosition
            // The maps are keyed by adapter position. An unknown position, such as NO_POSITION,
            // falls back to 16/9.
            val displayRatio = projectDisplayRatio[position] ?: (16f / 9f)
            // The ratio is scaled to integers, for example 2.0 becomes setAspectRatio(1000, 2000).
            val aspectH = (displayRatio * 1000).toInt()
            itemBinding.aspectRatioLayout.setAspectRatio(1000, aspectH)

            // Превью проекта из файла миниатюры
            val thumbPath = changeListener?.getProjectThumbnailPath(item.id)
            if (!thumbPath.isNullOrEmpty()) {
                val file = File(thumbPath)
                // java.io.File reports a length of 0 for a missing file, so this check also skips
                // files that do not exist.
                if (file.length() > 0) {
                    itemBinding.previewProject.visibility = View.VISIBLE
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    itemBinding.previewProject.setImageBitmap(bitmap)
                }
            }

            // Градиент показывается всегда
            itemBinding.gradientOverlay.visibility = View.VISIBLE
            itemBinding.projectBackground.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemBinding.root.context,
                    R.color.project_background
                )
            )

            // UNKNOWN is used when there is no listener or it returns null.
            val resourcesState =
                changeListener?.getProjectResourcesState(item.id) ?: ProjectResourcesState.UNKNOWN

            itemBinding.projectInfo.visibility = View.VISIBLE
            itemBinding.projectName.text = item.name
            val formatter = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            itemBinding.projectDate.text = formatter
                .format(Date(item.dateOfChange))
                .uppercase(Locale.ROOT)

            // In edit mode the download button and progress bar stay hidden whatever the resource
            // state.
            if (isEditMode) {
                itemBinding.selectionIndicator.visibility = View.VISIBLE
                itemBinding.selectionIndicator.setImageResource(
                    if (item.isSelected) R.drawable.ic_selection_filled
                    else R.drawable.ic_selection_empty
                )
                itemBinding.projectDownloadBtn.visibility = View.GONE
                itemBinding.projectProgressBar.visibility = View.GONE

                itemBinding.root.setOnClickListener {
                    onItemSelectionToggle?.invoke(item)
                }
                itemBinding.root.setOnLongClickListener(null)
            } else {
                itemBinding.projectDownloadBtn.visibility =
                    if (resourcesState == ProjectResourcesState.MISSING) View.VISIBLE else View.GONE
                itemBinding.projectProgressBar.visibility =
                    if (resourcesState == ProjectResourcesState.PREPARING) View.VISIBLE else View.GONE
                // The card is disabled while resources are preparing, and the click handler checks
                // the same state as well.
                itemBinding.root.isEnabled = resourcesState != ProjectResourcesState.PREPARING

                itemBinding.root.setOnClickListener {
                    // resourcesState is the value captured at bind time, not a fresh lookup.
                    if (resourcesState == ProjectResourcesState.PREPARING) return@setOnClickListener
                    projectListener?.onProjectClick(item)
                }
                itemBinding.root.setOnLongClickListener {
                    projectListener?.onProjectLongClick(item, itemBinding.root)
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            }
        }
    }

    inner class FolderViewHolder(
        private val itemBinding: ItemFolderBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The order must match previewImages, because bind uses the same index i for both lists
         * and assumes four of each.
         */
        private val previewCards: List<CardView> by lazy {
            listOf(
                itemBinding.folderPreviewCard1,
                itemBinding.folderPreviewCard2,
                itemBinding.folderPreviewCard3,
                itemBinding.folderPreviewCard4
            )
        }

        private val previewImages: List<ImageView> by lazy {
            listOf(
                itemBinding.folderPreview1,
                itemBinding.folderPreview2,
                itemBinding.folderPreview3,
                itemBinding.folderPreview4
            )
        }

        private fun arrangePreviewCards(cards: List<CardView>) {
            // The count is capped at 4, and it sets both the width and the tilt. For example, two
            // cards each take 44% of the width and are tilted -8 and 8 degrees.
            val count = cards.size.coerceAtMost(4)
            val cardWidthPct = when (count) {
                1 -> 0.52f
                2 -> 0.44f
                3 -> 0.37f
                else -> 0.315f
            }

            val rotations = when (count) {
                1 -> listOf(0f)
                2 -> listOf(-8f, 8f)
                3 -> listOf(-12f, 0f, 12f)
                else -> listOf(-12f, -4f, 5f, 12f)
            }

            cards.forEachIndexed { idx, card ->
                val lp = card.layoutParams as ConstraintLayout.LayoutParams
                lp.matchConstraintPercentWidth = cardWidthPct
                lp.marginStart = 0
                lp.bottomMargin = 0
                card.layoutParams = lp
                // getOrElse guards against indices beyond the rotation list.
                card.rotation = rotations.getOrElse(idx) { 0f }
            }

            // post waits until layout has run so the widths are known. It returns early if the
            // container still has no width.
            itemBinding.previewContainer.post {
                val w = itemBinding.previewContainer.width
                if (w <= 0 || cards.isEmpty()) return@post
                // If the card has not been measured yet, its width is estimated as a percentage of
                // the container.
                val cardW = cards.first().width.takeIf { it > 0 } ?: (w * cardWidthPct).toInt()
                val room = (w - cardW).coerceAtLeast(0)
                // With w=1000 and 3 cards at 0.37: cardW is 370, room is 630, spacing is 315, so x
                // is 0, 315, 630. With 4 cards, cardW is 315 and spacing is about 202.5. A single
                // card at 520 is centred at x=240.
                val spacing = if (cards.size <= 1) 0f
                else if (cards.size == 4) cardW * 0.643f
                else room.toFloat() / (cards.size - 1)
                val startX = if (cards.size == 1) room / 2f else 0f
                cards.forEachIndexed { idx, card ->
                    card.translationX = startX + idx * spacing
                }
            }
        }

        private fun countTabWidthDp(count: Int): Int {
            // Negative counts are treated as 0. For example, 150 has 3 digits and gives 116dp, and
            // 5 or more digits give 136dp.
            val digits = count.coerceAtLeast(0).toString().length
            return when (digits) {
                1, 2 -> 102
                3 -> 116
                4 -> 126
                else -> 136
            }
        }

        /**
         * Converts dp to pixels with the display density and truncates the result.
         */
        private fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            itemBinding.root.resources.displayMetrics
        ).toInt()

        /**
         * Also resets the translation, rotation and alpha set by the preview layout and the
         * placeholder branch.
         */
        private fun resetView() {
            itemBinding.root.setOnClickListener(null)
            itemBinding.root.setOnLongClickListener(null)
            itemBinding.selectionIndicator.visibility = View.GONE
            previewCards.forEach {
                it.visibility = View.GONE
                it.translationX = 0f
                it.rotation = 0f
            }
            previewImages.forEach {
                it.setImageBitmap(null)
                it.alpha = 1f
            }
            itemBinding.root.isEnabled = true
        }

        fun bind(item: ProjectItem.Folder) {
            resetView()

            // UI заполнения
            itemBinding.aspectRatioLayout.setAspectRatio(178, 160)
            itemBinding.folderCount.text = "+${item.contentSize}"

            // Размер плашки зависит от размера папки
            itemBinding.folderTab.layoutParams = itemBinding.folderTab.layoutParams.apply {
                width = dpToPx(countTabWidthDp(item.contentSize))
            }

            itemBinding.folderName.text = item.name

            // Ищем до четырех превью элементов папки, иначе используем дефолтные 4 плашки
            val thumbPaths = changeListener?.getFolderPreviewThumbnails(item.id) ?: emptyList()
            val visibleCards = mutableListOf<CardView>()

            // Only the first four paths are used. A missing, empty or undecodable file leaves its
            // slot hidden, so fewer cards can show than there are paths.
            for (i in previewCards.indices) {
                if (i < thumbPaths.size) {
                    val file = File(thumbPaths[i])
                    if (file.exists() && file.length() > 0) {
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply {
                            // inSampleSize 3 decodes each preview at a third of its width and
                            // height.
                            inSampleSize = 3
                        })
                        if (bitmap != null) {
                            previewImages[i].setImageBitmap(bitmap)
                            previewImages[i].alpha = 1f
                            previewCards[i].visibility = View.VISIBLE
                            visibleCards += previewCards[i]
                        }
                    }
                }
            }

            // With no usable preview, all four cards show empty at alpha 0.95 as placeholders.
            if (visibleCards.isEmpty()) {
                for (i in 0 until 4) {
                    previewImages[i].setImageBitmap(null)
                    previewImages[i].alpha = 0.95f
                    previewCards[i].visibility = View.VISIBLE
                    visibleCards += previewCards[i]
                }
            }

            if (visibleCards.isNotEmpty()) {
                arrangePreviewCards(visibleCards)
            }

            // Edit mode replaces opening the folder with toggling selection and removes the long
            // press.
            if (isEditMode) {
                itemBinding.selectionIndicator.visibility = View.VISIBLE
                itemBinding.selectionIndicator.setImageResource(
                    if (item.isSelected) R.drawable.ic_selection_filled
                    else R.drawable.ic_selection_empty
                )
                itemBinding.root.setOnClickListener {
                    onItemSelectionToggle?.invoke(item)
                }
                itemBinding.root.setOnLongClickListener(null)
            } else {
                itemBinding.root.setOnClickListener {
                    folderListener?.onFolderClick(item)
                }
                itemBinding.root.setOnLongClickListener {
                    folderListener?.onFolderLongClick(item, itemBinding.root)
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    true
                }
            }
        }
    }
}
