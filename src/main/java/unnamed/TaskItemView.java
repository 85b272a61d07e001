package unnamed;

import com.lanrovan.sdk.binding.manager.TaskHolder;

/** A view that shows one binding task. */
public interface TaskItemView {
    TaskHolder getTaskHolder();

    void setTaskHolder(TaskHolder task);
}
