package mitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import app.dossier.binding.DossierModelList;
import app.session.AuthRepository;
import app.signing.items.DocumentItem;
import app.signing.items.Item;
import app.signing.items.PersonItem;
import app.signing.items.events.ShowDocumentEvent;
import it.aci.informatica.acisign.model.DossierState;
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

/** J10/J11: a dossier's documents grouped by person, and a tap on a document row asks to open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MitaLiaViewModelTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(DossierModelList.models);
        GlobalContext.start(koin);
        AuthRepository auth = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        await(auth.signIn("operatore1", "password1"), false);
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
        shadowOf(Looper.getMainLooper()).idle();
        ShowDocumentEvent event = viewModel.getPendingActions().getValue();
        assertEquals(new ShowDocumentEvent("D2020001", "DOC2", "P1", DossierState.UNSIGNED), event);
    }

    /** Observes the LiveData until it holds a finished value (a non-empty list when asked). */
    private static <T> T await(LiveData<T> live, boolean nonEmpty) throws InterruptedException {
        live.observeForever(value -> { });
        for (int i = 0; i < 200; i++) {
            T value = live.getValue();
            boolean ready = value != null && !(value instanceof Resource && ((Resource<?>) value).isLoading())
                    && !(nonEmpty && value instanceof List && ((List<?>) value).isEmpty());
            if (ready) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no value");
    }
}
