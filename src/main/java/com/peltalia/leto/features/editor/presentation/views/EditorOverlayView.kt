/*
 * Drives the editor's overlay menus: a toolbar, an add-layer panel, a searchable content panel and
 * a layers list, all given as view bindings through setViews. Every public method reads those
 * bindings through nullable fields, so calls made before setViews do nothing. showOverlayView is
 * the single switch between panels: it hides or fades all of them, then shows the one asked for.
 * The layers list turns a drag into new z-levels, a group move or an add-to-group request, and
 * passes each result to OnContentOverlayListener instead of changing the scene itself.
 * currentScene, selectedObjectId and pendingNameResolver are kept so that the layers adapter can
 * be updated or created later.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewEditorLayersListBinding
import com.peltalia.leto.databinding.ViewEditorLayersMenuBinding
import com.peltalia.leto.databinding.ViewEditorSlideAddMenuBinding
import com.peltalia.leto.databinding.ViewEditorSlidePreviewContentBinding
import com.peltalia.leto.features.editor.domain.models.AddUserObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.LayerDisplayItem
import com.peltalia.leto.features.editor.domain.models.project.scene.LayerGroup
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.adapters.OnPreviewLayersChangeListner
import com.peltalia.leto.features.editor.presentation.adapters.PreviewLayersAdapter
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.ContentItemsAdapter
import com.peltalia.leto.features.fonts.presentation.ItemTouchExtension
import com.peltalia.leto.features.fonts.presentation.OnBaseContentListUpdateListener
import com.peltalia.leto.features.fonts.presentation.OnTagItemClickListener
import com.peltalia.leto.features.fonts.presentation.TagItemAdapter
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.LetoContextMenu
import com.peltalia.leto.features.utils.view.MenuStyle
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.bumptech.glide.Glide
import java.io.File
import javax.inject.Inject

/**
 * Holds no views of its own until setViews hands over the four bindings; settings, downloader and
 * storage are injected only to be passed to each ContentItemsAdapter it creates.
 */
class EditorOverlayView @Inject constructor(
    private val appSettings: AppSettings,
    private val fileDownloaderApi: FileDownloadHandler,
    private val contentStorage: ContentStorage
) {
    /**
     * Gives outside code the same injected handler under a public name; no new instance is made.
     */
    val fileDownloadHandler: FileDownloadHandler
        get() = fileDownloaderApi

    /**
     * Kept so a PreviewLayersAdapter created later by setLayerListPreview starts with the right
     * selection; setSelectedLayer updates it.
     */
    private var selectedObjectId: String? = null
    /**
     * Stores the resolver given to setPackageNameResolver while no PreviewLayersAdapter exists, so
     * the first adapter gets it when created.
     */
    private var pendingNameResolver: ((String) -> String)? = null
    /**
     * Source for the visibility and lock callbacks, which need the full SceneObject to copy; set
     * only through setCurrentScene.
     */
    private var currentScene: Scene? = null

    fun getContentStorage(): ContentStorage {
        return contentStorage
    }

    private var toolbarBinding: ViewEditorLayersMenuBinding? = null
    private var addLayerBinding: ViewEditorSlideAddMenuBinding? = null
    private var viewContentBinding: ViewEditorSlidePreviewContentBinding? = null
    private var layersListPreview: ViewEditorLayersListBinding? = null
    private var pickerListener: OnLayerPickListener? = null
    private var contentListener: OnContentOverlayListener? = null

    /**
     * Single listener shared with every PreviewLayersAdapter; it turns row events into
     * OnContentOverlayListener calls, and group events pass straight through.
     */
    private val onLayerListChangeListener = object : OnPreviewLayersChangeListner {
        override fun onLayerVisibilityChange(layerId: String, isVisible: Boolean) {
            // The layer is looked up in the unsorted scene layers by id; an unknown id or a null
            // scene ends the call with no update.
            val obj = currentScene?.layers?.find { it.id == layerId } ?: return

            // Sends a one-item list holding a copy with only visible changed, so the layer's other
            // fields keep their current scene values.
            contentListener?.updateObjects(listOf(obj.copy(visible = isVisible)))
        }

        override fun onLayerLockChange(layerId: String, isLocked: Boolean) {
            val obj = currentScene?.layers?.find { it.id == layerId } ?: return

            // Same pattern as the visibility change, copying only the lock flag.
            contentListener?.updateObjects(listOf(obj.copy(lock = isLocked)))
        }

        override fun onLayerTap(layerId: String) {
            contentListener?.onLayerTap(layerId)
        }

        override fun onLayerLongPress(layerId: String, anchor: View) {
            contentListener?.onLayerLongPress(layerId, anchor)
        }

        override fun onMaskTap(layerId: String) {
            contentListener?.onMaskTap(layerId)
        }

        override fun onGroupToggleExpand(groupId: String) {
            contentListener?.onGroupToggleExpand(groupId)
        }

        override fun onGroupVisibilityChange(groupId: String, isVisible: Boolean) {
            contentListener?.onGroupVisibilityChange(groupId, isVisible)
        }

        override fun onGroupLockChange(groupId: String, isLocked: Boolean) {
            contentListener?.onGroupLockChange(groupId, isLocked)
        }

        override fun onGroupLongPress(groupId: String, anchor: View) {
            contentListener?.onGroupLongPress(groupId, anchor)
        }

        override fun onGroupLinkChange(groupId: String, isLinked: Boolean) {
            contentListener?.onGroupLinkChange(groupId, isLinked)
        }

        // Read again on each access, so a replaced contentListener gives the new root at once; the
        // backdrop preview path is built from it too.
        override val assetRootPath: String
            get() = contentListener?.requestAssetPath() ?: ""
    }

    /**
     * Fade-out that hides the view only when the animation ends, so it stays VISIBLE while fading
     * and isOverlayIsVsisble still counts it during that time; views already hidden are left
     * untouched.
     */
    private fun animateViewFadeOut(view: View?) {
        if (view != null && view.visibility == View.VISIBLE) {
            val animation = EditorMenuUtils.getFadeAnimation(EditorMenuFadeAnimation.FADE_OUT)
            animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    view.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
            view.startAnimation(animation)
        }
    }

    /**
     * Inner containers of the panels, used only to give them click listeners that consume taps.
     */
    private fun provideContainerViews(): List<ViewGroup?> = listOf(
        addLayerBinding?.containerAddLayer,
        viewContentBinding?.containerAddContent,
        layersListPreview?.root,
    )

    private fun provideListOfMenus(): List<ViewBinding?> = listOf(
        toolbarBinding,
        addLayerBinding,
        viewContentBinding,
    )

    /**
     * The toolbar falls into the else branch and is hidden at once, the add-layer and content
     * panels fade out, and the layers list is hidden without animation.
     */
    private fun resetMenuView() {
        provideListOfMenus().forEach { menu ->
            when (menu) {
                is ViewEditorSlideAddMenuBinding -> animateViewFadeOut(addLayerBinding?.root)
                is ViewEditorSlidePreviewContentBinding -> animateViewFadeOut(viewContentBinding?.root)
                else -> menu?.root?.visibility = View.GONE
            }
        }
        layersListPreview?.root?.visibility = View.GONE
    }

    /**
     * The panel for type is shown first and lmbd runs after it; in every use in
     * setOverlayAddMenuButtons the lambda then calls showOverlayView(MENU_TOOLBAR), so the toolbar
     * ends visible and the content panel just shown starts fading out.
     */
    private fun setAddLayerListener(target: View, type: EditorMenuViewType = EditorMenuViewType.MENU_VIEW_CONTENT, lmbd: () -> Unit) {
        target.setOnClickListener {
            showOverlayView(type)
            lmbd()
        }
    }

    /**
     * Keeps the empty-state view and the content list mutually exclusive: exactly one of them is
     * visible.
     */
    internal fun setEmptyVisibility(isVisible: Boolean) {
        viewContentBinding?.apply {
            emptyList.isVisible = isVisible
            contentList.isVisible = !isVisible
        }
    }

    /**
     * Wires each add button: the picker buttons open a content picker or a user-object flow and
     * return to the toolbar, while the user-backdrop button only tells the content listener.
     */
    private fun setOverlayAddMenuButtons() {
        addLayerBinding?.apply {
            setAddLayerListener(btnAddBackdrop) {
                // Passes the current backdrop id, or null with no scene or no backdrop, so the
                // picker can know which background is applied now.
                pickerListener?.openSlidePicker(TypeContentScreen.BACKGROUND, currentScene?.backdrop?.id)
                showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
            }
            btnAddUserBackdrop.setOnClickListener {
                contentListener?.onUserBackdropAdd()
            }
            setAddLayerListener(btnAddSticker) {
                pickerListener?.openSlidePicker(TypeContentScreen.STICKER)
                showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
            }
            setAddLayerListener(btnAddFont) {
                pickerListener?.openSlidePicker(TypeContentScreen.STATIC_FONT)
                showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
            }
            btnAddUserSticker.setOnClickListener {
                pickerListener?.openUserAddObject(AddUserObjectType.ADD_USER_STICKER)
                showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
            }
            btnAddDrawing.setOnClickListener {
                pickerListener?.openUserAddObject(AddUserObjectType.ADD_USER_DRAWING)
                showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
            }
        }
    }

    /**
     * Runs once from setViews; each text change reruns the search on the content adapter with the
     * trimmed text and the tag currently selected in the tags list.
     */
    private fun setSearchField() {
        viewContentBinding?.let { viewBinding ->
            viewBinding.searchEditText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button shows only while the field holds text, so clearing it (or
                    // deleting the last character) hides the button again.
                    viewBinding.clearSearchText.isVisible = !s.isNullOrEmpty()
                    val searchText = s?.trim().toString()
                    // No search happens until setContentItems has put an adapter on the list; the
                    // cast assumes that adapter is always a ContentItemsAdapter.
                    if (viewBinding.contentList.adapter != null) {
                        (viewBinding.contentList.adapter as ContentItemsAdapter).searchRequest(
                            request = searchText,
                            tag = (viewBinding.tagsList.adapter as? TagItemAdapter)?.getSelectedTag()
                        ) { isEmpty ->
                            viewBinding.emptyList.isVisible = isEmpty
                            viewBinding.contentList.isVisible = !isEmpty
                        }
                    }
                }
            })

            // Clearing the text fires onTextChanged with an empty value, which hides this button
            // and reruns the search with an empty request and the selected tag.
            viewBinding.clearSearchText.setOnClickListener {
                viewBinding.searchEditText.text.clear()
                viewBinding.searchEditText.clearFocus()
                CommonAppUtil.hideKeyboard(viewBinding.root)
            }
        }
    }

    /**
     * Taps on a panel's root, outside its own buttons, go back to the toolbar.
     */
    private fun setToolbar(view: View?) {
        view?.setOnClickListener {
            showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
        }
    }

    /**
     * Empty click listeners make the roots and containers clickable, so taps on them are consumed
     * there and do not reach views underneath the overlay.
     */
    private fun setViewsClickListeners() {
        provideListOfMenus().forEach { menu ->
            menu?.root?.setOnClickListener { }
        }
        provideContainerViews().forEach { containers ->
            containers?.setOnClickListener { }
        }
    }

    private fun settingMixedViewContent() {}

    private fun settingViewContent(contentType: TypeContentScreen) {
        contentListener?.requestContent(contentType)
        contentListener?.requestTags(contentType)
        viewContentBinding?.let { viewBinding ->
            when(contentType) {
                TypeContentScreen.BACKGROUND -> {
                    viewBinding.contentList.layoutManager = LinearLayoutManager(viewBinding.root.context)
                }
                else -> { }
            }
        }
    }

    /**
     * Only the add-layer and content panels count; the toolbar and layers list never make this
     * true, and a panel still fading out does.
     */
    fun isOverlayIsVsisble(): Boolean {
        val isAddLayerVisible = addLayerBinding?.root?.isVisible == true
        val isViewContentVisivle = viewContentBinding?.root?.isVisible == true
        return isAddLayerVisible || isViewContentVisivle
    }

    /**
     * Does nothing until setViews has given the content binding; the first call builds the adapter
     * and touch helper, later calls only refill the existing adapter.
     */
    fun setContentItems(items: List<BaseContent>) {
        val recyclerView = viewContentBinding?.contentList ?: return
        recyclerView.setHasFixedSize(false)
        // Reuse keeps the ItemTouchHelper attached once; a second helper on the same list would
        // run twice for one drag.
        if (recyclerView.adapter is ContentItemsAdapter) {
            (recyclerView.adapter as ContentItemsAdapter).setupContentList(items, true)
        } else {
            recyclerView.apply {
                // Cleared before the new adapter is set so view holders from another adapter are
                // not reused with it.
                recycledViewPool.clear()
                val rView = recyclerView
                val adapter = ContentItemsAdapter(
                    context = viewContentBinding?.root?.context!!,
                    recycler = rView,
                    appSettings = appSettings,
                    fileDownloaderApi = fileDownloaderApi,
                    contentStorage = contentStorage,
                    isInEditor = true
                )
                val helper = ItemTouchHelper(ItemTouchExtension(viewContentBinding?.root?.context!!, adapter))
                helper.attachToRecyclerView(viewContentBinding?.contentList)
                this.adapter = adapter
                adapter.setupContentList(items)
                // The update listener keeps the empty view in step with each list the adapter
                // reports, and forwards pack taps with their position.
                adapter.setUpdateListener(object : OnBaseContentListUpdateListener {
                    override fun onItemCLickListener(content: BaseContent, position: Int) {
                        contentListener?.onContentPackClick(content, position)
                    }
                    override fun onListUpdate(list: List<BaseContent>) {
                        setEmptyVisibility(list.isEmpty())
                    }
                })
            }
        }
    }

    fun setContentListener(listener: OnContentOverlayListener) {
        this.contentListener = listener
    }

    /**
     * A null scene clears the preview: the layer list becomes empty and the backdrop row is
     * hidden.
     */
    fun setCurrentScene(scene: Scene?) {
        currentScene = scene
        setLayerListPreview(
            items = scene?.sortedLayers,
            backdrop = scene?.backdrop,
            groups = scene?.groups,
        )
    }

    /**
     * Called with no arguments from setViews to create the adapter early; later calls refresh the
     * backdrop row and replace the adapter's layers and groups.
     */
    fun setLayerListPreview(
        items: List<SceneObject>? = null,
        backdrop: SceneObject? = null,
        groups: List<LayerGroup>? = null,
    ) {
        layersListPreview?.apply {
            // The close and add-group listeners are set again on every call; each new listener
            // replaces the previous one.
            btnCloseLayerList.setOnClickListener {
                root.visibility = View.GONE
            }

            btnAddGroup.setOnClickListener {
                contentListener?.onAddGroup()
            }

            rootBackdrop.isVisible = backdrop != null
            if (backdrop != null) {
                // Falls back to the generic user-content label when the backdrop has no package
                // info.
                backdropName.text = root.context.getString(
                    R.string.editor_layers_backdrop,
                    backdrop.packageInfo?.localName ?: root.context.getString(R.string.editor_object_user_content)
                )
                val backdropImageUri = onLayerListChangeListener.assetRootPath +
                        File.separator + backdrop.assetPath
                Glide.with(root.context)
                    .load(backdropImageUri)
                    .into(backdropPreview)

                // The menu captures this call's backdrop object, and the next call replaces the
                // listener, so the edit action always acts on the most recent backdrop.
                rootBackdrop.setOnClickListener {
                    LetoContextMenu(root.context)
                        .setStyle(MenuStyle.LAYER_ACTION)
                        .apply {
                            addItem(
                                iconRes = R.drawable.ic_editor_edit_object,
                                labelRes = R.string.editor_action_object_edit
                            ) {
                                contentListener?.onBackdropEdit(backdrop)
                            }
                            addItem(
                                iconRes = R.drawable.ic_delete_project,
                                labelRes = R.string.editor_bottom_menu_layers_remove
                            ) {
                                contentListener?.onBackdropDelete()
                            }
                        }
                        .show(rootBackdrop)
                }
            }

            val adapter = layersList.adapter
            val layerList = items ?: emptyList<SceneObject>()
            // An existing adapter gets the remembered selection before setLayers so the rebuilt
            // rows show it.
            if (adapter is PreviewLayersAdapter) {
                adapter.selectedLayerId = selectedObjectId
                adapter.setLayers(layerList, groups)
            } else {
                // First call only: the adapter is built with the stored resolver and selection,
                // then its drag handling is set up below.
                layersList.setAdapter(PreviewLayersAdapter().apply {
                    packageNameResolver = pendingNameResolver
                    selectedLayerId = selectedObjectId
                    setLayers(layerList, groups)
                    setOnPreviewLayersChangeListener(onLayerListChangeListener)

                    // Layer dropped over a group header, applied in clearView
                    var pendingGroupDrop: Pair<String, String>? = null  // layerId → groupId
                    // Drag directions given here are overridden per row by getMovementFlags; swipe
                    // is always off.
                    val helper = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
                        override fun getMovementFlags(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder
                        ): Int {
                            // Rows of view types 1 and 2 cannot be dragged
                            if (viewHolder.itemViewType == 1 ||
                                viewHolder.itemViewType == 2) {
                                return makeMovementFlags(0, 0)
                            }
                            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                        }

                        // Any row is a valid drop target; onMove filters the targets.
                        override fun canDropOver(
                            recyclerView: RecyclerView,
                            current: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder,
                        ): Boolean = true

                        // Decides what a drag over a row means, from the display items; it never
                        // moves rows by itself except in the two z-level swaps.
                        override fun onMove(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder
                        ): Boolean {
                            // Absolute adapter positions index displayItems directly, so from and
                            // to point at the same rows the adapter draws.
                            val from = viewHolder.absoluteAdapterPosition
                            val to = target.absoluteAdapterPosition
                            val dItems = displayItems

                            // Drag source must be a layer
                            val fromItem = dItems.getOrNull(from) as? LayerDisplayItem.Layer ?: return false
                            val toItem = dItems.getOrNull(to)

                            // Not over a header — clear any pending group drop (a header
                            // below sets it again).
                            pendingGroupDrop = null

                            // Masks are unreachable as drop targets
                            if (toItem is LayerDisplayItem.MaskRow) return false

                            // Header drop: layer dropped over a group's header → pend add-to-group
                            if (toItem is LayerDisplayItem.GroupHeader) {
                                // Only this branch returns true, so only here does ItemTouchHelper
                                // go on to call onMoved; clearView later turns the pair into
                                // onLayerAddToGroup.
                                pendingGroupDrop = fromItem.obj.id to toItem.group.id
                                // The dimmed header is restored to full alpha in clearView
                                // together with every other attached row.
                                target.itemView.alpha = 0.7f  // visual hint: drop intent
                                return true
                            }

                            // Any row that is not a layer, mask or header is refused.
                            val toLayer = toItem as? LayerDisplayItem.Layer ?: return false

                            // A non-null group means the dragged layer is part of a linked group,
                            // so it moves either inside that group or together with all of it.
                            val group = findLinkedGroupForLayer(fromItem.obj.id)
                            if (group != null) {
                                val groupMemberIds = group.memberIds.toSet()
                                // Both layers belong to the same linked group: z-level exchange
                                if (toLayer.obj.id in groupMemberIds) {
                                    // getListItems is changed in place by index and then sent, so
                                    // the listener receives every object with the two z-levels
                                    // exchanged.
                                    val items = getListItems()
                                    val fromIdx = items.indexOfFirst { it.id == fromItem.obj.id }
                                    val toIdx = items.indexOfFirst { it.id == toLayer.obj.id }
                                    if (fromIdx >= 0 && toIdx >= 0) {
                                        val fromZ = items[fromIdx].zLevel
                                        // Example: fromZ 4 and target 6 give the dragged layer 6
                                        // and the target 4; the display rows are swapped to match.
                                        items[fromIdx] = items[fromIdx].copy(zLevel = items[toIdx].zLevel)
                                        items[toIdx] = items[toIdx].copy(zLevel = fromZ)
                                        java.util.Collections.swap(dItems, from, to)
                                        notifyItemMoved(from, to)
                                        contentListener?.updateObjects(items)
                                    }
                                    return false
                                }

                                // The whole linked group is moved next to the target layer
                                // and the z-levels of all layers are renumbered.
                                val allLayerIds = displayItems.mapNotNull { (it as? LayerDisplayItem.Layer)?.obj?.id }
                                if (allLayerIds.isEmpty()) return false
                                val groupLayerIds = allLayerIds.filter { it in groupMemberIds }
                                if (groupLayerIds.isEmpty()) return false
                                // Removing the group leaves the other layers in order so the whole
                                // group can be put back in one block.
                                val newLayerIds = allLayerIds.filter { it !in groupMemberIds }.toMutableList()
                                val targetIndex = newLayerIds.indexOf(toLayer.obj.id)
                                if (targetIndex < 0) return false
                                // Dragging down puts the group after the target, dragging up
                                // before it. Example: layers A B C D E, group B C, dragged onto E
                                // with to > from: the rest is A D E, E has index 2, so the group
                                // goes in at 3 and gives A D E B C.
                                newLayerIds.addAll(
                                    (if (to > from) targetIndex + 1 else targetIndex).coerceIn(0, newLayerIds.size),
                                    groupLayerIds
                                )
                                val items = getListItems()
                                val zLevels = mutableMapOf<String, Int>()
                                // Numbering counts down from the list size, so the first id gets
                                // the highest z-level: in A D E B C that gives A 5, D 4, E 3, B 2,
                                // C 1.
                                var zLevel = newLayerIds.size
                                for (layerId in newLayerIds) {
                                    zLevels[layerId] = zLevel
                                    zLevel--
                                }
                                // Objects missing from the display list keep their z-level.
                                val updatedItems = items.map { obj ->
                                    zLevels[obj.id]?.let { obj.copy(zLevel = it) } ?: obj
                                }
                                // No rows move here; the list changes only if the updated objects
                                // come back through setCurrentScene.
                                contentListener?.updateObjects(updatedItems)
                                return false
                            }

                            // Layer-over-layer swap: standard z-level exchange
                            val items = getListItems()
                            // A layer not found in the list items cancels the swap before anything
                            // changes.
                            val fromIdx = items.indexOfFirst { it.id == fromItem.obj.id }
                            val toIdx = items.indexOfFirst { it.id == toLayer.obj.id }
                            if (fromIdx < 0 || toIdx < 0) return false
                            val fromZ = items[fromIdx].zLevel
                            val toZ = items[toIdx].zLevel
                            items[fromIdx] = items[fromIdx].copy(zLevel = toZ)
                            items[toIdx] = items[toIdx].copy(zLevel = fromZ)
                            java.util.Collections.swap(dItems, from, to)
                            notifyItemMoved(from, to)
                            // Returning false after moving rows itself keeps ItemTouchHelper from
                            // calling onMoved as well.
                            contentListener?.updateObjects(items)
                            return false
                        }

                        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

                        // Back within its own slot the helper asks onMove nothing, so a pending
                        // drop from a header passed on the way is cleared here.
                        override fun onChildDraw(
                            c: android.graphics.Canvas,
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            dX: Float,
                            dY: Float,
                            actionState: Int,
                            isCurrentlyActive: Boolean
                        ) {
                            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                            // getMoveThreshold is half the row height by default: with a 100 px
                            // row, any offset below 50 px counts as back in its own slot.
                            if (isCurrentlyActive && kotlin.math.abs(dY) < viewHolder.itemView.height * getMoveThreshold(viewHolder)) {
                                pendingGroupDrop = null
                            }
                        }

                        // Runs once when the drag ends. The group is added only if the last target
                        // was a header and the row did not come back to its own slot.
                        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                            // The super call resets the dragged view's translation before the
                            // pending group drop is applied.
                            super.clearView(recyclerView, viewHolder)
                            // Fire add-to-group for any layer dropped over a header.
                            pendingGroupDrop?.let { (layerId, groupId) ->
                                contentListener?.onLayerAddToGroup(layerId, groupId)
                                // Reset so a later drag that never reaches a header cannot fire an
                                // old group drop.
                                pendingGroupDrop = null
                            }
                            // Always restore alpha — drop-over-group appearance only applies during drag.
                            for (i in 0 until recyclerView.childCount) {
                                recyclerView.getChildAt(i)?.alpha = 1f
                            }
                        }
                    }
                    // The helper is stored on the adapter as itemTouchHelper and attached to the
                    // list once, since this code runs only when the adapter is first made.
                    val touchHelper = ItemTouchHelper(helper)
                    itemTouchHelper = touchHelper
                    touchHelper.attachToRecyclerView(layersList)
                })
            }
        }
    }

    /**
     * Called from setViews; it wires the toolbar buttons and lets taps on the two panel roots
     * return to the toolbar.
     */
    fun setOverlayBehavior() {
        toolbarBinding?.apply {
            // The panel is made visible first so the fade-in started right after it has a visible
            // view to animate.
            addLayer.setOnClickListener {
                showOverlayView(EditorMenuViewType.MENU_ADD_LAYER)
                addLayerBinding?.root?.startAnimation(
                    EditorMenuUtils.getFadeAnimation(EditorMenuFadeAnimation.FADE_IN)
                )
            }
            layersMenu.setOnClickListener {
                // Toggles only the layers list, without calling showOverlayView, so the other
                // panels keep their state.
                layersListPreview?.root?.apply {
                    visibility = if (layersListPreview?.root?.isVisible == true) View.GONE
                    else View.VISIBLE
                }
            }
        }
        setToolbar(addLayerBinding?.rootAddLayer)
        setToolbar(viewContentBinding?.rootAddContent)
    }

    /**
     * Applied to the live adapter if one exists and also remembered for any adapter created later.
     */
    fun setPackageNameResolver(resolver: (String) -> String) {
        val adapter = layersListPreview?.layersList?.adapter as? PreviewLayersAdapter
        adapter?.packageNameResolver = resolver
        pendingNameResolver = resolver
    }

    fun setPickerListener(listener: OnLayerPickListener) {
        this.pickerListener = listener
    }

    /**
     * notifyDataSetChanged rebinds every row, because the row that lost the selection is not known
     * here.
     */
    fun setSelectedLayer(objectId: String?) {
        selectedObjectId = objectId
        val adapter = layersListPreview?.layersList?.adapter as? PreviewLayersAdapter
        adapter?.selectedLayerId = objectId
        adapter?.notifyDataSetChanged()
    }

    /**
     * The tags list shows only for a non-empty list; with an empty list it is hidden but its old
     * adapter is kept.
     */
    fun setTagsItems(items: List<TagItem>) {
        viewContentBinding?.let { viewBinding ->
            val isRootTagsEmpty = items.isNotEmpty()
            viewBinding.tagsList.isVisible = isRootTagsEmpty
            if (isRootTagsEmpty) {
                viewBinding.tagsList.adapter = TagItemAdapter(items, object : OnTagItemClickListener {
                    override fun onTagClick(tag: TagItem, position: Int) {
                        // A tag tap combines the current trimmed search text with the tapped tag,
                        // as typing does with the selected tag.
                        val searchQuery = viewBinding.searchEditText.text.toString().trim()
                        (viewBinding.contentList.adapter as ContentItemsAdapter).searchRequest(searchQuery, tag) { isEmpty ->
                            setEmptyVisibility(isEmpty)
                        }
                        // Scrolls the tapped tag into view.
                        viewBinding.tagsList.layoutManager?.scrollToPosition(position)
                    }
                })
            }
        }
    }

    /**
     * Rebuilds the tool strip from scratch on each call; removeAllViews first stops repeated calls
     * from adding rows twice.
     */
    fun setTools(actions: List<OverlayToolAction>) {
        val binding = toolbarBinding ?: return
        binding.toolsContainer.removeAllViews()
        binding.toolsContainer.isVisible = actions.isNotEmpty()

        val inflater = LayoutInflater.from(binding.toolsContainer.context)
        actions.forEach { action ->
            val icon = action.iconOverride ?: action.type.iconRes
            val label = action.labelOverride ?: action.type.labelRes
            val tint = action.tintOverride ?: action.type.useTint

            val item = inflater.inflate(R.layout.item_overlay_tool, binding.toolsContainer, false)
            // The item layout must contain these three ids; a missing one throws here.
            val iconView = item.findViewById<ImageView>(R.id.toolIcon)!!
            val titleView = item.findViewById<TextView>(R.id.toolTitle)!!
            val activeDot = item.findViewById<View>(R.id.activeDot)!!

            iconView.setImageResource(icon)
            titleView.setText(label)
            activeDot.isVisible = action.isActive

            // Untinted icons get a null tint list so a white tint from a reused state is not kept.
            if (tint) {
                iconView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(binding.toolsContainer.context, R.color.white)
                )
            } else {
                iconView.imageTintList = null
            }

            item.setOnClickListener {
                // Each row calls its own action's handler; the view does not track which tool is
                // active beyond the dot.
                action.handler.invoke()
            }

            binding.toolsContainer.addView(item)
        }
    }

    /**
     * The bindings are stored before the setup calls because each of those reads them through the
     * fields and would do nothing while they are null.
     */
    fun setViews(
        toolbar: ViewEditorLayersMenuBinding,
        addLayer: ViewEditorSlideAddMenuBinding,
        viewContent: ViewEditorSlidePreviewContentBinding,
        layersListPreview: ViewEditorLayersListBinding
    ) {
        this.toolbarBinding = toolbar
        this.addLayerBinding = addLayer
        this.viewContentBinding = viewContent
        this.layersListPreview = layersListPreview
        setViewsClickListeners()
        setOverlayBehavior()
        setOverlayAddMenuButtons()
        setSearchField()
        // Creates the layers adapter and touch helper with an empty list so later updates only
        // refill it.
        setLayerListPreview()
    }

    // Hide all overlay menus, then show the one specified by type
    fun showOverlayView(type: EditorMenuViewType = EditorMenuViewType.MENU_EMPTY) {
        resetMenuView()
        when(type) {
            EditorMenuViewType.MENU_TOOLBAR -> {
                // The add-layer root is only a view to hide the keyboard from, which the content
                // panel's search field may have opened.
                addLayerBinding?.root?.let { view -> CommonAppUtil.hideKeyboard(view) }
                toolbarBinding?.root?.visibility = View.VISIBLE
            }
            EditorMenuViewType.MENU_ADD_LAYER -> {
                addLayerBinding?.root?.visibility = View.VISIBLE
            }
            EditorMenuViewType.MENU_VIEW_CONTENT -> {
                viewContentBinding?.root?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
