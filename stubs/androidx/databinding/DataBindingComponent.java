// Stand-in for androidx.databinding:databinding-runtime (not served from Maven Central): the
// component that generated bindings receive; the app declares no binding adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
