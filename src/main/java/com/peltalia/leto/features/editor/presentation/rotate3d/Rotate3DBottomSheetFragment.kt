/*
 * Shows a bottom sheet with close, reset and two mirror buttons, and passes each button tap to an
 * optional listener. The dialog opens fully expanded with a transparent sheet container, so the
 * inflated layout's own background is what shows. Reset and mirror taps call the listener
 * directly. Closing does not call the listener itself: every dismissal goes through onDismiss,
 * which reports onRotate3DClosed. The caller must set the listener before taps are to be handled.
 */
package com.peltalia.leto.features.editor.presentation.rotate3d

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.peltalia.leto.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class Rotate3DBottomSheetFragment : BottomSheetDialogFragment() {

    interface OnRotate3DListener {
        fun onRotate3DReset()
        fun onRotate3DVerticalMirror()
        fun onRotate3DHorizontalMirror()
        fun onRotate3DClosed()
    }

    /**
     * Null by default. Every callback uses a safe call, so taps do nothing until it is set. It is
     * not saved in arguments or state, so an instance recreated by the system starts with it null.
     */
    var listener: OnRotate3DListener? = null

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Behaviour is changed in the show listener because the sheet view is looked up from the
        // shown dialog. If that view is not found, the sheet keeps its default behaviour.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Starting expanded and skipping the collapsed state means a downward drag
                // dismisses the sheet instead of stopping at peek height.
                behavior.skipCollapsed = true
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_rotate_3d, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close only dismisses, and the closed callback comes from onDismiss.
        view.findViewById<ImageButton>(R.id.btnClose)!!.setOnClickListener {
            dismiss()
        }

        view.findViewById<ImageButton>(R.id.btnReset)!!.setOnClickListener {
            listener?.onRotate3DReset()
        }

        view.findViewById<ImageButton>(R.id.btnVerticalMirror)!!.setOnClickListener {
            listener?.onRotate3DVerticalMirror()
        }

        view.findViewById<ImageButton>(R.id.btnHorizontalMirror)!!.setOnClickListener {
            listener?.onRotate3DHorizontalMirror()
        }
    }

    /**
     * Runs for the close button and for any other dismissal, such as swipe, outside tap or back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onRotate3DClosed()
    }
}
