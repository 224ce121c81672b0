/*
 * Folds elements over a state h.a.b.y that holds an array a and a cursor b. Elements that are not
 * oa leave the state untouched, and the same state object is returned. For each oa element, kind 1
 * saves the element's value into a[b], and kind 0 reads a[b] back into the element.
 */
package unnamed;

import h.a.oa;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateElementFolder extends Lambda implements Function2<h.a.b.y, g.c.f_2.a_2, h.a.b.y> {
    public StateElementFolder(int kind) {
        super(2);
        this.kind = kind;
    }

    public static final StateElementFolder zeroInstance = new StateElementFolder(0);
    public static final StateElementFolder oneInstance = new StateElementFolder(1);

    public final int kind;

    @Override
    public final h.a.b.y invoke(h.a.b.y state, final g.c.f_2.a_2 element) {
        switch (kind) {
            case 0: {
                if (state == null) {
                    Intrinsics.a("state");
                }
                if (element == null) {
                    Intrinsics.a("element");
                }
                if (element instanceof oa) {
                    // hand the next stored value back to the element
                    final g.c.f_2 context = state.a();
                    // Reads, then increments: with b at 0 and two oa elements, a[0] and then a[1]
                    // are used and b ends at 2. A cursor past the array end throws
                    // ArrayIndexOutOfBoundsException.
                    final Object value = state.a[state.b++];
                    ((h.a.w) element).a(context, value);
                }
                return state;
            }
            case 1: {
                if (state == null) {
                    Intrinsics.a("state");
                }
                if (element == null) {
                    Intrinsics.a("element");
                }
                if (element instanceof oa) {
                    // keep the element's value in the next slot
                    final g.c.f_2 context = state.a();
                    final Object value = ((h.a.w) element).a(context);
                    // A kind 0 pass that starts from the same cursor and visits the same elements
                    // in the same order returns each saved value to the element it came from.
                    state.a[state.b++] = value;
                }
                return state;
            }
            default: throw null;
        }
    }
}
