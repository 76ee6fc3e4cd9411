package com.peltalia.leto.ui.edit.choose

import android.graphics.BlendMode
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.PListUtil
import com.peltalia.leto.ui.OldUiContent
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.utils.getRecoloredAssets
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A colour and an effect picked for a recolourable sticker pack recolour its stickers and are stored. */
@RunWith(RobolectricTestRunner::class)
class ChooseActivityTest {

    @Test
    fun pickedEffectRecoloursStickers() {
        OldUiContent.copy("stickers", "Circles", "1.png")
        OldUiContent.copy("stickers", "Circles", "2.png")
        // The pack as a recolourable one (blendMode true).
        val plist = File.createTempFile("Circles", ".plist").apply {
            writeText(OldUiContent.copy("stickers", "Circles", "Circles.plist", "tmp/Circles.plist").readText()
                .replace(Regex("<key>blendMode</key>\\s*<false/>"), "<key>blendMode</key><true/>"))
        }
        val pack = PListUtil.readContent(plist, ContentType.STICKER)!!
        val intent = OldUiContent.startedIntent { ChooseActivity.startActivity(StartSupport.app(), pack) }
        val activity = Robolectric.buildActivity(ChooseActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.binding.buttonColorPicker.visibility)
        StartSupport.waitUntil { activity.binding.list.childCount == 2 && StartSupport.liesInWindow(activity.binding.buttonColorPicker) }

        activity.binding.buttonColorPicker.performClick()
        val colors = { activity.findViewById<RecyclerView>(R.id.palletRV) }
        StartSupport.waitUntil { colors()?.childCount ?: 0 > 1 }
        // A colour (the first cell is the colour picker) opens the effects with the first one applied:
        // the pack's stickers are recoloured.
        colors()!!.getChildAt(1).performClick()
        StartSupport.waitUntil { getRecoloredAssets(activity, "Circles", ContentType.STICKER) != null }
        assertEquals(2, getRecoloredAssets(activity, "Circles", ContentType.STICKER)!!.size)

        // Another effect is applied and stored for the pack.
        val effects = { activity.findViewById<RecyclerView>(R.id.previewEffectList) }
        StartSupport.waitUntil { effects()?.childCount ?: 0 > 1 }
        effects()!!.getChildAt(1).findViewById<View>(R.id.imageEffect)!!.performClick()
        StartSupport.waitUntil {
            FontsColorRepository().getCustomColor("Circles", ContentType.STICKER)?.blendMode == BlendMode.COLOR_BURN
        }
        assertEquals(2, activity.binding.list.adapter!!.itemCount)
    }
}
