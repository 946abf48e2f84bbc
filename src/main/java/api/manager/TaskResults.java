package api.manager;

import com.google.android.gms.common.api.O0OOo_2;
import com.google.android.gms.common.internal.OOOooOO_2;

import app.task.TaskSource;

public class TaskResults {
    /**
     * Completes taskSource with result when the status is a success, otherwise with an exception
     * built from status; result is then ignored.
     */
    public static <ResultT> void setResultOrError(O0OOo_2 status, ResultT result, TaskSource<ResultT> taskSource) {
        if (status.isSuccess()) {
            taskSource.setResult(result);
        } else {
            taskSource.setException(OOOooOO_2.fromStatus(status));
        }
    }
}
