/*
 * Starts the StubBackend, points the app at it, and builds a Koin context from the app's network
 * module plus a hand-made AuthRepository definition. The tests then drive the real Retrofit
 * services. They cover sign-in and token refresh, then the authenticated dossier, PDF, config,
 * remote-sign and graphometric-sign calls, and the network-down event once the backend is gone.
 * Suspend methods are called through runBlocking and LiveData calls through a polling await.
 * @After stops Koin before the backend.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import app.auth.NetworkUtils;
import app.auth2.AuthHelper;
import app.di.context.FileEncryptor;
import app.network.dossier.DossierService;
import app.network.dossier.GraphosignService;
import app.session.AuthRepository;
import app.ui.event.SingleEventHolder;
import e.a.a.a.g.response.ApiErrorResponse;
import e.a.a.a.g.response.ApiSuccessResponse;
import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.OAuthToken;
import it.aci.informatica.acisign.model.SignPosition;
import it.aci.informatica.acisign.model.network.Resource;
import it.aci.informatica.acisign.model.network.Response;
import it.aci.informatica.acisign.model.network.requestbody.GraphoSignBody;
import it.aci.informatica.acisign.model.network.requestbody.RemoteSignParam;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.StubBackend;

/** The app's Koin/Retrofit network wiring against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        // AuthRepository is declared by hand as a single, so only the network module and this
        // definition are loaded, and every get returns the same repository.
        Module authModule = ModuleKt.module(false, false, module -> {
            BeanDefinition<AuthRepository> bean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AuthRepository.class));
            bean.setDefinition((scope, parameters) -> new AuthRepository());
            bean.setKind(Kind.Single);
            module.declareDefinition(bean, new Options(false, false));
            return Unit.INSTANCE;
        });
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(Arrays.asList(NetworkUtils.koinModule, authModule));
        GlobalContext.start(koin);
    }

    @After
    public void stop() {
        GlobalContext.stop();
        backend.stop();
    }

    @Test
    public void signInStoresTheTokenAndAWrongPasswordIsRefused() throws Exception {
        // A wrong password yields a result whose payload is FALSE, and no token is stored.
        assertEquals(Boolean.FALSE, await(get(AuthRepository.class).signIn("operatore1", "wrong")).getPayload());
        assertEquals(null, AuthHelper.INSTANCE.getStoredToken());
        assertEquals(Boolean.TRUE, await(get(AuthRepository.class).signIn("operatore1", "password1")).getPayload());
        OAuthToken stored = AuthHelper.INSTANCE.getStoredToken();
        // A successful sign-in stores a token with a positive expiresIn.
        assertTrue(stored.getExpiresIn() > 0);

        // Once the access token has expired, getToken refreshes it through the refresh grant.
        prefs().edit().putLong("TOKEN_EXPIRES", System.currentTimeMillis() - 1000).commit();
        // The expiry was just backdated with commit, which writes synchronously, so this getToken
        // sees an expired token; runBlocking supplies the continuation c that the suspend call
        // needs.
        OAuthToken refreshed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AuthHelper.INSTANCE.getToken(c));
        // The refreshed access token must differ from the old one and be the one now stored.
        assertNotEquals(stored.getAccessToken(), refreshed.getAccessToken());
        assertEquals(refreshed.getAccessToken(), AuthHelper.INSTANCE.getStoredToken().getAccessToken());
    }

    @Test
    public void dossierAndGraphosignCallsCarryTheBearerToken() throws Exception {
        DossierService dossiers = get(DossierService.class);
        // Without a token the backend refuses the call.
        assertTrue(await(dossiers.listDossiers()) instanceof ApiErrorResponse);
        // Signs in so that the calls below carry the token.
        await(get(AuthRepository.class).signIn("operatore1", "password1"));

        // The full-text search for ab123 must return exactly one dossier, D2020001.
        ApiSuccessResponse<Response<List<Dossier>>> found = (ApiSuccessResponse<Response<List<Dossier>>>) await(dossiers.searchDossiers("fulltext==ab123"));
        assertEquals("D2020001", found.body.getData().get(0).getId());
        assertEquals(1, found.body.getData().size());
        Response<String> pdf = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dossiers.getDocumentPdf("D2020001", "DOC1", c));
        // The PDF arrives Base64-encoded. Decoding as ISO-8859-1 maps each byte to one char, so
        // the %PDF- header can be checked.
        assertTrue(new String(Base64.decode(pdf.getData(), Base64.DEFAULT), "ISO-8859-1").startsWith("%PDF-"));
        // fetchConfig returns a plain Call, executed synchronously here; the first entry's value
        // is expected to be 3.
        assertEquals("3", dossiers.fetchConfig().execute().body().getData().get(0).getValue());

        // Remote sign: the OTP call's envelope carries the transaction that the sign call must quote.
        String otpBody = BuildersKt.<retrofit2.Response<okhttp3.ResponseBody>>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dossiers.fetchDataText(c)).body().string();
        // The envelope's data field holds the transaction id, read as a string.
        String idTransaction = new com.google.gson.JsonParser().parse(otpBody).getAsJsonObject().get("data").getAsString();
        // The transaction id from the OTP call goes into RemoteSignParam, and the returned dossier
        // must be CONFIRMED_PENDING.
        Dossier remote = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dossiers.remoteSign(new RemoteSignParam("D2020002", "12345678", "123456", idTransaction), c));
        assertEquals(DossierState.CONFIRMED_PENDING, remote.getDossierState());

        // The graphometric XML, encrypted as the app does for the server's key (with the provider MyApplication installs).
        Class.forName("it.aci.informatica.acisign.MyApplication");
        File xml = File.createTempFile("oData", ".xml");
        Files.write(xml.toPath(), "<GraphometricDataSequence><IsoBlob>AQID</IsoBlob></GraphometricDataSequence>".getBytes("UTF-8"));
        // The encrypted bytes are Base64-encoded with DEFAULT flags, which insert line breaks.
        String oData = Base64.encodeToString(FileEncryptor.encryptToStream(xml).readAllBytes(), Base64.DEFAULT);
        // The body names document DOC1, signer P1, a sign position and the encrypted data.
        GraphoSignBody body = new GraphoSignBody("DOC1", "P1", new SignPosition(60, 80, 1, 200, 60), oData);
        retrofit2.Response<Response<Document>> signed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> get(GraphosignService.class).signWithGrapho("D2020001", "DOC1", body, c));
        // In the returned document, the first signature is expected signed and the second not.
        assertTrue(signed.body().getData().getSignatures().get(0).getSigned());
        assertFalse(signed.body().getData().getSignatures().get(1).getSigned());
    }

    @Test
    public void unreachableBackendRaisesTheNetworkDownEvent() throws Exception {
        // With the backend stopped before any call, every request fails to connect.
        backend.stop();
        // The sign-in result must be an error, not a FALSE payload.
        assertTrue(await(get(AuthRepository.class).signIn("operatore1", "password1")).isError());
        // Resets the event to false, so a TRUE afterwards can only come from the failed call
        // below.
        SingleEventHolder.event.setValue(false);
        assertTrue(await(get(DossierService.class).listDossiers()) instanceof ApiErrorResponse);
        // The failed call must have raised the network-down event.
        assertEquals(Boolean.TRUE, SingleEventHolder.event.getValue());
    }

    private static <T> T get(Class<T> type) {
        return GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /**
     * The same SP_AUTH preferences the token expiry is read from.
     */
    private static android.content.SharedPreferences prefs() {
        return ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("SP_AUTH", Context.MODE_PRIVATE);
    }

    /** Observes the LiveData until it holds a value other than loading. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        // Unlike SignedInKoin.await there is no non-empty option: any non-null, non-loading value
        // ends the wait.
        live.observeForever(value -> { });
        // Up to 200 polls with a 50 ms sleep each, about 10 seconds, before the AssertionError.
        for (int i = 0; i < 200; i++) {
            T value = live.getValue();
            if (value != null && !(value instanceof Resource && ((Resource<?>) value).isLoading())) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no value");
    }
}
