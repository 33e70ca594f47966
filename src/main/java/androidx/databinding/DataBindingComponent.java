package androidx.databinding;

/**
 * The component type of the data-binding runtime. The layouts use no instance binding adapters,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
