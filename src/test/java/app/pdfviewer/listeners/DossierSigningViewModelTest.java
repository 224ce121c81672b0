package app.pdfviewer.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.lifecycle.LiveData;
import app.signing.items.DocumentItem;
import app.signing.items.PdfAndSignatures;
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

/** The viewer's model lists the owner's documents and opens one as a local PDF with the owner's boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DossierSigningViewModelTest {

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
    public void opensTheOwnersDocumentWithTheOwnersBoxes() throws Exception {
        DossierSigningViewModel viewModel = new DossierSigningViewModel();
        viewModel.initialize("D2020001", "P1", DossierState.UNSIGNED);
        viewModel.loadDocuments();
        List<DocumentItem> documents = await(viewModel.getDocuments());
        assertEquals(2, documents.size());
        assertEquals("DOC1", documents.get(0).id);
        assertEquals(DossierState.UNSIGNED, documents.get(0).dossierState);

        // the screen shows the document name, which keeps the document source observed
        viewModel.getDocumentName().observeForever(name -> { });
        viewModel.selectDocument("DOC1");
        PdfAndSignatures pdf = await(viewModel.getDataState());
        assertTrue(pdf.file.getName().equals("D2020001-DOC1.pdf"));
        assertTrue(new String(kotlin.io.FilesKt.readBytes(pdf.file), 0, 5).startsWith("%PDF"));
        // DOC1 has a box for P1 and one for P2: only the owner's is kept
        assertEquals(1, pdf.signatures.size());
        assertEquals("P1", pdf.signatures.get(0).getSigner().getId());
        // DOC1 has no free signature fields
        assertEquals(DossierSigningViewModel.SignMode.NO_FREESIGN, viewModel.getSignMode().getValue());
        assertEquals("Atto di vendita", viewModel.getDocumentName().getValue());
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        return SignedInKoin.await(live, true);
    }
}
