/*
 * Starts the StubBackend and points the app at it, then starts a global Koin context with the
 * app's modules. It signs in through the injected AuthRepository before returning the backend.
 * Stopping Koin and the backend is left to the caller. The await helper polls a LiveData on
 * Robolectric's main looper until it holds a usable value.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import app.dossier.binding.DossierModelList;
import app.session.AuthRepository;
import it.aci.informatica.acisign.model.network.Resource;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import stubs.backend.StubBackend;

/** Test helper: the app's Koin modules against the stand-in backend, signed in as operatore1. */
public final class SignedInKoin {
    private SignedInKoin() {
    }

    public static StubBackend start() throws Exception {
        StubBackend backend = StubBackend.start(0, null).pointAppHere();
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(DossierModelList.models);
        // GlobalContext.start fails if a Koin context is already running, so the previous test
        // must have stopped its own.
        GlobalContext.start(koin);
        AuthRepository auth = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        // With nonEmpty false, any non-loading value ends the wait, so a failed sign-in also
        // returns here; this line does not prove the sign-in succeeded.
        await(auth.signIn("operatore1", "password1"), false);
        return backend;
    }

    /** Observes the LiveData until it holds a finished value (a non-empty list if asked). */
    public static <T> T await(LiveData<T> live, boolean nonEmpty) throws InterruptedException {
        // A LiveData that nobody observes may never be fed a value, so an empty permanent observer
        // activates it; it is never removed.
        live.observeForever(value -> { });
        // Up to 200 polls with a 50 ms sleep each, about 10 seconds, before the AssertionError.
        for (int i = 0; i < 200; i++) {
            T value = live.getValue();
            // Ready means non-null, not a Resource still loading, and, when nonEmpty is set, not
            // an empty List; for example, an empty list with nonEmpty true keeps polling.
            boolean ready = value != null && !(value instanceof Resource && ((Resource<?>) value).isLoading())
                    && !(nonEmpty && value instanceof List && ((List<?>) value).isEmpty());
            if (ready) {
                return value;
            }
            // Runs the tasks posted to the main looper so that pending LiveData updates are
            // delivered before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no value");
    }
}
