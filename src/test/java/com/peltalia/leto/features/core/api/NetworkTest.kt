/*
 * Exercises the app's network layer under Robolectric against a StubServer started in setUp and
 * against one-off MockWebServer instances. setUp points the server URL system property at the
 * stub, and tearDown stops it and clears both URL properties so no test inherits another's hosts.
 * The tests cover four paths: building clients from ApiModule providers, the sticker catalog
 * reaching ContentInteractor, content-host fallback, error-body mapping and a chunked download.
 */
package com.peltalia.leto.features.core.api

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.peltalia.leto.features.core.di.ResourceProviderModule
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.network.DownloadStatus
import com.peltalia.leto.network.downloadFile
import com.peltalia.leto.utils.AppSettings
import io.ktor.client.HttpClient
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = ApiModule.provideGson()
    /**
     * One BaseUrlSelectionManager is shared by the Leto client, the fallback interceptor and the
     * interactor, so they all resolve hosts from the same settings.
     */
    private val baseUrls = BaseUrlSelectionManager(AppSettings(context, gson))
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        stub = StubServer(Paths.get(StubServer.DEFAULT_DATA_FOLDER), 0)
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, stub.url)
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        // Only the fallback test sets this property, but it is cleared after every test.
        System.clearProperty(ServerSettings.CONTENT_SERVERS_PROPERTY)
    }

    /**
     * Assembles the production OkHttp client from the same interceptors the app uses, in the order
     * the provider receives them.
     */
    private fun letoClient() = ApiModule.provideLetoApiOkHttpClient(
        ApiModule.provideStoreHeadersInterceptor(context),
        ConnectivityInterceptor(LetoNetwork(context)),
        ErrorsHandlerInterceptor(),
        ContentServerFallbackInterceptor(baseUrls),
        context,
    )

    @Test
    fun stickerCatalogReachesContentInteractor() {
        val contentApi = ApiModule.provideContentService(ApiModule.provideLetoApiRetrofit(letoClient(), baseUrls, gson))
        val resourceProvider = ResourceProviderModule().provideResourceProvider(context)
        val interactor = ContentInteractor(ContentStorage(context, gson, resourceProvider), contentApi, resourceProvider)
        // Gives the interactor the same base-URL manager the Retrofit instance was built with.
        interactor.urlSelectionManager = baseUrls

        // blockingGet waits for the Rx result, and sorting by id keeps the assertions independent
        // of the order in the response.
        val stickers = interactor.requestContent(TypeContentScreen.STICKER, true).blockingGet()
            .map { it as StickerItem }.sortedBy { it.id }

        assertEquals(listOf("Circles", "Diamonds", "Rings", "Squares"), stickers.map { it.id })
        // These flags line up with the sorted ids: Circles and Squares are free.
        assertEquals(listOf(true, false, false, true), stickers.map { it.free })
        assertEquals(listOf("1.png", "2.png"), stickers.first().stickers)
    }

    @Test
    fun fallbackMovesToNextContentHostWhenOneFails() {
        MockWebServer().use { failing ->
            failing.enqueue(MockResponse().setResponseCode(503))
            val failingUrl = failing.url("/").toString().trimEnd('/')
            System.setProperty(ServerSettings.CONTENT_SERVERS_PROPERTY, "$failingUrl,${stub.url}")
            val client = OkHttpClient.Builder().addInterceptor(ContentServerFallbackInterceptor(baseUrls)).build()

            client.newCall(Request.Builder().url("$failingUrl/allVersionedItemsA15055A7.plist").build()).execute().use {
                assertEquals(200, it.code)
                // The port shows that the 503 host was skipped and the response came from the
                // stub.
                assertEquals(stub.port, it.request.url.port)
                assertEquals(true, it.body!!.string().contains("<key>stickerNames</key>"))
            }
            // The failing host was tried exactly once before the interceptor moved on.
            assertEquals(1, failing.requestCount)
        }
    }

    @Test
    fun errorBodyCodeBecomesInternalServerException() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(403).setBody("""{"error":{"code":"DEVICE_LIMIT_EXCEEDED","message":"m"}}"""))
            // Replaces the stub URL from setUp for this test only; tearDown clears it.
            System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
            val client = OkHttpClient.Builder().addInterceptor(ErrorsHandlerInterceptor()).build()
            val backend = ApiModule.provideCloudPaymentBackendService(ApiModule.provideCloudPaymentBackendRetrofit(client, gson))

            // await blocks until the call ends, and the predicate checks the HTTP code and the
            // error code parsed from the JSON body.
            backend.getMyStatus("Bearer t").test().await()
                .assertError { it is InternalServerException && it.code == 403 && it.apiErrorCode == "DEVICE_LIMIT_EXCEEDED" }
        }
    }

    @Test
    fun downloadWithoutContentLengthWritesTheBody() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setChunkedBody("font file bytes", 4))
            val file = File.createTempFile("download", ".ttf").apply { deleteOnExit() }
            // The activity is only built, not driven through its lifecycle; it is passed straight
            // to downloadFile.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

            val statuses = runBlocking { HttpClient().downloadFile(activity, server.url("/a.ttf").toString(), file).toList() }

            // downloadFile emits a flow of statuses, and the last one must be Success.
            assertEquals(DownloadStatus.Success, statuses.last())
            assertEquals("font file bytes", file.readText())
        }
    }
}
