/*
 * Koin module body that declares the network graph. It registers two OkHttpClient singles, two
 * Retrofit singles, three API service singles and one Gson single. Named qualifiers separate
 * variants of the same type: OK_HTTP_DEF and OK_HTTP_OAUTH for clients from HttpClientFactory, and
 * RETROFIT_DEFAULT and RETROFIT_OAUTH for Retrofits from RetrofitClientFactory. The service
 * definition classes look up Retrofit by these same strings, so renaming one here means changing
 * it there too. NetworkUtils.koinModule runs this lambda to fill its module.
 */
package app.auth;

import app.network.auth.AuthApi;
import app.network.dossier.DossierService;
import app.network.dossier.GraphosignService;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.QualifierKt;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.Retrofit;

import unnamed.HttpClientFactory;
import unnamed.RetrofitClientFactory;

public final class NetworkModule extends Lambda implements Function1 {
    public static final NetworkModule INSTANCE = new NetworkModule();

    public NetworkModule() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The single argument is the Module being filled; every declaration below is added to it.
        Module module = (Module) obj;
        if (module == null) {
            Intrinsics.checkParameterIsNotNull(module, "$receiver");
            throw null;
        }
        // The plain client uses the WITHOUT_INTERCEPTOR factory variant and is resolved by type
        // plus this name.
        StringQualifier qualifier = QualifierKt.named("OK_HTTP_DEF");
        HttpClientFactory plainClient = HttpClientFactory.WITHOUT_INTERCEPTOR;
        Kind kind = Kind.Single;
        // The definition has a qualifier, no scope name and primary type OkHttpClient. Its
        // definition field is the factory Koin invokes on first resolution.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
        beanDefinition.definition = plainClient;
        // Single means Koin creates the instance once and returns the same object on every later
        // request.
        beanDefinition.setKind(kind);
        // In Options, neither flag is set: the definition is not created eagerly at start, and it
        // may not override an existing one. A second OkHttpClient under the same qualifier would
        // therefore be rejected.
        module.declareDefinition(beanDefinition, new Options(false, false));
        StringQualifier qualifier2 = QualifierKt.named("OK_HTTP_OAUTH");
        // The second client differs from the first only in its factory variant and its qualifier.
        HttpClientFactory interceptedClient = HttpClientFactory.WITH_INTERCEPTOR;
        Kind kind2 = Kind.Single;
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
        beanDefinition2.definition = interceptedClient;
        beanDefinition2.setKind(kind2);
        module.declareDefinition(beanDefinition2, new Options(false, false));
        StringQualifier qualifier3 = QualifierKt.named("RETROFIT_DEFAULT");
        // The default Retrofit is built by the BACKEND variant. DossierService and
        // GraphosignService resolve it.
        RetrofitClientFactory plainRetrofit = RetrofitClientFactory.BACKEND;
        Kind kind3 = Kind.Single;
        BeanDefinition beanDefinition3 = new BeanDefinition(qualifier3, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
        beanDefinition3.definition = plainRetrofit;
        beanDefinition3.setKind(kind3);
        module.declareDefinition(beanDefinition3, new Options(false, false));
        StringQualifier qualifier4 = QualifierKt.named("RETROFIT_OAUTH");
        // AUTH_GATEWAY builds the Retrofit that only OauthServiceDefinition asks for.
        RetrofitClientFactory oauthRetrofit = RetrofitClientFactory.AUTH_GATEWAY;
        Kind kind4 = Kind.Single;
        BeanDefinition beanDefinition4 = new BeanDefinition(qualifier4, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
        beanDefinition4.definition = oauthRetrofit;
        beanDefinition4.setKind(kind4);
        module.declareDefinition(beanDefinition4, new Options(false, false));
        OauthServiceDefinition oauthServiceDefinition = OauthServiceDefinition.INSTANCE;
        Kind kind5 = Kind.Single;
        // AuthApi is the only service built on RETROFIT_OAUTH. DossierService and GraphosignService both
        // use RETROFIT_DEFAULT.
        BeanDefinition beanDefinition5 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AuthApi.class));
        beanDefinition5.definition = oauthServiceDefinition;
        beanDefinition5.setKind(kind5);
        module.declareDefinition(beanDefinition5, new Options(false, false));
        DefaultServiceDefinition defaultServiceDefinition = DefaultServiceDefinition.INSTANCE;
        Kind kind6 = Kind.Single;
        // Service definitions carry no qualifier, so each is resolved by its interface type alone.
        // That works because each type has only one definition.
        BeanDefinition beanDefinition6 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(DossierService.class));
        beanDefinition6.definition = defaultServiceDefinition;
        beanDefinition6.setKind(kind6);
        module.declareDefinition(beanDefinition6, new Options(false, false));
        DefaultAltServiceDefinition defaultAltServiceDefinition = DefaultAltServiceDefinition.INSTANCE;
        Kind kind7 = Kind.Single;
        BeanDefinition beanDefinition7 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(GraphosignService.class));
        beanDefinition7.definition = defaultAltServiceDefinition;
        beanDefinition7.setKind(kind7);
        module.declareDefinition(beanDefinition7, new Options(false, false));
        GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
        Kind kind8 = Kind.Single;
        // Gson is likewise unnamed; GsonDefinition supplies it on first request.
        BeanDefinition beanDefinition8 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(Gson.class));
        beanDefinition8.definition = gsonDefinition;
        beanDefinition8.setKind(kind8);
        module.declareDefinition(beanDefinition8, new Options(false, false));
        // The declarations are side effects on the module; Unit is returned only because Function1
        // needs a result.
        return Unit.INSTANCE;
    }
}
