/*
 * Launch screen that starts analytics and queues a one-off StartupDataWorker. It then checks any
 * stored premium subscription and, after a short pause, chooses the next screen. initView decides
 * whether a subscription check is needed, and both of its outcomes end in next(). next() compares
 * a fetched app version with the built-in one and opens LetoMainActivity when a newer version
 * exists. Otherwise the onboarding flag in shared preferences chooses between MainActivity and
 * OnboardingActivity.
 */
package com.peltalia.leto.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.peltalia.leto.quasavia.tools.SubscriptionUtil
import com.peltalia.leto.databinding.ActivityWelcomeScreenBinding
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.workers.work.StartupDataWorker
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.ui.main.MainActivity
import com.peltalia.leto.ui.onboarding.OnboardingActivity
import com.peltalia.leto.utils.getAppVersionAsInt
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeScreenActivity : AppCompatActivity() {

    lateinit var binding: ActivityWelcomeScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(application)

        binding = ActivityWelcomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The worker is only enqueued here. WorkManager holds it until a connection exists, so
        // this screen does not wait for it to finish.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val task = OneTimeWorkRequest.Builder(StartupDataWorker::class.java).setConstraints(constraints).build()
        WorkManager.getInstance(this).enqueue(task)
        initView()
    }

    private fun initView() {
        val premiumId = SharedPreferencesProvider.readPremiumId(this)
        // With no saved id there is no subscription to verify, so the flow moves on at once.
        if (premiumId == null) {
            next()
        } else {
            SubscriptionUtil.getSubscription(this, premiumId, {
                next()
            }, {
                // A failed subscription lookup clears the premium state both in memory and in
                // stored preferences before moving on.
                ContentProvider.setPremium(null)
                SharedPreferencesProvider.writePremiumId(this, null)
                next()
            })
        }
    }

    private fun next() {
        GlobalScope.launch {
            // Keeps the welcome screen visible for at least one second before any navigation
            // happens.
            delay(1000)
            // Show the update screen when a newer app version is available
            val newVersionCode = BillingRepository().getAppVersion().getAppVersionAsInt()
            // getAppVersionAsInt turns both version strings into integers, and only a strictly
            // higher fetched value takes the update path.
            val currentVersionCode = "1.0.24".getAppVersionAsInt()
            if (currentVersionCode < newVersionCode) {
                // The update screen is the main activity's (its splash shows it for a newer version).
                startActivity(Intent(this@WelcomeScreenActivity, LetoMainActivity::class.java))
            } else {
                if (SharedPreferencesProvider.readOnboardingComplete(this@WelcomeScreenActivity))
                    MainActivity.startActivity(this@WelcomeScreenActivity)
                else
                    OnboardingActivity.startActivity(this@WelcomeScreenActivity)
            }
        }
    }

}
