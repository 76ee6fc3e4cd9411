/*
 * Retrofit endpoint that fetches one plist file and returns its body unparsed, as a Single.
 */
package com.peltalia.leto.features.workers.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

interface AppInfoService {

    @GET("/allVersionedItemsA15055A7.plist")
    fun getAppInfo(): Single<ResponseBody>

}
