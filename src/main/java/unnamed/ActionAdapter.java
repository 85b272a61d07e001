/*
 * Forwards accessibility work to AccessibilityBridge, with createBridge wrapping this adapter and
 * the given delegate in an AccessibilityDelegateAdapter, while the other methods pass the bridge
 * object straight through.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class ActionAdapter extends AccessibilityDelegateBridge {
    @Override
    public Object createBridge(AccessibilityDelegateCompat listener) {
        return AccessibilityBridge.createBridge(
                new AccessibilityDelegateAdapter(this, listener));
    }

    @Override
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(
            Object bridge, View host) {
        Object provider = AccessibilityBridge.getAccessibilityNodeProvider(bridge, host);
        // A null provider from the bridge stays null instead of being wrapped in an
        // AccessibilityNodeProviderCompat.
        return provider != null ? new AccessibilityNodeProviderCompat(provider) : null;
    }

    @Override
    public boolean performAccessibilityAction(Object bridge, View host,
                                              int action, Bundle args) {
        return AccessibilityBridge.performAccessibilityAction(
                bridge, host, action, args);
    }
}
