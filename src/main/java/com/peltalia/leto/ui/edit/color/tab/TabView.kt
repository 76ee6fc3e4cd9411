/*
 * Replaces its own children with an inflated tab layout and pushes selection state and title text
 * into that binding's variables. The title can come from a string resource or from plain text.
 */
package com.peltalia.leto.ui.edit.color.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewTabBinding

class TabView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	val binding = ViewTabBinding.inflate(
		LayoutInflater.from(context),
		this,
		false
	)

	init {
		removeAllViews()
		addView(binding.root)
	}

	fun setIsSelected(isSelected: Boolean) {
		binding.isSelected = isSelected
	}

	fun setTitle(titleRes: Int) {
		binding.title = context.getString(titleRes)
	}

	fun setTitle(title: String) {
		binding.title = title
	}

}
