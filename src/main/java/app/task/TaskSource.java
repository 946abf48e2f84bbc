package app.task;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The Tasks API's completion source under the name this code uses: it completes the Task that
 * getTask hands out.
 */
public class TaskSource<T> extends TaskCompletionSource<T> {
}
