package app.auth;

import g.f.a.Function2;
import g.f.b.Intrinsics;
import g.f.b.Lambda;

import k.a.b.g.DefinitionParameters;
import k.a.b.j.Scope;

public final class GsonDefinition extends Lambda implements Function2 {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    public GsonDefinition() {
        super(2);
    }

    @Override // g.f.a.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope koinScope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        // Both arguments must be non-null. Gson comes from createGson, so the registered instance
        // always carries the epoch-millisecond Date adapter.
        if (koinScope != null) {
            if (parametersHolder != null) {
                return NetworkUtils.createGson();
            }
            Intrinsics.a("it");
            throw null;
        }
        Intrinsics.a("$receiver");
        throw null;
    }
}
