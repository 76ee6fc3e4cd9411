/*
 * Reads and writes an ArrayList of CustomColor as a JSON array, passing each element to
 * CustomColorTypeAdapter through a lazily built Gson. Reading consumes the whole array in order,
 * and a null reader yields an empty list.
 */
package com.peltalia.leto.ui.edit.common

import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ArrayListCustomColorTypeAdapter: TypeAdapter<ArrayList<CustomColor>>() {

	private val gson by lazy {
		GsonBuilder()
			.registerTypeAdapter(
				CustomColor::class.java,
				CustomColorTypeAdapter()
			)
			.create()
	}

	override fun read(input: JsonReader?): ArrayList<CustomColor> {
		val adapter = gson.getAdapter(CustomColor::class.java)
		val list = arrayListOf<CustomColor>()

		input?.beginArray()
		
		while (input?.hasNext() == true) {
			list.add(adapter.read(input))
		}
		
		input?.endArray()

		return list
	}

	override fun write(out: JsonWriter?, value: ArrayList<CustomColor>?) {
		val adapter = gson.getAdapter(CustomColor::class.java)
		
		// A null list still writes the array brackets, so it is stored as [].
		out?.beginArray()
		
		value?.forEach {
			adapter.write(out, it)
		}
		
		out?.endArray()
	}

}
