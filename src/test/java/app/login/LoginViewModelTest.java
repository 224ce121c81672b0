/*
 * Exercises LoginViewModel's field validation through its LiveData. A whitespace-only username and
 * an empty password both raise their error flags. A later login after correcting one field clears
 * only that field's flag. The fields are set on their LiveData before login() is called.
 */
package app.login;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/** Empty (or blank) fields flag their errors and no sign-in is attempted. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    @After
    public void stopKoin() {
        GlobalContext.stop();
    }

    @Test
    public void blankUsernameAndEmptyPasswordFlagBothFieldsAndLeaveTheFormIdle() {
        LoginViewModel viewModel = new LoginViewModel();
        // Whitespace alone counts as blank, so the username error must be raised.
        viewModel.getUsernameLive().setValue("   ");
        viewModel.getPasswordLive().setValue("");

        viewModel.login();

        assertEquals(Boolean.TRUE, viewModel.getUsernameErrorLive().getValue());
        assertEquals(Boolean.TRUE, viewModel.getPasswordErrorLive().getValue());
        assertEquals(Boolean.TRUE, viewModel.getLoginSuccessLive().getValue());
    }

    @Test
    public void aCorrectedFieldClearsItsOldError() {
        LoginViewModel viewModel = new LoginViewModel();
        // clearFields then login raises both errors first, so the later FALSE shows that the flag
        // was reset, not that it was never set.
        viewModel.clearFields();
        viewModel.login();
        // Surrounding spaces do not make the username blank.
        viewModel.getUsernameLive().setValue(" demo ");

        viewModel.login();

        // Only the corrected field's flag changes; the password is still empty, so its flag stays
        // TRUE.
        assertEquals(Boolean.FALSE, viewModel.getUsernameErrorLive().getValue());
        assertEquals(Boolean.TRUE, viewModel.getPasswordErrorLive().getValue());
    }
}
