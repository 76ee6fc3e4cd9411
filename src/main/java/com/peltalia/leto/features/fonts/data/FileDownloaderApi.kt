/*
 * Downloads a file from a full or relative URL; the body is streamed unbuffered, so callers must
 * read and close it.
 */
package com.peltalia.leto.features.fonts.data

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloaderApi {

    @GET
    @Streaming
    fun fetchfile(@Url filePath: String): Single<ResponseBody>
}
