/*
 * Shows PdfFastPageScrollDialogFragment inside a bare host fragment whose DossierSigningViewModel
 * holds the page count, types page numbers and taps confirm. A page outside the document must put
 * the range error on the field and leave the view model's page input unset. A page inside the
 * document must reach the view model and dismiss the dialog. Koin is started by hand because the
 * test runs on the plain Application.
 */
package it.aci.informatica.acisign.ui.pdfviewer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.pdfviewer.listeners.DossierSigningViewModel;
import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.RunApp;
import app.dossier.binding.DossierModelList;
import androidx.test.core.app.ApplicationProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Go to page: the typed page is checked against the page count before the viewer jumps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfFastPageScrollDialogFragmentTest {

    @Before
    public void startKoin() {
        KoinApplication koin = KoinApplication.create();
        KoinExtKt.androidContext(koin, (Application) ApplicationProvider.getApplicationContext());
        koin.modules(DossierModelList.models);
        GlobalContext.start(koin);
        RunApp.freshStart();
    }

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void aPageOutsideTheDocumentIsRefusedAndAValidOneIsPassedOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // A bare Fragment hosts the dialog in its child fragment manager; the asserts rely on the
        // dialog using the view model scoped to this host.
        Fragment viewer = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(viewer, "viewer").commitNow();
        DossierSigningViewModel viewModel = new ViewModelProvider(viewer).get(DossierSigningViewModel.class);
        // The count is a string; "12" makes the valid range 1 to 12, as the error text shows.
        viewModel.setPages("12");

        PdfFastPageScrollDialogFragment dialog = PdfFastPageScrollDialogFragment.Companion.newInstance();
        // showNow adds the dialog synchronously, so requireView works on the next line.
        dialog.showNow(viewer.getChildFragmentManager(), "fast page scroll dialog");
        EditText page = dialog.requireView().findViewById(R.id.page_number);

        page.setText("15");
        dialog.requireView().findViewById(R.id.go_to_page_confirm_btn).performClick();
        assertEquals("Inserisci un numero di pagina compreso tra 1 e 12", String.valueOf(page.getError()));
        assertNull(viewModel.getPageNumberInput().getValue());

        page.setText("5");
        dialog.requireView().findViewById(R.id.go_to_page_confirm_btn).performClick();
        // Idling lets the dismissal finish before the fragment lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", viewModel.getPageNumberInput().getValue());
        assertNull(viewer.getChildFragmentManager().findFragmentByTag("fast page scroll dialog"));
    }
}
