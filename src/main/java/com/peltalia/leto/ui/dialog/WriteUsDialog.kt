package com.peltalia.leto.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.peltalia.leto.R
import com.peltalia.leto.tools.SocialProvider

/**
 * Support contacts: e-mail, or Telegram. The title (e.g. a participant role) becomes the subject;
 * the fragment, when given, receives the Telegram dialog's media pick result.
 */
class WriteUsDialog(
    context: Context,
    private val title: String? = null,
    private val fragment: Fragment? = null,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setTitle(context.getString(R.string.write_me))

        addBtn(R.string.email) {
            SocialProvider.sendEmail(context, subject = title ?: context.getString(R.string.support))
            cancel()
        }

        addBtn(R.string.telegram) {
            TelegramFeedbackDialog(context, fragment, title).show()
            cancel()
        }
    }
}
