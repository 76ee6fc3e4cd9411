package com.peltalia.leto.utils.font

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Reads the naming table of a TrueType/OpenType font (.ttf/.otf). The full name (name id 4)
 * identifies a user font; a file that is no font, or has no full name, throws IOException.
 */
object FontFileReader {

    class FontDetails(val fullName: String)

    private const val NAME_ID_FULL_NAME = 4

    @Throws(IOException::class)
    fun readTTF(path: String): FontDetails = File(path).inputStream().use { readTTF(it) }

    @Throws(IOException::class)
    fun readTTF(input: InputStream): FontDetails = readTTF(input.readBytes())

    private fun readTTF(bytes: ByteArray): FontDetails {
        val font = Bytes(bytes)
        val version = font.u32(0)
        // 0x00010000 and 'true' mark TrueType outlines, 'OTTO' CFF outlines.
        if (version != 0x00010000L && version != 0x4F54544FL && version != 0x74727565L) {
            throw IOException("Not a TrueType/OpenType font")
        }
        val numTables = font.u16(4)
        var nameOffset = -1
        for (i in 0 until numTables) {
            val record = 12 + i * 16
            if (record + 4 > bytes.size) throw IOException("Truncated font file")
            if (String(bytes, record, 4, Charsets.US_ASCII) == "name") {
                nameOffset = font.u32(record + 8).toInt()
            }
        }
        if (nameOffset < 0) throw IOException("Font has no name table")

        val count = font.u16(nameOffset + 2)
        val storage = nameOffset + font.u16(nameOffset + 4)
        var best: String? = null
        var bestRank = Int.MAX_VALUE
        for (i in 0 until count) {
            val record = nameOffset + 6 + i * 12
            if (font.u16(record + 6) != NAME_ID_FULL_NAME) continue
            val platform = font.u16(record)
            val encoding = font.u16(record + 2)
            val language = font.u16(record + 4)
            val length = font.u16(record + 8)
            val start = storage + font.u16(record + 10)
            if (start + length > bytes.size) continue
            // Windows English first, then any Unicode record, then Macintosh Roman.
            val rank = when {
                platform == 3 && language == 0x409 -> 0
                platform == 3 || platform == 0 -> 1
                platform == 1 && encoding == 0 -> 2
                else -> continue
            }
            if (rank < bestRank) {
                val charset = if (platform == 1) Charsets.ISO_8859_1 else Charsets.UTF_16BE
                best = String(bytes, start, length, charset).trim()
                bestRank = rank
            }
        }
        if (best.isNullOrEmpty()) throw IOException("Font has no full name")
        return FontDetails(best)
    }

    private class Bytes(private val b: ByteArray) {
        fun u16(at: Int): Int {
            if (at < 0 || at + 2 > b.size) throw IOException("Truncated font file")
            return ((b[at].toInt() and 0xFF) shl 8) or (b[at + 1].toInt() and 0xFF)
        }

        fun u32(at: Int): Long = (u16(at).toLong() shl 16) or u16(at + 2).toLong()
    }
}
