/*
 * Builds random strings of ASCII letters, each character drawn uniformly from the 52 upper- and
 * lower-case letters.
 */
package com.talsalia.vtsgougj.tools;

import java.util.Random;

public class PermissionUtils {

    /**
     * 生成 length 位随机字母
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or below skips the loop and returns an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }
}
