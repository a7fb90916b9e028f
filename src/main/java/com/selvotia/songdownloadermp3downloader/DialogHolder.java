package com.selvotia.songdownloadermp3downloader;

/** Holds the dialog or popup window that a lambda opens and another one closes. */
public final class DialogHolder {
    public Object dialog;
}
