// Replacement for LitePal (not served by the registry): real persistence in SQLite through Android's own
// SQLite API, one table for each model that assets/litepal.xml lists.
package org.litepal;

import android.content.Context;

public final class LitePal {
    static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
