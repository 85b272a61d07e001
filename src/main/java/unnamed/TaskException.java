/*
 * Checked exception with only a no-argument constructor and no message or cause.
 */
package unnamed;

public class TaskException extends Exception {
    private static final long serialVersionUID = -5417202982456619621L;

    public TaskException() {
    }
}
