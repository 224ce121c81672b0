/*
 * Gets a running backend and a signed-in Koin context from SignedInKoin.start, then drives
 * MitaLiaViewModel directly with no view. After loadDossier the documents LiveData must list each
 * person followed by their document rows. postAction must then publish a ShowDocumentEvent naming
 * the dossier, document, person and that document's state. Teardown stops Koin before the backend.
 */
package mitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.signing.items.DocumentItem;
import app.signing.items.Item;
import app.signing.items.PersonItem;
import app.signing.items.events.ShowDocumentEvent;
import it.aci.informatica.acisign.model.DossierState;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.StubBackend;
import app.SignedInKoin;

/** A dossier's documents grouped by person, and a tap on a document row asks to open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MitaLiaViewModelTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedInKoin.start();
    }

    @After
    public void stop() {
        GlobalContext.stop();
        backend.stop();
    }

    @Test
    public void documentsAreGroupedByPersonInFiscalCodeOrder() throws Exception {
        MitaLiaViewModel viewModel = new MitaLiaViewModel();
        viewModel.setDossierId("D2020001");
        viewModel.loadDossier();
        List<Item> items = await(viewModel.getDocumentsLiveData(), true);

        // Bianchi (BNC...), Rossi (RSS...), Verdi (VRD...): each person, then their documents
        assertEquals(7, items.size());
        // Layout of the seven rows: person at 0 with one document at 1, person at 2 with documents
        // at 3 and 4, person at 5 with the read-only row at 6.
        assertEquals("P2", ((PersonItem) items.get(0)).id);
        assertEquals("DOC1", ((DocumentItem) items.get(1)).id);
        assertEquals("P1", ((PersonItem) items.get(2)).id);
        assertEquals("DOC2", ((DocumentItem) items.get(4)).id);
        assertEquals(DossierState.UNSIGNED, ((DocumentItem) items.get(4)).dossierState);
        assertEquals("P3", ((PersonItem) items.get(5)).id);
        // Verdi only reads DOC1: a reader's row has no state
        DocumentItem read = (DocumentItem) items.get(6);
        assertEquals("DOC1", read.id);
        assertNull(read.dossierState);

        viewModel.postAction("DOC2", "P1");
        // Idling lets the value from postAction reach the pending actions before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShowDocumentEvent event = viewModel.getPendingActions().getValue();
        // The state matches the UNSIGNED one asserted on the same document row above.
        assertEquals(new ShowDocumentEvent("D2020001", "DOC2", "P1", DossierState.UNSIGNED), event);
    }

    private static <T> T await(LiveData<T> live, boolean nonEmpty) throws InterruptedException {
        return SignedInKoin.await(live, nonEmpty);
    }
}
