/*
 * Checks that the Koin context MyApplication starts under Robolectric can build each type the app
 * injects, and every definition registered in the root scope. It then confirms that the DAO
 * definitions hand out the database's own DAOs. The test relies on Robolectric creating
 * MyApplication, so that is asserted first. @After stops the global context so the next test's
 * application can start Koin again.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.adt.support.SignaturePreferences;
import app.dossier.binding.DossierModelList;
import app.dossier.dao.AbstractDocumentDao;
import app.dossier.dao.AbstractDossierDao;
import app.dossier.repository.DossierRepository;
import app.network.auth.AuthApi;
import app.network.dossier.DossierService;
import app.network.dossier.GraphosignService;
import app.session.AuthRepository;
import com.google.gson.Gson;
import it.aci.informatica.acisign.MyApplication;
import it.aci.informatica.acisign.db.AciDatabase;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/** The Koin graph that MyApplication starts resolves every type the code injects. */
@RunWith(RobolectricTestRunner.class)
public class KoinGraphTest {

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void everyInjectedTypeResolves() {
        // Everything below reads GlobalContext, which only MyApplication's startup fills.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MyApplication);
        Koin koin = GlobalContext.get().getKoin();
        Class<?>[] injected = {DossierRepository.class, AuthRepository.class, SignaturePreferences.class,
                AbstractDossierDao.class, AbstractDocumentDao.class, AciDatabase.class, Gson.class, Context.class,
                Application.class, DossierService.class, GraphosignService.class, AuthApi.class};
        for (Class<?> type : injected) {
            // The type name is the failure message, so a failure points straight at the type Koin
            // could not build.
            assertNotNull(type.getName(), get(koin, type));
        }
        // Every definition of the three modules, the qualified OkHttp/Retrofit ones included.
        int count = 0;
        for (BeanDefinition<?> definition : koin.getRootScope().getBeanRegistry().getAllDefinitions()) {
            // Each get builds the instance, so a definition whose factory throws fails the test
            // here, with the definition's text as the message.
            assertNotNull(definition.toString(), koin.get(definition.getPrimaryType(), definition.getQualifier(), null));
            count++;
        }
        // Guards against an empty registry passing the loop with no checks: there must be at least
        // as many definitions as the 12 listed types.
        assertTrue(count >= injected.length);
        // The app's module list must hold exactly three modules.
        assertEquals(3, DossierModelList.models.size());
        AciDatabase database = get(koin, AciDatabase.class);
        // assertSame, not assertEquals: Koin must return the very DAO objects the database
        // returns, not equal copies.
        assertSame(database.dossierDao(), get(koin, AbstractDossierDao.class));
        assertSame(database.documentDao(), get(koin, AbstractDocumentDao.class));
    }

    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
