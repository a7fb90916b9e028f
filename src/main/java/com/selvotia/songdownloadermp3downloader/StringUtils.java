/*
 * Static wrappers that forward to Kotlin's StringsKt with fixed flags, so Java code can call
 * Kotlin's string functions without naming the default arguments. The search methods are
 * case-sensitive unless a method takes an ignoreCase flag or its name says IgnoreCase.
 */
package com.selvotia.songdownloadermp3downloader;

import java.util.List;
import kotlin.text.StringsKt;

/** Kotlin's string functions (StringsKt) under the names the code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean endsWithIgnoreCase(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, true);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static int indexOfString(String text, String part, int startIndex, boolean ignoreCase, int unusedMask) {
        return StringsKt.indexOf(text, part, startIndex, ignoreCase);
    }

    public static int lastIndexOfChar(String text, char c, int unusedStart, int unusedMask) {
        // The search always starts at the last character, so the result is the final position of
        // c. It is -1 when c is absent or text is empty.
        return StringsKt.lastIndexOf(text, c, text.length() - 1, false);
    }

    public static int lastIndexOfString(String text, String part, int unusedMask) {
        return StringsKt.lastIndexOf(text, part, text.length() - 1, false);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /**
     * A string of only spaces counts as not empty here, unlike isBlank, and null gives false
     * instead of throwing.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isValid(String text) {
        return isNotEmpty(text);
    }

    /**
     * Kotlin's lines treats \r\n, \n and \r alike, and an empty text gives a list holding one
     * empty string.
     */
    public static List<String> lines(String text) {
        return StringsKt.lines(text);
    }

    /**
     * Every occurrence is replaced, matching case exactly.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
