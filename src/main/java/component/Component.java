package component;

/**
 * A part of the layout that the host can listen to by id.
 */
public class Component {
    public final String id;
    private EventListener listener;

    public Component(String id) {
        this.id = id;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public EventListener getListener() {
        return listener;
    }
}
