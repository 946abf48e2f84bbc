/*
 * Pairs an ApiKey with a fresh TaskSource, so that message 14 in GoogleApiManager can complete the
 * returned task for that key.
 */
package api.manager;

import app.task.TaskSource;

public final class ApiKeyTaskHolder {
    public final ApiKey apiKey;
    public final TaskSource taskSource = new TaskSource();

    public ApiKeyTaskHolder(ApiKey apiKey) {
        this.apiKey = apiKey;
    }

    public final TaskSource getTaskSource() {
        return this.taskSource;
    }

    public final ApiKey getApiKey() {
        return this.apiKey;
    }
}
