/*
 * Maps a DynamicScheme to a value through a stored MaterialDynamicColors instance, with an int id
 * fixed at construction choosing one of 28 branches. Most branches hand both the instance and the
 * scheme to a static MaterialDynamicColors method. Ids 2, 4, 14, 16, 18, 20, 22 and 26 instead
 * call the instance's highestSurface, so those eight ids give the same result for the same scheme.
 * Both fields are final and set once, so the instance and id never change between apply calls.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorRoleSchemeFunction implements Function {
    /**
     * The receiver for highestSurface and the first argument passed to every static branch; stored
     * exactly as given.
     */
    public final MaterialDynamicColors colors;
    public final int id;

    /**
     * The parameters arrive as colors then id, but only the id selects behaviour; neither is
     * validated.
     */
    public ColorRoleSchemeFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.id = i;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch casts to DynamicScheme, so any other argument type throws
        // ClassCastException; the result is returned as Object.
        switch (this.id) {
            case 0:
                return MaterialDynamicColors.o0Oo0oo(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.o000o0O(this.colors, (DynamicScheme) obj);
            case 2:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.OooOoo(this.colors, (DynamicScheme) obj);
            case 4:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o000O0o0(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o000Ooo0(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.o000Oo0O(this.colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.o0000o0o(this.colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.OoooooO(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.OooOOO0(this.colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.o000Oo00(this.colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.o0O0O00(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o000OO(this.colors, (DynamicScheme) obj);
            case 14:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.OooOooO(this.colors, (DynamicScheme) obj);
            case 16:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.OooOoo0(this.colors, (DynamicScheme) obj);
            case 18:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o00Ooo(this.colors, (DynamicScheme) obj);
            case 20:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.oooo00o(this.colors, (DynamicScheme) obj);
            case 22:
                return this.colors.highestSurface((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.o0000ooO(this.colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.o00000O0(this.colors, (DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.OooOoO0(this.colors, (DynamicScheme) obj);
            case 26:
                return this.colors.highestSurface((DynamicScheme) obj);
            // Taken by id 27 and any id outside 0..26; for example, 27, 40 and -3 all run this
            // branch.
            default:
                return MaterialDynamicColors.o000O0O0(this.colors, (DynamicScheme) obj);
        }
    }
}
