/*
 * Adapts a choice among a fixed set of MaterialDynamicColors static methods into a
 * java.util.function.Function, so one class can stand in for 30 different scheme-to-value lookups.
 * The int passed to the constructor makes the choice once, and every apply call then runs that one
 * branch on the DynamicScheme it receives. Instances share no state and nothing is cached, so each
 * call recomputes its result.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

// Resolves one MaterialDynamicColors role, chosen by id, for a DynamicScheme.
public final class AltColorRoleFunction implements Function {
    /**
     * Branch selector fixed at construction. Ids 0 to 28 each pick their own case, and any other
     * value, negative or above 28, runs the default branch.
     */
    public final int id;

    public AltColorRoleFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Function is used raw, so the argument arrives as Object and each branch casts it to
        // DynamicScheme; passing anything else throws ClassCastException. The result comes back as
        // Object, which callers must cast themselves.
        switch (this.id) {
            case 0:
                return MaterialDynamicColors.o000((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.o0OOO0o((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.o0000Oo((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.o000OO0o((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.o0ooOoO((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o0000OOo((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o0000((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.Oooo0OO((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.Ooooo00((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.o000o0OO((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.Oooooo0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.o000000((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.o0000oOo((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.OoooOOO((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.OooooO0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.o0OoOo0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.o0ooOO0((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.Oooo0oo((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.o00ooo((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o0000Oo0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o00000OO((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.OooOooo((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o000O0Oo((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.o000o0oo((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.o000OoOO((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.OooOO0O((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.o00000((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.OooOO0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.o000O0O((DynamicScheme) obj);
            // Catch-all for id 29 and every id outside 0..28; for example, new
            // AltColorRoleFunction(40).apply(scheme) lands here, the same as id 29 would.
            default:
                return MaterialDynamicColors.o000o0o0((DynamicScheme) obj);
        }
    }
}
