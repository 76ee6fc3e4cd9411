/*
 * Shows a sticker pack's images in a grid and lets the user pick one, then either hands it to the
 * editor's create or edit flow or exports it, depending on the operation in the screen params. The
 * params arrive as a Parcelable argument written by newInstance, and almost every branch reads
 * them. onViewCreated sets up insets, touch handling and click listeners, and asks the view model
 * to process the pack and check its favorite status. updateState receives each StickersState: it
 * builds the StickerAdapter once, then only updates its list, and shows the views that match the
 * screen state and the operation. Click handlers join the adapter's selected position with a pack
 * folder to build a file path.
 */
package com.peltalia.leto.features.stickers.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentStickerPreviewPackBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class StickersFragment : BaseFragment<StickerViewModel, StickersState>() {

    companion object {
        /**
         * The same key is used to write the params in newInstance and to read them in initParams,
         * so both must stay in step.
         */
        private const val STICKERS_CONTENT_SCREEN_PARAMS_KEY = "stickers_params"

        fun newInstance(params: StickersScreenParams): StickersFragment {
            return StickersFragment().withArgs(STICKERS_CONTENT_SCREEN_PARAMS_KEY to params)
        }
    }

    /**
     * Injected, so it must be set before exportSticker runs; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var contentStorage: ContentStorage

    private val binding: FragmentStickerPreviewPackBinding by viewBinding(FragmentStickerPreviewPackBinding::bind)
    /**
     * Read through a delegate from the arguments bundle under the key newInstance writes; the
     * operation and all sticker paths come from here.
     */
    val initParams: StickersScreenParams by argsParcelable(STICKERS_CONTENT_SCREEN_PARAMS_KEY)
    /**
     * Starts false, which toggleGridLayout pairs with a span of 2; only that method flips it.
     */
    private var isGrid3x3 = false

    override fun layoutResource(): Int {
        return R.layout.fragment_sticker_preview_pack
    }

    override fun viewModelClass(): Class<StickerViewModel> {
        return StickerViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = requireView()
        CommonAppUtil.hideKeyboard(v)

        applyBottomInsets()

        fixListScroll()

        // Runs last, after the view-only setup, because it starts the view model work and attaches
        // the click listeners.
        initUI()
    }

    override fun updateState(state: StickersState) {
        with(binding) {
            // Update favorite button icon
            if (state.favoriteIconRes != 0) {
                // Clearing the drawable first resets the ImageView's remembered resource, so
                // setImageResource reloads the icon even when the id matches the previous one.
                favoriteBtn.setImageDrawable(null)
                favoriteBtn.setImageResource(state.favoriteIconRes)
            }

            // An empty sticker list leaves the current adapter and its items untouched.
            if (state.stickers.isNotEmpty()) {
                // The adapter is created once; later states only pass the new list to updateList.
                if (list.adapter is StickerAdapter) {
                    (list.adapter as StickerAdapter).updateList(state.stickers)
                } else {
                    // The constructor's click lambda does nothing; item taps act only through the
                    // listener attached below, and only in EDIT or CREATE.
                    list.adapter = StickerAdapter({ _, image ->

                    }, ArrayList(state.stickers)).apply {
                        when(initParams.operation.operation){
                            ContentEditorOperation.EDIT,
                            ContentEditorOperation.CREATE -> {
                                setOnStickerItemClickListener(object:  OnStickerItemClickListener{
                                    override fun onImageClicked(selectedImage: String) {
                                        when(initParams.operation.operation){
                                            ContentEditorOperation.CREATE,
                                            ContentEditorOperation.EDIT -> {
                                                // The position comes from the adapter's selection,
                                                // not from the selectedImage string passed to the
                                                // callback.
                                                val selectedPosition = ((list.adapter) as StickerAdapter).getSelectedImage()
                                                val rootFolder = initParams.stickerPack.rootContentFolder.absolutePath
                                                val imageFileName = initParams.stickerPack.stickers[selectedPosition]
                                                // For a root folder "/data/pack" and sticker
                                                // "cat.png", the path is "/data/pack/cat.png".
                                                val absolutePath = "${rootFolder}/${imageFileName}"
                                                // In editor mode, a single tap on an item commits
                                                // that sticker, the same as saveEditorBtn.
                                                viewModel.createOrEditObject(
                                                    initParams.operation,
                                                    absolutePath,
                                                    selectedPosition
                                                )
                                            }
                                            else -> {}
                                        }
                                    }
                                })
                            }
                            else -> {}
                        }
                    }

                }

            }

            // Hides the list, progress bar, error view, share button, color picker and grid
            // toggle, so only the views for the current state are shown again below.
            resetViews()
            // Update views based on the state
            when (state.screenState) {
                // Only IDLE shows the list. Editor operations swap the share, color and grid
                // buttons for saveEditorBtn.
                StickerScreenState.IDLE -> {
                    list.isVisible = true
                    when(initParams.operation.operation){
                        ContentEditorOperation.EDIT,
                        ContentEditorOperation.CREATE -> {
                            shareBtn.isVisible = false
                            buttonColorPicker.isVisible = false
                            buttonGridToggle.isVisible = false
                            saveEditorBtn.isVisible = true
                        }
                        else -> {
                            shareBtn.isVisible = true
                            buttonColorPicker.isVisible = true
                            buttonGridToggle.isVisible = true
                            saveEditorBtn.isVisible = false
                        }
                    }
                }
                // LOADING and ERROR each show only their own indicator, and any other state leaves
                // everything from resetViews hidden.
                StickerScreenState.LOADING -> progressBar.isVisible = true
                StickerScreenState.ERROR -> error.isVisible = true
                else -> {}
            }
        }
    }

    private fun applyBottomInsets() {
        with(binding) {
            // This spacing is added to the system bar inset; for example, 16 px plus a 48 px bar
            // gives a 64 px bottom margin.
            val bottomSpacing = resources.getDimensionPixelSize(
                R.dimen.default_vertical_padding
            )

            // Keep the floating buttons above the system bars
            ViewCompat.setOnApplyWindowInsetsListener(floatingButtonsContainer) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // The cast requires floatingButtonsContainer to sit directly in a
                // ConstraintLayout; otherwise it throws ClassCastException.
                val params = v.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = bottomSpacing + bottomInset
                v.layoutParams = params
                // The insets are returned without being consumed.
                insets
            }
            // Requests an insets pass now that the listener is attached, so the margin is applied
            // without waiting for a later change.
            ViewCompat.requestApplyInsets(floatingButtonsContainer)

            // The padding is captured once, before the listener runs, so each inset pass adds to
            // the layout's original value and does not build up: 24 plus 48 gives 72 px every
            // time, never 120.
            val listPaddingBottom = list.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(list) { v, insets ->
                val bottomPadding = listPaddingBottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
                insets
            }
            ViewCompat.requestApplyInsets(list)
        }
    }

    private fun fixListScroll() {
        with(binding) {
            // Returning false lets the list handle the touch itself; the listener only stops the
            // parent from taking over vertical moves.
            list.setOnTouchListener { v, event ->
                // Handle ACTION_MOVE to prevent ScrollView from intercepting touches
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // Disallow ScrollView to intercept touch events
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
                false
            }
        }
    }

    private fun initUI() {
        // Starts loading the pack's stickers and its favorite status. The results come back
        // through updateState.
        viewModel.processPack(requireContext())
        viewModel.isStickerPackFavorite()
        with(binding){
            // Backbtn
            backBtn.setOnClickListener {
                viewModel.onBackPressed()
            }

            // Sticker pack title
            val stickerPackName = initParams.stickerPack.localeName
            packTitle.text = stickerPackName


            // Favorite button
            favoriteBtn.setOnClickListener {
                viewModel.setFavorite()
            }

// Grid toggle button
            buttonGridToggle.setOnClickListener {
                toggleGridLayout()
            }

            // Passes the adapter's selected index to the effect picker; the cast assumes
            // updateState has already set a StickerAdapter.
            buttonColorPicker.setOnClickListener {
                // Color picker button logic
                viewModel.navigateToEffectPicker(
                    (list.adapter as StickerAdapter).getSelectedImage()
                )
            }
            // howToBtn is hidden for every operation.
            howToBtn.isVisible = false
            // Builds the same root-folder path as the item click listener and commits it to the
            // editor flow.
            saveEditorBtn.setOnClickListener {
                val selectedPosition = ((list.adapter) as StickerAdapter).getSelectedImage()
                val rootFolder = initParams.stickerPack.rootContentFolder.absolutePath
                val imageFileName = initParams.stickerPack.stickers[selectedPosition]
                val absolutePath = "${rootFolder}/${imageFileName}"
                viewModel.createOrEditObject(
                    initParams.operation,
                    absolutePath,
                    selectedPosition
                )
            }

            // In editor operations the favorite button is hidden and the share button commits the
            // sticker. Otherwise the share button exports it.
            when(initParams.operation.operation){
                ContentEditorOperation.EDIT,
                ContentEditorOperation.CREATE -> {
                    howToBtn.isVisible = false
                    favoriteBtn.isVisible = false
                    shareBtn.setOnClickListener {
                        val selectedPosition = ((list.adapter) as StickerAdapter).getSelectedImage()
                        val rootFolder = initParams.stickerPack.rootContentFolder.absolutePath
                        val imageFileName = initParams.stickerPack.stickers[selectedPosition]
                        val absolutePath = "${rootFolder}/${imageFileName}"
                        viewModel.createOrEditObject(
                            initParams.operation,
                            absolutePath,
                            selectedPosition
                        )
                    }
                }
                else -> {
                    // Share button
                    shareBtn.setOnClickListener {
                        exportSticker()
                    }


                }
            }
        }
    }

    private fun resetViews() {
        with(binding) {
            list.isVisible = false
            progressBar.isVisible = false
            error.isVisible = false
            shareBtn.isVisible = false
            buttonColorPicker.isVisible = false
            buttonGridToggle.isVisible = false
        }
    }

    private fun saveAction(bitmap: Bitmap) {
        // Saves the bitmap through FileUtil, then confirms with a short toast.
        FileUtil.saveImage(bitmap = bitmap, context = requireContext())
        Toast.makeText(context, R.string.saved_message, Toast.LENGTH_SHORT).show()
    }

    private fun shareAction(bitmap: Bitmap, fileName: String, isInstagram: Boolean = false) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // The title is the file name cut at its first dot: "star.big.png" becomes "star".
        val path =
            MediaStore.Images.Media.insertImage(
                requireActivity().contentResolver,
                bitmap,
                fileName.substringBefore("."),
                null
            )
        val uri = Uri.parse(path)
        try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(
                    Intent.EXTRA_STREAM,
                    uri
                )
                // For Instagram, the intent is limited to that package and opened as a new
                // document.
                if (isInstagram) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    setPackage("com.instagram.android")
                }
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                requireContext().getText(R.string.format_error),
                Toast.LENGTH_LONG
            ).show()
        }

    }


    private fun toggleGridLayout() {
        // The flag flips before the layout manager check, so if the list has no GridLayoutManager
        // the flag changes but the span and icon do not.
        isGrid3x3 = !isGrid3x3

        with(binding){
            val layoutManager = (list.layoutManager as? GridLayoutManager) ?: return
            layoutManager.spanCount = if (isGrid3x3) 3 else 2

            // Update the toggle button icon
            gridToggleImage.setImageResource(
                if (isGrid3x3) R.drawable.ic_grid_2x2 else R.drawable.ic_grid_3x3
            )

            // Rebinds all items so they are laid out for the new span count.
            list.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Works out which file to export for the selected sticker, then lets the view model decide
     * between exporting it and showing the subscription screen.
     */
    fun exportSticker(){
        val selectedPosition = ((binding.list.adapter) as StickerAdapter).getSelectedImage()
        val contentAbsolutePathFilename= initParams.stickerPack.stickers[selectedPosition]
        // A modifier stored for this pack's id and content type means the sticker has a modified
        // version in the scaled folder.
        val contentModifier = contentStorage.getModifier(
            id = initParams.stickerPack.id,
            type = initParams.stickerPack.contentType
        )
        // With a modifier, "cat.png" resolves to "<scaledContentFolder>/cat.png" paired with that
        // modifier; without one, it resolves to "<rootContentFolder>/cat.png" paired with null.
        val absolutePathToModifiedImage: Pair<String, ContentModifier?> = if(contentModifier != null){
            val scaledImageFolder =initParams.stickerPack.scaledContentFolder.absolutePath
            "${scaledImageFolder}/${contentAbsolutePathFilename}" to (contentModifier)
        }else{
            val rootFolder = initParams.stickerPack.rootContentFolder.absolutePath
            "${rootFolder}/${contentAbsolutePathFilename}" to null
            // It means that the selected image wasn't modified
        }

        // The callback's boolean picks the route: true opens content export with the path and
        // modifier, and false opens the subscription screen.
        viewModel.checkSaveAction(initParams.stickerPack as BaseContent){
            if(it){
                viewModel.navigateToContentExport(absolutePathToModifiedImage.first, absolutePathToModifiedImage.second)
            }else{
                viewModel.navigateToSubscription()
            }
        }
    }
}
