/*
 * Maps a pen battery level to one of five status icons using integer division into 25-point bands.
 */
package app.adt.support;

import kotlin.collections.CollectionsKt;

import it.aci.informatica.acisign.R;

import java.util.List;

public final class PenStatusIconResolver {

    public static final PenStatusIconResolver INSTANCE = null;
    public static final List<Integer> PEN_STATUS_ICONS = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.ic_pen_status_0),
            Integer.valueOf(R.drawable.ic_pen_status_1), Integer.valueOf(R.drawable.ic_pen_status_2),
            Integer.valueOf(R.drawable.ic_pen_status_3), Integer.valueOf(R.drawable.ic_pen_status_4)});

    // one icon for every 25 battery points
    public static final int iconFor(int battery) {
        // For example, 60 / 25 = 2 picks ic_pen_status_2 and 100 / 25 = 4 picks the last icon.
        // Levels above 124 or below -24 index outside the list and throw.
        return ((Number) PEN_STATUS_ICONS.get(battery / 25)).intValue();
    }
}
