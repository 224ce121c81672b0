package app.adt.support;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Deferred Koin lookup of a Context, built the same way as ContextFactory. The scope, qualifier
 * and parameter supplier are kept until invoke, which asks Scope.get for the Context class and
 * returns the result.
 */
public final class ContextQualifierFactory extends Lambda implements Function0 {

    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ContextQualifierFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
    }
}
