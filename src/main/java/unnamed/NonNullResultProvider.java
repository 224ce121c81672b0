/*
 * Returns a non-null N from a g.i.b.a.b.b.b_2 target: kind 0 takes it from m() and kind 1 from
 * n(). Any other kind throws NullPointerException.
 */
package unnamed;

import g.i.b.a.b.b.N;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonNullResultProvider extends Lambda implements Function0<N> {
    public NonNullResultProvider(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final N invoke() {
        switch (kind) {
            case 0: {
                final N ownerDescriptor = ((g.i.b.a.b.b.b_2) target).m();
                // A null result is never returned: Intrinsics.b() runs, and if it returns, throw
                // null raises NullPointerException, so callers always receive a non-null value.
                if (ownerDescriptor == null) {
                    Intrinsics.b();
                    throw null;
                }
                return ownerDescriptor;
            }
            case 1: {
                final N sourceDescriptor = ((g.i.b.a.b.b.b_2) target).n();
                if (sourceDescriptor == null) {
                    Intrinsics.b();
                    throw null;
                }
                return sourceDescriptor;
            }
            default: throw null;
        }
    }
}
