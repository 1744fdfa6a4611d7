package org.feezu.liuli.timeselector.Utils;

/**
 * Stand-in for the time-selector library's text helper, which no registry serves:
 * only the member the app calls.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
