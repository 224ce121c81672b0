package app.auth;

import app.network.auth.AuthApi;

import g.f.a.Function2;
import g.f.b.Intrinsics;
import g.f.b.Lambda;
import g.f.b.Reflection;
import g.i.b.a.b.m.fa;

import k.a.b.g.DefinitionParameters;
import k.a.b.h.b_2;
import k.a.b.j.Scope;

import l.Retrofit;

public final class OauthServiceDefinition extends Lambda implements Function2 {
    public static final OauthServiceDefinition INSTANCE = new OauthServiceDefinition();

    public OauthServiceDefinition() {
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
            // This string must equal the name NetworkModule gives the OAuth Retrofit, so that
            // AuthApi calls go through that instance.
            b_2 qualifier = fa.b("RETROFIT_OAUTH");
            return (AuthApi) NetworkUtils.createService((Retrofit) koinScope.a(Reflection.a(Retrofit.class), qualifier, null), AuthApi.class);
        }
        Intrinsics.a("$receiver");
        throw null;
    }
}
