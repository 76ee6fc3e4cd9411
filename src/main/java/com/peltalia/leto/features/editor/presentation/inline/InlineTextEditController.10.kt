package com.peltalia.leto.features.editor.presentation.inline

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil

class InlineTextEditController(
    private val viewModel: EditorViewModel,
    private val contentEditorInteractor: ContentEditorInteractor
) {

    interface OnInlineEditNavigationListener {
        fun onRequestAddLayer()
        fun onRequestOpenArcTool()
        /**
         * Both canvas hooks have empty defaults, so listeners may skip them.
         */
        fun onRequestCanvasReset() {}
        fun onRequestCanvasShift(bottomMenuView: View) {}
    }

    // Текущий объект, который редактируется
    private var editingObject: SceneObject? = null
    private var fontItem: BaseContent? = null
    private var isCalligraphy: Boolean = false

    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null

    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0

    private var hiddenEditText: EditText? = null

    private var suppressTextWatcher: Boolean = false

    private var visibleTextView: TextView? = null

    private var navigationListener: OnInlineEditNavigationListener? = null

    private var onEditingFinished: (() -> Unit)? = null

    private var pendingPostFinishAction: (() -> Unit)? = null

    private var autoResizeContainerEnabled: Boolean = false

    private var staticFontCanvas: TextRenderCanvas? = null

    private fun updateObjectData(obj: SceneObject, text: String): SceneObject {
        // The package info is rewritten only when a font is set and the object already has package
        // info; otherwise it is kept as is.
        val correctedPackageInfo = fontItem
            ?.let { item ->
                obj.packageInfo?.copy(
                    type = item.localeName,
                    authorName = item.englishName,
                    fontId = item.getCorrectId(item.id)
                )
            }
            ?: obj.packageInfo

        return if (isCalligraphy) {
            // The user font asset path carries over only if the object already held calligraphy
            // data; a static-font object yields null.
            val existingData = obj.objectData as? SceneObjectContent.CalligraphyFont
            obj.copy(
                objectType = SceneObjectType.CALLIGRAPHY,
                packageInfo = correctedPackageInfo,
                objectData = SceneObjectContent.CalligraphyFont(
                    text = text,
                    metadata = calligraphyMetadata,
                    userFontAssetPath = existingData?.userFontAssetPath
                )
            )
        } else {
            obj.copy(
                objectType = SceneObjectType.FONTS,
                packageInfo = correctedPackageInfo,
                objectData = SceneObjectContent.StaticFont(
                    text = text,
                    metadata = staticFontMetadata
                )
            )
        }
    }

    private fun updateTextCase(newCase: TextCase) {
        if (isCalligraphy) {
            calligraphyMetadata = calligraphyMetadata?.copy(textCase = newCase)
            calligraphyMetadata?.let { meta ->
                contentEditorInteractor.putMetaData(meta)
                val currentText = hiddenEditText?.text?.toString().orEmpty()
                // The flag is raised only for the re-render, so text set while applying the new
                // case is not treated as typing.
                suppressTextWatcher = true
                visibleTextView?.let {
                    processCalligraphyText(currentText, it)
                }
                suppressTextWatcher = false
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            }
        } else {
            staticFontMetadata = staticFontMetadata?.copy(textCase = newCase)
            staticFontMetadata?.let { meta ->
                contentEditorInteractor.putMetaData(meta)
                val currentText = hiddenEditText?.text?.toString().orEmpty()
                // Only the rendered canvas text changes case; the hidden EditText keeps what was
                // typed. For example, "abc" with UPPERCASE shows "ABC", but finishEditing still
                // saves "abc".
                val transformed = when (newCase) {
                    TextCase.UPPERCASE -> currentText.uppercase()
                    TextCase.LOWERCASE -> currentText.lowercase()
                    TextCase.DEFAULT -> currentText
                }
                staticFontCanvas?.setText(transformed)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }
        }
        refreshToolbar()
    }

    private sealed interface InlineToolbarDescriptor {
        data class Visible(val type: ToolType) : InlineToolbarDescriptor
        data class Stub(val type: IosTextToolStub) : InlineToolbarDescriptor
    }

    private enum class IosTextToolStub {
        PATH,
        CORNERS,
        MASK,
        GLASS,
        NOISE,
        FILTER,
        COMPOSITION_FILTER
    }

    /**
     * Отменить редактирование без сохранения
     */
    fun cancelEditing() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        // The callback is read before cleanup() so it is still invoked whatever cleanup() resets.
        val callback = onEditingFinished
        cleanup()
        callback?.invoke()
    }

    /**
     * Завершить редактирование и сохранить изменения
     */
    fun finishEditing() {
        // This runs before the editing check and before the text is read, even when nothing is
        // being edited.
        forceStaticLayoutSyncForSave()
        val obj = editingObject ?: return
        val text = hiddenEditText?.text?.toString().orEmpty()

        // Whitespace-only text counts as blank, so "   " deletes the object instead of saving it.
        if (text.isBlank()) {
            // Пустой текст → удаляем объект
            deleteEditingObject(obj)
            return
        }

        // If no bitmap can be produced, the session ends as a cancel and the typed text is
        // discarded.
        val bitmap = generateBitmap(text) ?: run {
            cancelEditing()
            return
        }

        val resizedObj = adaptObjectSizeToSavedBitmap(obj, bitmap)
        // The resized object becomes the editing object before saving, so updateObjectData builds
        // from the new size.
        editingObject = resizedObj

        val sceneObj = updateObjectData(resizedObj, text)
        viewModel.saveInlineTextEdit(sceneObj, bitmap) {
            // Both callbacks are captured before cleanup(); the close callback runs first, then
            // any pending post-finish action, which is cleared so it fires only once.
            val postAction = pendingPostFinishAction
            val closeCallback = onEditingFinished
            pendingPostFinishAction = null
            cleanup()
            closeCallback?.invoke()
            postAction?.invoke()
        }
    }

    /**
     * Editing state depends only on editingObject being set.
     */
    fun isEditing(): Boolean = editingObject != null

    fun setNavigationListener(listener: OnInlineEditNavigationListener) {
        navigationListener = listener
    }

    /**
     * Начать редактирование
     */
    fun startEditing(
        obj: SceneObject,
        font: BaseContent,
        canvasSize: Pair<Int, Int>,
        onFinished: () -> Unit
    ) {
        editingObject = obj
        fontItem = font
        canvasWidth = canvasSize.first
        canvasHeight = canvasSize.second
        onEditingFinished = onFinished
        // Any type other than CALLIGRAPHY takes the static-font path and is saved as FONTS.
        isCalligraphy = obj.objectType == SceneObjectType.CALLIGRAPHY
        // This is reset for every session so that resizing from an earlier edit does not carry
        // over.
        autoResizeContainerEnabled = false

        // Скрываем view редактируемого слоя
        hideLayerView(obj.id)

        // Загружаем существующие метаданные
        loadMetadata(obj)

        // Создаём edit view
        if (isCalligraphy) {
            createCalligraphyEditView(obj)
        } else {
            createStaticFontEditView(obj)
        }

        // Превью редактируемого слоя
        applyInlineLayerPreview(obj)

        // Позиционируем над объектом
        positionEditView(obj)

        if (!isCalligraphy) {
            addSelectionBorder()
        }

        // Кнопка "очистить текст"
        addClearTextButton()

        // Для статического шрифта ширину контейнера синхронизируем отложенно
        if (!isCalligraphy) {
            syncEditContainerWidthLater()
        }

        addTapOutsideOverlay()
        addFontSizeSlider()
        setupToolbar()

        // Фокус + клавиатура
        hiddenEditText?.let { editText ->
            val showKeyboard = Runnable {
                editText.requestFocus()
                CommonAppUtil.showKeyboard(editText)
            }

            when {
                // Если окно уже полностью готово, запускаем скоро
                editText.isAttachedToWindow && editText.hasWindowFocus() -> {
                    // When the window already has focus, the keyboard opens after a short 150 ms
                    // delay.
                    editText.postDelayed(showKeyboard, 150)
                }
                // Если вью просто добавлено, но окно еще не фокусируется
                editText.isAttachedToWindow -> {
                    val observer = editText.viewTreeObserver
                    val focusListener = object : android.view.ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasFocus: Boolean) {
                            if (hasFocus) {
                                // The keyboard is shown on the first focus gain only, because the
                                // listener removes itself right after.
                                showKeyboard.run()
                                // Безопасно удаляем слушатель через старый добрый ViewTreeObserver
                                if (observer.isAlive) {
                                    // A ViewTreeObserver can stop being alive once the hierarchy
                                    // changes, and removing from a dead one throws, so the
                                    // captured observer is checked first.
                                    observer.removeOnWindowFocusChangeListener(this)
                                }
                            }
                        }
                    }
                    observer.addOnWindowFocusChangeListener(focusListener)
                }
                // Если вью еще нет в иерархии
                else -> {
                    editText.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: android.view.View) {
                            // Posting lets the attach pass finish before focus is requested; the
                            // listener is removed so this fires once.
                            v.post(showKeyboard)
                            v.removeOnAttachStateChangeListener(this)
                        }
                        override fun onViewDetachedFromWindow(v: android.view.View) {}
                    })
                }
            }
        }

        // Настраиваем поведение при открытии клавиатуры
        setupKeyboardAwarePositioning()

        // Блокируем остальные слои на время редактирования
        blockOtherLayers(obj.id)
    }

    companion object
}
