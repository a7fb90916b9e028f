/*
 * Pairs a DialogLayoutBinding with an index, both fixed at construction; the class only holds
 * them.
 */
package com.selvotia.songdownloadermp3downloader;

public final class RateStarIndexHolder {
    public final int index;
    public final DialogLayoutBinding itemBinding;

    public RateStarIndexHolder(DialogLayoutBinding dialogLayoutBinding, int index) {
        this.index = index;
        this.itemBinding = dialogLayoutBinding;
    }
}
