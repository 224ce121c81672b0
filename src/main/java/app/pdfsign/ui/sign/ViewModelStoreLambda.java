/*
 * Zero-argument function that gets the view model store by passing the fragment and two message
 * strings to OutlineSupport.activityViewModelStore.
 */
package app.pdfsign.ui.sign;

import androidx.fragment.app.Fragment;

import common.outline.OutlineSupport;

import g.f.a.Function0;
import g.f.b.Lambda;

/**
 * Supplies the view model store of the activity hosting the fragment.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return OutlineSupport.activityViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore");
    }

    public ViewModelStoreLambda(Fragment fragment) {
        // The 0 passed to Lambda is the arity, matching Function0; the store is fetched anew on
        // each invoke.
        super(0);
        this.fragment = fragment;
    }
}
