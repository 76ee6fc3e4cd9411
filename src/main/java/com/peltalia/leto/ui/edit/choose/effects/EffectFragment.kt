/*
 * Lets the user pick a palette color and then a blend effect, previewing and applying it either to
 * a list of sticker image files or to one background image. Arguments packed by newInstance are
 * read in onViewCreated into id, type, images and singleBackground, and type decides the branch
 * nearly every handler takes. Picking a color swaps the main grid for a strip of effect previews
 * built on a downscaled bitmap, one per BlendMode in modernMixModes. Picking an effect runs
 * processStickers or processBackground off the main thread, shows the result and reports it
 * through the listener set by setPalletListener. Closing slides the panel away before
 * listener.onExit(false) is called.
 */
package com.peltalia.leto.ui.edit.choose.effects

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentImagePalletBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.peltalia.leto.ui.edit.input.texteffects.EffectsPreviewAdapter
import com.peltalia.leto.ui.edit.input.texteffects.HorizontalPalletAdapter
import com.peltalia.leto.ui.edit.input.texteffects.OnColorPickerClickListener
import com.peltalia.leto.ui.edit.input.texteffects.OnHorizontalPalletListener
import com.peltalia.leto.ui.edit.input.texteffects.OnPalletPanelListener
import com.peltalia.leto.ui.edit.input.texteffects.OnPreviewEffectsListener
import com.peltalia.leto.ui.edit.input.texteffects.PalletAdapter
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.bulkApplyEffect
import com.peltalia.leto.utils.createScaledImageBy
import com.peltalia.leto.utils.createTempFolder
import com.peltalia.leto.utils.getMaskedBitmap
import com.peltalia.leto.utils.saveRecoloredAssets
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectFragment : Fragment() {

    /**
     * Assigned in onCreateView; touching it before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentImagePalletBinding

    /**
     * Every call through this uses a safe call, so with no listener set, onReset, onEffectClicked
     * and onExit are simply dropped.
     */
    private var listener: OnPalletPanelListener? = null
    private var selectedColor: ColorPallet? = null

    /**
     * These four hold the fragment arguments and stay at these defaults until onViewCreated reads
     * the Bundle.
     */
    private var id = ""
    private var type: ContentType = ContentType.STICKER
    /**
     * Page positions in the view pager index into this list, so it must stay in the same order as
     * the list given to ImagesAdapter.
     */
    private var images = listOf<String>()
    private var singleBackground = ""
    /**
     * Only background processing is tracked here, so a newer background pick can cancel an older
     * one; sticker jobs are not tracked.
     */
    private var backgroundJob: Job? = null

    private val mixModes by lazy {
        listOf(
            PorterDuff.Mode.SRC, PorterDuff.Mode.DST,
            PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN,
            PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN,
            PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN
        )
    }

    /**
     * setPreviews builds one preview per entry in this order, so the first entry, COLOR, is the
     * fallback selection when no saved effect matches.
     */
    private val modernMixModes by lazy {
        listOf(
            BlendMode.COLOR, BlendMode.COLOR_BURN, BlendMode.COLOR_DODGE,
            BlendMode.DARKEN, BlendMode.DIFFERENCE, BlendMode.DST, BlendMode.DST_ATOP, BlendMode.DST_IN,
            BlendMode.DST_OVER, BlendMode.EXCLUSION, BlendMode.HUE, BlendMode.HARD_LIGHT,
            BlendMode.LIGHTEN, BlendMode.LUMINOSITY, BlendMode.MODULATE, BlendMode.MULTIPLY, BlendMode.OVERLAY,
            BlendMode.PLUS, BlendMode.SATURATION, BlendMode.SCREEN, BlendMode.SOFT_LIGHT,
            BlendMode.SRC, BlendMode.SRC_ATOP, BlendMode.SRC_IN, BlendMode.SRC_OVER
        )
    }

    /**
     * When the user swipes to another sticker, that file is decoded and handed to the effect strip
     * so the thumbnails show the current page; before setPreviews has installed an
     * EffectsPreviewAdapter nothing happens.
     */
    private val pagerHandler = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val adapter = binding.previewEffectList.adapter

            if (adapter is EffectsPreviewAdapter) {
                val bitmap = BitmapFactory.decodeFile(images[position])
                adapter.updatePreviewSourceImage(bitmap)
            }
            super.onPageSelected(position)
        }
    }

    companion object {
        private const val CONTENT_ID = "content_id"
        private const val CONTENT_TYPE = "content_type"
        private const val IMAGES_PATH = "images_path"
        private const val SINGLE_BACKGROUND = "background_mode"


        /**
         * The arguments go into a Bundle so they survive fragment recreation; the list is copied
         * into an ArrayList because that is the type putStringArrayList takes. singleBackground
         * stays empty for sticker content.
         */
        fun newInstance(
            contentId: String,
            contentType: ContentType,
            images: List<String>,
            singleBackground: String = ""
        ): EffectFragment {
            val fragment = EffectFragment()
            val args = Bundle().apply {
                putString(CONTENT_ID, contentId)
                putSerializable(CONTENT_TYPE, contentType)
                putStringArrayList(IMAGES_PATH, ArrayList(images))
                putString(SINGLE_BACKGROUND, singleBackground)
            }

            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Routes an effect pick by content type; any other type is ignored.
     */
    private val applyPreview = object : OnPreviewEffectsListener {
        override fun onEffectPicked(effect: PreviewEffect) {
            when (type) {
                ContentType.STICKER -> processStickers(effect)
                ContentType.BACKGROUND -> processBackground(effect)
                else -> {}
            }
        }
    }

    /**
     * Hides the main grid and shows the effect strip and top pallet. The first time, it builds
     * previews from the background or the first sticker and passes customColor so a saved effect
     * is preselected; after that it only recolors the existing previews. The top pallet then opens
     * with item.colorId picked and scrolled into view.
     */
    private fun initEffectPreview(item: ColorPallet, customColor: CustomColor? = null) {
        binding.effectPreview.visibility = VISIBLE
        binding.topPallet.visibility = VISIBLE
        binding.mainPallet.visibility = GONE

        if (binding.previewEffectList.adapter !is EffectsPreviewAdapter) {
            when (type) {
                ContentType.BACKGROUND -> {
                    val bitmap = BitmapFactory.decodeFile(singleBackground)
                    setPreviews(item, bitmap, customColor)
                }
                ContentType.STICKER -> {
                    val bitmap = BitmapFactory.decodeFile(images[0])
                    setPreviews(item, bitmap, customColor)
                }
                else -> {}
            }
        } else {
            (binding.previewEffectList.adapter as EffectsPreviewAdapter).setColorForAllPreviews(item)
        }

        val palletAdapter = HorizontalPalletAdapter(FontsColorRepository().pallet, object : OnHorizontalPalletListener {
            override fun onColorPicked(color: ColorPallet) {
                selectedColor = color

                // Once initEffectPreview has run, the adapter is normally already an
                // EffectsPreviewAdapter, so a pick just recolors; the else branch rebuilds
                // previews without a saved color.
                when (val adapter = binding.previewEffectList.adapter) {
                    is EffectsPreviewAdapter -> {
                        adapter.setColorForAllPreviews(color)
                    }
                    else -> {
                        when (type) {
                            ContentType.STICKER -> {
                                val bitmap = BitmapFactory.decodeFile(images[0])
                                setPreviews(color, bitmap)
                            }
                            ContentType.BACKGROUND -> {
                                val bitmap = BitmapFactory.decodeFile(singleBackground)
                                setPreviews(color, bitmap)
                            }
                            else -> {}
                        }
                    }
                }
            }

            // Restores the unmodified sticker paths or re-decodes the original background, then
            // returns to the grid. initMainPallet is called with no custom color so it shows the
            // grid instead of reopening the preview. The effect adapter is kept, so the next color
            // pick only recolors it.
            override fun onExit() {
                listener?.onReset()
                when (type) {
                    ContentType.STICKER -> {
                        (binding.viewPager.adapter as? ImagesAdapter)?.update(this@EffectFragment.images)
                    }
                    ContentType.BACKGROUND -> {
                        binding.previewSingleImage.setImageBitmap(BitmapFactory.decodeFile(singleBackground))
                    }
                    else -> {}
                }
                binding.effectPreview.visibility = GONE
                binding.topPallet.visibility = GONE
                initMainPallet()
            }
        }, item.colorId)

            binding.topPallet.adapter = palletAdapter
            binding.topPallet.scrollToPosition(palletAdapter.getPickedColorPosition(item.colorId))
        }

    /**
     * Keeping one offscreen page lets neighbors stay laid out so they can peek in from the sides.
     */
    private fun initImagesPreview() {
        binding.viewPager.offscreenPageLimit = 1

        val offsetPx = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

        // Each page is shifted toward the center by offsetPx per page of distance and shrunk.
        // Example: at position 0 scaleY is 1; at 0.5 it is 0.875 and alpha 0.75; at ±1 scaleY is
        // 0.75 and alpha 0.25.
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -offsetPx * position
            page.scaleY = 1f - (abs(position) * 0.25f)
            page.alpha = (1f - abs(position) + 0.25f)
        }

        binding.viewPager.setPageTransformer(pageTransformer)

        // The margin decoration uses the same dimension that is part of offsetPx, so spacing and
        // translation line up.
        val itemDecoration =
            HorizontalMarginItemDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin)
        binding.viewPager.addItemDecoration(itemDecoration)
    }

    /**
     * With a saved custom color it skips the grid and opens the effect preview for that color.
     * Without one it shows the grid, where a tap opens the preview. This replaces the previewText
     * click handler set in onViewCreated with one that does the same.
     */
    private fun initMainPallet(customColor: CustomColor? = null) {
        if (customColor == null) {
            binding.mainPallet.visibility = VISIBLE
            binding.palletRV.adapter = PalletAdapter(FontsColorRepository().pallet, object : OnColorPickerClickListener {
                override fun onColorClick(item: ColorPallet) {
                    initEffectPreview(item)
                }

                override fun onPickerClick() {}
            })
        } else {
            initEffectPreview(customColor.color, customColor)
        }

        binding.previewText.setOnClickListener {
            slideDown {
                listener?.onExit(false)
            }
        }
    }

    /**
     * Decoding, masking and applying the effect all run on a background dispatcher. A newer pick
     * cancels the one still running, so only the last picked effect is shown.
     */
    private fun processBackground(effect: PreviewEffect) {
        // The empty click handler makes the overlay consume taps, so controls underneath cannot be
        // used while processing runs.
        binding.waiter.isVisible = true
        binding.waiter.setOnClickListener {  }
        backgroundJob?.cancel()
        // Launched in the view's lifecycle scope, so the work is also cancelled when the view is
        // destroyed.
        backgroundJob = viewLifecycleOwner.lifecycleScope.launch {
            val background = withContext(Dispatchers.Default) {
                // The original file is decoded on every pick, so effects never stack on an earlier
                // result.
                val bitmap = BitmapFactory.decodeFile(singleBackground)

                val maskedBitmap = getMaskedBitmap(bitmap)

                applyEffectForPreviewAndCrop(
                    bitmap,
                    maskedBitmap,
                    effect.color,
                    effect.blendMode,
                    effect.mixMode
                )
            }

            // This runs back on the main thread after withContext returns.
            binding.previewSingleImage.setImageBitmap(background)
            listener?.onEffectClicked(effect)
            binding.waiter.isVisible = false
        }
    }

    /**
     * Each pick writes into a new temp folder named by a random UUID, so the output of an earlier
     * pick is not overwritten. Unlike backgrounds, a newer pick does not cancel this job, and it
     * runs in the fragment's scope, not the view's.
     */
    private fun processStickers(effect: PreviewEffect) {
        val folderName = UUID.randomUUID().toString()
        val path = createTempFolder(folderName)

        binding.waiter.isVisible = true
        binding.waiter.setOnClickListener {}


        // The heavy work stays on Default; all view updates hop to Main through the nested launch.
        lifecycleScope.launch(Dispatchers.Default) {
            val newImages = withContext(Dispatchers.Default) {
                // Effects are always applied to the original paths, not to earlier results, and
                // the returned paths point into the new folder.
                images.bulkApplyEffect("$path/", effect.color, effect.blendMode, effect.mixMode)
            }

            launch(Dispatchers.Main) {
                (binding.viewPager.adapter as? ImagesAdapter)?.update(newImages)

                // Saves the recolored files from the temp folder under this content id and type.
                saveRecoloredAssets(requireContext(), path, id, type)

                // Nudge the pager so the page transformer is reapplied to the new images
                binding.viewPager.requestTransform()
                binding.viewPager.beginFakeDrag()
                binding.viewPager.fakeDragBy(1f)
                binding.viewPager.endFakeDrag()

                listener?.onEffectClicked(effect)
                binding.waiter.isVisible = false
            }
        }
    }

    /**
     * Callers reach this only while no EffectsPreviewAdapter is installed. It frees the old
     * preview bitmaps, downscales the source by 4 for backgrounds and by 2 for stickers, and
     * builds one preview per BlendMode. All previews share that one bitmap and the fixed DST_IN
     * mix mode.
     */
    private fun setPreviews(
        item: ColorPallet,
        currentBitmap: Bitmap,
        customColor: CustomColor? = null
    ) {

        (binding.previewEffectList.adapter as? EffectsPreviewAdapter)?.recyclePreview()

        val list = mutableListOf<PreviewEffect>()
        val bitmap = if (type == ContentType.BACKGROUND) {
            createScaledImageBy(currentBitmap, 4)
        } else {
            createScaledImageBy(currentBitmap, 2)
        }


        modernMixModes.forEach {
            val effect = PreviewEffect(
                source = bitmap,
                color = item,
                isSelected = false,
                mixMode = PorterDuff.Mode.DST_IN,
                blendMode = it
            )

            list.add(effect)
        }

        val adapter = binding.previewEffectList.adapter

        when {
            adapter is EffectsPreviewAdapter -> {
                adapter.setColorForAllPreviews(item)
            }
            else -> {
                binding.previewEffectList.adapter = run {
                    // A saved blendMode selects its matching preview; for example, MULTIPLY
                    // selects the sixteenth entry. Otherwise the saved mode is compared with
                    // DST_IN. With no saved color, null matches nothing and the first entry is
                    // selected.
                    val colorItem = if (customColor?.blendMode != null) {
                        list.firstOrNull { it.blendMode == customColor.blendMode }
                    } else {
                        list.firstOrNull { it.mixMode == customColor?.mode }
                    } ?: list[0]

                    colorItem.isSelected = true


                    EffectsPreviewAdapter(list, applyPreview, type)
                }
            }
        }

    }

    /**
     * Fades the root out and moves the container down by its own height. The callback runs only
     * when the container animation ends, so the exit is reported after the panel is off-screen; a
     * cancelled animation never calls it. Posting waits until the height is measured.
     */
    private fun slideDown(function: () -> Unit) {
        binding.root.post {
            binding.root.animate().alpha(0f).setListener(null)
        }
        binding.slideContainer.post {
            binding.slideContainer.animate()
                .translationY(binding.slideContainer.height.toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        function()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })
        }
    }

    /**
     * Starts the container one full height below and slides it up while the root fades in, both
     * over 350 ms; fillAfter holds the final state. Posting makes sure the height is already
     * measured.
     */
    private fun slideUp() {
        binding.slideContainer.post {

            binding.slideContainer.visibility = VISIBLE
            val slideUp = TranslateAnimation(
                0f, 0f, binding.slideContainer.height.toFloat(), 0f
            )
            slideUp.duration = 350
            slideUp.fillAfter = true

            val fadeInAnim = AlphaAnimation(0f, 1f)
            fadeInAnim.duration = 350
            fadeInAnim.fillAfter = true

            binding.root.startAnimation(fadeInAnim)
            binding.slideContainer.startAnimation(slideUp)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImagePalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All type-dependent branches rely on these fields being filled here before any handler
        // runs.
        id = arguments?.getString(CONTENT_ID, "") ?: ""
        // The content type must be in the arguments, which newInstance always puts there; the cast
        // fails otherwise.
        type = arguments?.get(CONTENT_TYPE) as ContentType
        images = arguments?.getStringArrayList(IMAGES_PATH)?.toList() ?: emptyList()
        singleBackground = arguments?.getString(SINGLE_BACKGROUND) ?: ""
        val repository = FontsColorRepository()

        slideUp()

        // The pager gets an adapter for every type, but for backgrounds it is hidden and the
        // single image view is used instead.
        binding.viewPager.adapter = ImagesAdapter(images)
        binding.viewPager.registerOnPageChangeCallback(pagerHandler)

        when (type) {
            ContentType.BACKGROUND -> {
                binding.viewPager.visibility = GONE
                binding.previewSingleImage.visibility = VISIBLE
                binding.previewSingleImage.setImageBitmap(BitmapFactory.decodeFile(singleBackground))
            }
            else -> {}
        }

        binding.previewText.setOnClickListener {
            slideDown {
                listener?.onExit(false)
            }
        }
        binding.closeBtn.setOnClickListener {
            slideDown {
                listener?.onExit(false)
            }
        }

        // The empty handler makes the root consume taps so they do not reach views behind this
        // fragment.
        binding.root.setOnClickListener {}

        initImagesPreview()

        // Sticker colors are looked up by id and type; background colors are also keyed by the
        // background's file name, and only its customColor is used.
        val customColor = when(type) {
            ContentType.STICKER -> {
                repository.getCustomColor(id, type)
            }
            else -> {
                repository.getCustomBackground(id, type, File(singleBackground).name)?.customColor
            }
        }

        initMainPallet(customColor)
    }

    /**
     * Set this before the user interacts, or every result and exit event is dropped.
     */
    fun setPalletListener(listener: OnPalletPanelListener) {
        this.listener = listener
    }

}
