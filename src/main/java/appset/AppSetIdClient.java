package appset;

import com.google.android.gms.tasks.Task;

/**
 * Interface for a client used to get the app set ID.
 */

public interface AppSetIdClient {
    /**
     * Gets a Task that will complete with the app set ID info.
     */
    Task<AppSetIdInfo> getAppSetIdInfo();
}
