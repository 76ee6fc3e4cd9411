/*
 * Handles arrays like ArrayListCustomColorTypeAdapter but is typed as a read-only List. Each
 * element goes through CustomColorTypeAdapter via a lazily built Gson, and the collected ArrayList
 * is copied out with toList.
 */
package com.peltalia.leto.ui.edit.common

import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ListCustomColorTypeAdapter: TypeAdapter<List<CustomColor>>() {

	private val gson by lazy {
		GsonBuilder()
			.registerTypeAdapter(
				CustomColor::class.java,
				CustomColorTypeAdapter()
			)
			.create()
	}

	override fun read(input: JsonReader?): List<CustomColor> {
		val adapter = gson.getAdapter(CustomColor::class.java)
		val list = arrayListOf<CustomColor>()

		input?.beginArray()

		while (input?.hasNext() == true) {
			list.add(adapter.read(input))
		}

		input?.endArray()

		return list.toList()
	}

	override fun write(out: JsonWriter?, value: List<CustomColor>?) {
		val adapter = gson.getAdapter(CustomColor::class.java)

		// A null list is written as an empty array, [].
		out?.beginArray()

		value?.forEach {
			adapter.write(out, it)
		}

		out?.endArray()
	}

}
