/*
 * Watches the authentication state and, when it becomes UNAUTHENTICATED, sends the main activity's
 * navigation back to the login screen.
 */
package app.main.observers;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.MainActivity;

public final class AuthenticationStateObserver implements Observer<Object> {
	public final MainActivity activity;
	
	public AuthenticationStateObserver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onChanged(Object t) {
		// Any value that is not an AuthenticationState throws ClassCastException here, and states
		// other than UNAUTHENTICATED do nothing.
		AuthenticationState state = (AuthenticationState) t;
		if (state == AuthenticationState.UNAUTHENTICATED) {
			NavDestination destination = NavHostFragment.findNavController(
					this.activity.getSupportFragmentManager()
					.findFragmentById(R.id.nav_host_fragment)
			).getCurrentDestination();
			// Skipping the pop while login is already showing avoids needless navigation, and a
			// null destination also counts as not on login.
			if ((destination == null) || (destination.getId() != R.id.loginFragment)) {
				// With inclusive false the login destination stays on top. If it is not on the
				// back stack, popBackStack returns false and nothing changes.
				NavHostFragment.findNavController(
						this.activity.getSupportFragmentManager()
						.findFragmentById(R.id.nav_host_fragment)
				).popBackStack(R.id.loginFragment, false);
			}
		}
	}
}
