/*
 * Hosts MitaLiaFragment for dossier D2020001 in a bare FragmentActivity on the plain Application.
 * Because of that, setup starts Koin by hand with DossierModelList.models and signs in through
 * AuthRepository before the test. The test pumps the main looper and lays out the Epoxy list at a
 * fixed size until its rows exist. It then gathers the text of every TextView in the rows to find
 * a person's fiscal code and the document titles.
 */
package it.aci.informatica.acisign.ui.mitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import app.dossier.binding.DossierModelList;
import app.session.AuthRepository;
import com.airbnb.epoxy.EpoxyRecyclerView;
import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.RunApp;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.StubBackend;

/** The detail screen of one dossier lists its persons and their documents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land")
public class MitaLiaFragmentTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        backend = StubBackend.start(0, null).pointAppHere();
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(DossierModelList.models);
        GlobalContext.start(koin);
        RunApp.freshStart();
        // Koin's get takes a Kotlin class, so the Java class is converted with
        // getOrCreateKotlinClass; the two nulls are no qualifier and no parameters.
        AuthRepository auth = GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        androidx.lifecycle.LiveData<?> signIn = auth.signIn("operatore1", "password1");
        // An observer makes the LiveData active, which a LiveData that starts its work on
        // activation needs before any value arrives.
        signIn.observeForever(value -> { });
        // Waits up to 100 rounds of 50 ms, about 5 s, idling the main looper so posted results
        // land; a timeout is not failed here, and the later assertions would fail instead.
        for (int i = 0; i < 100 && signIn.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        GlobalContext.stop();
        backend.stop();
    }

    @Test
    public void showsPersonsAndTheirDocuments() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MitaLiaFragment.Companion.newInstance("D2020001")).commitNow();
        EpoxyRecyclerView list = activity.findViewById(R.id.dossier_document_recycler);
        List<String> texts = new ArrayList<>();
        // No window lays the view out, so each round measures and lays out the list by hand at
        // 1280x4000. A RecyclerView only creates child rows during layout, and the tall height
        // leaves room for all seven.
        for (int i = 0; i < 100 && list.getChildCount() < 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 4000);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        assertEquals(7, list.getChildCount());
        assertTrue(texts.toString(), texts.contains("BNCLRA85B42F205X"));
        assertTrue(texts.toString(), texts.contains("Atto di vendita"));
        assertTrue(texts.toString(), texts.contains("Privacy"));
    }

    /**
     * Walks the tree depth first, appending each TextView's text in view order; other leaf views
     * add nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
