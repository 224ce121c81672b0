package app.auth;

import app.network.auth.AuthApi;
import app.network.dossier.DossierApi;
import app.network.dossier.GraphoSignApi;

import c.h.b.Gson;

import g.Unit;
import g.f.a.Function1;
import g.f.b.Intrinsics;
import g.f.b.Lambda;
import g.f.b.Reflection;
import g.i.b.a.b.m.fa;

import i.OkHttpClient;

import k.a.b.b.BeanDefinition;
import k.a.b.b.Kind;
import k.a.b.f.Module;
import k.a.b.h.b_2;

import l.Retrofit;

import unnamed.HttpClientFactory;
import unnamed.RetrofitClientFactory;

public final class NetworkModule extends Lambda implements Function1 {
    public static final NetworkModule INSTANCE = new NetworkModule();

    public NetworkModule() {
        super(1);
    }

    @Override // g.f.a.Function1
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        if (module == null) {
            Intrinsics.a("$receiver");
            throw null;
        }
        // OkHttpClient is registered twice and Retrofit twice, so only these names tell each pair
        // apart.
        b_2 qualifier = fa.b("OK_HTTP_DEF");
        HttpClientFactory plainClient = HttpClientFactory.plain;
        Kind kind = Kind.Single;
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, null, Reflection.a(OkHttpClient.class));
        beanDefinition.definition = plainClient;
        module.a(beanDefinition, c.c.a.a.a_2.a(beanDefinition, kind, false, false));
        b_2 qualifier2 = fa.b("OK_HTTP_OAUTH");
        HttpClientFactory interceptedClient = HttpClientFactory.withInterceptor;
        Kind kind2 = Kind.Single;
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, null, Reflection.a(OkHttpClient.class));
        beanDefinition2.definition = interceptedClient;
        module.a(beanDefinition2, c.c.a.a.a_2.a(beanDefinition2, kind2, false, false));
        // RETROFIT_DEFAULT and RETROFIT_OAUTH are the exact strings that the service definitions
        // look up. Renaming one here means renaming it there too.
        b_2 qualifier3 = fa.b("RETROFIT_DEFAULT");
        RetrofitClientFactory plainRetrofit = RetrofitClientFactory.plain;
        Kind kind3 = Kind.Single;
        BeanDefinition beanDefinition3 = new BeanDefinition(qualifier3, null, Reflection.a(Retrofit.class));
        beanDefinition3.definition = plainRetrofit;
        module.a(beanDefinition3, c.c.a.a.a_2.a(beanDefinition3, kind3, false, false));
        b_2 qualifier4 = fa.b("RETROFIT_OAUTH");
        RetrofitClientFactory oauthRetrofit = RetrofitClientFactory.withOauth;
        Kind kind4 = Kind.Single;
        BeanDefinition beanDefinition4 = new BeanDefinition(qualifier4, null, Reflection.a(Retrofit.class));
        beanDefinition4.definition = oauthRetrofit;
        module.a(beanDefinition4, c.c.a.a.a_2.a(beanDefinition4, kind4, false, false));
        // The service definitions carry no name and are found by their interface type. Each
        // interface must therefore be registered only once.
        OauthServiceDefinition oauthServiceDefinition = OauthServiceDefinition.INSTANCE;
        Kind kind5 = Kind.Single;
        // AuthApi is the only service built on RETROFIT_OAUTH. DossierApi and GraphoSignApi both
        // use RETROFIT_DEFAULT.
        BeanDefinition beanDefinition5 = new BeanDefinition(null, null, Reflection.a(AuthApi.class));
        beanDefinition5.definition = oauthServiceDefinition;
        module.a(beanDefinition5, c.c.a.a.a_2.a(beanDefinition5, kind5, false, false));
        DefaultServiceDefinition defaultServiceDefinition = DefaultServiceDefinition.INSTANCE;
        Kind kind6 = Kind.Single;
        BeanDefinition beanDefinition6 = new BeanDefinition(null, null, Reflection.a(DossierApi.class));
        beanDefinition6.definition = defaultServiceDefinition;
        module.a(beanDefinition6, c.c.a.a.a_2.a(beanDefinition6, kind6, false, false));
        DefaultAltServiceDefinition defaultAltServiceDefinition = DefaultAltServiceDefinition.INSTANCE;
        Kind kind7 = Kind.Single;
        BeanDefinition beanDefinition7 = new BeanDefinition(null, null, Reflection.a(GraphoSignApi.class));
        beanDefinition7.definition = defaultAltServiceDefinition;
        module.a(beanDefinition7, c.c.a.a.a_2.a(beanDefinition7, kind7, false, false));
        GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
        Kind kind8 = Kind.Single;
        // There is a single unnamed Gson, built by createGson with the Date adapter.
        BeanDefinition beanDefinition8 = new BeanDefinition(null, null, Reflection.a(Gson.class));
        beanDefinition8.definition = gsonDefinition;
        module.a(beanDefinition8, c.c.a.a.a_2.a(beanDefinition8, kind8, false, false));
        return Unit.INSTANCE;
    }
}
