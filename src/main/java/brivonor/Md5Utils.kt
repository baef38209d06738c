/*
 * Utility for computing lowercase hex MD5 digests of strings and reading an entire Reader into one
 * String.
 */
package brivonor

import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest

class Md5Utils {
    fun md5(key: String): String {
        val digest = MessageDigest.getInstance("MD5")
        // The string is encoded with Kotlin's default UTF-8, so non-ASCII text is hashed by its
        // UTF-8 bytes.
        digest.update(key.toByteArray())
        return toHex(digest.digest())
    }

    fun readAll(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(BufferConfig.defaultSize.size().toInt())

        // 循环读取，每次最多读取缓冲区大小的字符，直到读完
        var readSize = reader.read(buffer)
        while (readSize != -1) {
            writer.write(buffer, 0, readSize)
            readSize = reader.read(buffer)
        }
        return writer.toString()
    }

    private fun toHex(bytes: ByteArray?): String {
        val buffer = StringBuffer()
        for (byte in bytes!!) {
            // Masking with 0xFF turns signed bytes into 0..255, and single-digit results get a
            // leading zero, e.g. 10 becomes "0a" and -1 becomes "ff".
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length == 1) {
                buffer.append('0')
            }
            buffer.append(hex)
        }
        return buffer.toString()
    }
}
