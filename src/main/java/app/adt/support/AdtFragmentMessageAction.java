/*
 * Zero-argument callback that passes its stored message to setFlag on the fragment's view model
 * and returns Unit.
 */
package app.adt.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtFragmentMessageAction extends Lambda implements Function0 {

    public final AdtGenericFragment fragment;
    public final String message;

    public AdtFragmentMessageAction(AdtGenericFragment fragment, String message) {
        super(0);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public Object invoke() {
        // The view model is looked up through adtViewModelOf on every call, not captured when the
        // action is built.
        AdtGenericFragment
                .adtViewModelOf(fragment)
                .setFlag(message);

        return Unit.INSTANCE;
    }
}
