/*
 * Shows the text from the given string resource as the dialog's title and offers one button that
 * opens WriteUsDialog with the stored title.
 */
package com.peltalia.leto.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.peltalia.leto.R

class ParticipantDialog(
    context: Context,
    private val title: String,
    @StringRes private val descriptionId: Int,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setTitle(context.getString(descriptionId))

        addBtn(R.string.write_me) {
            // Opens WriteUsDialog first and then cancels this dialog.
            WriteUsDialog(context, title).show()
            cancel()
        }
    }

}
