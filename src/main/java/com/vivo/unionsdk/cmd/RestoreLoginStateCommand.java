/*
 * A BaseCommand whose parameters are a PluginInfo's fields; a parent PluginInfo can be added,
 * flattened into a single JSON string under "parent".
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.data.PluginInfo;
import org.json.JSONObject;

public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(18);
    }

    public void setCommandPrams(PluginInfo info) {
        putParams(info.toMap());
    }

    public void addParentParam(PluginInfo parent) {
        params.put("parent", new JSONObject(parent.toMap()).toString());
    }
}
