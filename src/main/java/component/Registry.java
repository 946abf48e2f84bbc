package component;

import java.util.HashMap;
import java.util.Map;

/**
 * The render view's components by id; paused while the view is out of the window.
 */
public class Registry {
    private final Map<String, Component> components = new HashMap<>();
    private boolean paused;

    public void register(Component component) {
        components.put(component.id, component);
    }

    public Component findComponent(String id) {
        return components.get(id);
    }

    public void reset() {
        components.clear();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
