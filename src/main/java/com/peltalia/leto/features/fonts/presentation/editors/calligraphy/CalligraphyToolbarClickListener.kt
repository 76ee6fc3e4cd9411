/*
 * Turns each toolbar button press into an editor action on the current calligraphy font, whose
 * metadata the view model looks up by calligraphyFont.id. Alignment and case buttons cycle through
 * their states: each press swaps the pressed button for the item of the next state and stores that
 * state in the metadata. Other tools switch to a sub-toolbar, hand an action object to the view
 * model, or place a panel in the bottom menu and shrink the toolbar to a keyboard button. That
 * keyboard button closes the bottom menu, shows the keyboard and rebuilds the full toolbar from
 * the metadata.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.view.View
import android.widget.LinearLayout
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarType
import com.peltalia.leto.features.fonts.presentation.editors.models.allToolBarItems
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.OnToolbarButtonClickListener
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.stickers.presentation.effect.view.CalligraphyPaletteView
import com.peltalia.leto.utils.CommonAppUtil

class CalligraphyToolbarClickListener(
    private val binding: FragmentCalligraphyEditorBinding,
    private val fragment: CalligraphyEditorFragment,
    private val adapter: ToolbarAdapter
) : OnToolbarButtonClickListener {
    override fun onToolbarbuttonClick(button: ToolbarButton) {
        when (button.type) {
            // Alignment cycles left to center to right to left, so the button now carries the type
            // of the state just applied and the next press moves on from there.
            ToolType.TEXT_ALIGNMENT_LEFT -> {
                // If allToolBarItems has no item of the next type, find returns null and neither
                // the button nor the metadata changes.
                allToolBarItems.find { it.type == ToolType.TEXT_ALIGNMENT_CENTER }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            // Only the alignment is replaced in the copy, so the font's other
                            // metadata settings stay as they were.
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(alignment = TextAlignment.CENTER))
                        }
                    }
            }

            ToolType.TEXT_ALIGNMENT_CENTER -> {
                allToolBarItems.find { it.type == ToolType.TEXT_ALIGNMENT_RIGHT }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(alignment = TextAlignment.RIGHT))
                        }
                    }
            }

            ToolType.TEXT_ALIGNMENT_RIGHT -> {
                allToolBarItems.find { it.type == ToolType.TEXT_ALIGNMENT_LEFT }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(alignment = TextAlignment.LEFT))
                        }
                    }
            }

            // Case cycles normal to upper to lower and back in the same way, and writes
            // TextCase.DEFAULT on the way back to normal.
            ToolType.TEXT_NORMAL_CASE -> {
                allToolBarItems.find { it.type == ToolType.TEXT_UPPER_CASE }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(textCase = TextCase.UPPERCASE))
                        }
                    }
            }

            ToolType.TEXT_UPPER_CASE -> {
                allToolBarItems.find { it.type == ToolType.TEXT_LOWER_CASE }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(textCase = TextCase.LOWERCASE))
                        }
                    }
            }

            ToolType.TEXT_LOWER_CASE -> {
                allToolBarItems.find { it.type == ToolType.TEXT_NORMAL_CASE }
                    ?.let {
                        adapter.updateToolbarButton(
                            button,
                            it
                        )
                        fragment.viewModel.apply {
                            updateMetadata(getMetadata(fragment.calligraphyFont.id).copy(textCase = TextCase.DEFAULT))
                        }
                    }
            }


            // Both spacing tools swap in a dedicated toolbar instead of opening a bottom panel.
            ToolType.DISTANCE_BETWEEN_STRINGS -> {
                fragment.showToolbar(ToolbarType.LINE_DISTANCE)
            }

            ToolType.DISTANCE_BETWEEN_LETTERS -> {
                fragment.showToolbar(ToolbarType.CHARACTER_DISTANCE)
            }

            ToolType.OPACITY -> {
                // The view model gets a ShadowOpacityAction built with the fragment and adapter,
                // so that action can act on the editor once the layer effects are delivered.
                fragment.viewModel.getLayerEffects(ShadowOpacityAction(fragment, adapter))

            }


            ToolType.CALLIGRAPHY_FONTS -> {
                // The picker gets the fragment's downloader and content storage, and premium is
                // always passed as active here.
                val unifiedPicker = UnifiedFontPickerView(fragment.requireContext()).apply {
                    setDownloadService(fragment.fileDownloaderApi)
                    setContentStorage(fragment.contentStorage)
                    setPremiumActive(true)
                    // The listener also receives the picker itself, along with the binding and
                    // fragment.
                    setOnFontPickerEventListener(
                        PickerEventListener(
                            binding,
                            fragment,
                            this
                        )
                    )
                }
                // The picker goes into the bottom menu first, and PickerFontsLoadedAction fills it
                // when the view model delivers the fonts.
                fragment.addViewToBottomMenu(unifiedPicker)
                fragment.viewModel.loadAllFonts(PickerFontsLoadedAction(unifiedPicker, fragment))
                // The toolbar shrinks to a single keyboard button, which is the way back to the
                // full toolbar through the KEYBOARD_SHOW branch.
                adapter.updateToolbarButtons(
                    fragment.buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW))
                )
            }
            ToolType.OVERLAY_COLOR -> {
                val overlayColorPicker = CalligraphyPaletteView(fragment.requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    // The this@ label makes binding mean the listener's property rather than
                    // anything on the palette view, which is the receiver inside apply.
                    canvasBitmapProvider = CanvasBitmapProvider(this@CalligraphyToolbarClickListener.binding.transparentBackground)
                    setPaletteResultListener(EffectPickListener(fragment))
                    // The palette starts with the selection taken from the font's current
                    // metadata.
                    setSelectedColor(fragment.viewModel.getMetadata(fragment.calligraphyFont.id))
                }
                fragment.addViewToBottomMenu(overlayColorPicker)
                adapter.updateToolbarButtons(
                    fragment.buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW))
                )
            }


            ToolType.BLUR -> {
                // Works like OPACITY but hands over a ShadowBlurAction.
                fragment.viewModel.getLayerEffects(ShadowBlurAction(fragment, adapter))
            }

            // The shadow editor gets the render container's current width and height as a Pair,
            // read when the button is pressed.
            ToolType.SHADOW -> fragment.viewModel.openShadowEditor(
                fragment.binding.textRenderContainer.run { Pair(width, height) }
            )

            ToolType.TEXT_BACKGROUND -> {
                val markerPanelView = MarkerPanelView(fragment.requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    canvasBitmapProvider = CanvasBitmapProvider(binding.transparentBackground)
                    // The panel starts with the marker style already stored in the metadata.
                    setMarkerStyle(fragment.viewModel.getMetadata(fragment.calligraphyFont.id).marker)
                    setOnMarkerPanelListener(MarkerPanelListener(fragment))
                }
                fragment.addViewToBottomMenu(markerPanelView)
                adapter.updateToolbarButtons(
                    fragment.buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW))
                )
            }


            // Hides the whole toolbar and shows the separate showToolbar control in its place.
            ToolType.HIDE_TOOLBAR_ITEMS -> {
                binding.toolbarMain.apply {
                    toolbar.visibility = View.GONE
                    showToolbar.visibility = View.VISIBLE
                }
            }

            // Undoes the panel branches: it hides the bottom menu, focuses the keyboard on the
            // test input and rebuilds the toolbar from the current metadata, so it matches the
            // stored settings.
            ToolType.KEYBOARD_SHOW -> {
                binding.bottomMenu.visibility = View.GONE
                CommonAppUtil.showKeyboard(binding.testInput)
                adapter.updateToolbarButtons(
                    fragment.createToolbarByMetadata(
                        fragment.viewModel.getMetadata(
                            fragment.calligraphyFont.id
                        )
                    )
                )
            }

            else -> {}
        }
    }
}
