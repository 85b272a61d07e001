/*
 * Routes accessibility callbacks for a host view to one platform bridge, picked once from the
 * running API level when the class loads. The static initializer sets impl and then asks it for
 * implState, one object that every instance shares. Each public method hands that shared object
 * and its own arguments to the matching bridge call and returns the bridge's result directly. Each
 * instance also keeps its own delegate, which the bridge builds from the instance itself.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateCompat {

    private static AccessibilityBridge impl;
    private static final Object implState;

    final Object delegate;

    static {
        // API 16 and up get ActionAdapter, 14 and 15 get AccessibilityDelegateBridge, and anything
        // lower falls back to NoopAccessibilityDelegate; for example SDK_INT 15 fails the first
        // test and takes the second branch.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            impl = new ActionAdapter();
        } else if (android.os.Build.VERSION.SDK_INT >= 14) {
            impl = new AccessibilityDelegateBridge();
        } else {
            impl = new NoopAccessibilityDelegate();
        }

        implState = impl.newAccessibilityDelegate();
    }

    public AccessibilityDelegateCompat() {
        delegate = impl.createBridge(this);
    }

    Object getDelegate() {
        return delegate;
    }

    public void sendAccessibilityEventType(View host, int eventType) {
        impl.sendAccessibilityEvent(implState, host, eventType);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        impl.onInitializeAccessibilityEvent(implState, host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return impl.dispatchPopulateAccessibilityEvent(implState, host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        impl.onPopulateAccessibilityEvent(implState, host, event);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        impl.sendAccessibilityEventUnchecked(implState, host, event);
    }

    public void onInitializeNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        impl.onInitializeAccessibilityNodeInfo(implState, host, info);
    }

    public boolean interceptAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return impl.onRequestSendAccessibilityEvent(implState, host, child, event);
    }

    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
        return impl.getAccessibilityNodeProvider(implState, host);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return impl.performAccessibilityAction(implState, host, action, args);
    }
}
