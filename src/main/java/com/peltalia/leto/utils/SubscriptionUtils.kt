/*
 * Copies subscription state from Adapty into BillingRepository and reports the install to a
 * backend. The Adapty calls work through asynchronous callbacks and store results only on success.
 * pingCRM reads identifiers from the MAIN_APP_SETTINGS preferences and sends nothing until an
 * Adapty profile id has been stored there.
 */
package com.peltalia.leto.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.features.core.api.ServerSettings
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.playbilling.model.BillingSystem
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Processes Adapty subscription data (GOOGLE_PLAY).
 */
object SubscriptionUtils {

	/**
	 * Treats the profile as premium when any access level is active, and uses the first active one
	 * found. Its activation and expiry fall back to the current time when absent or not
	 * convertible. The premium flag is written on every successful fetch, including false, but the
	 * billing system and period are written only when active.
	 */
	@SuppressLint("VisibleForTests")
	fun fetchGPSubscriptionData() {
		Adapty.getProfile {
			if (it is AdaptyResult.Success) {
				val accessLevel = it.value.accessLevels.entries
					.firstOrNull { entry -> entry.value.isActive }?.value
				val isActive = accessLevel != null

				if (isActive) {
					BillingRepository().setBillingSystem(BillingSystem.GOOGLE_PLAY)

					val start = accessLevel?.activatedAt?.convertISO8601ToDate()
						?: java.util.Date()

					val end = accessLevel?.expiresAt?.convertISO8601ToDate()
						?: java.util.Date()

					BillingRepository().setSubscriptionGPPeriod(
						GPPremiumData(
							start = start,
							end = end
						)
					)
				}
				BillingRepository().setPremiumSubscriptionIsActive(isActive)
			} else if (it is AdaptyResult.Error) {
				it.error
			}
		}
	}

	fun pingCRM(context: Context) {
		val prefs = context.getSharedPreferences("MAIN_APP_SETTINGS", 0)
		val adaptyProfileId = prefs.getString("ADAPTY_PROFILE_ID", null) ?: return
		if (adaptyProfileId.isBlank()) return

		val storeChannel = prefs.getString("LAST_STORE_CHANNEL", "unknown") ?: "unknown"
		// The install's id is made on the first ping and kept; Settings' diagnostics show it too.
		val deviceId = prefs.getString("DEVICE_UUID", null)
			?: UUID.randomUUID().toString().also { prefs.edit().putString("DEVICE_UUID", it).apply() }
		val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
		val osVersion = Build.VERSION.RELEASE
		val appVersion = "3.2.9"
		val appPackage = context.packageName
		val locale = Locale.getDefault().country

		// The blocking execute() runs on its own thread because Android forbids network calls on
		// the main thread. All identifiers travel as headers with an empty JSON body, and any
		// failure is dropped.
		Thread {
			try {
				val client = OkHttpClient()
				val request = Request.Builder()
					.url(ServerSettings.url("api/v1/ping"))
					.post("{}".toRequestBody("application/json".toMediaType()))
					.header("X-Platform", "android")
					.header("X-Device-Id", deviceId)
					.header("X-Device-Model", deviceModel)
					.header("X-OS-Version", osVersion)
					.header("X-App-Version", appVersion)
					.header("X-App-Package", appPackage)
					.header("X-Store-Channel", storeChannel)
					.header("X-Locale", locale)
					.header("X-Adapty-Id", adaptyProfileId)
					.build()
				client.newCall(request).execute().close()
			} catch (_: Exception) {
			}
		}.start()
	}

	/**
	 * Products can only be requested for a fetched paywall, so the two calls are chained. A
	 * failure at either step leaves the stored products as they were.
	 */
	fun preCacheAdaptyProducts() {
		Adapty.getPaywall(
			placementId = "new_main_paywall",
			locale = "en",
		) { getPaywallResult ->
			when (getPaywallResult) {
				is AdaptyResult.Success -> {
					val paywall = getPaywallResult.value
					Adapty.getPaywallProducts(paywall = paywall) { productsResult ->
						when (productsResult) {
							is AdaptyResult.Success -> {
								val products = productsResult.value
								BillingRepository.setGPproducts(products)
							}

							is AdaptyResult.Error -> {
							}
						}
					}
				}

				is AdaptyResult.Error -> {
				}
			}
		}
	}

}
