package androidx.databinding;

/**
 * The binding-component interface that the data-binding compiler would generate; this app has no
 * binding adapters of its own, so it declares nothing.
 */
public interface DataBindingComponent {
}
