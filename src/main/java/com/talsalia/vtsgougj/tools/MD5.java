package com.talsalia.vtsgougj.tools;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a UTF-8 string, as the backend's signs take it.
 */
public class MD5 {

    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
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
