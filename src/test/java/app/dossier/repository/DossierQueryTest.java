/*
 * Checks the exact SQL text and argument count that DossierRepository.buildDossierQuery returns,
 * without touching a database. Each test stops the global Koin context afterwards.
 */
package app.dossier.repository;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.db.SimpleSQLiteQuery;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/** The local list query excludes CONFIRMED, applies the status filter, search and order. */
@RunWith(RobolectricTestRunner.class)
public class DossierQueryTest {

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void toSubscribeWithSearchBindsTheStatesThenThePatternOncePerColumn() {
        // Uses filter TO_SUBSCRIBE, ascending order and search text ab.
        SimpleSQLiteQuery query = new DossierRepository().buildDossierQuery(FilterValues.TO_SUBSCRIBE, TimeOrderType.ASC, "ab");

        // The search clause compares the upper-cased plate, vin and id with LIKE, and the order
        // clause follows the requested ASC.
        assertEquals("SELECT * FROM Dossier WHERE dossierstate <> ? AND (dossierstate IN (?,?,?))"
                + " AND (UPPER(plate) LIKE (?) OR UPPER(vin) LIKE(?) OR UPPER(id) LIKE(?)) order by creationDate ASC",
                query.getSql());
        // Seven arguments: one for the excluded state, three for the TO_SUBSCRIBE states, and the
        // search pattern once for each of plate, vin and id.
        assertEquals(7, query.getArgCount());
    }

    @Test
    public void noFilterNoSearchAndNoOrderListsAllButConfirmedNewestFirst() {
        // Null filter, order and search leave only the base clause and the default order.
        SimpleSQLiteQuery query = new DossierRepository().buildDossierQuery(null, null, null);

        // With no order given, the query falls back to DESC, newest first.
        assertEquals("SELECT * FROM Dossier WHERE dossierstate <> ? order by creationDate DESC", query.getSql());
        // Only the excluded state is bound.
        assertEquals(1, query.getArgCount());
    }
}
