/*
 * Retrofit endpoints that fetch content listings and single items as raw property-list response
 * bodies.
 */
package com.peltalia.leto.features.fonts.data

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentApi {

    /**
     * Both Name placeholders get the same value: type "stickers" with name "Moon" requests
     * /stickers/Moon/Moon.plist.
     */
    @GET("/{ContentType}/{Name}/{Name}.plist")
    fun getContentItem(
        @Path("ContentType") contentType: String,
        @Path("Name") name: String
    ): Observable<ResponseBody>

    @GET("/allItemTags.plist")
    fun getAllTags(): Observable<ResponseBody>

    @GET("/allVersionedItemsA15055A7.plist")
    fun getAllContent(): Observable<ResponseBody>
}
