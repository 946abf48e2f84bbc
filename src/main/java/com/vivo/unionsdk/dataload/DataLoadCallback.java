/*
 * Hears the end of a data load: the parsed answer on success, or the error on failure.
 */
package com.vivo.unionsdk.dataload;

public interface DataLoadCallback {
    void onDataLoadSucceeded(ParsedData parsedData);

    void onDataLoadFailed(ErrorInfo errorInfo);
}
