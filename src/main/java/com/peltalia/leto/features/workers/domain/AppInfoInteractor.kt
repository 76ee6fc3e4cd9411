/*
 * Wraps the plist download so that the request runs on the IO scheduler and its result arrives on
 * the Android main thread.
 */
package com.peltalia.leto.features.workers.domain

import com.peltalia.leto.features.workers.data.api.AppInfoService
import com.peltalia.leto.utils.AppSettings
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

@Singleton
class AppInfoInteractor @Inject constructor(
    private val service: AppInfoService,
    private val appSettings: AppSettings,
) {

    /**
     * The body is handed over unread; the subscriber must read or close it.
     */
    fun getAppInfoData(): Single<ResponseBody> {
        return service.getAppInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
