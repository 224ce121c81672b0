// Stand-in for the unserved androidx.databinding runtime (databinding-runtime is on no registry):
// written from the calls the project's hand-written bindings and epoxy-databinding make.
package androidx.databinding;

/**
 * The app's root mapper (generated per app by the data-binding compiler). It goes through the
 * project's own mapper, which pulls in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.dossier.binding.AppDataBinderMapper");
    }
}
