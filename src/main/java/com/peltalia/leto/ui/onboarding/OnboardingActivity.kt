/*
 * Runs onboarding as a full-screen pager of feature pages from OnboardingFeatureAdapter, with
 * TabLayoutMediator keeping the tab strip in step with the pager. The tab listener sets the
 * binding's isLast flag on the final page. The next button moves one page forward, or, on the last
 * page, saves onboarding as complete and starts MainActivity and then PremiumActivity.
 */
package com.peltalia.leto.ui.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.databinding.ActivityOnboardingBinding
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.ui.main.MainActivity
import com.peltalia.leto.ui.premium.PremiumActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OnboardingActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, OnboardingActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These layout flags let the content draw under the status bar, which the next step makes
        // transparent.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.features.apply {
            adapter = OnboardingFeatureAdapter(this@OnboardingActivity)
            (getChildAt(0) as RecyclerView).apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.features) { _, _ -> }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // With three pages, the last index is 2, so isLast is true only at position 2; a
                // null tab gives false.
                binding.isLast = tab?.position == (binding.features.adapter?.itemCount ?: 0) - 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.nextBtn.root.setOnClickListener {
            // With no adapter the limit becomes -1, so any press takes the completion branch.
            if (binding.features.currentItem < (binding.features.adapter?.itemCount ?: 0) - 1) {
                binding.features.setCurrentItem(
                    binding.features.currentItem + 1,
                    true
                )
            } else {
                SharedPreferencesProvider.writeOnboardingComplete(this, true)
                MainActivity.Companion.startActivity(this)
                // PremiumActivity is started last, so it opens above MainActivity.
                PremiumActivity.startActivity(this)
            }
        }
    }
}
