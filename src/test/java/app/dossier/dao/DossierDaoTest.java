/*
 * Runs the Room DAOs against Robolectric's SQLite through a Koin context started with only the
 * database and network modules. Writes go through one executor thread, and LiveData reads are
 * driven by observing them and idling the main looper. The tests cover whole-table replacement as
 * seen by a live query, and the repository-built list query with its state filter, order and
 * search. They also cover per-dossier document replacement and single-row replace.
 */
package app.dossier.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;
import app.auth.NetworkUtils;
import app.database.DatabaseModule;
import app.dossier.repository.DossierRepository;
import it.aci.informatica.acisign.db.AciDatabase;
import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.TimeOrderType;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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

/** The DAOs' SQL on Robolectric's SQLite, through the database that the app's Koin modules build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DossierDaoTest {

    /**
     * A single worker thread keeps the off-main writes in submission order.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AbstractDossierDao dao;

    @Before
    public void startKoin() {
        // A fresh KoinApplication for each test, started globally so the DAO and database resolve
        // from it.
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        // The network module supplies the Gson that Converters uses for the document columns.
        koin.modules(Arrays.asList(DatabaseModule.module, NetworkUtils.koinModule));
        GlobalContext.start(koin);
        dao = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AbstractDossierDao.class), null, null);
    }

    @After
    public void stopKoin() throws Exception {
        // Closing the database counts as database work, so it runs off main. It comes before
        // io.shutdown, which would reject the task, and before GlobalContext.stop, after which the
        // database could no longer be resolved.
        offMain(() -> { ((AciDatabase) GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null)).close(); return null; });
        io.shutdown();
        GlobalContext.stop();
    }

    @Test
    public void replaceAllReplacesTheTableAndObserversSeeIt() throws Exception {
        // Collects every emission, though the assertions check only the latest value.
        List<List<Dossier>> seen = new ArrayList<>();
        // Watches ids A, B and C, so C shows up in this query once replaceAll inserts it.
        LiveData<List<Dossier>> live = dao.findByIds(Arrays.asList("A", "B", "C"));
        Observer<List<Dossier>> observer = seen::add;
        live.observeForever(observer);
        // Creation dates are 1 and 2 milliseconds after the epoch.
        offMain(() -> { dao.insertArray(dossier("A", DossierState.SIGNED, 1), dossier("B", DossierState.UNSIGNED, 2)); return null; });
        idle();
        // Only A and B exist yet, and they are expected in that order.
        assertEquals(Arrays.asList("A", "B"), ids(live.getValue()));

        // replaceAll must drop A and B as well as insert C, and the live query must pick up the
        // change.
        offMain(() -> { dao.replaceAll(Collections.singletonList(dossier("C", DossierState.REFUSED, 3))); return null; });
        idle();
        assertEquals(Collections.singletonList("C"), ids(live.getValue()));
        live.removeObserver(observer);

        // A second, separate query shows that A is gone from the table, not just from the first
        // live list.
        LiveData<Dossier> gone = dao.findById("A");
        gone.observeForever(d -> { });
        idle();
        assertNull(gone.getValue());
        // deleteAll returns the number of removed rows; only C is left, so 1.
        assertEquals(Integer.valueOf(1), offMain(dao::deleteAll));
    }

    @Test
    public void theListQueryFiltersByStateAndOrdersByCreationDate() throws Exception {
        offMain(() -> {
            // Creation dates: S 30, U2 20, U1 10, C 40 and E 5.
            dao.insertArray(dossier("S", DossierState.SIGNED, 30), dossier("U2", DossierState.UNSIGNED, 20), dossier("U1", DossierState.UNSIGNED, 10),
                    dossier("C", DossierState.CONFIRMED, 40), dossier("E", DossierState.CONFIRMED_ERROR, 5));
            return null;
        });
        // The query DossierListNetworkResource.loadFromDb runs, built by the repository.
        DossierRepository repository = new DossierRepository();
        // The callable gets the concrete DAO and the built query, and runs off main like any other
        // database work.
        DossierDaoImpl impl = (DossierDaoImpl) dao;
        // TO_SIGN keeps only the UNSIGNED rows; ascending creation date puts U1 (10) before U2
        // (20).
        assertEquals(Arrays.asList("U1", "U2"), ids(offMain(new DossierCursorListCallable(impl, repository.buildDossierQuery(FilterValues.TO_SIGN, TimeOrderType.ASC, null)))));
        // TO_SUBSCRIBE matches S and E among these rows; descending date puts S (30) before E (5).
        assertEquals(Arrays.asList("S", "E"), ids(offMain(new DossierCursorListCallable(impl, repository.buildDossierQuery(FilterValues.TO_SUBSCRIBE, TimeOrderType.DESC, null)))));
        // No filter and no order: all but CONFIRMED, newest first. The full-text part matches plate, vin or id.
        assertEquals(Arrays.asList("S", "U2", "U1", "E"), ids(offMain(new DossierCursorListCallable(impl, repository.buildDossierQuery(null, null, null)))));
        // The lower-case text plu2 must find U2, whose plate is PLU2, while the SQL compares
        // UPPER(plate). C at 40 is absent because CONFIRMED is always excluded.
        assertEquals(Collections.singletonList("U2"), ids(offMain(new DossierCursorListCallable(impl, repository.buildDossierQuery(FilterValues.SHOW_ALL, TimeOrderType.ASC, "plu2")))));
    }

    @Test
    public void documentsComeBackByDossierInNameOrderAndReplaceSwapsOne() throws Exception {
        // Resolved from the same Koin graph, so it writes to the same database as the dossier DAO.
        AbstractDocumentDao documents = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AbstractDocumentDao.class), null, null);
        Person signer = new Person("P1", "Anna", "Rossi", "RSSNNA80A01H501U");
        offMain(() -> {
            // Rows are inserted out of name order, b before a, so that the read-back order is
            // really tested.
            documents.replaceByDossier("D1", Arrays.asList(document("2", "D1", "b.pdf", signer), document("1", "D1", "a.pdf", signer)));
            documents.replaceByDossier("D2", Collections.singletonList(document("1", "D2", "c.pdf", signer)));
            // replace keeps the key D1/2 and changes its name, so D1 still has two rows.
            documents.replace(document("2", "D1", "b-signed.pdf", signer));
            return null;
        });
        LiveData<List<Document>> d1 = documents.findByDossier("D1");
        d1.observeForever(list -> { });
        idle();
        // D1 still has two rows after the replace.
        assertEquals(2, d1.getValue().size());
        // a.pdf sorts before b-signed.pdf.
        assertEquals("a.pdf", d1.getValue().get(0).getDocumentName());
        assertEquals("b-signed.pdf", d1.getValue().get(1).getDocumentName());
        // The signer survives the write and read of the list column and compares equal.
        assertEquals(signer, d1.getValue().get(1).getSigners().get(0));

        // An empty list clears D1 entirely and must leave D2 untouched.
        offMain(() -> { documents.replaceByDossier("D1", Collections.emptyList()); return null; });
        // Looks up document 1 of D2; id 1 also existed under D1, so both keys matter.
        LiveData<Document> other = documents.findById("D2", "1");
        other.observeForever(d -> { });
        idle();
        // d1 was already being observed, so it updates to an empty list after the replace.
        assertEquals(0, d1.getValue().size());
        assertEquals("c.pdf", other.getValue().getDocumentName());
    }

    private static Document document(String id, String dossierId, String name, Person signer) {
        // Mutable ArrayLists, one holding the signer, two left empty, and the flag set to false.
        return new Document(id, dossierId, name, new ArrayList<>(Collections.singletonList(signer)), new ArrayList<>(), new ArrayList<>(), false);
    }

    private static Dossier dossier(String id, DossierState state, long created) {
        // The id builds the two vehicle strings, for example U2 gives VINU2 and PLU2; the creation
        // date is created milliseconds after the epoch.
        return new Dossier(id, "op", state, new Vehicle(VehicleType.A, "VIN" + id, "PL" + id), new Date(created), "");
    }

    private static List<String> ids(List<Dossier> dossiers) {
        // Keeps the input order, so assertions on it also check the query's ordering.
        List<String> out = new ArrayList<>();
        for (Dossier d : dossiers) out.add(d.getId());
        return out;
    }

    /** Lets Room's query thread finish and delivers its results on the main looper. */
    private static void idle() throws InterruptedException {
        // A fixed wait, not a poll: ten rounds of a 50 ms sleep then an idle, about 500 ms in all.
        // A slower query would leave getValue stale.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses database work on the main thread, which is the test's thread under Robolectric. */
    private <T> T offMain(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows any failure wrapped in an
        // ExecutionException.
        return io.submit(work).get();
    }
}
