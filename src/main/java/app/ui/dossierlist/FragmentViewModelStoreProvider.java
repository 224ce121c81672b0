package app.ui.dossierlist;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelStoreProvider extends g.f.b.k_2 implements g.f.a.a_2 {
    public final Fragment fragment;

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        // Uses the activity's store, so view models are shared across its fragments. Throws when
        // no activity is attached.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
