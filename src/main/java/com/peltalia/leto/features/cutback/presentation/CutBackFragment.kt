/*
 * Runs the background-cutting screen. The view model's state decides whether the pick panel or the
 * edit panel is shown, and the operation progress turns the pick panel's buttons on or off. Photo
 * LiveData feed the preview and the editing canvas, and processed results are loaded onto the
 * canvas as a mask. On export, the edited bitmap either goes back to the calling screen as a
 * fragment result carrying the path of a cached PNG, or is saved through the view model once
 * checkSaveAction allows it.
 */
package com.peltalia.leto.features.cutback.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentCutBackBinding
import com.peltalia.leto.features.cutback.domain.model.BackgroundRemoveMode
import com.peltalia.leto.features.cutback.presentation.view.ImageEditingView
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.utils.view.LetoContextMenu
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.setFragmentResultWithArgs
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.ReadOnlyProperty

class CutBackFragment :
    BaseFragment<CutBackViewModel, CutBackState>() {

    private val binding: FragmentCutBackBinding by viewBinding {
        FragmentCutBackBinding.bind(it)
    }

    companion object {
        private const val CUTBACK_PARAMS = "CUTBACK_PARAMS"

        /**
         * Stores params under CUTBACK_PARAMS, the only key initParams reads. A fragment built
         * without it throws UnsupportedOperationException on the first access to initParams.
         */
        fun newInstance(params: CutBackScreenParams) =
            CutBackFragment().withArgs(
                CUTBACK_PARAMS to params
            )
    }

    /**
     * Параметры экрана из аргументов фрагмента (обязательные)
     * */
    val initParams: CutBackScreenParams by ReadOnlyProperty<Fragment, CutBackScreenParams> { thisRef, _ ->
        thisRef.requireArguments().getParcelable<Parcelable>(CUTBACK_PARAMS) as? CutBackScreenParams
            ?: throw UnsupportedOperationException(
                "Require argument ${CutBackScreenParams::class.java} is null"
            )
    }

    override fun viewModelClass() = CutBackViewModel::class.java

    override fun layoutResource() = R.layout.fragment_cut_back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonAppUtil.hideKeyboard(requireView())
        initUI()
    }

    /**
     * Обновить состояние вью
     * */
    override fun updateState(state: CutBackState) {
        // The screen panel is updated before the progress state, so button listeners are set on
        // the pick panel whatever its current visibility.
        updateScreenState(state.screen)
        handleOperationProgress(state.operationProgress)
    }

    /**
     * Обновить состояние (окна) экрана
     * */
    private fun updateScreenState(state: CutBackScreenState) {
        // Both panels are hidden first, so at most one is ever visible. Any state other than
        // PICK_MODE or EDIT_IMAGE leaves both hidden.
        binding.stateEditMode.root.visibility = View.GONE
        binding.statePickMode.root.visibility = View.GONE
        when (state) {
            CutBackScreenState.PICK_MODE -> {
                binding.statePickMode.root.visibility = View.VISIBLE
            }
            CutBackScreenState.EDIT_IMAGE -> {
                binding.stateEditMode.root.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Обработка состояние для удаления заднего фона
     * */
    private fun handleOperationProgress(state: CutBackOperationState) {
        when (state) {
            CutBackOperationState.IN_PROGRESS -> {
                // Clearing both listeners makes taps do nothing while an operation runs, until an
                // IDLE update sets them again.
                binding.statePickMode.removeBackgroundBtn.setOnClickListener(null)
                binding.statePickMode.pickModeBtn.setOnClickListener(null)

                binding.statePickMode.processWait.visibility = View.VISIBLE
            }
            CutBackOperationState.IDLE -> {
                binding.statePickMode.processWait.visibility = View.GONE

                // Each IDLE update sets fresh listeners. Because setOnClickListener replaces the
                // old one, repeated IDLE states never stack handlers.
                binding.statePickMode.removeBackgroundBtn.setOnClickListener {
                    viewModel.removeBackground()
                }

                binding.statePickMode.pickModeBtn.setOnClickListener {
                    // The menu is anchored to the tapped button (it), and each item sends exactly
                    // one BackgroundRemoveMode to the view model.
                    LetoContextMenu(requireContext())
                        .addItem(R.drawable.ic_cutback_object, R.string.cutback_sel_mode_obj) {
                            viewModel.setRemoveBackgroundMode(BackgroundRemoveMode.OBJECT)
                        }
                        .addItem(R.drawable.ic_cutback_human_body, R.string.cutback_sel_mode_body) {
                            viewModel.setRemoveBackgroundMode(BackgroundRemoveMode.HUMAN_BODY)
                        }
                        .addItem(R.drawable.ic_cutback_manual, R.string.cutback_sel_mode_manual) {
                            viewModel.setRemoveBackgroundMode(BackgroundRemoveMode.MANUAL)
                        }
                        .show(it)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Проинициализировать UI элементы
     * */
    private fun initUI() {

        // The preview is only set while the pick panel is visible when the bitmap arrives. The
        // editing canvas gets every non-null bitmap, so it already holds the image when the edit
        // panel appears.
        viewModel.previewPhoto.observe(viewLifecycleOwner) { bitmap ->
            if (binding.statePickMode.root.visibility == View.VISIBLE &&
                bitmap != null
            ) {
                binding.statePickMode.previewPhoto.setBitmap(bitmap)
            }

            if (bitmap != null) {
                binding.stateEditMode.editingCanvas.setImage(bitmap)
            }
        }

        // Non-null processed bitmaps are applied to the canvas as a mask over the image set above.
        // Null values are ignored.
        viewModel.processedPhoto.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                binding.stateEditMode.editingCanvas.loadMask(bitmap)
            }
        }

        binding.statePickMode.btnCutbackBack.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.stateEditMode.btnCutbackBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.stateEditMode.btnExportResult.setOnClickListener {
            val processedBitmap = binding.stateEditMode.editingCanvas.getProcessedImage()

            // When the canvas has nothing to export, only an error message is shown and no save or
            // result happens.
            if (processedBitmap == null) {
                viewModel.showMessage(Constants.Toast.getErrorMessage(requireContext()))
                return@setOnClickListener
            }

            // REPLACE_LAYER hands the bitmap back to the caller. Every other mode saves it when
            // checkSaveAction allows, else opens the subscription screen.
            if (initParams.resultMode == CutBackScreenParams.ResultMode.REPLACE_LAYER) {
                applyResultToCaller(processedBitmap)
            } else {
                // The permission answer arrives through the callback. If it is refused, the
                // subscription screen opens and the bitmap is not saved.
                viewModel.checkSaveAction { isAllowed ->
                    if (isAllowed) viewModel.exportResult(
                        bitmap = processedBitmap,
                        context = requireContext()
                    )
                    else viewModel.navigateToSubscription()
                }
            }
        }

        // The switcher's flag selects the brush: true erases, false restores.
        binding.stateEditMode.modeSwitcher.setCallback { isErased ->
            binding.stateEditMode.editingCanvas.setBrushMode(
                if (isErased) ImageEditingView.BrushMode.ERASE
                else ImageEditingView.BrushMode.RESTORE
            )
        }

        // The starting size 50 must match the seekbar progress and the label below. Change all
        // three together.
        binding.stateEditMode.editingCanvas.setBrushSize(50f)
        binding.stateEditMode.textSizeBrush.setText(
            getString(R.string.cutback_brush_size, "50")
        )
        // The seekbar range is 5 to 100. The listener is attached after progress is set to 50, so
        // that initial value does not fire onProgressChanged.
        binding.stateEditMode.brushSizeSeekbar.apply {
            max = 100
            min = 5
            progress = 50

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The progress value is used directly as the brush size. For example, 30 gives
                    // a 30f brush and the label text "30".
                    binding.stateEditMode.editingCanvas.setBrushSize(progress.toFloat())
                    binding.stateEditMode.textSizeBrush.setText(
                        getString(R.string.cutback_brush_size, progress.toString())
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }

        // In REPLACE_LAYER mode the export button shows a check icon, because it returns the image
        // instead of saving it.
        if (initParams.resultMode == CutBackScreenParams.ResultMode.REPLACE_LAYER) {
            binding.stateEditMode.btnExportResultIcon.setImageResource(R.drawable.ic_cutback_done_check)
        }
    }

    /**
     * Вернуть результат вызывающему экрану
     * */
    private fun applyResultToCaller(bitmap: Bitmap) {
        val resultRequestKey = initParams.resultRequestKey
        // Without a request key the screen just closes, with no file written and no result sent.
        if (resultRequestKey.isNullOrBlank()) {
            viewModel.onBackPressed()
            return
        }

        // The PNG is written on the thread of the click handler before the result is posted.
        val resultFile = saveResultBitmapToCache(bitmap)
        val resultParams = CutBackResultParams(
            resultImagePath = resultFile.absolutePath,
            targetObjectId = initParams.targetObjectId
        )

        // The request key also serves as the bundle key for the params, so the caller reads
        // CutBackResultParams under the same key it listens on.
        parentFragmentManager.setFragmentResultWithArgs(
            resultRequestKey,
            resultRequestKey to resultParams
        )
        viewModel.onBackPressed()
    }

    /**
     * Сохранить результат в файл (кеш)
     * */
    private fun saveResultBitmapToCache(bitmap: Bitmap): File {
        // The image is copied into a new ARGB_8888 bitmap with the alpha flag set, so the PNG
        // keeps transparent pixels whatever the source bitmap's config.
        val transparentBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        ).apply {
            setHasAlpha(true)
        }
        Canvas(transparentBitmap).apply {
            // The canvas is cleared to alpha 0 first, so any area the source does not cover stays
            // fully transparent.
            drawColor(0, PorterDuff.Mode.CLEAR)
            drawBitmap(bitmap, 0f, 0f, null)
        }

        // The timestamp gives each export its own name. Nothing here deletes older result files.
        val file = File(
            requireContext().cacheDir,
            "cutback_result_${System.currentTimeMillis()}.png"
        )

        FileOutputStream(file).use { outputStream ->
            transparentBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        // hasTransparentPixels runs inside the log call, before recycle. Reading the bitmap after
        // recycle would fail.
        debugConsole(
            "CUTBACK_RESULT file=${file.absolutePath} size=${file.length()} " +
                "hasAlpha=${transparentBitmap.hasAlpha()} " +
                "hasTransparent=${hasTransparentPixels(transparentBitmap)}"
        )
        // Only the copy is recycled. The caller's bitmap stays usable, and the returned file holds
        // the data.
        transparentBitmap.recycle()

        return file
    }

    /**
     * Samples a grid of pixels instead of scanning all of them, and returns true at the first
     * pixel whose alpha is below 255. An empty bitmap returns false.
     */
    private fun hasTransparentPixels(bitmap: Bitmap): Boolean {
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) return false

        // For a 1000x600 bitmap, stepX is 31 and stepY is 18, which checks 33 columns by 34 rows.
        // Sides under 32 px get step 1, so every pixel on that axis is checked.
        val stepX = (width / 32).coerceAtLeast(1)
        val stepY = (height / 32).coerceAtLeast(1)

        for (y in 0 until height step stepY) {
            for (x in 0 until width step stepX) {
                if (Color.alpha(bitmap.getPixel(x, y)) < 255) {
                    return true
                }
            }
        }
        return false
    }

}
