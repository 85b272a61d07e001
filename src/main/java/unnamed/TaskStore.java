/*
 * Storage contract for tasks: save, and delete by record id or uuid.
 */
package unnamed;

import java.util.UUID;

public interface TaskStore {
    void save(Task task);

    boolean deleteById(long recordId);

    boolean deleteByUuid(UUID uuid);
}
