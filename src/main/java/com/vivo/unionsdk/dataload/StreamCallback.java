package com.vivo.unionsdk.dataload;

import java.io.InputStream;

/**
 * A download whose answer is read as a stream instead of parsed.
 */
public interface StreamCallback extends DataLoadCallback {
    void onDataLoaded(InputStream inputStream);

    @Override
    default void onDataLoadSucceeded(ParsedData parsedData) {
    }
}
