package app.adt.support;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Deferred Koin lookup of an Android Context. The scope, qualifier and parameter supplier are held
 * until invoke. Each call then passes all three to Scope.get for the Context class.
 */
public final class ContextFactory extends Lambda implements Function0 {

    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ContextFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Resolution errors from Scope.get surface at call time, not at construction, for example
        // when no Context definition exists.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
    }
}
