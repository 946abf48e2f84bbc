package com.vivo.mobilead.util;

import java.util.Map;

public class DownloadParams {

    // A download click's report carries the same view height and template version as the others.
    public static Map<String, String> build(String height, int adVersion) {
        return ReportMapBuilder.createBaseParams(height, adVersion);
    }
}
