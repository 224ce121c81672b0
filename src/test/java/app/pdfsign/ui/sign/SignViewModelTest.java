/*
 * Drives the signing view model against the stub backend. A viewer model for dossier D2020001 and
 * person P1 opens DOC1, and the first box of its loaded PDF is handed to SignViewModel, which
 * signs it with a made-up capture. The first sign call must end with a completed event and loading
 * back at false. The second call, on the same box, must give the backend's refusal text as a
 * failure event. Koin and the backend are started before each test and both are stopped after it.
 */
package app.pdfsign.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import androidx.lifecycle.LiveData;
import app.pdfviewer.listeners.DossierSigningViewModel;
import app.signing.items.PdfAndSignatures;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.GraphometricDataSequence;
import it.aci.informatica.acisign.model.Signature;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.StubBackend;
import app.SignedInKoin;

/** A captured graphometric signature is sent for the owner's box; a box already signed is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignViewModelTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        // SignedInKoin.start returns the stub backend it brings up; the field keeps it so the
        // teardown can stop it.
        backend = SignedInKoin.start();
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
        // The viewer keeps only the owner's boxes for DOC1, so index 0 is P1's box.
        Signature box = pdf.signatures.get(0);

        SignViewModel sign = new SignViewModel();
        sign.setSignature(box);
        sign.loadDocument("D2020001", "DOC1", box);
        sign.sign(capture());
        assertNotNull(await(sign.getCompletedEvent()));
        // Checked after the completed event, so loading must already be cleared by then.
        assertEquals(Boolean.FALSE, await(sign.getLoading()));

        // the same box again: the backend has no unsigned box left for P1
        sign.sign(capture());
        assertEquals("person P1 has no box left to sign", await(sign.getFailureEvent()));
    }

    /**
     * Builds a minimal capture: a 4-byte blob, a device model, a host timestamp and stroke 1. Each
     * call returns a new object.
     */
    private static GraphometricDataSequence capture() {
        GraphometricDataSequence data = new GraphometricDataSequence();
        data.setIsoBlob(new byte[] {1, 2, 3, 4});
        data.setDeviceModel("robolectric");
        data.setHostTimeStamp("1600000000000");
        data.setStroke(1);
        return data;
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        return SignedInKoin.await(live, true);
    }
}
