package view.node;

import org.json.JSONObject;

/**
 * Whether a node is enabled. A disabled node starts no actions and takes no data.
 */
public class StateHolder {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return true when the data must not reach the node
     */
    public boolean intercept(JSONObject data) {
        return !enabled;
    }
}
