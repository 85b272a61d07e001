/*
 * Sets the factory's priority inside run, because Process.setThreadPriority(int) acts on the
 * calling thread, then runs the task.
 */
package unnamed;

class PriorityThread extends Thread {
    final NamedThreadFactory factory;

    PriorityThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    public void run() {
        android.os.Process.setThreadPriority(this.factory.priority);
        super.run();
    }
}
