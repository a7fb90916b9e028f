package com.selvotia.songdownloadermp3downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /** The folder that holds the status at path under name: for a picked document (API 30+), a copy of it in the cache. */
    public static File folderOf(Context context, String path, String name) throws IOException {
        if (!path.startsWith("content:")) {
            return new File(path).getParentFile();
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            android.os.FileUtils.copy(in, out);
        }
        return context.getCacheDir();
    }
}
