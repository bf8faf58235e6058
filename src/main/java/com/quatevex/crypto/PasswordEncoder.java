package com.quatevex.crypto;

import java.security.MessageDigest;

/**
 * Encodes a password (or key) before it leaves the app: the lower-case hex MD5 of its UTF-8
 * bytes. Login (1001), re-auth (1030), registration (1078) and password reset (1083) all send
 * this form, so the server only ever stores and compares encoded values.
 */
public class PasswordEncoder {
    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((password == null ? "" : password).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
