package app.expression;

import com.zk.adengine.lk_view.VariableStore;

/**
 * A value written in an element's XML: a number, a text, or "#name" for the store's variable of
 * that name. A callback hears each new value, once at once and again when the variable changes.
 */
public class Expression implements VariableStore.Observer {
    private final VariableStore store;
    private final String text;
    private final ResultCallback callback;

    public Expression(VariableStore store, String text, ResultCallback callback) {
        this.store = store;
        this.text = text == null ? "" : text.trim();
        this.callback = callback;
        if (callback != null) {
            if (this.text.startsWith("#")) {
                store.observe(this.text.substring(1), this);
            }
            callback.onResult(getText());
        }
    }

    /**
     * The value as a number, 0 when it is none.
     */
    public float getValue() {
        if (text.startsWith("#")) {
            return store.getNumber(text.substring(1));
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The value as text.
     */
    public String getText() {
        if (text.startsWith("#")) {
            String value = store.getText(text.substring(1));
            return value != null ? value : String.valueOf(store.getNumber(text.substring(1)));
        }
        return text;
    }

    @Override
    public void onVariableChanged(String name) {
        callback.onResult(getText());
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
