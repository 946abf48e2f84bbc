/*
 * Task contract with start and stop, plus a handler for a ViewEvent on a view node together with
 * its JsonBinding.
 */
package app.task2;

import binding.JsonBinding;
import view.node.BaseViewNode;
import node.ViewEvent;

public interface TaskController {
    void handleEvent(BaseViewNode node, JsonBinding context, ViewEvent event);
    void stop();
    void start();
}
