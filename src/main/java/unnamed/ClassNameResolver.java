/*
 * Computes a name string for the class object e held by a g.i.b.a.H.a_2 target, returning null for
 * anonymous classes. Kind 0 reads the name from the result of g.i.b.a.H.a and gives null when that
 * result's c_4 flag is set. Kind 1 handles that same flag by falling back to g.i.b.a.H.a_2.a on
 * the class, and otherwise returns d().a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassNameResolver extends Lambda implements Function0<String> {
    public ClassNameResolver(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final String invoke() {
        switch (kind) {
            case 0: {
                // The anonymous check comes first, so an anonymous class returns null without
                // g.i.b.a.H.a being called at all.
                if (((g.i.b.a.H.a_2) target).this$0$.e.isAnonymousClass()) {
                    return null;
                }
                final g.i.b.a.b.f.a_2 classResult = g.i.b.a.H.a(((g.i.b.a.H.a_2) target).this$0$);
                if (classResult.c_4) {
                    return null;
                }
                return classResult.a().b.d;
            }
            case 1: {
                if (((g.i.b.a.H.a_2) target).this$0$.e.isAnonymousClass()) {
                    return null;
                }
                final g.i.b.a.b.f.a_2 currentResult = g.i.b.a.H.a(((g.i.b.a.H.a_2) target).this$0$);
                if (currentResult.c_4) {
                    final g.i.b.a.H.a_2 data = (g.i.b.a.H.a_2) target;
                    return g.i.b.a.H.a_2.a(data, data.this$0$.e);
                }
                final String shortClassName = currentResult.d().a;
                Intrinsics.a(shortClassName, "classId.shortClassName.asString()");
                return shortClassName;
            }
            default: throw null;
        }
    }
}
