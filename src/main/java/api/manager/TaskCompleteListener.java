/*
 * When the watched task completes, in any state, removes taskSource from the owner's listener
 * collection, obtained through ConnectionTracker.getListeners, so completed sources stop being
 * tracked.
 */
package api.manager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.task.TaskSource;

public final class TaskCompleteListener
        implements OnCompleteListener {

    public final ConnectionTracker owner;
    public final TaskSource taskSource;

    public TaskCompleteListener(ConnectionTracker connectionTracker, TaskSource taskSource)
    {
        owner = connectionTracker;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(Task task)
    {
        ConnectionTracker.getListeners(owner).remove(taskSource);
    }
}
