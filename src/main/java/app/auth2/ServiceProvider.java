/*
 * Has the same shape as AuthContextProvider but is keyed on AuthRepository.class. Each invoke
 * passes Reflection.a(AuthRepository.class), the stored qualifier and the stored parameters to
 * scope.a, and returns the result unchanged. Nothing is cached, so every invoke repeats that call.
 */
package app.auth2;

import app.session.AuthRepository;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

import k.a.b.h.Qualifier;
import k.a.b.j.Scope;

public final class ServiceProvider extends Lambda implements Function0 {
    public final Scope $this_inject;
    public final Qualifier $linkageSpecifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        Scope scope = this.$this_inject;
        Qualifier qualifier = this.$linkageSpecifier;
        Function0 parameters = this.$parameters;
        Object instance = scope.a(Reflection.a(AuthRepository.class), qualifier, parameters);
        return instance;
    }

    public ServiceProvider(Scope receiver, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = receiver;
        this.$linkageSpecifier = qualifier;
        this.$parameters = parameters;
    }
}
