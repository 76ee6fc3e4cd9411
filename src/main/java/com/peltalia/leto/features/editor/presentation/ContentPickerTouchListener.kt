/*
 * Stops the bottom sheet from being dragged while a finger is on its list. A press turns dragging
 * off, and a release or cancel turns it back on.
 */
package com.peltalia.leto.features.editor.presentation

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContentPickerTouchListener(private val dialog: BottomSheetDialog) :
  RecyclerView.SimpleOnItemTouchListener() {
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    when (e.action) {
      MotionEvent.ACTION_DOWN -> dialog.behavior.isDraggable = false
      // Cancel must also restore dragging, or an interrupted gesture would leave the sheet stuck
      // and undraggable.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dialog.behavior.isDraggable = true
    }
    return false // Не перехватываем, пусть RecyclerView обрабатывает сам
  }
}
