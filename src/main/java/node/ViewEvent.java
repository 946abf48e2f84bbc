package node;

/**
 * An event that a node's view raised, handed to the task controller.
 */
public class ViewEvent {
}
