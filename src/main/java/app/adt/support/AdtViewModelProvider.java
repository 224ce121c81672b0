/*
 * Zero-argument provider that returns C.a(fragment, SignViewModel.class) each time it is invoked,
 * so the lookup waits until the function is first called.
 */
package app.adt.support;

import b.b.a.C;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.pdfsign.ui.sign.SignViewModel;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtViewModelProvider extends Lambda implements Function0 {

    public final AdtGenericFragment fragment;

    public AdtViewModelProvider(AdtGenericFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return C.a(fragment, SignViewModel.class);
    }
}
