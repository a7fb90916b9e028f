/*
 * Result marker whose string form is always the text SUCCESS.
 */
package com.selvotia.songdownloadermp3downloader;

public final class SuccessResult extends PermissionHelper {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
