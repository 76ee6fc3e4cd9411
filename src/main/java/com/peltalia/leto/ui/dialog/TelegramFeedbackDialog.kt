package com.peltalia.leto.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.peltalia.leto.R

/**
 * Feedback through the Telegram app: a text message, or a picked screenshot (the fragment gets the
 * pick result under MEDIA_REQUEST_CODE and hands it to handleMediaResult).
 */
class TelegramFeedbackDialog(
    context: Context,
    private val fragment: Fragment? = null,
    private val subject: String? = null,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setTitle(context.getString(R.string.telegram))

        addBtn(R.string.write_me) {
            send(context, subject ?: context.getString(R.string.support), null)
            cancel()
        }

        // Picking media needs a fragment to receive the result.
        fragment?.let { host ->
            addBtn(R.string.feedback_attach_screenshot) {
                @Suppress("DEPRECATION")
                host.startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    MEDIA_REQUEST_CODE
                )
                cancel()
            }
        }
    }

    companion object {
        const val MEDIA_REQUEST_CODE = 9876
        private const val TELEGRAM_PACKAGE = "org.telegram.messenger"

        fun handleMediaResult(context: Context, uri: Uri?) {
            send(context, context.getString(R.string.support), uri)
        }

        private fun send(context: Context, text: String, media: Uri?) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = if (media != null) "image/*" else "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                media?.let {
                    putExtra(Intent.EXTRA_STREAM, it)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(Intent(intent).setPackage(TELEGRAM_PACKAGE))
            } catch (_: ActivityNotFoundException) {
                // Telegram is not installed: let the user pick another app.
                try {
                    context.startActivity(
                        Intent.createChooser(intent, context.getString(R.string.telegram))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.no_app_to_send_feedback, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
