package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Syncs the user's fund positions, installs the built-in page bundle when needed, then asks the server
 * for the latest bundle versions (saved by VersionUpdateCallback) and tells the listeners when the check
 * has ended.
 */
public class ResourceUpdater {

    private final CopyOnWriteArrayList<ResourceUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean running = false;

    public boolean isRunning() {
        return running;
    }

    public void addListener(ResourceUpdateListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(ResourceUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Starts a check unless one is running; a failed or cancelled check also reports. */
    public void start() {
        if (running) return;
        running = true;
        // The position sync reports to no one (UserDataCallback only clears its flag), so it runs beside the chain.
        new UserDataStep().start();
        StepChain chain = new StepChain();
        chain.addStep(new SyncStep());
        chain.addStep(new VersionUpdateStep());
        chain.start(new ChainListener() {
            @Override
            public void onFinished() {
                finish();
            }

            @Override
            public void onCancelled() {
                finish();
            }
        });
    }

    private void finish() {
        running = false;
        for (ResourceUpdateListener listener : listeners) {
            listener.onVersionCheck();
        }
    }
}
