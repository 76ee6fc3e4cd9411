/*
 * Shows a calligraphy font as a font item and downloads its file each time content is set, after
 * the parent has filled the layout. Both download paths write the shared progress value and mark
 * the button downloaded when the file arrives. Only the path started from setContent reworks the
 * promo text and renders it through CalligraphyImageCreator.
 */
package com.peltalia.leto.ui.main.content.view

import android.content.Context
import android.util.AttributeSet

import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.tools.creator.CalligraphyImageCreator
import com.peltalia.leto.ui.main.MainActivity

class CalligraphyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FontView(context, attrs, defStyleAttr) {

    private fun downloadFontFile(font: TextFont) {
        FileUtil.downloadFontFile(context as MainActivity,
            font, { i ->
                progress = i
                refreshProgress()
            }, {
                binding.font.promoText.apply {
                    // Each line gets one space on both sides, so "ab" becomes " ab ".
                    text = text.lines().joinToString("\n") { " $it " }
                }
                binding.buttonPanel.setIsDownloaded(font.isDownloaded(context))
                CalligraphyImageCreator(font,
                    binding.font.promoText)
            })
    }

    /**
     * Downloads the font file and invokes onComplete once the download finishes.
     */
    override fun downloadFont(content: Content, onComplete: () -> Unit) {
        FileUtil.downloadFontFile(context as MainActivity,
            content as TextFont, { i ->
                progress = i
                refreshProgress()
            }, {
                binding.buttonPanel.setIsDownloaded(content.isDownloaded(context))
                onComplete()
            })
    }

    override fun setContent(content: Content) {
        super.setContent(content)
        downloadFontFile(content as TextFont)
    }
}
