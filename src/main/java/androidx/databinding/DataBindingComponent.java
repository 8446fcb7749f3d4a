package androidx.databinding;

/**
 * The app's data-binding component. The app declares no binding adapters that need an instance, so
 * it has no getters; DataBindingUtil and the bindings pass it on as it is.
 */
public interface DataBindingComponent {
}
