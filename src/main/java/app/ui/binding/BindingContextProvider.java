package app.ui.binding;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class BindingContextProvider extends Lambda implements Function0 {
    public final Scope $this_inject;
    public final Qualifier $linkageSpecifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        Scope scope = this.$this_inject;
        Qualifier qualifier = this.$linkageSpecifier;
        Function0 parameters = this.$parameters;
        Object instance = scope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        return instance;
    }

    public BindingContextProvider(Scope receiver, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = receiver;
        this.$linkageSpecifier = qualifier;
        this.$parameters = parameters;
    }
}
