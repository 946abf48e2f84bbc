package app.ads.callback;

import app.ads.model.BoxAdProvider;

public interface AdDataCallback {
    void onDataReceived(BoxAdProvider data);
    void onDataError(String message);
}
