/*
 * Gathers one ConnectionResult and one message per ApiKey and completes callback when pending
 * reaches zero. If any result failed, the callback gets an exception holding all results;
 * otherwise it gets the message map.
 */
package api.manager;

import androidx.collection.ArrayMap;

import java.util.Set;

import app.availability.ConnectionResult;

public final class ConnectionResultsCollector
{
    public ArrayMap results;
    public ArrayMap messages;
    public app.task.TaskSource callback;
    public int pending;
    public boolean hasFailure;

    public final void onResultReceived(ApiKey apikey, ConnectionResult result, String s)
    {
        results.put(apikey, result);
        messages.put(apikey, s);
        // pending must start at the number of expected reports. A duplicate report for one key
        // overwrites its entry but still decrements, so with pending at 2, two reports for one key
        // complete with a single entry.
        pending--;
        if (!result.isSuccess())
            hasFailure = true;
        if (pending == 0)
        {
            if (hasFailure)
            {
                callback.trySetException(new com.google.android.gms.common.api.OO0Oo0_2(results));
                return;
            }
            callback.setResult(messages);
        }
    }

    public final Set getKeys()
    {
        return results.keySet();
    }
}
