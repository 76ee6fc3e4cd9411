/*
 * Lets the user pick an effect for a sticker pack and previews the processed stickers in a
 * horizontal list. When the palette reports an effect, a ContentModifier is saved to
 * ContentStorage. Each sticker's scaled file is then decoded and processed with GraphicsUtils on
 * the computation scheduler, and each result is written into the pack on the main thread. When all
 * stickers are done, the preview adapter is rebuilt. Removing or resetting the effect deletes the
 * stored modifier and the pack's modified results, then refreshes the preview. updateState fills
 * the list and points the palette at the selected scaled sticker. writeResultDisposable holds the
 * single active run.
 */
package com.peltalia.leto.features.stickers.presentation.effect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentStickerEffectPickerBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.StickersContent
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.stickers.presentation.ItemOrientation
import com.peltalia.leto.features.stickers.presentation.OnStickerItemClickListener
import com.peltalia.leto.features.stickers.presentation.StickerAdapter
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.ImageProvider
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StickerEffectPickerFragment :
  BaseFragment<StickerEffectPickerViewModel, StickerEffectPickerState>() {

  private val binding by viewBinding(FragmentStickerEffectPickerBinding::bind)

  @Inject
  lateinit var contentStorage: ContentStorage

  /**
   * Disposing this run fires its doOnDispose cleanup, which deletes the stored modifier and the
   * pack's modified results; a run that has already completed or failed leaves both in place.
   */
  private var writeResultDisposable: Disposable? = null

  /**
   * Read from the arguments under STICKER_PACK_KEY, so the fragment must be created through
   * newInstance or with the same key.
   */
  val initParams by argsParcelable<StickerEffectPickerScreenParams>(STICKER_PACK_KEY)

  override fun layoutResource(): Int = R.layout.fragment_sticker_effect_picker

  override fun viewModelClass(): Class<StickerEffectPickerViewModel> =
    StickerEffectPickerViewModel::class.java

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    CommonAppUtil.hideKeyboard(requireView())

    initUI()
  }

  private fun initUI() {
    with(binding) {
      closeEffectPicker.setOnClickListener {
        viewModel.onBackPressed()
      }

      removeEffectBtn.setOnClickListener {
        // If a run is still active, its cleanup already removes the modifier, so the lookup below
        // returns null; if the run has finished, the explicit removal below is what deletes it.
        writeResultDisposable?.dispose()
        val modifier = contentStorage.getModifier(
          initParams.stickerPack.id,
          TypeContentScreen.STICKER
        )
        // With no stored modifier, nothing is removed, but the preview is still rebuilt and the
        // palette reset.
        modifier?.let {
          contentStorage.removeModifier(modifier)
          initParams.stickerPack.removeModifiedResult()
        }

        updatePreviewEffect()

        stickerPalette.resetPalette()
      }

      stickerPalette.setOnResultListener(object : OnStickerPaletteResult {
        override fun onEffectPicked(item: EffectItem) {
          // The modifier stores the pack id, the STICKER type and the effect's second component.
          // Its color is the third component's id plus a color int that is set only for
          // LinearColor; any other color effect stores 0.
          val contentModifier = ContentModifier(
            initParams.stickerPack.id,
            TypeContentScreen.STICKER,
            item.effect.second,
            ModifierColor(
              item.effect.third.id,

              item.effect.third.let { colorEffect ->
                when (colorEffect) {
                  is LinearColor -> {
                    colorEffect.color
                  }
                  else -> 0
                }
              }
            )
          )
          // Cancel the previous processing run before starting a new one; its doOnDispose cleanup
          // removes the stored modifier, so the new one is saved after it
          writeResultDisposable?.let {
            if (!it.isDisposed) writeResultDisposable?.dispose()
          }
          // Saved on the calling thread before processing starts, so the modifier stays stored
          // even if processing later errors.
          contentStorage.saveModifier(contentModifier)
          // fromIterable emits sticker names one by one; each is decoded from
          // scaledContentFolder/name, blended off the main thread, and paired with its name.
          writeResultDisposable =
            Observable.fromIterable(initParams.stickerPack.stickers)
              .subscribeOn(Schedulers.computation())
              .map { it ->
                val scaledBitmap = BitmapFactory.decodeFile(
                  "${initParams.stickerPack.scaledContentFolder.absolutePath}/$it"
                )

                val processBitmap =
                  GraphicsUtils.applyBlendModeOnImageWithMask(
                    scaledBitmap!!,
                    item.effect.second,
                    item.effect.third
                  )

                debugConsole("A2FA Process sticker, ${Thread.currentThread().name}")

                it to processBitmap
              }
              .observeOn(AndroidSchedulers.mainThread())
              .doOnDispose {
                // doOnDispose runs only when the run is disposed, not on completion or error.
                initParams.stickerPack.removeModifiedResult()
                val modifier = contentStorage.getModifier(
                  initParams.stickerPack.id,
                  TypeContentScreen.STICKER
                )
                modifier?.let { contentStorage.removeModifier(modifier) }
              }
              .subscribe(
                { (path, bitmap) ->
                  debugConsole("A2FA Process sticker result write, ${Thread.currentThread().name}")
                  // Runs on the main thread because of observeOn, one write per sticker in
                  // emission order.
                  initParams.stickerPack.writeModifiedResult(path, bitmap)
                },
                {
                  // An error ends the run with only a log line: the preview is not refreshed, and
                  // the saved modifier and any results already written stay.
                  debugConsole("A2FA Process sticker result error, $it")
                },
                {
                  debugConsole("A2FA Process sticker result update, ${Thread.currentThread().name}")
                  // Called once, after every sticker has been written, so the preview shows the
                  // whole pack's new results.
                  updatePreviewEffect()
                }
              )
        }

        // Deletes the stored modifier and the modified results like the remove button, but it
        // neither disposes a running run nor resets the palette.
        override fun onEffectReset() {
          val modifier = contentStorage.getModifier(
            initParams.stickerPack.id,
            TypeContentScreen.STICKER
          )
          modifier?.let { contentStorage.removeModifier(modifier) }

          initParams.stickerPack.removeModifiedResult()
          updatePreviewEffect()
        }
      })
    }
  }

  private fun updatePreviewEffect() {
    // Does nothing if the fragment is no longer attached to an activity or its view is gone; a run
    // that completes after the view is destroyed still finishes writing the picked effect.
    activity?.runOnUiThread {
      if (view == null) return@runOnUiThread
      val adapter = binding.previewEffectList.adapter

      if (adapter is StickerAdapter) {
        // Keeps the selected index so the rebuilt adapter and the scroll position stay on the same
        // sticker.
        val lastSelected = adapter.getSelectedImage()
        // A new adapter over a copy of modifiedStickers is built instead of updating the old one,
        // so the list shows the freshly written results.
        val newAdapter = StickerAdapter(
          { _, _ ->

          },
          ArrayList(initParams.stickerPack.modifiedStickers),
          enableSelection = true,
          itemOrientation = ItemOrientation.HORIZONTAL,
        ).apply {
          setSelection(lastSelected)
        }
        newAdapter.setOnStickerItemClickListener(object : OnStickerItemClickListener {
          override fun onImageClicked(selectedImage: String) {
            binding.stickerPalette.updateImage()
          }
        })
        // Scrolls through the existing layout manager before the new adapter is attached.
        binding.previewEffectList.layoutManager?.scrollToPosition(lastSelected)

        binding.previewEffectList.adapter = newAdapter

        binding.stickerPalette.setImageProvider(object : ImageProvider {
          override fun getCurrentImage(): String {
            // Looks up the selected index in the SCALED sticker list, so that list and
            // modifiedStickers must share order and size.
            return initParams.stickerPack.getStickers(StickersContent.SCALED)[newAdapter.getSelectedImage()]
          }

          override fun getCurrentBitmap(): Bitmap? = null
        })
      } else {
        // First build: no click listener or image provider is attached here; updateState attaches
        // them.
        binding.previewEffectList.adapter = StickerAdapter(
          { _, _ ->

          },
          ArrayList(initParams.stickerPack.modifiedStickers),
          enableSelection = true,
          itemOrientation = ItemOrientation.HORIZONTAL,
        )
      }
    }
  }

  override fun updateState(state: StickerEffectPickerState) {
    with(binding) {
      // Set on every state update, before the empty check, so the palette uses a mask even when
      // there is nothing to preview.
      stickerPalette.setUseMask(true)

      // With no modified stickers, the list, the image provider and the palette modifier are left
      // as they were.
      if (state.stickers.modifiedStickers.isNotEmpty()) {

        // An existing adapter is updated in place, which keeps its selection; otherwise one is
        // created.
        if (previewEffectList.adapter is StickerAdapter) {
          (previewEffectList.adapter as StickerAdapter).updateList(state.stickers.modifiedStickers)
        } else {
          previewEffectList.adapter = StickerAdapter(
            { _, _ ->

            },
            ArrayList(state.stickers.modifiedStickers),
            enableSelection = true,
            itemOrientation = ItemOrientation.HORIZONTAL,
          )
        }

        if (previewEffectList.adapter is StickerAdapter) {
          val adapter = previewEffectList.adapter as StickerAdapter

          stickerPalette.setImageProvider(object : ImageProvider {
            override fun getCurrentImage(): String {
              return initParams.stickerPack.getStickers(StickersContent.SCALED)[adapter.getSelectedImage()]
            }

            override fun getCurrentBitmap(): Bitmap? = null
          })

          // Uses the pack's own contentType rather than TypeContentScreen.STICKER, so a modifier
          // saved above is found only when the two match.
          val modifier = contentStorage.getModifier(
            initParams.stickerPack.id,
            initParams.stickerPack.contentType
          )
          // Restores the stored effect into the palette; when none is stored, the palette keeps
          // its current state.
          modifier?.let { stickerPalette.setModifier(modifier) }

          adapter.setOnStickerItemClickListener(object : OnStickerItemClickListener {
            override fun onImageClicked(selectedImage: String) {
              stickerPalette.updateImage()
            }
          })
        }
      }
    }
  }

  companion object {
    private const val STICKER_PACK_KEY = "sticker_pack_key"

    /**
     * Stores params under STICKER_PACK_KEY, where initParams reads them.
     */
    fun newInstance(
      params: StickerEffectPickerScreenParams
    ) = StickerEffectPickerFragment().withArgs(STICKER_PACK_KEY to params)
  }
}
