package app.auth;

import app.network.dossier.DossierApi;

import g.f.a.Function2;
import g.f.b.Intrinsics;
import g.f.b.Lambda;
import g.f.b.Reflection;
import g.i.b.a.b.m.fa;

import k.a.b.g.DefinitionParameters;
import k.a.b.h.b_2;
import k.a.b.j.Scope;

import l.Retrofit;

public final class DefaultServiceDefinition extends Lambda implements Function2 {
    public static final DefaultServiceDefinition INSTANCE = new DefaultServiceDefinition();

    public DefaultServiceDefinition() {
        super(2);
    }

    @Override // g.f.a.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope koinScope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        // Both arguments must be non-null, though the parameters holder is never read. A null for
        // either one ends at throw null.
        if (koinScope != null) {
            if (parametersHolder == null) {
                Intrinsics.a("it");
                throw null;
            }
            // RETROFIT_DEFAULT is also used for GraphoSignApi, so both services share one
            // Retrofit. Only AuthApi uses the OAuth one.
            b_2 qualifier = fa.b("RETROFIT_DEFAULT");
            return (DossierApi) NetworkUtils.createService((Retrofit) koinScope.a(Reflection.a(Retrofit.class), qualifier, null), DossierApi.class);
        }
        Intrinsics.a("$receiver");
        throw null;
    }
}
