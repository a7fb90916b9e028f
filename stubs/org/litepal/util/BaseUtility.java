// Replacement for LitePal (not served by the registry): its string helper.
package org.litepal.util;

import java.util.Locale;

public final class BaseUtility {
    private BaseUtility() {
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
    }
}
