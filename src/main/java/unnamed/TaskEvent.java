/*
 * Pairs an event type with a text payload; both are fixed at construction.
 */
package unnamed;

public class TaskEvent {
    public final TaskEventType type;
    public final TextSource payload;

    public TaskEvent(TaskEventType type, TextSource payload) {
        this.type = type;
        this.payload = payload;
    }
}
