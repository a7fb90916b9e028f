/*
 * Selects, by an int fixed at construction, one of 30 ways to turn a DynamicScheme into a value
 * using a stored MaterialDynamicColors instance. Ids 1, 4, 8, 11, 14, 18, 23, 25 and 27, plus
 * every id the switch does not list, call the instance's highestSurface. The remaining ids pass
 * the instance and the scheme to a static MaterialDynamicColors method. Nothing is cached, so each
 * apply call evaluates its branch afresh.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    /**
     * Checked on every apply; only 0 to 28 have explicit cases.
     */
    public final int id;
    /**
     * Used both as the receiver for highestSurface and as the first argument of the static
     * branches.
     */
    public final MaterialDynamicColors colors;

    /**
     * Neither argument is checked, so an out-of-range id selects the default branch without error.
     */
    public ColorSchemeFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.id = i;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // As a raw Function, the argument is an Object cast to DynamicScheme in each branch, so a
        // wrong type throws ClassCastException, and callers receive Object.
        switch (this.id) {
            case 0:
                return MaterialDynamicColors.OooO0oo(this.colors, (DynamicScheme) obj);
            case 1:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.OoooO0O(this.colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.OooOOOO(this.colors, (DynamicScheme) obj);
            case 4:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o0000OOO(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o000OO00(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.OoooO00(this.colors, (DynamicScheme) obj);
            case 8:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.OooOo0(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.o000Oooo(this.colors, (DynamicScheme) obj);
            case 11:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.OooooOo(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.OooOo(this.colors, (DynamicScheme) obj);
            case 14:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.o0000o0(this.colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.Oooo0O0(this.colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.o000O0o(this.colors, (DynamicScheme) obj);
            case 18:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o000O00O(this.colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o000OOoO(this.colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.oo0o0Oo(this.colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o0000o0O(this.colors, (DynamicScheme) obj);
            case 23:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.o00oO0o(this.colors, (DynamicScheme) obj);
            case 25:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.OooO00o(this.colors, (DynamicScheme) obj);
            case 27:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.OooO0o(this.colors, (DynamicScheme) obj);
            // Unlike the other function classes, this fallback is highestSurface, so ids 29, 50 or
            // -1 give the same result as id 1 for the same scheme.
            default:
                return this.colors.highestSurface((DynamicScheme) obj);
        }
    }
}
