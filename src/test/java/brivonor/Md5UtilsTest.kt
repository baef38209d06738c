/*
 * Checks Md5Utils: md5 gives 32 lowercase hex digits with each byte padded to two, and readAll
 * returns a reader's whole text, including empty text.
 */
package brivonor

import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Test

class Md5UtilsTest {
    @Test
    fun md5IsLowerCaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils().md5("abc"))
        // its digest starts with byte 0x0c: the leading zero stays
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Utils().md5("a"))
    }

    @Test
    fun readAllReadsTheWholeText() {
        assertEquals("hello", Md5Utils().readAll(StringReader("hello")))
        assertEquals("", Md5Utils().readAll(StringReader("")))
        // The text is ten characters longer than the default buffer, so reading it takes more than
        // one buffer.
        val long = "x".repeat(BufferConfig.defaultSize.size().toInt() + 10)
        assertEquals(long, Md5Utils().readAll(StringReader(long)))
    }
}
