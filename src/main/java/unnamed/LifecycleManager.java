package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Where the newer activities and fragments report each lifecycle step; each is logged. */
public final class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    private static void log(Object component, String step) {
        Logger.verbose("Lifecycle", component.getClass().getSimpleName() + " " + step);
    }

    public void dispatchAttach(Object fragment, Object activity) {
        log(fragment, "attach");
    }

    public void dispatchDetach(Object fragment) {
        log(fragment, "detach");
    }

    public void dispatchCreate(Object component, Bundle savedInstanceState) {
        log(component, savedInstanceState == null ? "create" : "re-create");
    }

    public void dispatchActivityCreated(Object fragment, Bundle savedInstanceState) {
        log(fragment, "activity created");
    }

    public void dispatchCreateView(Object fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log(fragment, "create view");
    }

    public void dispatchViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        log(fragment, "view created");
    }

    public void dispatchStart(Object component) {
        log(component, "start");
    }

    public void dispatchResume(Object component) {
        log(component, "resume");
    }

    public void dispatchPause(Object component) {
        log(component, "pause");
    }

    public void dispatchStop(Object component) {
        log(component, "stop");
    }

    public void dispatchSaveInstanceState(Object component, Bundle outState) {
        log(component, "save state");
    }

    public void dispatchDestroy(Object component) {
        log(component, "destroy");
    }
}
