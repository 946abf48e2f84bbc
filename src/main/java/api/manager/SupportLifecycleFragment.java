package api.manager;

/**
 * The host fragment of a support-library Activity. The app carries no support library, so it is
 * the framework fragment.
 */
public class SupportLifecycleFragment extends LifecycleFragment {
}
