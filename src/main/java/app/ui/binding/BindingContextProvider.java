/*
 * When invoked with no arguments, asks the stored Koin scope for a Context using the stored
 * qualifier and parameters, and returns it. BindingAdapters wraps one of these in a lazy, so the
 * lookup runs only on first access to its context.
 */
package app.ui.binding;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class BindingContextProvider extends Lambda implements Function0 {
    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
    }

    public BindingContextProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
