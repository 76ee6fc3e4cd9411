/*
 * Applies a palette colour with a blend mode to every sticker in a pack and keeps a preview list
 * in state. On creation it takes the starting effect from the screen params for CREATE and EDIT,
 * or from the modifier stored for the pack otherwise, then renders it. Rendering decodes and
 * blends stickers on a computation thread, writes each result on the main thread (to a temp
 * session folder in the onEdit branch, into the pack in the onContent branch), and points
 * previewStickers at the output on completion.
 */
package com.peltalia.leto.features.stickers.presentation.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.stickers.domain.model.StickerEditorProperty
import com.peltalia.leto.features.stickers.presentation.StickersScreen
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class StickerEffectPickerViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val context: Context,
    private val initParams: StickerEffectPickerScreenParams,
    private var contentStorage: ContentStorage
) : BaseViewModel<StickerEffectPickerState>(
    StickerEffectPickerState(
        initParams.stickerPack,
        currentEffect = initParams.pickedColor?.toPair(),
        operation = initParams.operation
    ),
    router
) {

    /**
     * Holds the running render so a later applyEffectToPreview can cancel it; it is also added to
     * disposables, so it ends with the view model.
     */
    private var effectDisposable: Disposable? = null

    init {
        // For other operations the stored modifier wins; when none exists the effect set in the
        // constructor stays.
        when (initParams.operation.operation) {
            ContentEditorOperation.CREATE, ContentEditorOperation.EDIT -> {
                updateState { it.copy(currentEffect = initParams.pickedColor?.toPair()) }
            }
            else -> {
                contentStorage.getModifier(initParams.stickerPack.id, TypeContentScreen.STICKER)?.let { modifier ->
                    updateState { it.copy(currentEffect = modifier.color.colorId to modifier.blendMode) }
                }
            }
        }
        // Runs after the effect is settled, so the first preview matches it; a null effect shows
        // plain stickers.
        applyEffectToPreview(state.currentEffect)
    }

    /**
     * The onEdit branch shows the untouched stickers, the onContent branch the pack's modified
     * set.
     */
    private fun setCleanStickers() {
        state.operation.editOrContentMode(
            onEdit = { updateState { it.copy(previewStickers = state.stickers.cleanSticker) } },
            onContent = { updateState { it.copy(previewStickers = state.stickers.modifiedStickers) } }
        )
    }

    /**
     * Writes the bitmap as PNG at quality 100 to folderPath/fileName, replacing any existing file;
     * a null bitmap writes nothing. The bitmap is recycled afterwards, so callers must not reuse
     * it. An IOException is recorded, not rethrown.
     */
    fun writeTempResult(fileName: String, bitmap: Bitmap? = null, folderPath: String) {
        val file = File("${folderPath}${File.separator}$fileName")
        bitmap?.let { stickerBitmap ->
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            try {
                FileOutputStream(file.absolutePath).use { out ->
                    stickerBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                if (!stickerBitmap.isRecycled) {
                    stickerBitmap.recycle()
                }
            } catch (e: IOException) {
                e.recordCrash()
            }
        }
    }

    fun applyEffectToPreview(effect: Pair<String, BlendMode>?) {
        // Cancels an unfinished render so results of an older effect cannot overwrite the new one.
        effectDisposable?.dispose()
        if (effect == null) {
            setCleanStickers()
        } else {
            // effect.first is a palette colour id; an id with no match falls back to clean
            // stickers, the same as a null effect.
            val colorEffect = ColorPallet.findColor(effect.first, appSettings)
            if (colorEffect == null) {
                setCleanStickers()
            } else {
                // Resolved once here so every onNext write and the completion listing use the same
                // folder.
                val tempSessionFolder = CommonAppUtil.getTempSessionFolder(context)
                effectDisposable = Observable.fromIterable(state.stickers.stickers)
                    .subscribeOn(Schedulers.computation())
                    .map { itemSticker ->
                        val stickerBitmap =
                            BitmapFactory.decodeFile("${initParams.stickerPack.scaledContentFolder.absolutePath}/$itemSticker")

                        // If decodeFile returns null, the !! throws, the stream ends in the error
                        // callback and the remaining stickers are skipped.
                        val modifiedSticker = GraphicsUtils.applyBlendModeOnImageWithMask(
                            stickerBitmap!!,
                            effect.second,
                            colorEffect
                        )
                        Timber.d("${this.javaClass.name} Process sticker, ${Thread.currentThread().name}")
                        // Keeps the file name with its bitmap so the subscriber knows where to
                        // write it.
                        val result = itemSticker to modifiedSticker
                        return@map result
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Timber.d("${this.javaClass.name} Process sticker result write, ${Thread.currentThread().name}")
                        // Writes run on the main thread, one sticker at a time, in source order.
                        state.operation.editOrContentMode(
                            onEdit = {
                                writeTempResult(
                                    result.first,
                                    result.second,
                                    tempSessionFolder.absolutePath
                                )
                            },
                            onContent = {
                                state.stickers.writeModifiedResult(
                                    result.first,
                                    result.second
                                )
                            }
                        )
                    }, { error ->
                        error.recordCrash()
                        // After an error onComplete never runs, so previewStickers is left as it
                        // was.
                        Timber.d("${this.javaClass.name} Process sticker result error, $error")
                    }, {
                        Timber.d("${this.javaClass.name} Process sticker result update, ${Thread.currentThread().name}")
                        // The onContent branch repeats this value; the onEdit branch replaces it
                        // with every file in the temp folder, including files left from earlier
                        // runs. A null from listFiles gives a null preview.
                        updateState { it.copy(previewStickers = state.stickers.modifiedStickers) }
                        state.operation.editOrContentMode(
                            onEdit = {
                                updateState { current ->
                                    current.copy(
                                        previewStickers = tempSessionFolder.listFiles()?.map { file -> file.absolutePath }
                                    )
                                }
                            },
                            onContent = { updateState { it.copy(previewStickers = state.stickers.modifiedStickers) } }
                        )
                    }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * CREATE and EDIT rebuild the stickers screen with the chosen effect, or with a null property
     * after removal; other operations just go back.
     */
    fun backToStickers() {
        when (initParams.operation.operation) {
            ContentEditorOperation.CREATE, ContentEditorOperation.EDIT -> {
                router.backToRecreate(
                    StickersScreen(
                        StickersScreenParams(
                            initParams.stickerPack,
                            initParams.operation,
                            state.currentEffect?.let { StickerEditorProperty(it.first, it.second) }
                        )
                    )
                )
            }
            else -> {
                onBackPressed()
            }
        }
    }

    /**
     * Clears the effect and shows clean stickers in both branches; only the onContent branch also
     * deletes the stored modifier and the pack's modified results, and only when a modifier
     * exists.
     */
    fun removeEffect() {
        updateState {
            it.copy(
                currentEffect = null,
                previewStickers = state.stickers.cleanSticker
            )
        }

        state.operation.editOrContentMode(
            onEdit = { },
            onContent = {
                contentStorage.getModifier(initParams.stickerPack.id, TypeContentScreen.STICKER)?.let { modifier ->
                    contentStorage.removeModifier(modifier)
                    initParams.stickerPack.removeModifiedResult()
                }
            }
        )
    }

    /**
     * Clears the selection only; previewStickers and stored data are left unchanged.
     */
    fun resetEffect() {
        updateState { it.copy(currentEffect = null) }
    }
}
