// Stand-in for the unserved androidx.databinding runtime (databinding-runtime is on no registry):
// written from the calls the project's hand-written bindings and epoxy-databinding make.
package androidx.databinding;

/**
 * The component passed through inflate/bind to the bindings. The real one is generated per app
 * with getters for instance binding adapters; this project's adapters are all static, so it is
 * empty.
 */
public interface DataBindingComponent {
}
