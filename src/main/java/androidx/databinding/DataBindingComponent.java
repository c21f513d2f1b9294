package androidx.databinding;

/**
 * What the data-binding compiler generates when no layout declares binding adapters that need
 * an instance: an empty component. The bindings only pass it through.
 */
public interface DataBindingComponent {
}
