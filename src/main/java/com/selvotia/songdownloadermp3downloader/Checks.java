package com.selvotia.songdownloadermp3downloader;

/** The same null checks as NullChecks, under the name some screens call. */
public final class Checks extends NullChecks {
}
