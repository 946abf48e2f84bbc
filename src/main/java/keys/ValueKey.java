package keys;

/**
 * Names an animated value of a node, and the component ids that the render view selects.
 */
public final class ValueKey {
    /**
     * The component selected when the render view is first attached to a window.
     */
    public static final String ATTACHED = "attached";

    public final String name;

    public ValueKey(String name) {
        this.name = name;
    }
}
