// Replacement for LitePal (not served by the registry): the base of the models it stores.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        return LitePal.save(this);
    }
}
