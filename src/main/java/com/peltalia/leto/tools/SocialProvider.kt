/*
 * Starts external activities for social links, a support email and text sharing. Links go through
 * openLink as ACTION_VIEW intents. sendEmail builds a mailto URI whose body ends with diagnostics
 * read from a preferences file, and shows a toast if starting it fails. shareVia registers a
 * one-shot receiver on the application context and gives the chooser a broadcast PendingIntent, so
 * that onComplete runs after a share target is picked. The pendingShareReceiver field carries
 * state between consecutive shareVia calls.
 */
package com.peltalia.leto.tools

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.peltalia.leto.R

object SocialProvider {

    private const val SHARE_ACTION = "com.peltalia.leto.SHARE_ACTION"

    // Receiver of the latest share whose chooser has not reported a pick yet
    private var pendingShareReceiver: BroadcastReceiver? = null

    private fun buildSupportBody(context: Context): String {
        // If the package info lookup throws, the version shows as "unknown".
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (_: Exception) { "unknown" }
        // Keys missing from this file are shown as "unknown" for the store and as a dash for the
        // other fields.
        val prefs = context.getSharedPreferences("MAIN_APP_SETTINGS", 0)
        val store = prefs.getString("LAST_STORE_CHANNEL", null) ?: "unknown"
        val adaptyId = prefs.getString("ADAPTY_PROFILE_ID", null) ?: "—"
        val userId = prefs.getString("SUBSCRIPTION_USER_EMAIL", null) ?: "—"
        val email = prefs.getString("CLOUDPAYMENT_AUTH_EMAIL", null) ?: "—"
        // The leading blank lines leave room for the user's message above the info block.
        return "\n\n\n" +
            "— Support Info (do not delete) —\n" +
            "App: ${context.packageName} v$version\n" +
            "OS: Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "Store: $store\n" +
            "Email: $email\n" +
            "User ID: $userId\n" +
            "Adapty ID: $adaptyId\n"
    }

    fun goToInstagram(context: Context, instagram: String?) = goToInstagramUrl(context, "https://instagram.com/$instagram")

    fun goToInstagramUrl(context: Context, instagramUrl: String?) = openLink(context, instagramUrl)

    fun goToOurInstagram(context: Context) = goToInstagramUrl(context, "https://www.instagram.com/example_fonts_app/")

    fun openLink(context: Context, link: String?) = context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            // NEW_TASK lets the activity start from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    )

    fun sendEmail(context: Context, to: String = "info@fonts-app.example", subject: String) {
        try {
            val body = buildSupportBody(context)
            context.startActivity(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("mailto:?subject=${Uri.encode(subject)}&to=${Uri.encode(to)}&body=${Uri.encode(body)}")
                )
            )
        } catch (_: Exception) {
            // Any exception, including the lack of an app that handles mailto, ends up here.
            Toast.makeText(context, R.string.no_email_app_found, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun shareVia(context: Context, onComplete: () -> Unit = {}) {
        // Registering on the application context lets the receiver outlive the calling activity.
        val appContext = context.applicationContext
        // A chooser dismissed without a pick never notifies, so its receiver is released here
        pendingShareReceiver?.let { appContext.unregisterReceiver(it) }
        pendingShareReceiver = null
        // Notified by the chooser once a share target is picked
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                // Self-unregistering makes the callback fire at most once per share.
                c?.unregisterReceiver(this)
                // The identity check stops a stale receiver from clearing a newer share's
                // receiver.
                if (pendingShareReceiver === this) pendingShareReceiver = null
                onComplete()
            }
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message))
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
        // setPackage limits the broadcast to this app.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(SHARE_ACTION).setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val chooser = Intent.createChooser(
            intent,
            context.getString(R.string.share_title),
            pendingIntent.intentSender
        )
        // From Android 13 the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            appContext.registerReceiver(receiver, IntentFilter(SHARE_ACTION), Context.RECEIVER_NOT_EXPORTED)
        else
            appContext.registerReceiver(receiver, IntentFilter(SHARE_ACTION))
        // Stored before the chooser starts, so the next shareVia call can release it if no pick is
        // reported.
        pendingShareReceiver = receiver
        context.startActivity(chooser)
    }
}
