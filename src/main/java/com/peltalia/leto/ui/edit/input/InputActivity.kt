/*
 * Shows an editing screen where the user types text in a font item and sees it rendered. The item
 * is found by the id and type passed in the launching Intent, and its content is read from its
 * plist file. A static font is rendered by regenerating bitmap images, scaled to fit, on every
 * text change. A pallet fragment lets the user pick a color effect, which is saved for that id and
 * type. A text font uses a calligraphy creator bound to the input view. onSave passes the text and
 * the current alignment to whichever creator matches the type.
 */
package com.peltalia.leto.ui.edit.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityInputBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.tools.PListUtil
import com.peltalia.leto.tools.creator.CalligraphyImageCreator
import com.peltalia.leto.tools.creator.StaticImageCreator
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.button.AlignmentButton
import com.peltalia.leto.ui.edit.button.ColorPickerButton
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.peltalia.leto.ui.edit.input.texteffects.OnPalletPanelListener
import com.peltalia.leto.ui.edit.input.texteffects.PalletFragment
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.setOnClickListener
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

class InputActivity : BaseEditActivity() {

    lateinit var binding: ActivityInputBinding

    /**
     * Assigned only inside the FileUtil.getFile callback in initStaticFont, so any use before that
     * callback has run throws UninitializedPropertyAccessException.
     */
    lateinit var staticImageCreator: StaticImageCreator
    /**
     * Assigned only for TEXT_FONT content, inside the FileUtil.getFile callback in initTextFont.
     */
    private lateinit var calligraphyImageCreator: CalligraphyImageCreator

    /**
     * Rebuilds the result container from scratch with one ImageView per bitmap. Every size and
     * position is divided by a shared scale factor so the whole text fits inside inputResult.
     * Memory and other failures are reported through errorViewModel rather than thrown.
     */
    fun generateImages(text: String) {
        try {
            val resultContainer = binding.inputResult.binding.result
            resultContainer.removeAllViews()

            val size = staticImageCreator.boundingRect(text)
            var offset = 1f

            val parentSize = binding.inputResult
            val resultLoc = IntArray(2)
            binding.inputResult.binding.root.getLocationInWindow(resultLoc)
            val imageLoc = IntArray(2)
            binding.inputResult.binding.result.getLocationInWindow(imageLoc)
            // The result's offset from the root's edge is counted twice, once for each side. For
            // example, a parent 600 wide with an inset of 50 gives maxWidth 500.
            val maxWidth = parentSize.width - 2 * (imageLoc[0] - resultLoc[0])
            val maxHeight = parentSize.height - 2 * (imageLoc[1] - resultLoc[1])
            // A zero limit means that dimension has no size yet, so it is not used for scaling.
            // Text that already fits keeps offset 1, so images are only ever shrunk. Example: a
            // 1000x300 text in a 500x400 area gives offset max(2, 0.75) = 2, and the container
            // becomes 500x150.
            if (size.width > maxWidth && maxWidth != 0 || size.height > maxHeight && maxHeight != 0) {
                offset = max(
                    size.width / maxWidth,
                    size.height / maxHeight
                )
            }

            resultContainer.layoutParams = RelativeLayout.LayoutParams(
                (size.width / offset).roundToInt(),
                (size.height / offset).roundToInt()
            )

            // Each pair holds a bitmap and its x and y position inside the unscaled bounding rect.
            // The position is divided by the same offset as the size.
            val images = staticImageCreator.createImageBitmaps(text)
            images.forEach {
                val imageView = ImageView(resultContainer.context)
                imageView.setImageBitmap(it.first)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    (it.first.width / offset).roundToInt(),
                    (it.first.height / offset).roundToInt()
                )
                imageView.x = it.second.first / offset
                imageView.y = it.second.second / offset
                resultContainer.addView(imageView)
            }
        } catch (e: OutOfMemoryError) {
            runOnUiThread {
                errorViewModel.setError(getString(R.string.not_enough_memory))
            }
        } catch (error: Exception) {
            runOnUiThread {
                errorViewModel.setError(error.message)
            }
        }
    }

    /**
     * Content is parsed according to type. A type that does not match the parsed class throws
     * ClassCastException here. Types other than the two fonts still get the header and buttons.
     */
    private fun init() {
        val content = Content.getPlist(
            this,
            id,
            type,
            false
        ).let { PListUtil.readContent(File(it), type) }

        header.setTitle(intent.getStringExtra(CONTENT_FONTS_PACK_NAME))

        when (type) {
            ContentType.STATIC_FONT -> initStaticFont(content as StaticFont)
            ContentType.TEXT_FONT -> initTextFont(content as TextFont)
            else -> {}
        }

        // The alignment button is attached to the inner input of inputResult, not to
        // binding.input.
        findViewById<AlignmentButton>(R.id.alignment_btn)!!
            .setOnClickListener(binding.inputResult.binding.input)

        // A picked color goes to colorViewModel, and the observer in onCreate applies it to the
        // inner input's text color.
        findViewById<ColorPickerButton>(R.id.color_picker_btn)!!
            .setOnClickListener(this) {
                colorViewModel.setColor(it)
            }
    }

    /**
     * Sets up the static-font flow. The creator and any saved color are applied once the font file
     * is available. The effects pallet, the text watcher and the keyboard listener are wired
     * straight away.
     */
    private fun initStaticFont(content: StaticFont) {
        FileUtil.getFile(this, content) {
            staticImageCreator = StaticImageCreator(this, content)

            val customColor = FontsColorRepository().getCustomColor(id, type)
            if (customColor != null) {
                staticImageCreator.updateFont(
                    PreviewEffect(
                        color = customColor.color,
                        mixMode = customColor.mode,
                        blendMode = customColor.blendMode,
                    )
                )
            }
        }

        binding.isCalligraphy = false
        val effectsButton = binding.textEffects
        effectsButton.visibility = View.VISIBLE
        // Clicks within 1000 ms of the last one are ignored, so the pallet is not opened twice.
        effectsButton.setOnClickListener(debounceInterval = 1000L) {
            binding.palletContainer.visibility = View.VISIBLE

            // The color is reset before building the preview so the pallet starts from the plain
            // font. onExit applies the saved color again.
            staticImageCreator.resetFontColor()
            // The preview shows the typed text, or a sample string when the input is blank, in the
            // current alignment.
            val pallet = PalletFragment.newInstance(
                staticImageCreator.getPreviewFont(
                    input = if (binding.input.text?.isNotBlank() == true)
                        "${binding.input.text}"
                    else
                        getString(R.string.image_effects_text_sample),
                    alignment = findViewById<AlignmentButton>(R.id.alignment_btn)!!
                        .currentType
                ),
                id,
                type
            )
            pallet.setPalletListener(object : OnPalletPanelListener {
                /**
                 * Resets the font color, drops the saved custom color and refreshes the preview.
                 */
                override fun onReset() {
                    // The order matters: reset first, then drop the stored color, so onExit finds
                    // no saved color to apply again.
                    staticImageCreator.resetFontColor()
                    FontsColorRepository().run {
                        val data = getCustomColor(id, type)
                        if (data != null) {
                            removeCustomColor(data)
                        }
                    }
                    pallet.updatePreviewImage(
                        staticImageCreator.getPreviewFont(
                            input = if (binding.input.text?.isNotBlank() == true)
                                "${binding.input.text}"
                            else
                                getString(R.string.image_effects_text_sample),
                            alignment = findViewById<AlignmentButton>(R.id.alignment_btn)!!
                                .currentType
                        )
                    )
                }

                override fun onExit(showKeyboard: Boolean) {
                    supportFragmentManager.beginTransaction().remove(pallet).commit()
                    // The saved color, if any, is applied again since opening the pallet reset it.
                    FontsColorRepository().getCustomColor(id, type)?.let { saved ->
                        staticImageCreator.updateFont(
                            PreviewEffect(
                                color = saved.color,
                                mixMode = saved.mode,
                                blendMode = saved.blendMode,
                            )
                        )
                    }
                    // Focusable-in-touch-mode is set first because requestFocus fails on a view
                    // that cannot take focus in touch mode.
                    if (showKeyboard) {
                        binding.input.isFocusableInTouchMode = true
                        binding.input.requestFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                            binding.input,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                    binding.palletContainer.visibility = View.GONE
                }

                override fun onEffectClicked(effect: PreviewEffect) {
                    // Rendering empty text clears the old images before the font changes. The text
                    // is then rendered again with the new effect.
                    generateImages("")
                    staticImageCreator.updateFont(effect)
                    generateImages("${binding.input.text}")

                    // The chosen effect is stored under this content's id and type. onExit and
                    // initStaticFont read it back from there.
                    FontsColorRepository().saveCustomColor(
                        CustomColor(
                            color = effect.color,
                            blendMode = effect.blendMode,
                            mode = effect.mixMode,
                            contentType = this@InputActivity.type,
                            contentId = id
                        )
                    )
                }
            })
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.palletContainer, pallet)
                commit()
            }
        }

        binding.inputResult.initInputView(binding.input)

        // Holds the last render job so each text change cancels the previous one before launching
        // its own.
        var textWatcherJob: Job? = null
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(sEditable: Editable?) {
                textWatcherJob?.cancel()
                // The images become views of this screen, so they are made on the main thread.
                textWatcherJob = lifecycleScope.launch {
                    generateImages("$sEditable")
                }
            }
        })

        // Regenerate the images when the keyboard is shown or hidden
        var isKeyboardShown = false
        // Global layout fires on every layout pass. Images are regenerated only when the keyboard
        // visibility flips, because that changes the space available for scaling. Empty text is
        // skipped and does not update the stored state.
        binding.inputPanel.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard state is taken from the window's IME insets.
            val currentKeyboardState = ViewCompat.getRootWindowInsets(binding.inputPanel)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            val text = "${binding.input.text}"
            if (isKeyboardShown != currentKeyboardState && text.isNotEmpty()) {
                isKeyboardShown = currentKeyboardState
                generateImages(text)
            }
        }
    }

    /**
     * Text fonts have no effects pallet. The calligraphy creator is bound to the inner input,
     * which takes focus once the font file is ready.
     */
    private fun initTextFont(content: TextFont) {
        binding.isCalligraphy = true
        binding.textEffects.visibility = View.GONE
        val input = binding.inputResult.binding.input
        FileUtil.getFile(this, content) {
            calligraphyImageCreator = CalligraphyImageCreator(content, input)
            input.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding, header, id and type are assigned before super.onCreate so they are set before
        // the base class runs. A missing type extra makes the cast throw NullPointerException.
        binding = ActivityInputBinding.inflate(layoutInflater)
        header = binding.header
        id = intent.getStringExtra(CONTENT_ID).orEmpty()
        type = intent.getSerializableExtra(CONTENT_TYPE) as ContentType
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        colorViewModel.colorLiveData.observe(this) {
            binding.inputResult.binding.input.setTextColor(colorViewModel.color)
        }

        init()
    }

    /**
     * If both inputs are empty, progress is cleared and onComplete is not called. A static font
     * saves the text of binding.input, while a text font saves the inner input's text. On failure
     * the error is shown and onComplete is skipped.
     */
    override fun onSave(onComplete: () -> Unit) {
        try {
            if (binding.input.text.isNullOrEmpty() && binding.inputResult.binding.input.text.isNullOrEmpty()) {
                header.setInProgress(false)
                return
            }
            val alignmentType = findViewById<AlignmentButton>(R.id.alignment_btn)!!.currentType
            when (type) {
                ContentType.STATIC_FONT -> staticImageCreator.saveImage(
                    this@InputActivity,
                    "${binding.input.text}",
                    alignmentType
                )

                ContentType.TEXT_FONT -> calligraphyImageCreator.saveImage(
                    this@InputActivity,
                    "${binding.inputResult.binding.input.text}",
                    alignmentType
                )

                else -> {}
            }
            onComplete()
        } catch (e: OutOfMemoryError) {
            runOnUiThread { errorViewModel.setError(getString(R.string.not_enough_memory)) }
        } catch (error: Exception) {
            runOnUiThread { errorViewModel.setError(error.message) }
        }
    }

    companion object {
        private const val CONTENT_ID =
            "content_id"
        private const val CONTENT_TYPE =
            "content_type"
        private const val CONTENT_FONTS_PACK_NAME =
            "content_fonts_pack_name"

        /**
         * Builds the Intent this screen reads in onCreate and init. packName is optional and
         * becomes the header title.
         */
        fun startActivity(
            context: Context,
            id: String,
            type: ContentType,
            packName: String? = null
        ) {
            context.startActivity(
                Intent(context, InputActivity::class.java)
                    .putExtra(CONTENT_ID, id)
                    .putExtra(CONTENT_TYPE, type)
                    .putExtra(CONTENT_FONTS_PACK_NAME, packName)
            )
        }
    }
}
