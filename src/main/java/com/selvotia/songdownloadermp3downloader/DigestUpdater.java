/*
 * Declares one callback that takes a byte buffer, an input object and a MessageDigest to update.
 */
package com.selvotia.songdownloadermp3downloader;

import java.security.MessageDigest;

public interface DigestUpdater {

    void update(byte[] buffer, Object inputBytes, MessageDigest digest);

}
