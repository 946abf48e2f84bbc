package com.vivo.unionsdk.dataload;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Sends the SDK's HTTP requests, each as a DataRequestTask on a worker thread.
 */
public class ReportClient {
    public static void request(String url, int requestMethod, HashMap<String, String> params, DataLoadCallback callback, DataParser parser) {
        ThreadUtils.runOnWorkerThread(new DataRequestTask(params, requestMethod, url, callback, parser));
    }

    public static void request(String url, HashMap<String, String> params, DataLoadCallback callback, DataParser parser) {
        request(url, 1, params, callback, parser);
    }
}
