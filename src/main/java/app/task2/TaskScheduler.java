/*
 * A TaskController that can also queue, dequeue and cancel TaskResult items.
 */
package app.task2;

import result.TaskResult;

public interface TaskScheduler extends TaskController {
    void schedule(TaskResult result);
    void cancel();
    void unschedule(TaskResult result);
}
