package app.main.observers;

import app.dossier.binding.ResourceIds;

import b.b.a.C;
import b.o.Observer;
import b.r.NavDestination;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.MainActivity;

public final class AuthenticationStateObserver<T> implements Observer {
	public final MainActivity activity;
	
	public AuthenticationStateObserver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onChanged(Object t) {
		AuthenticationState state = (AuthenticationState) t;
		// Every state other than unauthenticated is ignored.
		if (state == AuthenticationState.UNAUTHENTICATED) {
			NavDestination destination = C.a(
					this.activity.getSupportFragmentManager()
					.findFragmentById(ResourceIds.nav_host_fragment)
			).getCurrentDestination();
			// A null or non-login destination pops back to the login screen; false keeps the login
			// entry itself on the stack.
			if ((destination == null) || (destination.mId != R.id.loginFragment)) {
				C.a(
						this.activity.getSupportFragmentManager()
						.findFragmentById(ResourceIds.nav_host_fragment)
				).popBackStack(R.id.loginFragment, false);
			}
		}
	}
}
