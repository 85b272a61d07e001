/*
 * Implements the accessibility-delegate operations of NoopAccessibilityDelegate by forwarding each
 * one, with the same delegate object, host view and event, to the static method of the same name
 * in AccessibilityDelegateCompatHelper. Delegates are passed as untyped Object values.
 * newAccessibilityDelegate and createBridge produce them, and the other methods take them back.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateBridge extends NoopAccessibilityDelegate 
{
	@Override
	public Object newAccessibilityDelegate() 
	{
		return AccessibilityDelegateCompatHelper.newDelegate();
	}

	
	@Override
	public Object createBridge(AccessibilityDelegateWrapper delegateCompat) 
	{
		// Passes this bridge and the given wrapper, joined in a NodeProviderBridge, to the helper
		// that builds the delegate object.
		return AccessibilityDelegateCompatHelper.newBridgeDelegate(new NodeProviderBridge(this, delegateCompat));
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) 
	{
		// The helper's boolean is returned unchanged.
		return AccessibilityDelegateCompatHelper.dispatchPopulateAccessibilityEvent(delegate, host, event);
	}


	@Override
	public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) 
	{
		AccessibilityDelegateCompatHelper.onPopulateAccessibilityEvent(delegate, host, event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(
			Object delegate, View host,
			NodeInfoWrapper info) 
	{
		// The helper gets the platform node object from info.unwrap(), not the wrapper.
		AccessibilityDelegateCompatHelper.onInitializeAccessibilityNodeInfo(delegate, host, info.unwrap());
	}


	@Override
	public void onInitializeAccessibilityEvent(
			Object delegate, View host, AccessibilityEvent event) 
	{
		AccessibilityDelegateCompatHelper.onInitializeAccessibilityEvent(delegate, host, event);
	}


	@Override
	public boolean onRequestSendAccessibilityEvent(Object delegate,
			ViewGroup host, View child, AccessibilityEvent event) 
	{
		// The helper's decision on whether the child's event may be sent is returned as is.
		return AccessibilityDelegateCompatHelper.onRequestSendAccessibilityEvent(delegate, host, child, event);
	}


	@Override
	public void sendAccessibilityEvent(Object delegate, View host, int eventType) 
	{
		AccessibilityDelegateCompatHelper.sendAccessibilityEvent(delegate, host, eventType);
	}


	@Override
	public void sendAccessibilityEventUnchecked(Object delegate, 
			View host, AccessibilityEvent event) 
	{
		AccessibilityDelegateCompatHelper.sendAccessibilityEventUnchecked(delegate, host, event);
	}

	
	
	
}
