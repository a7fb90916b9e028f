/*
 * Wraps 30 MaterialDynamicColors static lookups behind one Function class, picking the lookup by
 * an int fixed in the constructor. Each apply call casts its argument to DynamicScheme and returns
 * the chosen method's result unchanged, recomputed every time with no caching. Instances are
 * immutable and hold no scheme of their own, so one instance can be applied to any number of
 * schemes.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

// Resolves one MaterialDynamicColors role, chosen by id, for a DynamicScheme.
public final class ColorRoleFunction implements Function {
    /**
     * Read on every apply. Values 0 to 28 map to their own case, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int id;

    /**
     * Stores the id without a range check, so an out-of-range id is not rejected here but mapped
     * to the default branch.
     */
    public ColorRoleFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Raw Function means both input and return are plain Object, so a wrong argument type
        // surfaces as ClassCastException at the cast, and callers must cast the result back.
        switch (this.id) {
            case 0:
                return MaterialDynamicColors.OooOo0O((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.OoooOoO((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.o00O0O((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.o000Ooo((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.o0000O00((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o000o00O((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.OooOo00((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.o000O0oO((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.OoooOoo((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.o000o0o((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.o0000OoO((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.o0OoO0o((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.OooO0oO((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o000O00((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.Oooo0o((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.Ooooo0o((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.o00000Oo((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.o00000o0((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.OoooOO0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o000Oo((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o000OoO((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.OooO0OO((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o00000oo((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.Ooooooo((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.o000OOO((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.o000OooO((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.OooO0O0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.ooOO((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.o0000OO((DynamicScheme) obj);
            // Reached for id 29 and for any id outside 0..28, for example ColorRoleFunction(-1) or
            // ColorRoleFunction(100).
            default:
                return MaterialDynamicColors.Oooo000((DynamicScheme) obj);
        }
    }
}
