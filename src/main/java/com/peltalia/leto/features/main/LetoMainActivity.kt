/*
 * Hosts the app's fragments and draws an in-window toast banner from view-model state. On a fresh
 * start it calls viewModel.onCreate and passes the launch intent to the RuStore pay SDK through
 * reflection. Intents that arrive later through onNewIntent take the same path. A call that throws
 * is retried on the decor view's handler. updateState shows each simpleMessage and then calls
 * onMessageShowed. Back presses go to the dispatcher when fragments are on the back stack;
 * otherwise the activity closes only on a second press within the interval. sendDataMessage hands
 * data to the first attached fragment of a given class.
 */
package com.peltalia.leto.features.main

import SurvivalHorror.sh
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.peltalia.leto.R
import com.peltalia.leto.features.core.di.activity.ActivityState
import com.peltalia.leto.features.core.presentation.BaseActivity
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.debugConsole
import java.io.Serializable
import kotlin.reflect.KClass

class LetoMainActivity : BaseActivity<ActivityViewModel, ActivityState>() {

    /**
     * Only the enum constant's name goes into the parcel, and createFromParcel rebuilds it with
     * valueOf, so a name that matches no RootScreen constant makes unparcelling throw.
     */
    data class Args(val rootScreen: RootScreen) : Parcelable, Serializable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rootScreen.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args {
                    return Args(RootScreen.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    enum class RootScreen {
        EMPTY
    }

    /**
     * Time of the last root-level back press that showed the exit hint. It starts at 0, so the
     * first such press always shows the hint (0 + 2000 is far below the current time).
     */
    private var currentMillis = 0L
    /**
     * Timer that hides the banner now on screen; it is kept so that a newer message can cancel the
     * older hide.
     */
    private var timer: CountDownTimer? = null

    /**
     * Calls RuStorePayClient.getInstance().getIntentInteractor().proceedIntent(intent) through
     * reflection. If the class is absent, the call ends quietly. Any other exception, including
     * one thrown inside the SDK, leads to a retry: retryCount runs 0 to 4, so there are at most 6
     * attempts, 500 ms apart, spread over about 2.5 s.
     */
    private fun proceedRuStoreIntent(intent: Intent, retryCount: Int = 0) {
        try {
            val runPayClientClass = Class.forName("ru.rustore.sdk.pay.RuStorePayClient")
            val getInstanceMethod = runPayClientClass.getMethod("getInstance")
            // A null receiver is passed because getInstance is invoked as a static method.
            val runPayClientInstance = getInstanceMethod.invoke(null)
            val getInteractorMethod =
                runPayClientInstance.javaClass.getMethod("getIntentInteractor")
            val intentInteractor = getInteractorMethod.invoke(runPayClientInstance)
            val proceedIntentMethod = intentInteractor.javaClass.getMethod(
                "proceedIntent",
                Intent::class.java
            )
            proceedIntentMethod.invoke(intentInteractor, intent)
            debugConsole("LetoMainActivity: RuStore intent forwarded")
        } catch (_: ClassNotFoundException) {
            // RuStore SDK not in dependencies
        } catch (e: Exception) {
            if (retryCount < MAX_RUSTORE_INTENT_RETRIES) {
                debugConsole("LetoMainActivity: RuStore SDK not ready, retry ${retryCount + 1}/$MAX_RUSTORE_INTENT_RETRIES in ${RUSTORE_INTENT_RETRY_DELAY_MS}ms")
                // The retry is posted to the main thread, and it captures the same intent with the
                // count raised by one.
                window.decorView.postDelayed({
                    proceedRuStoreIntent(intent, retryCount + 1)
                }, RUSTORE_INTENT_RETRY_DELAY_MS)
            } else {
                debugConsole("LetoMainActivity: RuStore proceedIntent failed after $MAX_RUSTORE_INTENT_RETRIES retries — ${e.message}")
            }
        }
    }

    override fun viewModelClass(): Class<ActivityViewModel> = ActivityViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_leto_main

    /**
     * Example: a root press at t=10000 shows the hint. A press at 11500 passes, since 12000 >
     * 11500. A press at 12500 would show the hint again and reset the timestamp.
     */
    override fun onBackPressed() {
        if (this@LetoMainActivity.supportFragmentManager.backStackEntryCount != 0) {
            this@LetoMainActivity.onBackPressedDispatcher.onBackPressed()
        } else if (currentMillis + TIME_INTERVAL_BACK > System.currentTimeMillis()) {
            this@LetoMainActivity.onBackPressedDispatcher.onBackPressed()
        } else {
            val doubleClickText = getString(R.string.double_click_for_exit)
            CommonAppUtil.showToast(context = this, text = doubleClickText, longToast = false)
            currentMillis = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sh.sht(this)
        super.onCreate(savedInstanceState)
        debugConsole("LetoMainActivity.onCreate: savedInstanceState=${savedInstanceState != null}, fragments=${supportFragmentManager.fragments.size}")
        // After recreation the FragmentManager restores the fragments itself, so a second onCreate
        // and a second forwarding of the launch intent are skipped.
        if (savedInstanceState == null) {
            debugConsole("LetoMainActivity: FRESH START → SplashScreen")
            viewModel.onCreate()
            proceedRuStoreIntent(intent)
        } else {
            debugConsole("LetoMainActivity: RESTORED from savedInstanceState, skipping SplashScreen")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { proceedRuStoreIntent(it) }
    }

    override fun onStart() {
        viewModel.onStart()
        super.onStart()
    }

    override fun updateState(state: ActivityState) {
        // Only a non-null simpleMessage is drawn. The view model is told it was shown right after
        // drawing.
        state.simpleMessage?.let {
            showMessage(it)
            viewModel.onMessageShowed()
        }
    }

    /**
     * Resets the banner to hidden, 40 dp above its place (110 px at density 2.75). It then applies
     * the background in this order: backgroundColor first, then the background resource, otherwise
     * none. Finally it slides the banner in and sets a timer to slide it out.
     */
    private fun showMessage(message: ToastRichMessage) {
        val toastMessageContainer =
            findViewById<CardView?>(R.id.toastMessageContainer)
        val messageContainer = findViewById<View?>(R.id.innerContainer)
        // The non-null assertions here and below require messageText, messageIcon and
        // toastMessageContainer in the layout; only innerContainer may be missing.
        val messageText = findViewById<TextView>(R.id.messageText)!!
        val messageIcon = findViewById<ImageView?>(R.id.messageIcon)

        val slideDistance = (40f * resources.displayMetrics.density)
        val originalRadius = toastMessageContainer?.radius ?: 0f

        // Stops any show or hide animation still running, so a new message always starts from the
        // hidden position.
        toastMessageContainer?.animate()?.cancel()
        toastMessageContainer?.clearAnimation()
        toastMessageContainer?.translationY = -slideDistance
        toastMessageContainer?.alpha = 0f
        // The card itself is made transparent, and the colour is drawn on innerContainer instead,
        // with the card's corner radius so the corners still match.
        toastMessageContainer?.setCardBackgroundColor(Color.TRANSPARENT)

        val colorBg = message.backgroundColor
        val customBg = message.background

        if (colorBg != null) {
            messageContainer?.let {
                val background = GradientDrawable().apply {
                    cornerRadius = originalRadius
                    setColor(colorBg)
                }
                it.background = background
            }
        } else if (customBg != null) {
            messageContainer?.setBackgroundResource(customBg)
        } else {
            messageContainer?.background = null
        }

        message.icon?.let {
            messageIcon!!.visibility = View.VISIBLE
            messageIcon.setImageResource(it)
        } ?: run {
            messageIcon!!.visibility = View.GONE
        }

        messageText.text = message.text
        messageText.setTextColor(message.textColor)

        toastMessageContainer!!.visibility = View.VISIBLE
        toastMessageContainer.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(180)
            .start()

        // Cancelling the previous timer stops an earlier message's hide from cutting this one
        // short. onTick does nothing, and onFinish fires after timeToShow ms; for example, 3000
        // starts the 220 ms slide-out at about 3 s.
        timer?.cancel()
        timer = object : CountDownTimer(message.timeToShow, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                toastMessageContainer.animate()
                    .translationY(-slideDistance)
                    .alpha(0f)
                    .setDuration(220)
                    .withEndAction {
                        toastMessageContainer.visibility = View.GONE
                        toastMessageContainer.translationY = 0f
                        toastMessageContainer.alpha = 1f
                    }
                    .start()
            }
        }.start()
    }

    /**
     * Searches only the top-level fragments of supportFragmentManager. isInstance also matches
     * subclasses of targetFragment, and the first match wins. If nothing matches, the data is
     * dropped with a log line.
     */
    fun sendDataMessage(
        targetFragment: KClass<out BaseFragment<out BaseViewModel<out BaseState>, out BaseState>>,
        data: Any? = null,
    ) {
        val fragment = supportFragmentManager.fragments.firstOrNull {
            targetFragment.isInstance(it)
        }
        if (fragment == null) {
            debugConsole("message not delivered")
        } else {
            (fragment as? BaseFragment<*, *>)?.handleDataMessage(data)
        }
    }
}

/**
 * Window in milliseconds in which a second root back press closes the activity.
 */
private const val TIME_INTERVAL_BACK = 2000L

private const val MAX_RUSTORE_INTENT_RETRIES = 5

private const val RUSTORE_INTENT_RETRY_DELAY_MS = 500L
