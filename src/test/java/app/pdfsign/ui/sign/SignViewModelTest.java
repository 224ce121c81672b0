package app.pdfsign.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import app.dossier.binding.DossierModelList;
import app.pdfviewer.listeners.DossierSigningViewModel;
import app.session.AuthRepository;
import app.signing.items.PdfAndSignatures;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.GraphometricDataSequence;
import it.aci.informatica.acisign.model.Signature;
import it.aci.informatica.acisign.model.network.Resource;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.StubBackend;

/** J12: a captured graphometric signature is sent for the owner's box; a box already signed is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignViewModelTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(DossierModelList.models);
        GlobalContext.start(koin);
        AuthRepository auth = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        await(auth.signIn("operatore1", "password1"));
    }

    @After
    public void stop() {
        GlobalContext.stop();
        backend.stop();
    }

    @Test
    public void signsTheOwnersBoxOnceAndReportsTheRefusal() throws Exception {
        DossierSigningViewModel viewer = new DossierSigningViewModel();
        viewer.initialize("D2020001", "P1", DossierState.UNSIGNED);
        viewer.getDocumentName().observeForever(name -> { });
        viewer.selectDocument("DOC1");
        PdfAndSignatures pdf = await(viewer.getDataState());
        Signature box = pdf.signatures.get(0);

        SignViewModel sign = new SignViewModel();
        sign.setSignature(box);
        sign.loadDocument("D2020001", "DOC1", box);
        sign.sign(capture());
        assertNotNull(await(sign.getCompletedEvent()));
        assertEquals(Boolean.FALSE, await(sign.getLoading()));

        // the same box again: the backend has no unsigned box left for P1
        sign.sign(capture());
        assertEquals("person P1 has no box left to sign", await(sign.getFailureEvent()));
    }

    private static GraphometricDataSequence capture() {
        GraphometricDataSequence data = new GraphometricDataSequence();
        data.setIsoBlob(new byte[] {1, 2, 3, 4});
        data.setDeviceModel("robolectric");
        data.setHostTimeStamp("1600000000000");
        data.setStroke(1);
        return data;
    }

    /** Observes the LiveData until it holds a finished value. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        Object[] seen = new Object[1];
        live.observeForever(value -> seen[0] = value);
        for (int i = 0; i < 200; i++) {
            T value = live.getValue();
            boolean ready = value != null && !(value instanceof Resource && ((Resource<?>) value).isLoading())
                    && !(value instanceof List && ((List<?>) value).isEmpty());
            if (ready) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no value");
    }
}
