package component;

/**
 * Listens to one component of the render view.
 */
public interface EventListener {
}
