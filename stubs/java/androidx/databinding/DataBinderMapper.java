// Stand-in for the unserved androidx.databinding runtime (databinding-runtime is on no registry):
// written from the calls the project's hand-written bindings and epoxy-databinding make.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates the binding for an inflated layout. getLayoutId and convertBrIdToString answer "none"
 * unless a mapper overrides them, as a mapper without layouts needs no more.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Layout id for a root tag such as "layout/fragment_home_0"; 0 when unknown. */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
