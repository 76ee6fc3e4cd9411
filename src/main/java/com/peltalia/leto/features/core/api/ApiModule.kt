/*
 * Builds the network stack as Dagger singletons: interceptors feed OkHttp clients, each client
 * feeds a Retrofit with a base URL and a converter, and each Retrofit creates the service
 * interfaces that features inject. The four client setups differ only in their interceptor chain
 * and cache. The Leto, geo and cloud payment backend Retrofits decode through the custom Gson,
 * while both quasaVia Retrofits use a default Gson converter. Each base URL is read once, when its
 * Retrofit singleton is first built, so later changes to the server property do not reach it.
 */
package com.peltalia.leto.features.core.api

import android.content.Context
import com.peltalia.leto.BuildConfig
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.data.ContentApi
import com.peltalia.leto.features.fonts.data.FileDownloaderApi
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService
import com.peltalia.leto.features.subscription.data.api.SubscriptionService
import com.peltalia.leto.features.workers.data.api.AppInfoService
import com.peltalia.leto.features.workers.data.api.GeoService
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson, the OkHttp clients and the Retrofit services of the app's servers. Every base URL comes
 * from [ServerSettings] (directly or through [BaseUrlSelectionManager]).
 */
@Module
object ApiModule {

    /**
     * Size of the on-disk response cache, used by the Leto API client only: 10 × 1024 × 1024 =
     * 10,485,760 bytes, kept as a Long because Cache takes a byte count.
     */
    private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

    /**
     * One shared instance; a Retrofit that wraps it in GsonConverterFactory.create(gson) gets the
     * SceneObjectContent adapter, and any other converter does not.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        // Layers' objectData is read by its contentDataType tag.
        .registerTypeAdapter(SceneObjectContent::class.java, CommonAppUtil.SceneObjectContentSerializer())
        .create()

    /**
     * Wraps a default Gson, so it lacks the SceneObjectContent adapter; only the quasaVia and
     * legacy quasaVia Retrofits take it.
     */
    @Provides
    @Singleton
    fun provideGsonFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /** Tells the servers which platform, store, app and version a request comes from. */
    @Provides
    @Singleton
    @Named("storeHeaders")
    fun provideStoreHeadersInterceptor(context: Context): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Platform", "android")
                .header("X-Store-Channel", CommonUtils.detectInstallStore(context).name.lowercase())
                .header("X-App-Version", BuildConfig.VERSION_NAME)
                .header("X-App-Package", context.packageName)
                .build()
        )
    }

    /** Shared by the content/app-info API and the subscription backend. */
    @Provides
    @Singleton
    @LetoApi
    fun provideLetoApiOkHttpClient(
        @Named("storeHeaders") storeHeadersInterceptor: Interceptor,
        connectivityInterceptor: ConnectivityInterceptor,
        errorsHandlerInterceptor: ErrorsHandlerInterceptor,
        contentServerFallbackInterceptor: ContentServerFallbackInterceptor,
        context: Context,
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http"), HTTP_CACHE_SIZE))
        .addInterceptor(storeHeadersInterceptor)
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(errorsHandlerInterceptor)
        .addInterceptor(contentServerFallbackInterceptor)
        .build()

    /**
     * Calls pass the Leto client's interceptors in the order added: store headers, connectivity
     * check, error handling, then content-server fallback, with the response cache below all four.
     */
    @Provides
    @Singleton
    @LetoApi
    fun provideLetoApiRetrofit(
        @LetoApi okHttpClient: OkHttpClient,
        baseUrlSelectionManager: BaseUrlSelectionManager,
        gson: Gson,
    ): Retrofit = buildRetrofit(okHttpClient, baseUrlSelectionManager.getLetoApiBaseUrl(), GsonConverterFactory.create(gson))

    /**
     * Content, file download and app-info services all share the Leto Retrofit, so each of their
     * calls gets the cache and the content-server fallback.
     */
    @Provides
    @Singleton
    fun provideContentService(@LetoApi retrofit: Retrofit): ContentApi = retrofit.create(ContentApi::class.java)

    @Provides
    @Singleton
    fun provideFileDownloaderService(@LetoApi retrofit: Retrofit): FileDownloaderApi =
        retrofit.create(FileDownloaderApi::class.java)

    @Provides
    @Singleton
    fun provideAppInfoService(@LetoApi retrofit: Retrofit): AppInfoService = retrofit.create(AppInfoService::class.java)

    /**
     * Same headers, connectivity check and error handling as the Leto client, but with no response
     * cache and no content-server fallback.
     */
    @Provides
    @Singleton
    @GeoApi
    fun provideGeoApiOkHttpClient(
        @Named("storeHeaders") storeHeadersInterceptor: Interceptor,
        connectivityInterceptor: ConnectivityInterceptor,
        errorsHandlerInterceptor: ErrorsHandlerInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(storeHeadersInterceptor)
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(errorsHandlerInterceptor)
        .build()

    @Provides
    @Singleton
    @GeoApi
    fun provideGeoApiRetrofit(
        @GeoApi okHttpClient: OkHttpClient,
        baseUrlSelectionManager: BaseUrlSelectionManager,
        gson: Gson,
    ): Retrofit = buildRetrofit(okHttpClient, baseUrlSelectionManager.getGeoApiBaseUrl(), GsonConverterFactory.create(gson))

    @Provides
    @Singleton
    fun provideGeoService(@GeoApi retrofit: Retrofit): GeoService = retrofit.create(GeoService::class.java)

    @Provides
    @Singleton
    @Named("cloudPaymentBackend")
    fun provideCloudPaymentBackendRetrofit(@LetoApi okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        buildRetrofit(okHttpClient, ServerSettings.retrofitBaseUrl, GsonConverterFactory.create(gson))

    @Provides
    @Singleton
    fun provideCloudPaymentBackendService(@Named("cloudPaymentBackend") retrofit: Retrofit): CloudPaymentBackendService =
        retrofit.create(CloudPaymentBackendService::class.java)

    /**
     * Constructed here from the settings, the backend service and the resource provider; the
     * singleton scope makes every injection site share this one instance.
     */
    @Provides
    @Singleton
    fun provideSubscriptionService(
        appSettings: AppSettings,
        cloudPayment: CloudPaymentBackendService,
        resourceProvider: ResourceProvider,
    ): SubscriptionService = SubscriptionService(appSettings, cloudPayment, resourceProvider)

    /**
     * Credentials.basic encodes the id and secret once, when this provider runs, so every request
     * through the quasaVia client carries the same Authorization value.
     */
    @Provides
    @Singleton
    @Named("quasaVia")
    fun provideQuasaViaInterceptor(): Interceptor =
        basicAuthInterceptor(Credentials.basic("YOUR_PUBLIC_ID", "YOUR_API_SECRET"))

    /**
     * Unlike the Leto and geo clients, this one has no connectivity check and no cache.
     */
    @Provides
    @Singleton
    @Named("quasaVia")
    fun provideQuasaViaOkHTTPClient(
        @Named("storeHeaders") storeHeadersInterceptor: Interceptor,
        @Named("quasaVia") authInterceptor: Interceptor,
        errorsHandlerInterceptor: ErrorsHandlerInterceptor,
    ): OkHttpClient = quasaViaClient(storeHeadersInterceptor, authInterceptor, errorsHandlerInterceptor)

    /**
     * Decodes with the default-Gson factory, so SceneObjectContent fields would not use the
     * tag-based adapter here.
     */
    @Provides
    @Singleton
    @Named("quasaVia")
    fun provideQuasaViaRetrofit(@Named("quasaVia") client: OkHttpClient, factory: GsonConverterFactory): Retrofit =
        buildRetrofit(client, ServerSettings.retrofitBaseUrl, factory)

    @Provides
    @Singleton
    fun provideQuasaViaService(@Named("quasaVia") retrofit: Retrofit): CloudPaymentService =
        retrofit.create(CloudPaymentService::class.java)

    /**
     * Separate credential pair for the legacy client; its own qualifier keeps it from replacing
     * the quasaVia interceptor of the same Interceptor type.
     */
    @Provides
    @Singleton
    @LegacyQuasaViaApi
    fun provideLegacyQuasaViaInterceptor(): Interceptor =
        basicAuthInterceptor(Credentials.basic("YOUR_LEGACY_PUBLIC_ID", "YOUR_LEGACY_API_SECRET"))

    @Provides
    @Singleton
    @LegacyQuasaViaApi
    fun provideLegacyQuasaViaOkHTTPClient(
        @Named("storeHeaders") storeHeadersInterceptor: Interceptor,
        @LegacyQuasaViaApi authInterceptor: Interceptor,
        errorsHandlerInterceptor: ErrorsHandlerInterceptor,
    ): OkHttpClient = quasaViaClient(storeHeadersInterceptor, authInterceptor, errorsHandlerInterceptor)

    @Provides
    @Singleton
    @LegacyQuasaViaApi
    fun provideLegacyQuasaViaRetrofit(@LegacyQuasaViaApi client: OkHttpClient, factory: GsonConverterFactory): Retrofit =
        buildRetrofit(client, ServerSettings.retrofitBaseUrl, factory)

    @Provides
    @Singleton
    @LegacyQuasaViaApi
    fun provideLegacyQuasaViaService(@LegacyQuasaViaApi retrofit: Retrofit): CloudPaymentService =
        retrofit.create(CloudPaymentService::class.java)

    /**
     * header() replaces any Accept or Authorization value already on the request instead of adding
     * a second one.
     */
    private fun basicAuthInterceptor(credentials: String) = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", credentials)
                .build()
        )
    }

    /**
     * OkHttp runs application interceptors in the order added, so the error handler sees the
     * request only after both header interceptors have set it.
     */
    private fun quasaViaClient(
        storeHeadersInterceptor: Interceptor,
        authInterceptor: Interceptor,
        errorsHandlerInterceptor: ErrorsHandlerInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(storeHeadersInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(errorsHandlerInterceptor)
        .build()

    /**
     * The RxJava 2 adapter lets service methods return RxJava types; baseUrl throws
     * IllegalArgumentException when the string is not a valid http or https URL.
     */
    private fun buildRetrofit(client: OkHttpClient, baseUrl: String, factory: GsonConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
