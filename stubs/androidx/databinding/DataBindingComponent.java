// Stand-in for the data binding runtime (androidx.databinding), which Maven Central does not serve:
// the component handed to bindings (the app defines no binding adapters, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
