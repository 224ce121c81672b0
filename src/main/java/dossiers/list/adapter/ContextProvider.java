/*
 * Stores a scope, a qualifier and a parameters function, and on every d() call passes them, with
 * the Context class wrapped by Reflection.a, to scope.a, returning whatever that call returns.
 */
package dossiers.list.adapter;

import android.content.Context;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

import k.a.b.h.a_2;
import k.a.b.j.Scope;

public final class ContextProvider extends Lambda implements Function0 {
    public final Scope scope;
    public final a_2 qualifier;
    public final Function0 parameters;

    @Override
    public final Object d() {
        Scope scope = this.scope;
        a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return scope.a(Reflection.a(Context.class), qualifier, parameters);
    }

    public ContextProvider(Scope scope, a_2 qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
