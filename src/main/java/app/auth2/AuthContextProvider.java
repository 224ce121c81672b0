/*
 * Packages a Scope, a Qualifier and a parameters function as a function object that takes no
 * arguments. Each invoke passes Reflection.a(Context.class), the stored qualifier and the stored
 * parameters to scope.a, and returns that call's result as is. Nothing is cached, so every invoke
 * repeats the call.
 */
package app.auth2;

import android.content.Context;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

import k.a.b.h.Qualifier;
import k.a.b.j.Scope;

public final class AuthContextProvider extends Lambda implements Function0 {
    public final Scope $this_inject;
    public final Qualifier $linkageSpecifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        Scope scope = this.$this_inject;
        Qualifier qualifier = this.$linkageSpecifier;
        Function0 parameters = this.$parameters;
        Object instance = scope.a(Reflection.a(Context.class), qualifier, parameters);
        return instance;
    }

    public AuthContextProvider(Scope receiver, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = receiver;
        this.$linkageSpecifier = qualifier;
        this.$parameters = parameters;
    }
}
