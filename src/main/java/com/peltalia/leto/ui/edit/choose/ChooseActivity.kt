/*
 * Shows the files of one content item, either recolored or original, in a selectable grid and
 * saves the chosen image. The caller's intent extras set the item's id, type, blend flag and
 * title. A pallet fragment can be opened to recolor the item. Its callbacks save or remove a
 * custom color and then reload the grid through updateStickerList. The adapter's selection
 * callback enables the share button, and onSave reads that selection back to decode and save the
 * image.
 */
package com.peltalia.leto.ui.edit.choose

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityChooseBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.button.GridButton
import com.peltalia.leto.ui.edit.choose.effects.EffectFragment
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.peltalia.leto.ui.edit.input.texteffects.OnPalletPanelListener
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.getRecoloredAssets
import com.peltalia.leto.utils.resetRecoloredAssets
import java.io.File

class ChooseActivity : BaseEditActivity() {
    lateinit var binding: ActivityChooseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityChooseBinding.inflate(layoutInflater)
        header = binding.header
        // Throws if the intent has no CONTENT_ID extra; startActivity below always puts one. These
        // fields are assigned before super.onCreate so they already hold values while it runs.
        id = intent.getStringExtra(CONTENT_ID)!!
        type = intent.getSerializableExtra(CONTENT_TYPE) as ContentType
        blend = intent.getBooleanExtra(CONTENT_BLEND, false)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    private fun init() = binding.run {
        title = intent.getStringExtra(CONTENT_PACK_NAME)
        // Recoloring is only offered for blendable stickers and for backgrounds
        buttonColorPicker.isVisible =
            type == ContentType.STICKER && blend || type == ContentType.BACKGROUND
        buttonColorPicker.setOnClickListener {
            effectContainer.isVisible = true
            // The fragment always gets the original files, never the recolored ones, sorted by
            // path. A missing folder makes listFiles return null, which ends as an empty list.
            val fragment = EffectFragment.newInstance(
                id, type, File(Content.getContentFolder(this@ChooseActivity, id, type, false)).listFiles()?.map {
                    it.absolutePath
                }?.sortedBy { it } ?: emptyList()
            )
            supportFragmentManager
                .beginTransaction()
                .also {
                    // The listener is attached inside also, so it is in place before the replace
                    // transaction commits.
                    fragment.setPalletListener(object : OnPalletPanelListener {
                        override fun onEffectClicked(effect: PreviewEffect) {
                            // One CustomColor is saved for this id and type, then the grid is
                            // rebuilt so that newly recolored assets can appear.
                            FontsColorRepository().saveCustomColor(
                                CustomColor(
                                    effect.color, effect.blendMode, effect.mixMode, type,
                                    id
                                )
                            )
                            updateStickerList()
                        }

                        // Closing removes the fragment in its own transaction and hides the
                        // container so the grid is usable again.
                        override fun onExit(showKeyboard: Boolean) {
                            supportFragmentManager.beginTransaction().also {
                                it.remove(fragment)
                                it.commit()
                            }
                            effectContainer.isVisible = false
                        }

                        // Reset deletes both the stored color, if any, and the recolored files.
                        // getRecoloredAssets can then fall back to the original folder on reload.
                        override fun onReset() {
                            FontsColorRepository().apply {
                                getCustomColor(id, type)?.let { removeCustomColor(it) }
                            }
                            resetRecoloredAssets(this@ChooseActivity, id, type)
                            updateStickerList()
                        }
                    })
                }
                .replace(R.id.effectContainer, fragment)
                .commit()
        }
        // Sharing stays off until the adapter reports a non-null selection.
        header.shareBtn.isEnabled = false
        updateStickerList()
        findViewById<GridButton>(R.id.grid_btn)!!.setOnClickListener(list)
    }

    /**
     * Each call builds a fresh adapter, so any previous selection is dropped with it.
     */
    private fun updateStickerList() = binding.run {
        list.setHasFixedSize(true)
        // Recolored assets take precedence over the original content files
        val items = getRecoloredAssets(this@ChooseActivity, id, type)?.map {
            it.absolutePath
        } ?: File(Content.getContentFolder(this@ChooseActivity, id, type, false)).listFiles()?.map {
            it.absolutePath
        }?.sortedBy { it } ?: emptyList()
        list.adapter = ChooseAdapter(items) {
            header.shareBtn.isEnabled = it != null
        }
    }

    /**
     * Decodes the selected file at full size and saves it. onComplete runs only when no error is
     * thrown.
     */
    override fun onSave(onComplete: () -> Unit) {
        try {
            val item = (binding.list.adapter as ChooseAdapter).getSelected()
            val selectedBitmap = BitmapFactory.decodeFile(item)
            FileUtil.saveImage(selectedBitmap, this)
            (binding.list.adapter as ChooseAdapter).resetSelection()
            onComplete()
        } catch (e: OutOfMemoryError) {
            // Errors are posted through runOnUiThread so the view model is updated on the main
            // thread whichever thread called onSave.
            runOnUiThread {
                errorViewModel.setError(getString(R.string.not_enough_memory))
            }
        } catch (e: Exception) {
            runOnUiThread {
                errorViewModel.setError(e.message)
            }
        }
    }

    companion object {

        private const val CONTENT_ID = "content_id"
        private const val CONTENT_TYPE = "content_type"
        private const val CONTENT_BLEND = "content_blend"
        private const val CONTENT_PACK_NAME = "content_pack_name"

        /**
         * Packs every field that onCreate and init read back into intent extras under the keys
         * above.
         */
        fun startActivity(context: Context, content: Content) {
            context.startActivity(
                Intent(context, ChooseActivity::class.java)
                    .putExtra(CONTENT_ID, content.id)
                    .putExtra(CONTENT_TYPE, content.contentType)
                    .putExtra(CONTENT_BLEND, content.blendMode)
                    .putExtra(CONTENT_PACK_NAME, content.localeName)
            )
        }
    }
}
