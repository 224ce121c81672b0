/*
 * Supplies the hosting activity's ViewModelStore, so view models fetched through it are shared
 * across fragments of that activity.
 */
package app.ui.dossierlist;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    public final Fragment fragment;

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public androidx.lifecycle.ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
