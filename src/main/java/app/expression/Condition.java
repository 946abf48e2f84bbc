package app.expression;

import com.zk.adengine.lk_view.BaseElement;
import com.zk.adengine.lk_view.VariableStore;

/**
 * Hands an element the number of an expression under a name: once at once, unless the caller
 * waits, and again each time the expression's variable changes.
 */
public class Condition implements VariableStore.Observer {
    private final String name;
    private final Expression expression;
    private final BaseElement target;
    private float value;

    public Condition(VariableStore store, String name, String text, float initial, BaseElement target, boolean notifyNow) {
        this.name = name;
        this.expression = new Expression(store, text, null);
        this.target = target;
        this.value = initial;
        if (text != null && text.trim().startsWith("#")) {
            store.observe(text.trim().substring(1), this);
        }
        if (notifyNow) {
            onVariableChanged(name);
        }
    }

    @Override
    public void onVariableChanged(String variable) {
        value = expression.getValue();
        target.onNumberChanged(name, value);
    }

    public float getValue() {
        return value;
    }
}
