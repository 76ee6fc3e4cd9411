package androidx.databinding;

/**
 * Component handed to the binding classes. Every binding adapter this app uses is static
 * (androidx.databinding.adapters.* and com.peltalia.leto.tools.CustomBindingAdapters), so it
 * needs no getters.
 */
public interface DataBindingComponent {
}
