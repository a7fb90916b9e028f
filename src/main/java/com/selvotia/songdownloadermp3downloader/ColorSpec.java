/*
 * Groups a ColorPalette with a light and a dark ColorScheme and an isDark flag; all four fields
 * are final and assigned once by the constructor without checks.
 */
package com.selvotia.songdownloadermp3downloader;

public final class ColorSpec {
    public final ColorPalette palette;

    public final ColorScheme lightScheme;

    public final ColorScheme darkScheme;

    public final boolean isDark;

    public ColorSpec(ColorPalette palette, ColorScheme lightScheme, ColorScheme darkScheme, boolean isDark) {
        this.palette = palette;
        this.lightScheme = lightScheme;
        this.darkScheme = darkScheme;
        this.isDark = isDark;
    }
}
