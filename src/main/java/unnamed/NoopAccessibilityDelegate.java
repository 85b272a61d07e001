/*
 * AccessibilityBridge that creates nothing and handles nothing: factory and provider methods
 * return null, void callbacks do nothing, and boolean queries return fixed answers.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class NoopAccessibilityDelegate implements AccessibilityBridge {
    @Override
    public Object newAccessibilityDelegate() {
        return null;
    }

    @Override
    public Object createBridge(AccessibilityDelegateCompat listener) {
        return null;
    }

    /**
     * False reports that event population was not completed here.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        return false;
    }

    @Override
    public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityNodeInfoCompat info) {
    }

    @Override
    public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
    }

    /**
     * True lets the child's event go on to be sent, as in Android's accessibility delegate
     * convention.
     */
    @Override
    public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
        return true;
    }

    @Override
    public void sendAccessibilityEvent(Object delegate, View host, int eventType) {
    }

    @Override
    public void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
    }

    @Override
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host) {
        return null;
    }

    /**
     * False reports that the action was not performed.
     */
    @Override
    public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args) {
        return false;
    }
}
