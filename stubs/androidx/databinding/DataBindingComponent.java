// What the data binding compiler generates for an app without instance binding adapters (no
// registry serves the generated class): the component type the *BindingImpl classes take.
package androidx.databinding;

public interface DataBindingComponent {
}
