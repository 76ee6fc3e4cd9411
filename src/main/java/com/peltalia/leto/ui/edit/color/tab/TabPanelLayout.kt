/*
 * Redirects its children into an inner tab panel, giving each an equal weight and a trailing
 * separator on every tab except the last. Children declared in XML and children added in code both
 * go through the addView override.
 */
package com.peltalia.leto.ui.edit.color.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.peltalia.leto.R
import com.peltalia.leto.databinding.LayoutTabPanelBinding

class TabPanelLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	val binding = LayoutTabPanelBinding.inflate(
		LayoutInflater.from(context),
		this,
		false
	)

	init {
		removeAllViews()
		addView(binding.root)
	}

	/**
	 * Every addView overload ends here. A child whose id equals the inflated root's id goes
	 * straight to this layout, which is how init installs the root.
	 */
	override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
		if (child == null || child.id == binding.root.id) {
			super.addView(child, index, params)
			return
		}

		val tabPanel = binding.tabPanel
		if (tabPanel.childCount != 0) {
			// Adding a third tab puts the separator on the second, so the last tab has none until
			// another follows.
			val foregroundThisLast = tabPanel[tabPanel.childCount - 1]
			val backgroundMain = ContextCompat.getDrawable(foregroundThisLast.context, R.drawable.separator_vertical_end)

			when (foregroundThisLast) {
				is TabView -> foregroundThisLast.binding.tabTitle.foreground = backgroundMain
				else -> foregroundThisLast.foreground = backgroundMain
			}
		}

		val layoutParamsCircle = LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
		)
		layoutParamsCircle.weight = 1f
		child.layoutParams = layoutParamsCircle

		tabPanel.addView(child)
	}
}
