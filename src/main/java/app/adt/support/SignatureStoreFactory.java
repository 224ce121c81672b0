/*
 * Deferred Koin lookup of SignaturePreferences that asks the stored scope for that class with the
 * stored qualifier and parameter supplier. If Koin builds a new instance here, its constructor
 * immediately resolves a Context and opens the preferences file.
 */
package app.adt.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class SignatureStoreFactory extends Lambda implements Function0 {

    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public SignatureStoreFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(SignaturePreferences.class), qualifier, parameters);
    }
}
