/*
 * Builds a ClientInfo snapshot from caller-supplied identity data (name, title, tags and
 * callback), a token from the given SourceProvider, and this app's package name and version as
 * read from PackageManager. The fields are loosely typed, but create fills them with strings and
 * with the caller's own list and callback references.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class ClientInfo {
    public Object callback;
    public String name;
    public Object packageName;
    public Object tags;
    public CharSequence title;
    public CharSequence token;
    public Comparable versionCode;
    public Comparable versionName;

    /**
     * The package lookup can throw NameNotFoundException before any object is built, so the caller
     * never gets a partly filled ClientInfo.
     */
    public static ClientInfo create(Context context, SourceProvider sourceProvider, String name, String title, ArrayList tags, ChecksumCallback checksumCallback) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String token = sourceProvider.getToken();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        // versionCode is stored as its decimal string, so 42 becomes "42"; a null versionName
        // falls back to "0.0".
        String num = Integer.toString(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        if (versionName == null) {
            versionName = "0.0";
        }
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.name = name;
        clientInfo.title = title;
        clientInfo.tags = tags;
        clientInfo.token = token;
        clientInfo.packageName = packageName;
        clientInfo.versionCode = num;
        clientInfo.versionName = versionName;
        clientInfo.callback = checksumCallback;
        return clientInfo;
    }
}
