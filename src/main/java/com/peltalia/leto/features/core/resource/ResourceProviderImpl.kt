/*
 * Implements ResourceProvider by reading from the given Context on every call, so each result
 * reflects the configuration and network at that moment.
 */
package com.peltalia.leto.features.core.resource

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment

class ResourceProviderImpl(private val context: Context) : ResourceProvider {

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)

    /**
     * getExternalFilesDir is null when shared storage is unavailable; that case yields an empty
     * string.
     */
    override fun getDocumentsFolder(): String =
        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.path.orEmpty()

    override fun getUserLocale(): String = context.resources.configuration.locales[0].toString()

    /**
     * No active network counts as not connected.
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
