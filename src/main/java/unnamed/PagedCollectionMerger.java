/*
 * Builds a result from a g.i.b.a.H.a_2 target by passing two sources to g.a.p.a and returning what
 * it gives back. Kinds 0, 1 and 2 pair b(), c() or d() with the collection held in the Oa field o,
 * l or m respectively. Kind 3 pairs c() with d(), and any other kind throws NullPointerException.
 */
package unnamed;

import g.i.b.a.Oa;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import java.util.Collection;

public final class PagedCollectionMerger extends Lambda implements Function0<Object> {
    public PagedCollectionMerger(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final Collection supertypes = ((g.i.b.a.H.a_2) target).b();
                final Oa lazySupertypes = ((g.i.b.a.H.a_2) target).o;
                final KProperty property = g.i.b.a.H.a_2.d[14];
                // The value from lazySupertypes.a() is cast to Collection, so a non-collection
                // fails with ClassCastException before g.a.p.a is reached.
                return g.a.p.a(supertypes, (Iterable) (Collection) lazySupertypes.a());
            }
            case 1: {
                final Collection members = ((g.i.b.a.H.a_2) target).c();
                final Oa lazyMembers = ((g.i.b.a.H.a_2) target).l;
                final KProperty property = g.i.b.a.H.a_2.d[11];
                return g.a.p.a(members, (Iterable) (Collection) lazyMembers.a());
            }
            case 2: {
                final Collection nested = ((g.i.b.a.H.a_2) target).d();
                final Oa lazyNested = ((g.i.b.a.H.a_2) target).m;
                final KProperty property = g.i.b.a.H.a_2.d[12];
                return g.a.p.a(nested, (Iterable) (Collection) lazyNested.a());
            }
            case 3: {
                // Kind 3 reads c() and d() directly and touches none of the Oa fields.
                return g.a.p.a(((g.i.b.a.H.a_2) target).c(), (Iterable) ((g.i.b.a.H.a_2) target).d());
            }
            default: throw null;
        }
    }
}
