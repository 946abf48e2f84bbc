package com.vivo.mobilead.component;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An ad view that tells where its parts are (the whole ad, its buttons, its close button), for
 * the reports; see AdComponentInfoUtils.getComponentInfo.
 */
public interface ComponentInfoProvider {
    JSONObject getAdCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONObject getCloseCompntInfo();
}
