package com.selvotia.songdownloadermp3downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import android.graphics.BitmapFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The running App and its analytics. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return App.analytics;
    }

    public static App getApp() {
        return App.instance;
    }

    /** Decodes an image and scales it to width x height, or null when the bytes are no image. */
    public static Bitmap scaleBitmap(int width, byte[] bytes, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The files of a folder the user picked with the system folder picker. */
    public static MediaFilesResult getMediaFiles(Context context, Uri treeUri) {
        DocumentFile folder = DocumentFile.fromTreeUri(context, treeUri);
        MediaFilesResult result = new MediaFilesResult(folder.getName(), treeUri.toString());
        for (DocumentFile file : folder.listFiles()) {
            result.getItems().add(new MediaFilesResult(file.getName(), file.getUri().toString()));
        }
        return result;
    }
}
