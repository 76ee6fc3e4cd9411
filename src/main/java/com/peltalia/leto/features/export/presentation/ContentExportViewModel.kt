/*
 * Loads the export image once, at construction, on the IO dispatcher, applying the modifier first
 * if one was passed. It publishes the bitmap through currentObjectImage and moves the screen state
 * from LOADING to IDLE on success, or to ERROR on a null decode or an exception. When the
 * ViewModel is cleared, it recycles the bitmap it holds.
 */
package com.peltalia.leto.features.export.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.export.presentation.model.ContentExportScreenState
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentExportViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    internal val initParams: ContentExportScreenParams,
    private val activityInteractionAssistant: ActivityInteractionAssistant
) : BaseViewModel<ContentExportState>(ContentExportState(), router) {

    /**
     * Backing holder for the decoded image, exposed read-only as currentObjectImage.
     */
    private val _currentImage = MutableLiveData<Bitmap?>(null)

    val currentObjectImage: LiveData<Bitmap?> = _currentImage

    init {
        // Starts loading as soon as the ViewModel exists, so the state begins in LOADING, the
        // ContentExportState default.
        loadContentImage()
    }

    private fun loadContentImage() {
        viewModelScope.launch {
            try {
                // Decoding and applying the modifier both run off the main thread, and the result
                // comes back to viewModelScope's context.
                val bitmap = withContext(Dispatchers.IO) {
                    if (initParams.contentModifier == null) {
                        BitmapFactory.decodeFile(initParams.contentImagePath)
                    } else {
                        GraphicsUtils.applyModifierOnImage(
                            BitmapFactory.decodeFile(initParams.contentImagePath),
                            initParams.contentModifier,
                            true
                        )
                    }
                }
                // decodeFile returns null when the file cannot be decoded, which is shown as
                // ERROR.
                if (bitmap == null) {
                    showScreen(ContentExportScreenState.ERROR)
                } else {
                    _currentImage.postValue(bitmap)
                    showScreen(ContentExportScreenState.IDLE)
                }
            } catch (e: Exception) {
                // Any exception from decoding or from the modifier is recorded and then shown as
                // ERROR.
                e.recordCrash()
                showScreen(ContentExportScreenState.ERROR)
            }
        }
    }

    override fun onCleared() {
        // Frees the bitmap's pixel memory; the ?. skips this when no image was set.
        _currentImage.value?.recycle()
        _currentImage.value = null
        super.onCleared()
    }

    fun showMessage(text: ToastRichMessage) {
        // Passes the toast straight to the activity-level assistant.
        activityInteractionAssistant.showToastMessage(text)
    }

    fun showScreen(screen: ContentExportScreenState) {
        // Goes through updateState so that the new screen is applied with copy to the current
        // state.
        updateState { state -> state.copy(screen = screen) }
    }
}
