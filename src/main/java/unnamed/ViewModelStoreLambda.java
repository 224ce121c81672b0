/*
 * Returns the ViewModelStore obtained through d() on the result of the fragment's
 * requireActivity(). Ids 0 and 1 run the same code, and any other id throws NullPointerException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import b.a.c_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int $id;
    /**
     * Must be a Fragment, since both branches cast it to one.
     */
    public final Object $this_viewModelStore;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke must run only while it is attached.
                c_2 activity = ((Fragment) this.$this_viewModelStore).requireActivity();
                Intrinsics.a((Object) activity, "requireActivity()");
                ViewModelStore store = activity.d();
                Intrinsics.a((Object) store, "requireActivity().viewModelStore");
                return store;
            case 1:
                c_2 activity2 = ((Fragment) this.$this_viewModelStore).requireActivity();
                Intrinsics.a((Object) activity2, "requireActivity()");
                ViewModelStore store2 = activity2.d();
                Intrinsics.a((Object) store2, "requireActivity().viewModelStore");
                return store2;
            default:
                throw null;
        }
    }

    public ViewModelStoreLambda(int i, Object obj) {
        super(0);
        this.$id = i;
        this.$this_viewModelStore = obj;
    }
}
