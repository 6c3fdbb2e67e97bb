/*
 * Hashes a string with MD5 into 32 lower-case hex characters, and can re-hash the hex output
 * several times over.
 */
package com.galnotia.scanner.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures for requests.
 */
public class MD5Util {
    /**
     * The lower-case hex MD5 of str, applied times times (at least once).
     */
    public static String getMD5Str(String str, int times) {
        String result = str;
        // A times of 0 or less still hashes once; a times of 2 hashes the hex text of the first
        // digest.
        for (int i = 0; i < Math.max(1, times); i++) {
            result = md5(result);
        }
        return result;
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the BigInteger positive, and %032x pads leading zeros, so a digest
            // that starts with 0x00 still yields 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
