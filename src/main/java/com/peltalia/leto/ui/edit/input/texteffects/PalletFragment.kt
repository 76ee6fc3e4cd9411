/*
 * Shows a rendered text bitmap and lets the user pick a palette colour and then a blend effect,
 * previewing the result clipped to the text's mask. newInstance packs the bitmap as a string with
 * the content id and type, and onViewCreated unpacks them into currentBitmap, bitmapMask, id and
 * type before any list is built. initMainPallet picks the entry state: the colour grid, or, when a
 * custom colour is saved for this content, the effect preview with a horizontal colour strip.
 * Effect picks redraw currentText from currentBitmap and bitmapMask and are forwarded to the
 * listener. Exits slide the panel down first and call the listener only once that slide ends.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.peltalia.leto.databinding.FragmentPalletBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.createScaledImageBy
import com.peltalia.leto.utils.decodeToBitmap
import com.peltalia.leto.utils.encodeToString
import com.peltalia.leto.utils.generateFilledBitmap
import com.peltalia.leto.utils.getMaskedBitmap

import ru.quasavia.sdk.util.hideKeyboard

class PalletFragment : Fragment() {

    companion object {
        private const val TEXT_IMAGE_KEY = "text_image_key"
        private const val CONTENT_ID = "content_id"
        private const val CONTENT_TYPE = "content_type"
        /**
         * The bitmap goes into the arguments as an encoded string, and onViewCreated reads all
         * three keys back.
         */
        fun newInstance(
            bitmap: Bitmap,
            contentId: String,
            contentType: ContentType,
        ): PalletFragment {
            return PalletFragment().apply {
                arguments = bundleOf(
                    TEXT_IMAGE_KEY to bitmap.encodeToString(),
                    CONTENT_ID to contentId,
                    CONTENT_TYPE to contentType
                )
            }
        }
    }

    private lateinit var binding: FragmentPalletBinding
    /**
     * Stays null until onViewCreated decodes the arguments, and stays null if there is nothing to
     * decode.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Crop mask for effect previews; when it is null, applyPreview uses generateFilledBitmap()
     * instead.
     */
    private var bitmapMask: Bitmap? = null
    /**
     * These defaults are replaced in onViewCreated from the arguments.
     */
    private var type: ContentType = ContentType.STATIC_FONT
    private var id: String = ""
    /**
     * Every call through this is null-safe, so events raised before setPalletListener are dropped.
     */
    private var listener: OnPalletPanelListener? = null

    private val applyPreview = object : OnPreviewEffectsListener {
        override fun onEffectPicked(effect: PreviewEffect) {
            // copy(ARGB_8888, true) makes a fresh mutable copy on every pick, so each effect
            // starts from the untouched source rather than stacking on the last one.
            binding.currentText.setImageBitmap(
                currentBitmap
                    ?.copy(Bitmap.Config.ARGB_8888, true)
                    .applyEffectForPreviewAndCrop(
                        cropMask = bitmapMask ?: generateFilledBitmap(),
                        color = effect.color,
                        mode = effect.blendMode,
                        modeOld = effect.mixMode
                    )
            )
            listener?.onEffectClicked(effect)
        }
    }

    private val mixModes by lazy {
        listOf(
            PorterDuff.Mode.SRC,
            PorterDuff.Mode.DST,
            PorterDuff.Mode.SRC_OVER,
            PorterDuff.Mode.DST_OVER,
            PorterDuff.Mode.SRC_IN,
            PorterDuff.Mode.DST_IN,
            PorterDuff.Mode.SRC_ATOP,
            PorterDuff.Mode.DST_ATOP,
            PorterDuff.Mode.DARKEN,
            PorterDuff.Mode.LIGHTEN,
            PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.SCREEN,
        )
    }

    /**
     * Each entry becomes one preview tile in this order, and the first one, COLOR, is the fallback
     * selection in setPreviews.
     */
    private val modernMixModes by lazy {
        listOf(
            BlendMode.COLOR,
            BlendMode.COLOR_BURN,
            BlendMode.COLOR_DODGE,
            BlendMode.DARKEN,
            BlendMode.DIFFERENCE,
            BlendMode.DST,
            BlendMode.DST_ATOP,
            BlendMode.DST_IN,
            BlendMode.DST_OVER,
            BlendMode.EXCLUSION,
            BlendMode.HUE,
            BlendMode.HARD_LIGHT,
            BlendMode.LIGHTEN,
            BlendMode.LUMINOSITY,
            BlendMode.MODULATE,
            BlendMode.MULTIPLY,
            BlendMode.OVERLAY,
            BlendMode.PLUS,
            BlendMode.SATURATION,
            BlendMode.SCREEN,
            BlendMode.SOFT_LIGHT,
            BlendMode.SRC,
            BlendMode.SRC_ATOP,
            BlendMode.SRC_IN,
            BlendMode.SRC_OVER,
        )
    }

    /**
     * Switches from the colour grid to effect mode; customColor is only passed here, so a saved
     * effect is preselected only on this first build.
     */
    private fun initEffectPreview(colorPallet: ColorPallet, customColor: CustomColor? = null) {
        binding.effectPreview.isVisible = true
        binding.topPallet.isVisible = true
        binding.mainPallet.isVisible = false
        setPreviews(colorPallet, customColor)

        val adapter = HorizontalPalletAdapter(
            FontsColorRepository().pallet,
            object : OnHorizontalPalletListener {
                override fun onColorPicked(color: ColorPallet) {
                    // The effect adapter already exists at this point, so setPreviews only
                    // recolours the existing tiles.
                    setPreviews(color)
                }

                override fun onExit() {
                    // Exit restores the unmodified bitmap and rebuilds through initMainPallet; if
                    // a custom colour is still saved for this content, that call goes straight
                    // back into effect preview.
                    listener?.onReset()
                    binding.currentText.setImageBitmap(currentBitmap)
                    binding.effectPreview.isVisible = false
                    binding.topPallet.isVisible = false
                    initMainPallet()
                }
            },
            colorPallet.colorId
        )
        binding.topPallet.adapter = adapter
        // The strip is scrolled so that the colour passed in is visible, using the position the
        // adapter finds for its colorId.
        binding.topPallet.scrollToPosition(adapter.getPickedColorPosition(colorPallet.colorId))
    }

    private fun initMainPallet() {
        // A saved custom colour for this id and type skips the grid entirely.
        val pickedColor = FontsColorRepository().getCustomColor(contentId = id, contentType = type)
        if (pickedColor == null) {
            binding.mainPallet.isVisible = true
            binding.currentText.setImageBitmap(currentBitmap)
            val adapter = PalletAdapter(
                FontsColorRepository().pallet,
                object : OnColorPickerClickListener {
                    override fun onColorClick(item: ColorPallet) {
                        initEffectPreview(item)
                    }

                    override fun onPickerClick() {
                    }
                },
            )
            binding.palletRV.adapter = adapter
        } else {
            initEffectPreview(pickedColor.color, pickedColor)
        }
        // This is set in both branches, so previewText always closes the panel without the
        // keyboard.
        binding.previewText.setOnClickListener {
            slideDown {
                listener?.onExit(showKeyboard = false)
            }
        }
    }

    private fun initToolbar() {
        binding.actionToolbar.setOnClickListener {
        }
        binding.actionKeyboard.setOnClickListener {
            // Leaves with showKeyboard = true, so the listener can bring back the keyboard hidden
            // in onCreate.
            slideDown {
                listener?.onExit(showKeyboard = true)
            }
        }
        binding.actionCopy.setOnClickListener {
        }
    }

    /**
     * Builds one PreviewEffect per modern blend mode, each from currentBitmap scaled by
     * createScaledImageBy(2) and with mixMode fixed to DST_IN.
     */
    private fun setPreviews(item: ColorPallet, customColor: CustomColor? = null) {
        val effects =
            modernMixModes.map {
                PreviewEffect(
                    source = currentBitmap.createScaledImageBy(2),
                    color = item,
                    isSelected = false,
                    mixMode = PorterDuff.Mode.DST_IN,
                    blendMode = it
                )
            }
        val adapter = binding.previewEffectList.adapter
        // Once an EffectsPreviewAdapter is attached it keeps its items and selection; the effects
        // built above are discarded and only the colour changes.
        if (adapter is EffectsPreviewAdapter) {
            adapter.setColorForAllPreviews(item)
        } else {
            // Worked case: a saved blendMode of MULTIPLY selects the MULTIPLY tile. With no saved
            // blendMode the match is on mixMode, which is DST_IN for every tile, so it lands on
            // effects[0] either way; with customColor null, DST_IN == null fails and effects[0] is
            // selected.
            val effect = when (customColor?.blendMode) {
                null -> effects.find { it.mixMode == customColor?.mode }
                else -> effects.find { it.blendMode == customColor?.blendMode }
            }
            if (effect == null) {
                effects[0].isSelected = true
            } else {
                effect.isSelected = true
            }
            binding.previewEffectList.adapter = EffectsPreviewAdapter(
                items = effects,
                listener = applyPreview,
                type = type
            )
        }
    }

    /**
     * Fades the root and toolbar and slides slideContainer down by its own height; result runs
     * only in onAnimationEnd of the slide, so a cancelled slide never reaches the listener.
     */
    private fun slideDown(result: () -> Unit) {
        binding.root.post {
            binding.root.animate()
                .alpha(0f)
                .setListener(null)

            binding.actionToolbar.animate()
                .alpha(0f)
                .setListener(null)
        }

        binding.slideContainer.post {
            binding.slideContainer.animate()
                .translationY(binding.slideContainer.height.toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        result()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
        }
    }

    private fun slideUp() {

        binding.root.post {
            // One 350 ms fade object is shared by root and toolbar; with fillAfter the final frame
            // is kept after it ends.
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 350L
            fadeIn.fillAfter = true
            binding.root.startAnimation(fadeIn)

            binding.actionToolbar.startAnimation(fadeIn)
        }

        binding.slideContainer.post {
            binding.slideContainer.isVisible = true
            // Starts one container height below its resting place and moves up to it, mirroring
            // slideDown.
            val animation = TranslateAnimation(
                0f,
                0f,
                binding.slideContainer.height.toFloat(),
                0f,
            ).apply {
                duration = 350L
                fillAfter = true
            }
            binding.slideContainer.startAnimation(animation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard is hidden as soon as the panel is created; this is skipped when there is no
        // activity.
        activity?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every listener and helper here relies on this having run first.
        binding = FragmentPalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideUp()
        // Consumes clicks on the root so they don't reach views underneath
        binding.root.setOnClickListener { }
        id = arguments?.getString(CONTENT_ID).orEmpty()
        // Arguments must come from newInstance; without CONTENT_TYPE this non-null cast throws.
        type = arguments?.get(CONTENT_TYPE) as ContentType
        // currentBitmap and bitmapMask must be set before initMainPallet, which displays the
        // bitmap and builds previews from it.
        currentBitmap = arguments?.getString(TEXT_IMAGE_KEY)?.decodeToBitmap()
        // The mask is taken from the first bitmap here. updatePreviewImage refreshes it.
        currentBitmap?.let { bitmapMask = it.getMaskedBitmap() }
        initMainPallet()
        initToolbar()
    }

    fun setPalletListener(listener: OnPalletPanelListener) {
        this.listener = listener
    }

    /**
     * Swaps the source bitmap and its mask. The views are left as they are until the next pick or
     * rebuild.
     */
    fun updatePreviewImage(image: Bitmap) {
        currentBitmap = image
        // The mask is rebuilt from the new image so that later picks crop against the matching
        // shape.
        bitmapMask = image.getMaskedBitmap()
    }
}
