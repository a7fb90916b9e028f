/*
 * Static wrappers for reading and setting a MediaDescription media URI: reading calls the platform
 * getter directly, while setting is delegated to PermissionChecker.
 */
package com.selvotia.songdownloadermp3downloader;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class MediaDescriptionHelper {
    public static Uri getMediaUri(MediaDescription mediaDescription) {
        return mediaDescription.getMediaUri();
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        PermissionChecker.setMediaUri(builder, uri);
    }
}
