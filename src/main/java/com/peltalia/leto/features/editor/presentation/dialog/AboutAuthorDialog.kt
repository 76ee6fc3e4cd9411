/*
 * A full-screen dialog with a message chosen by locale, a circle-cropped photo and two buttons
 * that ask the user to share the app or leave a review. Each button passes its ShareAppActions
 * value and this dialog to onButtonClicked and then cancels. A tap on the outside area also
 * cancels. Every cancel runs onCancel before the dialog closes.
 */
package com.peltalia.leto.features.editor.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogAboutAuthorBinding
import com.bumptech.glide.Glide
import java.util.Locale

class AboutAuthorDialog(
    private val activity: FragmentActivity,
    private val onCancel: () -> Unit,
    private val onButtonClicked: (ShareAppActions, AppCompatDialog) -> Unit
) : AppCompatDialog(activity) {

    /**
     * Inflated without a parent and attached in onCreate through setContentView.
     */
    private val binding = DialogAboutAuthorBinding.inflate(LayoutInflater.from(context))

    /**
     * Overriding cancel makes onCancel run for every cancellation path, including the outside tap,
     * both buttons and the back press.
     */
    override fun cancel() {
        onCancel()
        super.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The match-parent window and transparent background let the layout cover the screen, so
        // the outside area can catch taps around the card.
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The Russian text is shown only when the default locale's language is "ru", and every
        // other language gets the English text. trimIndent strips the shared indentation of the
        // raw strings.
        binding.textView30.text = if(Locale.getDefault().language == "ru") {
            """
                Привет и хорошего настроения!
                Меня зовут Иван и я делаю Лето 👨‍💻 
                
                Лучшим мотиватором для меня
                являются ваши отзывы
                Читаю их все и отвечаю на каждый)
                
                Это займет всего минуту и сделает меня счастливее 😇 
                
                Если, конечно, приложение Вам правда
                нравится и полезно
                Благодарю 🙏
            """.trimIndent()
        } else {
            """
                Hello and good mood!
                My name is Ivan and I do Leto.Fonts 👨‍💻 
                
                The best motivator for me
                is your feedback.
                I read them all and respond to each one.
                
                It will only take a minute and make me happier 😇 
                
                Unless, of course, you really
                like it and it's useful.
                Thank you 🙏
            """.trimIndent()
        }
        // Glide loads the drawable asynchronously and crops it to a circle before setting it into
        // the image view.
        Glide.with(context).load(R.drawable.dmitry_photo).circleCrop().into(binding.imageView16)

        binding.outsideArea.setOnClickListener { cancel() }
        binding.shareAppBtn.setOnClickListener {
            // The callback gets the dialog while it is still showing. The cancel that follows also
            // fires onCancel, so one button press triggers both callbacks.
            onButtonClicked(ShareAppActions.SHARE, this)
            cancel()
        }
        binding.takeReviewBtn.setOnClickListener {
            onButtonClicked(ShareAppActions.REVIEW, this)
            cancel()
        }
    }
}
