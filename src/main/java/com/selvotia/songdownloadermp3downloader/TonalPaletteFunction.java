/*
 * Packs 30 MaterialDynamicColors static lookups into one Function class, with the lookup chosen by
 * an int supplied to the constructor and never changed afterwards. Each apply call casts its input
 * to DynamicScheme, runs the selected static method and returns its result as Object, computing it
 * anew each time. The class holds no other state, so equal ids on different instances behave
 * identically.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class TonalPaletteFunction implements Function {
    /**
     * Only 0 to 28 have their own case; any other value runs the default branch.
     */
    public final int id;

    /**
     * No range check is made here; for example, new TonalPaletteFunction(35) is accepted and
     * behaves as the default branch.
     */
    public TonalPaletteFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch casts the Object argument to DynamicScheme, so a null passes the cast and
        // reaches the static method, while any other type throws ClassCastException.
        switch (this.id) {
            case 0:
                return MaterialDynamicColors.o0000O0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.o000O0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.OoooOOo((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.o000O0oo((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.OoooO0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o00oO0O((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o0ooOOo((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.Oooo0o0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.o000o0O0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.Oooo((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.OooO0Oo((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.o0000oO((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.o0000OO0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o00o0O((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.Oooooo((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.o000o00o((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.o000OoOo((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.o0000o((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.o000o0Oo((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.Oooo0oO((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.OooOO0o((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.OooOOO((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o00Oo0((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.OooOOoo((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.OooO0o0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.Oooo00O((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.OooooOO((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.o000000o((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.OooO((DynamicScheme) obj);
            // Shared by id 29 and every id outside 0..28, so ids 29 and -5 return the same value
            // for the same scheme.
            default:
                return MaterialDynamicColors.o000000O((DynamicScheme) obj);
        }
    }
}
