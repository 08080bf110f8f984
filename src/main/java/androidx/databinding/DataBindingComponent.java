package androidx.databinding;

/**
 * The data-binding component that the data-binding compiler generates for an app. None of the
 * app's binding adapters is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
