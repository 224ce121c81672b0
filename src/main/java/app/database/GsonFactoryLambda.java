/*
 * Captures three constructor values and, each time d is called, passes the qualifier and
 * parameters to a on the stored scope, together with the result of w.a for p's class, and returns
 * the result of that call unchanged.
 */
package app.database;

import c.h.b.p;

import g.f.b.k_2;
import g.f.b.w;

public final class GsonFactoryLambda extends k_2 implements g.f.a.a_2 {
    /**
     * All three fields are set once in the constructor and only read in d.
     */
    public final k.a.b.j.a_2 $this_inject;
    public final k.a.b.h.a_2 $qualifier;
    public final g.f.a.a_2 $parameters;

    // Resolves the Gson instance from the Koin scope.
    @Override
    public final Object d() {
        k.a.b.j.a_2 scope = this.$this_inject;
        k.a.b.h.a_2 qualifier = this.$qualifier;
        g.f.a.a_2 parameters = this.$parameters;
        return scope.a(w.a(p.class), qualifier, parameters);
    }

    public GsonFactoryLambda(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, g.f.a.a_2 parameters) {
        super(0);
        this.$this_inject = scope;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
