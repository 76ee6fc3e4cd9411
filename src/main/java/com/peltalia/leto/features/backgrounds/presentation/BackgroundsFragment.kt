/*
 * Shows one background pack as a grid of previews, reading its BackgroundScreenParams from
 * fragment arguments through ArgsParcelableDelegate and sending user actions to
 * BackgroundsViewModel. onViewCreated builds one image path per pack background, wires the grid
 * adapter and buttons, then switches the screen between an editor mode (EDIT or CREATE, where only
 * the save button is shown) and a browsing mode with color picker, grid toggle and share. Button
 * handlers read the adapter's selected position at click time and use it to index the pack's
 * background lists, so those lists must stay in the same order as the grid paths. updateState
 * applies view-model state to the export controls and the favorite icon.
 */
package com.peltalia.leto.features.backgrounds.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentPreviewBackgroundsBinding
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.ContentEditorOperation.CREATE
import com.peltalia.leto.features.editor.domain.ContentEditorOperation.EDIT
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject

class BackgroundsFragment : BaseFragment<BackgroundsViewModel, BackgroundsState>() {

    companion object {
        /**
         * Shared by newInstance and the initParams delegate, so both must use this same key.
         */
        private const val BACKGROUND_CONTENT_SCREEN_PARAMS_KEY = "background_params"

        fun newInstance(
            params: BackgroundScreenParams
        ): BackgroundsFragment = BackgroundsFragment().withArgs(
            BACKGROUND_CONTENT_SCREEN_PARAMS_KEY to params
        )
    }

    @Inject
    lateinit var contentStorage: ContentStorage

    private val binding: FragmentPreviewBackgroundsBinding by viewBinding(FragmentPreviewBackgroundsBinding::bind)
    /**
     * With a null default, a missing argument throws on first access, either from requireArguments
     * or from the delegate's UnsupportedOperationException.
     */
    val initParams: BackgroundScreenParams by ArgsParcelableDelegate(
        key = BACKGROUND_CONTENT_SCREEN_PARAMS_KEY,
        defaultValue = null
    )

    private var isGrid3x3 = false // false = 2x2, true = 3x3

    override fun layoutResource(): Int = R.layout.fragment_preview_backgrounds

    private fun applyBottomInsets() {
        val bottomContainer = binding.floatingButtonsContainer
        val margin = resources.getDimensionPixelSize(R.dimen.default_vertical_padding)
        
        // The bottom system-bar inset is added to the base margin, e.g. a 16px margin and a 48px
        // navigation bar give a 64px bottom margin; the insets are returned unconsumed so other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(bottomContainer) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = margin + navigationBars.bottom
            view.layoutParams = lp
            insets
        }
        // Requests a new inset pass so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(bottomContainer)

        // Captured once, outside the listener, so repeated inset passes add the inset to the
        // layout padding instead of stacking on earlier results.
        val originalPadding = binding.list.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.list) { view, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.updatePadding(bottom = originalPadding + bottomInset)
            insets
        }
        ViewCompat.requestApplyInsets(binding.list)
    }

    private fun fixListScroll() {
        // On each move, the parent is told not to intercept, so a scrolling ancestor does not take
        // the gesture from the list; returning false leaves normal list touch handling in place.
        binding.list.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
    }

    private fun saveAction(bitmap: Bitmap) {
        FileUtil.saveImage(bitmap, requireContext())
        viewModel.showMessage(
            Constants.Toast.getDefaultMessage(
                requireContext(),
                R.string.saved_message,
                R.drawable.ic_editor_add_photo
            )
        )
    }

    /**
     * Both controls are hidden first so every state starts from the same base: IDLE may show share
     * only outside editor modes, PROGRESS shows only the spinner, and any other state leaves both
     * hidden.
     */
    private fun setExportButton(state: ExportButtonState) {
        binding.apply {
            progressBar.visibility = View.GONE
            shareBtn.visibility = View.GONE

            when (state) {
                ExportButtonState.IDLE -> {
                    // do not show export on create template screen
                    when (initParams.operation.operation) {
                        EDIT, CREATE -> shareBtn.visibility = View.GONE
                        else -> shareBtn.visibility = View.VISIBLE
                    }
                }
                ExportButtonState.PROGRESS -> progressBar.visibility = View.VISIBLE
                else -> Unit
            }
        }
    }

    /**
     * The MediaStore entry is titled with the file name up to its first dot, e.g. "sunset.jpg"
     * becomes "sunset"; with isInstagram the send intent is limited to the Instagram app, and a
     * failure to start it is recorded and shown as an error toast.
     */
    private fun shareAction(bitmap: Bitmap, fileName: String, isInstagram: Boolean = false) {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(
            requireActivity().contentResolver,
            bitmap,
            fileName.substringBefore("."),
            null
        )
        val uri = Uri.parse(path)
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                if (isInstagram) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    `package` = "com.instagram.android"
                }
            }

            activity?.startActivity(shareIntent)
        } catch (e: Exception) {
            e.recordCrash()
            viewModel.showMessage(Constants.Toast.getErrorMessage(requireContext()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonAppUtil.hideKeyboard(requireView())

        applyBottomInsets()
        fixListScroll()

        binding.apply {
            // Requests the favorite state; the resulting icon arrives later through updateState.
            viewModel.isBackgroundPackFavorite()

            backBtn.setOnClickListener { viewModel.onBackPressed() }

            val pack = initParams.backgroundsPack
            packTitle.text = pack.localeName

            val scaledRoot = pack.scaledContentFolder.absolutePath
            val originalRoot = pack.rootContentFolder.absolutePath
            
            // Use scaled previews for the grid when they exist and are not empty
            val backgroundPaths = pack.backgrounds.map { filename ->
                val previewAssetName = pack.getPreviewAssetName(filename)
                // The scaled preview is used only when it exists and is non-empty; otherwise the
                // grid falls back to the full original file, so position i still matches
                // pack.backgrounds[i].
                val file = File(scaledRoot, previewAssetName)
                if (file.exists() && file.length() > 0) {
                    file.absolutePath
                } else {
                    "$originalRoot/$filename"
                }
            }
            
            // Tapping a cell acts only in EDIT or CREATE mode, passing the ORIGINAL asset at that
            // position; in browsing mode the tap is ignored here.
            val adapter = BackgroundGridAdapter(
                backgroundPaths
            ) { position ->
                when (initParams.operation.operation) {
                    EDIT, CREATE -> {
                        val bgAssetName = pack.getBackgrounds(
                            BackgroundItem.BackgroundContent.ORIGINAL
                        )[position]
                        viewModel.createOrEditBackground(bgAssetName, position)
                    }
                    else -> {}
                }
            }
            list.adapter = adapter

            previewsViewpager.visibility = View.GONE
            list.visibility = View.VISIBLE
            
            buttonGridToggle.setOnClickListener { toggleGridLayout() }

            // These lambdas read the adapter when a button is clicked rather than when this code
            // runs, so they pick up the selection current at that moment.
            val gridAdapter = { list.adapter as BackgroundGridAdapter }
            val selectedPos = { gridAdapter().getSelectedPosition() }

            buttonColorPicker.setOnClickListener { viewModel.navigateToEffectPicker(selectedPos()) }

            howToBtn.visibility = View.GONE
            favoriteBtn.setOnClickListener { viewModel.setFavorite() }

            shareBtn.setOnClickListener {
                val position = gridAdapter().getSelectedPosition()
                // Sharing always exports the original file from the root folder, never the scaled
                // preview, together with its modifier from contentStorage; checkSaveAction then
                // routes to export when the content is free, or to subscription otherwise.
                val fileName = pack.backgrounds[position]
                val filePath = "${pack.rootContentFolder.absolutePath}/$fileName"
                val modifier = contentStorage.getModifier(fileName, pack.contentType)

                viewModel.checkSaveAction(pack) { isFree ->
                    if (isFree) viewModel.navigateToContentExport(filePath, modifier)
                    else viewModel.navigateToSubscription()
                }
            }

            // Runs after all handlers are set and overrides the earlier visibility choices, so in
            // editor mode the browsing controls stay hidden even though their listeners are wired.
            when (initParams.operation.operation) {
                EDIT, CREATE -> {
                    howToBtn.visibility = View.GONE
                    favoriteBtn.visibility = View.GONE
                    shareBtn.visibility = View.GONE
                    buttonColorPicker.visibility = View.GONE
                    buttonGridToggle.visibility = View.GONE
                    saveEditorBtn.visibility = View.VISIBLE

                    saveEditorBtn.setOnClickListener {
                        val position = selectedPos()
                        val bgAssetName = pack.getBackgrounds(
                            BackgroundItem.BackgroundContent.ORIGINAL
                        )[position]
                        viewModel.createOrEditBackground(bgAssetName, position)
                    }
                }
                else -> {
                    saveEditorBtn.visibility = View.GONE
                    buttonColorPicker.visibility = View.VISIBLE
                    buttonGridToggle.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun viewModelClass(): Class<BackgroundsViewModel> = BackgroundsViewModel::class.java

    private fun toggleGridLayout() {
        // The flag flips before the layout-manager check, so with a non-grid layout manager it
        // changes while the grid does not.
        isGrid3x3 = !isGrid3x3
        val layoutManager = binding.list.layoutManager as? GridLayoutManager ?: return
        // For example, going from false to true sets three columns and shows the 2x2 icon, so the
        // icon always shows the layout the next tap will switch to.
        layoutManager.spanCount = if (isGrid3x3) 3 else 2
        binding.gridToggleImage.setImageResource(
            if (isGrid3x3) R.drawable.ic_grid_2x2 else R.drawable.ic_grid_3x3
        )
        // Notify adapter that layout changed
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun updateState(state: BackgroundsState) {
        setExportButton(state.exportButtonState)
        binding.apply {
            // A zero resource means no icon is known yet; clearing the drawable first makes the
            // ImageView reload even when the resource id is unchanged.
            if (state.favoriteIconRes != 0) {
                favoriteBtn.setImageDrawable(null)
                favoriteBtn.setImageResource(state.favoriteIconRes)
            }
        }
    }
}
