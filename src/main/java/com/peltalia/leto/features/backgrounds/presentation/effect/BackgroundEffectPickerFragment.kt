/*
 * Shows one background from a pack and lets the user apply a palette effect to it or remove one.
 * Every action finds its background by indexing `getBackgrounds()` with `position` from the
 * fragment arguments. It then saves or removes a `ContentModifier` in `contentStorage` and reports
 * the outcome to the pack through `writeModifiedResult`. The view model's `previewState` decides
 * whether the preview card or a progress bar is visible. On creation, any stored modifier is
 * passed back to the palette so an earlier effect shows again.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentBackgroundEffectPickerBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.ImageProvider
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import javax.inject.Inject

class BackgroundEffectPickerFragment :
    BaseFragment<BackgroundEffectPickerViewModel, BackgroundEffectPickerState>() {

     companion object {
        /**
         * `newInstance` stores the params under this key and `initParams` reads them back under
         * it, so the two must stay the same string.
         */
        private const val BACKGROUND_EFF_CONTENT_SCREEN_PARAMS_KEY =
            "BACKGROUND_EFF_CONTENT_SCREEN_PARAMS_KEY"

        fun newInstance(params: BackgroundEffectPickerParams): BackgroundEffectPickerFragment {
            return BackgroundEffectPickerFragment().withArgs(
                BACKGROUND_EFF_CONTENT_SCREEN_PARAMS_KEY to params
            )
        }
    }
    @Inject
    lateinit var contentStorage: ContentStorage

    override fun viewModelClass(): Class<BackgroundEffectPickerViewModel> =
        BackgroundEffectPickerViewModel::class.java

    private val binding by viewBinding(FragmentBackgroundEffectPickerBinding::bind)

    /**
     * Resolved from the fragment arguments that `newInstance` sets, so a fragment built without
     * that factory has no params to read.
     */
    val initParams: BackgroundEffectPickerParams by argsParcelable(
        BACKGROUND_EFF_CONTENT_SCREEN_PARAMS_KEY
    )

    override fun layoutResource() = R.layout.fragment_background_effect_picker

    override fun updateState(state: BackgroundEffectPickerState) {
        with(binding) {

            // Only `LOADING` and `IDLE` change visibility; any other state leaves the card and
            // progress bar as they were.
            when(state.previewState) {
                BackgroundPreviewState.LOADING -> {
                    materialCardView2.visibility = View.GONE
                    progressBarPreview.visibility = View.VISIBLE
                }
                BackgroundPreviewState.IDLE -> {
                    materialCardView2.visibility = View.VISIBLE
                    progressBarPreview.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonAppUtil.hideKeyboard(requireView())

        with(binding) {

            // Starts with the unmodified scaled image and clears the progress bar before any
            // stored effect is restored further down.
            setDefaultImage()

            closeEffectPicker.setOnClickListener {
                viewModel.onBackPressed()
            }
            // The palette gets the current image only as the SCALED background string at the same
            // position; no bitmap is supplied, since `getCurrentBitmap` returns null.
            backgroundPalette.setImageProvider(object : ImageProvider {
                override fun getCurrentImage(): String {
                    return initParams.backgroundsPack.getBackgrounds(BackgroundItem.BackgroundContent.SCALED)[initParams.position]
                }

                override fun getCurrentBitmap(): Bitmap? {
                    return null
                }
            })

            removeEffectBtn.setOnClickListener {

                // Looked up by the unscaled background entry, the same key `onEffectPicked` saves
                // under, not the scaled entry used for display.
                val modifier =
                    contentStorage.getModifier(
                        initParams.backgroundsPack.getBackgrounds()[initParams.position],
                        TypeContentScreen.BACKGROUND
                    )

                // The modifier is removed and the pack told `REMOVE` only if one was stored; the
                // image and palette reset either way.
                if (modifier != null) {
                    contentStorage.removeModifier(modifier)
                    initParams.backgroundsPack.writeModifiedResult(
                        initParams.backgroundsPack.getBackgrounds()[initParams.position],
                        BackgroundItem.ModiferResuleOperation.REMOVE
                    )
                }

                setDefaultImage()
                backgroundPalette.resetPalette()
            }

            backgroundPalette.setOnResultListener(object : OnStickerPaletteResult {
                override fun onEffectPicked(item: EffectItem) {
                    // `effect` is a triple: `first` is the bitmap shown and handed to the pack,
                    // `second` goes into the modifier, and `third` is the colour.
                    image.setImageBitmap(item.effect.first)

                    contentStorage.saveModifier(
                        ContentModifier(
                            initParams.backgroundsPack.getBackgrounds()[initParams.position],
                            TypeContentScreen.BACKGROUND,
                            item.effect.second,
                            item.effect.third.let {
                                // Only a `LinearColor` keeps its colour value; any other colour
                                // type is stored with its id and 0.
                                ModifierColor(it.id, if (it is LinearColor) it.color else 0,)
                            }
                        )
                    )

                    // `REWRITE` passes the new bitmap along, so the pack gets the rendered result
                    // as well as the operation.
                    initParams.backgroundsPack.writeModifiedResult(
                        initParams.backgroundsPack.getBackgrounds()[initParams.position],
                        BackgroundItem.ModiferResuleOperation.REWRITE,
                        item.effect.first
                    )
                }

                // Unlike the remove button, this writes `REMOVE` to the pack even when no modifier
                // was stored.
                override fun onEffectReset() {
                    setDefaultImage()

                    val modifier =
                        contentStorage.getModifier(
                            initParams.backgroundsPack.getBackgrounds()[initParams.position],
                            TypeContentScreen.BACKGROUND
                        )

                    if (modifier != null) {
                        contentStorage.removeModifier(modifier)
                    }

                    initParams.backgroundsPack.writeModifiedResult(
                        initParams.backgroundsPack.getBackgrounds()[initParams.position],
                        BackgroundItem.ModiferResuleOperation.REMOVE
                    )
                }
            })

            // Restores a previously saved effect; this lookup is keyed by the pack's own
            // `contentType` rather than by `TypeContentScreen.BACKGROUND`.
            val modifier =
                contentStorage.getModifier(
                    initParams.backgroundsPack.getBackgrounds()[initParams.position],
                    initParams.backgroundsPack.contentType
                )

            if (modifier != null) {
                backgroundPalette.setModifier(modifier)
            }
        }
    }

    private fun setDefaultImage() {
        binding.apply {

            // Each call to this method hides the progress indicator, including when the remove
            // button or a palette reset calls it.
            viewModel.showProgress(false)

            // The SCALED entry at `position` is treated as a URI string and loaded straight into
            // the preview.
            image.setImageURI(
                Uri.parse(
                    initParams.backgroundsPack.getBackgrounds(BackgroundItem.BackgroundContent.SCALED)[initParams.position]
                )
            )
        }
    }
}
