/*
 * Builds a ShareContentDialog for a bitmap, passing button clicks straight through to the caller
 * and adding a cleanup step on cancel.
 */
package com.peltalia.leto.features.utils

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.share.presentation.ShareActionButton
import com.peltalia.leto.features.share.presentation.ShareContentDialog
import com.peltalia.leto.utils.safeRecycle

fun showSaveAndShareDialog(
    activity: FragmentActivity,
    type: TypeContentScreen,
    fileName: String,
    bitmap: Bitmap,
    onCancel: () -> Unit,
    onButtonClicked: (
        action: ShareActionButton,
        image: Bitmap,
        dialog: AppCompatDialog,
    ) -> Unit
) {
    // safeRecycle is called on the bitmap only when the dialog is cancelled, before the caller's
    // onCancel runs. A button click hands the image and dialog to the caller untouched.
    ShareContentDialog(
        activity = activity,
        type = type,
        fileName = fileName,
        onCancel = {
            bitmap.safeRecycle()
            onCancel.invoke()
        },
        bitmap = bitmap,
        onButtonClicked = { action, image, dialog ->
            onButtonClicked.invoke(action, image, dialog)
        }
    )
}
