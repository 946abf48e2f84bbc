package result;

/**
 * A task's result that the scheduler queues.
 */
public class TaskResult {
}
