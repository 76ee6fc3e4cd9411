/*
 * Converts one CustomColor to and from a JSON object with keys color, blendMode, mode, contentType
 * and contentId, storing both blend enums by name. The list adapters call it for each element.
 */
package com.peltalia.leto.ui.edit.common

import android.graphics.BlendMode
import android.graphics.PorterDuff
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CustomColorTypeAdapter: TypeAdapter<CustomColor>() {

	private val gson = Gson()

	/**
	 * Keys absent from the object keep these defaults: an empty ColorPallet, no blend modes,
	 * STICKER content and an empty id.
	 */
	override fun read(input: JsonReader?): CustomColor? {
		var color = ColorPallet()
		var blendMode: BlendMode? = null
		var mode: PorterDuff.Mode? = null
		var contentType: ContentType = ContentType.STICKER
		var contentId = ""

		// A JSON null element is consumed and returned as null rather than parsed as an object.
		if (input?.peek() == JsonToken.NULL) {
			input.nextNull()
			return null
		}

		input?.beginObject()
		while (input?.hasNext() == true) {
			val key = input?.nextName()
			when (key) {
				"color" -> color = gson.getAdapter(ColorPallet::class.java).read(input)
				"blendMode" -> blendMode = BlendMode.valueOf(gson.getAdapter(String::class.java).read(input))
				"mode" -> mode = PorterDuff.Mode.valueOf(gson.getAdapter(String::class.java).read(input))
				"contentType" -> contentType = gson.getAdapter(ContentType::class.java).read(input)
				"contentId" -> contentId = gson.getAdapter(String::class.java).read(input)
			}
		}
		input?.endObject()

		return CustomColor(
			color = color,
			blendMode = blendMode,
			mode = mode,
			contentType = contentType,
			contentId = contentId
		)
	}

	override fun write(out: JsonWriter?, value: CustomColor?) {
		if (value == null) {
			out?.nullValue()
			return
		}

		out?.beginObject()
		try {
			out?.name("color")
			// The palette is written as a nested object with four fields, and reading hands that
			// object to Gson's default ColorPallet adapter.
			out?.beginObject()
			out?.name("color")?.value(value.color.color)
			out?.name("gradientName")?.value(value.color.gradientName)
			out?.name("colorId")?.value(value.color.colorId)
			out?.name("isGradient")?.value(value.color.isGradient)
			out?.endObject()

			out?.name("blendMode")
			// A null blend mode or mode is written as JSON null, since both writers emit null for
			// a null string.
			gson.getAdapter(String::class.java).write(out, value.blendMode?.name)

			out?.name("mode")?.value(value.mode?.name)
			out?.name("contentType")?.value(value.contentType.name)
			out?.name("contentId")?.value(value.contentId)
		} catch (e: Exception) {
			e.toString()
		}
		out?.endObject()
	}

}
