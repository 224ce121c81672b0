/*
 * Supplies the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity; requireActivity throws if the fragment is detached.
 */
package app.adt.support;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
