package androidx.databinding;

/**
 * Holds the binding adapter instances that data-binding layouts need. The app's layouts use no
 * instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
