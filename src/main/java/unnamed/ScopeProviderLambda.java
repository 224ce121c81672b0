/*
 * A zero-argument function that calls owner.a with one of two values and one of two N.b_2
 * constants, where owner is the this$0$ field of the g.i.b.a.H.a_2 object held in this$0. The id
 * picks the pair: 0 is g() with DECLARED, 1 is h() with DECLARED, 2 is g() with INHERITED and 3 is
 * h() with INHERITED. Any other id throws NullPointerException.
 */
package unnamed;

import g.i.b.a.N;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeProviderLambda extends Lambda implements Function0 {
    public final int $id;
    public final Object this$0;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0: {
                g.i.b.a.H owner = ((g.i.b.a.H.a_2) this.this$0).this$0$;
                return owner.a(owner.g(), N.b_2.DECLARED);
            }
            case 1: {
                g.i.b.a.H owner = ((g.i.b.a.H.a_2) this.this$0).this$0$;
                return owner.a(owner.h(), N.b_2.DECLARED);
            }
            case 2: {
                g.i.b.a.H owner = ((g.i.b.a.H.a_2) this.this$0).this$0$;
                return owner.a(owner.g(), N.b_2.INHERITED);
            }
            case 3: {
                g.i.b.a.H owner = ((g.i.b.a.H.a_2) this.this$0).this$0$;
                return owner.a(owner.h(), N.b_2.INHERITED);
            }
            default:
                throw null;
        }
    }

    public ScopeProviderLambda(int i, Object obj) {
        super(0);
        this.$id = i;
        this.this$0 = obj;
    }
}
