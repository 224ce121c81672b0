/*
 * Maps two Boolean LiveData streams of the login screen onto LoginFragment. Id 0 hands the value
 * to access$applyPasswordError and id 1 to access$toggleUsernameError; any other id throws
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.login.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver<T> implements Observer {
    public final int $id;
    /**
     * Both branches cast $this_observe to LoginFragment, so it must be one.
     */
    public final Object $this_observe;

    @Override
    public final void onChanged(Object o) {
        switch (this.$id) {
            case 0:
                Boolean it = (Boolean) o;
                LoginFragment loginFragment = (LoginFragment) this.$this_observe;
                Intrinsics.a((Object) it, "it");
                // The Boolean is unboxed here, so a null emission throws instead of acting as
                // false.
                LoginFragment.access$applyPasswordError(loginFragment, it.booleanValue());
                return;
            case 1:
                Boolean it2 = (Boolean) o;
                LoginFragment loginFragment2 = (LoginFragment) this.$this_observe;
                Intrinsics.a((Object) it2, "it");
                LoginFragment.access$toggleUsernameError(loginFragment2, it2.booleanValue());
                return;
            default:
                throw null;
        }
    }

    public LoginObserver(int i, Object obj) {
        this.$id = i;
        this.$this_observe = obj;
    }
}
