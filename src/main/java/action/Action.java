package action;

import org.json.JSONObject;

/**
 * Something a node does when it starts: select a component, push config to the tree and data to
 * the node.
 */
public class Action {
    public String componentId;
    public JSONObject config;
    public JSONObject data;

    public Action(String componentId, JSONObject config, JSONObject data) {
        this.componentId = componentId;
        this.config = config;
        this.data = data;
    }

    /**
     * Binds new data to the action; it is handed on when the action runs.
     */
    public void bindData(JSONObject data) {
        this.data = data;
    }
}
