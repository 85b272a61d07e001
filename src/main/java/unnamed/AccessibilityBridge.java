/*
 * Declares accessibility callbacks shaped like those of a View's accessibility delegate. Each
 * callback takes the delegate as an untyped Object next to the host view, so callers never name
 * the delegate's type. Two methods produce such objects and one returns a node provider for a
 * host. The rest forward populate, initialize, request-send, send and action calls, returning a
 * boolean where the call has an outcome.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

interface AccessibilityBridge {
    public Object createBridge(AccessibilityDelegateCompat compat);

    public Object newAccessibilityDelegate();

    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host);

    public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event);

    public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event);

    public void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityNodeInfoCompat info);

    public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event);

    public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args);

    public void sendAccessibilityEvent(Object delegate, View host, int eventType);

    public void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event);

    public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event);
}
