/*
 * Callback that receives a list of tasks through onTasksChanged.
 */
package unnamed;

import java.util.List;

public interface TaskListListener {
    void onTasksChanged(List<Task> tasks);
}
