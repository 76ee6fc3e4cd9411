package com.peltalia.leto

import org.junit.AfterClass
import org.junit.BeforeClass
import stubserver.StubServer

/**
 * A test class whose app talks to the stand-in server: the server runs on 127.0.0.1 for the whole class,
 * started before Robolectric makes the application.
 */
abstract class ServedTest {

    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serve() {
            server = StartSupport.serve()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartSupport.stop(server)
    }
}
