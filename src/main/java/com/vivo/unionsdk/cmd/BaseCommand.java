package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A command to the service app: its key and its parameters, sent as a JSON object. The keys and
 * parameter names of the service app's protocol are not held; each command class here numbers
 * itself and names its parameters after the values it carries.
 */
public abstract class BaseCommand {
    private final int commandKey;
    protected final HashMap<String, String> params = new HashMap<>();

    protected BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    protected void putParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + commandKey + ")" + params;
    }
}
