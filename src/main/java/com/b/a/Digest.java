package com.b.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns the first len bytes of a block into their MD5 digest (16 bytes) for RecordBlock.
 */
final class Digest {
    static byte[] transform(byte[] data, int len) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data, 0, len);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
