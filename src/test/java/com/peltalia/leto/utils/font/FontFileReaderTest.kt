/*
 * Tests FontFileReader.readTTF on two inputs. A system TrueType file yields its full name from the
 * name table, and plain text bytes make it throw IOException.
 */
package com.peltalia.leto.utils.font

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.IOException

class FontFileReaderTest {

    @Test
    fun readsTheFullNameFromTheNameTable() {
        assertEquals(
            "DejaVu Sans",
            FontFileReader.readTTF("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").fullName
        )
    }

    @Test(expected = IOException::class)
    fun aFileThatIsNoFontIsRefused() {
        FontFileReader.readTTF(ByteArrayInputStream("not a font at all".toByteArray()))
    }
}
