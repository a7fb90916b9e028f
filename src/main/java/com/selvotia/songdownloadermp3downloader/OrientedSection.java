/*
 * A layout section whose orientation follows its parent: horizontal under a HorizontalLayout,
 * vertical under any other parent.
 */
package com.selvotia.songdownloadermp3downloader;

import java.util.ArrayList;

public class OrientedSection extends OrientedBase {
    public int position;

    public OrientedSection(LayoutParent isected) {
        super(isected);
        Orientation p;
        if (isected instanceof HorizontalLayout) {
            p = Orientation.HORIZONTAL_DIMENSION;
        } else {
            p = Orientation.VERTICAL_DIMENSION;
        }
        orientation = p;
    }

    @Override
    public final void resolve(int position) {
        // Resolves only once, then notifies every listener.
        if (resolved) {
            return;
        }
        // The flag is set before listeners are notified, so a listener that calls resolve again
        // from update returns at once and the first value stays.
        resolved = true;
        value = position;
        for (SectionListener sectionListener : (ArrayList<SectionListener>) listeners) {
            sectionListener.update(sectionListener);
        }
    }
}
