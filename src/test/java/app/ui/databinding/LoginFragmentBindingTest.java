/*
 * Checks that fragment_login, inflated through DataBindingUtil, yields the app's
 * LoginFragmentBindingImpl and binds it to a LoginViewModel both ways. A LiveData username change
 * reaches the secondary field only after the main looper runs, and text set on the primary field
 * lands in the password LiveData. A Koin context with no modules is started before each test and
 * stopped after it.
 */
package app.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import app.login.LoginViewModel;
import it.aci.informatica.acisign.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** fragment_login inflated through DataBindingUtil and the app's mapper, bound both ways to LoginViewModel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFragmentBindingTest {

    @Before
    public void startKoin() {
        GlobalContext.start(KoinApplication.create());
    }

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void liveDataChangesReachTheFieldsAndTypedTextReachesTheViewModel() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Inflating through a ContextThemeWrapper with AppTheme lets the layout resolve its themed
        // attributes inside a plain ComponentActivity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        BaseHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false);
        assertTrue(binding instanceof LoginFragmentBindingImpl);
        activity.setContentView(binding.getRoot());
        LoginViewModel viewModel = new LoginViewModel();
        // Without a lifecycle owner the binding does not observe LiveData, so the username change
        // would never reach the field.
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();

        // a LiveData change is observed, rebinds on the main thread and shows in the field
        viewModel.getUsernameLive().setValue("mario.rossi");
        assertEquals("", binding.secondaryInput.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mario.rossi", binding.secondaryInput.getText().toString());

        // typing goes back into the view model (two-way)
        binding.primaryInput.setText("s3cret");
        // Asserted with no looper idle in between, so the inverse binding writes the password
        // synchronously on setText.
        assertEquals("s3cret", viewModel.getPasswordLive().getValue());
    }
}
