// Stand-in for the Helpshift SDK's text helpers (support SDK, not served at this API).
package com.helpshift.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
