package com.peltalia.leto.features.subscription.presentation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Without a subscription the tabs show the onboarding offer (the older SubscribeFragment) after
 * seven seconds: waits for the tabs (whose timer starts with them), lets that time pass, checks
 * the offer is shown with its plans and closes it, back to the tabs.
 */
object OnboardingOffer {
    fun pass(activity: FragmentActivity) {
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        StartSupport.waitUntil { StartSupport.screen(activity) is SubscribeFragment }
        // The offer's plans list draws its rows.
        val offer = StartSupport.screen(activity)!!.requireView()
        StartSupport.waitUntil { offer.requireViewById<RecyclerView>(R.id.premium_plan_list).childCount > 0 }
        StartSupport.screen(activity)!!.requireView().requireViewById<View>(R.id.close_btn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
    }
}
