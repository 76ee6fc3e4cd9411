/*
 * Drives the background-cutting screen. On creation it decodes the photo at the file path from the
 * screen params into previewPhoto on the io scheduler, and leaves the screen if decoding fails.
 * removeBackground sends that preview and the mode held in state to the interactor. It publishes
 * the returned bitmap as processedPhoto and switches the state to the edit screen. Saving is gated
 * first by checkSaveAction, and exportResult then writes a copy and shows a toast.
 */
package com.peltalia.leto.features.cutback.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.cutback.domain.BackgroundRemoveInteractor
import com.peltalia.leto.features.cutback.domain.model.BackgroundRemoveMode
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CutBackViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val initParams: CutBackScreenParams,
    private val interactor: BackgroundRemoveInteractor,
    private val activityInteractionAssistant: ActivityInteractionAssistant
) :
    BaseViewModel<CutBackState>(CutBackState(), router) {
    /**
     * Stays null until decoding succeeds, and removeBackground passes the current value as it is,
     * so calling it earlier sends null to the interactor.
     */
    private val _previewPhoto = MutableLiveData<Bitmap?>(null)
    val previewPhoto: LiveData<Bitmap?> = _previewPhoto

    private val _processedPhoto = MutableLiveData<Bitmap?>(null)
    val processedPhoto: LiveData<Bitmap?> = _processedPhoto

    init {
        loadPhoto()
    }

    private fun loadPhoto() {
        execute(
            single = Single.fromCallable {
                // decodeFile yields null when the file cannot be decoded; RxJava 2 treats a null
                // from fromCallable as an error, so that case also reaches router.exit.
                BitmapFactory.decodeFile(
                    initParams.photoFilePath,
                    BitmapFactory.Options().apply {
                        // ARGB_8888 keeps an alpha channel, which the cut-out result relies on for
                        // transparency.
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                )
            },
            onSuccess = {
                _previewPhoto.value = it
            },
            onError = {
                router.exit()
            },
            subscribeOn = Schedulers.io(),
        )
    }

    /**
     * Users with premium export access always get true; otherwise the answer comes from the
     * settings flag.
     */
    fun checkSaveAction(result: (Boolean) -> Unit) {
        if (SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT).not()) {
            result(appSettings.isPremiumContentExportIsAvalable())
        } else {
            result(true)
        }
    }

    fun exportResult(bitmap: Bitmap, context: Context) {
        // Draws the bitmap at the origin into a new ARGB_8888 bitmap of the same size, so the
        // saved file has that config whatever the source used. This runs on the calling thread.
        val tempResult =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(tempResult).apply {
            drawBitmap(
                bitmap,
                0.0F,
                0.0F,
                null
            )
        }
        FileUtil.saveImage(tempResult, context)

        showMessage(
            Constants.Toast.getDefaultMessage(
                context,
                R.string.saved_message,
                R.drawable.ic_editor_add_photo
            )
        )

    }

    fun navigateToSubscription() {
        val subscribeParams =
            SubscribeParams(
                if (appSettings.isCloudPaymentAvailable()) {
                    SubscriptionType.CLOUDPAYMENT
                } else {
                    SubscriptionType.GOOGLEPLAY
                },
                CallPath.SETTINGS
            )
        router.navigateTo(SubscribeScreen(subscribeParams))
    }

    override fun onCleared() {
        // The preview bitmap is owned here, so it is recycled when the ViewModel is cleared.
        previewPhoto.value?.safeRecycle()
        super.onCleared()
    }

    fun removeBackground() {
        // Progress is set before the work starts; the error path exits the screen without
        // resetting it to IDLE.
        updateState {
            it.copy(
                operationProgress = CutBackOperationState.IN_PROGRESS
            )
        }
        execute(
            single = interactor.removeBackground(previewPhoto.value, state.removeMode),
            onSuccess = { photo ->
                _processedPhoto.value = photo
                updateState {
                    it.copy(
                        screen = CutBackScreenState.EDIT_IMAGE,
                        operationProgress = CutBackOperationState.IDLE
                    )
                }
            },
            onError = {
                router.exit()
            },
            subscribeOn = Schedulers.computation(),
        )
    }

    /**
     * Only updates state; the new mode takes effect on the next removeBackground call.
     */
    fun setRemoveBackgroundMode(mode: BackgroundRemoveMode) {
        updateState {
            it.copy(removeMode = mode)
        }
    }

    /**
     * Delegates to the activity assistant, which owns the actual toast display.
     */
    fun showMessage(text: ToastRichMessage) {
        activityInteractionAssistant.showToastMessage(text)
    }
}
