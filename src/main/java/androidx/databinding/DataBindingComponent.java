package androidx.databinding;

/**
 * The component the bindings get their adapter instances from. The app's layouts use only static
 * binding adapters, so it asks for none.
 */
public interface DataBindingComponent {
}
