package com.galnotia.scanner.common.extensions

import java.io.InputStream
import java.security.MessageDigest

fun InputStream.md5(): String = getDigest("MD5")

/**
 * Calculates the hash value of the input stream.
 * @param algorithm The algorithm used.
 * @return The hash value.
 */
fun InputStream.getDigest(algorithm: String): String {
    // The stream is always closed when this returns or throws, so callers must not reuse it.
    use { fis ->
        val md = MessageDigest.getInstance(algorithm)
        val buffer = ByteArray(8192)
        generateSequence {
            when (val bytesRead = fis.read(buffer)) {
                -1 -> null
                else -> bytesRead
            }
        }.forEach {
            md.update(buffer, 0, it)
        }
        // Each byte becomes two lowercase hex digits, so an MD5 result is 32 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
