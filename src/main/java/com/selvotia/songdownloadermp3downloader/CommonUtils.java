/*
 * Helpers that add labelled values to a StringBuilder.
 */
package com.selvotia.songdownloadermp3downloader;

/** The string building of the feedback e-mail's system info. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * For example, ("Model", ": ", "X1", "\n") appends "Model: X1\n", which leaves the builder
     * ready for the next line.
     */
    public static void appendParts(StringBuilder builder, String first, String separator, String second, String end) {
        builder.append(first).append(separator).append(second).append(end);
    }

    /**
     * Appends a last part without an end string and returns the whole text built so far.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String separator, String second) {
        return builder.append(first).append(separator).append(second).toString();
    }
}
