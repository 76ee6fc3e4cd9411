/*
 * When the app is created, this delegate requests app info through AppInfoInteractor and parses
 * the response body as a property list. It converts the "version" entry with getAppVersionAsInt
 * and stores the result in AppSettings.appVersion. Both success and failure are only logged.
 */
package com.peltalia.leto.features.appdelegates.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.domain.AppInfoInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.FileWriter
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.getAppVersionAsInt
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.ByteArrayInputStream
import javax.inject.Singleton
import okhttp3.ResponseBody

@Module
object AppInfoDelegateModule {
    @Provides
    @Singleton
    @IntoSet
    fun provideAppInfo(
        appInfoInteractor: AppInfoInteractor,
        appSettings: AppSettings,
    ): AppDelegate = object : AppDelegate {
        override fun onAppCreate() {
            FileWriter.initLooper()
            appInfoInteractor.getAppInfoData()
                .subscribe({ responseBody: ResponseBody ->
                    val xml = responseBody.string()
                    // An empty body skips parsing, keeps the previous appVersion and still logs
                    // success.
                    if (xml.isNotEmpty()) {
                        // The parsed root is cast to NSDictionary, so a body whose root is another
                        // plist type throws here.
                        val rootDict =
                            PropertyListParser.parse(
                                ByteArrayInputStream(xml.toByteArray())
                            ) as NSDictionary
                        val version =
                            getAppVersionAsInt(rootDict.objectForKey("version").toString())

                        appSettings.appVersion = version
                    }
                    debugConsole("AppInfoDelegateModule success")
                }, {
                    // On an error, appVersion keeps its previous value.
                    debugConsole("AppInfoDelegateModule fail")
                })
        }
    }
}
