/*
 * Shows a swipeable pager of background previews and lets the user recolor the current one, share
 * it through a send intent (optionally aimed at Instagram), or save it to the device. Intent
 * extras supply id and type before the base onCreate runs. getItems builds the (first, second)
 * pairs that the pager, share dialog and save path all index by the pager's current position. A
 * recolor choice is stored in FontsColorRepository under id, type and file name, and both share
 * and save read it back to rebuild the effect on the decoded bitmap before output.
 */
package com.peltalia.leto.ui.edit.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityShareBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.choose.effects.EffectFragment
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.common.model.CustomBackground
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.peltalia.leto.ui.edit.input.texteffects.OnPalletPanelListener
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.getMaskedBitmap
import com.peltalia.leto.utils.getRecoloredAssets
import java.io.ByteArrayOutputStream
import java.io.File

class ShareActivity : BaseEditActivity() {
    lateinit var binding: ActivityShareBinding
    lateinit var dialog: ShareDialog

    /**
     * header, id and type are assigned before super.onCreate so they hold values when the base
     * class's onCreate runs; a missing CONTENT_TYPE extra makes the non-null cast below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityShareBinding.inflate(layoutInflater)
        header = binding.header
        // An empty id makes getItems fall back to the favorite backgrounds instead of a content
        // folder.
        id = intent.getStringExtra(CONTENT_ID) ?: ""
        type = intent.getSerializableExtra(CONTENT_TYPE) as ContentType
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        val packName = intent.getStringExtra(CONTENT_BACKGROUND_PACK_NAME)
        // A pack name passed by the caller takes priority over the type's default title resource.
        binding.title = packName ?: getString(type.titleRes)
        binding.buttonColorPicker.isVisible = type == ContentType.BACKGROUND

        // Only backgrounds get the pager adapter and color picker set up; other types get no setup
        // here.
        when (type) {
            ContentType.BACKGROUND -> initBackgrounds()
            else -> {}
        }

        binding.header.shareBtn.setOnClickListener {
            onShare()
        }
    }

    private fun initBackgrounds() {
        binding.buttonColorPicker.setOnClickListener {
            binding.effectContainer.isVisible = true
            // The fragment receives every file in the content folder as sorted absolute paths,
            // plus the full path of the item currently on screen, or an empty string when no file
            // matches.
            val effectFragment = EffectFragment.newInstance(
                id, type,
                File(Content.getContentFolder(this, id, type, false)).listFiles()?.map { it.absolutePath }
                    ?.sortedBy { it } ?: listOf(),
                getFullFilePath(getItems()[binding.previewsViewpager.currentItem].second) ?: ""
            )
            // The palette listener is attached before replace and commit, so the fragment has its
            // callbacks from the moment it is shown.
            supportFragmentManager.beginTransaction().apply {
                effectFragment.setPalletListener(object : OnPalletPanelListener {
                    override fun onEffectClicked(effect: PreviewEffect) {
                        // Any stored effect for the same id, type and file is removed before the
                        // new one is saved, so this path keeps at most one custom background per
                        // item; the pager is then refreshed to redraw with it.
                        val fontsColorRepository = FontsColorRepository()
                        fontsColorRepository.getCustomBackground(
                            id, type,
                            getItems()[binding.previewsViewpager.currentItem].second
                        )?.let {
                            fontsColorRepository.removeCustomBackground(
                                it
                            )
                        }
                        fontsColorRepository.saveCustomBackground(
                            CustomBackground(
                                CustomColor(
                                    effect.color,
                                    effect.blendMode,
                                    effect.mixMode,
                                    type,
                                    id
                                ),
                                getItems()[binding.previewsViewpager.currentItem].second
                            )
                        )
                        binding.previewsViewpager.adapter?.notifyDataSetChanged()
                    }

                    // Reset only deletes the stored effect, so previews, share and save go back to
                    // the plain file.
                    override fun onReset() {
                        val fontsColorRepository = FontsColorRepository()
                        fontsColorRepository.getCustomBackground(
                            id, type,
                            getItems()[binding.previewsViewpager.currentItem].second
                        )?.let {
                            fontsColorRepository.removeCustomBackground(
                                it
                            )
                        }
                        binding.previewsViewpager.adapter?.notifyDataSetChanged()
                    }

                    // Exiting removes the fragment in its own transaction and hides the container
                    // that the picker button showed.
                    override fun onExit(showKeyboard: Boolean) {
                        supportFragmentManager.beginTransaction().remove(effectFragment).commit()
                        binding.effectContainer.isVisible = false
                    }
                })
                replace(R.id.effectContainer, effectFragment)
                commit()
            }
        }
        // The adapter gets the list as built now, and the pager opens at the index passed by the
        // caller, or 0 by default.
        binding.previewsViewpager.adapter = ShareAdapter(getItems())
        binding.previewsViewpager.setCurrentItem(intent.getIntExtra(CONTENT_INDEX, 0))
    }

    /**
     * With an id, recolored assets are paired with the FULL_PATH marker and their absolute path;
     * otherwise the folder's files are sorted by path and paired with id and file name, e.g. id
     * "a" with b.jpg and a.jpg gives (a, a.jpg), (a, b.jpg). An unlistable folder gives an empty
     * list, and with no id the favorites are used.
     */
    internal fun getItems(): List<Pair<String, String>> =
        if (id.isNotEmpty()) {
            getRecoloredAssets(this, id, type)?.map { Pair(FULL_PATH, it.absolutePath) }
                ?: File(Content.getContentFolder(this, id, type, false)).listFiles()
                    ?.sortedBy { it }
                    ?.map { Pair(id, it.name) }
                    ?: emptyList()
        } else ContentProvider.getFavoriteBackgrounds()

    /**
     * Only backgrounds resolve to a file path; every other type yields an empty string.
     */
    internal fun getPath(item: Pair<String, String>): String {
        return when (type) {
            ContentType.BACKGROUND -> Background.getBackground(this, item.first, item.second, false)
            else -> ""
        }
    }

    private fun initShareBtn(btn: View, item: Pair<String, String>, instagram: Boolean = false) {
        btn.setOnClickListener {
            // Inside checkContent's callback the progress state is cleared and the dialog closed
            // before the image is built.
            checkContent {
                header.inProgress = false
                dialog.cancel()

                // The stored effect is looked up with item.first as the id, so it matches what
                // onEffectClicked saved only when first equals the activity id at that time.
                val customBackground =
                    FontsColorRepository().getCustomBackground(item.first, ContentType.BACKGROUND, item.second)

                // Without a stored effect the file is shared as decoded; with one, the effect is
                // applied using a mask derived from the same decoded source and the saved color,
                // blend mode and older mode.
                val bitmap = if (customBackground == null) {
                    BitmapFactory.decodeFile(getPath(item))
                } else {
                    val backgroundSource = BitmapFactory.decodeFile(getPath(item))
                    applyEffectForPreviewAndCrop(
                        source = backgroundSource,
                        cropMask = getMaskedBitmap(backgroundSource),
                        color = ColorPallet(
                            customBackground.customColor.color.color,
                            customBackground.customColor.color.gradientName,
                            customBackground.customColor.color.colorId,
                            customBackground.customColor.color.isGradient
                        ),
                        mode = customBackground.customColor.blendMode,
                        modeOld = customBackground.customColor.mode
                    )
                }

                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // The bitmap is inserted into the MediaStore with the file name up to its first
                // dot as title, e.g. "sunset.jpg" becomes "sunset"; the returned string is parsed
                // as the content URI to send.
                val path =
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        bitmap,
                        item.second.substringBefore("."),
                        null
                    )
                val uri = Uri.parse(path)
                try {
                    // The generic send intent carries the image as a stream; for Instagram it is
                    // limited to that package and opened as a new document.
                    startActivity(Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        if (instagram) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                            `package` = "com.instagram.android"
                        }
                    })
                } catch (exception: Exception) {
                    // Any failure to start the share activity is reported with the no-Instagram
                    // message, posted on the UI thread.
                    runOnUiThread { errorViewModel.setError(getString(R.string.no_instagram)) }
                }
            }
        }
    }

    /**
     * id is switched to the selected item's first value while the dialog is open, and the dialog's
     * callback restores it from the intent.
     */
    private fun onShare() {
        val item = getItems()[binding.previewsViewpager.currentItem]
        id = item.first
        dialog = ShareDialog(this, getPath(item), ContentType.BACKGROUND, item.first, item.second) {
            id = intent.getStringExtra(CONTENT_ID) ?: ""
        }

        initShareBtn(dialog.binding.shareBtn.root, item)
        // The Instagram button targets Instagram only when the app is installed; otherwise it
        // behaves like the plain share button.
        initShareBtn(
            dialog.binding.instagramBtn.root,
            item,
            CommonAppUtil.isPackageInstalled("com.instagram.android", this)
        )
        initSaveBtn(dialog.binding.saveBtn.root)
        dialog.show()
    }

    /**
     * Rebuilds the list the same way as the id branch of getItems and pushes it into the existing
     * adapter, without the favorites fallback.
     */
    private fun updateBackgroundList() {
        val adapter = binding.previewsViewpager.adapter
        if (adapter is ShareAdapter) {
            adapter.updateItems(
                getRecoloredAssets(this, id, type)?.map { Pair(FULL_PATH, it.absolutePath) }
                    ?: File(Content.getContentFolder(this, id, type, false)).listFiles()
                        ?.sortedBy { it }
                        ?.map { Pair(id, it.name) }
                        ?: emptyList()
            )
        }
    }

    /**
     * Builds the same bitmap as sharing and writes it through FileUtil; onComplete runs only if
     * saving did not throw.
     */
    override fun onSave(onComplete: () -> Unit) {
        try {
            dialog.cancel()

            val item = getItems()[binding.previewsViewpager.currentItem]
            val customBackground =
                FontsColorRepository().getCustomBackground(item.first, ContentType.BACKGROUND, item.second)

            val bitmap = if(customBackground == null){
                BitmapFactory.decodeFile(getPath(item))
            }else{
                val backgroundSource = BitmapFactory.decodeFile(getPath(item))
                applyEffectForPreviewAndCrop(
                    source = backgroundSource,
                    cropMask = getMaskedBitmap(backgroundSource),
                    color = ColorPallet(
                        customBackground.customColor.color.color,
                        customBackground.customColor.color.gradientName,
                        customBackground.customColor.color.colorId,
                        customBackground.customColor.color.isGradient
                    ),
                    mode = customBackground.customColor.blendMode,
                    modeOld = customBackground.customColor.mode
                )
            }
            FileUtil.saveImage(bitmap, this)
            onComplete()
        } catch (exception: OutOfMemoryError) {
            runOnUiThread { errorViewModel.setError(getString(R.string.not_enough_memory)) }
        } catch (exception: Exception) {
            runOnUiThread { errorViewModel.setError(exception.message) }
        }
    }

    /**
     * The parameter id is a file name, so the folder is resolved from this.id; the first absolute
     * path containing that name is returned, or null when none does or the folder cannot be
     * listed.
     */
    private fun getFullFilePath(id: String) = File(Content.getContentFolder(this, this.id, type, false))
        .listFiles()
        ?.map { it.absolutePath }
        ?.find { it.contains(id) }

    /**
     * Intent extra keys; FULL_PATH marks items whose second value is already an absolute path.
     */
    companion object {
        private const val CONTENT_ID = "content_id"
        private const val CONTENT_TYPE = "content_type"
        private const val CONTENT_INDEX = "content_index"
        private const val CONTENT_BACKGROUND_PACK_NAME = "content_sticker_pack_name"
        private const val FULL_PATH = "FULL_PATH"

        /**
         * Packs id, type, start index and optional pack name into the extras that onCreate and
         * init read back.
         */
        fun startActivity(
            context: Context, id: String?, type: ContentType, index: Int,
            contentPackName: String? = null,
        ) = context.startActivity(
            Intent(context, ShareActivity::class.java)
                .putExtra(CONTENT_ID, id)
                .putExtra(CONTENT_TYPE, type)
                .putExtra(CONTENT_INDEX, index)
                .putExtra(CONTENT_BACKGROUND_PACK_NAME, contentPackName)
        )
    }
}
