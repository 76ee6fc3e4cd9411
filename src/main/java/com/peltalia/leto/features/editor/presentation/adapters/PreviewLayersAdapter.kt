/*
 * Shows a scene's layers as a RecyclerView list of group headers, layer rows and mask rows.
 * setLayers stores the layers and groups, then flattens them with buildDisplayTree into
 * displayItems, which drives the item count, view types and binding. Each holder copies the
 * adapter's listener again on every bind, so a listener set after the rows were created still
 * receives their events. Selection, drag start and package labels come from adapter fields that
 * holders read at bind time, so the caller must notify the adapter after changing them.
 */
package com.peltalia.leto.features.editor.presentation.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewItemLayerBinding
import com.peltalia.leto.databinding.ViewItemLayerGroupBinding
import com.peltalia.leto.databinding.ViewItemLayerMaskBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.LayerDisplayItem
import com.peltalia.leto.features.editor.domain.models.project.scene.LayerGroup
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.buildDisplayTree
import com.peltalia.leto.features.editor.domain.models.project.scene.getActiveInfoIcons
import com.bumptech.glide.Glide
import java.io.File

class PreviewLayersAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Raw layers exactly as last passed to setLayers; row positions index displayItems, not this
     * list.
     */
    var items = arrayListOf<SceneObject>()
    var listener: OnPreviewLayersChangeListner? = null
    /**
     * Assigned from outside; while null, pressing a layer's drag handle starts no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Compared only during bind, so assigning it does not redraw the highlight until rows are
     * rebound.
     */
    var selectedLayerId: String? = null
    /**
     * Replaced on each setLayers call, with null becoming empty; findLinkedGroupForLayer searches
     * it.
     */
    private var groups: List<LayerGroup> = emptyList()
    /**
     * Flattened rows in on-screen order; getItemCount, getItemViewType and onBindViewHolder all
     * index this list.
     */
    val displayItems = arrayListOf<LayerDisplayItem>()

    /**
     * Maps a packageId to a label; a null result makes layer rows fall back to
     * packageInfo.getDisplayName.
     */
    var packageNameResolver: ((String) -> String?)? = null

    /**
     * Each display item kind gets its own view type, so onCreateViewHolder inflates the matching
     * layout and onBindViewHolder's casts hold.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = displayItems[position]) {
            is LayerDisplayItem.GroupHeader -> VIEW_TYPE_GROUP
            is LayerDisplayItem.Layer -> VIEW_TYPE_LAYER
            is LayerDisplayItem.MaskRow -> VIEW_TYPE_MASK
        }
    }

    companion object {
        const val VIEW_TYPE_LAYER = 0
        const val VIEW_TYPE_GROUP = 1
        const val VIEW_TYPE_MASK = 2
    }

    /**
     * Any unknown view type falls through to a layer row; the listener passed here may still be
     * null and is refreshed at bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_GROUP -> {
                val binding = ViewItemLayerGroupBinding.inflate(inflater, parent, false)
                GroupViewHolder(binding, listener)
            }
            VIEW_TYPE_MASK -> {
                val binding = ViewItemLayerMaskBinding.inflate(inflater, parent, false)
                MaskViewHolder(binding, listener)
            }
            else -> {
                val binding = ViewItemLayerBinding.inflate(inflater, parent, false)
                // The layer holder keeps the adapter itself to reach the listener, the drag helper
                // and the package name resolver.
                LayerViewHolder(binding, listener, this)
            }
        }
    }

    override fun getItemCount(): Int = displayItems.size

    /**
     * The casts rely on getItemViewType having mapped this same item to the matching holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = displayItems[position]) {
            is LayerDisplayItem.GroupHeader -> (holder as GroupViewHolder).bind(item.group)
            is LayerDisplayItem.Layer -> (holder as LayerViewHolder).bind(item.obj, item.indent, selectedLayerId)
            is LayerDisplayItem.MaskRow -> (holder as MaskViewHolder).bind(item.parentObj, item.indent, selectedLayerId)
        }
    }

    /**
     * A full rebind is needed because click lambdas read the holder's listener field, which is
     * only refreshed in bind.
     */
    fun setOnPreviewLayersChangeListener(listener: OnPreviewLayersChangeListner) {
        this.listener = listener
        notifyDataSetChanged()
    }

    fun getListItems(): ArrayList<SceneObject> {
        return items
    }

    /**
     * Returns the first linked group listing the layer, or null if the layer sits in no linked
     * group of the last setLayers call.
     */
    fun findLinkedGroupForLayer(layerId: String): LayerGroup? {
        return groups.find { it.isLinked && it.memberIds.contains(layerId) }
    }

    /**
     * Replaces items, groups and the flattened rows together, then redraws the whole list.
     */
    fun setLayers(layers: List<SceneObject>, groups: List<LayerGroup>? = null) {
        this.items.clear()
        this.items.addAll(layers)
        this.groups = groups ?: emptyList()
        displayItems.clear()
        displayItems.addAll(buildDisplayTree(layers, this.groups))
        notifyDataSetChanged()
    }

    class GroupViewHolder(
        private val binding: ViewItemLayerGroupBinding,
        private var listener: OnPreviewLayersChangeListner?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The bindingAdapter cast picks up a listener set after this holder was created.
         */
        fun bind(group: LayerGroup) {
            (bindingAdapter as? PreviewLayersAdapter)?.let { listener = it.listener }
            binding.groupTitle.text = group.title

            // The arrow points down (0°) when the group is expanded and is turned to -90° when it
            // is collapsed.
            binding.btnExpandGroup.rotation = if (group.isExpanded) 0f else -90f
            binding.btnExpandGroup.setOnClickListener {
                listener?.onGroupToggleExpand(group.id)
            }

            binding.btnGroupLock.setImageResource(
                if (group.isLocked) R.drawable.ic_resizer_lock else R.drawable.ic_resizer_unlock
            )
            // An active lock is drawn at full opacity and an inactive one dimmed to 0.3.
            binding.btnGroupLock.alpha = if (group.isLocked) 1f else 0.3f
            binding.btnGroupLock.setOnClickListener {
                listener?.onGroupLockChange(group.id, !group.isLocked)
            }

            binding.btnGroupVisibility.setImageResource(
                if (group.isHidden) R.drawable.ic_editor_layer_invisible else R.drawable.ic_editor_layer_visibility
            )
            binding.btnGroupVisibility.alpha = if (group.isHidden) 0.3f else 1f
            binding.btnGroupVisibility.setOnClickListener {
                // Passing isHidden as the requested visibility flips the state: a hidden group
                // (true) asks to become visible (true).
                listener?.onGroupVisibilityChange(group.id, group.isHidden)
            }

            binding.btnGroupLink.alpha = if (group.isLinked) 1f else 0.3f
            binding.btnGroupLink.setOnClickListener {
                listener?.onGroupLinkChange(group.id, !group.isLinked)
            }

            // Returning true consumes the long press, so no further click handling follows it.
            binding.root.setOnLongClickListener {
                listener?.onGroupLongPress(group.id, binding.root)
                true
            }
        }
    }

    class MaskViewHolder(
        private val binding: ViewItemLayerMaskBinding,
        private var listener: OnPreviewLayersChangeListner?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Mask rows sit under their parent layer and report the parent's id for both highlighting
         * and taps.
         */
        fun bind(parentObj: SceneObject, indent: Int, selectedLayerId: String?) {
            (bindingAdapter as? PreviewLayersAdapter)?.let { listener = it.listener }
            // Indent is 30 dp per level; for example, indent 2 at density 3 gives 2 × 30 × 3 = 180
            // px of start padding.
            val px = (indent * 30 * binding.root.resources.displayMetrics.density).toInt()
            binding.root.setPadding(px, binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom)

            val mask = parentObj.mask
            // The preview is loaded only when the parent has a mask with a non-empty sticker path.
            if (mask != null && mask.stickerPath.isNotEmpty()) {
                Glide.with(binding.root.context).load(mask.stickerPath).into(binding.maskPreview)
            }
            binding.maskName.text = binding.root.context.getString(R.string.editor_layer_mask_name)
            binding.btnMaskVisibility.alpha = 1f

            // Highlighted when the parent layer is the selected one, so a layer and its mask row
            // light up together.
            binding.selectedHighlight.visibility =
                if (parentObj.id == selectedLayerId) View.VISIBLE else View.GONE

            binding.root.setOnClickListener { listener?.onMaskTap(parentObj.id) }
        }
    }

    class LayerViewHolder(
        private val binding: ViewItemLayerBinding,
        private var listener: OnPreviewLayersChangeListner?,
        private val adapter: PreviewLayersAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(currentItem: SceneObject, indent: Int, selectedLayerId: String?) {
            // Read from the adapter on every bind, so listener changes reach recycled rows.
            listener = adapter.listener
            val px = (indent * 30 * binding.root.resources.displayMetrics.density).toInt()
            binding.root.setPadding(
                px,
                binding.root.paddingTop,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
            // Touching the handle starts the drag on ACTION_DOWN; returning false leaves the event
            // to the view's other handling.
            binding.imageView20.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    adapter.itemTouchHelper?.startDrag(this)
                }
                false
            }

            binding.btnLockLayer.setImageResource(
                if (currentItem.lock) R.drawable.ic_resizer_lock else R.drawable.ic_resizer_unlock
            )
            binding.btnVisibilityLayer.setImageResource(
                if (currentItem.visible) R.drawable.ic_editor_layer_visibility else R.drawable.ic_editor_layer_invisible
            )

            binding.btnLockLayer.alpha = if (currentItem.lock) 1f else 0.3f
            binding.btnVisibilityLayer.alpha = if (currentItem.visible) 1f else 0.3f

            // With root "/a" and assetPath "b.png", this loads "/a/b.png" on Android's "/"
            // separator.
            val fullAssetPath = "${listener?.assetRootPath}${File.separator}${currentItem.assetPath}"
            Glide.with(binding.root.context).load(fullAssetPath).into(binding.previewLayer)

            // Lock and visibility buttons send the negated current state, i.e. the state requested
            // by the tap.
            binding.btnLockLayer.setOnClickListener {
                listener?.onLayerLockChange(currentItem.id, !currentItem.lock)
            }

            binding.btnVisibilityLayer.setOnClickListener {
                listener?.onLayerVisibilityChange(currentItem.id, !currentItem.visible)
            }

            binding.root.setOnLongClickListener {
                listener?.onLayerLongPress(currentItem.id, binding.root)
                true
            }

            binding.root.setOnClickListener {
                listener?.onLayerTap(currentItem.id)
            }

            // The resolver's label wins; if there is no packageId or the resolver returns null,
            // the package's own display name is used.
            val displayName =
                currentItem.packageInfo
                    ?.packageId
                    ?.let { adapter.packageNameResolver?.invoke(it) }
                    ?: currentItem.packageInfo?.getDisplayName(binding.root.context)

            // EMPTY and STICKERS fall back to fixed strings, CALLIGRAPHY and FONTS show the name
            // even when null, PHOTO and DRAWING always use fixed strings, and other types leave
            // the label unchanged.
            when (currentItem.objectType) {
                SceneObjectType.EMPTY -> {
                    binding.layerPackageName.text = displayName
                        ?: binding.root.context.getString(R.string.editor_system_empty_object_type)
                }
                SceneObjectType.STICKERS -> {
                    binding.layerPackageName.text = displayName
                        ?: binding.root.context.getString(R.string.editor_object_user_content)
                }
                SceneObjectType.CALLIGRAPHY,
                SceneObjectType.FONTS -> {
                    binding.layerPackageName.text = displayName
                }
                SceneObjectType.PHOTO -> {
                    binding.layerPackageName.text =
                        binding.root.context.getString(R.string.editor_object_user_content)
                }
                SceneObjectType.DRAWING -> {
                    binding.layerPackageName.text =
                        binding.root.context.getString(R.string.editor_object_user_drawing)
                }
                else -> { }
            }
            // Icons are rebuilt on every bind, and clearing first keeps a recycled row from
            // stacking icons from its earlier item.
            val infoIcons = currentItem.getActiveInfoIcons()
            binding.infoIconsContainer.removeAllViews()
            if (infoIcons.isNotEmpty()) {
                binding.infoIconsContainer.visibility = View.VISIBLE
                // Icons are 10 dp square with a 2 dp end gap; at density 2 that is 20 px and 4 px.
                val sizePx = (10 * binding.root.resources.displayMetrics.density).toInt()
                val marginPx = (2 * binding.root.resources.displayMetrics.density).toInt()
                for (resId in infoIcons) {
                    val iv = ImageView(binding.root.context)
                    val lp = LinearLayout.LayoutParams(sizePx, sizePx)
                    lp.marginEnd = marginPx
                    iv.layoutParams = lp
                    iv.setImageResource(resId)
                    iv.alpha = 0.6f
                    binding.infoIconsContainer.addView(iv)
                }
            } else {
                binding.infoIconsContainer.visibility = View.GONE
            }

            // Selection is matched by layer id against the value passed in from the adapter at
            // bind time.
            binding.selectedHighlight.visibility =
                if (currentItem.id == selectedLayerId) View.VISIBLE else View.GONE
        }
    }
}
