/*
 * Turns a bitmap into a Single that emits the same image with its background removed, choosing a
 * data source by BackgroundRemoveMode. removeBackground goes through getMaskBackground, and for
 * objects it first makes a mutable ARGB_8888 copy. removeBackgroundAuto calls the sources'
 * removeBackground on the input itself. Both do their work inside Single.create, so nothing runs
 * until someone subscribes. Any thrown exception or null result reaches the subscriber as an
 * error.
 */
package com.peltalia.leto.features.cutback.domain

import android.graphics.Bitmap
import com.peltalia.leto.features.cutback.data.RemoveBodyBackgroundDataSource
import com.peltalia.leto.features.cutback.domain.model.BackgroundRemoveMode
import com.peltalia.leto.utils.CommonException
import io.reactivex.Single
import javax.inject.Inject

// Удаление фона с изображения: выбирает remover в зависимости от режима
// и отдаёт результат через Single.
class BackgroundRemoveInteractor @Inject constructor(
    private val objectRemover: RemoveBodyBackgroundDataSource,
    private val bodyRemover: RemoveBodyBackgroundDataSource
) {

    // Если remover вернул null, ошибка передаётся в onError.
    private fun removeBodyBackground(
        input: Bitmap,
        onError: (Exception) -> Unit,
        onSuccess: (Bitmap) -> Unit
    ) {
        // The input bitmap is passed on as it is, unlike the object path, which copies it first.
        val bitmapWithoutBackground = bodyRemover.getMaskBackground(input)
        if (bitmapWithoutBackground == null) {
            onError(CommonException.BitmapIsNull(""))
        } else {
            onSuccess(bitmapWithoutBackground)
        }
    }

    // Для object remover используем изменяемую копию в формате ARGB_8888.
    private fun removeObjectBackground(
        input: Bitmap,
        onError: (Exception) -> Unit,
        onSuccess: (Bitmap) -> Unit
    ) {
        // Bitmap.copy may return null, and the !! then throws. The catch in removeBackground turns
        // that throw into an error for the Single.
        val safeInput = input.copy(Bitmap.Config.ARGB_8888, true)!!
        val bitmapWithoutBackground = objectRemover.getMaskBackground(safeInput)
        if (bitmapWithoutBackground == null) {
            onError(CommonException.BitmapIsNull(""))
        } else {
            onSuccess(bitmapWithoutBackground)
        }
    }

    // Удаление фона по режиму: человек, объект или ручной (исходное изображение без изменений).
    @Suppress("TooGenericExceptionCaught")
    fun removeBackground(
        input: Bitmap?,
        mode: BackgroundRemoveMode
    ): Single<Bitmap> {
        return Single.create { em ->
            try {
                // Null input is rejected before the mode is checked, so MANUAL also fails on null.
                if (input == null) {
                    em.onError(CommonException.BitmapIsNull(""))
                    return@create
                }
                when (mode) {
                    BackgroundRemoveMode.HUMAN_BODY -> {
                        // Each helper calls either onError or onSuccess, never both, so the
                        // emitter gets exactly one terminal event.
                        removeBodyBackground(input, { em.onError(it) }, { em.onSuccess(it) })
                    }

                    BackgroundRemoveMode.OBJECT -> {
                        removeObjectBackground(input, { em.onError(it) }, { em.onSuccess(it) })
                    }

                    BackgroundRemoveMode.MANUAL -> {
                        // MANUAL emits the very same bitmap object, with no copying or processing.
                        em.onSuccess(input)
                    }
                }
            } catch (exception: Exception) {
                // Catches whatever the data sources or the copy throw, so the Single ends in an
                // error instead of the exception leaking out of subscribe.
                em.onError(exception)
            }
        }
    }

    // Автоматическое удаление фона через removeBackground выбранного remover.
    @Suppress("TooGenericExceptionCaught")
    fun removeBackgroundAuto(
        input: Bitmap?,
        mode: BackgroundRemoveMode
    ): Single<Bitmap> {
        return Single.create { em ->
            try {
                if (input == null) {
                    em.onError(CommonException.BitmapIsNull(""))
                    return@create
                }
                val result = when (mode) {
                    // Here the object source gets the original bitmap, not an ARGB_8888 copy as in
                    // removeBackground.
                    BackgroundRemoveMode.HUMAN_BODY -> bodyRemover.removeBackground(input)
                    BackgroundRemoveMode.OBJECT -> objectRemover.removeBackground(input)
                    BackgroundRemoveMode.MANUAL -> input
                }
                // A null from either data source becomes BitmapIsNull. MANUAL cannot get here with
                // null, because the input was already checked.
                if (result == null) {
                    em.onError(CommonException.BitmapIsNull(""))
                } else {
                    em.onSuccess(result)
                }
            } catch (exception: Exception) {
                em.onError(exception)
            }
        }
    }
}
