/*
 * Opens the private SharedPreferences file for signature data once, at construction. The
 * constructor takes the root scope of the Koin instance and wraps a ContextProvider in a lazy. It
 * then forces that lazy at once, so Koin must already be started with a Context definition before
 * this class is created.
 */
package app.adt.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.context.ContextProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class SignaturePreferences implements KoinComponent {

    private static final String SP_SIGNATURE_KEY = "SP_SIGNATURE";

    /**
     * Describes the appContext property for Kotlin reflection; the actual lookup goes through
     * appContextLazy.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignaturePreferences.class), "appContext", "getAppContext()Landroid/content/Context;"))};

    // val appContext: Context by inject()
    public final Lazy appContextLazy;

    public final SharedPreferences preferences;

    public SignaturePreferences() {
        Scope scope = KoinComponent.DefaultImpls.getKoin(this).getRootScope();
        appContextLazy = LazyKt.lazy(new ContextProvider(scope, null, null));
        // Calling getValue here resolves the Context at once, so the lazy defers nothing past the
        // constructor. Every instance opens the same SP_SIGNATURE file.
        preferences = ((Context) appContextLazy.getValue()).getSharedPreferences(SP_SIGNATURE_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public Koin getKoin() {
        // Same Koin that the constructor takes its scope from.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
